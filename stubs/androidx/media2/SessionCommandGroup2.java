// Stand-in for the media2 session command group (media2 is not served). It is only a
// VersionedParcelable holding the command list that SessionCommandGroup2Parcelizer (found by name
// in this package) reads and writes.
package androidx.media2;

import androidx.versionedparcelable.VersionedParcelable;

import java.util.ArrayList;
import java.util.List;

public class SessionCommandGroup2 implements VersionedParcelable {
    public List mCommands = new ArrayList();

    public SessionCommandGroup2() {
    }
}
