/*
 * Records gyroscope readings as timed 12-byte samples in the double-buffered extra track of the
 * controller's CodecSampleQueue. Each event is dropped unless sensorEnabled and sensorActive are
 * set and paused is not. Its timestamp is moved onto the System.nanoTime clock in microseconds.
 * The sample is then appended to whichever of two slots the slot start times select, with its
 * size, time, flags and offset kept in parallel arrays.
 */
package app.camera2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.nio.Buffer;
import java.nio.BufferOverflowException;

public final class SensorFeedListener implements SensorEventListener {

    public final CameraController owner;

    public SensorFeedListener(CameraController activity) {
        this.owner = activity;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        CameraController c = this.owner;
        if(!c.sensorEnabled){
            return;
        }
        if(!c.sensorActive){
            return;
        }
        if(c.paused){
            return;
        }
        // 纳秒时间戳换算为微秒并四舍五入
        c.sensorTimeUs = sensorEvent.timestamp / 1000L + Math.round(sensorEvent.timestamp % 1000L / 1000.0F);
        // For example, 1,234,567,890 ns gives 1,234,567 plus round(0.89), which is 1,234,568 µs.
        // The first event fixes the offset from the event clock to nanoTime, and every event then
        // adds that offset.
        if (c.sensorBaseUs == 0) {
            long nanoTime = System.nanoTime();
            c.sensorBaseUs = nanoTime / 1000L + Math.round(nanoTime % 1000L / 1000.0F) -
                    c.sensorTimeUs;
        }
        c.sensorTimeUs = c.sensorTimeUs + c.sensorBaseUs;
        // Only gyroscope events refill sensorBuffer; rewind followed by flip leaves the three
        // floats, 12 bytes, readable.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            ((Buffer) c.sensorBuffer).rewind();
            c.sensorBuffer.putFloat(sensorEvent.values[0]);
            c.sensorBuffer.putFloat(sensorEvent.values[1]);
            c.sensorBuffer.putFloat(sensorEvent.values[2]);
            ((Buffer) c.sensorBuffer).flip();
        }
        c.sensorBufferInfo.presentationTimeUs = c.sensorTimeUs;
        c.sensorBufferInfo.flags = 0;
        c.sensorBufferInfo.offset = 0;
        c.sensorBufferInfo.size = 12;
        CodecSampleQueue q = c.sampleQueue;
        // Nothing is stored unless the queue has an extra track that is still open and slot 0 has
        // started.
        if(!q.hasExtra){
            return;
        }
        if(q.extraFinished){
            return;
        }
        if (q.slot0StartUs <= 0) {
            return;
        }
        int i;
        // Slot 1 is chosen when it started after slot 0 and the sample is at or past its start, or
        // when it started no later than slot 0 and the sample predates slot 0. For example, starts
        // of 1,000 and 5,000 send a sample at 6,000 to slot 1 and one at 3,000 to slot 0.
        if (q.slot1StartUs > 0) {
            if ((q.slot1StartUs > q.slot0StartUs && c.sensorBufferInfo.presentationTimeUs >= q.slot1StartUs)
                    || (q.slot1StartUs <= q.slot0StartUs && c.sensorBufferInfo.presentationTimeUs < q.slot0StartUs)) {
                i = 1;
            } else {
                i = 0;
            }
        } else {
            i = 0;
        }
        // On a switch, the slot just left is marked full, its write index is reset and its buffer
        // is flipped for reading.
        if (q.extraWriteSlot != i) {
            q.extraWriteSlot  = i;
            if (q.extraWriteSlot == 1) {
                q.extraSlot0Full= true;
                q.extraWriteIndex0= 0;
                ((Buffer) q.extraBuffer0).flip();
            } else {
                q.extraSlot1Full= true;
                q.extraWriteIndex1= 0;
                ((Buffer) q.extraBuffer1).flip();
            }
        }
        int[][] numArray = q.extraOffsets;
        int[][] numArray2 = q.extraFlags;
        long[][] lArray = q.extraTimes;
        int[][] numArray3 = q.extraSizes;
        long d2 = c.sensorBufferInfo.presentationTimeUs;
        if (q.extraWriteSlot == 0) {
            // Samples older than the slot's last time, or too large for the remaining capacity,
            // are dropped, which keeps each slot in time order.
            if (d2 < q.lastExtraUs0
                    || q.extraBuffer0.position() + c.sensorBufferInfo.size > q.extraBuffer0.capacity()) {
                return;
            }
            q.lastExtraUs0 = c.sensorBufferInfo.presentationTimeUs;
            numArray3[0][q.extraWriteIndex0] = c.sensorBufferInfo.size;
            lArray[0][q.extraWriteIndex0] = q.lastExtraUs0;
            numArray2[0][q.extraWriteIndex0] = c.sensorBufferInfo.flags;
            try {
                q.extraBuffer0.put(c.sensorBuffer);
                // The offset is taken after the put as the position minus the sample size, which
                // is where the sample starts.
                numArray[0][q.extraWriteIndex0] = q.extraBuffer0.position()
                        - c.sensorBufferInfo.size;
                q.extraWriteIndex0++;
                return;
            } catch (BufferOverflowException e) {
                e.printStackTrace();
                return;
            }
        }
        if (d2 < q.lastExtraUs1
                || q.extraBuffer1.position() + c.sensorBufferInfo.size > q.extraBuffer1.capacity()) {
            return;
        }
        q.lastExtraUs1 = c.sensorBufferInfo.presentationTimeUs;
        numArray3[1][q.extraWriteIndex1] = c.sensorBufferInfo.size;
        lArray[1][q.extraWriteIndex1] = q.lastExtraUs1;
        numArray2[1][q.extraWriteIndex1] = c.sensorBufferInfo.flags;
        try {
            q.extraBuffer1.put(c.sensorBuffer);
            numArray[1][q.extraWriteIndex1] = q.extraBuffer1.position()
                    - c.sensorBufferInfo.size;
            q.extraWriteIndex1++;
        } catch (BufferOverflowException e) {
            e.printStackTrace();
        }
    }
}
