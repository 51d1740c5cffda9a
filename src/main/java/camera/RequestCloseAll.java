package camera;

/**
 * No equals override, so each instance equals only itself.
 */
public final class RequestCloseAll extends z.i1_2 {
    public final fc.p_2 lock = new fc.p_2();

    @Override
    public final String toString() {
        return "RequestCloseAll";
    }
}
