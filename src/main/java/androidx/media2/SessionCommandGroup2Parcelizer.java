package androidx.media2;

import android.os.IBinder;
import android.os.Parcelable;

import e.w.a;
import e.w.b_2;
import e.w.d_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SessionCommandGroup2Parcelizer {

    public static SessionCommandGroup2 read(b_2 source) {
        SessionCommandGroup2 obj = new SessionCommandGroup2();

        List commands = obj.a;
        if (source.h(1)) {
            ArrayList list = new ArrayList<>();
            commands = list;
            int size = source.j();
            if (size < 0) {
                commands = null;
            } else if (size != 0) {
                // The element type follows the count; both come from the parcel.
                int type = source.j();
                if (size < 0) {
                    commands = null;
                } else {
                    switch (type) {
                        case 1:
                            for (; size > 0; size--) {
                                list.add(source.q());
                            }
                            break;
                        case 2:
                            for (; size > 0; size--) {
                                list.add(source.l());
                            }
                            break;
                        case 3:
                            for (; size > 0; size--) {
                                String name = source.n();
                                Serializable serializable;
                                if (name == null) {
                                    serializable = null;
                                } else {
                                    byte[] bytes = source.g();
                                    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                                    try {
                                        serializable = (Serializable) new a(source, stream).readObject();
                                    } catch (IOException e) {
                                        throw new RuntimeException(b.b.a.a.a.f("VersionedParcelable encountered IOException reading a Serializable object (name = ",
                                                name, ")"), e);
                                    } catch (ClassNotFoundException e) {
                                        throw new RuntimeException(b.b.a.a.a.f("VersionedParcelable encountered ClassNotFoundException reading a Serializable object (name = ",
                                                name, ")"), e);
                                    }
                                }
                                list.add(serializable);
                            }
                            break;
                        case 4:
                            for (; size > 0; size--) {
                                list.add(source.n());
                            }
                            break;
                        case 5:
                            for (; size > 0; size--) {
                                list.add(source.p());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        obj.a = commands;

        return obj;
    }

    public static void write(SessionCommandGroup2 obj, b_2 dest) {
        dest.getClass();
        Collection commands = obj.a;
        dest.s(1);
        if (commands == null) {
            dest.x(-1);
            return;
        }
        int size = commands.size();
        dest.x(size);
        if (size <= 0) {
            return;
        }
        // The element type is taken from the first element.
        Object first = commands.iterator().next();
        int type;
        if (first instanceof String) {
            type = 4;
        } else if (first instanceof Parcelable) {
            type = 2;
        } else if (first instanceof d_2) {
            type = 1;
        } else if (first instanceof Serializable) {
            type = 3;
        } else if (first instanceof IBinder) {
            type = 5;
        } else {
            throw new IllegalArgumentException(first.getClass().getName() + " cannot be VersionedParcelled");
        }
        dest.x(type);
        switch (type) {
            case 1:
                for (d_2 item : (Collection<d_2>) commands) {
                    dest.B(item);
                }
                break;
            case 2:
                for (Parcelable parcelable : (Collection<Parcelable>) commands) {
                    dest.y(parcelable);
                }
                break;
            case 3:
                for (Serializable serializable : (Collection<Serializable>) commands) {
                    if (serializable == null) {
                        dest.z(null);
                        continue;
                    }
                    String name = serializable.getClass().getName();
                    dest.z(name);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    try {
                        ObjectOutputStream objectStream = new ObjectOutputStream(stream);
                        objectStream.writeObject(serializable);
                        objectStream.close();
                        dest.v(stream.toByteArray());
                    } catch (IOException e) {
                        throw new RuntimeException(b.b.a.a.a.f("VersionedParcelable encountered IOException writing serializable object (name = ",
                                name, ")"), e);
                    }
                }
                break;
            case 4:
                for (String s : (Collection<String>) commands) {
                    dest.z(s);
                }
                break;
            case 5:
                for (IBinder binder : (Collection<IBinder>) commands) {
                    dest.A(binder);
                }
                break;
            default:
                break;
        }
    }
}
