// Stand-in for the table object codec.CharPairs holds (a Kotlin stdlib class under a shrunk name):
// only made there, never read.
package kb;

public class d {
}
