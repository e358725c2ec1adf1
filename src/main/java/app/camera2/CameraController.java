package app.camera2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.RggbChannelVector;
import android.hardware.display.DisplayManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.f_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.k_2;
import app.billing.BillingClient;
import app.camera.sizes.ConfigStore;
import app.camera.vendor.SamsungResultKeys;
import app.clock.ClockUtil;
import app.measurement.CallbackWrapper;
import app.ui.dialogs.BillingHelper;
import app.ui.dialogs.StateHolder;
import input.constants.InputModeStrings;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import codec.NalParser;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import media.FrameSink;
import org.jcodec.containers.mp4.boxes.MetaValue;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import lv.brivirio.mcpro24fps.MCNumberPicker;
import lv.brivirio.mcpro24fps.MainActivity;
import lv.brivirio.mcpro24fps.WheelView;
import lv.brivirio.mcpro24fps.WheelViewHorizontal;
import lw.brivirio.mcpro24fps.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import prefs.PreferenceUtils;
/**
 * The camera screen: the one fragment that MainActivity hosts. It holds the screen's state (many
 * fields are static, shared with the tasks and listeners that read them) and the views of its
 * layout, found by R.id.
 */
public class CameraController extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.camera_screen, container, false);
        bindViews(root);
        return root;
    }

    /** Each part of the screen finds its views and wires their listeners in its own bind method. */
    void bindViews(View root) {
        bindControls(root);
        bindCamera(root);
        bindRecording(root);
        bindMedia(root);
        bindOverlays(root);
        // Last: it loads the settings and refreshes views that the other parts bound.
        bindScreen(root);
    }

    // ---- Shell: host, settings store, handlers, executors, messages ----

    /** The host activity; set when the fragment is attached. */
    public MainActivity activity;
    /** The host's context, for resources, services and views built in code. */
    public Context context;
    public Resources resources;
    /**
     * The app's settings store: a CallbackWrapper of kind 18 over the default SharedPreferences
     * (the same file MainActivity reads "hide_navigation_bar" and "application_language" from),
     * with this fragment as its extra.
     */
    public CallbackWrapper appStateHelper;
    public volatile boolean isRecording;
    /** Posts to the main thread. */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    /** Background executors; recreated on attach after a shutdown. */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    public static ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public static ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
    public static ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
    public static ExecutorService controlExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void onAttach(Context hostContext) {
        super.onAttach(hostContext);
        activity = (MainActivity) hostContext;
        context = hostContext;
        resources = hostContext.getResources();
        appStateHelper = new CallbackWrapper(PreferenceUtils.getDefaultPreferences(hostContext), this, 18);
        if (executor.isShutdown()) executor = Executors.newSingleThreadExecutor();
        if (backgroundExecutor.isShutdown()) backgroundExecutor = Executors.newSingleThreadExecutor();
        if (cameraExecutor.isShutdown()) cameraExecutor = Executors.newSingleThreadExecutor();
        if (callbackExecutor.isShutdown()) callbackExecutor = Executors.newSingleThreadExecutor();
        if (controlExecutor.isShutdown()) controlExecutor = Executors.newSingleThreadExecutor();
    }

    /** Shows a short (0) or long (1) message from any thread. */
    public void showMessage(int duration, String text) {
        uiHandler.post(() -> {
            if (context != null) Toast.makeText(context, text, duration).show();
        });
    }

    /** Shows a string resource in the app's toast style from any thread. */
    public void showToast(int resId, int duration) {
        if (activity != null) activity.runOnUiThread(new RecordingRunnable(this, resId, duration, 0));
    }

    // ---- Shell: layers closed by the back key (MainActivity.dispatchKeyEvent, one per press) ----

    /** A full view shown instead of the main camera view (set by the code that shows it). */
    public View secondaryView;
    /** A side panel or picker is open over the preview; openPanel is its view. */
    public boolean isPanelOpen;
    public View openPanel;
    /** A dialog built through AlertDialogBuilder is showing; openDialog is it. */
    public boolean isDialogOpen;
    public android.app.Dialog openDialog;
    /** An overlay settings view is open; openOverlay is its view. */
    public boolean isOverlayOpen;
    public View openOverlay;
    /** When set, one back press exits without the "press again" step. */
    public boolean skipExitConfirmation;
    public long lastBackPressTime;
    /** "keyCode:action" of the last hardware key event, to tell auto-repeat from a new press. */
    public String lastKeyState = "";
    /** Time of the last touch anywhere on the screen; the idle timer counts from it. */
    public long lastTouchTime = System.currentTimeMillis();
    /** 1: the step-adjust key action moves focus; any other value moves zoom. */
    public static Integer keyAdjustMode = 1;

    public boolean isMainViewShown() {
        return secondaryView == null || secondaryView.getVisibility() != View.VISIBLE;
    }

    /** Returns to the main view, closing every layer whose keep flag is false. */
    public void resetPanels(boolean keepPanel, boolean keepDialog, boolean keepOverlay, boolean keepSecondaryView) {
        if (!keepSecondaryView && secondaryView != null) {
            secondaryView.setVisibility(View.GONE);
            secondaryView = null;
        }
        if (!keepPanel) closePanel();
        if (!keepDialog) closeDialog();
        if (!keepOverlay) closeOverlay();
    }

    /** Fades out the side panels (bringing the menus back) and hides any other open panel. */
    public void closePanel() {
        View panel = openPanel;
        closePanels();
        if (panel != null && openPanel == panel) panel.setVisibility(View.GONE);
        openPanel = null;
        isPanelOpen = false;
        updateColorTabs();
    }

    public void closeDialog() {
        if (openDialog != null && openDialog.isShowing()) openDialog.dismiss();
        openDialog = null;
        isDialogOpen = false;
    }

    public void closeOverlay() {
        if (openOverlay != null) openOverlay.setVisibility(View.GONE);
        openOverlay = null;
        isOverlayOpen = false;
    }

    /** While a dialog is open the keys go to it, so volume keys keep their normal role. */
    public boolean isKeyInputDisabled() {
        return isDialogOpen || activity == null;
    }

    /** Starts moving focus toward the bound of the given limit button; it stops at the bound. */
    public void startFocusTowards(int limitId) {
        startCounter(0, limitId == R.id.focus_top_limit, focusSpeed);
    }

    /** Starts moving zoom toward the bound of the given limit button; it stops at the bound. */
    public void startZoomTowards(int limitId) {
        startCounter(1, limitId == R.id.zoom_top_limit, zoomSpeed);
    }

    /**
     * Counter 0 is focus, 1 is zoom. speed is the time for a full travel in tenths of a second;
     * the counter ticks every 20 ms, so a full travel of counterLimit takes speed * 5 ticks.
     */
    private void startCounter(int mode, boolean up, int speed) {
        long step = Math.max(1L, counterLimit / Math.max(1L, speed * 5L));
        if (!up) step = -step;
        CounterTimerTask task = new CounterTimerTask(this, false, true, mode);
        if (mode == 0) {
            if (firstCounterTimer == null) firstCounterTimer = new java.util.Timer();
            firstCounterStep = step;
            firstCounterTask = task;
        } else {
            if (secondCounterTimer == null) secondCounterTimer = new java.util.Timer();
            secondCounterStep = step;
            secondCounterTask = task;
        }
        new ScheduledTask(this, 20L, mode).run();
    }

    /** One step of focus per key release (step-adjust key action, keyAdjustMode 1). */
    public void adjustInFirstMode(boolean up) {
        stepCounter(0, up);
    }

    /** One step of zoom per key release (step-adjust key action, other modes). */
    public void adjustInOtherMode(boolean up) {
        stepCounter(1, up);
    }

    /** Moves a counter by a hundredth of its range and applies it, as one tick of the timer does. */
    private void stepCounter(int mode, boolean up) {
        long step = Math.max(1L, counterLimit / 100L);
        if (mode == 0) {
            if (firstCounterTimer == null) firstCounterTimer = new java.util.Timer();
            firstCounterStep = up ? step : -step;
        } else {
            if (secondCounterTimer == null) secondCounterTimer = new java.util.Timer();
            secondCounterStep = up ? step : -step;
        }
        new CounterTimerTask(this, false, true, mode).run();
    }

    /** The camera keys' alternate action is the record button's long press. */
    public void runAlternateKeyAction() {
        onVideoLongClick();
    }

    /** Rebuilds the info line after a value it shows (zoom, exposure) changed. */
    public void refreshUi() {
        if (activity != null) CameraHelpers.postSettingsUpdate(this, 28, activity);
    }

    /** Opens the clip named by path (a uri in text) in a viewer for its type (ActionClickListener 0). */
    public void handleAction(String type, String path) {
        new ActionClickListener(this, Uri.parse(path), type, 0).onClick(null);
    }

    // ---- Shell: settings only the store reads (CallbackWrapper kind 18) ----
    public static String camerasLastUpdate;
    public static Integer niExpo = 0;
    public static Integer saturationControl = 0;
    public static Integer switchExposure = 0;
    public static Integer showIso = 0;
    /** Device groups whose HDR setting is kept per camera (see CallbackWrapper.saveHdr). */
    public static boolean hdrDeviceFlag, hdrVendorFlag, hdrModelFlag, hdrSeriesFlag;

    // ---- Screen: panels, lock, idle close, info line, settings steppers ----

    public static boolean advancedMode;
    public static Integer aeLockState = 0;
    public View aeLockView;
    public boolean aeLocked;
    public static Integer aeState = 0;
    public int aeValue;
    public static Integer afState = 0;
    public static int allowedMode;
    public long animDuration;
    public static int appliedLutGamut;
    public View autoFocusButton;
    public boolean autoFocusSupported;
    public static Integer autoMode = 0;
    public int av1Bitrate;
    public TextView awbLockA;
    public TextView awbLockB;
    public TextView awbLockBottom;
    public View awbLockC;
    public TextView awbLockTop;
    public boolean awbLocked;
    public static Integer awbMode = 1; // CONTROL_AWB_MODE_AUTO until an AWB option is saved (wb_preset_)
    public static Integer awbState = 0;
    public static int baseBitrate;
    public BluetoothAdapter bluetoothAdapter;
    public AnimationDrawable bluetoothAnimation;
    public TextView bluetoothLabel;
    public View bottomLimitBox;
    public View bottomPanel;
    public View buttonEditOverlay;
    public static Boolean cachedFlag = false;
    public static Integer cameraState = 0;
    public CaptureRequest.Builder captureBuilder;
    public static String codec = "avc";
    public View colorCurveTab;
    public View colorSpaceTab;
    public static int colorTab;
    public static String containerFormat = app.constants2.StringConstants.mp4Extension;
    public TextView containerLabel;
    public boolean contextStateActive;
    public View controlsOverlay;
    public static int cropEnabled;
    public String currentStabilizationMode = "";
    public static Float currentValue = 1.0f;
    public View customWbTab;
    public static Boolean debugEnabled = false;
    public int defaultBitrate;
    public View dependentView;
    public static String deviceModel = "";
    public String deviceVendor = "";
    public View dialLabels;
    public Float digitalZoom = 1.0f;
    public static Integer displayMode = 0;
    public int dolbyBitrate;
    public View dotDensityButton;
    public Integer doubleSpinnerId = 0;
    public boolean doubleTapActive;
    public TextView errorLabel;
    public static float evValue;
    public View exposureDial;
    public View exposureDialContainer;
    public static Integer exposureMode = 0;
    public View extraPanel;
    public long fadeDuration;
    public TextView fastForwardButton;
    public static Boolean featureFlag = false;
    public View fifthPanel;
    public View fifthPanelButton;
    public View firstPanel;
    public View firstPanelButton;
    public View firstToggleButton;
    public static int firstToggleState;
    public View flashButton;
    public static boolean flashOn;
    public View focusBottomView;
    public View focusDial;
    public static String focusMode = "";
    public View focusPanel;
    public View focusPanelButton;
    public View focusTopView;
    public View focusZoomView;
    public View fourthPanel;
    public View fourthPanelButton;
    public static int frameRate;
    public int frameState;
    public boolean gestureLocked;
    public String gpuMode = "";
    public static String gpuPresetId = "";
    public boolean gpuProcessingEnabled;
    public static Integer gridMode = 0;
    public GridOverlayView gridOverlay;
    public View gridView;
    public boolean gridVisible;
    public Handler handler;
    public boolean hasAdvancedA;
    public boolean hasAdvancedB;
    public boolean hasLutFile;
    public int hevcBitrate;
    public TextView hintLabel;
    public View hintView;
    public static Integer indicatorSetting = 0;
    public View indicatorView;
    public static Boolean infinityOn = false;
    public View infoBar;
    public TextView infoLabel;
    public View infoPanel;
    public static String inputMode = "";
    public boolean isBurst;
    public boolean isBusy;
    public boolean isCapturing;
    public boolean isFocusBracket;
    public boolean isGhost;
    public boolean isHdrMode;
    public boolean isLocked;
    public boolean isLongExposure;
    public boolean isNightMode;
    public boolean isPanorama;
    public boolean isPortrait;
    public boolean isSelfTimer;
    public boolean isTimelapse;
    public boolean isVideoPending;
    public static int isoMode;
    public static Integer lastTapX;
    /** The audio level and LUT brightness level wheels, reset by a double tap (GestureDispatcher). */
    public WheelViewHorizontal audioLevelBar;
    public WheelViewHorizontal lutBrightnessBar;
    public static Integer lastTapY;
    public View leftPanel;
    public View lensBar;
    public View lensButtonMain;
    public View lensButtonTele;
    public View lensButtonWide;
    public View lensMenu;
    public View lensToggleButton;
    public View levelBox;
    public float[] levels;
    public boolean lockActive;
    public View lockButton;
    public View lockHint;
    public View lockIndicator;
    public static Integer lockState = 0;
    public Integer longButtonId = 0;
    public Integer longSpinnerId = 0;
    public TextView lutFromView;
    public static int lutGamut;
    public TextView lutGamutView;
    public static int lutPresetFrom;
    public static int lutValue;
    public View mainPanel;
    public static Integer manualExposure = 0;
    public View manualFocusButton;
    public boolean manualFocusSupported;
    public int maxFocusValue;
    public static int maxFrameRate;
    public static Integer mechaZoomEnabled = 0;
    public MechaZoomPanel mechaZoomPanel;
    public boolean menuBlocked;
    public View menuButton;
    public View menuFooter;
    public View menuPanel;
    public static int microValue;
    public View modeBarButton;
    public View modeBarIcon;
    public View modeFiveButton;
    public View modeFourButton;
    public TextView modeIcon;
    public View modeOneButton;
    public View modeOneIcon;
    public View modeThreeButton;
    public View modeTwoButton;
    public View modeTwoIcon;
    public boolean needsRefresh;
    public static Integer niSetting = 0;
    public TextView niValueText;
    public TextView onOffLabel;
    public View optionalModeButton;
    public View optionalModeIcon;
    public static int optionalModeSetting;
    public View optionsButton;
    public View optionsPanel;
    public static int orientationValue = 10;
    public OverlayView overlay;
    public ViewGroup overlayContainer;
    public View overlayPrimary;
    public boolean overlayReady;
    public View overlaySecondary;
    public View overlayTertiary;
    public boolean panelBlocked;
    public View panelView;
    public static BluetoothDevice pendingDevice;
    public boolean pendingStart;
    public boolean pendingState;
    public DecimalFormat percentFormat;
    public TextView percentText;
    public View performanceHint;
    public static Integer performanceHintMode = 0;
    /** The runtime permissions that a remote scan needs from API 31 on, and before (the manifest's). */
    public static String[] permissionNew = {android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT};
    public static String[] permissionOld = {android.Manifest.permission.BLUETOOTH, android.Manifest.permission.BLUETOOTH_ADMIN, android.Manifest.permission.ACCESS_FINE_LOCATION};
    public View popupPanel;
    public View popupShade;
    public ViewGroup presetContainer;
    public static int presetIndex;
    public static int presetMode;
    public Integer presetTab = 0;
    public static Size previewSize;
    public TapMarkerView previewView;
    public View primaryView;
    public boolean processing;
    public View rangeFocusButton;
    public static Integer rangeFocusEnabled = 0;
    public static boolean rangeFocusUnrestricted;
    public static int recordFps;
    public View recordIndicator;
    public boolean recordingLocked;
    public boolean refreshPending;
    public Timer refreshTimer;
    public boolean restartRequested;
    public View rightPanel;
    public static int savedTapValue;
    public long screenOffTimeoutMs;
    public View secondPanel;
    public View secondPanelButton;
    public View secondToggleButton;
    public static int secondToggleState;
    public static Integer selectedMode = 0;
    public boolean settingsApplied;
    public Integer shortButtonId = 0;
    public Integer shortSpinnerId = 0;
    public View shutterButton;
    public View shutterPanel;
    public static long shutterValue;
    public View sideBar;
    public boolean skipLimit;
    public TextView skipNext60Button;
    public TextView skipNext60Selector;
    public TextView skipNextButton;
    public TextView skipNextSelector;
    public boolean stabilizationActive;
    public static String stabilizationMode = "";
    public boolean stateActive;
    public ViewGroup statsLayout;
    public TextView statusText;
    public static Integer stopRecMethod = 0;
    public View stopsBox;
    public View streamIndicator;
    public boolean streamingActive;
    public Integer streamingState = 0;
    public View tapIndicatorLeft;
    public View tapIndicatorRight;
    public int tapMode;
    public static int tapSlop;
    public float tapZoomLevel;
    public static int targetFps;
    public MCNumberPicker temperatureField;
    public boolean tenBitEnabled;
    public View thirdPanel;
    public View thirdPanelButton;
    public View timerContainer;
    public boolean timerEnabled;
    public String timerFormat = "";
    public static Integer timerSeconds = 0;
    public TextView timerText;
    public View toolButtonExposure;
    public View toolButtonFocus;
    public View toolButtonIso;
    public View toolButtonMenu;
    public View toolButtonWb;
    public View topLimitBox;
    public View touchBlocker;
    public View touchFocusButton;
    public View touchFocusIndicator;
    public boolean touchFocusSupported;
    public boolean touchPositionSaved;
    public boolean uiActive;
    public boolean uiVisible;
    public View valueBadge;
    public TextView valueText;
    public static Size videoSize;
    public int vp8Bitrate;
    public int vp9Bitrate;
    public TextView warningLabel;
    public View wbTab;
    public View wbsButton;
    public View widthBox;
    public View zoomBottomView;
    public static Integer zoomButtonsHide = 0;
    public TextView zoomButtonsHideText;
    public View zoomControl;
    public static Float zoomFactor = 1.0f;
    public static Integer zoomHorizontal = 0;
    public TextView zoomIcon;
    public int zoomIndex;
    public TextView zoomLabel;
    public int zoomLevel;
    public View zoomLimitButton;
    public View zoomLimitPanel;
    public boolean zoomLimitShown;
    public static Integer zoomMode = 0;
    public static float zoomScale;
    public View zoomTopView;

    // ---- Settings steppers (SettingsClickListener action 0): each steps its setting, saves it
    // under the key its readers use and refreshes the labels. A label is the view that carries the
    // setting's own id; its "_down" twin steps the other way. ----

    /** The inflated camera screen; the settings labels are found in it by id. */
    public View screenRoot;

    static final String[] OFF_FAST_HQ = {"Off", "Fast", "HQ"};
    /** Grid and crop proportions; index 0 is off. */
    static final int[][] PROPORTIONS = {{0, 0}, {1, 1}, {4, 3}, {3, 2}, {16, 9}, {37, 20}, {2, 1}, {47, 20}, {239, 100}, {69, 25}};
    static final String[] PROPORTION_NAMES = {"Off", "1:1", "4:3", "3:2", "16:9", "1.85:1", "2:1", "2.35:1", "2.39:1", "2.76:1"};
    static final float[] DESQUEEZE_FACTORS = {1.0f, 1.33f, 1.5f, 1.55f, 1.8f, 2.0f};
    static final float[] VIDEO_SCALES = {1.0f, 0.75f, 0.5f};
    /** The zoom styles that PanelAnimationTask 24/25 name: by video size, 1.5x, 2x (its other label and icon), max. */
    static final float[] ZOOM_FACTORS = {1.0f, 1.5f, 2.0f, 100.0f};
    static final String[] CODECS = {"avc", "hevc", "vp8", "vp9", "av1"};
    static final int[] AUDIO_QUALITIES = {64000, 96000, 128000, 192000, 256000, 320000, 9997, 9998, 9999, 10000};
    static final String[] AUDIO_MODE_NAMES = {"PCM 16-bit", "PCM 32-bit float", "WAV 16-bit", "WAV 32-bit float"};
    static final int[] SAMPLE_RATES = {22050, 32000, 44100, 48000, 96000};
    static final int[] IFRAME_SECONDS = {0, 1, 2, 3, 5, 10};
    /** 0 the encoder's own profile, 10 the codec's 10-bit profile (makeFormat). */
    static final int[] CODEC_PROFILES = {0, 10};
    static final int[] SLOWDOWN_FACTORS = {1, 2, 4, 8};
    static final int[] REAL_FPS = {0, 24, 25, 30, 48, 50, 60};
    static final int[] SCREEN_OFF_MINUTES = {0, 1, 2, 3, 5, 10, 15, 30};
    static final int[] FILE_CHUNK_MB = {0, 1024, 2048, 4000};
    static final int[] BUFFER_SIZES = {1, 2, 4, 8, 16, 32};
    static final int[] KELVIN_ZONES = {50, 100, 200, 500};
    static final int[] ORIENTATIONS = {10, 0, 1, 2, 3};
    static final String[] LANGUAGES = {"", "en", "ru", "de", "es", "fr", "it", "pt", "zh", "ja"};
    static final String[] KEY_ACTIONS = {"Off", "Record", "Alternate", "Focus", "Zoom", "Step"};
    static final int[][] GPU_SIZES = {{1280, 720}, {1920, 1080}, {2560, 1440}, {3840, 2160}};

    public static Integer bottomMenuButtonsHide = 0;
    public static Integer colorButtonsHide = 0;
    public static Integer leftMenuButtonsHide = 0;
    public static Integer rightMenuButtonsHide = 0;
    public static Integer topMenuButtonsHide = 0;
    public static Integer indicatorsHide = 0;
    public static Integer recordingButtonHide = 0;
    public static int brightness;
    public static boolean blackLevelLock;
    public static boolean chunkOverlapping;
    public static int fileChunk;
    public static int maxBufferSize = 8;
    
    public static Integer gridType = 0;
    public static int level;
    public static int levelMeter;
    public static int levelMeterType;
    public static boolean histogramOn;
    public static int histogramType;
    public static boolean statistic;
    public static boolean exp;
    public static int expoPeakingHighlights = 95;
    public static int expoPeakingShadows = 5;
    public static int focusPeakingStrength = 3;
    public static boolean focusPeakingThin;
    public static int evButton;
    public static int evZone = 1;
    public static int kelvinZone = 100;
    public static int selectedKelvins = 5600;
    public static boolean playSounds = true;
    public static boolean hideNavigationBar = true;
    public static String applicationLanguage = "";
    public static int useVolumeKeysAction = 1;
    public static int useZoomKeysAction = 4;
    public static int useCameraKeysAction;
    public static int testOpcodeMethod;
    public static int screenOffMinutes;

    /** Next value of a stepped setting within min..max; past either end it wraps around. */
    public static int stepSetting(int value, boolean up, int min, int max) {
        int next = up ? value + 1 : value - 1;
        if (next > max) return min;
        if (next < min) return max;
        return next;
    }

    /** Next entry of a list of allowed values; a value not in the list steps from the first entry. */
    public static int stepSetting(int[] values, int value, boolean up) {
        int index = 0;
        for (int i = 0; i < values.length; i++) if (values[i] == value) index = i;
        return values[stepSetting(index, up, 0, values.length - 1)];
    }

    public static float stepSetting(float[] values, float value, boolean up) {
        int index = 0;
        for (int i = 0; i < values.length; i++) if (values[i] == value) index = i;
        return values[stepSetting(index, up, 0, values.length - 1)];
    }

    public static String stepSetting(String[] values, String value, boolean up) {
        int index = 0;
        for (int i = 0; i < values.length; i++) if (values[i].equalsIgnoreCase(value)) index = i;
        return values[stepSetting(index, up, 0, values.length - 1)];
    }

    public static int indexOf(float[] values, float value) {
        for (int i = 0; i < values.length; i++) if (values[i] == value) return i;
        return 0;
    }

    /** Puts a setting's value on its label, the view that has the setting's own id. */
    public void showSetting(int id, String text) {
        View label = screenRoot == null ? null : screenRoot.findViewById(id);
        if (label instanceof TextView) ((TextView) label).setText(text);
    }

    public String yesNo(boolean on) {
        return context.getString(on ? R.string.m_yes : R.string.m_no);
    }

    public String onOff(boolean on) {
        return context.getString(on ? R.string.m_on : R.string.m_off);
    }

    public static String named(String[] names, int index) {
        return index >= 0 && index < names.length ? names[index] : String.valueOf(index);
    }


    /** Shows every stepped setting on its label. */
    public void showSettings() {
        if (screenRoot == null || context == null) return;
        showSetting(R.id.bottom_menu_buttons_hide, yesNo(bottomMenuButtonsHide.equals(1)));
        showSetting(R.id.color_buttons_hide, yesNo(colorButtonsHide.equals(1)));
        showSetting(R.id.left_menu_buttons_hide, yesNo(leftMenuButtonsHide.equals(1)));
        showSetting(R.id.right_menu_buttons_hide, yesNo(rightMenuButtonsHide.equals(1)));
        showSetting(R.id.top_menu_buttons_hide, yesNo(topMenuButtonsHide.equals(1)));
        showSetting(R.id.zoom_buttons_hide, yesNo(zoomButtonsHide.equals(1)));
        showSetting(R.id.indicators_hide, yesNo(indicatorsHide.equals(1)));
        showSetting(R.id.recording_button_hide, yesNo(recordingButtonHide.equals(1)));
        showSetting(R.id.aberration, named(OFF_FAST_HQ, aberration));
        showSetting(R.id.anti_banding, named(new String[]{"Off", "50Hz", "60Hz", "Auto"}, antibanding));
        showSetting(R.id.ae_lock, yesNo(aeLockState.equals(1)));
        showSetting(R.id.awb_lock, yesNo(lockState.equals(1)));
        showSetting(R.id.audio_quality, audioQualityName());
        showSetting(R.id.audio_samplerate, audioSampleRate + " Hz");
        showSetting(R.id.bitrate_hack, yesNo(useBitrateHack));
        showSetting(R.id.bitrate_type, named(new String[]{"CQ", "VBR", "CBR"}, bitrateMode));
        showSetting(R.id.black_level_lock, yesNo(blackLevelLock));
        showSetting(R.id.brightness, brightness == 0 ? "Auto" : String.valueOf(brightness));
        showSetting(R.id.chunk_overlapping, yesNo(chunkOverlapping));
        showSetting(R.id.clipping_bugfix, yesNo(clippingBugfix == 1));
        showSetting(R.id.codec, codec.toUpperCase(Locale.ROOT));
        showSetting(R.id.color_range, named(new String[]{"Default", "Limited", "Full"}, codec.equalsIgnoreCase("avc") ? colorRangeAvc : colorRangeSetting));
        showSetting(R.id.constant_fps, named(new String[]{"Off", "On", "Strict"}, constantFpsModeType));
        showSetting(R.id.container, containerFormat.toUpperCase(Locale.ROOT));
        showSetting(R.id.datetime_dir, yesNo(addDatetimeDir));
        showSetting(R.id.dc, named(OFF_FAST_HQ, dcValue));
        showSetting(R.id.deblocking, named(new String[]{"Default", "On", "Off"}, deblocking));
        showSetting(R.id.desqueeze, desqueeze + "x");
        showSetting(R.id.dof_adapter, yesNo(dofAdapter));
        showSetting(R.id.edge, named(new String[]{"Off", "Fast", "HQ", "ZSL"}, edgeMode));
        showSetting(R.id.evbutton, String.valueOf(evButton));
        showSetting(R.id.evzone, String.valueOf(evZone));
        showSetting(R.id.exp, yesNo(exp));
        showSetting(R.id.exp_type, exposureType.equals(1) ? "ISO" : "EV");
        showSetting(R.id.expo_peaking_highlights, expoPeakingHighlights + "%");
        showSetting(R.id.expo_peaking_shadows, expoPeakingShadows + "%");
        showSetting(R.id.file_chunk, fileChunk == 0 ? onOff(false) : fileChunk + " MB");
        showSetting(R.id.fp, named(new String[]{onOff(false), onOff(true), "REC"}, peakingMode));
        showSetting(R.id.fp_strength, String.valueOf(focusPeakingStrength));
        showSetting(R.id.fpt, yesNo(focusPeakingThin));
        showSetting(R.id.gpu_size, gpuSize == null ? "" : gpuSize.getWidth() + "x" + gpuSize.getHeight());
        showSetting(R.id.grid_proportions, named(PROPORTION_NAMES, gridProportions));
        showSetting(R.id.grid_type, gridType.equals(0) ? onOff(false) : String.valueOf(gridType));
        showSetting(R.id.gyrodata, yesNo(useGyroData));
        showSetting(R.id.hdmi, named(new String[]{"Off", "Mirror", "Clean"}, hdmiValue));
        showSetting(R.id.hdr, onOff(hdr.equals(1)));
        showSetting(R.id.hdr10, yesNo(removeHdr10 == 1));
        showSetting(R.id.hdr10r, String.valueOf(removeHdr10r));
        showSetting(R.id.hg, onOff(histogramOn));
        showSetting(R.id.hg_type, named(new String[]{"Luma", "RGB", "Parade"}, histogramType));
        showSetting(R.id.hide_navigation_bar, yesNo(hideNavigationBar));
        showSetting(R.id.hot_pixels, named(OFF_FAST_HQ, hotPixels));
        showSetting(R.id.iframe_select, iFrame + " s");
        showSetting(R.id.infinity_mode, onOff(infinityOn));
        showSetting(R.id.kel, selectedKelvins + "K");
        showSetting(R.id.kelzone, kelvinZone + "K");
        showSetting(R.id.language, applicationLanguage.isEmpty() ? "Auto" : applicationLanguage);
        showSetting(R.id.level, named(new String[]{"Off", "Line", "Line + angle"}, level));
        showSetting(R.id.levelmeter, named(new String[]{"Off", "Small", "Large"}, levelMeter));
        showSetting(R.id.levelmeter_type, levelMeterType == 0 ? "Peak" : "RMS");
        showSetting(R.id.max_buffer_size, String.valueOf(maxBufferSize));
        showSetting(R.id.meta_desqueeze, yesNo(metaDesqueezeType.equals(1)));
        showSetting(R.id.metalut, yesNo(useLutValue == 1));
        showSetting(R.id.nr, named(new String[]{"Off", "Fast", "HQ", "Minimal", "ZSL"}, noiseReduction));
        showSetting(R.id.on_preview_size, String.valueOf(sizeOnPreview));
        showSetting(R.id.on_record_size, String.valueOf(sizeOnRecording));
        showSetting(R.id.orientation, orientationValue == 10 ? "Auto" : named(new String[]{"Landscape", "Portrait", "Reversed landscape", "Reversed portrait"}, orientationValue));
        showSetting(R.id.play_sounds, yesNo(playSounds));
        showSetting(R.id.preset_saturation_type, String.valueOf(saturationType));
        showSetting(R.id.preview_gpu, onOff(previewGpu == 1));
        showSetting(R.id.preview_hdmi, onOff(previewHdmi == 1));
        showSetting(R.id.preview_lut, named(new String[]{"Off", "On", "Preview only"}, previewLut));
        showSetting(R.id.real_fps, niFps.equals(0) ? "Auto" : String.valueOf(niFps));
        showSetting(R.id.resize_control_layer_left, String.valueOf(controlLayerLeft));
        showSetting(R.id.resize_control_layer_right, String.valueOf(controlLayerRight));
        showSetting(R.id.screen_mode, named(new String[]{"Fit", "Fill", "Full"}, cameraOption));
        showSetting(R.id.screen_off, screenOffMinutes == 0 ? onOff(false) : screenOffMinutes + " min");
        showSetting(R.id.shading, shadingMode < 0 ? "Auto" : named(OFF_FAST_HQ, shadingMode));
        showSetting(R.id.slow_down, slowdown + "x");
        showSetting(R.id.stabilization, named(new String[]{"Off", "OIS", "EIS"}, stabilization));
        showSetting(R.id.statistic, yesNo(statistic));
        showSetting(R.id.stop_rec_method, named(new String[]{"Tap", "Long press", "Double tap"}, stopRecMethod));
        showSetting(R.id.swap_channels, yesNo(microSwap));
        showSetting(R.id.tenbit, bits + " bit");
        showSetting(R.id.testinfo_codec_profile, String.valueOf(codecProfile));
        showSetting(R.id.profile, String.valueOf(codecProfile));
        showSetting(R.id.testinfo_opcode_method, String.valueOf(testOpcodeMethod));
        showSetting(R.id.timecode, onOff(useLocalTimecode == 1));
        showSetting(R.id.top_buttons_move, yesNo(topBlockPosition == 1));
        showSetting(R.id.use_camera_keys, named(KEY_ACTIONS, useCameraKeysAction));
        showSetting(R.id.use_volume_keys, named(KEY_ACTIONS, useVolumeKeysAction));
        showSetting(R.id.use_zoom_keys, named(KEY_ACTIONS, useZoomKeysAction));
        showSetting(R.id.video_crop, named(PROPORTION_NAMES, videoProportions));
        showSetting(R.id.video_desqueeze, videoDesqueezeFloat + "x");
        showSetting(R.id.video_scale, Math.round(videoScale * 100) + "%");
        CameraHelpers.postPanelAnimation(this, 24, activity);
        CameraHelpers.postPanelAnimation(this, 25, activity);
        CameraHelpers.postSettingsUpdate(this, 28, activity);
    }

    /** Hides or shows the menus and buttons that the *_buttons_hide settings name. */
    public void applyMenuHiding() {
        if (screenRoot == null) return;
        setShown(menuPanel, !topMenuButtonsHide.equals(1));
        // The side panels only open by their fade-in; a closed one stays gone, not see-through.
        if (leftMenuButtonsHide.equals(1)) setShown(leftPanel, false);
        if (rightMenuButtonsHide.equals(1)) setShown(rightPanel, false);
        setShown(bottomPanel, !bottomMenuButtonsHide.equals(1));
        setShown(screenRoot.findViewById(R.id.wbs), !colorButtonsHide.equals(1));
        setShown(zoomButtonBar, !zoomButtonsHide.equals(1));
        setShown(infoBar, !indicatorsHide.equals(1));
        setShown(screenRoot.findViewById(R.id.video), !recordingButtonHide.equals(1));
    }

    public static void setShown(View view, boolean shown) {
        if (view != null) view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Saves a hide setting after its step and applies it to the screen. */
    public void saveMenuHiding(String key, Integer value) {
        appStateHelper.saveInt(key, value);
        showSettings();
        applyMenuHiding();
    }

    public static void changeBottomMenuButtonsHide(CameraController c, boolean up) {
        bottomMenuButtonsHide = stepSetting(bottomMenuButtonsHide, up, 0, 1);
        c.saveMenuHiding("bottom_menu_buttons_hide", bottomMenuButtonsHide);
    }

    public static void changeColorButtonsHide(CameraController c, boolean up) {
        colorButtonsHide = stepSetting(colorButtonsHide, up, 0, 1);
        c.saveMenuHiding("color_buttons_hide", colorButtonsHide);
    }

    public static void changeLeftMenuButtonsHide(CameraController c, boolean up) {
        leftMenuButtonsHide = stepSetting(leftMenuButtonsHide, up, 0, 1);
        c.saveMenuHiding(app.settings.StringConstants.leftMenuButtonsHideKey, leftMenuButtonsHide);
    }

    public static void changeRightMenuButtonsHide(CameraController c, boolean up) {
        rightMenuButtonsHide = stepSetting(rightMenuButtonsHide, up, 0, 1);
        c.saveMenuHiding("right_menu_buttons_hide", rightMenuButtonsHide);
    }

    public static void changeTopMenuButtonsHide(CameraController c, boolean up) {
        topMenuButtonsHide = stepSetting(topMenuButtonsHide, up, 0, 1);
        c.saveMenuHiding("top_menu_buttons_hide", topMenuButtonsHide);
    }

    public static void changeIndicatorsHide(CameraController c, boolean up) {
        indicatorsHide = stepSetting(indicatorsHide, up, 0, 1);
        c.saveMenuHiding("indicators_hide", indicatorsHide);
    }

    public static void changeRecordingButtonHide(CameraController c, boolean up) {
        recordingButtonHide = stepSetting(recordingButtonHide, up, 0, 1);
        c.saveMenuHiding("recording_button_hide", recordingButtonHide);
    }

    /** Saves an int setting after its step and refreshes the labels. */
    public void saveSetting(String key, int value) {
        appStateHelper.saveInt(key, value);
        showSettings();
    }

    public void saveSetting(String key, boolean value) {
        appStateHelper.saveBoolean(key, value);
        showSettings();
    }

    public void saveSetting(String key, float value) {
        appStateHelper.saveFloat(key, value);
        showSettings();
    }

    /** Saves a stepped request mode under its key and this camera, and puts it into the running request (applyVideoSettings). */
    public void saveRequestMode(String key, int value) {
        saveSetting(key + cameraId, value);
        applyVideoSettings();
        setRepeatingRequest(captureBuilder);
    }

    public static void changeAberration(CameraController c, boolean up) {
        aberration = stepSetting(aberration, up, 0, 2);
        c.saveRequestMode("aberration_", aberration);
    }

    /** The next of the anti-banding modes that the camera lists (CameraOpenCallback keeps them), saved per camera under "ab_". */
    public static void changeAntiBanding(CameraController c, boolean up) {
        if (c.antibandingModes == null) return;
        antibanding = stepSetting(c.antibandingModes, antibanding, up);
        c.saveRequestMode("ab_", antibanding);
    }

    /** Whether the AE lock button acts (aeLockState 1, see onLockAeClick). */
    public static void changeAeLock(CameraController c, boolean up) {
        aeLockState = stepSetting(aeLockState, up, 0, 1);
        c.saveSetting("ae_lock", aeLockState);
    }

    /** Whether the lock buttons act (lockState 1, see onLockClick and wb_undo). */
    public static void changeAwbLock(CameraController c, boolean up) {
        lockState = stepSetting(lockState, up, 0, 1);
        c.saveSetting("awb_lock", lockState);
    }

    /**
     * Steps the AAC bitrates (bps, saved as "audioBitrate"), then the uncompressed modes (saved as
     * "wavBitrate", 0 for AAC): 9997 16-bit and 9998 float PCM in the movie, 9999 16-bit and
     * 10000 float WAV beside it.
     */
    public static void changeAudioQuality(CameraController c, boolean up) {
        int next = stepSetting(AUDIO_QUALITIES, wavBitrate > 0 ? wavBitrate : audioBitrate, up);
        wavBitrate = next <= 10000 ? next : 0;
        if (next > 10000) audioBitrate = next;
        c.appStateHelper.saveInt("wavBitrate", wavBitrate);
        c.saveSetting("audioBitrate", audioBitrate);
    }

    static String audioQualityName() {
        return wavBitrate >= 9997 && wavBitrate <= 10000 ? AUDIO_MODE_NAMES[wavBitrate - 9997] : audioBitrate / 1000 + " kbps";
    }

    public static void changeAudioSampleRate(CameraController c, boolean up) {
        audioSampleRate = stepSetting(SAMPLE_RATES, audioSampleRate, up);
        c.saveSetting("audioSampleRate", audioSampleRate);
        c.restartAudioMeter();
    }

    public static void toggleBitrateHack(CameraController c) {
        useBitrateHack = !useBitrateHack;
        c.saveSetting("use_bitrate_hack", useBitrateHack);
    }

    /** MediaCodec bitrate modes: 0 CQ, 1 VBR, 2 CBR. */
    public static void changeBitrateType(CameraController c, boolean up) {
        bitrateMode = stepSetting(bitrateMode, up, 0, 2);
        c.saveSetting("bitrate_mode", bitrateMode);
        restartForSetting(c, "changeBitrateType");
    }

    public static void toggleBlackLevelLock(CameraController c) {
        blackLevelLock = !blackLevelLock;
        c.saveSetting("black_level_lock", blackLevelLock);
    }

    /** The per-camera brightness: 0 is automatic, then 1 to 10. ("ab_" is the anti-banding mode's key.) */
    public static void changeBrightness(CameraController c, boolean up) {
        brightness = stepSetting(brightness, up, 0, 10);
        c.saveSetting("brightness_" + cameraId, brightness);
    }

    public static void toggleChunkOverlapping(CameraController c) {
        chunkOverlapping = !chunkOverlapping;
        c.saveSetting("chunk_overlapping", chunkOverlapping);
    }

    public static void toggleClippingBugfix(CameraController c) {
        clippingBugfix = clippingBugfix == 1 ? 0 : 1;
        c.saveSetting("clipping_bugfix", clippingBugfix);
    }

    public static void changeCodec(CameraController c, boolean up) {
        codec = stepSetting(CODECS, codec, up);
        c.appStateHelper.saveString("codec", codec);
        c.showSettings();
        restartForSetting(c, "changeCodec");
    }

    /** The job's colour range codes (FrameRatePatcher.mapFullRange): 1 limited, 2 full; AVC keeps its own value. */
    public static void changeColorRange(CameraController c, boolean up) {
        if (codec.equalsIgnoreCase("avc")) {
            colorRangeAvc = stepSetting(colorRangeAvc, up, 1, 2);
            c.saveSetting("color_range_avc", colorRangeAvc);
        } else {
            colorRangeSetting = stepSetting(colorRangeSetting, up, 1, 2);
            c.saveSetting("color_range", colorRangeSetting);
        }
    }

    public static void changeConstantFps(CameraController c, boolean up) {
        constantFpsModeType = stepSetting(constantFpsModeType, up, 0, 2);
        c.saveSetting("constant_fps_mode_type", constantFpsModeType);
        restartForSetting(c, "changeConstantFps");
    }

    /** The container is mp4 or mov (SettingsUpdateTask 7 labels it). */
    public static void toggleContainer(CameraController c) {
        containerFormat = containerFormat.equals(app.constants2.StringConstants.mp4Extension) ? "mov" : app.constants2.StringConstants.mp4Extension;
        c.appStateHelper.saveString("container", containerFormat);
        CameraHelpers.postSettingsUpdate(c, 7, c.activity);
    }

    public static void toggleDatetimeDir(CameraController c) {
        addDatetimeDir = !addDatetimeDir;
        c.saveSetting("add_datetime_dir", addDatetimeDir);
    }

    /** Distortion correction: off, fast, high quality. */
    public static void changeDc(CameraController c, boolean up) {
        dcValue = stepSetting(dcValue, up, 0, 2);
        c.saveRequestMode("dc_", dcValue);
    }

    public static void changeDeblocking(CameraController c, boolean up) {
        deblocking = stepSetting(deblocking, up, 0, 2);
        c.saveSetting("deblocking", deblocking);
    }

    public static void changeDesqueeze(CameraController c, boolean up) {
        desqueeze = stepSetting(DESQUEEZE_FACTORS, desqueeze, up);
        c.saveSetting("desqueeze_" + cameraId, desqueeze);
    }

    public static void toggleDofAdapter(CameraController c) {
        dofAdapter = !dofAdapter;
        c.saveSetting("dof_adapter_" + cameraId, dofAdapter);
    }

    /** Edge modes: off, fast, high quality, zero shutter lag. */
    public static void changeEdge(CameraController c, boolean up) {
        edgeMode = stepSetting(edgeMode, up, 0, 3);
        c.saveRequestMode("edge_", edgeMode);
    }

    public static void changeEvButton(CameraController c, boolean up) {
        evButton = stepSetting(evButton, up, 0, 3);
        c.saveSetting("evbutton", evButton);
    }

    public static void changeEvZone(CameraController c, boolean up) {
        evZone = stepSetting(evZone, up, 1, 5);
        c.saveSetting("evzone", evZone);
    }

    public static void toggleExp(CameraController c) {
        exp = !exp;
        c.saveSetting("exp", exp);
    }

    /** Exposure type 0 (EV) or 1 (ISO), saved per camera, then reapplied (SettingsUpdateTask default). */
    public static void toggleExpType(CameraController c) {
        exposureType = exposureType.equals(1) ? 0 : 1;
        c.appStateHelper.saveExposureType();
        c.showSettings();
    }

    /** The zebra's highlight level, in percent of the luma. */
    public static void changeExpoPeakingHighlights(CameraController c, boolean up) {
        expoPeakingHighlights = stepSetting(expoPeakingHighlights, up, 80, 100);
        c.saveSetting("expo_peaking_highlights", expoPeakingHighlights);
        c.applyPreviewEffects();
    }

    /** The zebra's shadow level, in percent of the luma. */
    public static void changeExpoPeakingShadows(CameraController c, boolean up) {
        expoPeakingShadows = stepSetting(expoPeakingShadows, up, 0, 20);
        c.saveSetting("expo_peaking_shadows", expoPeakingShadows);
        c.applyPreviewEffects();
    }

    public static void changeFileChunk(CameraController c, boolean up) {
        fileChunk = stepSetting(FILE_CHUNK_MB, fileChunk, up);
        c.saveSetting("file_chunk", fileChunk);
    }

    /** Focus peaking on the GPU preview: 0 off, 1 shown, 2 shown while recording (PostTask). */
    public static void changeFp(CameraController c, boolean up) {
        peakingMode = stepSetting(peakingMode, up, 0, 2);
        c.saveSetting("fp", peakingMode);
        c.restorePeaking();
    }

    public static void changeFpStrength(CameraController c, boolean up) {
        focusPeakingStrength = stepSetting(focusPeakingStrength, up, 1, 5);
        c.saveSetting("fp_strength", focusPeakingStrength);
        c.applyPreviewEffects();
    }

    public static void toggleFpt(CameraController c) {
        focusPeakingThin = !focusPeakingThin;
        c.saveSetting("fpt", focusPeakingThin);
    }

    /** The GPU record size (getRecordSize): mode 1 and its index in GPU_SIZES once one is chosen. */
    public static void changeGpuSize(CameraController c, boolean up) {
        recordSizeMode = 1;
        int index = recordSizeIndex = stepSetting(gpuSizeIndex(), up, 0, GPU_SIZES.length - 1);
        gpuSize = new Size(GPU_SIZES[index][0], GPU_SIZES[index][1]);
        c.appStateHelper.saveInt("gpu_width", gpuSize.getWidth());
        c.saveSetting("gpu_height", gpuSize.getHeight());
        restartForSetting(c, "changeGpuSize");
    }

    /** Puts the grid settings on the grid guide. */
    public void applyGrid() {
        if (gridOverlay == null) return;
        gridOverlay.setType(gridType);
        int index = gridProportions >= 0 && gridProportions < PROPORTIONS.length ? gridProportions : 0;
        gridOverlay.setBorder(index > 0);
        if (index > 0) gridOverlay.setProportions(PROPORTIONS[index][0], PROPORTIONS[index][1]);
        gridOverlay.invalidate();
    }

    public static void changeGridProportions(CameraController c, boolean up) {
        gridProportions = stepSetting(gridProportions, up, 0, PROPORTIONS.length - 1);
        c.saveSetting("grid_proportions_" + cameraId, gridProportions);
        c.applyGrid();
    }

    /** GridOverlayView draws guide types 1 to 11; 0 draws none. */
    public static void changeGridType(CameraController c, boolean up) {
        gridType = stepSetting(gridType, up, 0, 11);
        c.saveSetting("grid_type", gridType);
        c.applyGrid();
    }

    public static void toggleGyroData(CameraController c) {
        useGyroData = !useGyroData;
        c.saveSetting("use_gyrodata", useGyroData);
    }

    /** The HDMI setting, saved; a connected display takes the preview as it says at once. */
    public static void changeHdmi(CameraController c, boolean up) {
        hdmiValue = stepSetting(hdmiValue, up, 0, 2);
        c.appStateHelper.saveHdmi();
        c.showSettings();
        c.updateExternalDisplay(true);
    }

    /** HDR on or off, saved per camera where the device supports it (CallbackWrapper.saveHdr). */
    public static void changeHdr(CameraController c, boolean up) {
        hdrSwitch = hdr = stepSetting(hdr, up, 0, 1);
        c.appStateHelper.saveHdr();
        c.showSettings();
        restartForSetting(c, "changeHdr");
    }

    public static void toggleHdr10(CameraController c) {
        removeHdr10 = removeHdr10 == 1 ? 0 : 1;
        c.saveSetting("removehdr10", removeHdr10);
    }

    public static void changeHdr10r(CameraController c, boolean up) {
        removeHdr10r = stepSetting(removeHdr10r, up, 0, 2);
        c.saveSetting("removehdr10r", removeHdr10r);
    }

    public static void toggleHg(CameraController c) {
        histogramOn = !histogramOn;
        c.saveSetting("hg", histogramOn);
        c.applyHistogram();
    }

    /** Steps the histogram type; from the histogram button it also turns the histogram on. */
    public static void changeHgType(CameraController c, boolean up, boolean fromHistogram) {
        // DrawThread draws modes 0 (luma), 1 (RGB) and 2 (parade).
        histogramType = stepSetting(histogramType, up, 0, 2);
        if (fromHistogram && !histogramOn) {
            histogramOn = true;
            c.appStateHelper.saveBoolean("hg", true);
        }
        c.saveSetting("hg_type", histogramType);
        c.applyHistogram();
    }

    /** Applies the hide_navigation_bar choice through MainActivity's bar handling. */
    public static void toggleHideNavigationBar(CameraController c) {
        hideNavigationBar = !hideNavigationBar;
        c.saveSetting("hide_navigation_bar", hideNavigationBar);
        c.activity.hideSystemBars();
    }

    public static void changeHotPixels(CameraController c, boolean up) {
        hotPixels = stepSetting(hotPixels, up, 0, 2);
        c.saveRequestMode("hot_pixels_", hotPixels);
    }

    public static void changeIframe(CameraController c, boolean up) {
        iFrame = stepSetting(IFRAME_SECONDS, iFrame, up);
        c.saveSetting("iframe", iFrame);
        restartForSetting(c, "changeIframe");
    }

    public static void toggleInfinityMode(CameraController c) {
        infinityOn = !infinityOn;
        c.saveSetting("infinity_mode", infinityOn);
        CameraHelpers.postPanelAnimation(c, 27, c.activity);
        CameraHelpers.postPanelAnimation(c, 28, c.activity);
    }

    /** Steps the selected white balance temperature by the kelvin zone, within 2000 to 10000 K. */
    public static void changeKelvin(CameraController c, boolean up) {
        int next = selectedKelvins + (up ? kelvinZone : -kelvinZone);
        selectedKelvins = Math.max(2000, Math.min(10000, next));
        c.appStateHelper.saveSelectedKelvins();
        c.showSettings();
        c.applyKelvin();
    }

    /**
     * The selected temperature into the request, the way OverlayUpdateTask goes from a temperature
     * to the pad: its chromaticity on the Planckian locus (ColorMath.cctToXy), the pad position
     * whose gains make that light neutral (xyToTint), and the pad's gains (applyPadValues, AWB
     * off). The gains are saved as the pad saves them; the temperature picker follows.
     */
    public void applyKelvin() {
        int[] tint = xyToTint(ColorMath.normalizeXy(ColorMath.cctToXy(selectedKelvins)), "", "999");
        padValueX = Math.max(0, Math.min(tintScaleX, tint[0]));
        padValueY = Math.max(0, Math.min(tintScaleY, tint[1]));
        applyPadValues();
        appStateHelper.saveWbBlueGreen();
        if (temperatureField != null) temperatureField.setValue((selectedKelvins - 2000) / 50);
        setRepeatingRequest(captureBuilder);
    }

    public static void changeKelvinZone(CameraController c, boolean up) {
        kelvinZone = stepSetting(KELVIN_ZONES, kelvinZone, up);
        c.saveSetting("kelzone", kelvinZone);
    }

    /** Saves application_language, then recreates the activity (CameraUiRunnable 3), which applies it on create. */
    public static void changeLanguage(CameraController c, boolean up) {
        applicationLanguage = stepSetting(LANGUAGES, applicationLanguage, up);
        c.appStateHelper.saveString("application_language", applicationLanguage);
        c.showSettings();
        CameraHelpers.postCameraUiRunnable(c, 3, c.activity);
    }

    public static void changeLevel(CameraController c, boolean up) {
        level = stepSetting(level, up, 0, 2);
        c.saveSetting("level", level);
    }

    public static void changeLevelMeter(CameraController c, boolean up) {
        levelMeter = stepSetting(levelMeter, up, 0, 2);
        c.saveSetting("levelmeter", levelMeter);
        c.applyLevelMeter();
    }

    public static void toggleLevelMeterType(CameraController c) {
        levelMeterType = levelMeterType == 0 ? 1 : 0;
        c.saveSetting("levelmeter_type", levelMeterType);
    }

    public static void changeMaxBufferSize(CameraController c, boolean up) {
        maxBufferSize = stepSetting(BUFFER_SIZES, maxBufferSize, up);
        c.saveSetting("max_buffer_size", maxBufferSize);
    }

    public static void toggleMetaDesqueeze(CameraController c) {
        metaDesqueezeType = metaDesqueezeType.equals(1) ? 0 : 1;
        c.saveSetting("meta_desqueeze_type_" + cameraId, metaDesqueezeType);
    }

    public static void changeMetaLut(CameraController c, boolean up) {
        useLutValue = stepSetting(useLutValue, up, 0, 1);
        c.saveSetting("use_lut_value", useLutValue);
    }

    /** Noise reduction modes: off, fast, high quality, minimal, zero shutter lag. */
    public static void changeNr(CameraController c, boolean up) {
        noiseReduction = stepSetting(noiseReduction, up, 0, 4);
        c.saveRequestMode("nr_", noiseReduction);
    }

    /** Size of the on-screen info while previewing (onPreview) or recording. */
    public static void changeOnScreenSize(CameraController c, boolean up, boolean onPreview) {
        if (onPreview) sizeOnPreview = stepSetting(sizeOnPreview, up, 0, 4);
        else sizeOnRecording = stepSetting(sizeOnRecording, up, 0, 4);
        c.appStateHelper.saveSizeOption(onPreview);
        c.showSettings();
    }

    /**
     * Orientation 10 follows the sensor between the two landscapes (as orientation_button resets
     * it); 0 landscape, 1 portrait, 2 reversed landscape, 3 reversed portrait are fixed.
     */
    public static void changeOrientation(CameraController c, boolean up) {
        orientationValue = stepSetting(ORIENTATIONS, orientationValue, up);
        c.saveSetting("orientation", orientationValue);
        c.applyOrientation();
    }

    public void applyOrientation() {
        if (activity == null) return;
        int[] fixed = {ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT};
        activity.setRequestedOrientation(orientationValue >= 0 && orientationValue < 4 ? fixed[orientationValue] : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public static void togglePlaySounds(CameraController c) {
        playSounds = !playSounds;
        c.saveSetting("play_sounds", playSounds);
    }

    public static void changePresetSaturationType(CameraController c) {
        saturationType = stepSetting(saturationType, true, 0, 2);
        c.saveSetting("saturation_type", saturationType);
    }

    /** The preview through the GL renderer (output mode 1) or straight from the camera (0); the camera restarts with it. */
    public static void changePreviewGpu(CameraController c, boolean up) {
        outputMode = previewGpu = stepSetting(previewGpu, up, 0, 1);
        c.saveSetting("preview_gpu", previewGpu);
        if (outputMode == 0 && c.surfaceView != null) {
            c.previewContainer.removeView(c.surfaceView);
            c.surfaceView = null;
            c.recorderSurface = null;
        }
        c.restartCamera("changePreviewGpu", false);
    }

    public static void changePreviewHdmi(CameraController c, boolean up) {
        previewHdmi = stepSetting(previewHdmi, up, 0, 1);
        c.saveSetting("preview_hdmi", previewHdmi);
    }

    public static void changePreviewLut(CameraController c, boolean up) {
        previewLut = stepSetting(previewLut, up, 0, 2);
        c.saveSetting("preview_lut_" + cameraId, previewLut);
        // Chosen here (the code gives no state that shows it): the LUT alert shows while the preview LUT is on; a tap dismisses it.
        setShown(c.screenRoot.findViewById(R.id.preview_lut_allert), previewLut != 0);
        c.applyPreviewEffects();
    }

    /** The codec profile stepper on the test info page shares the codec_profile setting. */
    public static void changeProfile(CameraController c, boolean up) {
        changeTestCodecProfile(c, up);
    }

    /** The frame rate saved with the size ("Auto" keeps the current one); the session restarts at it, as a frame rate pick does. */
    public static void changeRealFps(CameraController c, boolean up) {
        if (c.isRecording) return;
        niFps = stepSetting(REAL_FPS, niFps, up);
        c.saveSetting("nifps_" + cameraId, niFps);
        if (niFps > 0) baseFps = niFps;
        c.setFrameRate(baseFps, true);
    }

    /** Width step of the left control layer; saveControlLayer stores both sides. */
    public static void resizeControlLayerLeft(CameraController c, boolean up) {
        controlLayerLeft = stepSetting(controlLayerLeft, up, 0, 10);
        c.appStateHelper.saveControlLayer();
        c.showSettings();
    }

    public static void resizeControlLayerRight(CameraController c, boolean up) {
        controlLayerRight = stepSetting(controlLayerRight, up, 0, 10);
        c.appStateHelper.saveControlLayer();
        c.showSettings();
    }

    public static void changeScreenMode(CameraController c, boolean up) {
        cameraOption = stepSetting(cameraOption, up, 0, 2);
        c.saveSetting("screen_mode_" + cameraId, cameraOption);
        c.applyScreenMode();
    }

    /**
     * The screen mode (cameraOption): 0 Fit shows the whole frame in the video's proportions, 1 Fill
     * covers the screen with it (cropped), 2 Full stretches it over the screen. The texture view
     * draws the frame stretched over itself, the GPU preview's surface view fitted (PostTask 12);
     * either is scaled from there about the screen's centre.
     */
    void applyScreenMode() {
        if (textureView == null || textureView.getWidth() == 0 || textureView.getHeight() == 0) return;
        float w = textureView.getWidth(), h = textureView.getHeight();
        // The size the camera runs at (prepareSize).
        float aspect = (float) defaultSize.getWidth() / defaultSize.getHeight();
        if ((w < h) != (aspect < 1)) aspect = 1 / aspect;
        float fitW = Math.min(w, h * aspect), fitH = Math.min(h, w / aspect), fill = Math.max(w / fitW, h / fitH);
        float width = cameraOption == 2 ? w : cameraOption == 1 ? fitW * fill : fitW;
        float height = cameraOption == 2 ? h : cameraOption == 1 ? fitH * fill : fitH;
        textureView.setScaleX(width / w);
        textureView.setScaleY(height / h);
        if (surfaceView != null && surfaceView.contentSize != null) {
            previewContainer.setScaleX(width / surfaceView.contentSize.getWidth());
            previewContainer.setScaleY(height / surfaceView.contentSize.getHeight());
        }
    }

    /** Idle auto-close after this many minutes (ScreenOffTimerTask); 0 never closes. */
    public static void changeScreenOff(CameraController c, boolean up) {
        screenOffMinutes = stepSetting(SCREEN_OFF_MINUTES, screenOffMinutes, up);
        c.screenOffTimeoutMs = screenOffMinutes * 60000L;
        c.saveSetting("screen_off", screenOffMinutes);
        c.startScreenOffTimer();
    }

    /** Shading modes: -1 leaves the camera default, then off, fast, high quality. */
    public static void changeShading(CameraController c, boolean up) {
        shadingMode = stepSetting(shadingMode, up, -1, 2);
        c.saveRequestMode("shading_", shadingMode);
    }

    public void changeSlowDown(boolean up) {
        slowdown = stepSetting(SLOWDOWN_FACTORS, slowdown, up);
        saveSetting("slowdown_" + cameraId, slowdown);
    }

    public static void changeStabilization(CameraController c, boolean up) {
        stabilization = stepSetting(stabilization, up, 0, 2);
        c.saveSetting("stabilization_" + cameraId, stabilization);
    }

    public static void toggleStatistic(CameraController c) {
        statistic = !statistic;
        c.saveSetting("statistic", statistic);
    }

    /** 0 lets the record button stop a recording (SettingsClickListener action 5). */
    public static void changeStopRecMethod(CameraController c, boolean up) {
        stopRecMethod = stepSetting(stopRecMethod, up, 0, 2);
        c.saveSetting("stop_rec_method", stopRecMethod);
    }

    public static void toggleSwapChannels(CameraController c) {
        microSwap = !microSwap;
        c.saveSetting("micro_swap", microSwap);
    }

    /** 8 or 10 bits per channel. */
    public static void toggleTenBit(CameraController c) {
        bits = bits == 10 ? 8 : 10;
        c.saveSetting("bits", bits);
        restartForSetting(c, "toggleTenBit");
    }

    public static void changeTestCodecProfile(CameraController c, boolean up) {
        codecProfile = stepSetting(CODEC_PROFILES, codecProfile, up);
        c.saveSetting("codec_profile", codecProfile);
        restartForSetting(c, "changeTestCodecProfile");
    }

    public static void changeTestOpcodeMethod(CameraController c, boolean up) {
        testOpcodeMethod = stepSetting(testOpcodeMethod, up, 0, 2);
        c.saveSetting("testinfo_opcode_method", testOpcodeMethod);
    }

    /** Timecode on (1): a recording carries its start on the local clock as its timecode. */
    public static void changeTimecode(CameraController c, boolean up) {
        useLocalTimecode = stepSetting(useLocalTimecode, up, 0, 1);
        c.saveSetting("use_local_timecode", useLocalTimecode);
    }

    public static void toggleTopButtonsMove(CameraController c) {
        topBlockPosition = topBlockPosition == 1 ? 0 : 1;
        c.saveSetting("top_block_position", topBlockPosition);
    }

    /** Hardware key actions read by MainActivity: 0 none, 1 record, 2 alternate, 3 focus, 4 zoom, 5 step. */
    public static void changeUseCameraKeys(CameraController c, boolean up) {
        useCameraKeysAction = stepSetting(useCameraKeysAction, up, 0, 5);
        c.saveSetting("use_camera_keys_action", useCameraKeysAction);
    }

    public static void changeUseVolumeKeys(CameraController c, boolean up) {
        useVolumeKeysAction = stepSetting(useVolumeKeysAction, up, 0, 5);
        c.saveSetting("use_volume_keys_action", useVolumeKeysAction);
    }

    public static void changeUseZoomKeys(CameraController c, boolean up) {
        useZoomKeysAction = stepSetting(useZoomKeysAction, up, 0, 5);
        c.saveSetting("use_zoom_keys_action", useZoomKeysAction);
    }

    public static void changeVideoCrop(CameraController c, boolean up) {
        cropEnabled = videoProportions = stepSetting(videoProportions, up, 0, PROPORTIONS.length - 1);
        c.saveSetting("video_proportions_" + cameraId, videoProportions);
        restartForSetting(c, "changeVideoCrop");
    }

    /** Steps the desqueeze type; the factor that goes with it is saved beside it. */
    public static void changeVideoDesqueeze(CameraController c, boolean up) {
        videoDesqueezeType = stepSetting(indexOf(DESQUEEZE_FACTORS, videoDesqueezeFloat), up, 0, DESQUEEZE_FACTORS.length - 1);
        videoDesqueezeFloat = DESQUEEZE_FACTORS[videoDesqueezeType];
        c.appStateHelper.saveInt("video_desqueeze_type_" + cameraId, videoDesqueezeType);
        c.saveSetting("video_desqueeze_float_" + cameraId, videoDesqueezeFloat);
    }

    public static void changeVideoScale(CameraController c, boolean up) {
        videoScale = stepSetting(VIDEO_SCALES, videoScale, up);
        c.saveSetting("video_scale_" + cameraId, videoScale);
        restartForSetting(c, "changeVideoScale");
    }

    /** Clears every stored setting; the recreated screen starts from the defaults. */
    public static void clearSettings(CameraController c) {
        CallbackWrapper.clearPreferences((SharedPreferences) c.appStateHelper.target);
        CameraHelpers.postCameraUiRunnable(c, 3, c.activity);
    }

    public static void changeZoomStyle(CameraController c, boolean up) {
        zoomFactor = stepSetting(ZOOM_FACTORS, zoomFactor, up);
        c.appStateHelper.saveZoomType();
        c.showSettings();
    }

    // ---- Panels, screen lock, idle close ----

    /** The side panels open or close by fading (PanelAnimationTask 3/1 left, 5/4 right). */
    public void toggleLeftPanel(boolean closeOnly) {
        togglePanel(leftPanel, closeOnly, 3, 1);
    }

    public void toggleRightPanel(boolean closeOnly) {
        togglePanel(rightPanel, closeOnly, 5, 4);
    }

    /** Opens panel, or fades it out when it is the open one (or closeOnly is set). */
    public void togglePanel(View panel, boolean closeOnly, int showTask, int hideTask) {
        if (panel == null || activity == null) return;
        if (closeOnly || (isPanelOpen && openPanel == panel)) {
            if (openPanel == panel) {
                openPanel = null;
                isPanelOpen = false;
            }
            if (panel.getVisibility() == View.VISIBLE) CameraHelpers.postPanelAnimation(this, hideTask, activity);
            return;
        }
        closePanels();
        openPanel = panel;
        isPanelOpen = true;
        CameraHelpers.postPanelAnimation(this, showTask, activity);
    }

    /** Fades out whichever side panel is open and brings back menus that a panel had hidden. */
    public void closePanels() {
        toggleLeftPanel(true);
        toggleRightPanel(true);
        if (activity == null) return;
        if (menuPanel != null && menuPanel.getVisibility() != View.VISIBLE && !topMenuButtonsHide.equals(1)) CameraHelpers.postPanelAnimation(this, 9, activity);
        if (bottomPanel != null && bottomPanel.getVisibility() != View.VISIBLE && !bottomMenuButtonsHide.equals(1)) CameraHelpers.postPanelAnimation(this, 11, activity);
    }

    /** The settings button opens the left panel, which holds the settings page (the steppers). */
    public static void openSettingsMenu(CameraController c) {
        c.showSettings();
        c.toggleLeftPanel(false);
    }

    /** Hides the menus that another panel would cover: the top menu and the bottom menu. */
    public void hideOtherMenus() {
        if (activity == null) return;
        if (menuPanel != null && menuPanel.getVisibility() == View.VISIBLE) CameraHelpers.postPanelAnimation(this, 8, activity);
        if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) CameraHelpers.postPanelAnimation(this, 10, activity);
    }

    /** Refreshes the menu buttons, the indicators and the layout after a panel change. */
    public void refreshButtons() {
        if (wbsButton != null) wbsButton.setSelected(isPanelOpen && openPanel != null && openPanel != leftPanel && openPanel != rightPanel && openPanel != settingsPage);
        updateColorTabs();
        applyMenuHiding();
    }

    public void refreshIndicators() {
        CameraHelpers.postSettingsUpdate(this, 17, activity);
        // the ISO, shutter and EV indicators of a manual exposure
        CameraHelpers.postSettingsUpdate(this, 20, activity);
        CameraHelpers.postSettingsUpdate(this, 28, activity);
    }

    public void refreshLayout() {
        if (screenRoot != null) screenRoot.requestLayout();
    }

    /** Screen lock mode: 0 unlocked, 1 locked until a double tap, 2 locked until a long press. */
    public static Integer lockMode = 0;

    /** Locks the screen: the touch blocker covers it and only the unlock gesture passes. */
    public void lockScreen(int mode) {
        if (activity == null) return;
        lockMode = mode;
        isBusy = true;
        activity.runOnUiThread(new UiUpdateTask(this, 6));
        CameraHelpers.postSettingsUpdate(this, 17, activity);
        CameraHelpers.postSettingsUpdate(this, 18, activity);
    }

    /** The unlock gesture on the touch blocker (GestureDispatcher kind 1). */
    public void applyLock() {
        if (activity == null) return;
        lockMode = 0;
        isBusy = false;
        activity.runOnUiThread(new UiUpdateTask(this, 1));
        CameraHelpers.postSettingsUpdate(this, 17, activity);
    }

    /** PanelAnimationTask 19: the pending state is applied once. */
    public void resetPending() {
        pendingState = false;
    }

    /**
     * TouchHandler's question on a press on the preview: whether it may become a tap (true) or
     * closes the open panels first (false). Not the lock flag isBusy: while that is set the touch
     * blocker covers the preview and takes every press, so the tap could never fire.
     */
    public boolean isBusy() {
        return !isPanelOpen;
    }

    /**
     * Focuses at a point of the screen: an AF region around it (and the AE region for tapMode 4)
     * on the sensor's active array, one AF trigger, then the repeating request again.
     */
    public void focusAtPoint(int mode, int x, int y) {
        View frame = previewView != null ? previewView : screenRoot;
        if (captureBuilder == null || activeArray == null || frame == null || frame.getWidth() == 0 || frame.getHeight() == 0) return;
        int sx = activeArray.left + Math.round((float) x / frame.getWidth() * activeArray.width());
        int sy = activeArray.top + Math.round((float) y / frame.getHeight() * activeArray.height());
        int half = Math.max(1, activeArray.width() / 20);
        int left = Math.max(activeArray.left, Math.min(sx - half, activeArray.right - 2 * half));
        int top = Math.max(activeArray.top, Math.min(sy - half, activeArray.bottom - 2 * half));
        MeteringRectangle[] region = {new MeteringRectangle(left, top, 2 * half, 2 * half, MeteringRectangle.METERING_WEIGHT_MAX)};
        captureBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, region);
        // The frame outline frames the AF region on the screen; the AF state colours it.
        float kx = (float) frame.getWidth() / activeArray.width(), ky = (float) frame.getHeight() / activeArray.height();
        frameOutline.setRect(new Rect(Math.round((left - activeArray.left) * kx), Math.round((top - activeArray.top) * ky),
                Math.round((left + 2 * half - activeArray.left) * kx), Math.round((top + 2 * half - activeArray.top) * ky)));
        frameOutline.setVisibility(View.VISIBLE);
        frameOutline.postInvalidate();
        if (mode == 4) captureBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, region);
        // The AF trigger sequence, tagged "touch" so that its results colour the outline by the AF
        // state: CameraActionTask's default case (any code outside 0..28).
        CameraHelpers.postControllerAction(this, 29, activity);
    }

    /** A confirmed tap on the free preview focuses at the tap point. */
    public void applyTapAction() {
        focusAtPoint(tapMode, lastTapX, lastTapY);
    }

    /** Called on every press on the preview; it counts as activity for the idle close. */
    public void prepareGesture() {
        lastTouchTime = System.currentTimeMillis();
    }

    public Timer screenOffTimer;

    /** Checks the idle time every 10 s while an idle close is set (screen_off minutes above 0). */
    public void startScreenOffTimer() {
        if (screenOffTimer != null) screenOffTimer.cancel();
        screenOffTimer = null;
        if (screenOffTimeoutMs <= 0) return;
        lastTouchTime = System.currentTimeMillis();
        screenOffTimer = new Timer();
        screenOffTimer.schedule(new ScreenOffTimerTask(1, this), 10000L, 10000L);
    }

    public void stopScreenOffTimer() {
        if (screenOffTimer != null) screenOffTimer.cancel();
        screenOffTimer = null;
    }

    /** The settings page that holds the steppers. */
    public View settingsPage;

    /** Every view id that SettingsClickListener action 0 handles (but R.id.video, the record button: action 5, bindRecording). */
    static final int[] SETTINGS_CLICK_IDS = {
        R.id.aberration, R.id.aberration_down, R.id.add_presetslist, R.id.ae_compensation,
        R.id.ae_compensation_right, R.id.ae_lock, R.id.ae_lock_down, R.id.anti_banding,
        R.id.exposure_ae_right, R.id.anti_banding_down, R.id.aperture, R.id.audio_info, R.id.audio_quality,
        R.id.audio_quality_down, R.id.audio_samplerate, R.id.audio_samplerate_down, R.id.audio_source_text,
        R.id.awb_lock, R.id.awb_lock_down, R.id.bitrate_hack, R.id.bitrate_hack_down, R.id.bitrate_type,
        R.id.bitrate_type_down, R.id.black_level_lock, R.id.black_level_lock_down, R.id.bluetooth,
        R.id.bluetooth_settings, R.id.bluetooth_title, R.id.bottom_menu_buttons_hide,
        R.id.bottom_menu_buttons_hide_down, R.id.brightness, R.id.brightness_down, R.id.bt_add_button,
        R.id.bt_cancel_button, R.id.bt_close_button, R.id.bt_reset_button, R.id.bt_save_button, R.id.camera,
        R.id.camera_exception_button, R.id.chunk_overlapping, R.id.chunk_overlapping_down,
        R.id.clear_settings, R.id.clipping_bugfix, R.id.close_folder, R.id.close_presetslist,
        R.id.close_the_app, R.id.privacy_policy_close, R.id.codec, R.id.codec_down, R.id.color_buttons_hide,
        R.id.color_buttons_hide_down, R.id.color_info, R.id.color_range, R.id.color_range_down,
        R.id.color_tab_curve, R.id.color_tab_custom_wb, R.id.color_tab_space, R.id.color_tab_wb,
        R.id.constant_fps, R.id.constant_fps_down, R.id.container, R.id.container_down, R.id.datetime_dir,
        R.id.datetime_dir_down, R.id.dc, R.id.dc_down, R.id.deblocking, R.id.deblocking_down,
        R.id.demo_block, R.id.demo_block_scroll, R.id.demo_button_close, R.id.demo_button_amazon,
        R.id.demo_button_google, R.id.demo_button_huawei, R.id.demo_button_rustore, R.id.demo_button_samsung,
        R.id.desqueeze, R.id.desqueeze_down, R.id.do_not_disturb_text, R.id.dof_adapter,
        R.id.dof_adapter_down, R.id.donate, R.id.download_lut, R.id.edge, R.id.edge_down, R.id.evbutton,
        R.id.evbutton_down, R.id.evzone, R.id.evzone_down, R.id.exp, R.id.exp_down, R.id.exp_type,
        R.id.exp_type_down, R.id.expo_peaking_highlights, R.id.expo_peaking_highlights_down,
        R.id.expo_peaking_shadows, R.id.expo_peaking_shadows_down, R.id.export_settings, R.id.exposure,
        R.id.exposure_down, R.id.exposure_right, R.id.file_chunk, R.id.file_chunk_down, R.id.flash,
        R.id.focus_auto, R.id.focus_manual, R.id.focus_touch, R.id.focus_zoom, R.id.focus_limit_settings,
        R.id.fp, R.id.fp_down, R.id.fp_strength, R.id.fp_strength_down, R.id.fps_size_apply,
        R.id.fps_size_button, R.id.fps_size_close, R.id.fps_size_close_left, R.id.fpt, R.id.fpt_down,
        R.id.gpu_size, R.id.gpu_size_down, R.id.gpu_tab_curve, R.id.gpu_tab_image, R.id.gpu_tab_nr,
        R.id.grid_proportions, R.id.grid_proportions_down, R.id.grid_type, R.id.grid_type_down,
        R.id.gyrodata, R.id.gyrodata_down, R.id.hdmi, R.id.hdmi_down, R.id.hdr, R.id.hdr10, R.id.hdr10_down,
        R.id.hdr10r, R.id.hdr10r_down, R.id.hdr_down, R.id.hg, R.id.hg_down, R.id.hg_type, R.id.hg_type_down,
        R.id.hide_navigation_bar, R.id.hide_navigation_bar_down, R.id.histogram, R.id.hot_pixels,
        R.id.hot_pixels_down, R.id.iframe_select, R.id.iframe_select_down, R.id.import_settings,
        R.id.indicators_hide, R.id.indicators_hide_down, R.id.infinity_mode, R.id.infinity_mode_down,
        R.id.iso_down, R.id.iso_up, R.id.kel, R.id.kel_down, R.id.kelzone, R.id.kelzone_down, R.id.language,
        R.id.language_down, R.id.left_menu_buttons_hide, R.id.left_menu_buttons_hide_down, R.id.level,
        R.id.level_down, R.id.levelmeter, R.id.levelmeter_down, R.id.levelmeter_type,
        R.id.levelmeter_type_down, R.id.lock, R.id.lock_dup, R.id.lock_ae, R.id.lut_saving_downloads,
        R.id.lut_saving_menu_from, R.id.lut_saving_menu_settings, R.id.lut_saving_menu_to,
        R.id.lut_saving_other_place, R.id.manual_wb_automatic, R.id.max_buffer_size,
        R.id.max_buffer_size_down, R.id.meta_desqueeze, R.id.meta_desqueeze_down, R.id.metalut,
        R.id.metalut_down, R.id.more_info, R.id.nr, R.id.nr_down, R.id.on_preview_size,
        R.id.on_preview_size_down, R.id.on_record_size, R.id.on_record_size_down, R.id.open_folder,
        R.id.orientation, R.id.orientation_down, R.id.permissions_ok, R.id.play_sounds,
        R.id.play_sounds_down, R.id.preset_delete, R.id.preset_saturation_type, R.id.preset_save,
        R.id.preset_undo, R.id.presets, R.id.preview_gpu, R.id.preview_gpu_down, R.id.preview_hdmi,
        R.id.preview_hdmi_down, R.id.preview_lut, R.id.preview_lut_down, R.id.privacy_policy_accept,
        R.id.profile, R.id.profile_down, R.id.real_fps, R.id.real_fps_down, R.id.recording_button_hide,
        R.id.recording_button_hide_down, R.id.resize_control_layer_left, R.id.resize_control_layer_left_down,
        R.id.resize_control_layer_right, R.id.resize_control_layer_right_down, R.id.right_menu_buttons_hide,
        R.id.right_menu_buttons_hide_down, R.id.save_focus_infinity, R.id.screen_mode, R.id.screen_mode_down,
        R.id.screen_off, R.id.screen_off_down, R.id.set_false_color, R.id.set_false_color2,
        R.id.set_saturation_control, R.id.set_skintone2_control, R.id.set_skintone_control, R.id.set_zebra,
        R.id.set_zebra2, R.id.set_screen_lut, R.id.set_screen_lut2, R.id.settings_menu_button, R.id.shading,
        R.id.shading_down, R.id.slow_down, R.id.slow_down_down, R.id.stabilization, R.id.stabilization_down,
        R.id.statistic, R.id.statistic_down, R.id.stop_rec_method, R.id.stop_rec_method_down,
        R.id.swap_channels, R.id.swap_channels_down, R.id.switch_exposure, R.id.switch_exposure2,
        R.id.tenbit, R.id.tenbit_down, R.id.testinfo_codec_profile, R.id.testinfo_codec_profile_down,
        R.id.testinfo_opcode_method, R.id.testinfo_opcode_method_down, R.id.testinfo_opcode_save,
        R.id.timecode, R.id.timecode_down, R.id.top_buttons_move, R.id.top_buttons_move_down,
        R.id.top_menu_buttons_hide, R.id.top_menu_buttons_hide_down, R.id.use_camera_keys,
        R.id.use_camera_keys_down, R.id.use_volume_keys, R.id.use_volume_keys_down, R.id.use_zoom_keys,
        R.id.use_zoom_keys_down, R.id.video_crop, R.id.video_crop_down, R.id.video_demo,
        R.id.video_desqueeze, R.id.video_desqueeze_down, R.id.video_info, R.id.video_scale,
        R.id.video_scale_down, R.id.wb_alert_button, R.id.wb_delete, R.id.wb_save, R.id.wb_undo, R.id.wbs,
        R.id.zoom_buttons_hide, R.id.zoom_buttons_hide_down, R.id.zoom_limit_settings, R.id.zoom_style,
        R.id.zoom_style_down
    };

    // ---- Info line and indicators (SettingsUpdateTask) ----

    /** The frame rate is converted: the camera runs at maxFrameRate and the file gets recordFps. */
    public boolean isOverlayEnabled() {
        return recordFps > 0 && recordFps < maxFrameRate;
    }

    public boolean isDigitalZoomActive() {
        return digitalZoom != null && digitalZoom > 1.0f;
    }

    public boolean isHdrActive() {
        return hdr != null && hdr.equals(1);
    }

    /** 10-bit needs a codec that carries it; AVC does not. */
    public boolean isTenBitSupported() {
        return codec != null && !codec.isEmpty() && !codec.equalsIgnoreCase("avc") && !codec.equalsIgnoreCase("vp8");
    }

    /** The size after the video crop (video_crop proportions), rounded to multiples of 4. */
    public static Size applyCrop(Size size) {
        int index = videoProportions != null && videoProportions > 0 && videoProportions < PROPORTIONS.length ? videoProportions : 0;
        if (index == 0) return size;
        float ratio = (float) PROPORTIONS[index][0] / PROPORTIONS[index][1];
        int width = size.getWidth();
        int height = size.getHeight();
        if ((float) width / height > ratio) {
            width = Math.round(height * ratio / 4.0f) * 4;
        } else {
            height = Math.round(width / ratio / 4.0f) * 4;
        }
        return new Size(width, height);
    }

    /** The size after the video scale, rounded to multiples of 4. */
    public static Size applyScale(Size size, float scale) {
        return new Size(Math.round(size.getWidth() * scale / 4.0f) * 4, Math.round(size.getHeight() * scale / 4.0f) * 4);
    }

    public TextView isoLabel;
    public TextView shutterLabel;
    public TextView evLabel;
    public TextView autoModeLabel;

    public void showIso() {
        setIndicator(isoLabel, "ISO " + iso);
    }

    public void hideIso() {
        setShown(isoLabel, false);
    }

    /** shutterValue is the exposure time in nanoseconds, shown as 1/x s. */
    public void showShutter() {
        setIndicator(shutterLabel, shutterValue >= 1000000000L ? shutterValue / 1000000000L + "s" : "1/" + Math.round(1.0e9 / shutterValue));
    }

    public void hideShutter() {
        setShown(shutterLabel, false);
    }

    public void showEv() {
        setIndicator(evLabel, "EV " + evValue);
    }

    public void hideEv() {
        setShown(evLabel, false);
    }

    public void enableAutoMode() {
        setIndicator(autoModeLabel, "A");
    }

    public void disableAutoMode() {
        setShown(autoModeLabel, false);
    }

    public static void setIndicator(TextView label, String text) {
        if (label == null) return;
        label.setText(text);
        label.setVisibility(View.VISIBLE);
    }

    /** Clears the info overlay's state; it redraws on its next frame. */
    public void resetOverlay() {
        if (overlay == null) return;
        overlay.active = false;
        overlay.dirty = true;
    }

    public void refreshOverlay() {
        refreshInfoOverlay(this);
    }

    public void refreshSettings() {
        // OverlayUpdateTask runs this on the background executor; the views change on the UI thread.
        if (activity != null) activity.runOnUiThread(this::showSettings);
    }

    /** SettingsUpdateTask 16: the settings panel goes away with the panel view. */
    public void hidePanel() {
        if (openPanel == panelView) {
            openPanel = null;
            isPanelOpen = false;
        }
    }

    public void updateOverlayVisibility(boolean shown) {
        if (overlay == null) return;
        overlay.setVisibility(shown ? View.VISIBLE : View.GONE);
        overlay.dirty = true;
    }

    /** SettingsUpdateTask 22: holds the exposure (AE lock) for the capture that follows. */
    public void prepareCapture() {
        if (captureBuilder != null) captureBuilder.set(CaptureRequest.CONTROL_AE_LOCK, true);
    }

    /** SettingsUpdateTask 23/24: the exposure runs free again unless the AE lock button holds it. */
    public void releaseCapture() {
        if (captureBuilder != null) captureBuilder.set(CaptureRequest.CONTROL_AE_LOCK, aeLocked);
    }

    /** SettingsUpdateTask 10: the panels take the sizes of the control layer settings again. */
    public static void updateCameraLayout(CameraController c) {
        if (c.screenRoot == null) return;
        c.applyLayout(false);
        c.applyMenuHiding();
    }

    /** SettingsUpdateTask 12: the side panels and indicators are laid out again. */
    public static void updateFocusLayout(CameraController c) {
        c.refreshLayout();
        c.refreshIndicators();
    }

    // ---- Colour panel tabs (the wbs button and the color_tab_* buttons) ----

    public void selectWbTab() {
        selectColorTab(0);
    }

    public void selectCustomWbTab() {
        selectColorTab(1);
    }

    public void selectColorSpaceTab() {
        selectColorTab(2);
    }

    public void selectColorCurveTab() {
        selectColorTab(3);
        updateColorTabs();
    }

    /** colorTab 0 white balance, 1 custom white balance, 2 colour space, 3 curve; saved per camera. */
    public void selectColorTab(int tab) {
        colorTab = tab;
        // The same tab under the name that preset_undo reads
        presetTab = tab;
        appStateHelper.saveColorTab();
    }

    /**
     * A tab is selected only while the colour panel is open on it, so that wbs reopens a closed
     * panel. The white balance pad (its presets store the pad's tintX/tintY) lies over the
     * preview only on the custom WB tab; otherwise a tap or swipe reaches TouchHandler.
     */
    public void updateColorTabs() {
        boolean open = isPanelOpen && openPanel != null && openPanel == controlsPanel;
        View[] tabs = {wbTab, customWbTab, colorSpaceTab, colorCurveTab};
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) tabs[i].setSelected(open && i == colorTab);
        }
        if (padView != null) padView.setVisibility(open && colorTab == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /** Shows the panel of the manual controls as the open panel, so the back key closes it. */
    public void showColorPanel() {
        if (controlsPanel == null) return;
        controlsPanel.setVisibility(View.VISIBLE);
        openPanel = controlsPanel;
        isPanelOpen = true;
    }

    // ---- Info dialogs (audio_info, video_info, color_info, more_info) ----

    /** Shows a summary of current values; it counts as the open dialog for the back key. */
    public void showInfoDialog(String title, String text) {
        if (activity == null) return;
        openDialog = new android.app.AlertDialog.Builder(activity).setTitle(title).setMessage(text)
                .setPositiveButton(android.R.string.ok, null).setOnCancelListener(new CancelHandler(this, 0))
                .setOnDismissListener(dialog -> closeDialog()).show();
        isDialogOpen = true;
    }

    public void showAudioInfo() {
        showInfoDialog("Audio", "Sample rate: " + audioSampleRate + " Hz\nBitrate: " + audioBitrate / 1000 + " kbps\nChannels swapped: " + yesNo(microSwap));
    }

    public void showVideoInfo() {
        showInfoDialog("Video", "Codec: " + codec.toUpperCase(Locale.ROOT) + "\nBit depth: " + bits + "\nBitrate mode: "
                + named(new String[]{"CQ", "VBR", "CBR"}, bitrateMode) + "\nI-frame interval: " + iFrame + " s\nContainer: " + containerFormat);
    }

    public static void showColorInfo(CameraController c) {
        c.showInfoDialog("Colour", "Colour range: " + ((c.codec.equalsIgnoreCase("avc") ? colorRangeAvc : colorRangeSetting) == 2 ? "Full" : "Limited")
                + "\nWhite balance: " + selectedKelvins + "K\nLUT in preview: " + named(new String[]{"Off", "On", "Preview only"}, previewLut));
    }

    public void showMoreInfo() {
        showInfoDialog("Device", "Model: " + android.os.Build.MODEL + "\nAndroid: " + android.os.Build.VERSION.RELEASE + "\nCamera: " + cameraId);
    }

    // ---- Further targets of SettingsClickListener (exposure, lens, white balance, presets, panels
    // of other areas), in their plainest working form over the members those areas have ----

    /** Exposure compensation one step up or down, within the camera's range; saved per camera. */
    public void changeAeCompensation(boolean up) {
        int next = savedTapValue + (up ? 1 : -1);
        if (aeCompRange != null) next = aeCompRange.clamp(next);
        savedTapValue = next;
        if (captureBuilder != null) {
            captureBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, savedTapValue);
            setRepeatingRequest(captureBuilder);
        }
        appStateHelper.saveExposureCompensation();
        evValue = savedTapValue;
        showEv();
        if (valueText != null) valueText.setText(formatAeValue(savedTapValue, aeValue));
    }

    /** Manual exposure time one third stop up or down, within the sensor's range; saved per camera (niexpo_, in µs). */
    public void changeExposure(boolean up) {
        long current = shutterValue > 0 ? shutterValue : 20000000L;
        long next = Math.round(current * (up ? 1.26 : 1 / 1.26));
        if (exposureRange != null) next = exposureRange.clamp(next);
        shutterValue = next;
        niExpo = (int) (next / 1000L);
        if (captureBuilder != null && exposureMode.equals(1)) {
            captureBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, next);
            setRepeatingRequest(captureBuilder);
        }
        showShutter();
        appStateHelper.saveExposureSettings();
    }

    /** ISO one stop up (TRUE) or down, within the sensor's range; saved per camera. */
    public static void changeIso(CameraController c, Boolean up) {
        int current = iso > 0 ? iso : 100;
        int next = up ? current * 2 : current / 2;
        if (c.isoRange != null) next = c.isoRange.clamp(next);
        iso = next;
        if (c.captureBuilder != null && exposureMode.equals(1)) {
            c.captureBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, next);
            c.setRepeatingRequest(c.captureBuilder);
        }
        c.appStateHelper.saveIso();
        c.showIso();
    }

    /**
     * Automatic (0) or manual (1) exposure; saved per camera (switch_exposure_). Manual starts from
     * the ISO and shutter the camera ran at (the last result, as the overlay shows it), else the saved ones.
     */
    public static void switchExposure(CameraController c) {
        exposureMode = exposureMode.equals(1) ? 0 : 1;
        switchExposure = exposureMode;
        if (exposureMode.equals(1) && c.resultSensitivity != null && c.resultExposureTime != null) {
            iso = c.resultSensitivity;
            shutterValue = c.resultExposureTime;
            niExpo = (int) (shutterValue / 1000L);
        }
        c.appStateHelper.saveExposureSettings();
        if (c.captureBuilder != null) {
            c.applyExposureMode(c.captureBuilder);
            c.setRepeatingRequest(c.captureBuilder);
        }
        CameraHelpers.postSettingsUpdate(c, 20, c.activity);
    }

    public static void onExposureRightClick(CameraController c) {
        c.changeExposure(true);
    }

    /** The next aperture of the lens; saved per camera. */
    public static void onApertureClick(CameraController c) {
        if (c.apertureValues == null || c.apertureValues.length == 0) return;
        aperture = stepSetting(c.apertureValues, aperture, true);
        if (c.captureBuilder != null) {
            c.captureBuilder.set(CaptureRequest.LENS_APERTURE, aperture);
            c.setRepeatingRequest(c.captureBuilder);
        }
        c.appStateHelper.saveFloat("aperture_" + cameraId, aperture);
    }

    /** Torch on or off; saved per camera, the flash button follows (PanelAnimationTask 22). */
    public static void onFlashClick(CameraController c) {
        flash = !flash;
        flashOn = flash;
        if (c.captureBuilder != null) {
            c.captureBuilder.set(CaptureRequest.FLASH_MODE, flash ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            c.setRepeatingRequest(c.captureBuilder);
        }
        c.appStateHelper.saveBoolean("flash_" + cameraId, flash);
        CameraHelpers.postPanelAnimation(c, 22, c.activity);
    }

    /**
     * The next camera of the device becomes the remembered one and is opened, with its own saved
     * settings (lens ratio, exposure, white balance ...) read back under its id.
     */
    public static void onCameraClick(CameraController c) {
        if (c.cameraManager == null) return;
        try {
            String[] ids = c.cameraManager.getCameraIdList();
            if (ids.length < 2) return;
            int index = java.util.Arrays.asList(ids).indexOf(cameraId);
            c.appStateHelper.saveString("camera", ids[(index + 1) % ids.length]);
            c.reloadSettings(false);
            c.restartCamera("onCameraClick", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The camera error button opens the camera again and hides itself. */
    public static void onCameraExceptionClick(CameraController c) {
        setShown(c.errorLabel, false);
        c.restartCamera("onCameraExceptionClick", false);
    }

    /** The lock button (lockState 1): exposure and white balance locked or free together. */
    public static void onLockClick(CameraController c) {
        c.lockActive = !c.lockActive;
        if (c.captureBuilder != null) {
            c.captureBuilder.set(CaptureRequest.CONTROL_AE_LOCK, c.lockActive);
            c.captureBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, c.lockActive);
            c.setRepeatingRequest(c.captureBuilder);
        }
        CameraHelpers.postPanelAnimation(c, 18, c.activity);
    }

    /** The AE lock button (aeLockState 1) toggles the AE lock (SettingsUpdateTask 4). */
    public static void onLockAeClick(CameraController c) {
        CameraHelpers.postSettingsUpdate(c, 4, c.activity);
    }

    /** Back to automatic white balance: the AWB option auto (OptionClickListener 4) is chosen, saved and sent. */
    public static void onManualWbAutomaticClick(CameraController c) {
        View auto = c.screenRoot.findViewWithTag("awb_" + CaptureRequest.CONTROL_AWB_MODE_AUTO);
        if (auto != null) auto.performClick();
    }

    /** The white balance alert is dismissed. */
    public static void onWbAlertClick(CameraController c) {
        setShown(c.screenRoot.findViewById(R.id.wb_alert_button), false);
    }

    /**
     * The current focus position becomes this camera's infinity value: limitValue, in the focus
     * counter's units as the focus limits, which infinity_value_text shows and its double tap resets.
     */
    public static void saveFocusInfinity(CameraController c) {
        limitValue = firstCounter;
        applyLimitValue(c);
        c.showMessage(0, "\u221E " + focusDistance);
    }

    /** Shows the focus limit bar of the limits panel as the open panel. */
    public static void openFocusLimitSettings(CameraController c) {
        if (c.limitsPanel == null) return;
        c.resetPanels(false, false, false, false);
        setShown(c.focusLimitBar, true);
        setShown(c.zoomLimitBar, false);
        c.limitsPanel.setVisibility(View.VISIBLE);
        c.openPanel = c.limitsPanel;
        c.isPanelOpen = true;
    }

    /** Selects the speed or gamma page of the mechanical zoom settings. */
    public void selectMechaZoomButton(int id) {
        adjustMechaZoom(id);
    }

    /** The zoom limit buttons show whether their limit is set. */
    public void updateZoomLimitViews() {
        if (zoomTopLimitButton != null) zoomTopLimitButton.setSelected(topLimit > 0);
        if (zoomBottomLimitButton != null) zoomBottomLimitButton.setSelected(bottomLimit > 0);
    }

    // Undo of the colour panel's tabs (preset_undo): the saved values back, views, then applied.

    public void restoreCurvePreset() {
        loadPreset();
    }

    public void updateCurveViews() {
        updatePresetViews();
    }

    public void applyCurvePreset() {
        applyPreset();
    }

    /** The colour space (gamut) saved for this camera. */
    public void restoreColorSpacePreset() {
        wbGamut = appStateHelper.getIntPref("wb_gamut_" + cameraId, wbGamut);
    }

    public void updateColorSpaceViews() {
        updateColorTabs();
    }

    public void applyColorSpacePreset() {
        applyColorSettings();
        setRepeatingRequest(captureBuilder);
    }

    /** The custom white balance (blue and green gains) saved for this camera. */
    public void restoreCustomWbPreset() {
        wbBlue = appStateHelper.getIntPref("wb_blue_" + cameraId, wbBlue);
        wbGreen = appStateHelper.getIntPref("wb_green_" + cameraId, wbGreen);
    }

    /** The blue and green wheels stand where ColorWheelListener puts them for these levels. */
    public void updateCustomWbControls(boolean show) {
        float blue = (wbBlue - 1000) * 0.70710677f, green = (wbGreen - 1000) * 0.70710677f;
        if (blueWheel != null) blueWheel.setProgress(ColorWheelListener.wheelPosition(green + blue));
        if (greenWheel != null) greenWheel.setProgress(ColorWheelListener.wheelPosition(blue - green));
        if (show) updateColorTabs();
    }

    /** The offset and saturation wheels take the restored values. */
    public void refreshCustomWbValues() {
        if (offsetWheel != null) offsetWheel.setProgress(wbOffset);
        if (saturationWheel != null) saturationWheel.setProgress(wbSaturation);
    }

    public void applyCustomWbPreset() {
        applyColorSettings();
        setRepeatingRequest(captureBuilder);
    }

    /** The selected white balance preset's tint values, without applying them yet. */
    public void restoreWbPreset() {
        String[] record = presetRecord(selectedWbPreset, wbNames, wbPresets);
        if (record == null) return;
        tintX = Math.round(field(record, 2, 1000.0f));
        tintY = Math.round(field(record, 3, 1000.0f));
    }

    public void updateWbPresetViews() {
        refreshWbPresetState();
    }

    public void updateWbLabels() {
        showSetting(R.id.kel, selectedKelvins + "K");
    }

    /** wb_undo: the white balance saved for this camera. */
    public void restoreSavedWb() {
        restoreCustomWbPreset();
        wbOffset = appStateHelper.getIntPref("wb_offset_" + cameraId, wbOffset);
    }

    public void applyWb(boolean auto) {
        applyWhiteBalance(auto);
        applyColorSettings();
        setRepeatingRequest(captureBuilder);
    }

    public static void refreshWbViews(CameraController c) {
        c.updateCustomWbControls(false);
        c.refreshCustomWbValues();
    }

    /** The undo button is offered while the values differ from the saved ones. */
    public void updateWbUndoButton() {
        View undo = screenRoot.findViewById(R.id.wb_undo);
        if (undo != null) undo.setEnabled(!wbBlue.equals(appStateHelper.getIntPref("wb_blue_" + cameraId, wbBlue))
                || !wbGreen.equals(appStateHelper.getIntPref("wb_green_" + cameraId, wbGreen)));
    }

    // Consent, demo and store pages.

    public static void acceptPrivacyPolicy(CameraController c) {
        c.appStateHelper.saveBoolean("privacy_policy_accepted", true);
        hideParentOf(c, R.id.privacy_policy_accept);
    }

    /** The privacy policy page shows until it has been accepted. */
    public static void showPrivacyPolicy(CameraController c) {
        View accept = c.screenRoot.findViewById(R.id.privacy_policy_accept);
        if (accept != null && !c.appStateHelper.getBooleanPref("privacy_policy_accepted", false)) ((View) accept.getParent()).setVisibility(View.VISIBLE);
    }

    /** The permissions page's OK asks for the camera and the microphone. */
    public static void onPermissionsOk(CameraController c) {
        hideParentOf(c, R.id.permissions_ok);
        c.requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO}, CAMERA_PERMISSION_REQUEST);
    }

    public void closeDemo() {
        setShown(screenRoot.findViewById(R.id.demo_block), false);
    }

    public static void onVideoDemoClick(CameraController c) {
        setShown(c.screenRoot.findViewById(R.id.demo_block), true);
    }

    /** Opens this app's page in the named store's app. */
    public static void openStorePage(CameraController c, String store) {
        String id = c.activity.getPackageName();
        String uri = "amazon".equals(store) ? "amzn://apps/android?p=" + id
                : "huawei".equals(store) ? "appmarket://details?id=" + id
                : "samsung".equals(store) ? "samsungapps://ProductDetail/" + id
                : "google".equals(store) ? "market://details?id=" + id
                : "rustore://apps.rustore.ru/app/" + id;
        try {
            c.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri)));
        } catch (android.content.ActivityNotFoundException e) {
            c.showMessage(0, store);
        }
    }

    public static void hideParentOf(CameraController c, int id) {
        View view = c.screenRoot.findViewById(id);
        if (view != null && view.getParent() instanceof View) ((View) view.getParent()).setVisibility(View.GONE);
    }

    /** The screen effect of the selected overlay button other than zebra (GlPrograms.EFFECT_*). */
    public int screenEffect;

    /**
     * The zebra, false colour, skin tone and saturation buttons: the clicked one is marked as the
     * overlay section being set (a second click clears it) and its effect goes to the renderer;
     * zebra is the zebraMode assist display, shown (1) or not (0).
     */
    public static void openOverlaySettings(CameraController c, int id) {
        int selected = 0;
        for (int button : new int[]{R.id.set_false_color, R.id.set_false_color2, R.id.set_saturation_control, R.id.set_skintone2_control,
                R.id.set_skintone_control, R.id.set_zebra, R.id.set_zebra2}) {
            View view = c.screenRoot.findViewById(button);
            if (view != null) view.setSelected(button == id && !view.isSelected());
            if (view != null && view.isSelected()) selected = button;
        }
        zebraMode = selected == R.id.set_zebra || selected == R.id.set_zebra2 ? 1 : 0;
        c.screenEffect = selected == R.id.set_false_color || selected == R.id.set_false_color2 ? GlPrograms.EFFECT_FALSE_COLOR
                : selected == R.id.set_skintone_control ? GlPrograms.EFFECT_SKINTONE : selected == R.id.set_skintone2_control ? GlPrograms.EFFECT_SKINTONE2
                : selected == R.id.set_saturation_control ? GlPrograms.EFFECT_SATURATION : GlPrograms.EFFECT_NONE;
        c.restoreZebra();
        refreshInfoOverlay(c);
    }

    // Lists of the controls area: profiles, audio sources, do-not-disturb.

    public void closePresetsList() {
        setShown(profilePanel, false);
        profilePanelVisible = false;
    }

    public static void selectAudioSource(CameraController c) {
        if (c.audioSourceGroup != null) setShown(c.audioSourceGroup, c.audioSourceGroup.getVisibility() != View.VISIBLE);
    }

    public static void onDoNotDisturbClick(CameraController c) {
        if (c.dndOptions != null) setShown(c.dndOptions, c.dndOptions.getVisibility() != View.VISIBLE);
    }

    /** A "from" LUT picker's choice (SettingsClickListener 6 and default): saved and shown as applyLut does. */
    public static void loadLutPreset(CameraController c, String key, TextView label) {
        applyLut(c, key, label);
    }

    /** The test page's opcode method is kept for the next DNG (testinfo_opcode_save). */
    public static void saveTestOpcode(CameraController c) {
        c.appStateHelper.saveInt("testinfo_opcode_method", testOpcodeMethod);
        c.showMessage(0, "Opcode " + testOpcodeMethod);
    }

    /** Long press on the manual focus button: the focus limits. */
    public static void onFocusManualLongClick(CameraController c) {
        openFocusLimitSettings(c);
    }

    /** Long press on the focus-by-zoom button: the limits panel with the zoom bar (and the focus bar). */
    public static void openFocusZoom(CameraController c, boolean withFocus) {
        openFocusLimitSettings(c);
        setShown(c.zoomLimitBar, true);
        setShown(c.focusLimitBar, withFocus);
    }

    public static void onScreenLutLongClick(CameraController c) {
        openScreenLutSettings(c);
    }

    /** The optional modes are the entries of the mode picker. */
    public int optionalModeCount() {
        return modePicker == null || modePicker.values == null ? 0 : modePicker.values.length;
    }

    /** CameraUiRunnable 17: the manual (ni) values go into the request. */
    public void applyNiSetting() {
        applyManualSettings();
    }

    /** A focal length choice waits for the next layout (DeferredAction 1). */
    public boolean focalLengthPending;

    /** DeferredAction: the focal length choice is reset before the layout is refreshed. */
    public void resetState() {
        focalLengthPending = false;
        refreshLayout();
    }

    /** A named on/off choice of the screen, kept in the settings store. */
    public void setFlag(String name, boolean value) {
        appStateHelper.saveBoolean(name, value);
    }

    // ---- Double-tap resets, hold buttons and limit buttons of the controls (GestureDispatcher
    // kind 2), over the controls' values ----

    /** The default of a GPU, image or NR preset value (the built-in "Default" records). */
    public static float getPresetValue(int buttonId) {
        switch (buttonId) {
            case R.id.gpu_preset_button_blue:
            case R.id.gpu_preset_button_contrast:
            case R.id.gpu_preset_button_gamma:
            case R.id.gpu_preset_button_green:
            case R.id.gpu_preset_button_height:
            case R.id.gpu_preset_button_red:
            case R.id.image_preset_button_blue:
            case R.id.image_preset_button_contrast:
            case R.id.image_preset_button_green:
            case R.id.image_preset_button_red:
            case R.id.image_preset_button_saturation:
                return 1.0f;
            case R.id.gpu_preset_button_brightness:
            case R.id.gpu_preset_button_center:
                return 0.5f;
            default:
                return 0.0f;
        }
    }

    /** Double tap on a curve value's button: that value back to the "Default" curve's, applied. */
    public static void onPresetSelected(CameraController c, int buttonId) {
        switch (buttonId) {
            case R.id.preset_button_black: presetBlack = 0.0f; c.updatePresetBlack(true); break;
            case R.id.preset_button_blue: presetBlue = 1.0f; c.updatePresetBlue(true); break;
            case R.id.preset_button_brightness: presetBrightness = 0.5f; c.updatePresetBrightness(true); break;
            case R.id.preset_button_center: presetCenter = 0.5f; c.updatePresetCenter(true); break;
            case R.id.preset_button_contrast: presetContrast = 1.0f; c.updatePresetContrast(true); break;
            case R.id.preset_button_gamma: presetGamma = 1.0f; c.updatePresetGamma(true); break;
            case R.id.preset_button_green: presetGreen = 1.0f; c.updatePresetGreen(true); break;
            case R.id.preset_button_height: presetHeight = 1.0f; c.updatePresetHeight(true); break;
            case R.id.preset_button_highlights: presetHighlights = 0.0f; c.updatePresetHighlights(true); break;
            case R.id.preset_button_middles: presetMiddles = 0.0f; c.updatePresetMiddles(true); break;
            case R.id.preset_button_red: presetRed = 1.0f; c.updatePresetRed(true); break;
            case R.id.preset_button_shadows: presetShadows = 0.0f; c.updatePresetShadows(true); break;
            case R.id.preset_button_level: presetLevel = 0; c.updatePresetLevel(true); break;
            case R.id.preset_button_stops: presetStops = 0; c.updatePresetStops(true); break;
            case R.id.preset_button_toplimit: presetTopLimit = 0; c.updatePresetTopLimit(true); break;
            case R.id.preset_button_bottomlimit: presetBottomLimit = 0; c.updatePresetBottomLimit(true); break;
            case R.id.preset_button_width: presetWidth = 0; c.updatePresetWidth(true); break;
            case R.id.button_dot_density: dotDensity = 0; c.updateDotDensity(true); break;
            default: c.applyPreset(); break;
        }
        c.showPresetWheels();
    }

    public void applyGpuContrast() {
        refreshGpuSettings(this);
    }

    /** Green back to center, blue moved by the same amount and kept in 0..2000: {blue, green}. */
    public static int[] balanceLevels(Integer blue, Integer green, int center) {
        int shift = center - green;
        int newBlue = blue + shift;
        if (newBlue < 0) shift -= newBlue;
        else if (newBlue > 2000) shift -= newBlue - 2000;
        return new int[]{blue + shift, green + shift};
    }

    /** Exposure compensation steps shown in EV, with steps per EV from the camera. */
    public static String formatAeValue(int value, int stepsPerEv) {
        return stepsPerEv <= 0 ? String.valueOf(value) : String.format(Locale.ROOT, "%+.1f", (float) value / stepsPerEv);
    }

    /** Before white balance levels change: the gains only act with AWB off. */
    public void prepareSettings() {
        if (captureBuilder != null) captureBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_OFF);
    }

    /** Before a tap focus: the regions of the last one are cleared. */
    public void prepareTap() {
        resetFocusRegions(this);
    }

    /** Held white balance button: the blue and green gains while held, automatic after. */
    public static void setManualWb(CameraController c, boolean held) {
        if (c.captureBuilder == null) return;
        if (held) {
            float blue = wbBlue / 1000.0f;
            float green = wbGreen / 1000.0f;
            c.captureBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_OFF);
            c.captureBuilder.set(CaptureRequest.COLOR_CORRECTION_GAINS, new android.hardware.camera2.params.RggbChannelVector(1.0f, green, green, blue));
        } else {
            c.applyColorSettings();
        }
        c.setRepeatingRequest(c.captureBuilder);
    }

    /** Held exposure button: the manual exposure time and ISO while held, automatic after. */
    public static void setManualExposure(CameraController c, boolean held) {
        if (c.captureBuilder == null) return;
        c.captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, held ? CaptureRequest.CONTROL_AE_MODE_OFF : CaptureRequest.CONTROL_AE_MODE_ON);
        if (held && shutterValue > 0) c.captureBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, shutterValue);
        if (held && iso > 0) c.captureBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, iso);
        c.setRepeatingRequest(c.captureBuilder);
    }

    /**
     * What a long press on a focus limit button will do: 0 nothing (the lens is at the free end),
     * 1 set the limit at the lens position, 2 clear it. Top is firstCounterMax, bottom
     * firstCounterMin; -1 is no limit.
     */
    public static int getFocusLimit(CameraController c, int buttonId) {
        return limitStatus(buttonId == R.id.focus_top_limit ? firstCounterMax : firstCounterMin, firstCounter, buttonId == R.id.focus_top_limit);
    }

    public static int getZoomLimit(CameraController c, int buttonId) {
        return limitStatus(buttonId == R.id.zoom_top_limit ? secondCounterMax : secondCounterMin, secondCounter, buttonId == R.id.zoom_top_limit);
    }

    public static int limitStatus(long limit, long position, boolean top) {
        if (limit >= 0) return 2;
        return position == (top ? counterLimit : 0) ? 0 : 1;
    }

    public static void setFocusLimit(CameraController c, int buttonId) {
        boolean top = buttonId == R.id.focus_top_limit;
        int status = getFocusLimit(c, buttonId);
        if (status == 0) return;
        long value = status == 1 ? firstCounter : -1L;
        if (top) firstCounterMax = value;
        else firstCounterMin = value;
        updateFocusLimit(c, buttonId);
        c.appStateHelper.saveFocusLimits();
    }

    public static void setZoomLimit(CameraController c, int buttonId) {
        boolean top = buttonId == R.id.zoom_top_limit;
        int status = getZoomLimit(c, buttonId);
        if (status == 0) return;
        long value = status == 1 ? secondCounter : -1L;
        if (top) secondCounterMax = value;
        else secondCounterMin = value;
        updateZoomLimit(c, buttonId);
        c.appStateHelper.saveMaxZoomLimits();
    }

    /** A tap on a focus limit button starts the pull toward it, or stops a running pull. */
    public void toggleFocusLimit(int buttonId) {
        if (firstCounterTask != null) {
            stopFirstCounter();
            firstCounterTask = null;
        } else {
            startFocusTowards(buttonId);
        }
    }

    public void toggleZoomLimit(int buttonId) {
        if (secondCounterTask != null) {
            stopSecondCounter();
            secondCounterTask = null;
        } else {
            startZoomTowards(buttonId);
        }
    }

    /** The focus-zoom start button: a pull toward the top focus limit, or stop. */
    public void toggleFocusZoom() {
        toggleFocusLimit(R.id.focus_top_limit);
        if (focusZoomStartButton != null) focusZoomStartButton.setSelected(firstCounterTask != null);
    }

    /** A tap on the LUT alert dismisses it. */
    public static void toggleLutAlert(CameraController c) {
        View alert = c.screenRoot.findViewById(R.id.preview_lut_allert);
        if (alert != null) setShown(alert, alert.getVisibility() != View.VISIBLE);
    }

    /** The mechanical zoom wheels take the reset speed and gamma; their listener shows and saves them. */
    public void updateMechaZoom() {
        resetWheel(R.id.mechazoom_speed, zoomSpeed);
        resetWheel(R.id.mechazoom_gamma, zoomGamma * 10);
    }

    public void updateMechaFocus() {
        resetWheel(R.id.mechafocus_speed, focusSpeed);
        resetWheel(R.id.mechafocus_gamma, focusGamma * 10);
    }

    public void resetWheel(int id, int value) {
        WheelView wheel = screenRoot.findViewById(id);
        if (wheel == null) return;
        wheel.setProgress(value);
        if (wheel.listener != null) wheel.listener.onScrollingFinished(wheel);
    }

    /** A tap on the speed or gamma button shows that wheel of the mechanical zoom. */
    public void adjustMechaZoom(int buttonId) {
        selectMechaPage(buttonId, R.id.mechazoom_button_speed, R.id.mechazoom_speed, R.id.mechazoom_button_gamma, R.id.mechazoom_gamma);
    }

    public void adjustMechaFocus(int buttonId) {
        selectMechaPage(buttonId, R.id.mechafocus_button_speed, R.id.mechafocus_speed, R.id.mechafocus_button_gamma, R.id.mechafocus_gamma);
    }

    public void selectMechaPage(int buttonId, int speedButton, int speedWheel, int gammaButton, int gammaWheel) {
        boolean speed = buttonId == speedButton;
        View view = screenRoot.findViewById(speedButton);
        if (view != null) view.setSelected(speed);
        view = screenRoot.findViewById(gammaButton);
        if (view != null) view.setSelected(!speed);
        setShown(screenRoot.findViewById(speedWheel), speed);
        setShown(screenRoot.findViewById(gammaWheel), !speed);
    }

    // ---- Request and state glue of the screen's tasks ----

    /**
     * Applies the screen state after a panel, preset or broadcast change (also on every tick of
     * the refresh timer): pending is kept for the next tick; the buttons and the info overlay
     * follow the state.
     */
    public void applyState(boolean pending) {
        pendingState = pending;
        refreshButtons();
        if (overlay != null) overlay.dirty = true;
    }

    /** A broadcast (CameraBroadcastReceiver) changed the device state: the screen state follows. */
    public void applyContextState(Context changed) {
        applyState(changed != null);
    }

    /** PanelAnimationTask 26: the shutter button takes the next press again. */
    public static void notifyShutterReleased(CameraController c) {
        if (c.shutterButton == null) return;
        c.shutterButton.setPressed(false);
        c.shutterButton.setEnabled(true);
    }

    /** The preview takes the current request; restart rebuilds the session around it. */
    public void updatePreview(boolean restart) {
        if (restart) restartPreview("updatePreview", this, false);
        else setRepeatingRequest(captureBuilder);
    }

    /** The manual exposure, white balance and focus values go into the request. */
    public void applyManualSettings() {
        if (captureBuilder != null) captureBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, savedTapValue);
        if (captureBuilder != null && exposureMode.equals(1) && shutterValue > 0) captureBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, shutterValue);
        applyColorSettings();
        applyFocusSettings();
    }

    /** The automatic modes go back into the request. */
    public void applyAutoSettings() {
        applyColorSettings();
        applyAutoFocus();
    }

    /** CameraUiRunnable 1: the video settings go into the request and the preview takes them. */
    public void refreshCaptureSettings() {
        applyVideoSettings();
        setRepeatingRequest(captureBuilder);
    }

    /** ModeTask: after a focus or zoom counter step the preview takes the new values. */
    public static void resetPreview(CameraController c) {
        c.setRepeatingRequest(c.captureBuilder);
    }

    /** ModeTask 1: the counter ended; the focus mode goes back into the request. */
    public static void applyMode(CameraController c) {
        c.applyFocusType();
    }

    public static String formatTimer(int seconds, String format) {
        return format == null || format.isEmpty() ? String.valueOf(seconds) : String.format(Locale.ROOT, format, seconds);
    }

    /**
     * What a double tap on the preview does (GestureDispatcher kind 0): 0 focuses and meters at the
     * point, 1 only marks it and restarts the preview, 2 focuses while busy and marks while idle.
     * The focus mode sets it (applyInputMode). PanelAnimationTask 18 shows the lock button in these
     * modes (1 with its hint).
     */
    public static Integer doubleTapMode = 0;

    /**
     * The preview's touches follow the focus mode: touch focus (as applyFocusSettings, also before
     * a mode was chosen) takes a single tap (input mode "touch"); auto, manual and range focus take
     * gestures, where a double tap focuses in auto focus (double tap mode 0), only marks the point
     * in manual focus (1), and does either by the busy state in range focus (2).
     */
    public void applyInputMode() {
        boolean range = rangeFocusEnabled.equals(1);
        boolean gestures = range || "auto".equalsIgnoreCase(focusMode) || "manual".equalsIgnoreCase(focusMode);
        inputMode = gestures ? InputModeStrings.gestureMode : "touch";
        doubleTapMode = range ? 2 : "manual".equalsIgnoreCase(focusMode) ? 1 : 0;
    }

    /**
     * A second double tap cancels the first: the tap marker and outline go, the regions of the
     * tap are cleared and the focus mode's own AF mode comes back (continuous in "auto").
     */
    public void cancelDoubleTap() {
        doubleTapActive = false;
        if (previewView != null) {
            previewView.markerVisible = false;
            previewView.postInvalidate();
        }
        if (frameOutline != null) {
            frameOutline.setRect(new Rect());
            frameOutline.postInvalidate();
        }
        if (captureBuilder == null) return;
        prepareTap();
        captureBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, meteringMode == 1 ? meteringRegions : null);
        applyFocusSettings();
        setRepeatingRequest(captureBuilder);
    }

    // ---- First layout (LayoutReadyListener) ----

    /** Widths of the side panels follow the control layer settings (0 to 10 steps of 20 dp). */
    public void applyLayout(boolean first) {
        float density = screenRoot.getResources().getDisplayMetrics().density;
        if (leftPanel != null) leftPanel.getLayoutParams().width = Math.round((300 + 20 * controlLayerLeft) * density);
        if (rightPanel != null) rightPanel.getLayoutParams().width = Math.round((200 + 20 * controlLayerRight) * density);
        if (!first) screenRoot.requestLayout();
    }

    public void updateViews() {
        showSettings();
    }

    public void updateSettings() {
        applyMenuHiding();
        applyGrid();
    }

    public void updateIndicators() {
        refreshIndicators();
    }

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Orientation button double tap: keeps the orientation the screen has now. */
    public static void setOrientationLock(CameraController c, boolean lock) {
        if (c.activity == null) return;
        int rotation = c.activity.getWindowManager().getDefaultDisplay().getRotation();
        // Rotations 180 and 270 are the reversed landscape (2), the others the plain one (0).
        orientationValue = lock ? (rotation == android.view.Surface.ROTATION_180 || rotation == android.view.Surface.ROTATION_270 ? 2 : 0) : 10;
        c.appStateHelper.saveInt("orientation", orientationValue);
        c.applyOrientation();
        c.showSettings();
    }

    /** After the orientation button's long press set orientationValue: applies it. */
    public void resetControls() {
        applyOrientation();
    }

    public void refreshStatus() {
        showSettings();
    }

    public void flushPending() {
        lastTouchTime = System.currentTimeMillis();
    }

    public void finishGesture() {
        doubleTapActive = false;
    }

    /** Finds and wires the views of this part of the screen. */
    public void bindScreen(View root) {
        screenRoot = root;
        leftPanel = root.findViewById(R.id.screen_left_panel);
        rightPanel = root.findViewById(R.id.screen_right_panel);
        menuPanel = root.findViewById(R.id.screen_menu_panel);
        bottomPanel = root.findViewById(R.id.screen_bottom_panel);
        settingsPage = root.findViewById(R.id.screen_settings_page);
        panelView = leftPanel;
        isoLabel = root.findViewById(R.id.screen_iso);
        shutterLabel = root.findViewById(R.id.screen_shutter);
        evLabel = root.findViewById(R.id.screen_ev);
        autoModeLabel = root.findViewById(R.id.screen_auto);
        infoBar = root.findViewById(R.id.screen_info_bar);
        previewView = root.findViewById(R.id.screen_tap_marker);
        touchBlocker = root.findViewById(R.id.screen_touch_blocker);
        View mechaZoom = root.findViewById(R.id.mechazoom_speed);
        if (mechaZoom != null) mechaZoomPanel = new MechaZoomPanel(mechaZoom);
        lockIndicator = root.findViewById(R.id.screen_lock_indicator);
        zoomButtonsHideText = root.findViewById(R.id.zoom_buttons_hide);
        containerLabel = root.findViewById(R.id.container);
        aeLockView = root.findViewById(R.id.lock_ae);
        onOffLabel = root.findViewById(R.id.screen_infinity_label);
        menuButton = root.findViewById(R.id.settings_menu_button);
        audioLevelBar = root.findViewById(R.id.audio_level);
        lutBrightnessBar = root.findViewById(R.id.lut_saving_brightness_level);
        menuFooter = root.findViewById(R.id.screen_menu_footer);
        // Buttons of the colour and zoom limit panels that SettingsClickListener selects.
        wbsButton = root.findViewById(R.id.wbs);
        zoomLimitButton = root.findViewById(R.id.zoom_limit_settings);
        wbTab = root.findViewById(R.id.color_tab_wb);
        customWbTab = root.findViewById(R.id.color_tab_custom_wb);
        colorSpaceTab = root.findViewById(R.id.color_tab_space);
        colorCurveTab = root.findViewById(R.id.color_tab_curve);
        modeIcon = root.findViewById(R.id.screen_mode_icon);
        // The zoom style's setting shows its name and icon (PanelAnimationTask 24/25).
        zoomLabel = zoomIcon = root.findViewById(R.id.zoom_style);
        animDuration = 200L;
        tapSlop = Math.round(10 * root.getResources().getDisplayMetrics().density);
        applyInputMode();
        root.setOnTouchListener(new TouchHandler(this, root));
        touchBlocker.setOnTouchListener(new GestureTouchListener(this, touchBlocker));
        root.findViewById(R.id.screen_info_button).setOnClickListener(v -> toggleRightPanel(false));
        lockIndicator.setOnClickListener(v -> lockScreen(1));
        lockIndicator.setOnLongClickListener(v -> {
            lockScreen(2);
            return true;
        });
        // The option lists' labels (built with the controls) are the ids that open and close their lists.
        dndLabel.setId(R.id.do_not_disturb_text);
        audioAnchor.setId(R.id.audio_source_text);
        SettingsClickListener settingsClick = new SettingsClickListener(this, 0);
        for (int id : SETTINGS_CLICK_IDS) {
            View view = root.findViewById(id);
            if (view != null) view.setOnClickListener(settingsClick);
        }
        showPrivacyPolicy(this);
        root.findViewById(R.id.orientation_button).setOnTouchListener(new ControlTouchListener(this));
        // The level resets (double tap) and the LUT alert (tap) go through GestureDispatcher's control kind.
        ControlTouchListener resetTouch = new ControlTouchListener(this);
        for (int id : new int[]{R.id.audio_level_reset, R.id.lut_saving_brightness_level_reset, R.id.preview_lut_allert}) {
            root.findViewById(id).setOnTouchListener(resetTouch);
        }
        ControlLongClickListener longClick = new ControlLongClickListener(this);
        for (int id : new int[]{R.id.focus_manual, R.id.focus_zoom, R.id.iso_up, R.id.iso_down, R.id.set_screen_lut, R.id.set_screen_lut2, R.id.video}) {
            View view = root.findViewById(id);
            if (view != null) view.setOnLongClickListener(longClick);
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, root));
        CheckedChangeListener infoSwitches = new CheckedChangeListener(this, 0);
        int[] infoIds = {R.id.allinfo_akbps, R.id.allinfo_alevel, R.id.allinfo_asource, R.id.allinfo_aswap, R.id.allinfo_bitdepth, R.id.allinfo_codec,
                R.id.allinfo_curve, R.id.allinfo_fps, R.id.allinfo_gpu_curve, R.id.allinfo_mbps, R.id.allinfo_resolution, R.id.allinfo_wb};
        String[] infoKeys = {"show_info_akbps", "show_info_alevel", "show_info_asource", "show_info_aswap", "show_info_bitdepth", "show_info_codec",
                "show_info_curve", "show_info_fps", "show_info_gpu_curve", "show_info_mbps", "show_info_resolution", "show_info_wb"};
        loadInfoSwitches();
        for (int i = 0; i < infoIds.length; i++) {
            CompoundButton box = root.findViewById(infoIds[i]);
            box.setChecked(appStateHelper.getIntPref(infoKeys[i], 0) == 1);
            box.setOnCheckedChangeListener(infoSwitches);
        }
        showSettings();
        applyMenuHiding();
        applyGrid();
        applyHistogram();
        restorePeaking();
        applyLevelMeter();
        applyOrientation();
        refreshIndicators();
        CameraHelpers.postPanelAnimation(this, 27, activity);
        CameraHelpers.postPanelAnimation(this, 28, activity);
        startScreenOffTimer();
    }

    /** Reads the allinfo_* switches' show_info_* values into the flags that the info line reads. */
    public void loadInfoSwitches() {
        CallbackWrapper s = appStateHelper;
        showInfoAudioKbps = s.getIntPref("show_info_akbps", 0);
        showInfoAudioLevel = s.getIntPref("show_info_alevel", 0);
        showInfoAudioSource = s.getIntPref("show_info_asource", 0);
        showInfoAudioSwap = s.getIntPref("show_info_aswap", 0);
        showInfoBitDepth = s.getIntPref("show_info_bitdepth", 0);
        showInfoCodec = s.getIntPref("show_info_codec", 0);
        showInfoCurve = s.getIntPref("show_info_curve", 0);
        showInfoFps = s.getIntPref("show_info_fps", 0);
        showInfoGpuCurve = s.getIntPref("show_info_gpu_curve", 0);
        showInfoMbps = s.getIntPref("show_info_mbps", 0);
        showInfoResolution = s.getIntPref("show_info_resolution", 0);
        showInfoWhiteBalance = s.getIntPref("show_info_wb", 0);
    }

    // ---- Controls: exposure/ISO, white balance, focus/zoom, presets, profiles, LUTs ----
    // One member per thing; callers of the other names point here: image*/gpu*/nr*/sharpen* values
    // (not *Preset*), *Bar wheels (not *SeekBar), imageDesaturate, image/nr/gpu/wb Prefs, Presets,
    // Ids, Count (not *PresetPrefs, custom*, *PresetIds, builtIn*), selected*Preset (not *PresetId),
    // firstSpinnerValues/autoValue, gpuPresetList, modeList/modeValue, accessLevel, microValue,
    // monitorValue, zoomButtonBar, iso, dotDensity, profilePrefs (profile index), exposureNs (zoom
    // position); the request is the camera part's captureBuilder sent with setRepeatingRequest.
    public static Integer aberration = 0;
    public static int accessLevel;
    public Integer activeTab = 0;
    public static boolean addDatetimeDir;
    public static float altRangeValue = 10.0f;
    public static float aperture;
    public static float apertureF = 1.0f;
    public View audioAnchor;
    public static int audioBitrate;
    public Dialog audioDialog;
    public TextView audioLevelText;
    public AudioManager audioManager;
    public static int audioSampleRate;
    public ScrollView audioScroll;
    public static Integer audioSource = 0;
    public static int audioSourceCount;
    public ViewGroup audioSourceGroup;
    /** The permissions an audio source needs (OptionClickListener 1 asks for them). */
    public static String[] audioSourceLabels = {android.Manifest.permission.RECORD_AUDIO};
    public static int audioState;
    public static Integer autoValue = 0;
    public View awbLockExtra;
    public float baseValue = 10.0f;
    public static int bitrateMode = 1;
    public static int bits;
    public WheelView blueWheel;
    public static Integer bottomLimit = 0;
    public TextView brightnessText;
    public static Integer cameraOption = 0;
    public static int clippingBugfix;
    public static int codecProfile;
    public static Integer colorOffset = 1000;
    public static int colorRangeAvc;
    /** The colour range setting of the other codecs ("color_range", the job's mColorRange); colorRange is the encoder's. */
    public static int colorRangeSetting;
    public static int colorWheelX;
    public static int colorWheelY;
    public static int constantFpsModeType;
    public View container;
    public View contentView;
    public static int controlLayerLeft;
    public static int controlLayerRight;
    public static Integer controlMode = 0;
    public boolean controlsLocked;
    public static long counterLimit = 1000L;
    public Dialog curveDialog;
    public boolean customExposure;
    public boolean customIso;
    public static Integer dcValue = 0;
    public static int deblocking;
    public static Long defaultExposureLimit = 1000L;
    public static float desqueeze;
    public DialOverlayView dialOverlay;
    public float distance;
    public String distanceLabel = "";
    public TextView dndLabel;
    public ViewGroup dndOptions;
    public static int doNotDisturbMode;
    public static boolean dofAdapter;
    public static int dotDensity;
    public static Integer edgeMode = 0;
    public ExposureController exposureController;
    public boolean exposureLocked;
    public static long exposureNs;
    public static long exposureRangeMax = -1L;
    public static long exposureRangeMin = -1L;
    public static String exposureSteps = "";
    public static Integer exposureType = 0;
    public static long firstCounter;
    public static long firstCounterMax = -1L;
    public static long firstCounterMin = -1L;
    public long firstCounterStep = 1L;
    public CounterTimerTask firstCounterTask;
    public Timer firstCounterTimer = new Timer();
    public ArrayList<Integer> firstSpinnerValues = new ArrayList<>();
    public boolean fixedZoom;
    public static boolean flash;
    public View focusBottomLimitButton;
    public static int focusGamma;
    public TextView focusGammaLabel;
    public TextView focusGammaValue;
    public static int focusSpeed;
    public TextView focusSpeedLabel;
    public TextView focusSpeedValue;
    public View focusTopLimitButton;
    public float focusValue;
    public View focusZoomStartButton;
    public static float freezeValue;
    public Boolean fullText = false;
    public static Boolean globalFlag = false;
    public static Float gpuBlack = 0.0f;
    public WheelView gpuBlackBar;
    public View gpuBlackButton;
    public static Float gpuBlue = 0.0f;
    public WheelView gpuBlueBar;
    public View gpuBlueButton;
    public static Float gpuBrightness = 0.0f;
    public WheelView gpuBrightnessBar;
    public View gpuBrightnessButton;
    public static Float gpuCenter = 0.0f;
    public WheelView gpuCenterBar;
    public View gpuCenterButton;
    public static Float gpuContrast = 1.0f;
    public WheelView gpuContrastBar;
    public View gpuContrastButton;
    public ArrayList<String> gpuCount = new ArrayList<>();
    public static Float gpuGamma = 1.0f;
    public WheelView gpuGammaBar;
    public View gpuGammaButton;
    public static Float gpuGreen = 0.0f;
    public WheelView gpuGreenBar;
    public View gpuGreenButton;
    public static Float gpuHeight = 0.0f;
    public WheelView gpuHeightBar;
    public View gpuHeightButton;
    public static Float gpuHighlights = 0.0f;
    public WheelView gpuHighlightsBar;
    public View gpuHighlightsButton;
    public ArrayList<Integer> gpuIds = new ArrayList<>();
    public static Float gpuMiddles = 0.0f;
    public WheelView gpuMiddlesBar;
    public View gpuMiddlesButton;
    public SharedPreferences gpuPrefs;
    public static boolean gpuPresetDelog;
    public static Integer gpuPresetEnabled = 0;
    public ArrayList<Integer> gpuPresetList = new ArrayList<>();
    public ArrayList<String> gpuPresets = new ArrayList<>();
    public static Float gpuRed = 0.0f;
    public WheelView gpuRedBar;
    public View gpuRedButton;
    public static Float gpuShadows = 0.0f;
    public WheelView gpuShadowsBar;
    public View gpuShadowsButton;
    public static Size gpuSize;
    public View gpuView;
    public WheelView greenWheel;
    public static Integer gridProportions = 0;
    public boolean hasPendingUpdate;
    public static int hdmiValue;
    public static Integer hdr = 0;
    public static Integer hotPixels = 0;
    public static int iFrame = 1;
    public static float imageBlue = 1.0f;
    public WheelView imageBlueBar;
    public View imageBlueButton;
    public static float imageContrast = 1.0f;
    public WheelView imageContrastBar;
    public View imageContrastButton;
    public ArrayList<String> imageCount = new ArrayList<>();
    public static float imageDesaturate;
    public WheelView imageDesaturateBar;
    public View imageDesatureButton;
    public static float imageGreen = 1.0f;
    public WheelView imageGreenBar;
    public View imageGreenButton;
    public static float imageHighlights;
    public WheelView imageHighlightsBar;
    public View imageHighlightsButton;
    public ArrayList<Integer> imageIds = new ArrayList<>();
    public SharedPreferences imagePrefs;
    public ArrayList<String> imagePresets = new ArrayList<>();
    public static float imageRed = 1.0f;
    public WheelView imageRedBar;
    public View imageRedButton;
    public static float imageSaturation = 1.0f;
    public WheelView imageSaturationBar;
    public View imageSaturationButton;
    public static float imageShadows;
    public WheelView imageShadowsBar;
    public View imageShadowsButton;
    public static float imageVibrance;
    public WheelView imageVibranceBar;
    public View imageVibranceButton;
    public static int iso;
    public static Integer isoDialMode = 0;
    public static int isoIndex;
    public static int isoIndexManual;
    public static Boolean lastFlag = false;
    public static Rect lensInfo;
    public static float lensOption;
    public static Long limitBase = 0L;
    public float limitScale;
    public static long limitValue;
    public boolean linearZoom;
    public boolean locked;
    public static float lutBlueBalance;
    public static float lutBlueGain;
    public static int lutBrightness;
    public static int lutBrightnessRecover;
    public View lutBrightnessSlider;
    public static float lutContrast;
    public static int lutCurveSize = 1024;
    public static float lutExposure;
    public TextView lutFromGamutView;
    public static float lutGain;
    public static float lutGamma;
    public static float lutGreenBalance;
    public static float lutGreenGain;
    public static float lutHighlights;
    public static float lutHue;
    public static int lutInputGamma;
    public static Integer lutInputProfile = 0;
    public static float lutLift;
    public static float lutMasterGain;
    public static int lutOutputGamma;
    public static int lutOutputProfile;
    public static float lutRedBalance;
    public static float lutRedGain;
    public static float lutSaturation;
    public static int lutShadows;
    public static int lutShadowsRecover;
    public View lutShadowsSlider;
    public static int lutSize = 33;
    public TextView lutSizeView;
    public static float lutTint;
    public TextView lutToGamutView;
    public TextView lutToView;
    public static float lutWhiteBalance;
    public static long manualExposureNs;
    public static long manualRangeMax = -1L;
    public static long manualRangeMin = -1L;
    public static Long maxExposureLimit = -1L;
    public static long maxExposureNs = 1000L;
    public float maxValue;
    public Float maxZoom = 8.0f;
    public static Integer metaDesqueezeType = 0;
    public static Boolean microFlag = false;
    public static boolean microSwap;
    public static long minExposureLimit;
    public float minFocusValue = 10.0f;
    public float minValue = 1.0f;
    public Float minZoom = 1.0f;
    public ArrayList<Integer> modeList = new ArrayList<>();
    public static Integer modeValue = 0;
    public TextView monitorText;
    public int monitorThreshold;
    public AudioTrack monitorTrack;
    public static int monitorValue;
    public Integer monitorVolume = 0;
    public static int niBitrate;
    public static Integer niFps = 0;
    public static Integer noiseReduction = 0;
    public ArrayList<String> nrCount = new ArrayList<>();
    public ArrayList<Integer> nrIds = new ArrayList<>();
    public SharedPreferences nrPrefs;
    public ArrayList<String> nrPresets = new ArrayList<>();
    public static float nrRadius;
    public WheelView nrRadiusBar;
    public View nrRadiusButton;
    public static float nrStrength;
    public WheelView nrStrengthBar;
    public View nrStrengthButton;
    public float offsetValue;
    public WheelView offsetWheel;
    public boolean padAuto;
    public static int padValueX = 1000;
    public static int padValueY = 1000;
    public FocusOverlayView padView;
    public View panelController;
    public ArrayList<Integer> pendingAudio = new ArrayList<>();
    public static float presetBlack;
    public static float presetBlue = 1.0f;
    public static int presetBottomLimit;
    public WheelView presetBottomLimitWheel;
    public static float presetBrightness = 0.5f;
    public static float presetCenter = 0.5f;
    public static float presetContrast = 1.0f;
    public static float presetGamma = 1.0f;
    public static float presetGreen = 1.0f;
    public static float presetHeight = 1.0f;
    public static float presetHighlights;
    public ArrayList<Integer> presetIds = new ArrayList<>();
    public static int presetLevel;
    public static float presetMiddles;
    public int presetNameCount;
    public ArrayList<String> presetNames = new ArrayList<>();
    public SharedPreferences presetPrefs;
    public static float presetRed = 1.0f;
    public static float presetShadows;
    public static int presetStops;
    public static int presetTopLimit;
    public WheelView presetTopLimitWheel;
    public Integer presetType = 0;
    public static int presetWidth;
    public ArrayList<String> presets = new ArrayList<>();
    public static int previewGpu;
    public static int previewHdmi;
    public PreviewHelper previewHelper;
    public static Integer previewLut = 0;
    public static boolean proEnabled;
    public View profilePanel;
    public boolean profilePanelVisible;
    public SharedPreferences profilePrefs;
    public View progressView;
    public static int removeHdr10;
    public static int removeHdr10r;
    public static int removeHdr10rAvc;
    public static Integer saturation = 100;
    public static int saturationType;
    public WheelView saturationWheel;
    public static Long scaleFactor = 1L;
    public ScrollView scrollView;
    public static long secondCounter;
    public static long secondCounterMax = -1L;
    public static long secondCounterMin = -1L;
    public long secondCounterStep = 1L;
    public CounterTimerTask secondCounterTask;
    public Timer secondCounterTimer = new Timer();
    public static Integer selectedGpuPreset = 0;
    public static int selectedImagePreset;
    public static int selectedNrPreset;
    public static int selectedPreset;
    public static int selectedWbPreset;
    public static float selectedZoom;
    public float sensitivity = 360.0f;
    public Rect sensorInfo;
    public Rect sensorRect;
    public boolean settingsChanged;
    public View settingsView;
    public TextView shadowsText;
    public static float sharpenRadius;
    public WheelView sharpenRadiusBar;
    public View sharpenRadiusButton;
    public static float sharpenStrength;
    public WheelView sharpenStrengthBar;
    public View sharpenStrengthButton;
    public static int showInfoAudioKbps;
    public static int showInfoAudioLevel;
    public static int showInfoAudioSource;
    public static int showInfoAudioSwap;
    public static int showInfoBitDepth;
    public static int showInfoCodec;
    public static int showInfoCurve;
    public static int showInfoFps;
    public static int showInfoGpuCurve;
    public static int showInfoMbps;
    public static int showInfoResolution;
    public static int showInfoWhiteBalance;
    public static boolean showRawValues;
    public static int sizeOnPreview;
    public static int sizeOnRecording;
    public static Integer slowdown = 0;
    public static Integer stabilization = 0;
    public float[] stepValues;
    public static Integer tintX = 1000;
    public static Integer tintY = 1000;
    public static int topBlockPosition;
    public static Integer topLimit = 0;
    public static Integer touchFeedbackMode = 0;
    public boolean touched;
    public boolean uiLocked;
    public static boolean useAltRange;
    public static boolean useBitrateHack;
    public static boolean useGyroData;
    public static int useLocalTimecode;
    public static int useLutValue;
    public static float videoDesqueezeFloat;
    public static Integer videoDesqueezeType = 0;
    public static Integer videoGpu = 0;
    public static int videoHdmi;
    public static Integer videoProportions = 0;
    public static float videoScale;
    public View viewA;
    public View viewB;
    public View viewC;
    public static int wavBitrate;
    public static Integer wbBlue = 1000;
    public static Integer wbGamut = 0;
    public static Integer wbGreen = 1000;
    public ArrayList<Integer> wbIds = new ArrayList<>();
    public ArrayList<String> wbNames = new ArrayList<>();
    public static Integer wbOffset = 1000;
    public SharedPreferences wbPrefs;
    public static Integer wbPreset = 1;
    public ArrayList<String> wbPresets = new ArrayList<>();
    public static Integer wbSaturation = 1000;
    public boolean wheelHighlighted;
    public View zoomBottomLimitButton;
    public ViewGroup zoomButtonBar;
    public static int zoomGamma;
    public TextView zoomGammaLabel;
    public TextView zoomGammaValue;
    public float[] zoomLevels = {1.0f, 2.0f, 4.0f, 8.0f};
    public static long zoomLong;
    public static float zoomRatio = 1.0f;
    public static int zoomSpeed;
    public TextView zoomSpeedLabel;
    public TextView zoomSpeedValue;
    public float[] zoomSteps = {1.0f, 2.0f, 4.0f, 8.0f};
    public View zoomTopLimitButton;
    public float[] zoomValues = {1.0f, 2.0f, 4.0f, 8.0f};

    // ---- Main curve preset wheels (not read by other files; shown and bound here) ----
    public WheelView presetBlackWheel, presetBlueWheel, presetBrightnessWheel, presetCenterWheel, presetContrastWheel,
            presetGammaWheel, presetGreenWheel, presetHeightWheel, presetHighlightsWheel, presetMiddlesWheel,
            presetRedWheel, presetShadowsWheel, presetLevelWheel, presetStopsWheel, presetWidthWheel, dotDensityWheel;
    /** True while a finger is on one of the manual controls (touch feedback modes 1 and 2). */
    public static boolean controlTouching;

    /** Shows a value on its wheel, two decimals for fractions. */
    void showWheelValue(WheelView wheel, Number value) {
        if (wheel == null || value == null) return;
        float f = value.floatValue();
        wheel.setText(f == Math.round(f) ? String.valueOf(Math.round(f)) : String.valueOf(Math.round(f * 100.0f) / 100.0f));
    }

    // ---- ISO and the rotary ISO dial ----

    /**
     * Dial angle in degrees for an ISO value; the inverse of DialTouchListener's mapping: 0..200 over
     * the first turn, then each doubling of the ISO over a further half turn.
     */
    public static int isoToDialAngle(int value) {
        if (value <= 200) return Math.round(value / 200.0f * 360.0f);
        float angle = 360.0f;
        int base = 200;
        while (value > base * 2 && base < 25600) {
            angle += 180.0f;
            base *= 2;
        }
        return Math.round(angle + (value - base) / (float) base * 180.0f);
    }

    public static void refreshDialOverlay(CameraController c) {
        if (c.dialOverlay != null) c.dialOverlay.postInvalidate();
    }

    /** A turn of the dial takes the ISO out of auto. */
    public void prepareDialTouch() {
        customIso = true;
    }

    /** Puts the current ISO into the preview request and sends it. */
    public void applyIso() {
        CaptureRequest.Builder b = captureBuilder;
        if (b == null) return;
        b.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        b.set(CaptureRequest.SENSOR_SENSITIVITY, iso);
        if (shutterValue > 0) b.set(CaptureRequest.SENSOR_EXPOSURE_TIME, shutterValue);
        setRepeatingRequest(b);
    }

    /** Exposure settings (ISO, shutter, compensation) into the request, e.g. after the help overlay. */
    public void applyExposureSettings() {
        if (customIso || customExposure) {
            applyIso();
        } else if (captureBuilder != null) {
            captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            setRepeatingRequest(captureBuilder);
        }
    }

    public static void onControlTouchStart() {
        controlTouching = true;
    }

    public static void onControlTouchEnd() {
        controlTouching = false;
    }

    public static void showExposureHelp(CameraController c, boolean show) {
        if (c.exposureHelp != null) c.exposureHelp.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void showTemporaryHelp(CameraController c, boolean show) {
        if (c.temporaryWbHelp != null) c.temporaryWbHelp.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public View exposureHelp;
    public View temporaryWbHelp;

    /** Closes the open pop-ups; each flag keeps one of them (audio, profiles, curve dialog, dnd). */
    public void closeMenus(boolean keepAudio, boolean keepProfiles, boolean keepDialog, boolean keepDnd) {
        if (!keepAudio) dismissAudioPopup();
        if (!keepProfiles && profilePanel != null && profilePanelVisible) {
            profilePanel.setVisibility(View.GONE);
            profilePanelVisible = false;
        }
        if (!keepDialog && curveDialog != null && curveDialog.isShowing()) curveDialog.dismiss();
        if (!keepDnd && dndOptions != null) dndOptions.setVisibility(View.GONE);
    }

    // ---- Capture request helpers for white balance, focus and zoom ----

    /** Gains from the blue/green wheels (0..2000, 1000 neutral) and the tint pad. */
    RggbChannelVector wbGains() {
        float blue = 0.25f + 3.75f * (wbBlue / 2000.0f);
        float green = 0.25f + 3.75f * (wbGreen / 2000.0f);
        float red = Math.max(0.25f, 4.0f - blue);
        return new RggbChannelVector(red, green, green, blue);
    }

    /** Colour correction from the wheels into the request: AWB off, gains set, the manual option chosen. */
    public void updateColorSettings(boolean send) {
        uiHandler.post(this::chooseManualWb);
        if (captureBuilder == null) return;
        captureBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_OFF);
        captureBuilder.set(CaptureRequest.COLOR_CORRECTION_MODE, CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX);
        captureBuilder.set(CaptureRequest.COLOR_CORRECTION_GAINS, wbGains());
        if (send) setRepeatingRequest(captureBuilder);
    }

    /** Settles the wheels before the offset/saturation change is sent. */
    public void prepareCaptureSettings() {
        if (wbBlue < 0) wbBlue = 0;
        if (wbGreen < 0) wbGreen = 0;
    }

    /**
     * Offset and saturation (wheels 0..2000, 1000 neutral): offset shifts red against blue, and
     * saturation scales the colour away from grey in the colour correction transform.
     */
    public void updateCaptureSettings(boolean send) {
        if (captureBuilder == null) return;
        float shift = (wbOffset - 1000) / 1000.0f;
        RggbChannelVector g = wbGains();
        captureBuilder.set(CaptureRequest.COLOR_CORRECTION_MODE, CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX);
        captureBuilder.set(CaptureRequest.COLOR_CORRECTION_GAINS, new RggbChannelVector(
                Math.max(0.1f, g.getRed() + shift), g.getGreenEven(), g.getGreenOdd(), Math.max(0.1f, g.getBlue() - shift)));
        // Rec. 709 luma weights in thousandths; each row is grey*(1-s) + colour*s
        int s = wbSaturation, grey = 1000 - s;
        int[] luma = {213, 715, 72};
        int[] m = new int[18];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                m[(row * 3 + col) * 2] = luma[col] * grey / 1000 + (row == col ? s : 0);
                m[(row * 3 + col) * 2 + 1] = 1000;
            }
        }
        captureBuilder.set(CaptureRequest.COLOR_CORRECTION_TRANSFORM, new ColorSpaceTransform(m));
        if (send) setRepeatingRequest(captureBuilder);
    }

    public void saveSettings() {
        appStateHelper.saveWbBlueGreen();
        appStateHelper.saveWhiteBalance();
    }

    /** Reads the wheels back into the two-axis colour position (blue on X, green on Y). */
    public void readColorWheel() {
        colorWheelX = wbBlue;
        colorWheelY = wbGreen;
    }

    public void redrawColorWheel() {
        if (blueWheel != null) blueWheel.postInvalidate();
        if (greenWheel != null) greenWheel.postInvalidate();
    }

    /**
     * Pad X is the temperature axis (blue to red), pad Y the tint axis (magenta to green). The gains
     * go to the camera at once, so a drag on the pad (TouchPadListener's moves) reaches it.
     */
    public void applyPadValues() {
        chooseManualWb();
        tintX = padValueX;
        tintY = padValueY;
        wbBlue = 2000 - padValueX;
        wbGreen = padValueY;
        updateColorSettings(true);
    }

    /** Gains set in an automatic AWB option choose the manual one, as its button (awb_0) does: marked, saved, sent. */
    void chooseManualWb() {
        View manual = awbMode.equals(0) || awbMode >= 100 || screenRoot == null ? null : screenRoot.findViewWithTag("awb_0");
        if (manual != null) manual.performClick();
    }

    public TextView padLabel;

    public void updatePadLabel(boolean show) {
        if (padLabel == null) return;
        padLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        padLabel.setText(padValueX + " / " + padValueY);
    }

    public void preparePadTouch() {
        padAuto = false;
    }

    public void onPadTouchStart() {
        onControlTouchStart();
    }

    public void onPadTouchEnd() {
        onControlTouchEnd();
        settingsChanged = true;
    }

    /** Focus state after a white balance change: the focus mode back into the request. */
    public void refreshFocusState() {
        applyFocusSettings();
    }

    /**
     * focus_auto / _manual / _touch: the mode by the clicked id, saved; focus_zoom turns the range
     * focus on or off over it (CameraUiRunnable 21 marks the mode beneath). PreviewUpdateRunnable 0
     * puts it into the request on the camera thread.
     */
    public void selectFocusMode(Integer id) {
        if (id == R.id.focus_zoom) {
            rangeFocusEnabled = rangeFocusEnabled.equals(1) ? 0 : 1;
        } else {
            rangeFocusEnabled = 0;
            focusMode = id == R.id.focus_manual ? "manual" : id == R.id.focus_touch ? "touch" : "auto";
            appStateHelper.saveFocusType();
        }
        applyInputMode();
        if (handler != null) handler.post(new PreviewUpdateRunnable(this, 0));
        CameraHelpers.postCameraUiRunnable(this, 21, activity);
        refreshFocusUi();
    }

    public void refreshFocusUi() {
        if (overlay != null) overlay.postInvalidate();
    }

    public void refreshAwb() {
        if (captureBuilder == null) return;
        captureBuilder.set(CaptureRequest.CONTROL_AWB_MODE, awbMode);
        setRepeatingRequest(captureBuilder);
    }

    public void clearAwb(boolean keepLock) {
        if (!keepLock && captureBuilder != null) captureBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, false);
    }

    /** The wheels and the lock button (PanelAnimationTask 18: manual WB or a WB preset) follow the AWB option. */
    public void updateAwbControls() {
        boolean manual = awbMode.equals(0);
        if (blueWheel != null) blueWheel.setEnabled(manual);
        if (greenWheel != null) greenWheel.setEnabled(manual);
        CameraHelpers.postPanelAnimation(this, 18, activity);
    }

    public void setAwbLockVisible(boolean visible) {
        if (awbLockExtra != null) awbLockExtra.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Manual focus from the rotary control: the focus position as a lens distance in diopters. */
    public static void applyManual(CameraController c) {
        float base = useAltRange ? altRangeValue : c.baseValue;
        float diopters = computeManualValue(manualExposureNs, base, c.scaleFactor, maxExposureNs, isoForIndex(isoIndexManual));
        c.focusValue = diopters;
        c.focusDistance = diopters;
        // the ring turns the lens position that the focus pull moves and lenspro_long_ keeps
        firstCounter = manualExposureNs;
        if (c.captureBuilder == null) return;
        c.captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        c.captureBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, diopters);
        c.setRepeatingRequest(c.captureBuilder);
    }

    /** Lens position 0..max as diopters: base (the closest focus) scaled by position and factor. */
    public static float computeManualValue(long position, float base, Number scale, long max, float factor) {
        if (max <= 0) return 0.0f;
        float s = scale == null || scale.floatValue() <= 0.0f ? 1.0f : scale.floatValue();
        return base * s * factor * (position / (float) max);
    }

    /** Multiplier of a lens index (0 is the main lens at 1x, each further index doubles). */
    public static float isoForIndex(int index) {
        return index <= 0 ? 1.0f : (float) Math.pow(2.0, index);
    }

    /** Zoom ratio of a rotary position: minZoom..maxZoom over 0..max, times the lens factor. */
    public static float computeLabelValue(float min, float max, float gamma, long maxPosition, float factor, long position, Rect active, float offset) {
        if (maxPosition <= 0) return min;
        float t = Math.max(0.0f, Math.min(1.0f, position / (float) maxPosition));
        if (gamma > 0.0f) t = (float) Math.pow(t, gamma);
        return (min + (max - min) * t) * factor + offset;
    }

    /** The crop of the active array for the zoom ratio of a rotary position. */
    public static Rect computeCropRect(float min, float gamma, long maxPosition, float factor, long position, Rect active, float offset) {
        Rect a = active != null ? active : new Rect(0, 0, 4000, 3000);
        float ratio = Math.max(1.0f, computeLabelValue(min, Math.max(min, maxZoomRatio), gamma, maxPosition, factor, position, a, offset));
        int w = Math.round(a.width() / ratio);
        int h = Math.round(a.height() / ratio);
        int left = a.left + (a.width() - w) / 2;
        int top = a.top + (a.height() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    public static float maxZoomRatio = 8.0f;

    public static Size getPreviewSize(Rect active, boolean rotated) {
        Rect a = active != null ? active : new Rect(0, 0, 4000, 3000);
        return rotated ? new Size(a.height(), a.width()) : new Size(a.width(), a.height());
    }

    /** Rotary zoom: the crop region of the current position into the request. */
    public static void applyExposure(CameraController c) {
        applyExposureTime(c);
        c.setRepeatingRequest(c.captureBuilder);
    }

    /**
     * The zoom position (exposureNs: the rotary zoom's, or a zoom-bar preset's from ZoomClickListener
     * through CameraActionRunnable 1) as the crop region; the exposure time stays as the user set it.
     */
    public static void applyExposureTime(CameraController c) {
        if (c.captureBuilder == null) return;
        c.captureBuilder.set(CaptureRequest.SCALER_CROP_REGION,
                computeCropRect(c.minValue, apertureF, maxExposureNs, isoForIndex(isoIndex), exposureNs, lensInfo, c.offsetValue));
    }

    /** Snaps the zoom to a ratio (a preset step value); 0 clears a custom zoom back to 1x. */
    public void applyZoom(float ratio) {
        float r = ratio <= 0.0f ? 1.0f : ratio;
        zoomRatio = r;
        if (captureBuilder == null) return;
        Rect a = lensInfo != null ? lensInfo : new Rect(0, 0, 4000, 3000);
        int w = Math.round(a.width() / r);
        int h = Math.round(a.height() / r);
        captureBuilder.set(CaptureRequest.SCALER_CROP_REGION, new Rect(a.left + (a.width() - w) / 2, a.top + (a.height() - h) / 2, a.left + (a.width() + w) / 2, a.top + (a.height() + h) / 2));
        setRepeatingRequest(captureBuilder);
    }

    /** Zoom by mode: 1 re-applies the rotary position; a ratio above 0 is applied as it is. */
    public void applyZoom(int mode, float ratio, float step) {
        if (ratio > 0.0f) {
            applyZoom(ratio);
        } else if (mode == 1) {
            applyExposure(this);
        } else if (step > 0.0f) {
            applyZoom(zoomRatio + step);
        }
    }

    /**
     * One lens switch button of the zoom bar (CameraActionTask 10, f_2 case 26), built as the zoom
     * presets are (f_2 case 27): its zoom ratio as label and tag, a click switches to it
     * (ZoomClickListener 0), attached on the UI thread (AddButtonTask 0).
     */
    public static void applyZoomStep(CameraController c, float level) {
        Button button = zoomBarButton(c.container.getContext(), 44.0f, "x" + (float) Math.round(level * 10.0f) / 10.0f);
        button.setTag("zoomvalue" + level);
        button.setOnClickListener(new ZoomClickListener(c, level, 0));
        c.activity.runOnUiThread(new AddButtonTask(c, button, 0));
    }

    public void selectZoom(float zoom) {
        selectedZoom = zoom;
        applyZoom(zoom);
        highlightZoomValue(zoom);
    }

    public void highlightZoomValue(float zoom) {
        uiHandler.post(new ZoomButtonSelector(this, zoom));
    }

    public boolean isMultiZoom() {
        return zoomValues != null && zoomValues.length > 1;
    }

    public void beginGesture() {
        hasPendingUpdate = false;
    }

    public void clearPending() {
        hasPendingUpdate = false;
    }

    public void onGestureStart() {
        onControlTouchStart();
    }

    /** The focus ring or a key pull let go: the other controls work again (the ring's touch locked them), and the exposure and focus state is kept (saveExposureSettings). */
    public void onGestureEnd() {
        onControlTouchEnd();
        setControlsEnabled(true);
        settingsChanged = true;
        appStateHelper.saveExposureSettings();
    }

    public void notifyChanged() {
        settingsChanged = true;
    }

    public void setControlsEnabled(boolean enabled) {
        setControlsEnabled(enabled, enabled, enabled, enabled);
    }

    /** Locks (false) or unlocks the dial, pad, wheels and zoom bar while one control is dragged. */
    public void setControlsEnabled(boolean dial, boolean pad, boolean wheels, boolean zoom) {
        controlsLocked = !(dial || pad || wheels || zoom);
        if (padView != null) padView.setEnabled(pad);
        if (blueWheel != null) blueWheel.setEnabled(wheels);
        if (greenWheel != null) greenWheel.setEnabled(wheels);
        if (zoomButtonBar != null) zoomButtonBar.setEnabled(zoom);
    }

    public void cancelPendingFocus() {
        if (captureBuilder != null) {
            captureBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
        }
    }

    /** Focus limits as a range focus: AF stays on, between the bottom and top limit. */
    public void applyRangeFocus() {
        if (captureBuilder == null) return;
        captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
    }

    /** Zoom-button position from its ratio (×10) inside the focus range, in steps of the limit. */
    public static long computeExposureTime(float maxFocus, float minFocus, float freeze, Long limit, float[] steps, float zoomValue, Size videoSize, Rect sensor) {
        float range = maxFocus - minFocus;
        if (range <= 0.0f) return 0L;
        float t = (zoomValue * 10.0f - minFocus) / range;
        long max = limit == null ? 0L : limit;
        if (freeze > 0.0f) t = Math.max(t, freeze / range);
        return Math.round(t * max);
    }

    /** Step values from a comma list such as "1,2,5". */
    public static float[] parseExposureSteps(String list) {
        if (list == null || list.trim().isEmpty()) return new float[0];
        String[] parts = list.split(",");
        float[] out = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                out[i] = Float.parseFloat(parts[i].trim());
            } catch (NumberFormatException e) {
                out[i] = 0.0f;
            }
        }
        return out;
    }

    // ---- Focus and zoom pulls (CounterTimerTask): the counters into the request ----

    /** Focus pull step: the first counter (0..counterLimit) as the lens distance. */
    public void updateFirstCounter() {
        if (captureBuilder == null || counterLimit <= 0) return;
        float diopters = minFocusDistance * (1.0f - firstCounter / (float) counterLimit);
        captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        captureBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, Math.max(0.0f, diopters));
        setRepeatingRequest(captureBuilder);
    }

    /** Zoom pull step: the second counter (0..counterLimit) as the zoom, the one zoom position that the ring moves too. */
    public void updateSecondCounter() {
        if (counterLimit <= 0) return;
        exposureNs = secondCounter;
        applyZoom(1.0f + (maxZoomRatio - 1.0f) * (secondCounter / (float) counterLimit));
    }

    public static float minFocusDistance = 10.0f;

    public void continueCounting() {
        settingsChanged = true;
    }

    /** A pull stops: the lens position it reached is kept (lenspro_long_). */
    public void stopFirstCounter() {
        if (firstCounterTask != null) firstCounterTask.cancel();
        if (firstCounterTimer != null) firstCounterTimer.cancel();
        firstCounterTimer = new Timer();
        appStateHelper.saveLensProLong();
    }

    /** A zoom pull stops: its position is kept (zoom_long_). */
    public void stopSecondCounter() {
        if (secondCounterTask != null) secondCounterTask.cancel();
        if (secondCounterTimer != null) secondCounterTimer.cancel();
        secondCounterTimer = new Timer();
        appStateHelper.saveZoomLong();
    }

    /** Gamma of a mecha focus/zoom wheel (0..100, 50 is linear). */
    public static float toGammaValue(int value) {
        return value <= 50 ? 0.2f + 0.8f * (value / 50.0f) : 1.0f + (value - 50) / 12.5f;
    }

    /** Focus/zoom limit: the value scaled from its base, saved for the camera. */
    public static void applyLimitValue(CameraController c) {
        c.appStateHelper.saveLong("limit_value_" + cameraId, limitValue);
        c.settingsChanged = true;
        c.showLimitValue();
    }

    public TextView infinityValueText;

    public void showLimitValue() {
        if (infinityValueText != null) infinityValueText.setText(String.valueOf(limitValue));
    }

    // ---- Presets: built-in lists, the stores of named presets, loading and applying ----

    /** Opens the preset stores (one SharedPreferences file each) and fills the lists. */
    void openPresetStores(Context c) {
        presetPrefs = c.getSharedPreferences("presets", 0);
        imagePrefs = c.getSharedPreferences("image_presets", 0);
        nrPrefs = c.getSharedPreferences("nr_presets", 0);
        gpuPrefs = c.getSharedPreferences("gpu_presets", 0);
        wbPrefs = c.getSharedPreferences("wb_presets", 0);
        profilePrefs = c.getSharedPreferences("profiles", 0);
        presetNames.clear();
        presetNames.add("0|Default|0.0|1.0|0.5|0.5|1.0|1.0|1.0|1.0|0.0|0.0|1.0|0.0|0|0");
        presetNameCount = presetNames.size();
        imageCount.clear();
        imageCount.add("0|Default|1.0|1.0|0.0|1.0|0.0|1.0|1.0|0.0|0.0|||");
        nrCount.clear();
        nrCount.add("0|Default|0.0|0.0|0.0|0.0|||");
        gpuCount.clear();
        gpuCount.add("0|Default|0.0|1.0|0.5|0.5|1.0|1.0|1.0|1.0|0.0|0.0|1.0|0.0|");
        wbNames.clear();
        wbNames.add("0|Default|1000|1000");
        refreshPresets();
        refreshWbPresets();
    }

    /** Rebuilds one kind's id list and custom list from its store: built-ins first, then ids from 100. */
    static void readPresetStore(SharedPreferences prefs, String prefix, ArrayList<String> builtIn, ArrayList<Integer> ids, ArrayList<String> custom) {
        ids.clear();
        custom.clear();
        for (String e : builtIn) ids.add(Integer.valueOf(e.split("\\|")[0]));
        if (prefs == null) return;
        ArrayList<String> keys = new ArrayList<String>(prefs.getAll().keySet());
        Collections.sort(keys, (a, b) -> Integer.compare(presetNumber(a, prefix), presetNumber(b, prefix)));
        for (String k : keys) {
            String entry = prefs.getString(k, null);
            if (entry == null || !k.startsWith(prefix)) continue;
            custom.add(entry);
            ids.add(Integer.valueOf(entry.split("\\|")[0]));
        }
    }

    static int presetNumber(String key, String prefix) {
        try {
            return Integer.parseInt(key.substring(prefix.length()));
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** The record of a preset id: a built-in from the list or a stored custom one. */
    static String[] presetRecord(int id, ArrayList<String> builtIn, ArrayList<String> custom) {
        for (String e : builtIn) if (e.startsWith(id + "|")) return e.split("\\|", -1);
        for (String e : custom) if (e.startsWith(id + "|")) return e.split("\\|", -1);
        return null;
    }

    static float field(String[] r, int i, float def) {
        try {
            return r != null && i < r.length && !r[i].isEmpty() ? Float.parseFloat(r[i]) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void refreshPresets() {
        readPresetStore(presetPrefs, "preset_", presetNames, presetIds, presets);
        readPresetStore(imagePrefs, "image_preset_", imageCount, imageIds, imagePresets);
        readPresetStore(nrPrefs, "nr_preset_", nrCount, nrIds, nrPresets);
        readPresetStore(gpuPrefs, "gpu_preset_", gpuCount, gpuIds, gpuPresets);
        syncGpuPresetList();
        refreshPresetState();
    }

    public void refreshWbPresets() {
        readPresetStore(wbPrefs, "wb_preset_", wbNames, wbIds, wbPresets);
        refreshWbPresetState();
    }

    public void reloadPresetNames() {
        presetNameCount = presetNames.size();
        refreshPresets();
    }

    public ViewGroup presetList;
    public ViewGroup wbPresetList;

    /** One button per preset of the kind that presetType shows; the selected one is marked. */
    public void refreshPresetState() {
        ViewGroup list = presetList;
        if (list == null || context == null) return;
        list.removeAllViews();
        ArrayList<String> builtIn = presetType.equals(3) ? imageCount : presetType.equals(2) ? nrCount : presetType.equals(1) ? gpuCount : presetNames;
        ArrayList<String> custom = presetType.equals(3) ? imagePresets : presetType.equals(2) ? nrPresets : presetType.equals(1) ? gpuPresets : presets;
        int selected = presetType.equals(3) ? selectedImagePreset : presetType.equals(2) ? selectedNrPreset : presetType.equals(1) ? selectedGpuPreset : selectedPreset;
        ArrayList<String> all = new ArrayList<String>(builtIn);
        all.addAll(custom);
        for (String e : all) {
            String[] r = e.split("\\|", -1);
            Button b = new Button(context);
            b.setText(r.length > 1 ? r[1] : r[0]);
            b.setTag("preset_" + r[0]);
            b.setSelected(r[0].equals(String.valueOf(selected)));
            final int id = Integer.parseInt(r[0]);
            View.OnClickListener pick = v -> selectPresetId(id);
            // Image and NR presets are picked through OptionClickListener 2 and 3
            b.setOnClickListener(presetType.equals(3) ? new OptionClickListener(this, id, 2) : presetType.equals(2) ? new OptionClickListener(this, id, 3) : pick);
            list.addView(b);
        }
    }

    public void refreshWbPresetState() {
        ViewGroup list = wbPresetList;
        if (list == null || context == null) return;
        list.removeAllViews();
        ArrayList<String> all = new ArrayList<String>(wbNames);
        all.addAll(wbPresets);
        for (String e : all) {
            String[] r = e.split("\\|", -1);
            Button b = new Button(context);
            b.setText(r.length > 1 ? r[1] : r[0]);
            b.setSelected(r[0].equals(String.valueOf(selectedWbPreset)));
            final int id = Integer.parseInt(r[0]);
            b.setOnClickListener(v -> {
                selectedWbPreset = id;
                appStateHelper.saveInt("wb_preset_" + cameraId, id);
                applyWbPreset();
                refreshWbPresetState();
            });
            list.addView(b);
        }
    }

    /** Selects a preset of the shown kind by id, saves the choice per camera and applies it. */
    void selectPresetId(int id) {
        if (presetType.equals(3)) {
            selectedImagePreset = id;
            appStateHelper.saveInt("image_preset_" + cameraId, id);
            refreshImagePresets();
        } else if (presetType.equals(2)) {
            selectedNrPreset = id;
            appStateHelper.saveInt("nr_preset_" + cameraId, id);
            refreshNrPresets();
        } else if (presetType.equals(1)) {
            selectedGpuPreset = id;
            appStateHelper.saveInt("gpu_preset_" + cameraId, id);
            applyGpuPreset();
        } else {
            selectedPreset = id;
            appStateHelper.saveInt("selected_preset_" + cameraId, id);
            loadPreset();
            applyPreset();
        }
        refreshPresetState();
    }

    public void showPresets() {
        presetType = 0;
        setPresetsVisible(true);
    }

    public void showGpuPresets() {
        presetType = 1;
        syncGpuPresetList();
        setPresetsVisible(true);
    }

    /** The GPU spinner's list follows the GPU preset ids (PresetSaveListener replaces gpuIds). */
    void syncGpuPresetList() {
        gpuPresetList.clear();
        gpuPresetList.addAll(gpuIds);
        if (gpuPresetSpinner != null && gpuPresetSpinner.getAdapter() instanceof SpinnerAdapter) ((SpinnerAdapter) gpuPresetSpinner.getAdapter()).notifyDataSetChanged();
    }

    public void showWbPresets() {
        if (wbPresetList != null) wbPresetList.setVisibility(View.VISIBLE);
        refreshWbPresetState();
    }

    public void setPresetsVisible(boolean visible) {
        if (presetList != null) presetList.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) refreshPresetState();
    }

    /** The selected main preset's record into the curve values. */
    public void loadPreset() {
        String[] r = presetRecord(selectedPreset, presetNames, presets);
        if (r == null) return;
        presetBlack = field(r, 2, 0.0f);
        presetBlue = field(r, 3, 1.0f);
        presetBrightness = field(r, 4, 0.5f);
        presetCenter = field(r, 5, 0.5f);
        presetContrast = field(r, 6, 1.0f);
        presetGamma = field(r, 7, 1.0f);
        presetGreen = field(r, 8, 1.0f);
        presetHeight = field(r, 9, 1.0f);
        presetHighlights = field(r, 10, 0.0f);
        presetMiddles = field(r, 11, 0.0f);
        presetRed = field(r, 12, 1.0f);
        presetShadows = field(r, 13, 0.0f);
        presetLevel = Math.round(field(r, 14, 0.0f));
        presetStops = Math.round(field(r, 15, 0.0f));
    }

    public void applyPreset() {
        updatePresetViews();
        showPresetWheels();
        onPresetValueChanged();
    }

    /** The preset wheels (0..1000 each), bound in bindControls. */
    public final ArrayList<WheelView> presetWheels = new ArrayList<>();

    /** Each preset wheel at the value it stands for; the value is not applied again. */
    public void showPresetWheels() {
        for (WheelView w : presetWheels) {
            WheelViewListener listener = w.listener;
            w.listener = null;
            w.setProgress(presetTick(w.getId()));
            w.listener = listener;
        }
    }

    /** The tick of a preset wheel for its value: PresetWheelListener's scale, turned round. */
    static int presetTick(int id) {
        float linear;
        switch (id) {
            case R.id.dot_density: return dotDensity;
            case R.id.preset_level: return presetLevel;
            case R.id.preset_stops: return presetStops;
            case R.id.preset_width: return presetWidth;
            case R.id.preset_toplimit: return topLimit;
            case R.id.preset_bottomlimit: return bottomLimit;
            case R.id.preset_black: return Math.round(presetBlack * 10000.0f);
            case R.id.gpu_preset_black: return Math.round((gpuBlack + 0.15686275f) * 3187.5f);
            case R.id.preset_contrast: return contrastTick(presetContrast);
            case R.id.gpu_preset_contrast: return contrastTick(gpuContrast);
            case R.id.preset_gamma: return Math.round((presetGamma - 0.5f) * 250.0f);
            case R.id.gpu_preset_gamma: return Math.round((gpuGamma - 0.5f) * 250.0f);
            case R.id.preset_height: return Math.round((presetHeight - 0.75f) * 1000.0f);
            case R.id.gpu_preset_height: return Math.round(gpuHeight * 1400.0f - 1204.0f);
            case R.id.preset_highlights: return Math.round(presetHighlights * 500.0f + 500.0f);
            case R.id.preset_middles: return Math.round(presetMiddles * 500.0f + 500.0f);
            case R.id.preset_shadows: return Math.round(presetShadows * 500.0f + 500.0f);
            case R.id.gpu_preset_highlights: return Math.round(gpuHighlights * 500.0f + 500.0f);
            case R.id.gpu_preset_middles: return Math.round(gpuMiddles * 500.0f + 500.0f);
            case R.id.gpu_preset_shadows: return Math.round(gpuShadows * 500.0f + 500.0f);
            case R.id.preset_blue: linear = presetBlue; break;
            case R.id.preset_brightness: linear = presetBrightness; break;
            case R.id.preset_center: linear = presetCenter; break;
            case R.id.preset_green: linear = presetGreen; break;
            case R.id.preset_red: linear = presetRed; break;
            case R.id.gpu_preset_blue: linear = gpuBlue; break;
            case R.id.gpu_preset_brightness: linear = gpuBrightness; break;
            case R.id.gpu_preset_center: linear = gpuCenter; break;
            case R.id.gpu_preset_green: linear = gpuGreen; break;
            case R.id.gpu_preset_red: linear = gpuRed; break;
            case R.id.image_preset_blue: linear = imageBlue; break;
            case R.id.image_preset_contrast: linear = imageContrast; break;
            case R.id.image_preset_desature: linear = imageDesaturate; break;
            case R.id.image_preset_green: linear = imageGreen; break;
            case R.id.image_preset_highlights: linear = imageHighlights; break;
            case R.id.image_preset_red: linear = imageRed; break;
            case R.id.image_preset_saturation: linear = imageSaturation; break;
            case R.id.image_preset_shadows: linear = imageShadows; break;
            case R.id.image_preset_vibrance: linear = imageVibrance; break;
            case R.id.nr_preset_nr_radius: linear = nrRadius; break;
            case R.id.nr_preset_nr_strength: linear = nrStrength; break;
            case R.id.nr_preset_sharpen_radius: linear = sharpenRadius; break;
            default: linear = sharpenStrength; break;
        }
        return Math.round(linear * 1000.0f);
    }

    /** Contrast has two slopes that meet at tick 600 (1.0). */
    static int contrastTick(float contrast) {
        return contrast > 1.0f ? Math.round((contrast - 1.0f) * 200.0f) + 600 : Math.round((contrast - 0.25f) * 800.0f);
    }

    /** The curve changed: the info line and the preview follow. */
    void onPresetValueChanged() {
        settingsChanged = true;
        updateCurveInfo();
        applyPreviewEffects();
    }

    public void updatePresetViews() {
        updatePresetBlack(false);
        updatePresetBlue(false);
        updatePresetBrightness(false);
        updatePresetCenter(false);
        updatePresetContrast(false);
        updatePresetGamma(false);
        updatePresetGreen(false);
        updatePresetHeight(false);
        updatePresetHighlights(false);
        updatePresetMiddles(false);
        updatePresetRed(false);
        updatePresetShadows(false);
        updatePresetLevel(false);
        updatePresetStops(false);
        updatePresetWidth(false);
        updatePresetTopLimit(false);
        updatePresetBottomLimit(false);
        updateDotDensity(false);
    }

    /** The selected GPU preset's record into the GPU values and their wheels. */
    public void applyGpuPreset() {
        String[] r = presetRecord(selectedGpuPreset, gpuCount, gpuPresets);
        if (r != null) {
            gpuBlack = field(r, 2, 0.0f);
            gpuBlue = field(r, 3, 1.0f);
            gpuBrightness = field(r, 4, 0.5f);
            gpuCenter = field(r, 5, 0.5f);
            gpuContrast = field(r, 6, 1.0f);
            gpuGamma = field(r, 7, 1.0f);
            gpuGreen = field(r, 8, 1.0f);
            gpuHeight = field(r, 9, 1.0f);
            gpuHighlights = field(r, 10, 0.0f);
            gpuMiddles = field(r, 11, 0.0f);
            gpuRed = field(r, 12, 1.0f);
            gpuShadows = field(r, 13, 0.0f);
        }
        // Each GPU preset keeps its own delog choice (the tonemap_delog switch saves it by preset id)
        gpuPresetDelog = appStateHelper.getBooleanPref("gpu_preset_delog_" + selectedGpuPreset, false);
        updateGpuPresetViews();
        showPresetWheels();
        setGpuPresetChanged(false);
    }

    public void reloadGpuPreset() {
        reloadGpuPreset(false);
    }

    public void reloadGpuPreset(boolean keepValues) {
        if (!keepValues) applyGpuPreset();
        else updateGpuPresetViews();
    }

    public void updateGpuPresetViews() {
        updateGpuPresetBlack(false);
        updateGpuPresetBlue(false);
        updateGpuPresetBrightness(false);
        updateGpuPresetCenter(false);
        updateGpuPresetContrast(false);
        updateGpuPresetGamma(false);
        updateGpuPresetGreen(false);
        updateGpuPresetHeight(false);
        updateGpuPresetHighlights(false);
        updateGpuPresetMiddles(false);
        updateGpuPresetRed(false);
        updateGpuPresetShadows(false);
    }

    public void updateGpuPresets(boolean apply) {
        updateGpuPresetViews();
        if (apply) setGpuPresetChanged(true);
    }

    public void updateGpuControls(boolean enabled) {
        WheelView[] bars = {gpuBlackBar, gpuBlueBar, gpuBrightnessBar, gpuCenterBar, gpuContrastBar, gpuGammaBar, gpuGreenBar, gpuHeightBar, gpuHighlightsBar, gpuMiddlesBar, gpuRedBar, gpuShadowsBar};
        for (WheelView w : bars) if (w != null) w.setEnabled(enabled && selectedGpuPreset >= 100);
    }

    public void setGpuPresetChanged(boolean changed) {
        gpuPresetChanged = changed;
        if (changed) {
            settingsChanged = true;
            updateGpuCurveInfo();
            applyPreviewEffects();
        }
    }

    public boolean gpuPresetChanged;

    /** GPU values into the preset's record fields (used by overwrite) and the store of the last values. */
    public void saveGpuPresets() {
        appStateHelper.saveInt("gpu_preset_" + cameraId, selectedGpuPreset);
    }

    public void saveImagePresets() {
        appStateHelper.saveInt("image_preset_" + cameraId, selectedImagePreset);
    }

    public void saveNrPresets() {
        appStateHelper.saveInt("nr_preset_" + cameraId, selectedNrPreset);
    }

    public void savePresets() {
        appStateHelper.saveInt("selected_preset_" + cameraId, selectedPreset);
    }

    /** The curve limits of the current mode and preset (the same keys PresetWheelListener writes). */
    public void savePresetLimits() {
        appStateHelper.saveInt("preset_toplimit_" + presetMode + "_" + selectedPreset, topLimit);
        appStateHelper.saveInt("preset_bottomlimit_" + presetMode + "_" + selectedPreset, bottomLimit);
    }

    /** After a GPU wheel: the GPU info line follows the values (saved only while GPU presets are on). */
    public static void syncPresetState(CameraController c) {
        c.updateGpuCurveInfo();
    }

    public void onPresetChanged() {
        settingsChanged = true;
        refreshInfoOverlay(this);
    }

    public void notifyPresetChanged() {
        settingsChanged = true;
        applyPreviewEffects();
    }

    public void notifyPresetUi() {
        refreshPresetState();
    }

    public void notifyNrChanged() {
        settingsChanged = true;
        applyPreviewEffects();
    }

    public void notifyNrUi() {
        refreshPresetState();
    }

    /** The selected image preset's record into the image values (a preset picked). */
    public void refreshImagePresets() {
        String[] r = presetRecord(selectedImagePreset, imageCount, imagePresets);
        if (r != null) {
            imageBlue = field(r, 2, 1.0f);
            imageContrast = field(r, 3, 1.0f);
            imageDesaturate = field(r, 4, 0.0f);
            imageGreen = field(r, 5, 1.0f);
            imageHighlights = field(r, 6, 0.0f);
            imageRed = field(r, 7, 1.0f);
            imageSaturation = field(r, 8, 1.0f);
            imageShadows = field(r, 9, 0.0f);
            imageVibrance = field(r, 10, 0.0f);
        }
        updateImagePresets();
        showPresetWheels();
    }

    /** The image values onto their wheels and into the preview (after a wheel or a load). */
    public void updateImagePresets() {
        updateImagePresetBlue(false);
        updateImagePresetContrast(false);
        updateImagePresetDesature(false);
        updateImagePresetGreen(false);
        updateImagePresetHighlights(false);
        updateImagePresetRed(false);
        updateImagePresetSaturation(false);
        updateImagePresetShadows(false);
        updateImagePresetVibrance(false);
        notifyPresetChanged();
    }

    /** The selected NR preset's record into the NR values (a preset picked). */
    public void refreshNrPresets() {
        String[] r = presetRecord(selectedNrPreset, nrCount, nrPresets);
        if (r != null) {
            nrRadius = field(r, 2, 0.0f);
            nrStrength = field(r, 3, 0.0f);
            sharpenRadius = field(r, 4, 0.0f);
            sharpenStrength = field(r, 5, 0.0f);
        }
        updateNrPresets();
        showPresetWheels();
    }

    /** The NR values onto their wheels and into the preview (after a wheel or a load). */
    public void updateNrPresets() {
        updateNrRadius(false);
        updateNrStrength(false);
        updateSharpenRadius(false);
        updateSharpenStrength(false);
        notifyNrChanged();
    }

    public void clearImagePresetUi() {
        resetImagePresetControls();
    }

    public void clearNrPresetUi() {
        resetNrPresetControls();
    }

    /** Hides every wheel of a tab and unmarks its buttons, before one is shown. */
    static void resetControls(WheelView[] bars, View[] buttons) {
        for (WheelView w : bars) if (w != null) w.setVisibility(View.GONE);
        for (View b : buttons) if (b != null) b.setSelected(false);
    }

    public void resetImagePresetControls() {
        resetControls(new WheelView[]{imageBlueBar, imageContrastBar, imageDesaturateBar, imageGreenBar, imageHighlightsBar, imageRedBar, imageSaturationBar, imageShadowsBar, imageVibranceBar},
                new View[]{imageBlueButton, imageContrastButton, imageDesatureButton, imageGreenButton, imageHighlightsButton, imageRedButton, imageSaturationButton, imageShadowsButton, imageVibranceButton});
    }

    public void resetNrPresetControls() {
        resetControls(new WheelView[]{nrRadiusBar, nrStrengthBar, sharpenRadiusBar, sharpenStrengthBar},
                new View[]{nrRadiusButton, nrStrengthButton, sharpenRadiusButton, sharpenStrengthButton});
    }

    public void resetGpuPresetControls() {
        resetControls(new WheelView[]{gpuBlackBar, gpuBlueBar, gpuBrightnessBar, gpuCenterBar, gpuContrastBar, gpuGammaBar, gpuGreenBar, gpuHeightBar, gpuHighlightsBar, gpuMiddlesBar, gpuRedBar, gpuShadowsBar},
                new View[]{gpuBlackButton, gpuBlueButton, gpuBrightnessButton, gpuCenterButton, gpuContrastButton, gpuGammaButton, gpuGreenButton, gpuHeightButton, gpuHighlightsButton, gpuMiddlesButton, gpuRedButton, gpuShadowsButton});
    }

    /** Contrast has two slopes that meet at tick 600 (see PresetWheelListener). */
    public void updateGpuContrastProgress() {
        if (gpuContrastBar == null) return;
        gpuContrastBar.setVisibility(View.VISIBLE);
        gpuContrastBar.setProgress(contrastTick(gpuContrast));
    }

    public void setImageControls(boolean enabled) {
        WheelView[] bars = {imageBlueBar, imageContrastBar, imageDesaturateBar, imageGreenBar, imageHighlightsBar, imageRedBar, imageSaturationBar, imageShadowsBar, imageVibranceBar};
        for (WheelView w : bars) if (w != null) w.setEnabled(enabled);
    }

    /** Marks the pressed preset button of the main tab. */
    public void selectPresetControl(int viewId) {
        if (presetButtons == null) return;
        for (int i = 0; i < presetButtons.getChildCount(); i++) {
            View b = presetButtons.getChildAt(i);
            b.setSelected(b.getId() == viewId);
        }
    }

    public ViewGroup presetButtons;

    /** Undo of a white balance preset: the selected record back into the tint values. */
    public void applyWbPreset() {
        String[] r = presetRecord(selectedWbPreset, wbNames, wbPresets);
        if (r == null) return;
        tintX = Math.round(field(r, 2, 1000.0f));
        tintY = Math.round(field(r, 3, 1000.0f));
        padValueX = tintX;
        padValueY = tintY;
        applyPadValues();
        if (captureBuilder != null) setRepeatingRequest(captureBuilder);
    }

    /** Saves the current curve under a new name and selects it (PresetSaveListener mode 0). */
    public void saveNamedPreset(String name, boolean select) {
        int val = 100;
        for (Integer id : presetIds) if (id >= val) val = id + 1;
        String line = val + "|" + name.replace("|", "") + "|" + presetBlack + "|" + presetBlue + "|" + presetBrightness + "|" + presetCenter
                + "|" + presetContrast + "|" + presetGamma + "|" + presetGreen + "|" + presetHeight + "|" + presetHighlights + "|" + presetMiddles
                + "|" + presetRed + "|" + presetShadows + "|" + presetLevel + "|" + presetStops;
        presetPrefs.edit().putString("preset_" + val, line).commit();
        presets.add(line);
        presetIds.add(val);
        if (select) {
            selectedPreset = val;
            appStateHelper.saveInt("selected_preset_" + cameraId, val);
        }
        refreshPresetState();
    }

    // ---- Curve and mode spinners, the access gate ----

    /**
     * Full access to the gated curves: only when the billing state reports the purchase (set by the
     * billing callbacks, never here). proEnabled, which the curve alert reads, is set with it and by
     * the alert's "Don't show again".
     */
    public boolean hasFullAccess() {
        return billingHelper.fullAccess;
    }

    /** A curve of the spinner: kept per camera under "preset_<camera>" (as the profiles store it). */
    public static void applyCurveValue(CameraController c, Integer value) {
        applyCurveMode(c, value);
        c.appStateHelper.saveInt("preset_" + cameraId, value);
    }

    /** A curve of the spinner: its index is the preset mode the curve wheels are stored under. */
    public static void applyCurveMode(CameraController c, int mode) {
        autoValue = mode;
        presetMode = mode;
        presetIndex = mode;
        c.loadPreset();
        c.applyPreset();
        c.updateCurveInfo();
    }

    public static void applyModeSettings(CameraController c) {
        awbMode = modeValue.equals(1) ? 1 : 0;
        c.refreshAwb();
        c.needsRefresh = !modeValue.equals(0);
    }

    public TextView modeLabel;

    public void updateModeLabel() {
        if (modeLabel != null) modeLabel.setText(String.valueOf(modeValue));
    }

    /** The pad shows by the colour panel's tab (updateColorTabs), in any mode. */
    public void updateModeControls(boolean enabled) {
        updateColorTabs();
    }

    public static void refreshGpuSettings(CameraController c) {
        c.updateGpuControls(true);
        c.updateGpuCurveInfo();
    }

    public void updateFilterState(boolean apply) {
        if (gpuView != null) gpuView.setSelected(selectedGpuPreset >= 100);
        if (apply) applyPreviewEffects();
    }

    /** Curve, GPU and colour settings changed: the preview is redrawn with them. */
    public void applyPreviewEffects() {
        if (previewView != null) previewView.postInvalidate();
        if (overlay != null) overlay.dirty = true;
        // The renderer draws the screen effect (zebra while zebraMode shows it), focus peaking and the screen LUT.
        GlPrograms programs = renderer == null ? null : renderer.glPrograms;
        if (programs == null) return;
        programs.effect = zebraShown ? GlPrograms.EFFECT_ZEBRA : screenEffect;
        programs.peaking = peakingShown ? focusPeakingStrength : 0;
        programs.highlights = expoPeakingHighlights / 100.0f;
        programs.shadows = expoPeakingShadows / 100.0f;
        programs.lutTables = previewLut == 0 ? null : ViewUtils.buildLutTables(lutContrast, lutSaturation, lutExposure, lutTint, lutWhiteBalance,
                lutInputProfile + 1000, lutCurveSize, lutCurveSize, lutOutputProfile, lutOutputGamma, lutHighlights, lutShadows, lutInputGamma,
                lutHue, lutRedGain, lutGreenGain, lutBlueGain, lutMasterGain, lutLift, lutGamma, lutGain, lutRedBalance, lutGreenBalance,
                lutBlueBalance, isLogMode(), true);
    }

    public void refreshPreview() {
        applyPreviewEffects();
        if (captureBuilder != null) setRepeatingRequest(captureBuilder);
    }

    public void clearPreview() {
        if (previewView != null) previewView.invalidate();
    }

    /**
     * The release of manual_wb_a / temporary_wb_help (ControlTouchListener's ACTION_UP): what the
     * release branch in GestureDispatcher.onDown was for, which never runs, as onDown only sees the
     * down. The request is rebuilt with the white balance in effect, ending the held gains of
     * setManualWb, and the levels are saved.
     */
    public void updateCaptureRequest() {
        setManualWb(this, false);
        appStateHelper.saveWbBlueGreen();
    }

    // ---- The info line: one part per enabled allinfo_* switch ----

    public String videoInfo = "", audioInfo = "", curveInfo = "", gpuCurveInfo = "", wbInfo = "";

    public void updateVideoInfo() {
        StringBuilder sb = new StringBuilder();
        if (showInfoResolution == 1 && selectedSize != null) sb.append(selectedSize.getWidth()).append('x').append(selectedSize.getHeight()).append(' ');
        if (showInfoFps == 1) sb.append(niFps).append("fps ");
        if (showInfoCodec == 1) sb.append(codec).append(' ');
        if (showInfoBitDepth == 1) sb.append(bits).append("bit ");
        if (showInfoMbps == 1) sb.append(niBitrate).append("Mbps ");
        videoInfo = sb.toString().trim();
        // The info line (SettingsUpdateTask 28) shows the same parts.
        refreshUi();
    }

    public void updateAudioInfo() {
        StringBuilder sb = new StringBuilder();
        if (showInfoAudioSource == 1) sb.append("src ").append(audioSource).append(' ');
        if (showInfoAudioKbps == 1) sb.append(audioBitrate).append("kbps ");
        if (showInfoAudioLevel == 1) sb.append((microValue - 1000) / 10.0f).append("dB ");
        if (showInfoAudioSwap == 1 && microSwap) sb.append("L/R ");
        audioInfo = sb.toString().trim();
    }

    public void updateCurveInfo() {
        curveInfo = showInfoCurve == 1 ? "curve " + autoValue : "";
    }

    public void updateGpuCurveInfo() {
        gpuCurveInfo = showInfoGpuCurve == 1 ? "gpu " + selectedGpuPreset : "";
    }

    public void updateWhiteBalanceInfo() {
        wbInfo = showInfoWhiteBalance == 1 ? "wb " + wbBlue + "/" + wbGreen : "";
    }

    public void updateInfoOverlay(boolean all) {
        updateVideoInfo();
        updateAudioInfo();
        updateCurveInfo();
        updateGpuCurveInfo();
        updateWhiteBalanceInfo();
        if (infoLabel != null && activity != null) {
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{videoInfo, audioInfo, curveInfo, gpuCurveInfo, wbInfo}) {
                if (part != null && !part.isEmpty()) sb.append(sb.length() > 0 ? "  " : "").append(part);
            }
            activity.runOnUiThread(new UiTextUpdater(this, sb.toString(), 4));
        }
        refreshInfoOverlay(this);
    }

    public void updateStatusViews() {
        updateInfoOverlay(false);
    }

    public void updateUi() {
        updateInfoOverlay(false);
        updateAwbControls();
    }

    public void refreshView(boolean all) {
        updatePresetViews();
        if (all) updateGpuPresetViews();
    }

    public void refreshPresetView(boolean all) {
        refreshPresetState();
        if (all) refreshWbPresetState();
    }

    public void updateDotDensityInfo() {
        updateDotDensity(false);
    }

    // ---- Do not disturb ----

    public void applyDoNotDisturb(int mode) {
        NotificationManager nm = context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null || !nm.isNotificationPolicyAccessGranted()) return;
        nm.setInterruptionFilter(mode == 2 ? NotificationManager.INTERRUPTION_FILTER_PRIORITY
                : mode == 3 ? NotificationManager.INTERRUPTION_FILTER_NONE
                : mode == 4 ? NotificationManager.INTERRUPTION_FILTER_ALARMS : NotificationManager.INTERRUPTION_FILTER_ALL);
    }

    public String dndLabelFor(int mode) {
        switch (mode) {
            case 2:
                return "Priority";
            case 3:
                return "Total silence";
            case 4:
                return "Alarms only";
            case 99:
                return "Own";
            default:
                return "Off";
        }
    }

    /** The position of a child inside the scroll view's content, for scrolling it into view. */
    public static void computeScrollOffset(ScrollView scroll, ViewParent parent, View child, Point out) {
        out.x = child.getLeft();
        out.y = child.getTop();
        ViewParent p = parent;
        while (p instanceof View && p != scroll) {
            out.x += ((View) p).getLeft();
            out.y += ((View) p).getTop();
            p = p.getParent();
        }
    }

    // ---- Audio source and monitoring ----

    public boolean checkAudioPermissions(String[] permissions) {
        if (context == null || permissions == null) return false;
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void showAudioDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    public void dismissAudioPopup() {
        if (audioDialog != null && audioDialog.isShowing()) audioDialog.dismiss();
    }

    public void resetAudioState() {
        pendingAudio.clear();
    }

    public boolean confirmAudioSwitch(boolean confirmed) {
        return confirmed || audioManager == null || !audioManager.isBluetoothScoAvailableOffCall() || audioManager.isBluetoothScoOn();
    }

    public void clearAudioSelection() {
        if (audioSourceGroup != null) audioSourceGroup.dispatchSetSelected(false);
    }

    public void refreshAudioUi() {
        updateAudioText();
        updateAudioInfo();
        refreshInfoOverlay(this);
    }

    /** 0 idle, 1 monitoring, 2 Bluetooth SCO on (source 4 is the Bluetooth microphone). */
    public int computeAudioState() {
        if (audioSource.equals(4)) return 2;
        return monitorTrack != null && monitorTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING ? 1 : 0;
    }

    public void applyAudioState() {
        if (audioManager == null) return;
        if (audioState == 2) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        } else {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
    }

    public void refreshAudio() {
        appStateHelper.saveInt("audiosource", audioSource);
        applyAudioState();
        refreshAudioUi();
        restartAudioMeter();
    }

    public void onAudioSourceSelected() {
        refreshAudio();
    }

    public void updateAudioText() {
        if (audioLevelText != null) audioLevelText.setText(String.valueOf((microValue - 1000) / 10.0f));
    }

    public void updateMonitorText() {
        if (monitorText != null) monitorText.setText(String.valueOf(monitorValue));
    }

    public void pauseMonitor() {
        if (monitorTrack != null) monitorTrack.pause();
    }

    public void playMonitor() {
        if (monitorTrack != null) monitorTrack.play();
        restartMonitorLoop();
    }

    public void stopAudio() {
        if (monitorTrack == null) return;
        try {
            monitorTrack.stop();
        } catch (IllegalStateException ignored) {
        }
        monitorTrack.release();
        monitorTrack = null;
    }

    /**
     * A fresh monitoring track in what the meter loop (PostTask 3) writes into it: stereo, at its
     * rate and sample format; it plays when the monitor level is above 0.
     */
    public void resetAudio() {
        stopAudio();
        int rate = getAudioRates()[audioMode.equals(9997) || audioMode.equals(9998) ? 1 : 0];
        int encoding = audioMode.equals(9998) || audioMode.equals(10000) ? AudioFormat.ENCODING_PCM_FLOAT : AudioFormat.ENCODING_PCM_16BIT;
        int size = AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_STEREO, encoding);
        if (size <= 0) return;
        monitorTrack = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_STEREO, encoding, size, AudioTrack.MODE_STREAM);
        if (monitorVolume != null && monitorVolume > monitorThreshold && monitorTrack.getState() == AudioTrack.STATE_INITIALIZED) monitorTrack.play();
        restartMonitorLoop();
    }

    // ---- Settings profiles (SavePresetListener, PresetActionClickListener, PrefsResetListener) ----

    public void onPresetSaved() {
        refreshProfileList();
    }

    /** One row per saved profile: its name (select to overwrite), delete and apply buttons. */
    public void refreshProfileList() {
        if (profileList == null || context == null || profilePrefs == null) return;
        profileList.removeAllViews();
        ArrayList<String> keys = new ArrayList<String>(profilePrefs.getAll().keySet());
        Collections.sort(keys);
        for (String key : keys) {
            String entry = profilePrefs.getString(key, key);
            String name = entry.contains("|") ? entry.substring(entry.indexOf('|') + 1) : entry;
            LinearLayout row = new LinearLayout(context);
            Button select = new Button(context);
            select.setText(name);
            select.setOnClickListener(new PresetActionClickListener(this, key, 0));
            Button delete = new Button(context);
            delete.setText("\u2715");
            delete.setOnClickListener(new PresetActionClickListener(this, key, 1));
            Button apply = new Button(context);
            apply.setText("\u2713");
            apply.setOnClickListener(new PresetActionClickListener(this, key, 2));
            row.addView(select);
            row.addView(delete);
            row.addView(apply);
            profileList.addView(row);
        }
    }

    public ViewGroup profileList;

    /** Select a saved profile: asks for a name and saves the current settings over it. */
    public void selectPreset(String key) {
        if (activity == null) return;
        EditText input = new EditText(activity);
        String entry = profilePrefs.getString(key, key);
        input.setText(entry.contains("|") ? entry.substring(entry.indexOf('|') + 1) : entry);
        new AlertDialog.Builder(activity).setView(input)
                .setPositiveButton(android.R.string.ok, new SavePresetListener(this, input, key))
                .setNegativeButton(android.R.string.cancel, null).setOnCancelListener(new CancelHandler(this, 3)).show();
    }

    /** Before a profile's values are copied into the store: stop what reads them. */
    public void prepareProfileLoad() {
        closeMenus(false, true, false, false);
        stopAudio();
    }

    /**
     * The one loader: reads the saved settings of the store back into the fields, at the start
     * (apply false, before the views show them) and after a profile or an import (apply true: the
     * presets, the settings page and the request follow at once). Missing keys take the app's defaults
     * (not the values in use: after a clear the store is empty).
     */
    public void reloadSettings(boolean apply) {
        SharedPreferences s = (SharedPreferences) appStateHelper.target;
        cameraId = s.getString("camera", "0");
        String c = cameraId;
        bottomMenuButtonsHide = s.getInt("bottom_menu_buttons_hide", 0);
        colorButtonsHide = s.getInt("color_buttons_hide", 0);
        leftMenuButtonsHide = s.getInt(app.settings.StringConstants.leftMenuButtonsHideKey, 0);
        rightMenuButtonsHide = s.getInt("right_menu_buttons_hide", 0);
        topMenuButtonsHide = s.getInt("top_menu_buttons_hide", 0);
        zoomButtonsHide = s.getInt("zoom_buttons_hide", 0);
        indicatorsHide = s.getInt("indicators_hide", 0);
        recordingButtonHide = s.getInt("recording_button_hide", 0);
        aberration = s.getInt("aberration_" + c, 0);
        // No saved mode (-1): the camera open takes the first listed one (CameraOpenCallback).
        antibanding = s.getInt("ab_" + c, -1);
        aeLockState = s.getInt("ae_lock", 0);
        lockState = s.getInt("awb_lock", 0);
        audioBitrate = s.getInt("audioBitrate", 0);
        audioSampleRate = s.getInt("audioSampleRate", 0);
        useBitrateHack = s.getBoolean("use_bitrate_hack", false);
        bitrateMode = s.getInt("bitrate_mode", 1);
        blackLevelLock = s.getBoolean("black_level_lock", false);
        brightness = s.getInt("brightness_" + c, 0);
        chunkOverlapping = s.getBoolean("chunk_overlapping", false);
        clippingBugfix = s.getInt("clipping_bugfix", 0);
        codec = s.getString("codec", "avc");
        colorRangeSetting = s.getInt("color_range", 0);
        colorRangeAvc = s.getInt("color_range_avc", 0);
        constantFpsModeType = s.getInt("constant_fps_mode_type", 0);
        containerFormat = s.getString("container", app.constants2.StringConstants.mp4Extension);
        addDatetimeDir = s.getBoolean("add_datetime_dir", false);
        dcValue = s.getInt("dc_" + c, 0);
        deblocking = s.getInt("deblocking", 0);
        desqueeze = s.getFloat("desqueeze_" + c, 0.0f);
        dofAdapter = s.getBoolean("dof_adapter_" + c, false);
        edgeMode = s.getInt("edge_" + c, 0);
        evButton = s.getInt("evbutton", 0);
        evZone = s.getInt("evzone", 1);
        exp = s.getBoolean("exp", false);
        exposureType = s.getInt("exposure_type_" + c, 0);
        expoPeakingHighlights = s.getInt("expo_peaking_highlights", 95);
        expoPeakingShadows = s.getInt("expo_peaking_shadows", 5);
        fileChunk = s.getInt("file_chunk", 0);
        peakingMode = s.getInt("fp", 0);
        focusPeakingStrength = s.getInt("fp_strength", 3);
        focusPeakingThin = s.getBoolean("fpt", false);
        gpuSize = new Size(s.getInt("gpu_width", 1920), s.getInt("gpu_height", 1080));
        recordSizeMode = s.contains("gpu_width") ? 1 : 0;
        recordSizeIndex = gpuSizeIndex();
        gridProportions = s.getInt("grid_proportions_" + c, 0);
        gridType = s.getInt("grid_type", 0);
        useGyroData = s.getBoolean("use_gyrodata", false);
        hdmiValue = s.getInt("hdmi_value", 0);
        hdrSwitch = hdr = s.getInt("hdr_" + c, 0);
        removeHdr10 = s.getInt("removehdr10", 0);
        removeHdr10r = s.getInt("removehdr10r", 0);
        histogramOn = s.getBoolean("hg", false);
        histogramType = s.getInt("hg_type", 0);
        hideNavigationBar = s.getBoolean("hide_navigation_bar", true);
        hotPixels = s.getInt("hot_pixels_" + c, 0);
        iFrame = s.getInt("iframe", 1);
        infinityOn = s.getBoolean("infinity_mode", false);
        selectedKelvins = s.getInt("selected_kelvins_" + c, 5600);
        kelvinZone = s.getInt("kelzone", 100);
        applicationLanguage = s.getString("application_language", "");
        level = s.getInt("level", 0);
        levelMeter = s.getInt("levelmeter", 0);
        levelMeterType = s.getInt("levelmeter_type", 0);
        maxBufferSize = s.getInt("max_buffer_size", 8);
        metaDesqueezeType = s.getInt("meta_desqueeze_type_" + c, 0);
        useLutValue = s.getInt("use_lut_value", 0);
        noiseReduction = s.getInt("nr_" + c, 0);
        sizeOnPreview = s.getInt("size_on_preview", 0);
        sizeOnRecording = s.getInt("size_on_recording", 0);
        orientationValue = s.getInt("orientation", 10);
        playSounds = s.getBoolean("play_sounds", true);
        saturationType = s.getInt("saturation_type", 0);
        outputMode = previewGpu = s.getInt("preview_gpu", 0);
        previewHdmi = s.getInt("preview_hdmi", 0);
        previewLut = s.getInt("preview_lut_" + c, 0);
        niFps = s.getInt("nifps_" + c, 0);
        // The frame rate saved with the size (saveSize): the encoder's, and the first session's AE target range
        baseFps = niFps > 0 ? niFps : 30;
        frameRate = targetFps = highFps = baseFps;
        controlLayerLeft = s.getInt("control_layer_left", 0);
        controlLayerRight = s.getInt("control_layer_right", 0);
        cameraOption = s.getInt("screen_mode_" + c, 0);
        screenOffMinutes = s.getInt("screen_off", 0);
        shadingMode = s.getInt("shading_" + c, -1);
        slowdown = s.getInt("slowdown_" + c, 0);
        stabilization = s.getInt("stabilization_" + c, 0);
        statistic = s.getBoolean("statistic", false);
        stopRecMethod = s.getInt("stop_rec_method", 0);
        microSwap = s.getBoolean("micro_swap", false);
        bits = s.getInt("bits", 0);
        codecProfile = s.getInt("codec_profile", 0);
        testOpcodeMethod = s.getInt("testinfo_opcode_method", 0);
        useLocalTimecode = s.getInt("use_local_timecode", 0);
        topBlockPosition = s.getInt("top_block_position", 0);
        useCameraKeysAction = s.getInt("use_camera_keys_action", 0);
        useVolumeKeysAction = s.getInt("use_volume_keys_action", 1);
        useZoomKeysAction = s.getInt("use_zoom_keys_action", 4);
        cropEnabled = videoProportions = s.getInt("video_proportions_" + c, 0);
        videoDesqueezeType = s.getInt("video_desqueeze_type_" + c, 0);
        videoDesqueezeFloat = s.getFloat("video_desqueeze_float_" + c, 0.0f);
        videoScale = s.getFloat("video_scale_" + c, 0.0f);
        zoomFactor = s.getFloat("zoom_style_" + c, 1.0f);
        removeHdr10rAvc = s.getInt("removehdr10rAVC", 0);
        videoHdmi = s.getInt("video_hdmi", 0);
        niBitrate = s.getInt("nibitrate", 50);
        bitrate = niBitrate; // the encoder's Mbps, saved as "nibitrate" by the bitrate picker
        microValue = s.getInt("micro_value", 0);
        monitorValue = s.getInt("monitor_value", 0);
        audioSource = s.getInt("audiosource", 0);
        wavBitrate = s.getInt("wavBitrate", 0);
        lutBrightnessRecover = s.getInt("lut_preset_brightness_recover", 0);
        lutBrightness = s.getInt("lut_preset_brightness_recover_level", 0);
        lutShadowsRecover = s.getInt("lut_preset_shadows_recover", 0);
        lutShadows = s.getInt("lut_preset_shadows_recover_level", 0);
        lutSize = s.getInt("lut_preset_size", 33);
        // The other LUT pickers, under the keys applyLut saves them with
        lutInputGamma = lutPresetFrom = s.getInt("lut_preset_from", 0);
        lutInputProfile = s.getInt("lut_preset_from_gamut", 0);
        lutOutputGamma = s.getInt("lut_preset_to", 0);
        lutOutputProfile = s.getInt("lut_preset_to_gamut", 0);
        selectedSize = videoSize = new Size(s.getInt("width_" + c, 1920), s.getInt("height_" + c, 1080));
        videoGpu = s.getInt("video_gpu_" + c, 0);
        flash = s.getBoolean("flash_" + c, false);
        aperture = s.getFloat("aperture_" + c, 0.0f);
        iso = s.getInt("iso_" + c, 0);
        focusMode = s.getString("focusType_" + c, "");
        zoomMode = s.getInt("zoomType_" + c, 0);
        // The exposure as saveExposureSettings keeps it: the mode, the shutter (niExpo, in µs) and the compensation
        exposureMode = switchExposure = s.getInt("switch_exposure_" + c, 0);
        niExpo = s.getInt("niexpo_" + c, 0);
        if (niExpo > 0) shutterValue = niExpo * 1000L;
        savedTapValue = s.getInt("exposure_compensation_" + c, 0);
        evValue = savedTapValue;
        focalLength = s.getFloat("focal_length_" + c, 0.0f);
        colorTab = presetTab = s.getInt("color_tab_" + c, 0);
        saturationControl = s.getInt("saturation_control_" + c, 0);
        if (s.contains("touchX")) {
            lastTapX = s.getInt("touchX", 0);
            lastTapY = s.getInt("touchY", 0);
        }
        lastSelectedTag = s.getString("storage", null);
        // The focus ring and the focus pull move the one lens position that lenspro_long_ keeps
        manualExposureNs = firstCounter = s.getLong("lenspro_long_" + c, 0L);
        firstCounterMax = s.getLong("max_focus_limit_long_" + c, -1L);
        firstCounterMin = s.getLong("min_focus_limit_long_" + c, -1L);
        secondCounterMax = s.getLong("max_zoom_limit_long_" + c, -1L);
        secondCounterMin = s.getLong("min_zoom_limit_long_" + c, -1L);
        limitValue = s.getLong("limit_value_" + c, 0L);
        // The mecha speeds and gammas, under the keys that WheelChangeListener2 and GammaApplyTask save
        focusSpeed = s.getInt(d3.jWo.OverlayFocusStatusStrings.MECHA_FOCUS_SPEED_KEY_PREFIX + c, 0);
        zoomSpeed = s.getInt("mechazoom_speed_a_" + c, 0);
        focusGamma = s.getInt("mechafocus_gamma_a_" + c, 0);
        zoomGamma = s.getInt("mechazoom_gamma_a_" + c, 0);
        refreshFocusCurve();
        refreshZoomCurve();
        wbBlue = s.getInt("wb_blue_" + c, 1000);
        wbGreen = s.getInt("wb_green_" + c, 1000);
        wbSaturation = s.getInt("wb_saturation_" + c, 1000);
        wbOffset = s.getInt("wb_offset_" + c, 1000);
        gpuPresetDelog = s.getBoolean("gpu_preset_delog_" + c, false);
        selectedGpuPreset = s.getInt("gpu_preset_" + c, 0);
        selectedImagePreset = s.getInt("image_preset_" + c, 0);
        selectedNrPreset = s.getInt("nr_preset_" + c, 0);
        awbMode = wbPreset = s.getInt("wb_preset_" + c, 1);
        wbGamut = s.getInt("wb_gamut_" + c, 0);
        // The one zoom position (the zoom pull's counter, a zoom-bar preset's exposureNs) is saved under
        // zoom_long_ (saveZoomLong) and the lens switch under selected_zoom_
        exposureNs = secondCounter = zoomLong = s.getLong("zoom_long_" + c, 0L);
        selectedZoom = s.getFloat("selected_zoom_" + c, 0.0f);
        presetIndex = s.getInt("preset_" + c, 0);
        presetMode = presetIndex;
        autoValue = presetIndex;
        selectedPreset = s.getInt("selected_preset_" + c, 0);
        // The selected curve preset's values, as a pick of it loads them (the keyed limits below stay per mode)
        loadPreset();
        dotDensity = s.getInt("new_dot_density_" + presetIndex + "_" + c, 0);
        presetTopLimit = s.getInt("preset_toplimit_" + presetIndex + "_" + c, 0);
        presetBottomLimit = s.getInt("preset_bottomlimit_" + presetIndex + "_" + c, 0);
        presetStops = s.getInt("preset_stops_" + presetIndex + "_" + c, 0);
        presetWidth = s.getInt("preset_width_" + presetIndex + "_" + c, 0);
        presetLevel = s.getInt("preset_level_" + presetIndex + "_" + c, 0);
        screenOffTimeoutMs = screenOffMinutes * 60000L;
        // Fields that start at 0 before anything was saved take their neutral value.
        if (videoScale <= 0) videoScale = 1.0f;
        if (desqueeze <= 0) desqueeze = 1.0f;
        if (videoDesqueezeFloat <= 0) videoDesqueezeFloat = 1.0f;
        if (slowdown < 1) slowdown = 1;
        if (audioBitrate <= 0) audioBitrate = 128000;
        if (audioSampleRate <= 0) audioSampleRate = 48000;
        if (bits != 10) bits = 8;
        if ("manual".equalsIgnoreCase(focusMode)) applyManual(this);
        applyInputMode();
        if (!apply) return;
        applyGpuPreset();
        refreshImagePresets();
        refreshNrPresets();
        updatePresetViews();
        showPresetWheels();
        refreshPresetState();
        // The page shows what was loaded, and the request takes the saved controls with the saved AWB option
        showSettings();
        applyMenuHiding();
        refreshIndicators();
        showLevels();
        updateLutSaving();
        applyPendingSettings();
        updateInfoOverlay(true);
        refreshPreview();
    }

    // ---- Export and import of all settings: {"p": phone, "m01".."m09": Base64 of one store each} ----

    /** The stores in section order m01..m07; m08 holds the profile files by their index key. */
    SharedPreferences[] settingsStores() {
        return new SharedPreferences[]{(SharedPreferences) appStateHelper.target, presetPrefs, imagePrefs, nrPrefs, gpuPrefs, wbPrefs, profilePrefs};
    }

    /** One store as JSON; each value keeps its type as a prefix: i, l, f, b, s or S (a string set). */
    static JSONObject storeToJson(SharedPreferences prefs) throws JSONException {
        JSONObject o = new JSONObject();
        if (prefs == null) return o;
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            Object v = e.getValue();
            String t = v instanceof Integer ? "i" : v instanceof Long ? "l" : v instanceof Float ? "f" : v instanceof Boolean ? "b" : v instanceof Set ? "S" : "s";
            o.put(e.getKey(), t + ":" + (v instanceof Set ? new JSONArray((Set<?>) v).toString() : String.valueOf(v)));
        }
        return o;
    }

    static void jsonToStore(JSONObject o, SharedPreferences prefs, boolean clear) {
        if (o == null || prefs == null) return;
        SharedPreferences.Editor ed = prefs.edit();
        if (clear) ed.clear();
        Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            String v = o.optString(k, "");
            if (v.length() < 2 || v.charAt(1) != ':') continue;
            String s = v.substring(2);
            try {
                switch (v.charAt(0)) {
                    case 'i': ed.putInt(k, Integer.parseInt(s)); break;
                    case 'l': ed.putLong(k, Long.parseLong(s)); break;
                    case 'f': ed.putFloat(k, Float.parseFloat(s)); break;
                    case 'b': ed.putBoolean(k, Boolean.parseBoolean(s)); break;
                    case 'S': {
                        JSONArray a = new JSONArray(s);
                        Set<String> set = new HashSet<String>();
                        for (int i = 0; i < a.length(); i++) set.add(a.getString(i));
                        ed.putStringSet(k, set);
                        break;
                    }
                    default: ed.putString(k, s);
                }
            } catch (RuntimeException | JSONException ignored) {
            }
        }
        ed.commit();
    }

    public static String exportSettings(CameraController c) {
        askExportFile(c);
        JSONObject root = new JSONObject();
        try {
            root.put("p", (Build.MANUFACTURER + " " + Build.MODEL).toLowerCase());
            SharedPreferences[] stores = c.settingsStores();
            for (int i = 0; i < stores.length; i++) root.put(String.format(Locale.US, "m%02d", i + 1), encodeSettings(storeToJson(stores[i])));
            JSONObject profiles = new JSONObject();
            if (c.profilePrefs != null && c.activity != null) {
                for (String key : c.profilePrefs.getAll().keySet()) profiles.put(key, storeToJson(c.activity.getSharedPreferences(key, 0)));
            }
            root.put("m08", encodeSettings(profiles));
            root.put("m09", encodeSettings(new JSONObject().put("version", 1)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    static String encodeSettings(JSONObject section) {
        return Base64.encodeToString(section.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeSettings(String section) {
        return new String(Base64.decode(section, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static JSONObject toJson(String text) throws JSONException {
        return new JSONObject(text);
    }

    /** Writes the nine sections back (a null section is skipped) and reloads everything from them. */
    public void importSettings(JSONObject m01, JSONObject m02, JSONObject m03, JSONObject m04, JSONObject m05, JSONObject m06, JSONObject m07, JSONObject m08, JSONObject m09) {
        JSONObject[] sections = {m01, m02, m03, m04, m05, m06, m07};
        SharedPreferences[] stores = settingsStores();
        for (int i = 0; i < stores.length; i++) jsonToStore(sections[i], stores[i], i > 0);
        if (m08 != null && activity != null) {
            Iterator<String> keys = m08.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                jsonToStore(m08.optJSONObject(k), activity.getSharedPreferences(k, 0), true);
            }
        }
        refreshPresets();
        refreshWbPresets();
        refreshProfileList();
        reloadSettings(true);
    }

    // ---- Dialog answers without their own action ----

    public void handleConfirmation() {
        refreshPresetState();
    }

    public void handleAlternateConfirmation() {
        refreshWbPresetState();
    }

    public void handleFinalConfirmation(boolean refresh) {
        if (curveDialog != null && curveDialog.isShowing()) curveDialog.dismiss();
        if (refresh) refreshUi();
    }

    /** A camera action finished: the controls and the info line follow the new state. */
    public static void handleAction(CameraController c) {
        c.updateUi();
        c.refreshUi();
    }

    // ---- LUTs: pickers, the lut_saving panel and the .cube export (f_2 16 on the background executor) ----

    /** A LUT picker choice: "lut_preset_<what>_<n>" saves n under "lut_preset_<what>" and shows it. */
    public static void applyLut(CameraController c, String key, TextView view) {
        int cut = key.lastIndexOf('_');
        String value = key.substring(cut + 1);
        try {
            c.appStateHelper.saveInt(key.substring(0, cut), Integer.parseInt(value));
        } catch (NumberFormatException ignored) {
        }
        if (view != null) view.setText(value);
        // the pickers set their field after this call: the info and the screen LUT follow once they have
        c.uiHandler.post(c::applyLutSettings);
    }

    public static final String[] GAMUT_NAMES = {"Rec709", "Rec2020", "DCI-P3", "ACES"};

    public String profileName(Integer profile, boolean shortName, boolean forFile) {
        int p = profile == null ? 0 : profile;
        String name = GAMUT_NAMES[Math.max(0, Math.min(GAMUT_NAMES.length - 1, p))];
        return forFile ? name.replace(' ', '_') : name;
    }

    public String outputProfileName(int profile) {
        return profileName(profile, false, true);
    }

    /** 1 when the input gamma is the log curve (3): its table then stays linear in the input curve. */
    public int isLogMode() {
        return lutInputGamma == 3 ? 1 : 0;
    }

    public TextView lutSavingInfo;

    /** Shows the state of the lut_saving switches and levels, and each LUT picker's choice on its label. */
    public void updateLutSaving() {
        if (lutBrightnessSlider != null) lutBrightnessSlider.setEnabled(lutBrightnessRecover == 1);
        if (lutShadowsSlider != null) lutShadowsSlider.setEnabled(lutShadowsRecover == 1);
        TextView[] labels = {lutFromView, lutFromGamutView, lutToView, lutToGamutView, lutSizeView};
        int[] choices = {lutInputGamma, lutInputProfile, lutOutputGamma, lutOutputProfile, lutSize};
        for (int i = 0; i < labels.length; i++) if (labels[i] != null) labels[i].setText(String.valueOf(choices[i]));
        if (lutSavingInfo != null) lutSavingInfo.setText("LUT " + lutSize + " " + profileName(lutInputProfile, false, false) + "-" + NalParser.describe(lutInputGamma, true)
                + " \u2192 " + outputProfileName(lutOutputProfile) + "-" + NalParser.describe(lutOutputGamma, true));
    }

    public void applyLutSettings() {
        updateLutSaving();
        applyPreviewEffects();
    }

    /** The grading of the export: taken from the current curve, image and white balance settings. */
    void prepareLutExport() {
        lutContrast = presetContrast;
        lutSaturation = imageSaturation;
        lutExposure = presetBrightness - 0.5f;
        lutTint = (wbGreen - 1000) / 1000.0f;
        lutWhiteBalance = (wbBlue - 1000) / 1000.0f;
        lutHighlights = lutBrightnessRecover == 1 ? lutBrightness / 1000.0f : 0.0f;
        lutHue = 0.0f;
        lutRedGain = presetRed;
        lutGreenGain = presetGreen;
        lutBlueGain = presetBlue;
        lutMasterGain = 1.0f;
        lutLift = presetBlack;
        lutGamma = presetGamma;
        lutGain = presetHeight;
        lutRedBalance = imageRed;
        lutGreenBalance = imageGreen;
        lutBlueBalance = imageBlue;
        if (lutCurveSize < 2) lutCurveSize = 1024;
        if (lutSize < 2) lutSize = 33;
    }

    /** Starts the export into Downloads (true) or the app's own folder (false). */
    public static void setLutSavingPlace(CameraController c, boolean toDownloads) {
        if (c.activity == null) return;
        c.prepareLutExport();
        String title = "mcpro_" + System.currentTimeMillis();
        OutputStream out = null;
        try {
            File dir = toDownloads ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) : c.activity.getExternalFilesDir(null);
            if (dir != null && (dir.isDirectory() || dir.mkdirs())) out = new FileOutputStream(new File(dir, title + ".cube"));
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        }
        if (c.progressView != null) c.progressView.setVisibility(View.VISIBLE);
        if (c.overlay != null) {
            c.overlay.lutSaveActive = true;
            c.overlay.dirty = true;
        }
        backgroundExecutor.execute(new f_2(16, new measurement.SessionStateCallback(c, out, title, toDownloads)));
    }

    // ---- Entry points of the preset, profile, settings-file and LUT buttons (SettingsClickListener) ----

    static final int EXPORT_SETTINGS_REQUEST = 9101;
    static final int IMPORT_SETTINGS_REQUEST = 9102;
    static final int LOCATION_PICKER_REQUEST = 9103;

    /** Asks for a name and saves the shown kind's values as a new named preset (PresetSaveListener 1). */
    public static void savePreset(CameraController c) {
        boolean custom = c.presetType.equals(3) ? selectedImagePreset >= 100 : c.presetType.equals(2) ? selectedNrPreset >= 100
                : c.presetType.equals(1) ? selectedGpuPreset >= 100 : selectedPreset >= 100;
        c.askName(1, custom ? new PresetActionListener(c, 9) : null);
    }

    public static void saveWb(CameraController c) {
        c.askName(2, selectedWbPreset >= 100 ? new PresetActionListener(c, 15) : null);
    }

    /** Deletes the selected custom preset of the shown kind after a confirmation (PresetActionListener 13). */
    public static void deletePreset(CameraController c) {
        boolean custom = c.presetType.equals(3) ? selectedImagePreset >= 100 : c.presetType.equals(2) ? selectedNrPreset >= 100
                : c.presetType.equals(1) ? selectedGpuPreset >= 100 : selectedPreset >= 100;
        if (custom) c.confirm(R.string.m_preset_delete_question_title, R.string.m_preset_delete_question_message, new PresetActionListener(c, 13));
    }

    public static void deleteWb(CameraController c) {
        if (selectedWbPreset >= 100) c.confirm(R.string.m_preset_delete_question_title, R.string.m_preset_delete_question_message, new PresetActionListener(c, 19));
    }

    /** The name dialog: OK saves under the typed name (PresetSaveListener of the mode); the neutral button overwrites. */
    void askName(int mode, DialogInterface.OnClickListener overwrite) {
        if (activity == null) return;
        EditText input = new EditText(activity);
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setView(input)
                .setPositiveButton(android.R.string.ok, new PresetSaveListener(this, input, mode))
                .setNegativeButton(android.R.string.cancel, null).setOnCancelListener(new CancelHandler(this, 5));
        if (overwrite != null) b.setNeutralButton(R.string.m_apply, overwrite);
        b.show();
    }

    void confirm(int title, int message, DialogInterface.OnClickListener yes) {
        if (activity == null) return;
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.m_delete, yes).setNegativeButton(R.string.m_no, null).setOnCancelListener(new CancelHandler(this, 6)).show();
    }

    /** The profile list; a null key starts a new profile from the current settings. */
    public void openPresetsList(String key, String name) {
        if (key == null && activity != null) {
            EditText input = new EditText(activity);
            if (name != null) input.setText(name);
            new AlertDialog.Builder(activity).setView(input)
                    .setPositiveButton(android.R.string.ok, new SavePresetListener(this, input, null))
                    .setNegativeButton(android.R.string.cancel, null).setOnCancelListener(new CancelHandler(this, 7)).show();
        }
        openPresets(this);
    }

    public static void openPresets(CameraController c) {
        c.refreshProfileList();
        if (c.controlsPanel != null) c.controlsPanel.setVisibility(View.VISIBLE);
        if (c.profilePanel != null) {
            c.profilePanel.setVisibility(View.VISIBLE);
            c.profilePanelVisible = true;
        }
    }

    /** Picks the settings file to import; the result goes to runnables.TaskRunnable 20. */
    public static void importSettings(CameraController c) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        c.startActivityForResult(intent, IMPORT_SETTINGS_REQUEST);
    }

    /** The export file chosen (TaskRunnable 19 writes exportSettings into it) or the import file chosen. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || activity == null) return;
        if (requestCode == EXPORT_SETTINGS_REQUEST && data.getData() != null) {
            backgroundExecutor.execute(new runnables.TaskRunnable(this, activity.getContentResolver(), data.getData(), 19));
        } else if (requestCode == IMPORT_SETTINGS_REQUEST) {
            new runnables.TaskRunnable(this, activity.getContentResolver(), data, 20).run();
        } else if (requestCode == LOCATION_PICKER_REQUEST && data.getData() != null) {
            // The picked folder stays granted, and its volume is the location (storageTree finds the grant)
            activity.getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            lastSelectedTag = android.provider.DocumentsContract.getTreeDocumentId(data.getData()).split(":")[0];
            appStateHelper.saveStorage();
            refreshOptions();
        }
    }

    /** The settings file of an export is chosen on the UI thread before the write task runs. */
    static void askExportFile(CameraController c) {
        if (c.activity == null || Looper.myLooper() != Looper.getMainLooper()) return;
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/json").putExtra(Intent.EXTRA_TITLE, "mcpro_settings.json");
        c.startActivityForResult(intent, EXPORT_SETTINGS_REQUEST);
    }

    public View lutSavingFrom, lutSavingTo, lutSavingSettings;

    /** LUT saving menu pages: 0 "from", 1 "to", 2 settings. */
    public void selectLutSavingMenu(int page) {
        if (lutSavingFrom != null) lutSavingFrom.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        if (lutSavingTo != null) lutSavingTo.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        if (lutSavingSettings != null) lutSavingSettings.setVisibility(page == 2 ? View.VISIBLE : View.GONE);
        updateLutSaving();
    }

    /** The screen LUT settings: the LUT panel with the export places. */
    public static void openScreenLutSettings(CameraController c) {
        if (c.controlsPanel != null) c.controlsPanel.setVisibility(View.VISIBLE);
        c.selectLutSavingMenu(2);
    }

    /** download_lut: the current grading as a .cube in Downloads. */
    public static void onDownloadLutClick(CameraController c) {
        setLutSavingPlace(c, true);
    }

    /** gpu_tab_curve (1), gpu_tab_nr (2), gpu_tab_image (3): the wheel group and preset kind of the panel. */
    public void selectGpuTab(int tab) {
        activeTab = tab;
        presetType = tab;
        if (controlsPanel != null) controlsPanel.setVisibility(View.VISIBLE);
        resetGpuPresetControls();
        resetImagePresetControls();
        resetNrPresetControls();
        WheelView[] bars = tab == 3 ? new WheelView[]{imageBlueBar, imageContrastBar, imageDesaturateBar, imageGreenBar, imageHighlightsBar, imageRedBar, imageSaturationBar, imageShadowsBar, imageVibranceBar}
                : tab == 2 ? new WheelView[]{nrRadiusBar, nrStrengthBar, sharpenRadiusBar, sharpenStrengthBar}
                : new WheelView[]{gpuBlackBar, gpuBlueBar, gpuBrightnessBar, gpuCenterBar, gpuContrastBar, gpuGammaBar, gpuGreenBar, gpuHeightBar, gpuHighlightsBar, gpuMiddlesBar, gpuRedBar, gpuShadowsBar};
        for (WheelView w : bars) if (w != null) w.setVisibility(View.VISIBLE);
        if (tab == 3) refreshImagePresets();
        else if (tab == 2) refreshNrPresets();
        else reloadGpuPreset();
        setPresetsVisible(true);
    }
    // ---- one update method per preset wheel: show the value on its wheel, then apply it ----
    public void updateGpuPresetBlack(boolean apply) {
        showWheelValue(gpuBlackBar, gpuBlack);
        if (apply) setGpuPresetChanged(true);
    }
    public void updateGpuPresetBlue(boolean apply) {
        showWheelValue(gpuBlueBar, gpuBlue);
        if (apply) setGpuPresetChanged(true);
    }
    public void updateGpuPresetBrightness(boolean apply) {
        showWheelValue(gpuBrightnessBar, gpuBrightness);
        if (apply) setGpuPresetChanged(true);
    }
    public void updateGpuPresetCenter(boolean apply) {
        showWheelValue(gpuCenterBar, gpuCenter);
        if (apply) setGpuPresetChanged(true);
    }
    public void updateGpuPresetContrast(boolean apply) {
        showWheelValue(gpuContrastBar, gpuContrast);
        if (apply) setGpuPresetChanged(true);
    }
    public void updateGpuPresetGamma(boolean apply) {
        showWheelValue(gpuGammaBar, gpuGamma);
        if (apply) setGpuPresetChanged(true);
    }
    public void updateGpuPresetGreen(boolean apply) {
        showWheelValue(gpuGreenBar, gpuGreen);
        if (apply) setGpuPresetChanged(true);
    }
    public void updateGpuPresetHeight(boolean apply) {
        showWheelValue(gpuHeightBar, gpuHeight);
        if (apply) setGpuPresetChanged(true);
    }
    public void updateGpuPresetHighlights(boolean apply) {
        showWheelValue(gpuHighlightsBar, gpuHighlights);
        if (apply) setGpuPresetChanged(true);
    }
    public void updateGpuPresetMiddles(boolean apply) {
        showWheelValue(gpuMiddlesBar, gpuMiddles);
        if (apply) setGpuPresetChanged(true);
    }
    public void updateGpuPresetRed(boolean apply) {
        showWheelValue(gpuRedBar, gpuRed);
        if (apply) setGpuPresetChanged(true);
    }
    public void updateGpuPresetShadows(boolean apply) {
        showWheelValue(gpuShadowsBar, gpuShadows);
        if (apply) setGpuPresetChanged(true);
    }
    public void updateImagePresetBlue(boolean apply) {
        showWheelValue(imageBlueBar, imageBlue);
        if (apply) notifyPresetChanged();
    }
    public void updateImagePresetContrast(boolean apply) {
        showWheelValue(imageContrastBar, imageContrast);
        if (apply) notifyPresetChanged();
    }
    public void updateImagePresetDesature(boolean apply) {
        showWheelValue(imageDesaturateBar, imageDesaturate);
        if (apply) notifyPresetChanged();
    }
    public void updateImagePresetGreen(boolean apply) {
        showWheelValue(imageGreenBar, imageGreen);
        if (apply) notifyPresetChanged();
    }
    public void updateImagePresetHighlights(boolean apply) {
        showWheelValue(imageHighlightsBar, imageHighlights);
        if (apply) notifyPresetChanged();
    }
    public void updateImagePresetRed(boolean apply) {
        showWheelValue(imageRedBar, imageRed);
        if (apply) notifyPresetChanged();
    }
    public void updateImagePresetSaturation(boolean apply) {
        showWheelValue(imageSaturationBar, imageSaturation);
        if (apply) notifyPresetChanged();
    }
    public void updateImagePresetShadows(boolean apply) {
        showWheelValue(imageShadowsBar, imageShadows);
        if (apply) notifyPresetChanged();
    }
    public void updateImagePresetVibrance(boolean apply) {
        showWheelValue(imageVibranceBar, imageVibrance);
        if (apply) notifyPresetChanged();
    }
    public void updateNrRadius(boolean apply) {
        showWheelValue(nrRadiusBar, nrRadius);
        if (apply) notifyNrChanged();
    }
    public void updateNrStrength(boolean apply) {
        showWheelValue(nrStrengthBar, nrStrength);
        if (apply) notifyNrChanged();
    }
    public void updateSharpenRadius(boolean apply) {
        showWheelValue(sharpenRadiusBar, sharpenRadius);
        if (apply) notifyNrChanged();
    }
    public void updateSharpenStrength(boolean apply) {
        showWheelValue(sharpenStrengthBar, sharpenStrength);
        if (apply) notifyNrChanged();
    }
    public void updatePresetBlack(boolean apply) {
        showWheelValue(presetBlackWheel, presetBlack);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetBlue(boolean apply) {
        showWheelValue(presetBlueWheel, presetBlue);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetBrightness(boolean apply) {
        showWheelValue(presetBrightnessWheel, presetBrightness);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetCenter(boolean apply) {
        showWheelValue(presetCenterWheel, presetCenter);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetContrast(boolean apply) {
        showWheelValue(presetContrastWheel, presetContrast);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetGamma(boolean apply) {
        showWheelValue(presetGammaWheel, presetGamma);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetGreen(boolean apply) {
        showWheelValue(presetGreenWheel, presetGreen);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetHeight(boolean apply) {
        showWheelValue(presetHeightWheel, presetHeight);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetHighlights(boolean apply) {
        showWheelValue(presetHighlightsWheel, presetHighlights);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetMiddles(boolean apply) {
        showWheelValue(presetMiddlesWheel, presetMiddles);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetRed(boolean apply) {
        showWheelValue(presetRedWheel, presetRed);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetShadows(boolean apply) {
        showWheelValue(presetShadowsWheel, presetShadows);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetLevel(boolean apply) {
        showWheelValue(presetLevelWheel, presetLevel);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetStops(boolean apply) {
        showWheelValue(presetStopsWheel, presetStops);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetWidth(boolean apply) {
        showWheelValue(presetWidthWheel, presetWidth);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetTopLimit(boolean apply) {
        showWheelValue(presetTopLimitWheel, topLimit);
        if (apply) onPresetValueChanged();
    }
    public void updatePresetBottomLimit(boolean apply) {
        showWheelValue(presetBottomLimitWheel, bottomLimit);
        if (apply) onPresetValueChanged();
    }
    public void updateDotDensity(boolean apply) {
        showWheelValue(dotDensityWheel, dotDensity);
        if (apply) onPresetValueChanged();
    }

    /** The panel of the manual controls (camera_controls.xml) and the overlays made here. */
    public View controlsPanel;
    public Spinner presetsSpinner, gpuPresetSpinner, modeSpinner;

    /** Finds and wires the views of this part of the screen. */
    void bindControls(View root) {
        Context c = root.getContext();
        openPresetStores(c);
        controlsPanel = root.findViewWithTag("controls_panel");
        ViewGroup list = root.findViewWithTag("controls_list");
        settingsView = controlsPanel;
        scrollView = (ScrollView) controlsPanel;
        audioScroll = scrollView;
        container = root;
        contentView = root;
        exposureController = new ExposureController(this);
        previewHelper = new PreviewHelper(this);
        // The focus buttons that CameraUiRunnable 20 shows by device support and 21 selects by mode.
        autoFocusButton = root.findViewById(R.id.focus_auto);
        manualFocusButton = root.findViewById(R.id.focus_manual);
        touchFocusButton = root.findViewById(R.id.focus_touch);
        rangeFocusButton = root.findViewById(R.id.focus_zoom);
        focusPanelButton = root.findViewById(R.id.focus_limit_settings);

        // Preset, GPU, image and NR wheels; the main curve wheels; the colour wheels; mecha and levels
        PresetWheelListener presetListener = new PresetWheelListener(this);
        int[] presetIds = {R.id.dot_density, R.id.preset_black, R.id.preset_blue, R.id.preset_bottomlimit, R.id.preset_brightness, R.id.preset_center,
                R.id.preset_contrast, R.id.preset_gamma, R.id.preset_green, R.id.preset_height, R.id.preset_highlights, R.id.preset_level,
                R.id.preset_middles, R.id.preset_red, R.id.preset_shadows, R.id.preset_stops, R.id.preset_toplimit, R.id.preset_width,
                R.id.gpu_preset_black, R.id.gpu_preset_blue, R.id.gpu_preset_brightness, R.id.gpu_preset_center, R.id.gpu_preset_contrast,
                R.id.gpu_preset_gamma, R.id.gpu_preset_green, R.id.gpu_preset_height, R.id.gpu_preset_highlights, R.id.gpu_preset_middles,
                R.id.gpu_preset_red, R.id.gpu_preset_shadows, R.id.image_preset_blue, R.id.image_preset_contrast, R.id.image_preset_desature,
                R.id.image_preset_green, R.id.image_preset_highlights, R.id.image_preset_red, R.id.image_preset_saturation,
                R.id.image_preset_shadows, R.id.image_preset_vibrance, R.id.nr_preset_nr_radius, R.id.nr_preset_nr_strength,
                R.id.nr_preset_sharpen_radius, R.id.nr_preset_sharpen_strength};
        presetWheels.clear();
        for (int id : presetIds) {
            WheelView w = root.findViewById(id);
            if (w == null) continue;
            // PresetWheelListener reads these wheels on 0..1000; the drag rate follows the range
            w.max = 1000;
            w.touchHandler.scrollOffset = w.max / 1000.0f / 2.0f;
            w.setOnSeekBarChangeListener(presetListener);
            presetWheels.add(w);
        }
        dotDensityWheel = root.findViewById(R.id.dot_density);
        presetBlackWheel = root.findViewById(R.id.preset_black);
        presetBlueWheel = root.findViewById(R.id.preset_blue);
        presetBottomLimitWheel = root.findViewById(R.id.preset_bottomlimit);
        presetBrightnessWheel = root.findViewById(R.id.preset_brightness);
        presetCenterWheel = root.findViewById(R.id.preset_center);
        presetContrastWheel = root.findViewById(R.id.preset_contrast);
        presetGammaWheel = root.findViewById(R.id.preset_gamma);
        presetGreenWheel = root.findViewById(R.id.preset_green);
        presetHeightWheel = root.findViewById(R.id.preset_height);
        presetHighlightsWheel = root.findViewById(R.id.preset_highlights);
        presetLevelWheel = root.findViewById(R.id.preset_level);
        presetMiddlesWheel = root.findViewById(R.id.preset_middles);
        presetRedWheel = root.findViewById(R.id.preset_red);
        presetShadowsWheel = root.findViewById(R.id.preset_shadows);
        presetStopsWheel = root.findViewById(R.id.preset_stops);
        presetTopLimitWheel = root.findViewById(R.id.preset_toplimit);
        presetWidthWheel = root.findViewById(R.id.preset_width);
        gpuBlackBar = root.findViewById(R.id.gpu_preset_black);
        gpuBlueBar = root.findViewById(R.id.gpu_preset_blue);
        gpuBrightnessBar = root.findViewById(R.id.gpu_preset_brightness);
        gpuCenterBar = root.findViewById(R.id.gpu_preset_center);
        gpuContrastBar = root.findViewById(R.id.gpu_preset_contrast);
        gpuGammaBar = root.findViewById(R.id.gpu_preset_gamma);
        gpuGreenBar = root.findViewById(R.id.gpu_preset_green);
        gpuHeightBar = root.findViewById(R.id.gpu_preset_height);
        gpuHighlightsBar = root.findViewById(R.id.gpu_preset_highlights);
        gpuMiddlesBar = root.findViewById(R.id.gpu_preset_middles);
        gpuRedBar = root.findViewById(R.id.gpu_preset_red);
        gpuShadowsBar = root.findViewById(R.id.gpu_preset_shadows);
        imageBlueBar = root.findViewById(R.id.image_preset_blue);
        imageContrastBar = root.findViewById(R.id.image_preset_contrast);
        imageDesaturateBar = root.findViewById(R.id.image_preset_desature);
        imageGreenBar = root.findViewById(R.id.image_preset_green);
        imageHighlightsBar = root.findViewById(R.id.image_preset_highlights);
        imageRedBar = root.findViewById(R.id.image_preset_red);
        imageSaturationBar = root.findViewById(R.id.image_preset_saturation);
        imageShadowsBar = root.findViewById(R.id.image_preset_shadows);
        imageVibranceBar = root.findViewById(R.id.image_preset_vibrance);
        nrRadiusBar = root.findViewById(R.id.nr_preset_nr_radius);
        nrStrengthBar = root.findViewById(R.id.nr_preset_nr_strength);
        sharpenRadiusBar = root.findViewById(R.id.nr_preset_sharpen_radius);
        sharpenStrengthBar = root.findViewById(R.id.nr_preset_sharpen_strength);

        ColorWheelListener colorListener = new ColorWheelListener(this);
        blueWheel = root.findViewById(R.id.wb_blue);
        greenWheel = root.findViewById(R.id.wb_green);
        offsetWheel = root.findViewById(R.id.wb_offset);
        saturationWheel = root.findViewById(R.id.wb_saturation);
        for (WheelView w : new WheelView[]{blueWheel, greenWheel, offsetWheel, saturationWheel}) {
            if (w == null) continue;
            // the colour wheels run 0..2000 (1000 neutral); the drag rate follows the range
            w.max = 2000;
            w.touchHandler.scrollOffset = w.max / 1000.0f / 2.0f;
            w.setOnSeekBarChangeListener(colorListener);
        }
        WheelChangeListener2 mechaListener = new WheelChangeListener2(this);
        for (int id : new int[]{R.id.mechafocus_gamma, R.id.mechafocus_speed, R.id.mechazoom_gamma, R.id.mechazoom_speed}) {
            WheelView w = root.findViewById(id);
            if (w == null) continue;
            // A gamma wheel counts tenths of the gamma value, which toGammaValue reads on 0..100 (50 is
            // 1.0); the drag rate follows the range
            if (id == R.id.mechafocus_gamma || id == R.id.mechazoom_gamma) {
                w.max = 1000;
                w.touchHandler.scrollOffset = w.max / 1000.0f / 2.0f;
            }
            w.setOnSeekBarChangeListener(mechaListener);
        }
        WheelChangeListener levelListener = new WheelChangeListener(this);
        audioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        for (int id : new int[]{R.id.audio_level, R.id.monitoring_level, R.id.lut_saving_brightness_level, R.id.lut_saving_shadows_level}) {
            WheelViewHorizontal w = root.findViewById(id);
            if (w == null) continue;
            // audio_level is 1000 + tenths of a dB (1000 is 0 dB); monitoring_level is the media
            // stream's volume index. The drag rate follows the range.
            if (id == R.id.audio_level) w.max = 2000;
            if (id == R.id.monitoring_level) w.max = audioManager.getStreamMaxVolume(AppConstants.VOLUME_STREAM);
            w.touchHandler.minVelocity = w.max / 1000.0f / 2.0f;
            w.setOnSeekBarChangeListener(levelListener);
        }
        lutBrightnessSlider = root.findViewById(R.id.lut_saving_brightness_level);
        lutShadowsSlider = root.findViewById(R.id.lut_saving_shadows_level);

        // Preset buttons, limit buttons and the hold-to-show help buttons
        ControlTouchListener touchListener = new ControlTouchListener(this);
        int[] buttonIds = {R.id.preset_button_black, R.id.preset_button_blue, R.id.preset_button_bottomlimit, R.id.preset_button_brightness,
                R.id.preset_button_center, R.id.preset_button_contrast, R.id.preset_button_gamma, R.id.preset_button_green,
                R.id.preset_button_height, R.id.preset_button_highlights, R.id.preset_button_level, R.id.preset_button_middles,
                R.id.preset_button_points, R.id.preset_button_red, R.id.preset_button_shadows, R.id.preset_button_stops,
                R.id.preset_button_toplimit, R.id.preset_button_width, R.id.gpu_preset_button_black, R.id.gpu_preset_button_blue,
                R.id.gpu_preset_button_brightness, R.id.gpu_preset_button_center, R.id.gpu_preset_button_contrast,
                R.id.gpu_preset_button_gamma, R.id.gpu_preset_button_green, R.id.gpu_preset_button_height,
                R.id.gpu_preset_button_highlights, R.id.gpu_preset_button_middles, R.id.gpu_preset_button_points,
                R.id.gpu_preset_button_red, R.id.gpu_preset_button_shadows, R.id.image_preset_button_blue,
                R.id.image_preset_button_contrast, R.id.image_preset_button_desature, R.id.image_preset_button_green,
                R.id.image_preset_button_highlights, R.id.image_preset_button_red, R.id.image_preset_button_saturation,
                R.id.image_preset_button_shadows, R.id.image_preset_button_vibrance, R.id.nr_preset_button_nr_radius,
                R.id.nr_preset_button_nr_strength, R.id.nr_preset_button_sharpen_radius, R.id.nr_preset_button_sharpen_strength,
                R.id.button_dot_density, R.id.focus_top_limit, R.id.focus_bottom_limit, R.id.zoom_top_limit, R.id.zoom_bottom_limit,
                R.id.focus_zoom_start, R.id.manual_exposure_help, R.id.manual_wb_a, R.id.temporary_wb_help,
                R.id.double_tap_blue, R.id.double_tap_green, R.id.double_tap_offset, R.id.double_tap_saturation,
                R.id.double_tap_temperature};
        for (int id : buttonIds) {
            View b = root.findViewById(id);
            if (b != null) b.setOnTouchListener(touchListener);
        }
        // The mecha page buttons (tap: that wheel; double tap: its default) and the AE compensation
        // and infinity values (double tap: reset) take their gestures from ControlTouchListener too.
        for (int id : new int[]{R.id.mechafocus_button_speed, R.id.mechafocus_button_gamma, R.id.mechazoom_button_speed,
                R.id.mechazoom_button_gamma, R.id.ae_compensation_text, R.id.infinity_value_text}) {
            root.findViewById(id).setOnTouchListener(touchListener);
        }
        valueText = root.findViewById(R.id.ae_compensation_text);
        infinityValueText = root.findViewById(R.id.infinity_value_text);
        flashButton = root.findViewById(R.id.flash);
        // What PanelAnimationTask 18 shows after lock / lock_dup: the lock button, its hint, the AWB lock label
        lockButton = root.findViewById(R.id.lock);
        lockHint = addText(list, "Lock holds exposure and white balance");
        awbLockC = addText(list, "AWB lock");
        presetButtons = list;
        gpuBlackButton = root.findViewById(R.id.gpu_preset_button_black);
        gpuBlueButton = root.findViewById(R.id.gpu_preset_button_blue);
        gpuBrightnessButton = root.findViewById(R.id.gpu_preset_button_brightness);
        gpuCenterButton = root.findViewById(R.id.gpu_preset_button_center);
        gpuContrastButton = root.findViewById(R.id.gpu_preset_button_contrast);
        gpuGammaButton = root.findViewById(R.id.gpu_preset_button_gamma);
        gpuGreenButton = root.findViewById(R.id.gpu_preset_button_green);
        gpuHeightButton = root.findViewById(R.id.gpu_preset_button_height);
        gpuHighlightsButton = root.findViewById(R.id.gpu_preset_button_highlights);
        gpuMiddlesButton = root.findViewById(R.id.gpu_preset_button_middles);
        gpuRedButton = root.findViewById(R.id.gpu_preset_button_red);
        gpuShadowsButton = root.findViewById(R.id.gpu_preset_button_shadows);
        imageBlueButton = root.findViewById(R.id.image_preset_button_blue);
        imageContrastButton = root.findViewById(R.id.image_preset_button_contrast);
        imageDesatureButton = root.findViewById(R.id.image_preset_button_desature);
        imageGreenButton = root.findViewById(R.id.image_preset_button_green);
        imageHighlightsButton = root.findViewById(R.id.image_preset_button_highlights);
        imageRedButton = root.findViewById(R.id.image_preset_button_red);
        imageSaturationButton = root.findViewById(R.id.image_preset_button_saturation);
        imageShadowsButton = root.findViewById(R.id.image_preset_button_shadows);
        imageVibranceButton = root.findViewById(R.id.image_preset_button_vibrance);
        nrRadiusButton = root.findViewById(R.id.nr_preset_button_nr_radius);
        nrStrengthButton = root.findViewById(R.id.nr_preset_button_nr_strength);
        sharpenRadiusButton = root.findViewById(R.id.nr_preset_button_sharpen_radius);
        sharpenStrengthButton = root.findViewById(R.id.nr_preset_button_sharpen_strength);
        focusTopLimitButton = root.findViewById(R.id.focus_top_limit);
        focusBottomLimitButton = root.findViewById(R.id.focus_bottom_limit);
        zoomTopLimitButton = root.findViewById(R.id.zoom_top_limit);
        zoomBottomLimitButton = root.findViewById(R.id.zoom_bottom_limit);
        focusZoomStartButton = root.findViewById(R.id.focus_zoom_start);
        focusTopView = focusTopLimitButton;
        focusBottomView = focusBottomLimitButton;
        zoomTopView = zoomTopLimitButton;
        zoomBottomView = zoomBottomLimitButton;
        focusZoomView = focusZoomStartButton;
        exposureHelp = root.findViewById(R.id.manual_exposure_help);
        temporaryWbHelp = root.findViewById(R.id.temporary_wb_help);

        // The delog switch (the info switches are the screen's) and the two LUT recovery switches
        CheckedChangeListener infoListener = new CheckedChangeListener(this, 0);
        CompoundButton delog = root.findViewById(R.id.tonemap_delog);
        if (delog != null) delog.setOnCheckedChangeListener(infoListener);
        CheckedChangeListener lutListener = new CheckedChangeListener(this, 1);
        for (int id : new int[]{R.id.lut_saving_brightness, R.id.lut_saving_shadows}) {
            CompoundButton s = root.findViewById(id);
            if (s != null) s.setOnCheckedChangeListener(lutListener);
        }

        // Curve, GPU preset and mode spinners (the curve list is 0..79; the gated curves are marked).
        // The curve alert stays off after "Don't show again" (CurveAlertListener) or a purchase.
        proEnabled = appStateHelper.getBooleanPref("dont_show_curve_alert", false);
        for (int i = 0; i < 80; i++) firstSpinnerValues.add(i);
        modeList.clear();
        for (int i = 0; i < 9; i++) modeList.add(i);
        presetsSpinner = root.findViewById(R.id.presets_spinner);
        if (activity != null && presetsSpinner != null) {
            presetsSpinner.setAdapter(new SpinnerAdapter(this, activity, firstSpinnerValues, 0));
            presetsSpinner.setSelection(Math.max(0, firstSpinnerValues.indexOf(autoValue)), false);
            presetsSpinner.setOnItemSelectedListener(new SelectionListener(this, 0));
            presetsSpinner.setOnTouchListener(new TouchListener(0, this));
            gpuPresetSpinner = new Spinner(c);
            gpuPresetSpinner.setAdapter(new SpinnerAdapter(this, activity, gpuPresetList, 1));
            gpuPresetSpinner.setSelection(Math.max(0, gpuPresetList.indexOf(selectedGpuPreset)), false);
            gpuPresetSpinner.setOnItemSelectedListener(new SelectionListener(this, 1));
            modeSpinner = new Spinner(c);
            modeSpinner.setAdapter(new SpinnerAdapter(this, activity, modeList, 2));
            modeSpinner.setSelection(Math.max(0, modeList.indexOf(modeValue)), false);
            modeSpinner.setOnItemSelectedListener(new SelectionListener(this, 2));
            list.addView(gpuPresetSpinner, 1);
            list.addView(modeSpinner, 2);
        }
        // Shown only for a custom GPU preset (SelectionListener 1): the GPU wheels
        gpuView = root.findViewWithTag("gpu_wheels");

        // Labels, option rows (tagged buttons) and the preset, profile and LUT lists built in code
        dndLabel = addText(list, "Do not disturb");
        dndOptions = addOptions(list, "don_not_disturb_", new int[]{-1, 2, 3, 4, 99}, 0);
        audioAnchor = addText(list, "Audio source");
        audioSourceGroup = addOptions(list, "audio_source_", new int[]{0, 1, 2, 3, 4}, 1);
        audioLevelText = addText(list, "");
        monitorText = addText(list, "");
        addOptions(list, "awb_", new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8}, 4);
        addOptions(list, "wb_gamut_", new int[]{0, 1, 2, 3}, 5);
        awbLockExtra = addText(list, "AWB lock");
        awbLockA = addText(list, "AWB lock");
        awbLockB = addText(list, "AWB lock");
        // The LUT saving menu pages: "from" (input gamut), "to" (output gamma and gamut), settings
        ViewGroup from = addRow(list, LinearLayout.VERTICAL);
        // The input gamma (NalParser's curves): a pick is the "from" preset of SettingsClickListener 6
        lutFromView = addText(from, "");
        SettingsClickListener fromClick = new SettingsClickListener(this, 6);
        LinearLayout gammas = addRow(from, LinearLayout.HORIZONTAL);
        for (int g = 0; g < 6; g++) {
            int gamma = g;
            Button b = new Button(c);
            b.setText(String.valueOf(g));
            b.setTag("lut_from_" + g);
            b.setOnClickListener(v -> {
                lutInputGamma = lutPresetFrom = gamma;
                fromClick.onClick(v);
            });
            gammas.addView(b);
        }
        lutFromGamutView = addText(from, "");
        addOptions(from, "lut_from_gamut_", new int[]{0, 1, 2, 3}, 9);
        ViewGroup to = addRow(list, LinearLayout.VERTICAL);
        lutToView = addText(to, "");
        addOptions(to, "lut_to_", new int[]{0, 1, 2, 3}, 6);
        lutToGamutView = addText(to, "");
        addOptions(to, "lut_to_gamut_", new int[]{0, 1, 2, 3}, 8);
        ViewGroup lutSettings = addRow(list, LinearLayout.VERTICAL);
        lutSizeView = addText(lutSettings, "");
        addOptions(lutSettings, "lut_size_", new int[]{17, 33, 65}, 11);
        brightnessText = addText(lutSettings, "");
        shadowsText = addText(lutSettings, "");
        lutSavingInfo = addText(lutSettings, "");
        lutSavingFrom = from;
        lutSavingTo = to;
        lutSavingSettings = lutSettings;
        modeLabel = addText(list, "");
        padLabel = addText(list, "");
        infoLabel = addText(list, "");
        focusSpeedLabel = addText(list, "");
        focusSpeedValue = focusSpeedLabel;
        focusGammaLabel = addText(list, "");
        focusGammaValue = focusGammaLabel;
        zoomSpeedLabel = addText(list, "");
        zoomSpeedValue = zoomSpeedLabel;
        zoomGammaLabel = addText(list, "");
        zoomGammaValue = zoomGammaLabel;
        presetList = addRow(list, LinearLayout.VERTICAL);
        wbPresetList = addRow(list, LinearLayout.VERTICAL);
        profileList = addRow(list, LinearLayout.VERTICAL);
        profilePanel = profileList;
        viewA = addText(list, "A");
        viewB = addText(list, "B");
        viewC = addText(list, "C");

        // Overlays over the preview: the zoom buttons, the rotary ISO dial, the white balance pad
        // and the rotary zoom/focus area; each passes touches on while its mode is off.
        FrameLayout frame = (FrameLayout) controlsPanel.getParent();
        zoomButtonBar = new LinearLayout(c);
        frame.addView(zoomButtonBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        bindLensBar(frame);
        int ring = ViewUtils.dpToPx(200.0f);
        View rotary = new View(c);
        rotary.setOnTouchListener(new ZoomTouchListener(this));
        frame.addView(rotary, 0, new FrameLayout.LayoutParams(ring, ring, Gravity.BOTTOM | Gravity.START));
        dialOverlay = new DialOverlayView(c, null);
        dialOverlay.setOnTouchListener(new DialTouchListener(this));
        frame.addView(dialOverlay, 1, new FrameLayout.LayoutParams(ring, ring, Gravity.BOTTOM | Gravity.END));
        progressView = new ProgressBar(c);
        progressView.setVisibility(View.GONE);
        frame.addView(progressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        reloadSettings(false);
        // The colour wheels start where their values are, as a drag goes on from there.
        refreshWbViews(this);
        showLimitValue();
        // The temperature picker (GestureDispatcher's double_tap_temperature resets it to "5600"):
        // the kelvin steps of changeKelvin, 2000..10000 K by the smallest zone (chosen here: the
        // code gives no list). A pick is the selected temperature; PreviewCallbacks 4 hears its scroll.
        String[] kelvins = new String[(10000 - 2000) / 50 + 1];
        for (int i = 0; i < kelvins.length; i++) kelvins[i] = String.valueOf(2000 + 50 * i);
        temperatureField = new MCNumberPicker(c);
        temperatureField.setValues(kelvins);
        temperatureField.setListener(new PreviewCallbacks(this, 4));
        temperatureField.setOnValueChangedListener((picker, before, after) -> {
            selectedKelvins = Integer.parseInt(temperatureField.getIDValue());
            appStateHelper.saveSelectedKelvins();
            showSetting(R.id.kel, selectedKelvins + "K");
            applyKelvin();
        });
        list.addView(temperatureField);
        showLevels();
        refreshPresets();
        refreshWbPresets();
        refreshProfileList();
        updateLutSaving();
        showPresetWheels();
    }

    /** The level, mecha, temperature and AWB controls at the loaded values. */
    void showLevels() {
        View root = contentView;
        // The level wheels start at the loaded levels (0 dB where micro_value is unset, as getVolume)
        WheelViewHorizontal micWheel = root.findViewById(R.id.audio_level), monitorWheel = root.findViewById(R.id.monitoring_level);
        if (micWheel != null) micWheel.setProgress(microValue > 0 ? microValue : 1000);
        if (monitorWheel != null) monitorWheel.setProgress(monitorValue);
        // The mecha wheels show the loaded speeds and gammas (a gamma wheel counts tenths of its value)
        int[][] mecha = {{R.id.mechafocus_speed, focusSpeed}, {R.id.mechafocus_gamma, focusGamma * 10}, {R.id.mechazoom_speed, zoomSpeed}, {R.id.mechazoom_gamma, zoomGamma * 10}};
        for (int[] m : mecha) {
            WheelView wheel = root.findViewById(m[0]);
            if (wheel != null) wheel.setProgress(m[1]);
        }
        // the temperature picker shows the loaded temperature (setValue: no pick)
        if (temperatureField != null) temperatureField.setValue((selectedKelvins - 2000) / 50);
        // the loaded AWB option's button is marked, as its click marks it, and the controls follow it
        View awb = root.findViewWithTag("awb_" + awbMode);
        if (awb != null) {
            ((ViewGroup) awb.getParent()).dispatchSetSelected(false);
            awb.setSelected(true);
        }
        updateAwbControls();
    }

    TextView addText(ViewGroup parent, String text) {
        TextView t = new TextView(parent.getContext());
        t.setText(text);
        parent.addView(t);
        return t;
    }

    LinearLayout addRow(ViewGroup parent, int orientation) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(orientation);
        parent.addView(row);
        return row;
    }

    /** A row of option buttons tagged prefix+value, each an OptionClickListener of the action. */
    LinearLayout addOptions(ViewGroup parent, String prefix, int[] values, int action) {
        LinearLayout row = addRow(parent, LinearLayout.HORIZONTAL);
        for (int v : values) {
            Button b = new Button(parent.getContext());
            b.setText(String.valueOf(v));
            b.setTag(prefix + v);
            b.setOnClickListener(new OptionClickListener(this, v, action));
            row.addView(b);
        }
        return row;
    }

    // ---- Camera: device, characteristics, session, requests, secondary display, remote ----

    public CameraManager cameraManager;
    public CameraDevice cameraDevice;
    public static String cameraId = "0";
    /** The camera the user last chose; saved under "camera". */
    public static String cameraTag = "0";
    public CameraCharacteristics characteristics;
    public final Semaphore cameraLock = new Semaphore(1);
    public HandlerThread cameraThread;
    /** The camera thread: camera callbacks and session work run here. */
    public Handler backgroundHandler;
    public boolean isOpening;
    public boolean closeAfterOpen;
    public boolean shouldCancel;
    public boolean ignoreDisconnect;
    public boolean initialized;
    public boolean pendingFlag;

    // characteristics read on open
    public Integer lensFacing = 1;
    public boolean frontFacing;
    public boolean sonyCompatible;
    public List<CaptureRequest.Key<?>> sessionKeys;
    public static boolean supportsSessionKeys;
    public float[] apertureValues;
    public boolean highSpeedEnabled;
    public static Integer focalLengthIndex = -1;
    public float[] focalLengths;
    public static Float focalLength = 0.0f;
    public boolean useVendorKeys;
    public final ArrayList<String> requestKeys = new ArrayList<>();
    public int[] vendorKeys;
    public final ArrayList<String> pendingKeys = new ArrayList<>();
    public static Integer fpsIndex = -1;
    public static Integer fpsValue = 30;
    public int[] vendorSupportedKeys;
    public boolean vendorEnabled;
    public boolean vendorIsoSupported;
    public boolean vendorApertureSupported;
    public Range<Long> exposureRange;
    public Integer maxIso;
    public Range<Integer> aeCompRange;
    public boolean hasAeComp;
    public Rational aeCompStep;
    public Integer sensorOrientation = 90;
    public boolean shadingHigh;
    public boolean shadingMedium;
    public boolean shadingOff;
    public static Integer shadingMode = -1;
    public int[] antibandingModes;
    public static Integer antibanding = -1;
    public Boolean flashAvailable = false;
    public boolean forceFlash;
    public Integer maxAfRegions;
    public Integer maxAeRegions;
    public MeteringRectangle[] meteringRegions;
    public Rect activeArray;
    public Rect activeRect;
    public boolean allowAllSizes;
    public final ArrayList<Size> sizes30 = new ArrayList<>();
    public final ArrayList<Size> sizes25 = new ArrayList<>();
    public final ArrayList<Size> sizes24 = new ArrayList<>();
    public final ArrayList<Size> highSpeed30 = new ArrayList<>();
    public final ArrayList<Size> highSpeed25 = new ArrayList<>();
    public final ArrayList<Size> highSpeed24 = new ArrayList<>();
    public Integer tonemapRange;
    public static Surface previewSurface;
    public final ArrayList<Integer> awbModes = new ArrayList<>();
    public final ArrayList<Integer> awbAll = new ArrayList<>();
    public final ArrayList<String> awbNames = new ArrayList<>();
    public final ArrayList<Integer> awbIndices = new ArrayList<>();
    public final ArrayList<String> awbValues = new ArrayList<>();
    public Boolean awbAuto = false;
    public boolean skipAwb;
    public static String manufacturer = android.os.Build.MANUFACTURER;
    public Boolean colorCorrection = false;
    public Boolean awbDefault = false;
    public Integer sdkLevel = android.os.Build.VERSION.SDK_INT;
    public static Integer sdkOverride = -1;
    public static Integer legacyMode = 0;
    public boolean useAvc;
    public Boolean manualExposureSupported = false;
    public boolean avcSupported = true;

    // session and requests
    public CameraCaptureSession captureSession;
    public CameraConstrainedHighSpeedCaptureSession highSpeedSession;
    public CameraCaptureSession sessionRef;
    public Runnable afterEffect;
    public static boolean keepSessionOpen;
    public boolean creatingSession;
    public boolean previewRunning;
    public boolean previewRestarting;
    public boolean restartPending;
    public Boolean pendingRestart = false;
    public static boolean useAlternateRestart;
    public String requestTag;
    public String pendingRequestTag;
    public boolean sessionReady;
    public boolean forceNormalSession;
    public boolean vendorTweaksEnabled;
    public static Boolean selectiveUpdate = false;
    public boolean extendedVendorHdr;
    public boolean supportsDrMode;
    public boolean overrideCamera;
    public boolean drModeNewApi;
    public static Integer customSessionType = -1;
    public static Integer customSessionApi = 0;
    public static Integer cameraMode = 0;
    public int previewState;
    public String savedFocusMode = "";
    public Integer manualFocusMode = 0;
    public static Float focusDistance = 0.0f;
    public boolean focusQuirkLow;
    public boolean focusQuirkHigh;
    public static Integer autoWhiteBalanceSetting = 0;
    public static Integer whiteBalanceMode = 0;
    public int meteringMode;
    public static String previewTarget;

    // frame counting on the preview texture
    public int frameCountingState;
    public int countedFrames;
    public boolean frameCountReached;
    public boolean holdFrameCount;

    // secondary display
    public static int sessionCount;
    public static int hdmiRenderMode;
    public static Integer glMode = 0;
    public Binding presentation;
    public DisplayManager displayManager;
    public HdmiDisplayListener displayListener;
    public boolean presentationRemoved;

    // gyro track
    public boolean sensorActive;
    /** This recording writes a gyro track (gyro data on when it started); SensorFeedListener queues only then. */
    public boolean sensorEnabled;
    public boolean paused;
    public long sensorTimeUs;
    public long sensorBaseUs;
    public final ByteBuffer sensorBuffer = ByteBuffer.allocate(12);
    public final MediaCodec.BufferInfo sensorBufferInfo = new MediaCodec.BufferInfo();
    public CodecSampleQueue sampleQueue;

    // thermal
    public int thermalState;

    // bluetooth remote and custom buttons
    public static final String genericAccessUuid = "00001800-0000-1000-8000-00805f9b34fb";
    public static final String genericAttributeUuid = "00001801-0000-1000-8000-00805f9b34fb";
    public static final String deviceInfoUuid = "0000180a-0000-1000-8000-00805f9b34fb";
    public static String lastDeviceAddress;
    public final ArrayList<BluetoothGatt> connectedGatts = new ArrayList<>();
    public final ArrayList<String> knownAddresses = new ArrayList<>();
    public final ArrayList<BluetoothDeviceInfo> deviceList = new ArrayList<>();
    public ViewGroup deviceListView;
    public final HashMap<String, Integer> keyCodeMap = new HashMap<>();
    public JSONArray buttonConfigs = new JSONArray();
    public ViewGroup buttonLayout;
    public boolean learningFirstKeyA, learningSecondKeyA, learningFirstKeyB, learningSecondKeyB, learningFirstKeyC, learningSecondKeyC;
    public String firstKeyA = "", secondKeyA = "", firstKeyB = "", secondKeyB = "", firstKeyC = "", secondKeyC = "";
    public boolean pairAActive, pairBActive, pairCActive;
    public boolean keyConflict;

    // views of the camera screen that the camera code shows and hides
    public View mainControls;
    public View loadingView;
    public View loadingSpinner;
    public View actionButton;
    public boolean actionButtonAllowed = true;
    public View statusView;
    public TextView messageText;
    public ViewGroup bannerContainer;
    public View busyIndicator;
    public View upperPanel;
    public View lowerPanel;
    public View limitsPanel;
    public View focusLimitBar;
    public View zoomLimitBar;
    public View hintBanner;
    public MCNumberPicker resolutionPicker;
    public MCNumberPicker modePicker;
    public MCNumberPicker frameRatePicker;
    public MCNumberPicker bitratePicker;
    public ViewGroup optionGroup;
    public ViewGroup secondaryGroup;
    public PreviewSurfaceView surfaceHost;
    public boolean settingsPanelOpen, menuPanelOpen, pickerOpen, sliderOpen, dialogOpen, popupOpen, overlayOpen, editorOpen, drawerOpen, sheetOpen;
    public boolean selectionLocked;
    public boolean allowDirect;
    public static String lastSelectedTag;
    public ViewState viewState;
    public static int ratioPreset;
    public static int ratioWidth;
    public static int ratioHeight;
    public static Integer hdrSwitch = 0;
    public static int hdrOption;
    public static Integer hdrType = 0;
    public static Integer zoomLimitMode = 0;
    public static long rangedValue;
    public static long rangeMax = -1L;
    public static long rangeMin = -1L;
    public android.media.MediaRecorder sessionStartHook;
    public final int[] changedSettings = new int[32];
    /** The encoder's bitrate in Mbps ("nibitrate"); 50 without a saved choice. */
    public static Integer bitrate = 50;

    // ---- Camera: lifecycle ----

    static final int CAMERA_PERMISSION_REQUEST = 1;
    public ThermalListener thermalListener;
    public CameraBroadcastReceiver broadcastReceiver;
    public final CaptureResultCallback captureCallback = new CaptureResultCallback(this);

    @Override
    public void onResume() {
        super.onResume();
        startPurchaseCheck(); // library: billing purchase check
        startAudioMeter(); // recording: the level meter and live monitor while not recording
        if (overlay != null) overlay.setActive(true); // overlays: the info overlay draws again on its new surface
        startCameraThread();
        registerCameraListeners();
        if (hasCameraPermissions()) {
            // The camera opens onto the preview's surface; at a first start its arrival opens it (onPreviewSurfaceReady).
            if (textureView.isAvailable()) openCamera();
        } else {
            // The permissions page says why; its OK asks for them (onPermissionsOk).
            setShown((View) screenRoot.findViewById(R.id.permissions_ok).getParent(), true);
        }
    }

    @Override
    public void onPause() {
        audioLoopRunning = false; // recording: the level meter loop ends with the screen
        unregisterCameraListeners();
        closeCameraNow();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        closePresentation("onDestroy", this, false);
        stopScreenOffTimer(); // screen: the idle close timer ends with the screen
        if (rendererThread != null) { // overlays: the GL renderer lets go of its EGL context and surfaces, and its thread ends
            if (renderer != null) rendererHandler.post(renderer::releaseAll);
            rendererThread.quitSafely();
            rendererThread = null;
            renderer = null;
        }
        stopCameraThread();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST && hasCameraPermissions() && isResumed()) {
            openCamera();
        } else if (requestCode == CAMERA_PERMISSION_REQUEST + 1 && hasPermissions(permissions)) {
            startRemoteScan();
        }
    }

    boolean hasCameraPermissions() {
        return context != null && context.checkSelfPermission(android.Manifest.permission.CAMERA) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    void startCameraThread() {
        if (cameraThread == null) {
            cameraThread = new HandlerThread("camera");
            cameraThread.start();
            backgroundHandler = new Handler(cameraThread.getLooper());
        }
        if (handler == null) handler = backgroundHandler;
    }

    void stopCameraThread() {
        if (cameraThread != null) {
            cameraThread.quitSafely();
            cameraThread = null;
            backgroundHandler = null;
            handler = null;
        }
    }

    /** The secondary display, thermal status and broadcast listeners live while the screen is resumed. */
    void registerCameraListeners() {
        displayManager = (DisplayManager) context.getSystemService(android.content.Context.DISPLAY_SERVICE);
        if (displayListener == null) displayListener = new HdmiDisplayListener(this);
        displayManager.registerDisplayListener(displayListener, uiHandler);
        android.os.PowerManager powerManager = (android.os.PowerManager) context.getSystemService(android.content.Context.POWER_SERVICE);
        if (powerManager != null && android.os.Build.VERSION.SDK_INT >= 29) {
            if (thermalListener == null) thermalListener = new ThermalListener(this);
            powerManager.addThermalStatusListener(thermalListener);
        }
        if (broadcastReceiver == null) broadcastReceiver = new CameraBroadcastReceiver(this, 0);
        broadcastReceiver.register(context);
        if (metadataReceiver == null) metadataReceiver = new CameraBroadcastReceiver(this, 1);
        metadataReceiver.register(context);
        registerSensors();
    }

    void unregisterCameraListeners() {
        if (displayManager != null && displayListener != null) displayManager.unregisterDisplayListener(displayListener);
        android.os.PowerManager powerManager = (android.os.PowerManager) context.getSystemService(android.content.Context.POWER_SERVICE);
        if (powerManager != null && thermalListener != null && android.os.Build.VERSION.SDK_INT >= 29) powerManager.removeThermalStatusListener(thermalListener);
        if (broadcastReceiver != null) broadcastReceiver.unregister(context);
        if (metadataReceiver != null) metadataReceiver.unregister(context);
        unregisterSensors();
    }

    /** Opens the remembered camera; CameraOpenCallback reads it and starts the preview. */
    public void openCamera() {
        if (cameraDevice != null || isOpening) return;
        cameraManager = (CameraManager) context.getSystemService(android.content.Context.CAMERA_SERVICE);
        String saved = appStateHelper == null ? null : ((SharedPreferences) appStateHelper.target).getString("camera", null);
        try {
            String[] ids = cameraManager.getCameraIdList();
            if (ids.length == 0) { onCameraError(); return; }
            cameraCount = ids.length;
            cameraTag = saved != null && java.util.Arrays.asList(ids).contains(saved) ? saved : ids[0];
            cameraId = cameraTag;
            if (!cameraLock.tryAcquire(2500, java.util.concurrent.TimeUnit.MILLISECONDS)) return;
            isOpening = true;
            cameraManager.openCamera(cameraId, new CameraOpenCallback(this, true, true), backgroundHandler);
        } catch (Exception e) {
            e.printStackTrace();
            cameraLock.release();
            isOpening = false;
            onCameraError();
        }
    }

    /** Closes the session and the device; a device still opening is closed once it opens. */
    public void closeCameraNow() {
        closeActiveSession(this);
        if (cameraDevice != null) {
            try { cameraDevice.close(); } catch (Exception e) { e.printStackTrace(); }
            cameraDevice = null;
            // Cleared with the device, so the closed device no longer blocks a reopen.
            isOpening = false;
        } else if (isOpening) {
            closeAfterOpen = true;
        }
        previewRunning = false;
    }

    public void cancelCaptureTasks() {
        shouldCancel = false;
        if (backgroundHandler != null) backgroundHandler.removeCallbacksAndMessages(null);
    }

    public void onCameraError() {
        previewRunning = false;
        sessionReady = false;
        showMessage(1, "Camera error");
        runOnUi(new UiTextUpdater(this, "Camera error: retry", 1));
    }

    public void handleSessionError() {
        previewRunning = false;
        showMessage(1, "Preview start failed");
    }

    public static void onSessionError(CameraController c) {
        c.previewRestarting = false;
        c.sessionReady = false;
        c.showMessage(1, "Preview start failed");
    }

    public static void releaseCamera(CameraController c) {
        c.closeCameraNow();
    }

    // ---- Camera: characteristics read on open ----

    public static void setupLensMode(CameraController c) {
        c.highSpeedEnabled = c.lensFacing != null && c.lensFacing != 2;
    }

    public static void applyCharacteristics(CameraController c, CameraCharacteristics ch) {
        c.requestKeys.clear();
        c.collectKeys(c.requestKeys);
        Integer level = ch.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        c.legacyModeSupported = level != null && level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
        c.tenBitEnabled = c.isHdrCapable(); // the camera's 10-bit output (the info line's bit depth)
    }

    public boolean legacyModeSupported;

    /** True when the camera lists the given capability (1 = manual sensor, 0 = backward compatible). */
    public static boolean readCapability(CameraCharacteristics ch, int capability) {
        int[] caps = ch.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (caps == null) return false;
        for (int cap : caps) if (cap == capability) return true;
        return false;
    }

    public int[] afModes;

    public static void applyAfDefaults(CameraController c, CameraCharacteristics ch) {
        c.afModes = ch.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        Float minFocus = ch.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        c.manualFocusSupported = minFocus != null && minFocus > 0;
        if (c.manualFocusSupported) minFocusDistance = minFocus;
        // auto is the continuous video AF, touch the AF that a trigger starts
        c.autoFocusSupported = c.touchFocusSupported = false;
        for (int mode : c.afModes == null ? new int[0] : c.afModes) {
            c.autoFocusSupported |= mode == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
            c.touchFocusSupported |= mode == CaptureRequest.CONTROL_AF_MODE_AUTO;
        }
    }

    public static void applyMeteringDefaults(CameraController c, CameraCharacteristics ch) {
        Integer regions = ch.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        if (regions == null || regions == 0) c.meteringMode = 0;
    }


    public Range<Integer> isoRange;

    public static void applyIsoDefaults(CameraController c, CameraCharacteristics ch) {
        c.isoRange = ch.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
    }

    public static void applyFlashDefaults(CameraController c, CameraCharacteristics ch) {
        Boolean flash = ch.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        c.flashAvailable = flash != null && flash;
    }

    public Range<Integer>[] fpsRanges;

    /** The highest frame rate that an advertised AE range reaches, at most the chosen rate. */
    public Integer pickFpsRange() {
        int best = 30;
        if (characteristics != null) {
            fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            if (fpsRanges != null) {
                best = 0;
                for (Range<Integer> r : fpsRanges) best = Math.max(best, r.getUpper());
            }
        }
        return best;
    }

    public Float maxDigitalZoom = 1.0f;

    public static void applyZoomDefaults(CameraController c, CameraCharacteristics ch) {
        Float zoom = ch.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        c.maxDigitalZoom = zoom == null ? 1.0f : zoom;
        c.maxFocusValue = Math.round(c.maxDigitalZoom * 10.0f); // the zoom presets' range in tenths (ZoomClickListener 1)
        Range<Float> ratios = Build.VERSION.SDK_INT >= 30 ? ch.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) : null;
        // The preset values are zoom ratios, so their labels show them as they are (f_2 case 27):
        // linear where the camera takes a zoom ratio, fixed crop steps up to the digital zoom
        // otherwise (chosen here: the code gives no source for the two flags).
        c.linearZoom = ratios != null;
        c.fixedZoom = ratios == null && zoom != null;
        applyLensDefaults(c, ratios);
    }

    /**
     * The lens bar of the opened camera: a wide lens is the zoom ratio range's lower end below 1x,
     * a tele lens the longest focal length over the first (the one the camera reports as its own).
     * With either, the bar shows (UiUpdateTask 13) and each button switches the lens by its ratio
     * (ZoomClickListener 0); otherwise it is hidden (UiUpdateTask 20).
     */
    public static void applyLensDefaults(CameraController c, Range<Float> ratios) {
        float wide = ratios != null && ratios.getLower() < 1.0f ? ratios.getLower() : 1.0f;
        float tele = 1.0f;
        if (c.focalLengths != null && c.focalLengths.length > 0 && c.focalLengths[0] > 0.0f) {
            for (float f : c.focalLengths) tele = Math.max(tele, f / c.focalLengths[0]);
        }
        tele = Math.round(tele * 10.0f) / 10.0f;
        // The lens switch steps of the zoom bar (CameraActionTask 10): the wide, main and tele ratios it has.
        c.zoomSteps = java.util.Arrays.copyOfRange(new float[] {wide, 1.0f, tele}, wide < 1.0f ? 0 : 1, tele > 1.0f ? 3 : 2);
        if (c.lensBar == null || c.activity == null) return;
        c.lensButtonWide.setOnClickListener(new ZoomClickListener(c, wide, 0));
        c.lensButtonMain.setOnClickListener(new ZoomClickListener(c, 1.0f, 0));
        c.lensButtonTele.setOnClickListener(new ZoomClickListener(c, tele, 0));
        CameraHelpers.postUiUpdate(c, wide < 1.0f || tele > 1.0f ? 13 : 20, c.activity);
    }

    /** The lens bar above the zoom preset buttons: wide, main and tele, hidden until a camera shows several lenses. */
    void bindLensBar(FrameLayout frame) {
        LinearLayout bar = new LinearLayout(frame.getContext());
        bar.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = ViewUtils.dpToPx(48.0f);
        frame.addView(bar, params);
        lensBar = bar;
        lensButtonWide = addLensButton(bar, "Wide");
        lensButtonMain = addLensButton(bar, "Main");
        lensButtonTele = addLensButton(bar, "Tele");
    }

    private Button addLensButton(LinearLayout bar, String word) {
        Button button = zoomBarButton(bar.getContext(), 56.0f, word);
        bar.addView(button);
        return button;
    }

    /** A button of the zoom bar as f_2 case 27 styles its presets: 44 dp high, check_button_multi, 11 dp black text. */
    static Button zoomBarButton(android.content.Context context, float widthDp, String text) {
        Button button = new Button(context);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPx(widthDp), ViewUtils.dpToPx(44.0f)));
        button.setBackgroundResource(R.drawable.check_button_multi);
        button.setMinHeight(0);
        button.setMinWidth(0);
        button.setTextSize(1, 11.0f);
        button.setTextColor(android.graphics.Color.BLACK);
        button.setAllCaps(false);
        button.setText(text);
        return button;
    }

    /** PanelAnimationTask 13 and 18 read the AWB lock as hasAdvancedB. */
    public static void applyAwbDefaults(CameraController c, CameraCharacteristics ch) {
        Boolean lock = ch.get(CameraCharacteristics.CONTROL_AWB_LOCK_AVAILABLE);
        c.hasAdvancedB = lock != null && lock;
    }

    public int[] nrModes;
    public int[] edgeModes;
    public int[] tonemapModes;

    public static void applyNrDefaults(CameraController c, CameraCharacteristics ch) {
        c.nrModes = ch.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES);
    }

    public static void applyDrcDefaults(CameraController c, CameraCharacteristics ch) {
        c.tonemapModes = ch.get(CameraCharacteristics.TONEMAP_AVAILABLE_TONE_MAP_MODES);
        c.tonemapRange = ch.get(CameraCharacteristics.TONEMAP_MAX_CURVE_POINTS);
    }

    public static void applyEdgeDefaults(CameraController c, CameraCharacteristics ch) {
        c.edgeModes = ch.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES);
    }

    /** The AE lock, which the lock button needs (PanelAnimationTask 18 reads it as hasAdvancedA). */
    public static void applyAeDefaults(CameraController c, CameraCharacteristics ch) {
        Boolean lock = ch.get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE);
        c.hasAdvancedA = lock != null && lock;
        // The AE compensation steps per EV that formatAeValue reads (e.g. a step of 1/6 EV gives 6)
        if (c.aeCompStep != null && c.aeCompStep.floatValue() > 0) c.aeValue = Math.round(1 / c.aeCompStep.floatValue());
    }

    public int[] lensShadingModes;

    public static void applyShadingDefaults(CameraController c, CameraCharacteristics ch) {
        c.lensShadingModes = ch.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_LENS_SHADING_MAP_MODES);
    }

    public static int[] toIntArray(ArrayList<Integer> list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) out[i] = list.get(i);
        return out;
    }

    /** The names of the request keys this camera takes. */
    public void collectKeys(ArrayList<String> keys) {
        keys.clear();
        if (characteristics == null) return;
        try {
            for (CaptureRequest.Key<?> key : characteristics.getAvailableCaptureRequestKeys()) keys.add(key.getName());
        } catch (RuntimeException e) {
            // Robolectric's camera metadata can't list keys (a cast fails in its shadow); the list stays empty.
            Log.w("CameraController", "request keys unavailable", e);
        }
    }

    public Size[] previewSizes;
    public Size[] videoSizes;

    public static void applyPreviewFormats(CameraController c, CameraCharacteristics ch) {
        android.hardware.camera2.params.StreamConfigurationMap map = ch.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) return;
        c.previewSizes = map.getOutputSizes(android.graphics.SurfaceTexture.class);
        c.videoSizes = map.getOutputSizes(MediaCodec.class);
        c.avcSupported = c.videoSizes != null && c.videoSizes.length > 0;
    }

    public static void applyStreamDefaults(CameraController c, CameraCharacteristics ch) {
        android.hardware.camera2.params.StreamConfigurationMap map = ch.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        c.highSpeedSizes = map == null ? new Size[0] : map.getHighSpeedVideoSizes();
    }

    public Size[] highSpeedSizes = new Size[0];

    /** A camera without a stream configuration map cannot preview. */
    public boolean checkSupport(CameraCharacteristics ch) {
        if (ch.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) == null) {
            onCameraError();
            return false;
        }
        return true;
    }

    // ---- Camera: surfaces, preview and session ----

    /** The per-device size tables for this brand and model (the model as brand and model name, lower case, no spaces). */
    public static void prepareSurfaces(CameraController c) {
        if (deviceModel == null || deviceModel.isEmpty()) {
            deviceModel = (android.os.Build.MANUFACTURER + android.os.Build.MODEL).toLowerCase().replace(" ", "");
        }
        CameraResolutionTable.configure(android.os.Build.BRAND, deviceModel, false, false, false, false, c.maxDigitalZoom);
    }

    /** On open: what the overlay can show with this camera (the histogram, EncoderTask 4). */
    public void initOverlay() {
        if (overlay != null) overlay.dirty = true;
        applyHistogram();
    }

    public static void configureSurfaces(CameraController c) {
        if (c.surfaceHost != null && c.previewSizes != null && c.previewSizes.length > 0) {
            c.activity.runOnUiThread(new SurfaceLayoutTask(0, c.previewSizes[0], c));
        }
    }

    public void initPreview() {
        previewRunning = false;
        sessionReady = false;
    }

    /** The preview surface: the texture view's once it has a texture, else the surface view's. */
    public static void bindSurfaces(CameraController c) {
        if (previewSurface != null && previewSurface.isValid()) return;
        if (c.textureView != null && c.textureView.getSurfaceTexture() != null) {
            previewSurface = new Surface(c.textureView.getSurfaceTexture());
        } else if (c.surfaceHost != null) {
            previewSurface = c.surfaceHost.getSurface();
        }
    }

    /**
     * On open: the zoom bar of this camera is rebuilt, with its lens switch buttons where it has
     * several lenses (CameraActionTask 10), else with the zoom preset buttons (CameraActionTask 17);
     * the focus buttons show by what this camera supports (CameraUiRunnable 20) and by the mode (21).
     */
    public void initListeners() {
        if (activity == null) return;
        CameraHelpers.postControllerAction(this, zoomSteps.length > 1 ? 10 : 17, activity);
        CameraHelpers.postCameraUiRunnable(this, 20, activity);
        CameraHelpers.postCameraUiRunnable(this, 21, activity);
        CameraHelpers.postPanelAnimation(this, 18, activity);
    }

    public static void finishOpen(CameraController c) {
        if (c.closeAfterOpen) {
            c.closeAfterOpen = false;
            c.closeCameraNow();
            return;
        }
        c.initialized = true;
        c.resetCamera();
        c.startPreview("finishOpen", false);
    }

    public void notifyOpened(boolean previewOnOpen) {
        if (previewOnOpen && activity != null) activity.runOnUiThread(new CameraActionTask(this, 0));
    }

    /** A new repeating request builder for the open camera (the old one keeps old targets). */
    public void resetCamera() {
        if (cameraDevice == null) return;
        try {
            captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            // The pending tag (requestTag) moves to the new builder, so the tagged result still comes.
            captureBuilder.setTag(requestTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sets up the encoder and outputs; EncoderTask then creates the session (CameraSessionTask). */
    public void startPreview(String reason, boolean highSpeed) {
        creatingSession = false;
        if (cameraDevice == null || executor.isShutdown()) return;
        if (captureBuilder == null) resetCamera();
        executor.execute(new EncoderTask(5, this, false));
    }

    /**
     * A fast restart builds the new session at once. Otherwise the outputs are first flushed
     * through a short session (CaptureSessionCreator), whose callback then starts the preview.
     */
    public static void restartPreview(String reason, CameraController c, boolean fastRestart) {
        if (c.cameraDevice == null) {
            c.previewRestarting = false;
            return;
        }
        closeActiveSession(c);
        if (!fastRestart && c.backgroundHandler != null && c.getOutputSurfaces() != null) {
            c.creatingSession = true;
            c.backgroundHandler.post(new CaptureSessionCreator(cameraId, c, false));
            return;
        }
        c.resetCamera();
        c.startPreview(reason, fastRestart);
    }

    public void restartCamera(String reason, boolean fastRestart) {
        closeCameraNow();
        openCamera();
    }

    public void restartSession(boolean fastRestart) {
        restartPreview("restartSession", this, fastRestart);
    }

    /** Whether the recorder's stop still has to restart the session (cleared before the restart). */
    public boolean focusAnalysisActive;
    public String sessionTarget = "recorderStop";

    /** After the recorder stops: a new session on the open camera. */
    public static void restartWithPrimaryPath(CameraController c, boolean fastRestart, String reason) {
        restartPreview(reason, c, fastRestart);
    }

    /** After the recorder stops: the camera is opened again. */
    public static void restartWithAlternatePath(CameraController c, boolean fastRestart, String reason) {
        c.restartCamera(reason, fastRestart);
    }

    /** A control that the session carries changed (CameraActionTask 26): PreviewRestartTask restarts it. */
    public static void rebuildSession(String reason, CameraController c, boolean fastRestart) {
        new PreviewRestartTask(c, reason, fastRestart, 0).run();
    }

    /**
     * A setting that the session's setup reads (the encoder's format, the record size, the bit depth)
     * changed: a new session takes it for the next recording (while recording, the one after the stop).
     */
    public static void restartForSetting(CameraController c, String reason) {
        if (!c.isRecording) rebuildSession(reason, c, false);
    }

    public ArrayList<Surface> getOutputSurfaces() {
        ArrayList<Surface> surfaces = new ArrayList<>();
        if (previewSurface != null && previewSurface.isValid()) surfaces.add(previewSurface);
        return surfaces.isEmpty() ? null : surfaces;
    }

    public static void closeActiveSession(CameraController c) {
        CameraCaptureSession session = c.highSpeedSession != null ? c.highSpeedSession : c.captureSession;
        c.highSpeedSession = null;
        c.captureSession = null;
        c.sessionReady = false;
        if (session != null) {
            try { session.close(); } catch (Exception e) { e.printStackTrace(); }
        }
    }

    public static void resetCaptureState(CameraController c) {
        c.previewRunning = false;
        sessionCount++;
    }

    public static void applyStabilizationMode(CameraController c) {
        applyStabilization(c);
    }

    public static void applyFrameRateRange(CameraController c) {
        if (c.captureBuilder != null && targetFps > 0) {
            c.captureBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(targetFps, targetFps));
        }
    }

    /** High speed needs a rate above 60 and a size the camera lists for high-speed video. */
    public static boolean isHighSpeedSession(int fps, Size size, CameraController c) {
        if (fps <= 60 || size == null) return false;
        for (Size s : c.highSpeedSizes) if (s.equals(size)) return true;
        return false;
    }

    public boolean customSession;

    public static int getSessionType(CameraController c) {
        return customSessionType;
    }

    public static void setCustomSession(CameraController c, boolean custom) {
        c.customSession = custom;
    }

    public static boolean isCustomSession(CameraController c) {
        return c.customSession;
    }

    public static String getPhysicalCameraId(CameraController c) {
        return "";
    }

    public static boolean isDynamicRangeAllowed(CameraController c) {
        return android.os.Build.VERSION.SDK_INT >= 33 && c.isHdrCapable();
    }

    public static boolean isHdrEnabled(CameraController c) {
        return hdrSwitch.equals(1) || hdrOption > 0;
    }

    public static Integer getBitDepth(CameraController c) {
        return c.getBitDepth();
    }

    public static CameraDevice getCameraDevice(CameraController c) {
        return c.cameraDevice;
    }

    public static Handler getCameraHandler(CameraController c) {
        return c.backgroundHandler;
    }

    /** A session with a vendor operation mode, through the output configurations. */
    public static void createVendorSession(CameraController c, int sessionType, ArrayList outputs, SessionStateCallback callback) throws android.hardware.camera2.CameraAccessException {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            android.hardware.camera2.params.SessionConfiguration configuration = new android.hardware.camera2.params.SessionConfiguration(sessionType, outputs, cameraExecutor, callback);
            c.cameraDevice.createCaptureSession(configuration);
        } else {
            c.cameraDevice.createCaptureSessionByOutputConfigurations(outputs, callback, c.backgroundHandler);
        }
    }

    public int sessionOperationMode;

    public static void setSessionOperationMode(CameraController c, int mode) {
        c.sessionOperationMode = mode;
    }

    public long frameDurationMicros;
    public long frameDurationNanos;

    public static void setFrameDurationMicros(CameraController c, long micros) {
        c.frameDurationMicros = micros;
    }

    public static void setFrameDurationNanos(CameraController c, long nanos) {
        c.frameDurationNanos = nanos;
    }

    /**
     * Submits the builder as the session's repeating request (a burst list for high speed). The
     * camera and callback executors both send: building and handing over is one step, so the last
     * request handed over is built from the builder as it last stood.
     */
    public synchronized void setRepeatingRequest(CaptureRequest.Builder builder) {
        if (builder == null) return;
        try {
            if (highSpeedSession != null) {
                highSpeedSession.setRepeatingBurst(highSpeedSession.createHighSpeedRequestList(builder.build()), captureCallback, backgroundHandler);
            } else if (captureSession != null) {
                captureSession.setRepeatingRequest(builder.build(), captureCallback, backgroundHandler);
            } else {
                return;
            }
            previewRunning = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** One capture of the builder (the AF trigger of a touch focus). */
    public void capture(CaptureRequest.Builder builder) {
        CameraCaptureSession session = highSpeedSession != null ? highSpeedSession : captureSession;
        if (builder == null || session == null) return;
        try {
            session.capture(builder.build(), captureCallback, backgroundHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- Camera: request state applied to the builder ----

    public void applyColorSettings() {
        if (captureBuilder == null) return;
        if (colorCorrection) captureBuilder.set(CaptureRequest.COLOR_CORRECTION_MODE, CaptureRequest.COLOR_CORRECTION_MODE_FAST);
        captureBuilder.set(CaptureRequest.CONTROL_AWB_MODE, awbAuto ? CaptureRequest.CONTROL_AWB_MODE_AUTO : whiteBalanceMode);
    }

    public void applyMeteringMode(int mode, int x, int y) {
        meteringMode = mode;
        if (captureBuilder == null) return;
        if (mode == 1 && meteringRegions != null) {
            captureBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, meteringRegions);
        }
        setRepeatingRequest(captureBuilder);
    }

    public static void applyCaptureMode(CameraController c) {
        if (c.captureBuilder != null) c.captureBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_VIDEO_RECORD);
    }

    public static void applyHdrMode(CameraController c) {
        if (c.captureBuilder != null && isHdrEnabled(c)) c.captureBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_HDR);
    }

    /** The saved stabilization (stabilization_: 0 off, 1 OIS, 2 EIS): EIS on where the camera has it. */
    public static void applyStabilization(CameraController c) {
        if (c.captureBuilder != null) c.captureBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                stabilization.equals(2) && c.hasMode(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON) ? 1 : 0);
    }

    /** The saved stabilization's OIS (1) where the lens has it. */
    public static void applyOisMode(CameraController c) {
        if (c.captureBuilder != null) c.captureBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                stabilization.equals(1) && c.hasMode(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON) ? 1 : 0);
    }

    /** Whether the camera lists mode among the modes of key. */
    boolean hasMode(CameraCharacteristics.Key<int[]> key, int mode) {
        int[] modes = characteristics == null ? null : characteristics.get(key);
        if (modes != null) for (int m : modes) if (m == mode) return true;
        return false;
    }

    public static void applyLensShade(CameraController c) {
        if (c.captureBuilder != null && shadingMode != null && shadingMode >= 0) c.captureBuilder.set(CaptureRequest.SHADING_MODE, shadingMode);
    }

    public static void applyColorMode(CameraController c) {
        c.applyColorSettings();
    }

    public static void applyFpsOverride(CameraController c) {
        applyFrameRateRange(c);
    }

    /** The saved anti-banding, aberration, distortion correction, edge, hot pixel and noise reduction modes. */
    public static void applyPostOpen(CameraController c) {
        CaptureRequest.Builder b = c.captureBuilder;
        if (b == null) return;
        if (antibanding != null && antibanding >= 0) b.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, antibanding);
        b.set(CaptureRequest.COLOR_CORRECTION_ABERRATION_MODE, aberration);
        if (Build.VERSION.SDK_INT >= 28) b.set(CaptureRequest.DISTORTION_CORRECTION_MODE, dcValue);
        b.set(CaptureRequest.EDGE_MODE, edgeMode);
        b.set(CaptureRequest.HOT_PIXEL_MODE, hotPixels);
        b.set(CaptureRequest.NOISE_REDUCTION_MODE, noiseReduction);
    }

    public SensorFeedListener sensorListener;

    /** The gyro feeds the metadata track: its clock offset is taken again from the next event. */
    public void initSensors() {
        sensorBaseUs = 0;
    }

    void registerSensors() {
        android.hardware.SensorManager sensorManager = (android.hardware.SensorManager) context.getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor gyro = sensorManager == null ? null : sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_GYROSCOPE);
        sensorActive = gyro != null;
        if (gyro == null) return;
        if (sensorListener == null) sensorListener = new SensorFeedListener(this);
        sensorManager.registerListener(sensorListener, gyro, android.hardware.SensorManager.SENSOR_DELAY_GAME, backgroundHandler);
    }

    void unregisterSensors() {
        android.hardware.SensorManager sensorManager = (android.hardware.SensorManager) context.getSystemService(android.content.Context.SENSOR_SERVICE);
        if (sensorManager != null && sensorListener != null) sensorManager.unregisterListener(sensorListener);
        sensorActive = false;
    }

    public void initFocus() {
        applyFocusSettings();
    }

    public void initExposure() {
        applyExposureSettings();
    }

    public void applyFocusSettings() {
        if (rangeFocusEnabled.equals(1) && maxFocusValue > 0) applyRangeFocus();
        else if (focusMode == null || focusMode.equalsIgnoreCase("auto")) applyAutoFocus();
        else if (focusMode.equalsIgnoreCase("manual")) applyManualFocus();
        else applyTouchFocus();
    }

    public void applyAutoFocus() {
        if (captureBuilder != null) captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
    }

    public void applyTouchFocus() {
        if (captureBuilder != null) captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
    }

    public void applyManualFocus() {
        if (captureBuilder == null) return;
        captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        captureBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance);
    }

    public void applyFocusType() {
        applyFocusSettings();
    }

    public void applySceneMode() {
        if (captureBuilder != null) captureBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
    }

    public void applyVideoSettings() {
        applyFrameRateRange(this);
        applyStabilization(this);
        applyOisMode(this);
        applyLensShade(this);
        applyPostOpen(this);
    }

    public static void applyPendingControls(CameraController c) {
        c.applyPendingSettings();
    }

    /** The exposure mode into the request: manual with the ISO and shutter, or automatic with the compensation. */
    void applyExposureMode(CaptureRequest.Builder b) {
        if (exposureMode.equals(1)) {
            b.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
            if (iso > 0) b.set(CaptureRequest.SENSOR_SENSITIVITY, iso);
            if (shutterValue > 0) b.set(CaptureRequest.SENSOR_EXPOSURE_TIME, shutterValue);
        } else {
            b.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            b.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, savedTapValue);
        }
    }

    /**
     * The saved controls go into a new session's request (SessionStateCallback applies them after
     * the focus settings; CameraActionTask 22 too): the exposure mode with ISO and shutter, or the
     * compensation in auto exposure; the torch and the aperture; the white balance by the saved
     * AWB option (awbMode, wb_preset_): 0 is manual, the gains of the saved blue and green levels
     * as the wheels and the pad put them (updateColorSettings), 100 and up a saved WB preset
     * (applyWbPreset), any other the AWB mode as refreshAwb puts it; the zoom position (of the pull,
     * the ring or a preset) as the ring and the presets crop it, and the lens switch's zoom ratio (as
     * ZoomSwitchRunnable sets it).
     */
    public void applyPendingSettings() {
        pendingKeys.clear();
        CaptureRequest.Builder b = captureBuilder;
        if (b == null) return;
        applyExposureMode(b);
        if (flash) b.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        if (aperture > 0) b.set(CaptureRequest.LENS_APERTURE, aperture);
        if (awbMode.equals(0)) {
            updateColorSettings(false);
        } else if (awbMode >= 100) {
            selectedWbPreset = awbMode;
            applyWbPreset();
        } else {
            b.set(CaptureRequest.CONTROL_AWB_MODE, awbMode);
        }
        if (exposureNs > 0) applyExposureTime(this);
        if (selectedZoom > 0.0f) {
            if (Build.VERSION.SDK_INT >= 30) b.set(CaptureRequest.CONTROL_ZOOM_RATIO, selectedZoom);
            else applyZoom(selectedZoom);
        }
    }

    public static void resetRequestState(CameraController c) {
        c.requestTag = null;
    }

    public void applyRangedValue() {
        if (captureBuilder != null && exposureRange != null && rangedValue > 0) {
            captureBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureRange.clamp(rangedValue));
        }
    }

    public void prepareColorState() {
    }

    public void applyColorState(boolean apply) {
        applyColorSettings();
    }

    public void applyAspectRatio(boolean apply) {
    }

    public void applyRatioPreset() {
    }

    /**
     * A "W:H" ratio as a pair of numbers scaled by 100 (2.39:1 gives 239, 100). The separator
     * splits the text; an empty one means ':'. Text that does not parse gives the fallback twice.
     */
    public static int[] parsePair(String text, String separator, String fallback) {
        String[] parts = text.split(java.util.regex.Pattern.quote(separator == null || separator.isEmpty() ? ":" : separator));
        try {
            return new int[]{Math.round(Float.parseFloat(parts[0]) * 100), Math.round(Float.parseFloat(parts[1]) * 100)};
        } catch (RuntimeException e) {
            int value = Integer.parseInt(fallback);
            return new int[]{value, value};
        }
    }

    /** The frame's width for a height of 1000 (16:9 gives 1777). */
    public static int combinePair(int width, int height) {
        return height == 0 ? 0 : width * 1000 / height;
    }

    /** The crop of ratio width:height inside a frame of base (combinePair) width per 1000 height. */
    public static int[] scalePair(int width, int height, int base) {
        if (height == 0 || base == 0) return new int[]{0, 0};
        int crop = width * 1000 / height;
        return crop >= base ? new int[]{1000, base * 1000 / crop} : new int[]{crop * 1000 / base, 1000};
    }

    /** The bits setting (8 or 10, the tenbit toggle). */
    public Integer getBitDepth() {
        return bits;
    }

    /** 10-bit HDR output: the camera lists the 10-bit dynamic range profiles (API 33). */
    public boolean isHdrCapable() {
        if (characteristics == null || android.os.Build.VERSION.SDK_INT < 33) return false;
        return readCapability(characteristics, CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_DYNAMIC_RANGE_TEN_BIT);
    }

    public boolean isHdr10Available() {
        return isHdrCapable();
    }

    public boolean isHlgAvailable() {
        return isHdrCapable();
    }

    /** The vendor ROM build family: the INCREMENTAL text up to its first dot. */
    public static String getRomVariant(String incremental) {
        if (incremental == null) return "";
        int dot = incremental.indexOf('.');
        return dot < 0 ? incremental : incremental.substring(0, dot);
    }

    /** The vendor UI version from the ROM's INCREMENTAL (e.g. V14.0.3 gives 14.0), 0 when unknown. */
    public float getVendorUiVersion() {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\.(\\d+)").matcher(android.os.Build.VERSION.INCREMENTAL);
        return m.find() ? Float.parseFloat(m.group(1) + "." + m.group(2)) : 0.0f;
    }

    public String stringOf(int resId) {
        return resources.getString(resId);
    }

    public boolean isLutEnabled() {
        return overlay != null && overlay.lutEnabled;
    }

    public String getLutLabel() {
        return "LUT";
    }

    // ---- Camera: views shown while opening, restarting and recording ----

    public void finishUiSetup() {
        previewRunning = true;
    }

    public void resetPreviewState() {
        previewState = 0;
    }

    public void applyPreviewState(int state) {
        previewState = state;
        if (activity != null) activity.runOnUiThread(new CameraActionTask(this, 0));
        runOnUi(this::applyScreenMode);
    }

    public void refreshPreviewState() {
        if (overlay != null) overlay.dirty = true;
    }

    public void setFocusPoint(int mode, float x, float y) {
        if (mode == 1 && x < 0 && y < 0) meteringMode = 0;
    }

    /** The preview's surface is there (CameraTextureListener): the camera opens onto it, or PreviewCallbacks 0 restarts the preview onto it. */
    public void onPreviewSurfaceReady() {
        if (cameraDevice == null) {
            if (hasCameraPermissions()) openCamera();
        } else if (!sessionReady) new PreviewCallbacks(this, 0).onDone();
    }

    public static void refreshPickers(CameraController c) {
        if (c.resolutionPicker != null) c.resolutionPicker.setEnabled(!c.isRecording);
        if (c.frameRatePicker != null) c.frameRatePicker.setEnabled(!c.isRecording);
        if (c.modePicker != null) c.modePicker.setEnabled(!c.isRecording);
        if (c.bitratePicker != null) c.bitratePicker.setEnabled(!c.isRecording);
    }

    public void refreshControls() {
        refreshControls(this);
    }

    /** The pickers, and the ISO, shutter and EV indicators (the ISO dial turns the ISO). */
    public static void refreshControls(CameraController c) {
        refreshPickers(c);
        CameraHelpers.postSettingsUpdate(c, 20, c.activity);
    }

    public void refreshSettingsPanel() {
    }

    /** The storage choice changed (OptionClickListener2, DialogSelectListener): the location list follows it. */
    public void refreshOptions() {
        refreshLocations(context);
    }

    public void updateRatioControls() {
    }

    public void updateColorLabels() {
    }

    public void updateColorControls() {
    }

    public void updateRangedLabel() {
    }

    /** A zoom limit button shows whether its limit is set, as setZoomLimit leaves it (CameraActionTask 21). */
    public static void updateZoomLimit(CameraController c, int viewId) {
        View button = viewId == R.id.zoom_top_limit ? c.zoomTopLimitButton : c.zoomBottomLimitButton;
        if (button != null) button.setSelected((viewId == R.id.zoom_top_limit ? secondCounterMax : secondCounterMin) >= 0);
    }

    /** A focus limit button shows whether its limit is set, as setFocusLimit leaves it (CameraActionTask 21). */
    public static void updateFocusLimit(CameraController c, int viewId) {
        View button = viewId == R.id.focus_top_limit ? c.focusTopLimitButton : c.focusBottomLimitButton;
        if (button != null) button.setSelected((viewId == R.id.focus_top_limit ? firstCounterMax : firstCounterMin) >= 0);
    }

    public void selectFocusButton(int viewId) {
        View root = getView();
        View button = root == null ? null : root.findViewById(viewId);
        if (button != null) button.setSelected(true);
    }

    /** The picker's selected index. */
    public static int selectedIndex(CameraController c, MCNumberPicker picker) {
        return picker.getValue();
    }

    public static void clearSelection(ViewGroup group) {
        if (group == null) return;
        for (int i = 0; i < group.getChildCount(); i++) group.getChildAt(i).setSelected(false);
    }

    public void applyValue(String value) {
        applyValueWithFlag(value, false);
    }

    public void applyValueWithFlag(String value, boolean flag) {
        lastSelectedTag = value;
    }

    public void showAlert(int resId, int duration) {
        showMessage(duration, stringOf(resId));
    }

    /** The recording clock runs: OverlayUpdateTask counts its ticks from startTime on each capture result. */
    public void startTimers() {
        timerEnabled = true;
    }

    public static void updateTimerState(CameraController c) {
    }

    public void applyStorageSelection(Context context) {
        if (!executor.isShutdown()) executor.execute(new EncoderTask(2, this, false));
    }

    public void setRecording(boolean enabled) {
        if (actionButton != null) actionButton.setEnabled(enabled);
    }

    public static void startVideoCapture(CameraController c) {
        c.applyExposureSettings();
    }

    public static void startStillCapture(CameraController c) {
        c.applyExposureSettings();
    }

    /** The bitrate picker's choice: the session restarts, and its encoder takes the new bitrate (makeFormat). */
    public void onBitrateChanged(String reason) {
        new PreviewRestartTask(this, reason, false, 0).run();
    }

    public void applyBitrate() {
        niBitrate = bitrate; // shown by the Mbps info and saved with a preset
    }

    public void refreshBitrateInfo() {
        if (overlay != null) overlay.dirty = true;
    }

    // ---- Camera: secondary display (Binding is the Presentation) ----

    /**
     * Shows the preview on the last presentation display as the HDMI setting routes it (displayMode
     * is hdmiValue: 1 the preview, 2 the clean video, read by EncoderTask), or closes it when none is
     * left or HDMI is off.
     */
    public void updateExternalDisplay(boolean restart) {
        if (displayManager == null || activity == null) return;
        android.view.Display[] displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        if (displays.length == 0) displays = displayManager.getDisplays();
        android.view.Display display = null;
        for (android.view.Display d : displays) if (d.getDisplayId() != android.view.Display.DEFAULT_DISPLAY) display = d;
        if (display == null || hdmiValue == 0) {
            closePresentation("updateExternalDisplay", this, restart);
            return;
        }
        if (presentation != null && presentation.getDisplay() == display && presentation.isShowing() && displayMode == hdmiValue) return;
        closePresentation("updateExternalDisplay", this, false);
        presentationRemoved = false;
        presentation = new Binding(activity, display);
        presentation.activity = activity;
        if (previewCallbacks == null) previewCallbacks = new PreviewCallbacks(this, 2);
        presentation.previewConfig = previewCallbacks;
        try {
            presentation.show();
        } catch (Exception e) {
            e.printStackTrace();
            presentation = null;
            return;
        }
        displayMode = hdmiValue;
        if (restart) restartPreview("updateExternalDisplay", this, false);
    }

    public static void closePresentation(String reason, CameraController c, boolean restart) {
        Binding shown = c.presentation;
        c.presentation = null;
        displayMode = 0;
        if (shown != null) {
            try { shown.dismiss(); } catch (Exception e) { e.printStackTrace(); }
            if (restart) restartPreview(reason, c, false);
        }
    }

    /** The display went away while recording: the presentation closes, the session stays. */
    public void handleDisplayLost() {
        closePresentation("handleDisplayLost", this, false);
    }

    // ---- Camera: broadcasts (CameraBroadcastReceiver) ----

    /** The audio input route: 0 built-in microphone, 1 wired headset, 2 Bluetooth SCO. */
    public Integer receiverState = 0;

    public void handleReceiverEvent() {
        refreshAfterBroadcast();
    }

    public Integer currentReceiverState() {
        return receiverState;
    }

    /** The audio input is set up again for the new route. */
    public void applyBroadcastChange() {
        stopAudio();
        resetAudio();
    }

    /** Audio waits while a Bluetooth headset connects. */
    public void pauseForBroadcast() {
        paused = true;
    }

    public void resumeAfterBroadcast() {
        paused = false;
    }

    public void updateBroadcastUi() {
        if (overlay != null) overlay.dirty = true;
    }

    /** A route change while recording ends the recording (its audio input is gone). */
    public void stopForBroadcast() {
        if (isRecording) stopRecording();
    }

    public void refreshAfterBroadcast() {
        refreshControls(this);
        updateBroadcastUi();
    }

    public void resetBroadcastState() {
        receiverState = 0;
    }

    /** The post-record job's broadcasts (MCJobService): the jobs that still write a recording's metadata. */
    public CameraBroadcastReceiver metadataReceiver;
    public final java.util.Set<Integer> savingJobs = new java.util.HashSet<>();

    /** The progress view shows while a post-record job writes a recording's metadata. */
    public void showMetadataSaving(int jobId, boolean show) {
        if (show) savingJobs.add(jobId);
        else savingJobs.remove(jobId);
        if (progressView != null) progressView.setVisibility(savingJobs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // ---- Camera: bluetooth remote ----

    public void refreshDeviceList() {
        if (deviceListView == null) return;
        deviceListView.removeAllViews();
        for (BluetoothDeviceInfo info : deviceList) {
            TextView row = new TextView(context);
            row.setText(info.name == null ? info.address : info.name);
            row.setTag("bt_device_" + info.address.replace(" ", "").replace(":", "_").toLowerCase());
            for (BluetoothGatt gatt : connectedGatts) if (gatt.getDevice().getAddress().equals(info.address)) setDeviceViewState(row, true);
            row.setOnClickListener(v -> connectDevice(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(info.address)));
            deviceListView.addView(row);
        }
    }

    public static void refreshDeviceList(CameraController c) {
        c.activity.runOnUiThread(c::refreshDeviceList);
    }

    public void setDeviceViewState(View view, boolean connected) {
        if (view != null) view.setActivated(connected);
    }

    /** A remote that never finished connecting is not reconnected on the next start. */
    public void handleConnectionError() {
        pendingDevice = null;
    }

    public void connectDevice(android.bluetooth.BluetoothDevice device) {
        if (device == null || context == null) return;
        CameraHelpers.postUiUpdate(this, 9, activity);
        device.connectGatt(context, false, new GattCallbackHandler(this, device));
    }

    /** The remote's connection icon: UiUpdateTask 10 while a remote is connected, else 8. */
    public static void updateBluetoothState(CameraController c) {
        CameraHelpers.postUiUpdate(c, c.connectedGatts.isEmpty() ? 8 : 10, c.activity);
        if (c.overlay != null) {
            c.overlay.bluetoothEnabled = !c.connectedGatts.isEmpty();
            c.overlay.layoutRows();
            c.overlay.requestRedraw();
        }
    }

    // ---- Camera: bluetooth remote panel and custom buttons ----

    public android.bluetooth.le.ScanCallback scanCallback;
    public boolean scanning;

    /** The bluetooth button: scans for remotes (asking for the permissions first) or stops the scan. */
    public static void onBluetoothClick(CameraController c) {
        if (c.scanning) {
            c.stopRemoteScan();
            return;
        }
        String[] permissions = android.os.Build.VERSION.SDK_INT <= 30 ? permissionOld : permissionNew;
        if (permissions != null && !c.hasPermissions(permissions)) {
            c.requestPermissions(permissions, CAMERA_PERMISSION_REQUEST + 1);
            return;
        }
        c.startRemoteScan();
    }

    public void startRemoteScan() {
        if (bluetoothAdapter == null) bluetoothAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled() || bluetoothAdapter.getBluetoothLeScanner() == null) {
            handleConnectionError();
            CameraHelpers.postUiUpdate(this, 8, activity);
            return;
        }
        knownAddresses.clear();
        deviceList.clear();
        refreshDeviceList(this);
        if (scanCallback == null) scanCallback = new BluetoothScanCallback(this);
        bluetoothAdapter.getBluetoothLeScanner().startScan(scanCallback);
        scanning = true;
        CameraHelpers.postUiUpdate(this, 7, activity);
    }

    public void stopRemoteScan() {
        if (scanning && bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanning = false;
        updateBluetoothState(this);
    }

    public static void openBluetoothSettings(CameraController c) {
        c.startActivity(new android.content.Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    /** The title of the device list scans again. */
    public void onBluetoothTitleClick() {
        stopRemoteScan();
        startRemoteScan();
    }

    static final String BUTTONS_KEY = "bt_buttons";
    static final String[] PRESS_KEYS = {"shortButton", "longButton", "doubleButton"};
    static final String[] PRESS_LABELS = {"short", "long", "double"};
    /**
     * The functions that a remote key can run, in spinner order (position p is function 7-p).
     * Chosen here, the code names none: the actions of the camera keys (MainActivity), the focus
     * and zoom moves in both directions.
     */
    static final String[] BUTTON_FUNCTIONS = {"none", "zoom out", "zoom in", "focus near", "focus far", "alternate action", "record"};

    /** The learned keys of the pair being edited go into its button; the edit overlay closes. */
    public void finishButtonEdit() {
        String[][] learned = {{firstKeyA, secondKeyA}, {firstKeyB, secondKeyB}, {firstKeyC, secondKeyC}};
        boolean[] active = {pairAActive, pairBActive, pairCActive};
        int[] spinnerIds = {shortSpinnerId, longSpinnerId, doubleSpinnerId};
        for (int type = 0; type < 3; type++) {
            View spinner = active[type] && buttonLayout != null ? buttonLayout.findViewById(spinnerIds[type]) : null;
            if (spinner == null || learned[type][0].isEmpty() || learned[type][1].isEmpty()) continue;
            try {
                org.json.JSONObject press = buttonConfigs.getJSONObject((Integer) ((java.util.Map) spinner.getTag()).get("index")).getJSONObject(PRESS_KEYS[type]);
                press.put("codeDown", learned[type][0]);
                press.put("codeUp", learned[type][1]);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        learningFirstKeyA = learningSecondKeyA = learningFirstKeyB = learningSecondKeyB = learningFirstKeyC = learningSecondKeyC = false;
        pairAActive = pairBActive = pairCActive = keyConflict = false;
        firstKeyA = secondKeyA = firstKeyB = secondKeyB = firstKeyC = secondKeyC = "";
        buttonEditOverlay.setVisibility(View.GONE);
        bindButtonCodes();
        showButtons();
    }

    /** A bound remote key: the function of the press whose down or up code it is runs its down or up part. */
    public void runButtonCode(String keyCode, int index) {
        org.json.JSONObject config = buttonConfigs.optJSONObject(index);
        if (config == null) return;
        for (String key : PRESS_KEYS) {
            org.json.JSONObject press = config.optJSONObject(key);
            if (press == null) continue;
            if (keyCode.equals(press.optString("codeDown"))) runButtonFunction(press.optInt("funcDown"));
            else if (keyCode.equals(press.optString("codeUp"))) runButtonFunction(press.optInt("funcUp"));
        }
    }

    /** Code 2n-1 is the press of function n, 2n its release; they act as the camera keys do. */
    void runButtonFunction(int code) {
        if (code <= 0 || activity == null) return;
        boolean press = code % 2 == 1;
        int function = (code + 1) / 2;
        activity.runOnUiThread(() -> {
            switch (function) {
                case 1:
                    if (press) return;
                    if (isRecording) stopRecording();
                    else startRecording("bluetooth remote");
                    return;
                case 2:
                    if (!press) runAlternateKeyAction();
                    return;
                case 3:
                case 4:
                    if (!focusMode.equalsIgnoreCase("manual")) return;
                    if (press) startFocusTowards(function == 3 ? R.id.focus_top_limit : R.id.focus_bottom_limit);
                    else {
                        stopFirstCounter();
                        firstCounterTask = null;
                    }
                    return;
                default:
                    if (press) startZoomTowards(function == 5 ? R.id.zoom_top_limit : R.id.zoom_bottom_limit);
                    else {
                        stopSecondCounter();
                        secondCounterTask = null;
                    }
            }
        });
    }

    /** A new custom button with no key codes and no functions yet. */
    public static void onBluetoothAddClick(CameraController c) {
        try {
            org.json.JSONObject config = new org.json.JSONObject();
            for (String press : PRESS_KEYS) {
                org.json.JSONObject button = new org.json.JSONObject();
                button.put("codeDown", "");
                button.put("codeUp", "");
                button.put("funcDown", 0);
                button.put("funcUp", 0);
                config.put(press, button);
            }
            c.buttonConfigs.put(config);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        c.showButtons();
    }

    /** Unsaved button changes are dropped. */
    public static void onBluetoothCancelClick(CameraController c) {
        c.loadButtons();
    }

    public static void onBluetoothResetClick(CameraController c) {
        c.buttonConfigs = new JSONArray();
        c.keyCodeMap.clear();
        c.showButtons();
    }

    /** The buttons are saved, and their key codes bound to their index. */
    public static void onBluetoothSaveClick(CameraController c) {
        c.appStateHelper.saveString(BUTTONS_KEY, c.buttonConfigs.toString());
        c.bindButtonCodes();
    }

    public void loadButtons() {
        String saved = appStateHelper == null ? null : ((SharedPreferences) appStateHelper.target).getString(BUTTONS_KEY, null);
        try {
            buttonConfigs = saved == null ? new JSONArray() : new JSONArray(saved);
        } catch (org.json.JSONException e) {
            buttonConfigs = new JSONArray();
        }
        bindButtonCodes();
        showButtons();
    }

    void bindButtonCodes() {
        keyCodeMap.clear();
        for (int i = 0; i < buttonConfigs.length(); i++) {
            org.json.JSONObject config = buttonConfigs.optJSONObject(i);
            if (config == null) continue;
            for (String press : PRESS_KEYS) {
                org.json.JSONObject button = config.optJSONObject(press);
                if (button == null) continue;
                for (String code : new String[]{button.optString("codeDown"), button.optString("codeUp")}) {
                    if (!code.isEmpty()) keyCodeMap.put(code, i);
                }
            }
        }
    }

    /** One row per button: a function spinner per press type and a remove button. */
    void showButtons() {
        if (buttonLayout == null) return;
        buttonLayout.removeAllViews();
        for (int i = 0; i < buttonConfigs.length(); i++) {
            android.widget.LinearLayout row = new android.widget.LinearLayout(context);
            row.setId(View.generateViewId());
            for (int type = 1; type <= 3; type++) {
                org.json.JSONObject press = buttonConfigs.optJSONObject(i).optJSONObject(PRESS_KEYS[type - 1]);
                // The learn button (SettingsClickListener 1-3) finds its spinner, and so its index, by id.
                android.widget.Button learn = new android.widget.Button(context);
                learn.setId(View.generateViewId());
                learn.setText(PRESS_LABELS[type - 1]);
                learn.setActivated(press != null && !press.optString("codeDown").isEmpty());
                android.widget.Spinner spinner = new android.widget.Spinner(context);
                spinner.setId(View.generateViewId());
                spinner.setAdapter(new android.widget.ArrayAdapter<>(context, android.R.layout.simple_spinner_item, BUTTON_FUNCTIONS));
                // Function n is stored as the codes 2n-1 and 2n, and listed at position 7-n (ButtonFunctionSelectListener).
                int function = press == null ? 0 : (press.optInt("funcDown") + 1) / 2;
                spinner.setSelection(function == 0 ? 0 : 7 - function, false);
                java.util.HashMap<String, Integer> tag = new java.util.HashMap<>();
                tag.put("index", i);
                tag.put("type", type);
                tag.put("selectedFunction", spinner.getSelectedItemPosition());
                spinner.setTag(tag);
                spinner.setOnItemSelectedListener(new ButtonFunctionSelectListener(this, spinner));
                java.util.HashMap<String, Integer> learnTag = new java.util.HashMap<>();
                if (type < 3) learnTag.put(type == 1 ? j4.strings.SuppressionStrings.SHORT_BUTTON_KEY : j4.strings.SuppressionStrings.LONG_BUTTON_ID, learn.getId());
                learnTag.put(PRESS_KEYS[type - 1].replace("Button", "SpinnerID"), spinner.getId());
                learn.setTag(learnTag);
                learn.setOnClickListener(new SettingsClickListener(this, type));
                row.addView(learn);
                row.addView(spinner);
            }
            android.widget.Button remove = new android.widget.Button(context);
            remove.setText("X");
            java.util.HashMap<String, Integer> removeTag = new java.util.HashMap<>();
            removeTag.put("buttonsID", row.getId());
            removeTag.put("index", i);
            remove.setTag(removeTag);
            remove.setOnClickListener(new SettingsClickListener(this, 4));
            row.addView(remove);
            buttonLayout.addView(row);
        }
    }

    /** Finds and wires the views of this part of the screen. */
    void bindCamera(View root) {
        textureView = root.findViewById(R.id.camera_texture);
        textureView.setSurfaceTextureListener(new CameraTextureListener(this));
        // The GPU preview (outputMode above 0): its surface view restarts the camera once it has a surface.
        previewContainer = root.findViewById(R.id.camera_surface_container);
        previewListener = new BitratePickerListener(this, 0);
        mainControls = root.findViewById(R.id.camera_panels);
        upperPanel = root.findViewById(R.id.camera_banners);
        lowerPanel = root.findViewById(R.id.screen_bottom_panel);
        actionButton = root.findViewById(R.id.video);
        loadingView = root.findViewById(R.id.camera_loading);
        errorLabel = root.findViewById(R.id.camera_exception_button);
        loadingSpinner = root.findViewById(R.id.camera_loading_spinner);
        busyIndicator = root.findViewById(R.id.camera_busy);
        bannerContainer = zoomButtonBar; // cleared before the zoom preset buttons are rebuilt (CameraActionTask 10, 17)
        statusView = root.findViewById(R.id.camera_status);
        messageText = root.findViewById(R.id.camera_message);
        hintBanner = root.findViewById(R.id.camera_hint);
        limitsPanel = root.findViewById(R.id.camera_limits);
        focusLimitBar = root.findViewById(R.id.camera_focus_limits);
        zoomLimitBar = root.findViewById(R.id.camera_zoom_limits);
        frameRatePicker = root.findViewById(R.id.camera_fps_picker);
        resolutionPicker = root.findViewById(R.id.camera_size_picker);
        modePicker = root.findViewById(R.id.camera_mode_picker);
        frameRatePicker.setListener(new PreviewCallbacks(this, 5));
        resolutionPicker.setListener(new BitratePickerListener(this, 5));
        modePicker.setListener(new PreviewCallbacks(this, 6));
        bitratePicker = root.findViewById(R.id.camera_bitrate_picker);
        bitratePicker.setListener(new BitratePickerListener(this, 6));
        deviceListView = root.findViewById(R.id.camera_remote_devices);
        buttonLayout = root.findViewById(R.id.camera_remote_buttons);
        bluetoothLabel = root.findViewById(R.id.bluetooth);
        buttonEditOverlay = root.findViewById(R.id.camera_remote_edit);
        buttonEditOverlay.setOnClickListener(v -> finishButtonEdit());
        tapIndicatorLeft = root.findViewById(R.id.camera_remote_tap_left);
        tapIndicatorRight = root.findViewById(R.id.camera_remote_tap_right);
        loadButtons();
        // The last connected remote (GattCallbackHandler saves it) reconnects once the screen is laid out (LayoutReadyListener).
        String lastAddress = ((SharedPreferences) appStateHelper.target).getString(j4.strings.SuppressionStrings.BT_DEVICE, null);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (lastAddress != null && adapter != null && BluetoothAdapter.checkBluetoothAddress(lastAddress)) pendingDevice = adapter.getRemoteDevice(lastAddress);
    }

    /** The frame rate picker's choice: the session restarts at the new rate (PreviewRestartTask). */
    public void setFrameRate(int fps, boolean restart) {
        baseFps = highFps = fps;
        frameRate = fps;
        targetFps = fps;
        if (restart) new PreviewRestartTask(this, "setFrameRate", false, 0).run();
    }

    // ---- Recording: encoder, sample queue, muxers, audio capture, WAV, storage ----

    // Settings read by the recording code (loaded with the other settings).
    public static Integer audioMode = 192;
    public static Integer soundState = 0;
    public static Integer soundSetting = 0;
    public static Integer baseFps = 30;
    public static Integer highFps = 30;
    public static Integer captureRate = 30;
    public static Integer minRefresh = 60;
    public static Integer recordMode = 0;
    public static Integer outputMode = 0;
    public static Integer extraOutputMode = 0;
    public static Integer videoSwitchMode = 0;
    public static Integer videoSwitchCount = 0;
    public static Integer audioSwitchMode = 0;
    public static Integer audioSwitchCount = 0;
    public static Integer assistMode = 0;
    public static Integer histogramMode = 0;
    public static Integer zebraMode = 0;
    public static Integer peakingMode = 0;
    public static int waveformMode = -1;
    public static Integer previewScaleMode = 0;
    public static Integer colorRange = MediaFormat.COLOR_RANGE_LIMITED;
    public static Integer colorStandard = MediaFormat.COLOR_STANDARD_BT709;
    public static Integer colorTransfer = MediaFormat.COLOR_TRANSFER_SDR_VIDEO;
    public static Boolean debugFlag = false;
    public static boolean dualRateEnabled;
    public static boolean keepAnalyticsOff;
    public static boolean analyticsSetting;
    public static boolean rawAudioEnabled;
    public static boolean useFrameSenders;
    public static volatile boolean audioLoopRunning;
    public static SoundPool soundPool;
    public static int soundId;
    public static int tonemapSetting;
    public static int units = 2048;
    public static int bufferMultiplier = 4;
    public static boolean bufferConfig;
    public static int cameraCount;
    public static int lutPosition;
    public static int lutSelection;
    public static int recordSizeMode;
    public static int recordSizeIndex;
    public static float widthScale = 1.0f;
    public static float previewWidthScale = 1.0f;
    public static Size defaultSize = new Size(1920, 1080);
    public static String fileNamePrefix = "VID_";
    /** Media store volume that new files go to (setStorageRoot), null for the primary one. */
    public static String storageVolume;
    public static String storageRoot = Environment.DIRECTORY_DCIM;
    public static String modeKey = "lut";
    public static TextView soundSettingText;
    public static BitratePickerListener previewListener;

    // Encoder and pipeline state.
    public MediaCodec encoder;
    public MediaFormat outputFormat;
    public MediaFormat audioOutputFormat;
    public String codecName = "";
    public String mimeTag = "";
    public String profileTag = "";
    public String audioStatusText = "";
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public ByteBuffer configBuffer = ByteBuffer.allocate(0);
    public Integer targetBitrate = 0;
    public Float ratioFactor = 1.0f;
    public boolean compatMode;
    public boolean reducedRate;
    public boolean hiRes;
    public boolean configuring;
    public int outputKind;
    public int lastMode;
    public Size recordSize;
    public Surface recorderSurface;
    public Surface rendererInputSurface;
    public Surface encoderInputSurface;
    public Surface externalSurface;
    public FrameCounter renderer;
    public PreviewCallbacks previewCallbacks;
    public PreviewSurfaceView surfaceView;
    public TextureView textureView;
    public ViewGroup previewContainer;
    public Display display;
    public boolean mirrored;
    public int dcCorrection;
    public android.os.Handler primaryHandler;
    public android.os.Handler primaryAuxHandler;
    public android.os.Handler secondaryHandler;
    public android.os.Handler secondaryAuxHandler;
    public HandlerThread primaryThread;
    public HandlerThread primaryAuxThread;
    public HandlerThread secondaryThread;
    public HandlerThread secondaryAuxThread;

    // EncoderCallback's per-recording state.
    public boolean useSlowFactor;
    public double slowFactor = 1.0d;
    public double normalFactor = 1.0d;
    public long firstPtsUs;
    public long prevPtsUs;
    public long keyPtsUs;
    public Boolean pendingFrame = false;
    public Boolean pendingSecond = false;
    public int slotIndex;
    public boolean skipFrame;
    public boolean encodeError;
    public boolean warmup;
    public boolean dropping;
    public int warmupCount;
    public int warmupLimit;
    public int frameCounter;
    public int keyFrameInterval = 30;
    public boolean constantFrameRate;
    public int extraFrames;
    public int sampleCounter;
    public Integer frameGapTotal = 0;
    public int segmentIndex;
    public long segmentBytes;
    public long segmentLimit = Long.MAX_VALUE;
    public long remainingBytes = Long.MAX_VALUE;
    public boolean writeEnabled;
    /** The recording indicator's animation: runs while a recording is being written. */
    public boolean modeChanging;
    public android.graphics.drawable.AnimatedVectorDrawable modeControls = new android.graphics.drawable.AnimatedVectorDrawable();

    // PostTask's recording state.
    public Boolean isRunning = false;
    public boolean stopping;
    public boolean isPaused;
    public boolean pendingFlush;
    public boolean needVideoSwitch;
    public boolean needAudioSwitch;
    public boolean fixedSoundMode;
    public boolean useDualRate;
    public boolean audioEnabled;
    public boolean muxerStarted;
    public boolean encoderFinished;
    public boolean videoEosSent;
    public boolean audioEosSent;
    public boolean firstFrame;
    public boolean flushRequested;
    public boolean exposureChanged;
    public int targetFrameRate = 24;
    public double fpsRatioA = 1.0d;
    public double fpsRatioB = 1.0d;
    public double ratioCr = 1.0d;
    public long startTime;
    public long lastFrameTime;
    public int frameIndex;
    public int sampleCountQ;
    public long lastVideoTs;
    public long lastAudioTs;
    public long lastExtraTs;
    public long videoDelta;
    public long audioDelta;
    public long extraDelta;
    public long syncTs;
    public long baseTs;
    public int dropCount;
    public long gapA;
    public long gapB;
    public long gapC;
    public int gapCount;
    public int lastBitrate;
    public int skippedFrames;
    public int queuedFrames;
    public float speedFactor;
    public int pauseCount;
    public int frameDropIndex;
    public int bufferLimit;
    public int muxerTrack = -1;
    public final List pendingVideo = new ArrayList();
    public View recordButton;
    public View controlPanel;
    public ViewGroup focalLengthBar;
    public TextView warningText;
    public TextView noticeText;
    public TextView isoText;
    public TextView lutButton;
    public TextView lutButtonAlt;
    public View lutLabel;

    // Output: muxers and files.
    public final ArrayList<MuxerSession> muxerSessions = new ArrayList<>();
    public final ArrayList<FrameTimingSender> frameSenders = new ArrayList<>();
    public int currentIndex;
    public boolean formatReady;
    public Uri outputUri;
    public String outputPath;
    public String fileDisplayName;
    public final ArrayList<Object> pendingFiles = new ArrayList<>();

    // Audio capture.
    public int clock;
    public double timeScale = 1.0d;
    public AudioFormat audioFormat;
    public MediaCodec audioCodec;
    public byte[] pcmChunk;
    public long baseTimeUs;
    public long inputPtsUs;
    public long lastAudioPtsUs;
    public long bytesRead;
    public long bytesWritten;
    public long audioBytesWritten;
    public int audioFrames;
    public int bufferCount;
    public boolean audioError;
    public boolean errorState;
    public Boolean recordingActive = false;
    public long startThreshold = 1;
    public long firstSampleTime;
    public long presentationTime;
    public float roundingError;
    public boolean callbackMode;

    /** Finds and wires the views of this part of the screen. */
    void bindRecording(View root) {
        recordButton = root.findViewById(R.id.video);
        recordButton.setOnClickListener(new SettingsClickListener(this, 5));
        recordButton.setOnLongClickListener(new ControlLongClickListener(this));
        recordIndicator = root.findViewById(R.id.record_indicator);
        streamIndicator = root.findViewById(R.id.stream_indicator);
        folderPanel = root.findViewById(R.id.folder_panel);
        buttonsLayout = root.findViewById(R.id.folder_buttons);
        itemsLayout = buttonsLayout;
        secondaryGroup = buttonsLayout; // the volume buttons, one selected (OptionClickListener2)
        display = requireActivity().getWindowManager().getDefaultDisplay();
    }

    /** Long press on the record button stops a recording when stop_rec_method is "Long press". */
    void onVideoLongClick() {
        if (isRecording && stopRecMethod.equals(1)) stopRecording();
    }

    // ---- Start and stop ----

    /** Starts a recording (record button, long press, remote triggers); source names the caller. */
    public void startRecording(String source) {
        if (isRecording || isRunning || executor.isShutdown()) return;
        // The buffers are sized from the bitrate (Mbps): without a saved choice, 50 Mbps.
        if (bitrate == null || bitrate <= 0) bitrate = 50;
        // The audio quality setting: an uncompressed mode, or encoded audio at its kbps. The PCM
        // modes go into the movie through the software muxer (rawAudioEnabled) with the queue's
        // PCM buffers (dualRateEnabled).
        audioMode = wavBitrate >= 9997 ? wavBitrate : audioBitrate / 1000;
        rawAudioEnabled = dualRateEnabled = audioMode == 9997 || audioMode == 9998;
        // The slow down stretches the clip's time (EncoderCallback), which then plays at targetFrameRate.
        useSlowFactor = slowdown > 1;
        slowFactor = slowdown;
        targetFrameRate = baseFps / slowdown;
        executor.execute(new PostTask(this, 4));
    }

    /**
     * Stops the running recording; the encoder side closes the file (PostTask 5). It runs on the
     * main thread: a WAV or PCM capture loop holds the executor until the recording stops.
     */
    public void stopRecording() {
        uiHandler.post(new PostTask(this, 5));
    }

    /** Called by prepare once the queue and the muxer are ready: the encoder side starts writing. */
    static void onPrepared(CameraController c) {
        c.firstPtsUs = 0L;
        c.prevPtsUs = 0L;
        c.keyPtsUs = 0L;
        c.slotIndex = 0;
        c.sampleCounter = 0;
        c.frameGapTotal = 0;
        c.frameCounter = 0;
        c.warmup = true;
        c.warmupCount = 0;
        c.dropping = false;
        c.skipFrame = false;
        c.encodeError = false;
        c.pendingFrame = false;
        c.pendingSecond = false;
        c.segmentBytes = 0L;
        c.remainingBytes = fileChunk > 0 ? fileChunk * 1048576L : Long.MAX_VALUE;
        c.writeEnabled = true;
        c.audioError = false;
        c.errorState = false;
        c.baseTimeUs = 0L;
        c.lastAudioPtsUs = 0L;
        c.firstSampleTime = 0L;
        c.roundingError = 0.0f;
        c.elapsedSeconds = 0;
        c.startTime = System.currentTimeMillis();
        c.isRecording = true;
        c.modeChanging = true;
        c.backgroundTaskActive = true;
        c.clock = c.outputKind != 2 && c.isRealtimeTimestamps() ? 1 : 0;
        // the pickers rest while recording
        c.runOnUi(() -> refreshPickers(c));
    }

    /** Opens the output file and the muxer for the next recording; false when it fails. */
    boolean openMuxer() {
        setStorageRoot(storageRoot, false);
        // Only the software muxer (frame senders to ExportHandler) writes MOV files and raw PCM tracks.
        useFrameSenders = "mov".equalsIgnoreCase(containerFormat) || rawAudioEnabled;
        String ext = useFrameSenders && "mov".equalsIgnoreCase(containerFormat) ? ".mov" : ".mp4";
        fileDisplayName = fileNamePrefix + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        outputUri = null;
        outputPath = null;
        // This recording's gyro track (the queue has its extra stream) and start timecode.
        sensorEnabled = useGyroData && sampleQueue != null && sampleQueue.hasExtra;
        startTimecode = useLocalTimecode == 1 ? timecodeAt(System.currentTimeMillis()) : null;
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, fileDisplayName + ext);
                values.put(MediaStore.Video.Media.MIME_TYPE, ext.equals(".mov") ? "video/quicktime" : "video/mp4");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, storageRoot + "/Camera");
                values.put(MediaStore.Video.Media.IS_PENDING, 1);
                outputUri = context.getContentResolver().insert(storageVolume != null ? MediaStore.Video.Media.getContentUri(storageVolume) : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (outputUri == null) return false;
            } else {
                File dir = new File(Environment.getExternalStoragePublicDirectory(storageRoot), "Camera");
                dir.mkdirs();
                outputPath = new File(dir, fileDisplayName + ext).getPath();
            }
            currentIndex = useFrameSenders ? frameSenders.size() : muxerSessions.size();
            if (useFrameSenders) {
                ExportHandler handler = new ExportHandler();
                handler.context = context;
                handler.uri = outputUri;
                handler.isContentUri = outputUri != null;
                handler.outputPath = outputPath;
                handler.containerFormat = ext.substring(1);
                FrameTimingSender sender = new FrameTimingSender(handler);
                frameSenders.add(sender);
                sender.sendStart();
                startSoftwareTracks(sender);
            } else {
                MediaMuxer muxer;
                ParcelFileDescriptor pfd = null;
                if (outputUri != null) {
                    pfd = context.getContentResolver().openFileDescriptor(outputUri, "rw");
                    muxer = new MediaMuxer(pfd.getFileDescriptor(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                } else {
                    muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                }
                muxer.setOrientationHint(dcCorrection);
                MuxerSession session = new MuxerSession(muxer, outputUri, outputPath);
                session.sink = startTimecode;
                if (pfd != null) pendingFiles.add(pfd);
                muxerSessions.add(session);
                // Without an audio track the muxer starts now (or once the encoder's format is
                // there, writeSlot); otherwise when the audio format arrives.
                if (ensureVideoTrack(session) && !hasAudioTrack()) {
                    muxer.start();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The audio encoder's format was added to the muxer: now it can start. */
    static void onFormatReady(CameraController c) {
        if (!useFrameSenders && c.currentIndex < c.muxerSessions.size()) {
            MuxerSession s = c.muxerSessions.get(c.currentIndex);
            if (s.muxer != null && !s.audioAdded) {
                s.audioAdded = true;
                c.ensureVideoTrack(s);
                try {
                    s.muxer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the finished slot of the sample queue to the MediaMuxer. With last set, the other
     * slot follows, the muxer is stopped and the file is published.
     */
    static void applyDefaultMode(CameraController c, boolean last, int slot) {
        if (c.sampleQueue == null || c.currentIndex >= c.muxerSessions.size()) return;
        MuxerSession s = c.muxerSessions.get(c.currentIndex);
        if (last) c.sampleQueue.finishAudio();
        if (last) c.sampleQueue.finishExtra();
        c.writeSlot(s, slot);
        if (last) {
            c.writeSlot(s, (slot + 1) % 2);
            try {
                if (s.muxer != null) {
                    s.muxer.stop();
                    s.muxer.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            s.muxer = null;
            c.finishFile(s.outputUri, s.outputPath);
        }
    }

    /** Whether the MediaMuxer file gets an encoded audio track, so that it starts only once that format came. */
    static boolean hasAudioTrack() {
        return soundState > -1 && audioMode > 0 && audioMode < 9997;
    }

    /**
     * The video encoder reports its output format on its own thread, which may come after the
     * file was opened: its track is added before the muxer starts, with the timed metadata tracks
     * of the timecode (its start, which the post-record job turns into a timecode track) and of
     * the gyro. False while there is none.
     */
    boolean ensureVideoTrack(MuxerSession s) {
        if (!s.videoAdded && outputFormat != null) {
            s.addVideoTrack(outputFormat);
            if (s.sink != null) s.addSubtitleTrack(metadataFormat("application/timecode"));
            if (sensorEnabled) s.addSecondaryTrack(metadataFormat("application/gyro"));
        }
        return s.videoAdded;
    }

    static MediaFormat metadataFormat(String mime) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        return format;
    }

    /** Drains one slot of video and audio samples into the session's muxer. */
    void writeSlot(MuxerSession s, int slot) {
        // A session opened before the encoder's format came starts here, once it has its track.
        if (s.muxer != null && !s.videoAdded && ensureVideoTrack(s) && !hasAudioTrack()) s.muxer.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        Tally tally = new Tally();
        boolean started = s.muxer != null && s.videoTrackIndex >= 0 && (s.audioAdded || !hasAudioTrack());
        ByteBuffer data;
        while ((data = sampleQueue.readBuffer(info, slot, tally)) != null) {
            if (started && info.size > 0) {
                if (s.frameCount == 0 && s.subtitleTrackIndex >= 0) {
                    // The timecode's one sample, at the first frame.
                    MediaCodec.BufferInfo at = new MediaCodec.BufferInfo();
                    at.set(0, 4, info.presentationTimeUs, 0);
                    s.muxer.writeSampleData(s.subtitleTrackIndex, timecodeSample(s.sink), at);
                }
                ByteBuffer sample = data.duplicate();
                sample.limit(info.offset + info.size).position(info.offset);
                s.muxer.writeSampleData(s.videoTrackIndex, sample, info);
                s.frameCount++;
            }
        }
        while ((data = sampleQueue.readAudioBuffer(info, slot)) != null) {
            if (started && s.audioTrackIndex >= 0 && info.size > 0) {
                ByteBuffer sample = data.duplicate();
                sample.limit(info.offset + info.size).position(info.offset);
                s.muxer.writeSampleData(s.audioTrackIndex, sample, info);
            }
        }
        writeExtraSlot(started ? s : null, slot);
    }

    /**
     * Drains one slot of the gyro samples (SensorFeedListener: 12 bytes each) into the session's
     * data track (none: the software muxer takes no such track) and hands the slot back to the
     * sensor.
     */
    void writeExtraSlot(MuxerSession s, int slot) {
        CodecSampleQueue q = sampleQueue;
        if (!q.hasExtra || !(slot == 0 ? q.extraSlot0Full : q.extraSlot1Full)) return;
        ByteBuffer data = slot == 0 ? q.extraBuffer0 : q.extraBuffer1;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        for (int i = 0; i < q.extraSizes[slot].length && q.extraSizes[slot][i] > 0; i++) {
            info.set(q.extraOffsets[slot][i], q.extraSizes[slot][i], q.extraTimes[slot][i], q.extraFlags[slot][i]);
            if (s != null && s.dataTrackIndex >= 0) {
                ByteBuffer sample = data.duplicate();
                sample.limit(info.offset + info.size).position(info.offset);
                s.muxer.writeSampleData(s.dataTrackIndex, sample, info);
            }
        }
        java.util.Arrays.fill(q.extraSizes[slot], 0);
        data.clear();
        if (slot == 0) q.extraSlot0Full = false;
        else q.extraSlot1Full = false;
    }

    /**
     * Like applyDefaultMode, for the software muxer: the slot's samples go to the export handler
     * as messages 15 (video), 16 (AAC) or 17 (PCM); with last set, message 90 finishes the file.
     */
    static void applyAlternateMode(CameraController c, boolean last, int slot) {
        if (c.sampleQueue == null || c.currentIndex >= c.frameSenders.size()) return;
        FrameTimingSender sender = c.frameSenders.get(c.currentIndex);
        if (last) c.sampleQueue.finishAudio();
        if (last) c.sampleQueue.finishExtra();
        c.sendSlot(sender, slot);
        if (last) {
            c.sendSlot(sender, (slot + 1) % 2);
            if (sender.handler != null) {
                // The recording's metadata, as the post-record job writes it into the platform
                // muxer's files, then the end of the file.
                Message meta = ExportHandler.createMessage(10);
                Bundle data = new Bundle();
                data.putSerializable("keyedMeta", keyedMetadata(c.jobExtras(sender.handler.uri, sender.handler.outputPath)));
                data.putSerializable("itunesMeta", new HashMap<Integer, MetaValue>());
                meta.setData(data);
                sender.handler.handleMessage(meta);
                sender.handler.handleMessage(ExportHandler.createMessage(90));
                c.finishFile(sender.handler.uri, sender.handler.outputPath);
            }
        }
    }

    /**
     * The software muxer's video track (message 5) once the encoder's format is there; with a
     * start timecode, the timecode track linked to it (8) and its sample (18).
     */
    void startSoftwareTracks(FrameTimingSender sender) {
        if (sender.isRunning() || outputFormat == null) return;
        // The handler reads the parameter sets out of their buffers: it gets its own, and the
        // encoder's format stays whole for the next recording.
        MediaFormat format = new MediaFormat(outputFormat);
        for (String csd : new String[]{"csd-0", "csd-1"}) {
            if (format.containsKey(csd)) format.setByteBuffer(csd, format.getByteBuffer(csd).duplicate());
        }
        // The pixel aspect of the anamorphic desqueeze when it goes into the metadata, as the
        // job sets it for the platform muxer's files.
        sender.sendFormat(format, metaDesqueezeType.equals(1) ? desqueeze : 1.0f, dcCorrection, 0);
        if (!sender.isRunning() || startTimecode == null) return;
        sender.sendFlush();
        Message msg = ExportHandler.createMessage(18);
        msg.obj = startTimecode;
        Bundle data = new Bundle();
        data.putByteArray("timecodeBuffer", timecodeSample(startTimecode).array());
        msg.setData(data);
        sender.handler.handleMessage(msg);
    }

    void sendSlot(FrameTimingSender sender, int slot) {
        startSoftwareTracks(sender);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        Tally tally = new Tally();
        ByteBuffer data;
        long timeBase = sampleQueue.timeBase;
        while ((data = sampleQueue.readBuffer(info, slot, tally)) != null) {
            if (info.size > 0) {
                sender.sendFrame(newSample(data, info, tally.elapsed, timeBase, tally.count, (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0));
            }
        }
        boolean pcm = audioMode.equals(9997) || audioMode.equals(9998);
        while ((data = sampleQueue.readAudioBuffer(info, slot)) != null) {
            if (info.size > 0 && sender.handler != null) {
                Message msg = ExportHandler.createMessage(pcm ? 17 : 16);
                msg.obj = newSample(data, info, 0L, timeBase, 0, true);
                sender.handler.handleMessage(msg);
            }
        }
        writeExtraSlot(null, slot);
    }

    /** The recording's start timecode: hours, minutes, seconds and frames (at the base rate) of the local clock. */
    public FrameSink startTimecode;

    static FrameSink timecodeAt(long millis) {
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(millis);
        return new FrameSink((short) at.get(java.util.Calendar.HOUR_OF_DAY), (byte) at.get(java.util.Calendar.MINUTE),
                (byte) at.get(java.util.Calendar.SECOND), (byte) (at.get(java.util.Calendar.MILLISECOND) * baseFps / 1000), false, baseFps);
    }

    /** A timecode track's sample: the frame count of the timecode, big-endian. */
    static ByteBuffer timecodeSample(FrameSink t) {
        ByteBuffer b = ByteBuffer.allocate(4);
        b.putInt(0, ((t.getHour() * 60 + t.getMinute()) * 60 + t.getSecond()) * t.getTapeFps() + t.getFrame());
        return b;
    }

    /** Copies one stored sample into the software muxer's sample type. */
    static media.SampleBuffer newSample(ByteBuffer data, MediaCodec.BufferInfo info, long durationUs, long timeBase, int frameNo, boolean key) {
        ByteBuffer copy = ByteBuffer.allocate(info.size);
        ByteBuffer src = data.duplicate();
        src.limit(info.offset + info.size).position(info.offset);
        copy.put(src).flip();
        return new media.SampleBuffer(copy, info.presentationTimeUs, (int) timeBase, durationUs, frameNo, key ? 1 : 2, null, 0);
    }

    /** Closes the recording: publishes the file, frees the queue and resets the recording state. */
    void finishFile(Uri uri, String path) {
        sensorEnabled = false;
        for (Object o : pendingFiles) {
            try {
                ((ParcelFileDescriptor) o).close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pendingFiles.clear();
        if (context != null) {
            try {
                // A media store item is published, a plain file scanned (MediaSaveCallback 0 / 1).
                new MediaSaveCallback(this, new MuxerSession(null, uri, path), uri != null ? 0 : 1).call();
            } catch (Exception e) {
                e.printStackTrace();
            }
            schedulePostRecordJob(uri, path);
        }
        sampleQueue = null;
        isRecording = false;
        stopping = false;
        recordingActive = false;
        runOnUi(() -> refreshPickers(this));
        // The level meter's loop, which the stop's restoreUi could not start while the file was still recording
        runOnUi(() -> {
            if (isResumed()) startAudioMeter();
        });
        if (activity != null) activity.runOnUiThread(new PostTask(this, 6));
    }

    // ---- The post-record job ----

    /**
     * Hands the finished file to the post-processing job (MCJobService, TaskRunnable 18): it
     * rewrites the header and the metadata as the recording's settings say and publishes the file.
     */
    void schedulePostRecordJob(Uri uri, String path) {
        // Chosen here: the code gives no job id; the recording's start second gives each its own.
        android.app.job.JobInfo job = new android.app.job.JobInfo.Builder((int) (startTime / 1000L),
                new android.content.ComponentName(context, lv.brivirio.mcpro24fps.MCJobService.class))
                .setExtras(jobExtras(uri, path)).setOverrideDeadline(0L).build();
        context.getSystemService(android.app.job.JobScheduler.class).schedule(job);
    }

    /**
     * The job's extras: the recording's state under the keys the job reads. A value the app keeps
     * nothing for stays out, and the job reads its default.
     */
    android.os.PersistableBundle jobExtras(Uri uri, String path) {
        android.os.PersistableBundle b = new android.os.PersistableBundle();
        b.putString("uri", uri != null ? uri.toString() : path);
        b.putBoolean("USE_RESOLVER_PROVIDER", uri != null);
        b.putBoolean("USE_SOFTWARE_MUXER", useFrameSenders);
        b.putInt("mFPS", baseFps);
        b.putString("mCodec", codecInUse());
        b.putInt("videosizeWidth", defaultSize.getWidth());
        b.putInt("videosizeHeight", defaultSize.getHeight());
        b.putInt("mRemoveHDR10", removeHdr10);
        b.putInt("mRemoveHDR10r", removeHdr10r);
        b.putInt("mRemoveHDR10rAVC", removeHdr10rAvc);
        b.putInt("mColorRangeAVC", colorRangeAvc);
        b.putInt("mColorRange", colorRangeSetting);
        // colorRange is the range the encoder reports (EncoderCallback), so it goes as the actual one.
        b.putInt("ACTUAL_COLOR_RANGE", colorRange);
        b.putBoolean("checkBitrateHack", useBitrateHack);
        b.putInt("META_DESQUEEZE_TYPE", metaDesqueezeType);
        b.putDouble("mDesqueeze", desqueeze);
        b.putDouble("VIDEO_DESQUEEZE", videoDesqueezeFloat);
        b.putBoolean("checkSlowDown", useFpsRatio());
        b.putInt("mSlowDown", targetFrameRate);
        b.putInt("VIDEO_GPU", videoGpu);
        b.putInt("mWBGamut", wbGamut);
        b.putInt("mSelectedKelvins", selectedKelvins);
        b.putInt("mExposureType", exposureType);
        b.putLong("mStartTime", startTime);
        b.putLong("mStopTime", System.currentTimeMillis());
        b.putString("metaDeviceBrand", Build.BRAND);
        b.putString("metaDeviceModel", Build.MODEL);
        b.putString("metaDeviceHardware", Build.HARDWARE);
        b.putInt("metaAndroidSDK", Build.VERSION.SDK_INT);
        b.putString("metaCamera", cameraId);
        b.putString("metaCodec", codecName);
        b.putInt("metaBitDepth", bits);
        b.putInt("metaBitRate", bitrate);
        // Shutter, exposure and temperature as their labels show them; in auto exposure the ISO and
        // shutter the camera ran at, as the overlay shows them.
        boolean manual = exposureMode.equals(1);
        b.putInt("metaISO", manual || resultSensitivity == null ? iso : resultSensitivity);
        b.putString("metaShutter", !manual && overlay != null ? overlay.minLabel : shutterLabel != null ? shutterLabel.getText().toString() : "");
        b.putString("metaExposure", evLabel != null ? evLabel.getText().toString() : "");
        b.putString("metaTemperature", selectedKelvins + "K");
        String version = "";
        try {
            version = java.util.Objects.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        b.putString("metaVersion", version);
        // The running colour settings by name.
        b.putString("metaWB", whiteBalanceName());
        b.putString("metaGamut", profileName(wbGamut, false, false));
        b.putString("metaCurve", presetName(selectedPreset, presetNames, presets));
        b.putString("metaGPU", onOff(videoGpu.equals(1)));
        b.putString("metaGPUCurve", presetName(selectedGpuPreset, gpuCount, gpuPresets));
        b.putString("metaGooglePlay", yesNo(hasFullAccess()));
        b.putString("mDynamicRangeString", colorTransfer == MediaFormat.COLOR_TRANSFER_HLG ? "HLG"
                : colorTransfer == MediaFormat.COLOR_TRANSFER_ST2084 ? "HDR10" : "SDR");
        // The LUT of the lut_saving pickers, which the job builds and embeds (metalut).
        b.putBoolean("lut", useLutValue == 1);
        b.putInt("lutsize", lutSize);
        b.putInt("LUT_POINTS_QTY", lutCurveSize);
        b.putString("luttitle", profileName(lutInputProfile, false, true) + "-" + NalParser.describe(lutInputGamma, true)
                + " to " + outputProfileName(lutOutputProfile) + "-" + NalParser.describe(lutOutputGamma, true));
        b.putString("lutfilename", fileDisplayName);
        b.putInt("LUT_PRESET_FROM", lutInputGamma);
        b.putInt("LUT_PRESET_FROM_GAMUT", lutInputProfile);
        b.putInt("LUT_PRESET_TO", lutOutputGamma);
        b.putInt("LUT_PRESET_TO_GAMUT", lutOutputProfile);
        b.putInt("LUT_PRESET_BRIGHTNESS_RECOVER", lutBrightnessRecover);
        b.putInt("LUT_PRESET_BRIGHTNESS_RECOVER_LEVEL", lutBrightness);
        b.putInt("LUT_PRESET_SHADOWS_RECOVER", lutShadowsRecover);
        b.putInt(app.constants.AppStrings.lutPresetShadowsRecoverLevelKey, lutShadows);
        // The start timecode; the platform muxer's timecode and gyro tracks by their track ids.
        if (startTimecode != null) {
            b.putBoolean("timecode", true);
            b.putInt("timecodeHours", startTimecode.getHour());
            b.putInt("timecodeMinutes", startTimecode.getMinute());
            b.putInt("timecodeSeconds", startTimecode.getSecond());
            b.putInt("timecodeFrames", startTimecode.getFrame());
            b.putInt("timecodeFps", startTimecode.getTapeFps());
            b.putBoolean("timecodeIsDrop", startTimecode.isDropFrame());
        }
        MuxerSession s = !useFrameSenders && currentIndex < muxerSessions.size() ? muxerSessions.get(currentIndex) : null;
        if (s != null && s.subtitleTrackIndex >= 0) {
            b.putBoolean("add_timecode", true);
            b.putInt("timecodeId", s.subtitleTrackIndex + 1);
        }
        if (s != null && s.dataTrackIndex >= 0) b.putInt("gyroId", s.dataTrackIndex + 1);
        return b;
    }

    /** The codec the encoder runs (after a fallback to AVC, not the chosen one). */
    String codecInUse() {
        if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mimeTag)) return "avc";
        if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mimeTag)) return "hevc";
        return codec;
    }

    static final String[] AWB_MODE_NAMES = {"Off", "Auto", "Incandescent", "Fluorescent", "Warm fluorescent", "Daylight", "Cloudy daylight", "Twilight", "Shade"};

    /** The white balance in effect: the manual gains, a white balance preset or the camera's AWB mode. */
    String whiteBalanceName() {
        if (awbMode.equals(0)) return "Manual " + wbBlue + "/" + wbGreen;
        if (awbMode >= 100) return presetName(awbMode, wbNames, wbPresets);
        return named(AWB_MODE_NAMES, awbMode);
    }

    static String presetName(int id, ArrayList<String> builtIn, ArrayList<String> custom) {
        String[] r = presetRecord(id, builtIn, custom);
        return r != null && r.length > 1 ? r[1] : "";
    }

    /**
     * The recording's metadata as the job writes it (TaskRunnable 18), for the software muxer's
     * file (ExportHandler 10), whose metadata the job keeps.
     */
    static HashMap<String, MetaValue> keyedMetadata(android.os.PersistableBundle b) {
        HashMap<String, MetaValue> map = new HashMap<>();
        String[] strings = {"DeviceBrand", "metaDeviceBrand", "DeviceModel", "metaDeviceModel", "DeviceHardware", "metaDeviceHardware",
                "Version", "metaVersion", "Camera", "metaCamera", "Codec", "metaCodec", "WB", "metaWB", "Gamut", "metaGamut",
                "Curve", "metaCurve", "Temperature", "metaTemperature", "GPU", "metaGPU", "GPUCurve", "metaGPUCurve",
                "GooglePlay", "metaGooglePlay", "DRModes", "mDynamicRangeString",
                b.getInt("mExposureType") == 1 ? "Exposure" : "Shutter", b.getInt("mExposureType") == 1 ? "metaExposure" : "metaShutter"};
        for (int i = 0; i < strings.length; i += 2) {
            String value = b.getString(strings[i + 1], "");
            if (!value.isEmpty()) map.put("com.mcpro24fps." + strings[i], MetaValue.createString(value));
        }
        String[] ints = {"AndroidSDK", "metaAndroidSDK", "FPS", "mFPS", "BitDepth", "metaBitDepth", "BitRate", "metaBitRate", "ISO", "metaISO"};
        for (int i = 0; i < ints.length; i += 2) map.put("com.mcpro24fps." + ints[i], MetaValue.createInt(b.getInt(ints[i + 1])));
        return map;
    }

    boolean hasPendingFiles() {
        return !pendingFiles.isEmpty() && !isRecording;
    }

    void processPendingFiles() {
        finishFile(outputUri, outputPath);
    }

    /** Frees the muxer and the queue after a failed start. */
    void releaseAll() {
        for (MuxerSession s : muxerSessions) {
            try {
                if (s.muxer != null) s.muxer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            s.muxer = null;
        }
        sampleQueue = null;
        sensorEnabled = false;
        isRunning = false;
        isRecording = false;
        runOnUi(() -> refreshPickers(this));
        restoreUi();
        updateRecordingIndicators();
    }

    /** The queue's video stream ran out of room: the recording stops. */
    void onBufferError() {
        stopRecording();
    }

    void onSizeLimitReached() {
        stopRecording();
    }

    // ---- The video encoder ----

    /** The encoder format for the chosen codec, size, frame rate and bitrate; fallback drops the extras. */
    MediaFormat makeFormat(boolean fallback) {
        String mime;
        switch (codec) {
            case "hevc": mime = MediaFormat.MIMETYPE_VIDEO_HEVC; break;
            case "vp8": mime = MediaFormat.MIMETYPE_VIDEO_VP8; break;
            case "vp9": mime = MediaFormat.MIMETYPE_VIDEO_VP9; break;
            case "av1": mime = "video/av01"; break;
            case "dolby": mime = "video/dolby-vision"; break;
            default: mime = MediaFormat.MIMETYPE_VIDEO_AVC; break;
        }
        if (!isCodecSupported(mime, true)) mime = MediaFormat.MIMETYPE_VIDEO_AVC;
        Size size = defaultSize;
        MediaFormat format = MediaFormat.createVideoFormat(mime, size.getWidth(), size.getHeight());
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        int bitrate = targetBitrate != null && targetBitrate > 0 ? targetBitrate : CameraController.bitrate * 1000000;
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, baseFps);
        // The key-frame interval in seconds (iframe), and in frames for EncoderCallback.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrame);
        keyFrameInterval = iFrame * baseFps;
        constantFrameRate = constantFpsModeType > 0;
        // HDR on a camera with 10-bit output: HLG in BT.2020.
        isHdrMode = isHdrEnabled(this) && isHdrCapable();
        if (!fallback) {
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, bitrateMode);
            // codec_profile 10: the codec's 10-bit profile (EncoderCallback checks that the stream has 10 bits).
            if (codecProfile == 10 && (mime.equals(MediaFormat.MIMETYPE_VIDEO_HEVC) || mime.equals(MediaFormat.MIMETYPE_VIDEO_AVC))) {
                format.setInteger(MediaFormat.KEY_PROFILE, mime.equals(MediaFormat.MIMETYPE_VIDEO_HEVC) ? MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10 : MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10);
            }
            if (isHdrMode && Build.VERSION.SDK_INT >= 29) {
                format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, MediaFormat.COLOR_TRANSFER_HLG);
                format.setInteger(MediaFormat.KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT2020);
            }
        }
        return format;
    }

    /** An encoder configured with format, or null when none takes it. */
    MediaCodec createEncoder(MediaFormat format, EncoderCallback callback, android.os.Handler handler, boolean encode) {
        String name = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findEncoderForFormat(format);
        if (name == null) return null;
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createByCodecName(name);
            codec.setCallback(callback, handler);
            codec.configure(format, null, null, encode ? MediaCodec.CONFIGURE_FLAG_ENCODE : 0);
            return codec;
        } catch (Exception e) {
            e.printStackTrace();
            if (codec != null) codec.release();
            return null;
        }
    }

    /**
     * Starts the configured encoder once its input surface is in the session's outputs. Until a
     * recording starts, its first output format suspends the input (EncoderCallback).
     */
    void startEncoder() {
        try {
            if (encoder != null) encoder.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isCodecSupported(String mime, boolean encoder) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() != encoder) continue;
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) return true;
            }
        }
        return false;
    }

    Integer getCodecProfile() {
        return codecProfile;
    }

    boolean useCustomRatio() {
        return ratioFactor != null && ratioFactor > 1.0f;
    }

    /** Slow motion: the capture rate is played back at targetFrameRate. */
    boolean useFpsRatio() {
        return useSlowFactor && targetFrameRate > 0 && baseFps > targetFrameRate;
    }

    boolean isVideoMode() {
        return recordMode.equals(0);
    }

    int computeBufferSize() {
        return units * bufferMultiplier;
    }

    /** The recorded picture's rotation for the muxer's orientation hint. */
    static int computeDc(int degrees, String cameraId) {
        return ((degrees % 360) + 360) % 360;
    }

    // ---- Audio ----

    /** [0] the encoder path's sample rate, [1] the raw PCM path's. */
    int[] getAudioRates() {
        return new int[]{getSampleRate(this), getSampleRate(this)};
    }


    static int getAudioSource(CameraController c) {
        return audioSource;
    }

    static int getSampleRate(CameraController c) {
        return audioSampleRate > 0 ? audioSampleRate : 48000;
    }

    /** -1 when the microphone may not be used (no permission), else the sound setting. */
    Integer readSoundState() {
        if (context == null || context.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return -1;
        }
        return soundSetting;
    }

    static void releaseAudio(CameraController c, AudioRecord record) {
        try {
            if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) record.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        record.release();
    }

    /** Reads what is left in the recorder after capture stops, so nothing blocks the next start. */
    static void drainAudio(CameraController c, AudioRecord record) {
        releaseAudio(c, record);
    }

    /**
     * Level filters on the captured samples, in place: each applies the microphone gain. The
     * scale functions (ChannelTransform, SampleScaler) also swap left and right (micro_swap); the
     * transform and apply functions keep the channels. The forward forms (mode 0, the level meter
     * on) also measure the levels for the meter.
     */
    static void scaleBytes(CameraController c, byte[] samples, float level) {
        scaleBytesReverse(c, samples, level);
        c.meterBytes(samples);
    }

    static void scaleBytesReverse(CameraController c, byte[] samples, float level) {
        gainBytes(samples, level);
        for (int i = 0; i + 3 < samples.length; i += 4) {
            byte a = samples[i], b = samples[i + 1];
            samples[i] = samples[i + 2];
            samples[i + 1] = samples[i + 3];
            samples[i + 2] = a;
            samples[i + 3] = b;
        }
    }

    static void scaleFloats(CameraController c, float[] samples, float level) {
        scaleFloatsReverse(c, samples, level);
        c.meterFloats(samples);
    }

    static void scaleFloatsReverse(CameraController c, float[] samples, float level) {
        gainFloats(samples, level);
        for (int i = 0; i + 1 < samples.length; i += 2) {
            float a = samples[i];
            samples[i] = samples[i + 1];
            samples[i + 1] = a;
        }
    }

    static void transformBytes(CameraController c, byte[] samples, float level) {
        gainBytes(samples, level);
        c.meterBytes(samples);
    }

    static void transformBytesReverse(CameraController c, byte[] samples, float level) {
        gainBytes(samples, level);
    }

    static void transformFloats(CameraController c, float[] samples, float level) {
        gainFloats(samples, level);
        c.meterFloats(samples);
    }

    static void transformFloatsReverse(CameraController c, float[] samples, float level) {
        gainFloats(samples, level);
    }

    static void applyPrimaryBytes(CameraController c, byte[] samples, float level) {
        transformBytes(c, samples, level);
    }

    static void applySecondaryBytes(CameraController c, byte[] samples, float level) {
        transformBytesReverse(c, samples, level);
    }

    static void applyPrimaryFloats(CameraController c, float[] samples, float level) {
        transformFloats(c, samples, level);
    }

    static void applySecondaryFloats(CameraController c, float[] samples, float level) {
        transformFloatsReverse(c, samples, level);
    }

    /** 16-bit little-endian samples times level, clipped. */
    static void gainBytes(byte[] samples, float level) {
        if (level == 1.0f) return;
        ByteBuffer b = ByteBuffer.wrap(samples).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i + 1 < samples.length; i += 2) {
            int v = Math.round(b.getShort(i) * level);
            b.putShort(i, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v)));
        }
    }

    static void gainFloats(float[] samples, float level) {
        for (int i = 0; i < samples.length; i++) {
            samples[i] = Math.max(-1.0f, Math.min(1.0f, samples[i] * level));
        }
    }

    /** Peak levels (0..1) of the left and right channels, shown by the audio meter. */
    public float levelLeft;
    public float levelRight;

    /** Left and right levels of one buffer: peak, or RMS with levelmeter_type 1. */
    void meterBytes(byte[] samples) {
        ByteBuffer b = ByteBuffer.wrap(samples).order(ByteOrder.LITTLE_ENDIAN);
        float[] values = new float[samples.length / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = b.getShort(i * 2) / 32768.0f;
        }
        meterFloats(values);
    }

    void meterFloats(float[] samples) {
        double l = 0, r = 0;
        int frames = samples.length / 2;
        for (int i = 0; i < frames * 2; i += 2) {
            if (levelMeterType == 1) {
                l += samples[i] * samples[i];
                r += samples[i + 1] * samples[i + 1];
            } else {
                l = Math.max(l, Math.abs(samples[i]));
                r = Math.max(r, Math.abs(samples[i + 1]));
            }
        }
        if (levelMeterType == 1 && frames > 0) {
            l = Math.sqrt(l / frames);
            r = Math.sqrt(r / frames);
        }
        showLevels((float) l, (float) r);
    }

    void showLevels(float l, float r) {
        levelLeft = l;
        levelRight = r;
        if (overlay != null && levelMeter > 0) {
            overlay.setGraphState(l, l > 0.95f ? android.graphics.Color.RED : android.graphics.Color.GREEN, r, r > 0.95f ? android.graphics.Color.RED : android.graphics.Color.GREEN);
        }
    }

    void resetAudioMeter() {
        showLevels(0.0f, 0.0f);
    }

    /** Set while an audio capture (encoder, PCM or WAV) still has to be released after its end. */
    public boolean backgroundTaskActive;

    /** After the audio capture ended (CameraActionRunnable): the audio encoder is released. */
    static void runBackgroundTask(CameraController c) {
        c.backgroundTaskActive = false;
        MediaCodec codec = c.audioCodec;
        c.audioCodec = null;
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            codec.release();
        }
    }

    /** The audio encoder for fmt by name from the codec list, or null. */
    static MediaCodec configureFormat(CameraController c, MediaFormat fmt) {
        String name = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findEncoderForFormat(fmt);
        if (name == null) return null;
        try {
            MediaCodec codec = MediaCodec.createByCodecName(name);
            codec.configure(fmt, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return codec;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static MediaCodec getAudioCodec(CameraController c) {
        return c.audioCodec;
    }

    static void setAudioCodec(CameraController c, MediaCodec codec) {
        c.audioCodec = codec;
    }

    static boolean isCallbackMode(CameraController c) {
        return c.callbackMode;
    }

    static android.os.Handler getCodecHandler(CameraController c) {
        return c.backgroundHandler;
    }

    static android.os.Handler getUiHandler(CameraController c) {
        return c.uiHandler;
    }

    static boolean isRecordingRunning(CameraController c) {
        return c.isRunning;
    }

    static void stopRecordingSession(CameraController c) {
        c.stopRecording();
    }

    static void onRecordingStarted(CameraController c) {
        c.startThreshold = ClockUtil.getElapsedTime(c.clock);
    }

    /** The capture side gave up: the message is shown by the caller, the recording stops. */
    static void finishWithError(CameraController c) {
        c.errorState = true;
        c.stopRecording();
    }

    /** The WAV or PCM capture has ended: its file is published. */
    static void finishWrite(CameraController c) {
        c.recordingActive = false;
        if (c.outputUri != null || c.outputPath != null) {
            MediaScannerConnection.scanFile(c.context, new String[]{c.outputUri != null ? c.outputUri.toString() : c.outputPath}, null, null);
        }
    }

    static Context getContext(CameraController c) {
        return c.context;
    }

    static CodecSampleQueue getAudioQueue(CameraController c) {
        return c.sampleQueue;
    }

    static int getClock(CameraController c) {
        return c.clock;
    }

    static long getStartThreshold(CameraController c) {
        return c.startThreshold;
    }

    static long getFirstSampleTime(CameraController c) {
        return c.firstSampleTime;
    }

    static void setFirstSampleTime(CameraController c, long value) {
        c.firstSampleTime = value;
    }

    static long getPresentationTime(CameraController c) {
        return c.presentationTime;
    }

    static void setPresentationTime(CameraController c, long value) {
        c.presentationTime = value;
    }

    static void addPresentationTime(CameraController c, long value) {
        c.presentationTime += value;
    }

    static MediaCodec.BufferInfo getBufferInfo(CameraController c) {
        return c.bufferInfo;
    }

    /** The microphone gain of the audio level wheel: microValue is 1000 + tenths of a dB. */
    static float getVolume(CameraController c) {
        int value = microValue > 0 ? microValue : 1000;
        return (float) Math.pow(10.0d, (value - 1000) / 200.0d);
    }

    static AudioTrack getPlaybackTrack(CameraController c) {
        return c.monitorTrack;
    }

    static boolean isErrorState(CameraController c) {
        return c.errorState;
    }

    static void setErrorState(CameraController c) {
        c.errorState = true;
    }

    static float getRoundingError(CameraController c) {
        return c.roundingError;
    }

    static void addRoundingError(CameraController c, double value) {
        c.roundingError += value;
    }

    static void subtractRoundedSamples(CameraController c, int value) {
        c.roundingError -= value;
    }

    static void addBytesWritten(CameraController c, int value) {
        c.bytesWritten += value;
    }

    static void incrementBufferCount(CameraController c) {
        c.bufferCount++;
    }

    // ---- WAV and PCM files ----

    static boolean useFileOutput(CameraController c) {
        return Build.VERSION.SDK_INT >= 29;
    }

    static boolean useUriOutput(CameraController c) {
        return false;
    }

    static Uri getOutputUri(CameraController c) {
        return c.outputUri;
    }

    static void setOutputUri(CameraController c, Uri uri) {
        c.outputUri = uri;
    }

    static String getOutputPath(CameraController c) {
        return c.outputPath;
    }

    static void setOutputPath(CameraController c, String path) {
        c.outputPath = path;
    }

    /** A new audio item in the media store (Music/Camera) under the recording's name, which has the prefix, or null. */
    static Uri createFileUri(CameraController c, Context ctx, String prefix, String name, int a, int b) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, (name != null ? name : prefix + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date())) + ".wav");
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/wav");
        // The media store keeps audio items in the audio directories only.
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/Camera");
        try {
            return ctx.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A file URI in the public directory dir (before API 29). */
    static Uri createMediaUriInDirectory(CameraController c, Context ctx, String prefix, String dir, String name, int a, int b) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(dir), "Camera");
        folder.mkdirs();
        return Uri.fromFile(new File(folder, (name != null ? name : prefix + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date())) + ".wav"));
    }

    /**
     * Writes a stereo WAV header with zero sizes: 44 bytes for 16-bit PCM, 58 for float (a fact
     * chunk and the 18-byte fmt chunk). The sizes are patched when the file is complete.
     */
    static void writeWavHeader(CameraController c, OutputStream out, int rate, int encoding) throws IOException {
        boolean isFloat = encoding == AudioFormat.ENCODING_PCM_FLOAT;
        int bytesPerSample = isFloat ? 4 : 2;
        ByteBuffer h = ByteBuffer.allocate(isFloat ? 58 : 44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(0).put("WAVE".getBytes());
        h.put("fmt ".getBytes()).putInt(isFloat ? 18 : 16).putShort((short) (isFloat ? 3 : 1)).putShort((short) 2);
        h.putInt(rate).putInt(rate * 2 * bytesPerSample).putShort((short) (2 * bytesPerSample)).putShort((short) (8 * bytesPerSample));
        if (isFloat) {
            h.putShort((short) 0);
            h.put("fact".getBytes()).putInt(4).putInt(0);
        }
        h.put("data".getBytes()).putInt(0);
        out.write(h.array());
    }

    /** Patches the RIFF, fact and data sizes of a finished WAV stream opened on the same file. */
    static void updateWavHeaderStream(CameraController c, FileOutputStream out, int bytesPerSample) throws IOException {
        patchWavHeader(out.getChannel(), bytesPerSample);
        out.close();
    }

    static void updateWavHeaderFile(CameraController c, File file, int bytesPerSample) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            patchWavHeader(raf.getChannel(), bytesPerSample);
        }
    }

    static void patchWavHeader(FileChannel ch, int bytesPerSample) throws IOException {
        long length = ch.size();
        int header = bytesPerSample == 4 ? 58 : 44;
        ByteBuffer v = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        v.putInt(0, (int) (length - 8));
        ch.write(v, 4);
        v.clear();
        v.putInt(0, (int) (length - header));
        ch.write(v, header - 4);
        if (bytesPerSample == 4) {
            v.clear();
            v.putInt(0, (int) ((length - header) / (2 * bytesPerSample)));
            ch.write(v, 46);
        }
    }

    // ---- Resolution and frame rate (the number pickers) ----

    /** The chosen recording size, saved per camera (CallbackWrapper.saveSize). */
    public static Size selectedSize = defaultSize;

    /** The resolution picker's choice: encoder size and frame rate from the next camera start. */
    void setResolution(int fps, Size size) {
        selectedSize = size;
        videoSize = size;
        niFps = baseFps = highFps = fps;
        frameRate = fps;
        if (appStateHelper != null) appStateHelper.saveSize();
    }

    /** Shows the size and frame rate pickers, filled from the camera's tables. */
    static void openFpsSize(CameraController c) {
        c.fillPickers();
        c.setPickersShown(true);
    }

    /**
     * The sizes of this device's table for the camera (CameraResolutionTable, as "width_height"; a
     * device the table does not list offers the camera's encoder sizes) and the frame rates of its
     * ranges, the current ones selected.
     */
    void fillPickers() {
        if (characteristics == null || resolutionPicker == null || frameRatePicker == null) return;
        bitratePicker.setValues(new String[]{"10", "20", "35", "50", "80", "100", "150", "200"});
        bitratePicker.setIDvalue(String.valueOf(bitrate));
        ArrayList<Size> table = CameraResolutionTable.activeConfig == null ? null : CameraResolutionTable.activeConfig.getMergedSizes(cameraId);
        android.hardware.camera2.params.StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = table != null && !table.isEmpty() ? table.toArray(new Size[0]) : map == null ? null : map.getOutputSizes(MediaCodec.class);
        if (sizes != null) {
            String[] values = new String[sizes.length];
            for (int i = 0; i < sizes.length; i++) values[i] = sizes[i].getWidth() + "_" + sizes[i].getHeight();
            resolutionPicker.setValues(values);
            Size current = videoSize != null ? videoSize : defaultSize;
            resolutionPicker.setIDvalue(current.getWidth() + "_" + current.getHeight());
        }
        android.util.Range<Integer>[] ranges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (ranges != null) {
            java.util.TreeSet<Integer> rates = new java.util.TreeSet<>();
            for (android.util.Range<Integer> r : ranges) rates.add(r.getUpper());
            ArrayList<String> values = new ArrayList<>();
            for (Integer r : rates) values.add(String.valueOf(r));
            frameRatePicker.setValues(values.toArray(new String[0]));
            frameRatePicker.setIDvalue(String.valueOf(baseFps));
        }
    }

    static void closeFpsSize(CameraController c) {
        c.setPickersShown(false);
    }

    /** Applies the picked size and frame rate: the camera restarts with them. */
    static void applyFpsSize(CameraController c) {
        closeFpsSize(c);
        c.restartCamera("applyFpsSize", false);
    }

    void setPickersShown(boolean shown) {
        if (resolutionPicker != null && resolutionPicker.getParent() instanceof View) ((View) resolutionPicker.getParent()).setVisibility(shown ? View.VISIBLE : View.GONE);
        for (View picker : new View[]{resolutionPicker, frameRatePicker, modePicker, bitratePicker}) {
            if (picker != null) picker.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    // ---- Storage ----

    /** The storage panel (open_folder / close_folder) and the volume buttons in it. */
    public View folderPanel;
    public LinearLayout buttonsLayout;

    /** Shows the storage panel with one button per volume (EncoderTask 1). */
    static void openFolder(CameraController c) {
        if (c.folderPanel == null || c.buttonsLayout == null) return;
        c.buttonsLayout.removeAllViews();
        c.folderPanel.setVisibility(View.VISIBLE);
        if (!executor.isShutdown()) executor.execute(new EncoderTask(1, c, false));
        if (c.mediaPanel != null) c.mediaPanel.open(); // media: the recorded clips
    }

    void closeFolder() {
        if (folderPanel != null) folderPanel.setVisibility(View.GONE);
        if (mediaPanel != null) mediaPanel.close(); // media: the recorded clips
    }

    /** Volumes by kind: "primary", "secondary" (removable) and "thirty" (API 30 directories). */
    HashMap getStorageVolumes() {
        HashMap<String, ArrayList<StorageVolume>> map = new HashMap<>();
        ArrayList<StorageVolume> primary = new ArrayList<>();
        ArrayList<StorageVolume> secondary = new ArrayList<>();
        ArrayList<StorageVolume> thirty = new ArrayList<>();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume v : sm.getStorageVolumes()) {
            if (v.isPrimary()) primary.add(v);
            else if (v.getUuid() != null) (Build.VERSION.SDK_INT >= 30 ? thirty : secondary).add(v);
        }
        map.put("primary", primary);
        map.put("secondary", secondary);
        map.put("thirty", thirty);
        return map;
    }

    /** One volume's button of the storage panel (EncoderTask 1; TaskRunnable 6 adds them as Buttons). */
    static Button createVolumeButton(CameraController c, String kind, StorageVolume volume, boolean selected) {
        Button button = new Button(c.context);
        // Built on the executor (EncoderTask 1): a state animator would need a Looper thread.
        button.setStateListAnimator(null);
        button.setText(volume.getDescription(c.context));
        String uuid = volume.getUuid();
        // Removable volumes are written through a document tree, the primary one directly.
        button.setTag(kind.equals("primary") ? kind : "tree");
        button.setSelected(selected);
        button.setOnClickListener(new OptionClickListener2(c, kind, uuid == null ? "" : uuid, false));
        return button;
    }

    /**
     * The same button as a row of the location list (CameraTask; TaskRunnable 7 adds LinearLayouts);
     * a removable volume's row also releases the document grants given for it (ClearUriPermissionsListener).
     */
    static LinearLayout createVolumeView(CameraController c, Context context, String kind, StorageVolume volume, boolean selected) {
        LinearLayout row = new LinearLayout(context);
        row.addView(createVolumeButton(c, kind, volume, selected));
        if (!kind.equals("primary")) {
            Button release = new Button(context);
            release.setStateListAnimator(null);
            release.setText("\u2715");
            release.setOnClickListener(new ClearUriPermissionsListener(c, volume.getUuid(), context.getContentResolver(), kind, context));
            row.addView(release);
        }
        return row;
    }

    /** The location list of the storage panel, which CameraTask fills. */
    public LinearLayout itemsLayout;

    /** Rebuilds the location list, e.g. after persisted grants were released. */
    void refreshLocations(Context context) {
        if (itemsLayout == null) return;
        itemsLayout.removeAllViews();
        if (!executor.isShutdown()) executor.execute(new CameraTask(this, context, 1));
    }

    /**
     * The document tree granted for the chosen volume (the system's folder picker, whose grants
     * ClearUriPermissionsListener releases), or null: the storage is then no document tree.
     */
    Uri storageTree() {
        if (lastSelectedTag == null || lastSelectedTag.isEmpty()) return null;
        for (android.content.UriPermission grant : context.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = grant.getUri();
            if (android.provider.DocumentsContract.isTreeUri(uri) && uri.getPath().toLowerCase().contains(lastSelectedTag.toLowerCase())) return uri;
        }
        return null;
    }

    /** A removable volume's folder is chosen in the system's folder picker, opened on that volume (onActivityResult takes its grant). */
    public void openLocationPicker(String uuid) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        for (StorageVolume v : ((StorageManager) context.getSystemService(Context.STORAGE_SERVICE)).getStorageVolumes()) {
            if (uuid.equalsIgnoreCase(v.getUuid())) intent = v.createOpenDocumentTreeIntent();
        }
        startActivityForResult(intent, LOCATION_PICKER_REQUEST);
    }

    /** Remembers the chosen volume: the next recording goes there. */
    void updateVolumeSelection(String uuid, boolean tree) {
        lastSelectedTag = uuid;
        setStorageRoot(storageRoot, false);
    }

    /** Directory (root) and media store volume of the chosen storage for the next files. */
    void setStorageRoot(String root, boolean secondary) {
        storageRoot = root != null ? root : Environment.DIRECTORY_DCIM;
        storageVolume = null;
        if (lastSelectedTag == null || lastSelectedTag.isEmpty() || Build.VERSION.SDK_INT < 30) return;
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume v : sm.getStorageVolumes()) {
            if (!v.isPrimary() && lastSelectedTag.equalsIgnoreCase(v.getUuid())) {
                storageVolume = v.getMediaStoreVolumeName();
            }
        }
    }

    // ---- Recording screen state: controls, indicators, timers ----

    /** The recorder takes over the microphone: the level meter loop (PostTask 3) ends. */
    void startMonitors() {
        audioLoopRunning = false;
    }

    /** The level meter and live monitor loop's thread (PostTask 3). */
    Thread audioMeterThread;

    /** Starts the level meter and live monitor loop (PostTask 3) on its own thread when not recording. */
    void startAudioMeter() {
        if (audioLoopRunning || isRecording || levelMeter <= 0 || readSoundState() < 0) return;
        audioLoopRunning = true;
        audioMeterThread = new Thread(new PostTask(this, 3), "AudioMeter");
        audioMeterThread.start();
    }

    /** The level meter setting: the overlay draws its strip while it is on, and the loop runs. */
    void applyLevelMeter() {
        if (overlay != null) {
            overlay.stripEnabled = levelMeter > 0;
            overlay.layoutRows();
            overlay.requestRedraw();
        }
        if (levelMeter <= 0) audioLoopRunning = false;
        else if (isResumed()) startAudioMeter();
    }

    /** Another source or sample rate: a running loop ends, the monitor track follows and the loop opens the microphone again. */
    void restartAudioMeter() {
        boolean running = endAudioLoop();
        if (monitorTrack != null) resetAudio();
        if (running) startAudioMeter();
    }

    /** Ends a running meter loop and waits for its thread; whether one ran. */
    boolean endAudioLoop() {
        boolean running = audioLoopRunning;
        audioLoopRunning = false;
        try {
            if (running && audioMeterThread != null) audioMeterThread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return running;
    }

    /** The loop decides at its start whether it feeds the monitor (PostTask 3): a running one starts again for a new or playing track. */
    void restartMonitorLoop() {
        if (endAudioLoop()) startAudioMeter();
    }

    void resetFrameStats() {
        frameGapTotal = 0;
        dropCount = 0;
        skippedFrames = 0;
        queuedFrames = 0;
    }

    static void scheduleVideoSwitch(CameraController c) {
        c.needVideoSwitch = !c.needVideoSwitch;
    }

    static void scheduleAudioSwitch(CameraController c) {
        c.needAudioSwitch = !c.needAudioSwitch;
    }

    /** Enables the controls that may not change while recording (locked is the recording state). */
    void updateControls(boolean exposure, boolean focus, boolean white, boolean locked) {
        runOnUi(() -> {
            if (controlPanel != null) controlPanel.setEnabled(!locked);
        });
    }

    void lockControls() {
        recordingLocked = true;
    }

    void setRecordingUi(boolean on) {
        runOnUi(() -> {
            if (recordButton != null) recordButton.setSelected(on);
            if (activity != null) {
                if (on) activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                else activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    /** The record button and the record indicator (UiUpdateTask 5: shown while the recording locks the controls). */
    void updateRecordingIndicators() {
        boolean on = isRunning;
        runOnUi(() -> {
            if (recordButton != null) recordButton.setSelected(on);
            if (overlay != null) overlay.dirty = true;
        });
        if (activity != null && recordIndicator != null) CameraHelpers.postUiUpdate(this, 5, activity);
    }

    /** After a stop: controls unlocked, the meter runs again. */
    void restoreUi() {
        recordingLocked = false;
        setRecordingUi(false);
        updateControls(true, true, true, false);
        startAudioMeter();
    }

    /** Assist displays set to "while recording" (mode 2) show during recording and hide after it. */
    public boolean zebraShown;
    public boolean peakingShown;

    void showHistogram() {
        if (overlay != null) overlay.histogramVisible = true;
    }

    void showZebra() {
        zebraShown = true;
        applyPreviewEffects();
    }

    void showPeaking() {
        peakingShown = true;
        applyPreviewEffects();
    }

    void restoreWaveform() {
        if (overlay != null) overlay.histogramVisible = histogramMode.equals(1);
        if (overlay != null) overlay.histIndex = histogramType;
    }

    /**
     * The hg setting is histogram mode 1 (shown) or 0; the overlay draws the hg_type curve where the
     * output mode reads frames back for it (EncoderTask 4), and the renderer reads them back.
     */
    void applyHistogram() {
        histogramMode = histogramOn ? 1 : 0;
        new EncoderTask(4, this, false).run();
        if (overlay != null && histogramMode != 1) overlay.histogramEnabled = false;
        restoreWaveform();
        applyReadback();
    }

    void restoreZebra() {
        zebraShown = zebraMode.equals(1);
        applyPreviewEffects();
    }

    void restorePeaking() {
        peakingShown = peakingMode.equals(1);
        applyPreviewEffects();
    }

    void runOnUi(Runnable r) {
        if (activity != null) activity.runOnUiThread(r);
    }

    // ---- Encoder info shown after the encoder's format arrives ----

    public String formatInfo = "";

    void applyColorDefaults() {
        if (colorTransfer == null) colorTransfer = MediaFormat.COLOR_TRANSFER_SDR_VIDEO;
        if (colorStandard == null) colorStandard = MediaFormat.COLOR_STANDARD_BT709;
    }

    void updateColorControls(boolean apply) {
        if (apply && captureBuilder != null) setRepeatingRequest(captureBuilder);
    }

    void updateCodecInfo() {
        if (outputFormat == null) return;
        mimeTag = outputFormat.getString(MediaFormat.KEY_MIME);
        profileTag = outputFormat.containsKey(MediaFormat.KEY_PROFILE) ? String.valueOf(outputFormat.getInteger(MediaFormat.KEY_PROFILE)) : "";
    }

    void updateFormatInfo() {
        if (outputFormat == null) return;
        formatInfo = outputFormat.getInteger(MediaFormat.KEY_WIDTH) + "x" + outputFormat.getInteger(MediaFormat.KEY_HEIGHT) + " " + baseFps + "fps";
    }

    void updateEncoderInfo() {
        lastBitrate = targetBitrate != null ? targetBitrate : 0;
    }

    static String formatSoundSetting(Integer setting) {
        return setting == null || setting < 0 ? "Off" : setting == 0 ? "Auto" : String.valueOf(setting);
    }

    // ---- Camera calls of the recording code ----

    static void resetFocusRegions(CameraController c) {
        if (c.captureBuilder != null) c.captureBuilder.set(android.hardware.camera2.CaptureRequest.CONTROL_AF_REGIONS, null);
    }

    void applyFocusSettings(android.hardware.camera2.CaptureRequest.Builder builder) {
        builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AF_MODE, android.hardware.camera2.CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
    }

    /** After a double-tap reset of the blue/green levels (PostTask 20, 21): the wheels and gains follow. */
    void resetExposure() {
        updateCustomWbControls(false);
        updateColorSettings(true);
    }

    void updateExposureControls(boolean reset) {
        updateInfoOverlay(reset);
    }

    /** After a double-tap reset of offset or saturation (PostTask 22, 23): the wheels and request follow. */
    void resetWhiteBalance() {
        refreshCustomWbValues();
        updateCaptureSettings(false);
    }

    void updateWhiteBalanceControls() {
        updateInfoOverlay(false);
    }

    void applyWhiteBalance(boolean auto) {
        if (captureBuilder != null && auto) captureBuilder.set(android.hardware.camera2.CaptureRequest.CONTROL_AWB_MODE, android.hardware.camera2.CaptureRequest.CONTROL_AWB_MODE_AUTO);
    }

    static void updateIsoControls(CameraController c) {
        c.updateInfoOverlay(false);
    }

    boolean isControlPanelHidden() {
        return recordingLocked;
    }

    /** Reads every saved setting back and applies it to the running request. */
    void applySettings() {
        reloadSettings(true);
        setRepeatingRequest(captureBuilder);
    }

    /** Number of .cube LUT files in the app's LUT folder. */
    int lutCount() {
        return getModeCount(false, modeKey, false, false);
    }

    int getModeCount(boolean secondary, String key, boolean a, boolean b) {
        File dir = context == null ? null : context.getExternalFilesDir(key);
        String[] names = dir == null ? null : dir.list((d, n) -> n.toLowerCase(Locale.US).endsWith(".cube"));
        return names == null ? 0 : names.length;
    }

    /** The camera stamps frames on the realtime clock (video frames go straight to the encoder). */
    boolean isRealtimeTimestamps() {
        try {
            Integer source = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE);
            return source != null && source == CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME;
        } catch (Exception e) {
            return false;
        }
    }

    boolean isFrontCamera() {
        try {
            Integer facing = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        } catch (Exception e) {
            return false;
        }
    }

    static Size getDisplaySize(android.app.Activity a) {
        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
        a.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return new Size(dm.widthPixels, dm.heightPixels);
    }

    /** The largest preview output size of the camera that fits into wanted (same aspect first). */
    Size chooseOutputSize(boolean secondary, int a, int b, Size wanted, boolean exact) {
        try {
            android.hardware.camera2.params.StreamConfigurationMap map = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size best = null;
            for (Size s : map.getOutputSizes(android.graphics.SurfaceTexture.class)) {
                if (s.getWidth() <= wanted.getWidth() && s.getHeight() <= wanted.getHeight() && (best == null || s.getWidth() * s.getHeight() > best.getWidth() * best.getHeight())) best = s;
            }
            return best != null ? best : wanted;
        } catch (Exception e) {
            return wanted;
        }
    }

    public int previewMode;

    void setPreviewMode(int mode) {
        previewMode = mode;
    }

    // ---- EncoderTask's session setup ----

    boolean hasCameraSession() {
        return captureSession != null || highSpeedSession != null;
    }

    boolean canEncode() {
        return encoder != null;
    }

    /** Closes the running capture session; its output surfaces are built again. */
    void resetSession() {
        try {
            if (captureSession != null) captureSession.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        captureSession = null;
        try {
            if (highSpeedSession != null) highSpeedSession.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        highSpeedSession = null;
        // A fresh request builder: the old one still targets the old surfaces.
        resetCamera();
        configuring = true;
    }

    void cancelCapture() {
        configuring = false;
    }

    /** The presentation's mode differs from the last applied one (update: remember it). */
    boolean updateModeState(boolean update) {
        boolean changed = lastMode != displayMode;
        if (update) lastMode = displayMode;
        return changed;
    }

    void onModeApplied() {
        updateModeState(true);
    }

    /** The encoder size and frame rate follow the chosen resolution (setResolution). */
    void prepareSize() {
        if (videoSize != null) defaultSize = videoSize;
        // The mode the camera now runs at; the info line and the device checks read it.
        previewSize = defaultSize;
        maxFrameRate = frameRate = baseFps;
    }

    Size getPreviewSize(boolean secondary) {
        return previewSize != null ? previewSize : defaultSize;
    }

    /** The size a tap on the screen is measured in (GestureDispatcher's double tap): the tap marker view's, which fills it. */
    static Size getPreviewSize(Context context) {
        View view = ((MainActivity) context).cameraFragment.previewView;
        return new Size(view.getWidth(), view.getHeight());
    }

    /**
     * The GPU pipeline's record size: the chosen GPU size (mode 1, its index in GPU_SIZES), else the
     * video size, with the video crop (cropEnabled) and scale applied.
     */
    Size getRecordSize(boolean secondary, int mode, int index, Size fallback, boolean limit) {
        Size size = mode == 1 ? new Size(GPU_SIZES[index][0], GPU_SIZES[index][1]) : videoSize != null ? videoSize : fallback;
        if (cropEnabled > 0) size = applyCrop(size);
        return videoScale != 1.0f ? applyScale(size, videoScale) : size;
    }

    /** The index of gpuSize in GPU_SIZES (0 when it is none of them). */
    static int gpuSizeIndex() {
        for (int i = 0; i < GPU_SIZES.length; i++) {
            if (gpuSize != null && GPU_SIZES[i][0] == gpuSize.getWidth() && GPU_SIZES[i][1] == gpuSize.getHeight()) return i;
        }
        return 0;
    }

    void restartPreview() {
        if (!executor.isShutdown()) executor.execute(new EncoderTask(5, this, false));
    }

    void setupRecorder() {
        if (surfaceHost != null) recordSize = surfaceHost.contentSize;
    }

    /** The renderer's thread: its EGL context is current there and the camera texture's frames arrive there. */
    HandlerThread rendererThread;
    Handler rendererHandler;

    /**
     * The GL renderer (FrameCounter) draws the camera texture to the recorder (the screen's surface
     * view, EGL surface 0), encoder (1) and presentation (2) surfaces. The first GL session makes it
     * on its own thread: the EGL context (EglCore), the programs and the camera texture (GlPrograms).
     */
    void configureRenderer(Surface recorder, Size recorderSize, Surface encoderSurface, Size encoderSize, Surface display, Size displaySize) {
        if (rendererThread == null) {
            rendererThread = new HandlerThread("GPURenderer");
            rendererThread.start();
            rendererHandler = new Handler(rendererThread.getLooper());
        }
        java.util.concurrent.CountDownLatch configured = new java.util.concurrent.CountDownLatch(1);
        rendererHandler.post(() -> {
            try {
                setUpRenderer(recorder, recorderSize, encoderSurface, encoderSize, display, displaySize);
            } finally {
                configured.countDown();
            }
        });
        try {
            configured.await(5, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        applyPreviewEffects();
        applyReadback();
    }

    private void setUpRenderer(Surface recorder, Size recorderSize, Surface encoderSurface, Size encoderSize, Surface display, Size displaySize) {
        if (renderer == null) {
            FrameCounter created = new FrameCounter();
            created.sequencer = new FrameSequencer(created);
            created.glPrograms = new GlPrograms();
            // Ready once EGL gives a recordable config and a context (EglCore prints why not).
            created.eglCore = new EglCore(created);
            created.cameraTexture = created.glPrograms.cameraTexture = new SurfaceTexture(created.glPrograms.createCameraTexture());
            created.cameraTexture.setOnFrameAvailableListener(created, rendererHandler);
            renderer = created;
        }
        EglCore egl = renderer.eglCore;
        egl.surface0 = windowSurface(egl, egl.surface0, recorder);
        egl.surface1 = windowSurface(egl, egl.surface1, encoderSurface);
        egl.surface2 = windowSurface(egl, egl.surface2, display);
        renderer.videoWidth = encoderSize.getWidth();
        renderer.videoHeight = encoderSize.getHeight();
        if (recorderSize != null) {
            renderer.outWidth = recorderSize.getWidth();
            renderer.outHeight = recorderSize.getHeight();
        }
        if (displaySize != null) {
            renderer.previewWidth = displaySize.getWidth();
            renderer.previewHeight = displaySize.getHeight();
        }
        renderer.drawPreview = egl.surface0 != EGL14.EGL_NO_SURFACE;
        renderer.drawOverlay = egl.surface2 != EGL14.EGL_NO_SURFACE;
        renderer.running = true;
        renderer.recording = true;
    }

    /** An EGL window surface on target in place of old; none without a target or an EGL context. */
    static EGLSurface windowSurface(EglCore egl, EGLSurface old, Surface target) {
        if (old != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(egl.display, old);
        if (target == null || egl.context == EGL14.EGL_NO_CONTEXT) return EGL14.EGL_NO_SURFACE;
        EGLSurface surface = EGL14.eglCreateWindowSurface(egl.display, egl.configs[0], target, new int[]{EGL14.EGL_NONE}, 0);
        EglCore.checkEglError("eglCreateWindowSurface");
        return surface;
    }

    /**
     * What the renderer reads back for FrameStatsTask: the histogram (flag A) while the overlay
     * draws it, the colour sums (B) and the exposure sum (C) while it draws their rows.
     */
    void applyReadback() {
        if (renderer == null || overlay == null) return;
        renderer.setReadbackFlagA(overlay.histogramEnabled && overlay.histogramVisible);
        renderer.setReadbackFlagB(overlay.colorTempEnabled && overlay.colorTempShown);
        renderer.setReadbackFlagC(overlay.evEnabled && overlay.evShown);
    }

    void startCapture() {
        if (sessionStartHook != null) {
            try {
                sessionStartHook.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void stopCapture() {
        if (sessionStartHook != null) {
            try {
                sessionStartHook.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ---- Media: the recorded clips panel (MediaPanel) and thumbnails ----

    /** The recorded clips panel, shown with the storage panel (open_folder / close_folder). */
    public MediaPanel mediaPanel;
    /** Thumbnails are loaded only while this is set. */
    public boolean thumbnailLoadingEnabled = true;
    public ThumbnailCache thumbnailCache = new ThumbnailCache();
    /** Thumbnails that arrive while this is false are dropped. */
    public boolean isActive = true;
    /** Set once the screen is torn down; saved media is then no longer published. */
    public boolean released;
    /** Read (and unused) when a clip delete fails. */
    public static Boolean deleteFlag = false;

    /** Finds and wires the views of this part of the screen. */
    void bindMedia(View root) {
        mediaPanel = new MediaPanel(this, root.findViewById(R.id.clips_panel), (LinearLayout) root.findViewById(R.id.clips_list));
    }

    /** The frame outline guide. */
    RoundRectOverlay frameOutline;

    // Read by OverlayUpdateTask on each capture result.
    static String awbModeStr = "auto";
    /** Elapsed recording time in 500 ms ticks. */
    Integer elapsedSeconds = 0;
    final SimpleDateFormat shortFormat = durationFormat("mm:ss");
    final SimpleDateFormat longFormat = durationFormat("HH:mm:ss");
    int lastFrameCounter;
    /** Capture results counted since the preview started (TaskRunnable's incrementFrameCount). */
    long frameCount;
    static Integer colorTempMode = 0;
    static Integer colorTemperature = 0;

    // Read by FrameStatsTask: the border left out of the colour (X) and exposure (Y) sums is
    // 1/divisor of each side, none while a divisor is 0; the tables map 8-bit channel values.
    static int marginDivisorX;
    static int marginDivisorY;
    static int[] redLut = identityLut();
    static int[] greenLut = identityLut();
    static int[] blueLut = identityLut();

    static int[] identityLut() {
        int[] lut = new int[256];
        for (int i = 0; i < lut.length; i++) {
            lut[i] = i;
        }
        return lut;
    }

    /** Formats a time span given as a Date since the epoch, e.g. 65 s as "01:05". */
    static SimpleDateFormat durationFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** The recorded size in MB with one decimal, as the first second shows "0.0". */
    String formatValue(Float megabytes) {
        return CameraHelpers.appendResourceString(context.getResources(), R.string.m_mb,
                new StringBuilder(String.format(Locale.US, "%.1f", megabytes)));
    }

    /** Finds and wires the views of this part of the screen. */
    void bindOverlays(View root) {
        ViewGroup overlays = root.findViewById(R.id.camera_overlays);
        // The guides and the info overlay have only a Context constructor, so they are made here.
        // The info overlay starts its DrawThread when its surface is created.
        GridOverlayView grid = new GridOverlayView(root.getContext());
        gridOverlay = grid;
        overlays.addView(grid);
        // The white balance pad (padView): a touch on it moves the point and sets the pad values.
        padView = new FocusOverlayView(root.getContext());
        padView.setOnTouchListener(new TouchPadListener(this));
        // Laid out but hidden until the custom WB tab opens (updateColorTabs).
        padView.setVisibility(View.INVISIBLE);
        overlays.addView(padView);
        frameOutline = new RoundRectOverlay(root.getContext());
        overlays.addView(frameOutline);
        touchFocusIndicator = frameOutline;
        overlay = new OverlayView(root.getContext());
        // The histogram box (one dp a bin, 40 dp high, the whole 0..255 range) and the record
        // time box; nothing else sizes them.
        overlay.setWhiteBalanceGains(ViewUtils.dpToPx(127f), ViewUtils.dpToPx(40f));
        overlay.updateGradient(0f, 1f);
        overlay.setTextMetrics(ViewUtils.dpToPx(76f), ViewUtils.dpToPx(24f));
        overlays.addView(overlay);
        // The renderer's readback (GlPrograms.readPixelsToBuffer) feeds it the frame statistics.
        GlPrograms.statsListener = new java.lang.ref.WeakReference<>(overlay);
    }

    public static OverlayView getInfoOverlay(CameraController controller) {
        return controller.overlay;
    }

    /** Redraws the info overlay after a change to what it shows. */
    static void refreshInfoOverlay(CameraController controller) {
        if (controller.overlay != null) {
            controller.overlay.layoutRows();
            controller.overlay.requestRedraw();
        }
    }

    // ---- White balance tint of the pad (0..tintScale on each axis, 1000 neutral) and its chromaticity ----

    /** The full range of the pad on each axis (TouchPadListener maps a touch onto 0..2000). */
    static int tintScaleX = 2000;
    static int tintScaleY = 2000;
    /** Linear sRGB from XYZ, the inverse of ColorMath.cctMatrix. */
    static final float[][] XYZ_TO_RGB = {
            {3.2406f, -1.5372f, -0.4986f},
            {-0.9689f, 1.8758f, 0.0415f},
            {0.0557f, -0.2040f, 1.0570f}};

    /**
     * The chromaticity (x, y) of the light that the pad's gains make neutral. The gains are those
     * of wbGains (blue from the mirrored X axis, green from Y, red + blue = 4); the light is their
     * inverse, taken as linear sRGB.
     */
    static float[] tintToXy(int tintX, int tintY, int scaleX, int scaleY) {
        float blue = 0.25f + 3.75f * ((scaleX - tintX) / (float) scaleX);
        float green = 0.25f + 3.75f * (tintY / (float) scaleY);
        float red = Math.max(0.25f, 4.0f - blue);
        float[] rgb = {1.0f / red, 1.0f / green, 1.0f / blue};
        float[] xyz = new float[3];
        for (int i = 0; i < 3; i++) {
            float[] row = ColorMath.cctMatrix[i];
            xyz[i] = row[0] * rgb[0] + row[1] * rgb[1] + row[2] * rgb[2];
        }
        return ColorMath.xyzToXy(xyz);
    }

    /**
     * The pad position whose gains make the light of chromaticity xy neutral (the inverse of
     * tintToXy). A chromaticity that no positive gains reach gives the fallback number on both
     * axes; the first text is not read.
     */
    static int[] xyToTint(float[] xy, String label, String fallback) {
        float x = xy[0];
        float y = xy[1];
        float[] xyz = {x / y, 1.0f, (1.0f - x - y) / y};
        float[] rgb = new float[3];
        for (int i = 0; i < 3; i++) {
            float[] row = XYZ_TO_RGB[i];
            rgb[i] = row[0] * xyz[0] + row[1] * xyz[1] + row[2] * xyz[2];
        }
        // NaN fails every comparison, so it falls back too.
        if (!(y > 0.0f && rgb[0] > 0.0f && rgb[1] > 0.0f && rgb[2] > 0.0f)) {
            int value = Integer.parseInt(fallback);
            return new int[]{value, value};
        }
        // The gains are the inverse of the light, scaled so that red and blue add up to 4.
        float scale = 4.0f / (1.0f / rgb[0] + 1.0f / rgb[2]);
        float blue = scale / rgb[2];
        float green = scale / rgb[1];
        return new int[]{Math.round(tintScaleX - (blue - 0.25f) / 3.75f * tintScaleX),
                Math.round((green - 0.25f) / 3.75f * tintScaleY)};
    }

    /**
     * The box of pad positions taken as near the point: an eighth of the range on either side,
     * inside the pad. As {left, top, right, bottom}.
     */
    static int[] tintBounds(int x, int y) {
        int reachX = tintScaleX / 8;
        int reachY = tintScaleY / 8;
        return new int[]{Math.max(0, x - reachX), Math.max(0, y - reachY),
                Math.min(tintScaleX, x + reachX), Math.min(tintScaleY, y + reachY)};
    }

    static int[] clampTint(int x, int y, int[] bounds) {
        return new int[]{Math.max(bounds[0], Math.min(bounds[2], x)), Math.max(bounds[1], Math.min(bounds[3], y))};
    }

    /**
     * While the white balance runs on auto and the pad has not been touched (padAuto), the pad
     * follows the gains of the results (whiteBalanceValues: the blue and green wheel values).
     */
    void applyAutoAdjust() {
        int[] wheels = whiteBalanceValues;
        padValueX = tintScaleX - wheels[0];
        padValueY = wheels[1];
        tintX = padValueX;
        tintY = padValueY;
        if (padView != null) {
            padView.xRatio = padValueX / (float) tintScaleX;
            padView.yRatio = 1.0f - padValueY / (float) tintScaleY;
            padView.postInvalidate();
        }
    }

    // ---- Statistics list (setting "statistic"): OverlayUpdateTask adds an entry now and then ----

    /** Every two minutes of frames: the time of day, the battery and the frames counted so far. */
    void updateStats() {
        Intent battery = context == null ? null
                : context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        String value = battery == null ? "\u2014"
                : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) + "%  "
                + battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f + "\u00b0C";
        addStatsEntry(value, "frames " + frameCount);
    }

    /** Every minute of a recording: the time recorded and its size. */
    void updateRecordTime() {
        long elapsed = System.currentTimeMillis() - startTime;
        SimpleDateFormat format = elapsed >= 3600000 ? longFormat : shortFormat;
        addStatsEntry(format.format(new Date(elapsed)), formatValue(currentValue));
    }

    /** A row of the time of day, value and extra goes on top of statsLayout (StatsViewUpdater). */
    void addStatsEntry(String value, String extra) {
        if (!statistic || statsLayout == null || activity == null || context == null) return;
        LinearLayout row = new LinearLayout(context);
        TextView title = new TextView(context);
        TextView valueView = new TextView(context);
        TextView note = new TextView(context);
        TextView extraView = new TextView(context);
        row.addView(title);
        row.addView(valueView);
        row.addView(note);
        row.addView(extraView);
        String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
        activity.runOnUiThread(new StatsViewUpdater(this, title, time, valueView, value, null, note, null, extraView, extra, row));
    }

    // ---- Focus and zoom gamma (GammaApplyTask): the counters' travel curve ----

    /** The gamma in effect for the focus and zoom counters: the lens follows (position / counterLimit) ^ gamma. */
    float focusCurve = 1.0f;
    float zoomCurve = 1.0f;

    static float gammaFactor(int value) {
        return toGammaValue(value);
    }

    /** The position that puts the lens where position put it under the old gamma, under the new one. */
    static long applyGamma(long position, float oldGamma, float newGamma) {
        if (counterLimit <= 0 || newGamma <= 0.0f) return position;
        double travel = Math.pow(Math.max(0.0, Math.min(1.0, position / (double) counterLimit)), oldGamma);
        return Math.round(counterLimit * Math.pow(travel, 1.0 / newGamma));
    }

    void refreshFocusCurve() {
        focusCurve = gammaFactor(focusGamma);
    }

    void refreshZoomCurve() {
        zoomCurve = gammaFactor(zoomGamma);
    }

    static float curveTravel(long position, float gamma) {
        if (counterLimit <= 0) return 0.0f;
        return (float) Math.pow(Math.max(0.0f, Math.min(1.0f, position / (float) counterLimit)), gamma);
    }

    /** The focus counter into the request (not sent): 0 is the closest focus, counterLimit infinity. */
    static void applyFocusPosition(CameraController c) {
        if (c.captureBuilder == null) return;
        c.captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        c.captureBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE,
                Math.max(0.0f, minFocusDistance * (1.0f - curveTravel(firstCounter, c.focusCurve))));
    }

    /** The zoom counter as the zoom ratio, 1x at 0 up to maxZoomRatio at counterLimit. */
    static void applyZoomPosition(CameraController c) {
        c.applyZoom(1.0f + (maxZoomRatio - 1.0f) * curveTravel(secondCounter, c.zoomCurve));
    }

    /** The audio level wheel stopped: as WheelChangeListener does, the monitor track stops. */
    void applyPendingUpdate() {
        stopAudio();
    }

    // ---- Billing (library part): the purchase check and the donation ----

    /** The product the donate button buys. */
    static final String DONATION_PRODUCT_ID = "donation";

    /** The app's purchase check; its outcome is fullAccess (see hasFullAccess). */
    public final BillingHelper billingHelper = new BillingHelper(null, null, null, 0);

    /**
     * Asks the billing service for the user's purchases; CallbackWrapper's purchase callback then
     * confirms a purchase found (full access) or ends the check unpaid.
     */
    public void startPurchaseCheck() {
        c1.j_2 params = new c1.j_2();
        params.a = true;
        BillingClient client = new BillingClient(params, activity, new k_2(billingHelper));
        client.startConnection(result -> {
            if (result.responseCode == 0) {
                client.queryPurchasesAsync(new CallbackWrapper(activity, billingHelper, 19));
            } else {
                BillingHelper.handlePurchaseFailure(billingHelper);
                BillingHelper.finishPurchaseCheck(billingHelper);
            }
        });
    }

    /**
     * The donate button: queries the donation product, whose details start the purchase flow; a
     * donation made is consumed on this client (k_2).
     */
    public static void onDonateClick(CameraController c) {
        c1.j_2 params = new c1.j_2();
        params.a = true;
        k_2 purchases = new k_2(c.billingHelper);
        BillingClient client = new BillingClient(params, c.activity, purchases);
        purchases.client = client;
        client.startConnection(new ConfigStore(new StateHolder("Billing"), client, DONATION_PRODUCT_ID, null));
    }

    /** Read by the option dispatcher (app.math.TaskRunnable kind 11) before a settings update. */
    public static Boolean sharedFlag;

    // ---- Capture results (runnables.TaskRunnable's default case, on callbackExecutor) ----

    /** Characteristics for which vendorData was worked out; a new camera asks again. */
    CameraCharacteristics vendorDataFor;
    boolean vendorData;
    /** From the vendor lens info array: exposure time and frame duration (ns) of the last frame. */
    long vendorExposureTime;
    long vendorFrameDuration;

    /** True when this camera's results carry the vendor lens info array (VendorKeys.sensorInfo). */
    public static boolean hasVendorData(CameraController c) {
        CameraCharacteristics ch = c.characteristics;
        if (ch != c.vendorDataFor) {
            c.vendorDataFor = ch;
            try {
                c.vendorData = ch != null && SamsungResultKeys.currentInfo != null
                        && ch.getAvailableCaptureResultKeys().contains(SamsungResultKeys.currentInfo);
            } catch (RuntimeException e) {
                // Robolectric's camera metadata can't list keys (as in collectKeys): no vendor data.
                c.vendorData = false;
            }
        }
        return c.vendorData;
    }

    public static void setVendorExposureTime(CameraController c, long nanos) {
        c.vendorExposureTime = nanos;
    }

    public static void setVendorFrameDuration(CameraController c, long nanos) {
        c.vendorFrameDuration = nanos;
    }

    public static void setPreviewRunning(CameraController c, Boolean running) {
        c.previewRunning = running;
    }

    public static void incrementFrameCount(CameraController c) {
        c.frameCount++;
    }

    public static long getFrameCount(CameraController c) {
        return c.frameCount;
    }

    // The real frame rate (show_info_fps): sensor timestamps of consecutive results.
    long currentTimestamp;
    long previousTimestamp;
    int intervalCount;
    /** Sum of the frame rates (1e9 / interval in ns) since the last refresh; its mean is shown. */
    double intervalTime;
    final DecimalFormat fpsFormat = new DecimalFormat("0.0");

    public static void setCurrentTimestamp(CameraController c, long nanos) {
        c.currentTimestamp = nanos;
    }

    public static long getCurrentTimestamp(CameraController c) {
        return c.currentTimestamp;
    }

    public static void setPreviousTimestamp(CameraController c, long nanos) {
        c.previousTimestamp = nanos;
    }

    public static long getPreviousTimestamp(CameraController c) {
        return c.previousTimestamp;
    }

    public static void incrementIntervalCount(CameraController c) {
        c.intervalCount++;
    }

    public static int getIntervalCount(CameraController c) {
        return c.intervalCount;
    }

    public static void resetIntervalCount(CameraController c) {
        c.intervalCount = 0;
    }

    public static void addIntervalTime(CameraController c, long nanos) {
        if (nanos > 0) c.intervalTime += 1.0e9 / nanos;
    }

    public static double getIntervalTime(CameraController c) {
        return c.intervalTime;
    }

    public static void resetIntervalTime(CameraController c) {
        c.intervalTime = 0.0;
    }

    public static DecimalFormat getFpsFormat(CameraController c) {
        return c.fpsFormat;
    }

    public static String getFpsSuffix(CameraController c) {
        return " fps";
    }

    // Focus distance readout (focus modes "auto" and "touch").
    /** 1 stops reading the focus distance from results. */
    public static Integer manualFocus = 0;
    /** The last distance shown, in distanceUnit; infinite at or beyond the hyperfocal distance. */
    public static float focusDistanceValue;
    /** Use fixedHyperfocal (diopters) instead of the lens's reported hyperfocal distance. */
    public static boolean useFixedHyperfocal;
    public static float fixedHyperfocal;
    /** 0 metres, 1 feet. */
    public static Integer distanceUnit = 0;
    Boolean focusDisplayed = true;
    int focusFrame;
    boolean focusLocking;
    /** LENS_FOCUS_DISTANCE of the last result (diopters), or the vendor lens position. */
    Float resultFocusDistance;

    public static boolean isFocusDisplayed(CameraController c) {
        return c.focusDisplayed;
    }

    public static void setFocusDisplayed(CameraController c, Boolean displayed) {
        c.focusDisplayed = displayed;
    }

    public static int getFocusFrame(CameraController c) {
        return c.focusFrame;
    }

    public static void incrementFocusFrame(CameraController c) {
        c.focusFrame++;
    }

    /** The distance is read about five times a second. */
    public static int getFocusUpdateInterval(CameraController c) {
        return Math.max(frameRate / 5, 1);
    }

    public static void setFocusDistance(CameraController c, Float distance) {
        c.resultFocusDistance = distance;
    }

    public static Float getFocusDistance(CameraController c) {
        return c.resultFocusDistance;
    }

    /** LENS_INFO_HYPERFOCAL_DISTANCE in diopters, 0 when unknown. */
    public static float getHyperfocal(CameraController c) {
        Float hyperfocal = c.characteristics == null ? null : c.characteristics.get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
        return hyperfocal == null ? 0.0f : hyperfocal;
    }

    public static float getMinimumFocus(CameraController c) {
        return minFocusDistance;
    }

    /**
     * A focus distance in diopters (value / scale) as a distance in metres times unitScale: at or
     * beyond the hyperfocal distance it is infinite, and it is no nearer than the minimum focus.
     */
    public static float convertFocusDistance(Float value, float hyperfocal, float minimumFocus, Long scale, float unitScale) {
        float diopters = value / Math.max(scale, 1L);
        if (diopters <= 0.0f || diopters <= hyperfocal) return Float.POSITIVE_INFINITY;
        if (minimumFocus > 0.0f) diopters = Math.min(diopters, minimumFocus);
        return unitScale / diopters;
    }

    public static float unitScale(Integer unit) {
        return unit != null && unit == 1 ? 3.28084f : 1.0f;
    }

    /** Shows focusDistanceValue on the info overlay's focus label. */
    public static void showFocusDistance(CameraController c, Float distance) {
        OverlayView overlay = c.overlay;
        if (overlay == null || distance == null) return;
        overlay.rulerText = Float.isInfinite(focusDistanceValue) ? "\u221e"
                : String.format(java.util.Locale.US, "%.2f", focusDistanceValue) + (distanceUnit == 1 ? "ft" : "m");
        overlay.setFocusVisible(true);
    }

    /** The touch focus settled: its label is highlighted until the next scan. */
    public static void onFocusLocked(CameraController c) {
        if (c.overlay != null) c.overlay.rulerHighlighted = true;
    }

    public static boolean isFocusLocking(CameraController c) {
        return c.focusLocking;
    }

    public static void setFocusLocking(CameraController c, boolean locking) {
        c.focusLocking = locking;
        if (locking && c.overlay != null) c.overlay.rulerHighlighted = false;
    }

    /** The tag on the repeating request's builder ("touch", "hidePause"). */
    public static String getPendingTag(CameraController c) {
        return c.requestTag;
    }

    public static void setPendingTag(CameraController c, String tag) {
        c.requestTag = tag;
    }

    public static CaptureRequest.Builder getRequestBuilder(CameraController c) {
        return c.captureBuilder;
    }

    /** The touch focus rectangle, coloured by the AF state. */
    public static RoundRectOverlay getFocusIndicator(CameraController c) {
        return c.frameOutline;
    }

    /** Sends the builder again after its tag changed. */
    public static void applyRequestTag(CameraController c) {
        c.setRepeatingRequest(c.captureBuilder);
    }

    /** The first result of a request tagged "hidePause": the new session runs, the loading view goes. */
    public static void onTaggedCapture(CameraController c) {
        c.uiHandler.post(() -> {
            if (c.loadingView != null) c.loadingView.setVisibility(View.GONE);
        });
    }

    // Exposure readout: shutter and ISO of the results on the info overlay's two header lines.
    /** 1 shows the exposure of the results; 0 copies it while auto exposure runs. */
    public static Integer exposureDisplay = 1;
    boolean exposureShown = true;
    boolean exposureValid;
    boolean autoExposureTracking = true;
    Long resultExposureTime;
    Integer resultSensitivity;

    public static boolean isExposureDisplayed(CameraController c) {
        return c.exposureShown;
    }

    public static void setExposureValid(CameraController c, boolean valid) {
        c.exposureValid = valid;
    }

    public static void setExposureTime(CameraController c, Long nanos) {
        c.resultExposureTime = nanos;
    }

    public static void setSensitivity(CameraController c, Integer iso) {
        c.resultSensitivity = iso;
    }

    public static boolean isAutoExposureTracking(CameraController c) {
        return c.autoExposureTracking;
    }

    /** Writes the shutter (vendor value when the results carry it) and ISO to the overlay. */
    public static void updateExposureText(CameraController c) {
        OverlayView overlay = c.overlay;
        if (overlay == null) return;
        long nanos = hasVendorData(c) && c.vendorExposureTime > 0 ? c.vendorExposureTime
                : c.resultExposureTime == null ? 0L : c.resultExposureTime;
        overlay.minLabel = nanos <= 0 ? "\u2014" : nanos >= 1000000000L ? nanos / 1.0e9 + "s" : "1/" + Math.round(1.0e9 / nanos);
        overlay.maxLabel = c.resultSensitivity == null ? "\u2014" : "ISO " + c.resultSensitivity;
        overlay.dirty = true;
    }

    /** Each frame of the exposure readout: the header shows while the values are valid. */
    public static void onExposureFrame(CameraController c) {
        if (c.overlay != null && c.overlay.minLabelShown != c.exposureValid) {
            c.overlay.minLabelShown = c.exposureValid;
            c.overlay.dirty = true;
        }
    }

    // White balance tracking: the AWB gains of the results as the blue/green wheel values.
    /** Per-axis scale and offset applied to the wheel values computed from the gains. */
    public static float[] calibrationMatrix = {1.0f, 1.0f};
    public static float[] calibrationOffset = {0.0f, 0.0f};
    /** The wheel values last handed to the background refresh. */
    public static Integer lastBalanceFirst = 0;
    public static Integer lastBalanceSecond = 0;
    Boolean whiteBalanceTracking = true;
    Boolean gainsTracking = true;
    RggbChannelVector colorGains;
    int[] whiteBalanceValues = {1000, 1000};

    public static boolean isWhiteBalanceTracking(CameraController c) {
        return c.whiteBalanceTracking;
    }

    public static void setWhiteBalanceTracking(CameraController c, Boolean tracking) {
        c.whiteBalanceTracking = tracking;
    }

    public static boolean isGainsTracking(CameraController c) {
        return c.gainsTracking;
    }

    public static void setGainsTracking(CameraController c, Boolean tracking) {
        c.gainsTracking = tracking;
    }

    /** Colour temperature mode 1 shows the white balance as a temperature. */
    public static boolean isTemperatureTracking(CameraController c) {
        return colorTempMode.equals(1);
    }

    public static void setColorGains(CameraController c, RggbChannelVector gains) {
        c.colorGains = gains;
    }

    public static RggbChannelVector getColorGains(CameraController c) {
        return c.colorGains;
    }

    public static void onGainsMissing(CameraController c) {
        Log.w("CameraController", "no colour correction gains in the results; white balance tracking stops");
    }

    /** The blue/green wheel values (0..2000) that give these gains (the inverse of wbGains). */
    public static int[] gainsToWhiteBalance(RggbChannelVector gains, float[] matrix, float[] offset) {
        float blue = (gains.getBlue() - 0.25f) / 3.75f * 2000.0f;
        float green = (gains.getGreenEven() - 0.25f) / 3.75f * 2000.0f;
        return new int[]{Math.max(0, Math.min(2000, Math.round(blue * matrix[0] + offset[0]))),
                Math.max(0, Math.min(2000, Math.round(green * matrix[1] + offset[1])))};
    }

    public static void setWhiteBalanceValues(CameraController c, int[] values) {
        c.whiteBalanceValues = values;
    }

    public static int[] getWhiteBalanceValues(CameraController c) {
        return c.whiteBalanceValues;
    }
}
