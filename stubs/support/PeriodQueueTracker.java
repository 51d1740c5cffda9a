// Stand-in for the media player's period queue tracker: the queue, its ends, the current period and the timeline it saw last.
package support;

import core.InternalPlayer;
import com.google.common.collect.ImmutableList;
import source.PeriodId;

public class PeriodQueueTracker {
    public Object periods = ImmutableList.copyOf(java.util.Collections.emptyList());
    public Object firstPeriod;
    public Object lastPeriod;
    public Object currentPeriod;
    public Object period = new media.PeriodInfo();
    public Object timeline;

    public void update(Object timeline) {
        this.timeline = timeline;
    }

    /** The queued period the player is playing, else the playing one when the queue is empty and it matches, else null. */
    public static PeriodId findCurrent(Object player, ImmutableList queue, PeriodId playing, media.PeriodInfo period) {
        Object uid = ((InternalPlayer) player).currentPeriodUid;
        for (Object id : queue) {
            if (uid != null && uid.equals(((PeriodId) id).uid)) return (PeriodId) id;
        }
        if (queue.isEmpty() && playing != null && uid != null && uid.equals(playing.uid)) return playing;
        return null;
    }
}
