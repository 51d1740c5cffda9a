// Stand-in for the emoji library's metadata-load callback: hears of a failure.
package emojiconfig;

public interface LoadCallback {
    void onFailed(Throwable error);
}
