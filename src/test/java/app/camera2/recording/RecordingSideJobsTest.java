package app.camera2.recording;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.PowerManager;

import app.camera2.CameraController;
import app.camera2.CodecSampleQueue;
import lw.brivirio.mcpro24fps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that run beside a recording: the gyro track's samples and the thermal stop. */
@RunWith(RobolectricTestRunner.class)
public class RecordingSideJobsTest extends RecordingScreen {
    @Override
    public void start() throws Exception {
        // The device has a gyroscope before the screen registers its listeners.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        super.start();
    }

    @Test
    public void gyroEventDuringRecordingIsQueuedAsTwelveBytesAtItsTime() throws Exception {
        activity.findViewById(R.id.gyrodata).performClick(); // gyro data: on
        activity.findViewById(R.id.video).performClick();
        settle();
        assertTrue(c.isRecording);
        // The first key frame stored after the warm-up starts the queue's first segment.
        await(() -> c.keyPtsUs != 0);
        CodecSampleQueue q = c.sampleQueue;
        assertTrue(q.hasExtra);

        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE))
                .setValues(new float[] {0.5f, -1f, 2f})
                .setTimestamp(5_000_000_000L)
                .build();
        shadow.sendSensorEventToListeners(event);

        assertEquals(1, q.extraWriteIndex0);
        assertEquals(12, q.extraSizes[0][0]);
        assertEquals(0, q.extraOffsets[0][0]);
        assertEquals(c.sensorTimeUs, q.extraTimes[0][0]);
        assertEquals(0.5f, q.extraBuffer0.getFloat(0), 0f);
        assertEquals(-1f, q.extraBuffer0.getFloat(4), 0f);
        assertEquals(2f, q.extraBuffer0.getFloat(8), 0f);
        activity.findViewById(R.id.gyrodata).performClick(); // off again: the setting outlives the test in this JVM
    }

    @Test
    public void criticalThermalStatusDuringRecordingWarnsAndStopsIt() throws Exception {
        activity.findViewById(R.id.video).performClick();
        settle();
        assertTrue(c.isRecording);
        film(2100); // a stop counts from the third tick of the recording clock (see clickStop)

        PowerManager power = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_CRITICAL);
        settle();

        assertEquals(activity.getString(R.string.m_ni_overheat_stop_recording_alert), ShadowToast.getTextOfLatestToast());
        assertFalse(c.isRunning);
        assertEquals(1, c.thermalState);
    }
}
