package androidx.media2;

import androidx.versionedparcelable.VersionedParcel;

public final class SessionCommandGroup2Parcelizer {

    public static SessionCommandGroup2 read(VersionedParcel source) {
        SessionCommandGroup2 obj = new SessionCommandGroup2();

        obj.a = source.readList(obj.a, 1);

        return obj;
    }

    public static void write(SessionCommandGroup2 obj, VersionedParcel dest) {
        dest.getClass();
        dest.writeList(obj.a, 1);
    }
}
