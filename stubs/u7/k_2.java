// Stand-in for Play services' TaskCompletionSource: b setResult, a setException, d trySetResult on its task.
package u7;

public class k_2 {
    public final j_2 task = new j_2();

    public synchronized void b(Object result) {
        if (!d(result)) throw new IllegalStateException("Task is already complete");
    }

    public synchronized void a(Exception exception) {
        if (task.complete) throw new IllegalStateException("Task is already complete");
        task.complete = true;
        task.exception = exception;
    }

    public synchronized boolean d(Object result) {
        if (task.complete) return false;
        task.complete = true;
        task.result = result;
        return true;
    }
}
