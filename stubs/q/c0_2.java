// Stand-in for a camera-pipe data source: holds the scope it fetches in (g_2) and the data fetched (k).
package q;

public class c0_2 {
    public Object g_2;
    public Object k;
    /** As media3's AudioCapabilitiesReceiver: b its context, j the audio attributes, i the routed
     *  device last applied; a takes new capabilities (kept in capabilities). */
    public Object b;
    public Object j;
    public Object i;
    public Object capabilities;

    public void a(Object newCapabilities) {
        capabilities = newCapabilities;
    }
}
