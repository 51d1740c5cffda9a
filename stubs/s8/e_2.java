// Stand-in for Firebase's installations API (FirebaseInstallationsApi).
package s8;

public interface e_2 {
}
