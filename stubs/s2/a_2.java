// Stand-in for media3 DefaultAnalyticsCollector (the owner of an analytics event).
package s2;

public class a_2 {
}
