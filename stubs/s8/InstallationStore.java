// Stand-in for Firebase installations' persisted store (its shrunk name is not written in the
// code): u its backing file.
package s8;

import java.io.File;

public class InstallationStore {
    public final File a;

    public InstallationStore(File file) {
        this.a = file;
    }

    public File u() {
        return a;
    }
}
