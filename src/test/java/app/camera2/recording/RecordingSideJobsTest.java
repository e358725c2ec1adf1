package app.camera2.recording;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.PowerManager;

import android.net.Uri;
import android.provider.MediaStore;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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

/** The jobs that run beside a recording: the gyro track and the thermal stop. */
@RunWith(RobolectricTestRunner.class)
public class RecordingSideJobsTest extends RecordingScreen {
    @Override
    public void start() throws Exception {
        // The device has a gyroscope before the screen registers its listeners.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        super.start();
    }

    /** A gyroscope event of the device (rad/s about x, y, z) at the time. */
    SensorEvent gyro(SensorManager sensors, long timeNs) {
        return SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE))
                .setValues(new float[] {0.5f, -1f, 2f}).setTimestamp(timeNs).build();
    }

    @Test
    public void gyroDataOnGivesTheRecordingATrackOfTheGyroscopesSamples() throws Exception {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        activity.findViewById(R.id.gyrodata).performClick(); // gyro data: on
        // Without a recording the events go nowhere.
        shadow.sendSensorEventToListeners(gyro(sensors, 1_000_000_000L));

        activity.findViewById(R.id.video).performClick();
        settle();
        Uri uri = uri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, onlyItem(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        for (int i = 1; i <= 40; i++) {
            shadow.sendSensorEventToListeners(gyro(sensors, 1_000_000_000L + i * 50_000_000L));
            film(50);
        }
        clickStop();
        await(() -> !c.isRecording && pending(uri) == 0);

        // The platform's muxer here writes the samples as they come: the gyro's, 12 bytes each
        // (three floats), follow the camera's and the microphone's.
        byte[] sample = ByteBuffer.allocate(12).putFloat(0.5f).putFloat(-1f).putFloat(2f).array();
        String written = new String(Files.readAllBytes(file(uri).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(written.contains(new String(sample, StandardCharsets.ISO_8859_1)));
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
