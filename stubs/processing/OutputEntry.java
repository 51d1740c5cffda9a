// Stand-in for a camera output entry.
package processing;

public class OutputEntry {
}
