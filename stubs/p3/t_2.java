// Stand-in for media3 FlacStreamMetadata: e the sample rate, j the total samples.
package p3;

public class t_2 {
    public int e;
    public long j;

    public t_2(int sampleRate, long totalSamples) {
        this.e = sampleRate;
        this.j = totalSamples;
    }
}
