// Stand-in for the transport runtime's persist lambda: kind 3 stores the event for its target.
package tasks;

import scheduling.EventScheduler;
import store.EventStore;
import transport.TransportEvent;
import transport.TransportTarget;

public class PersistEventTask implements Runnable {
    public final EventScheduler scheduler;
    public final TransportTarget target;
    public final TransportEvent event;
    public final int kind;

    public PersistEventTask(EventScheduler scheduler, TransportTarget target, TransportEvent event, int kind) {
        this.scheduler = scheduler;
        this.target = target;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((EventStore) scheduler.guard).persist(target, event);
    }
}
