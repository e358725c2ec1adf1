package app.camera2.recording;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;

import app.camera2.CameraController;
import host.FreshStart;
import host.Host;
import lv.brivirio.mcpro24fps.MCNumberPicker;
import lv.brivirio.mcpro24fps.WheelViewHorizontal;
import lw.brivirio.mcpro24fps.R;

import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.VideoSampleEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(FreshStart.class)
/** The recording settings: audio source, rate and gain for the meter, storage volume, size, rate and bitrate pickers. */
public class RecordingSettingsTest extends RecordingScreen {
    @Test
    @FreshStart.Then("theWheelsStartAtTheSavedLevels")
    public void levelMeterReadsTheChosenSourceAtTheChosenRateAndTheSavedGain() throws Exception {
        // The level meter: Off -> Small; its loop opens the microphone at once.
        activity.findViewById(R.id.levelmeter).performClick();
        await(() -> mic.last() != null && c.levelLeft > 0);
        android.content.SharedPreferences saved = (android.content.SharedPreferences) c.appStateHelper.target;
        // Another source and another rate: the loop opens the microphone again with them.
        activity.getWindow().getDecorView().findViewWithTag("audio_source_1").performClick();
        settle();
        assertEquals(1, (int) CameraController.audioSource);
        await(() -> mic.last().getAudioSource() == 1);
        android.widget.TextView rateLabel = activity.findViewById(R.id.audio_samplerate);
        int before = CameraController.audioSampleRate;
        rateLabel.performClick();
        int rate = CameraController.audioSampleRate;
        assertTrue(rate != before);
        assertEquals(rate + " Hz", rateLabel.getText().toString());
        assertEquals(rate, saved.getInt("audioSampleRate", -1));
        await(() -> mic.last().getSampleRate() == rate && mic.last().getAudioSource() == 1);
        // The level wheels, dragged: +6 dB on the microphone (1 unit of 0.1 dB a pixel), the monitor
        // three steps up the media stream's volume (2000 px over its whole range).
        WheelViewHorizontal micWheel = activity.findViewById(R.id.audio_level);
        WheelViewHorizontal monitorWheel = activity.findViewById(R.id.monitoring_level);
        android.media.AudioManager audio = (android.media.AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        drag(micWheel, 60);
        // The monitor plays nothing at level 0; raised, it plays what the meter's loop reads.
        int[] monitored = monitored();
        assertEquals(0, monitored[0]);
        drag(monitorWheel, 3 * 2000f / audio.getStreamMaxVolume(3));
        await(() -> monitored[0] > 0);
        assertEquals("6.0", c.audioLevelText.getText().toString());
        assertEquals(1060, saved.getInt("micro_value", -1));
        assertEquals("3", c.monitorText.getText().toString());
        assertEquals(3, saved.getInt("monitor_value", -1));
        assertEquals(3, audio.getStreamVolume(3));
        // The meter shows the microphone's level with the gain.
        float gained = 0.25f * (float) Math.pow(10, 60 / 200.0);
        await(() -> Math.abs(c.levelLeft - gained) < 0.01f);
        assertEquals(c.levelLeft, c.levelRight, 0.0001f);
    }

    /** After a restart (a fresh start, RecordingScreen's) the wheels start at the saved levels, and the monitor plays. */
    public void theWheelsStartAtTheSavedLevels() throws Exception {
        assertEquals(1060, ((WheelViewHorizontal) activity.findViewById(R.id.audio_level)).progress);
        assertEquals(3, ((WheelViewHorizontal) activity.findViewById(R.id.monitoring_level)).progress);
        assertEquals(3, (int) c.monitorVolume);
        int[] monitored = monitored();
        await(() -> monitored[0] > 0);
    }

    /** The bytes that the app plays into its monitor track from now on, as the device's speaker gets them. */
    int[] monitored() {
        int[] bytes = {0};
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            if (track == c.monitorTrack) bytes[0] += data.length;
        });
        return bytes;
    }

    @Test
    public void theLevelMeterRunsAgainAfterARecording() throws Exception {
        activity.findViewById(R.id.levelmeter).performClick();
        await(() -> CameraController.audioLoopRunning && c.levelLeft > 0);
        record();
        await(() -> CameraController.audioLoopRunning && mic.last().getRecordingState() == android.media.AudioRecord.RECORDSTATE_RECORDING);
    }

    /** A slow drag of dx pixels across a wheel: down, one move, up, with no fling. */
    static void drag(WheelViewHorizontal wheel, float dx) {
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10 + dx, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10 + dx, 10, 0));
    }

    @Test
    public void anotherVolumeChosenAfterItsAlertTakesTheNextRecording() throws Exception {
        Host.addSdCard(activity);
        activity.findViewById(R.id.open_folder).performClick();
        settle();
        ViewGroup buttons = activity.findViewById(R.id.folder_buttons);
        assertEquals(2, buttons.getChildCount());
        Button internal = (Button) buttons.getChildAt(0);
        Button sd = (Button) buttons.getChildAt(1);
        assertTrue(internal.isSelected());
        assertEquals("SD card", sd.getText().toString());

        sd.performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.m_sd_alert_title), shadowOf(alert).getTitle().toString());
        assertFalse(sd.isSelected());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The system's folder picker opens on the card; the folder the user grants is the location.
        host.pickFolder("1234-ABCD:DCIM");
        assertTrue(((ViewGroup) buttons.getChildAt(1)).getChildAt(0).isSelected());
        assertFalse(((ViewGroup) buttons.getChildAt(0)).getChildAt(0).isSelected());
        assertEquals("1234-ABCD", CameraController.lastSelectedTag);

        activity.findViewById(R.id.video).performClick();
        settle();
        assertTrue(c.isRecording);
        assertEquals(MediaStore.Video.Media.getContentUri("1234-abcd").toString(), c.outputUri.toString().substring(0, c.outputUri.toString().lastIndexOf('/')));
        assertEquals(1, items(c.outputUri).size());
    }

    @Test
    public void pickedResolutionAndRateConfigureTheEncoderAfterTheRestart() throws Exception {
        host.click(R.id.fps_size_button);
        MCNumberPicker sizes = activity.findViewById(R.id.camera_size_picker);
        MCNumberPicker rates = activity.findViewById(R.id.camera_fps_picker);
        assertTrue(sizes.isShown());
        assertEquals("1920_1080", sizes.getIDValue());
        assertEquals(String.valueOf(CameraController.baseFps), rates.getIDValue());

        Host.turn(rates, "60");
        settle();
        // The size wheel let go takes the pair once it comes to rest; then Apply.
        Host.turn(sizes, "1280_720");
        settle();
        activity.findViewById(R.id.fps_size_apply).performClick();
        settle();

        assertFalse(sizes.isShown());
        android.media.MediaFormat configured = c.encoder.getInputFormat();
        assertEquals(60, configured.getInteger(android.media.MediaFormat.KEY_FRAME_RATE));
        // the clip itself has the picked size
        VideoSampleEntry video = (VideoSampleEntry) MP4Util.parseMovie(file(record())).getVideoTrack().getSampleEntries()[0];
        assertEquals(1280, video.getWidth());
        assertEquals(720, video.getHeight());
    }

    @Test
    public void theNextRecordingTakesTheSteppedKeyFrameIntervalBitrateModeProfileAndHdr() throws Exception {
        choose(R.id.iframe_select, "2 s");
        choose(R.id.bitrate_type, "CBR");
        choose(R.id.constant_fps, "On");
        choose(R.id.testinfo_codec_profile, "10");
        choose(R.id.hdr, activity.getString(R.string.m_on));
        host.click(R.id.video);
        assertTrue(c.isRecording);
        android.media.MediaFormat format = c.encoder.getInputFormat();
        assertEquals(2, format.getInteger(android.media.MediaFormat.KEY_I_FRAME_INTERVAL));
        assertEquals(60, c.keyFrameInterval);
        assertEquals(android.media.MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR, format.getInteger(android.media.MediaFormat.KEY_BITRATE_MODE));
        assertTrue(c.constantFrameRate);
        assertEquals(android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10, format.getInteger(android.media.MediaFormat.KEY_PROFILE));
        assertEquals(android.media.MediaFormat.COLOR_TRANSFER_HLG, format.getInteger(android.media.MediaFormat.KEY_COLOR_TRANSFER));
        // The stand-in encoder's stream has 8 bits, which the app tells.
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null && activity.getString(R.string.m_8bit_alert).equals(
                ((android.widget.TextView) ((ViewGroup) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString()));
    }

    @Test
    public void pickedBitrateIsSavedAndConfiguresTheEncoderAfterTheRestart() throws Exception {
        host.click(R.id.fps_size_button);
        MCNumberPicker bitrates = activity.findViewById(R.id.camera_bitrate_picker);
        assertTrue(bitrates.isShown());
        assertEquals("50", bitrates.getIDValue());

        Host.turn(bitrates, "100");
        settle();
        activity.findViewById(R.id.fps_size_apply).performClick();
        settle();

        assertEquals(100, (int) CameraController.bitrate);
        assertEquals(100, CameraController.niBitrate);
        assertEquals(100, ((android.content.SharedPreferences) c.appStateHelper.target).getInt("nibitrate", -1));
        assertEquals(100000000, c.encoder.getInputFormat().getInteger(android.media.MediaFormat.KEY_BIT_RATE));
    }
}
