// Stand-in for media3 LoadEventInfo (the source of a load event).
package h3;

public class v_2 {
}
