package standin;

import android.media.AudioRecord;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Stand-in for the device's microphone, which is not rebuilt: Robolectric's AudioRecord reads from
 * it (the host registers it as ShadowAudioRecord's source). Every sample reads as {@code level} (of
 * full scale), at about real time, and each recorder the app opens is kept for its source, rate and
 * format.
 */
public class Microphone implements ShadowAudioRecord.AudioRecordSourceProvider {
    public final List<AudioRecord> opened = new ArrayList<>();
    public volatile float level = 0.25f;

    @Override
    public ShadowAudioRecord.AudioRecordSource get(AudioRecord record) {
        synchronized (opened) {
            if (!opened.contains(record)) opened.add(record);
        }
        return new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                short v = (short) Math.round(level * 32767);
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                }
                pause();
                return size;
            }

            @Override
            public int readInFloatArray(float[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i < offset + size; i++) data[i] = level;
                pause();
                return size;
            }
        };
    }

    public AudioRecord last() {
        synchronized (opened) {
            return opened.isEmpty() ? null : opened.get(opened.size() - 1);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
