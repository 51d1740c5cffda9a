// Stand-in for media3 BinarySearchSeeker.SeekTimestampConverter: d maps a time to a seek target.
package o2;

public interface t_2 {
    long d(long timeUs);
}
