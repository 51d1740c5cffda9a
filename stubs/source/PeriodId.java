// Stand-in for the media player's media period id: the uid of its period.
package source;

public class PeriodId {
    public final Object uid;

    public PeriodId(Object uid) {
        this.uid = uid;
    }
}
