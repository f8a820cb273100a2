/*
 * Converts a SessionCommandGroup2 to and from a VersionedParcel by storing its command list under
 * field id 1; read and write must use the same id.
 */
package androidx.media2;

import androidx.versionedparcelable.VersionedParcel;

public final class SessionCommandGroup2Parcelizer {

    public static SessionCommandGroup2 read(VersionedParcel source) {
        SessionCommandGroup2 obj = new SessionCommandGroup2();

        obj.mCommands = source.readList(obj.mCommands, 1);

        return obj;
    }

    public static void write(SessionCommandGroup2 obj, VersionedParcel dest) {
        dest.getClass();
        dest.writeList(obj.mCommands, 1);
    }
}
