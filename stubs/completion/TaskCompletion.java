// Stand-in for a task completion source: holds the result it was completed with.
package completion;

public class TaskCompletion {
    public boolean completed;
    public Object result;

    public void complete(Object value) {
        result = value;
        completed = true;
    }
}
