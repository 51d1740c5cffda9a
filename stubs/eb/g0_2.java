// Stand-in for Flutter's KeyEventChannel reply context: holds the response handler (Y) a reply goes to.
package eb;

public class g0_2 {
    public Object Y;

    public g0_2(Object responseHandler) {
        this.Y = responseHandler;
    }
}
