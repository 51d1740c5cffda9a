// Stand-in for the camera pipeline's VirtualCameraState: c its scope, e its lock, f set once
// disconnected, k the job that follows the camera and l the camera lease it holds; a(error)
// disconnects: cancels the job and lets go of the lease.
package z;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public class n3_2 {
    public final CoroutineScope c;
    public final Object e = new Object();
    public boolean f;
    public Job k;
    public b0.h_2 l;

    public n3_2(CoroutineScope scope) {
        this.c = scope;
    }

    public final void a(Object lastError) {
        Job job;
        b0.h_2 lease;
        synchronized (e) {
            if (f) {
                return;
            }
            f = true;
            job = k;
            lease = l;
            k = null;
            l = null;
        }
        if (job != null) {
            job.cancel(null);
        }
        if (lease != null) {
            lease.b();
        }
    }
}
