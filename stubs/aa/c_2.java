// Stand-in for Flutter's KeyEventChannel.EventResponseHandler: told whether the framework handled a key event.
package aa;

public interface c_2 {
    void f(boolean handled);
}
