// Stand-in for the media player's analytics listener proxy: its collector (queue tracker and player).
package core;

import support.PeriodQueueTracker;

public class PlaybackListenerProxy {
    public final Collector collector;

    public PlaybackListenerProxy(Collector collector) {
        this.collector = collector;
    }

    public static class Collector {
        public final PeriodQueueTracker queueTracker;
        public final Object player;

        public Collector(PeriodQueueTracker queueTracker, Object player) {
            this.queueTracker = queueTracker;
            this.player = player;
        }
    }
}
