/*
 * Orders objects in one of four ways chosen by sortKey, casting the raw arguments to the type that
 * key expects. Files sort by modification time, strings in natural order, sizes by area, and
 * sample buffers by frame number.
 */
package app.camera2;

import android.util.Size;

import java.io.File;
import java.util.Comparator;

import media.SampleBuffer;

public final class SortComparator2 implements Comparator {
  public final int sortKey;
  public final Object extra;

  public SortComparator2(int key, Object extra) {
    this.sortKey = key;
    this.extra = extra;
  }

  @Override
  public final int compare(Object left, Object right) {
    switch (sortKey) {
      case 0:
        File leftFile = (File) left;
        File rightFile = (File) right;
        // newest file first
        return Long.compare(rightFile.lastModified(), leftFile.lastModified());
      case 1: {
        String _string = (String) left;
        String _str = (String) right;
        return _string.compareTo(_str);
      }
      case 2:
        Size s1 = ((Size) left);
        Size s2 = ((Size) right);
        // The key is area plus height, so sizes of equal area are ordered by height. For example,
        // 1920x1080 gives 2074680 and 1080x1920 gives 2075520, which puts the landscape size
        // first.
        int es1 = s1.getWidth() * s1.getHeight() + s1.getHeight();
        int es2 = s2.getWidth() * s2.getHeight() + s2.getHeight();
        return es1 > es2 ? 1 : es1 == es2 ? 0 : -1;
      // Any sortKey other than 0, 1 or 2 compares SampleBuffer objects.
      default:
        SampleBuffer sampleBuffer = (SampleBuffer) left;
        SampleBuffer sampleBuffer2 = (SampleBuffer) right;
        // Null buffers sort before all others, and the rest sort ascending by frame number.
        if (sampleBuffer == null && sampleBuffer2 == null) {
          return 0;
        }
        if (sampleBuffer == null) {
          return -1;
        } else if (sampleBuffer2 == null) {
          return 1;
        } else if (sampleBuffer.frameNo > sampleBuffer2.frameNo) {
          return 1;
        } else if (sampleBuffer.frameNo == sampleBuffer2.frameNo) {
          return 0;
        } else {
          return -1;
        }
    }
  }
}
