package app.dispatch2;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioProfile;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * The audio capabilities of an output route: the encodings the routed device plays and its largest
 * channel count. Equal capabilities compare equal, so a receiver can tell when they changed.
 */
public final class AudioCapabilities {
    public final int[] encodings;
    public final int maxChannelCount;

    public AudioCapabilities(int[] encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    /** Capabilities of the routed device from its audio profiles; a device without any plays PCM stereo. */
    public static AudioCapabilities fromDevice(Context context, k2.e_2 audioAttributes, AudioDeviceInfo routedDevice) {
        TreeSet<Integer> encodings = new TreeSet<>();
        int maxChannels = 2;
        for (AudioProfile profile : routedDevice.getAudioProfiles()) {
            encodings.add(profile.getFormat());
            for (int mask : profile.getChannelMasks()) {
                maxChannels = Math.max(maxChannels, Integer.bitCount(mask));
            }
        }
        if (encodings.isEmpty()) {
            encodings.add(AudioFormat.ENCODING_PCM_16BIT);
        }
        return new AudioCapabilities(encodings.stream().mapToInt(Integer::intValue).toArray(), maxChannels);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AudioCapabilities && ((AudioCapabilities) other).maxChannelCount == maxChannelCount
                && Arrays.equals(((AudioCapabilities) other).encodings, encodings);
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(encodings) + maxChannelCount;
    }
}
