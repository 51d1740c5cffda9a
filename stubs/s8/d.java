// Stand-in for FirebaseInstallations: c its persisted store.
package s8;

public class d implements e_2 {
    public final InstallationStore c;

    public d(InstallationStore store) {
        this.c = store;
    }
}
