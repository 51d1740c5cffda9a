// Stand-in for the media renderer that owns an audio sink: Y the sink.
package pa;

public class p_2 {
    public Object Y;
}
