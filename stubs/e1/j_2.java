// Stand-in for androidx.concurrent CallbackToFutureAdapter.Resolver: attaches the completer and names the future.
package e1;

public interface j_2 {
    Object D(i_2 completer);
}
