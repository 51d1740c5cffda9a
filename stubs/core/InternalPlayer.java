// Stand-in for the media player: its timeline and the uid of the period it is playing.
package core;

public class InternalPlayer {
    public Object timeline;
    public Object currentPeriodUid;

    public Object timeline() {
        return timeline;
    }
}
