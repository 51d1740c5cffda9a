// Stand-in for the volume-buttons plugin's event-channel handler: Y the event sink events go to.
package v9;

public class b_2 {
    public qa.q_2 Y;
}
