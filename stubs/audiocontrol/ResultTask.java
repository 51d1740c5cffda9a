// Stand-in for the WebRTC plugin's result lambda: kind 0 answers the result with success.
package audiocontrol;

import results.ChannelResult;

public class ResultTask implements Runnable {
    public final ChannelResult result;
    public final int kind;

    public ResultTask(ChannelResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        result.success(null);
    }
}
