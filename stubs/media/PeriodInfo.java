// Stand-in for the media player's Timeline.Period scratch holder.
package media;

public class PeriodInfo {
}
