package app.camera2;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import app.measurement.CallbackWrapper;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import lv.brivirio.mcpro24fps.MCNumberPicker;
import lv.brivirio.mcpro24fps.MainActivity;
import lv.brivirio.mcpro24fps.WheelView;
import lv.brivirio.mcpro24fps.WheelViewHorizontal;
import lw.brivirio.mcpro24fps.R;
import org.json.JSONArray;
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
        bindScreen(root);
        bindControls(root);
        bindCamera(root);
        bindRecording(root);
        bindMedia(root);
        bindOverlays(root);
    }

    // ---- Shell: host, settings store, handlers, executors, messages ----

    /** The host activity; set when the fragment is attached. */
    public MainActivity activity;
    /** The host's context, for resources, services and views built in code. */
    public Context context;
    public Resources resources;
    /**
     * The app's settings store: a CallbackWrapper of kind 18 over the default SharedPreferences
     * (the same file MainActivity reads "hide_navigation_bar" and "application_language" from).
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
        appStateHelper = new CallbackWrapper(18, PreferenceUtils.getDefaultPreferences(hostContext));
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

    public void closePanel() {
        if (openPanel != null) openPanel.setVisibility(View.GONE);
        openPanel = null;
        isPanelOpen = false;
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
            firstCounterTimer.schedule(task, 0L, 20L);
        } else {
            if (secondCounterTimer == null) secondCounterTimer = new java.util.Timer();
            secondCounterStep = step;
            secondCounterTask = task;
            secondCounterTimer.schedule(task, 0L, 20L);
        }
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

    // ---- Screen: panels, lock, idle close, info line, settings steppers ----

    static boolean advancedMode;
    static Integer aeLockState = 0;
    View aeLockView;
    boolean aeLocked;
    static Integer aeState = 0;
    int aeValue;
    static Integer afState = 0;
    static int allowedMode;
    long animDuration;
    static int appliedLutGamut;
    View autoFocusButton;
    boolean autoFocusSupported;
    static Integer autoMode = 0;
    int av1Bitrate;
    TextView awbLockA;
    TextView awbLockB;
    TextView awbLockBottom;
    View awbLockC;
    TextView awbLockTop;
    boolean awbLocked;
    static Integer awbMode = 0;
    static Integer awbState = 0;
    static int baseBitrate;
    static Integer blueLevel = 0;
    BluetoothAdapter bluetoothAdapter;
    AnimationDrawable bluetoothAnimation;
    TextView bluetoothLabel;
    View bottomLimitBox;
    static int bottomLimitValue;
    View bottomPanel;
    View buttonEditOverlay;
    static Boolean cachedFlag = false;
    static Integer cameraState = 0;
    CaptureRequest.Builder captureBuilder;
    static String codec = "";
    View colorCurveTab;
    View colorSpaceTab;
    static int colorTab;
    static String containerFormat = "";
    TextView containerLabel;
    boolean contextStateActive;
    View controlsOverlay;
    static int cropEnabled;
    String currentStabilizationMode = "";
    static Float currentValue = 1.0f;
    View customWbTab;
    static Boolean debugEnabled = false;
    int defaultBitrate;
    View dependentView;
    static String deviceModel = "";
    String deviceVendor = "";
    View dialLabels;
    Float digitalZoom = 1.0f;
    static Integer displayMode = 0;
    int dolbyBitrate;
    View dotDensityButton;
    Integer doubleSpinnerId = 0;
    boolean doubleTapActive;
    boolean doubleTapDialogShown;
    boolean doubleTapEdit;
    TextView errorLabel;
    static float evValue;
    View exposureDial;
    View exposureDialContainer;
    static Integer exposureMode = 0;
    View extraPanel;
    long fadeDuration;
    TextView fastForwardButton;
    static Boolean featureFlag = false;
    View fifthPanel;
    View fifthPanelButton;
    View firstPanel;
    View firstPanelButton;
    View firstToggleButton;
    static int firstToggleState;
    View flashButton;
    static boolean flashOn;
    View focusBottomView;
    View focusDial;
    static String focusMode = "";
    View focusPanel;
    View focusPanelButton;
    View focusTopView;
    View focusZoomView;
    View fourthPanel;
    View fourthPanelButton;
    static int frameRate;
    int frameState;
    boolean gestureLocked;
    String gpuMode = "";
    static String gpuPresetId = "";
    boolean gpuProcessingEnabled;
    static Integer greenLevel = 0;
    static Integer gridMode = 0;
    GridOverlayView gridOverlay;
    View gridView;
    boolean gridVisible;
    Handler handler;
    boolean hasAdvancedA;
    boolean hasAdvancedB;
    boolean hasLutFile;
    int hevcBitrate;
    TextView hintLabel;
    View hintView;
    static Integer indicatorSetting = 0;
    View indicatorView;
    static Boolean infinityOn = false;
    View infoBar;
    TextView infoLabel;
    View infoPanel;
    static String inputMode = "";
    boolean isBurst;
    boolean isBusy;
    boolean isCapturing;
    boolean isFocusBracket;
    boolean isGhost;
    boolean isHdrMode;
    boolean isLocked;
    boolean isLongExposure;
    boolean isNightMode;
    boolean isPanorama;
    boolean isPortrait;
    boolean isSelfTimer;
    boolean isTimelapse;
    boolean isVideoPending;
    static int isoMode;
    static int isoValue;
    long lastActivityMs;
    static int lastTapX;
    static int lastTapY;
    View leftPanel;
    View lensBar;
    View lensButtonMain;
    View lensButtonTele;
    View lensButtonWide;
    View lensMenu;
    View lensToggleButton;
    View levelBox;
    float[] levels;
    boolean lockActive;
    View lockButton;
    View lockHint;
    View lockIndicator;
    static Integer lockMode = 0;
    static Integer lockState = 0;
    Integer longButtonId = 0;
    boolean longPressDialogShown;
    boolean longPressEdit;
    Integer longSpinnerId = 0;
    TextView lutFromView;
    static int lutGamut;
    TextView lutGamutView;
    static int lutPresetFrom;
    static int lutValue;
    View mainPanel;
    Timer mainScheduler;
    TimerTask mainTask;
    static Integer manualExposure = 0;
    View manualFocusButton;
    boolean manualFocusSupported;
    int maxFocusValue;
    static int maxFrameRate;
    static int mechaFocusGamma;
    static int mechaFocusSpeed;
    static Integer mechaZoomEnabled = 0;
    static int mechaZoomGamma;
    MechaZoomPanel mechaZoomPanel;
    static int mechaZoomSpeed;
    boolean menuBlocked;
    View menuButton;
    View menuFooter;
    View menuPanel;
    static int microValue;
    View modeBarButton;
    View modeBarIcon;
    View modeFiveButton;
    View modeFourButton;
    TextView modeIcon;
    View modeOneButton;
    View modeOneIcon;
    View modeThreeButton;
    View modeTwoButton;
    View modeTwoIcon;
    boolean needsRefresh;
    static Integer niSetting = 0;
    TextView niValueText;
    static int offsetLevel;
    TextView onOffLabel;
    View optionalModeButton;
    View optionalModeIcon;
    static int optionalModeSetting;
    View optionsButton;
    View optionsPanel;
    static int orientationValue;
    OverlayView overlay;
    ViewGroup overlayContainer;
    View overlayPrimary;
    boolean overlayReady;
    View overlaySecondary;
    View overlayTertiary;
    boolean panelBlocked;
    View panelView;
    static BluetoothDevice pendingDevice;
    boolean pendingStart;
    boolean pendingState;
    DecimalFormat percentFormat;
    TextView percentText;
    View performanceHint;
    static Integer performanceHintMode = 0;
    static String[] permissionNew;
    static String[] permissionOld;
    View popupPanel;
    View popupShade;
    ViewGroup presetContainer;
    static int presetIndex;
    static int presetMode;
    Integer presetTab = 0;
    CaptureRequest.Builder previewRequestBuilder;
    static Size previewSize;
    View previewView;
    View primaryView;
    boolean processing;
    View rangeFocusButton;
    static Integer rangeFocusEnabled = 0;
    static boolean rangeFocusUnrestricted;
    static int recordFps;
    View recordIndicator;
    boolean recordingLocked;
    boolean refreshPending;
    Timer refreshTimer;
    CaptureRequest.Builder requestBuilder;
    boolean restartRequested;
    View rightPanel;
    static int saturationLevel;
    static int savedTapValue;
    long screenOffTimeoutMs;
    View secondPanel;
    View secondPanelButton;
    Timer secondScheduler;
    TimerTask secondTask;
    View secondToggleButton;
    static int secondToggleState;
    View secondaryView;
    static Integer selectedMode = 0;
    boolean settingsApplied;
    Integer shortButtonId = 0;
    boolean shortPressDialogShown;
    boolean shortPressEdit;
    Integer shortSpinnerId = 0;
    static Integer showBitDepth = 0;
    static Integer showBitrate = 0;
    static Integer showCodec = 0;
    static Integer showRange = 0;
    static Integer showSize = 0;
    View shutterButton;
    View shutterPanel;
    static long shutterValue;
    View sideBar;
    boolean skipLimit;
    TextView skipNext60Button;
    TextView skipNext60Selector;
    TextView skipNextButton;
    TextView skipNextSelector;
    boolean stabilizationActive;
    static String stabilizationMode = "";
    boolean stateActive;
    ViewGroup statsLayout;
    TextView statusText;
    static Integer stopRecMethod = 0;
    View stopsBox;
    View streamIndicator;
    boolean streamingActive;
    Integer streamingState = 0;
    View tapIndicatorLeft;
    View tapIndicatorRight;
    int tapMode;
    static int tapSlop;
    float tapZoomLevel;
    static int targetFps;
    MCNumberPicker temperatureField;
    boolean tenBitEnabled;
    View thirdPanel;
    View thirdPanelButton;
    View timerContainer;
    boolean timerEnabled;
    String timerFormat = "";
    static Integer timerSeconds = 0;
    TextView timerText;
    View toolButtonExposure;
    View toolButtonFocus;
    View toolButtonIso;
    View toolButtonMenu;
    View toolButtonWb;
    View topLimitBox;
    static int topLimitValue;
    View touchBlocker;
    View touchFocusButton;
    View touchFocusIndicator;
    boolean touchFocusSupported;
    boolean touchPositionSaved;
    boolean uiActive;
    boolean uiVisible;
    View valueBadge;
    TextView valueText;
    static Size videoSize;
    int vp8Bitrate;
    int vp9Bitrate;
    TextView warningLabel;
    View wbTab;
    View wbsButton;
    View widthBox;
    View zoomBottomView;
    static Integer zoomButtonsHide = 0;
    TextView zoomButtonsHideText;
    View zoomControl;
    static Float zoomFactor = 1.0f;
    static Integer zoomHorizontal = 0;
    TextView zoomIcon;
    int zoomIndex;
    TextView zoomLabel;
    int zoomLevel;
    View zoomLimitButton;
    View zoomLimitPanel;
    boolean zoomLimitShown;
    static Integer zoomMode = 0;
    static float zoomScale;
    View zoomTopView;

    /** Finds and wires the views of this part of the screen. */
    void bindScreen(View root) {
    }

    // ---- Controls: exposure/ISO, white balance, focus/zoom, presets, profiles, LUTs ----
    public static Integer abValue = 0;
    public static Integer aberration = 0;
    public static int accessLevel;
    public Integer activeTab = 0;
    public static boolean addDatetimeDir;
    public static float altRangeValue;
    public static float aperture;
    public static float apertureF;
    public View audioAnchor;
    public static int audioBitrate;
    public Dialog audioDialog;
    public TextView audioLevelText;
    public AudioManager audioManager;
    public PermissionRequester audioRequester;
    public static int audioSampleRate;
    public ScrollView audioScroll;
    public static Integer audioSource = 0;
    public static int audioSourceCount;
    public ViewGroup audioSourceGroup;
    public static String[] audioSourceLabels;
    public static int audioState;
    public static Integer autoValue = 0;
    public View awbLockExtra;
    public float baseValue;
    public static int bitrateMode;
    public static int bits;
    public WheelView blueWheel;
    public static Integer bottomLimit = 0;
    public TextView brightnessText;
    public CameraController camera;
    public Handler cameraHandler;
    public static String cameraId = "";
    public static Integer cameraOption = 0;
    public static int clippingBugfix;
    public static int codecProfile;
    public static Integer colorOffset = 0;
    public static int colorRange;
    public static int colorRangeAvc;
    public static int colorWheelX;
    public static int colorWheelY;
    public static int constantFpsModeType;
    public View container;
    public View contentView;
    public static int controlLayerLeft;
    public static int controlLayerRight;
    public static Integer controlMode = 0;
    public boolean controlsLocked;
    public static long counterLimit;
    public static int currentIso;
    public AlertDialogBuilder curveAlertDialog;
    public Dialog curveDialog;
    public boolean customExposure;
    public boolean customIso;
    public static Integer dcValue = 0;
    public static int deblocking;
    public static Long defaultExposureLimit = 0L;
    public static float desqueeze;
    public DialOverlayView dialOverlay;
    public float distance;
    public String distanceLabel = "";
    public TextView dndLabel;
    public ViewGroup dndOptions;
    public static int doNotDisturbMode;
    public static boolean dofAdapter;
    public static boolean dontShowCurveAlert;
    public static int dotDensity;
    public static Integer edgeMode = 0;
    public ExposureController exposureController;
    public boolean exposureLocked;
    public static long exposureNs;
    public static long exposureRangeMax;
    public static long exposureRangeMin;
    public static String exposureSteps = "";
    public static long exposureTime;
    public static Integer exposureType = 0;
    public static long firstCounter;
    public static long firstCounterMax;
    public static long firstCounterMin;
    public long firstCounterStep;
    public CounterTimerTask firstCounterTask;
    public Timer firstCounterTimer;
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
    public static float gpuBlack;
    public WheelView gpuBlackBar;
    public View gpuBlackButton;
    public static float gpuBlue;
    public WheelView gpuBlueBar;
    public View gpuBlueButton;
    public static float gpuBrightness;
    public WheelView gpuBrightnessBar;
    public View gpuBrightnessButton;
    public static float gpuCenter;
    public WheelView gpuCenterBar;
    public View gpuCenterButton;
    public static float gpuContrast;
    public View gpuContrastBar;
    public View gpuContrastButton;
    public ArrayList<String> gpuCount = new ArrayList<>();
    public static float gpuGamma;
    public WheelView gpuGammaBar;
    public View gpuGammaButton;
    public static float gpuGreen;
    public WheelView gpuGreenBar;
    public View gpuGreenButton;
    public static float gpuHeight;
    public WheelView gpuHeightBar;
    public View gpuHeightButton;
    public static float gpuHighlights;
    public WheelView gpuHighlightsBar;
    public View gpuHighlightsButton;
    public ArrayList<Integer> gpuIds = new ArrayList<>();
    public static float gpuMiddles;
    public WheelView gpuMiddlesBar;
    public View gpuMiddlesButton;
    public SharedPreferences gpuPrefs;
    public static boolean gpuPresetDelog;
    public static Integer gpuPresetEnabled = 0;
    public ArrayList<Integer> gpuPresetList = new ArrayList<>();
    public ArrayList<String> gpuPresets = new ArrayList<>();
    public static float gpuRed;
    public WheelView gpuRedBar;
    public View gpuRedButton;
    public static float gpuShadows;
    public WheelView gpuShadowsBar;
    public View gpuShadowsButton;
    public static Size gpuSize;
    public View gpuView;
    public WheelView greenWheel;
    public static Integer gridProportions = 0;
    public Handler handler_cc;
    public boolean hasPendingUpdate;
    public static int hdmiValue;
    public static Integer hdr = 0;
    public static Integer hotPixels = 0;
    public static int iFrame;
    public static float imageBlue;
    public WheelView imageBlueBar;
    public View imageBlueButton;
    public static float imageContrast;
    public WheelView imageContrastBar;
    public View imageContrastButton;
    public ArrayList<String> imageCount = new ArrayList<>();
    public static float imageDesaturate;
    public WheelView imageDesaturateBar;
    public View imageDesatureButton;
    public static float imageGreen;
    public WheelView imageGreenBar;
    public View imageGreenButton;
    public static float imageHighlights;
    public WheelView imageHighlightsBar;
    public View imageHighlightsButton;
    public ArrayList<Integer> imageIds = new ArrayList<>();
    public SharedPreferences imagePrefs;
    public ArrayList<String> imagePresets = new ArrayList<>();
    public static float imageRed;
    public WheelView imageRedBar;
    public View imageRedButton;
    public static float imageSaturation;
    public WheelView imageSaturationBar;
    public View imageSaturationButton;
    public static float imageShadows;
    public WheelView imageShadowsBar;
    public View imageShadowsButton;
    public static float imageVibrance;
    public WheelView imageVibranceBar;
    public View imageVibranceButton;
    public static Integer isoDialMode = 0;
    public static int isoIndex;
    public static int isoIndexManual;
    public Range<Integer> isoRange;
    public static Boolean lastFlag = false;
    public static Rect lensInfo;
    public static float lensOption;
    public static Long limitBase = 0L;
    public float limitScale;
    public static long limitValue;
    public boolean linearZoom;
    public boolean locked;
    public static int lutBlueBalance;
    public static int lutBlueGain;
    public static int lutBrightness;
    public static int lutBrightnessRecover;
    public View lutBrightnessSlider;
    public static int lutContrast;
    public static int lutCurveSize;
    public static int lutExportSize;
    public static int lutExposure;
    public static int lutFromGamut;
    public TextView lutFromGamutView;
    public static int lutGain;
    public static int lutGamma;
    public static int lutGreenBalance;
    public static int lutGreenGain;
    public static int lutHighlights;
    public static int lutHue;
    public static int lutInputGamma;
    public static Integer lutInputProfile = 0;
    public static int lutLift;
    public static int lutMasterGain;
    public static int lutOutputGamma;
    public static int lutOutputProfile;
    public static int lutPresetBrightnessRecoverLevel;
    public static int lutPresetOption;
    public static int lutPresetShadowsRecover;
    public static int lutPresetShadowsRecoverLevel;
    public static int lutPresetSize;
    public static int lutRedBalance;
    public static int lutRedGain;
    public static int lutSaturation;
    public static int lutShadows;
    public static int lutShadowsRecover;
    public View lutShadowsSlider;
    public static int lutSize;
    public TextView lutSizeView;
    public static int lutTint;
    public static int lutTo;
    public static int lutToGamut;
    public TextView lutToGamutView;
    public TextView lutToView;
    public static int lutWhiteBalance;
    public static long manualExposureNs;
    public static long manualRangeMax;
    public static long manualRangeMin;
    public static Long maxExposureLimit = 0L;
    public static long maxExposureNs;
    public float maxValue;
    public float maxZoom;
    public static Integer metaDesqueezeType = 0;
    public static Boolean microFlag = false;
    public static boolean microSwap;
    public static long minExposureLimit;
    public float minFocusValue;
    public float minValue;
    public float minZoom;
    public ArrayList<Integer> modeList = new ArrayList<>();
    public static Integer modeValue = 0;
    public TextView monitorText;
    public int monitorThreshold;
    public AudioTrack monitorTrack;
    public static int monitorValue;
    public Integer monitorVolume = 0;
    public static int newDotDensity;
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
    public TextView offsetWheel;
    public boolean padAuto;
    public static Integer padMode = 0;
    public static int padValueX;
    public static int padValueY;
    public FocusOverlayView padView;
    public View panelController;
    public ArrayList<Integer> pendingAudio = new ArrayList<>();
    public static float presetBlack;
    public static float presetBlue;
    public static int presetBottomLimit;
    public WheelView presetBottomLimitWheel;
    public static float presetBrightness;
    public static float presetCenter;
    public static float presetContrast;
    public static float presetGamma;
    public static float presetGreen;
    public static float presetHeight;
    public static float presetHighlights;
    public ArrayList<Integer> presetIds = new ArrayList<>();
    public static int presetLevel;
    public static float presetMiddles;
    public int presetNameCount;
    public ArrayList<String> presetNames = new ArrayList<>();
    public SharedPreferences presetPrefs;
    public static float presetRed;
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
    public CaptureRequest.Builder previewRequest;
    public static boolean proEnabled;
    public View profilePanel;
    public boolean profilePanelVisible;
    public SharedPreferences profilePrefs;
    public View progressView;
    public static int removeHdr10;
    public static int removeHdr10r;
    public static int removeHdr10rAvc;
    public static Size resolution;
    public static Integer saturation = 0;
    public static int saturationType;
    public TextView saturationWheel;
    public ScrollView scrollView;
    public static long secondCounter;
    public static long secondCounterMax;
    public static long secondCounterMin;
    public long secondCounterStep;
    public CounterTimerTask secondCounterTask;
    public Timer secondCounterTimer;
    public static Integer selectedGpuPreset = 0;
    public static int selectedImagePreset;
    public static int selectedNrPreset;
    public static int selectedPreset;
    public static int selectedWbPreset;
    public static float selectedZoom;
    public float sensitivity;
    public Rect sensorInfo;
    public Rect sensorRect;
    public boolean settingsChanged;
    public View settingsView;
    public static Integer shadingMode = 0;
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
    public static Integer tintX = 0;
    public static Integer tintY = 0;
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
    public static Integer wbBlue = 0;
    public static Integer wbGamut = 0;
    public static Integer wbGreen = 0;
    public ArrayList<Integer> wbIds = new ArrayList<>();
    public ArrayList<String> wbNames = new ArrayList<>();
    public static Integer wbOffset = 0;
    public SharedPreferences wbPrefs;
    public static Integer wbPreset = 0;
    public ArrayList<String> wbPresets = new ArrayList<>();
    public static Integer wbSaturation = 0;
    public boolean wheelHighlighted;
    public View zoomBottomLimitButton;
    public ViewGroup zoomButtonBar;
    public static Float zoomFactorB = 0.0f;
    public static int zoomGamma;
    public TextView zoomGammaLabel;
    public TextView zoomGammaValue;
    public float[] zoomLevels;
    public static long zoomLong;
    public float zoomOffset;
    public static float zoomRatio;
    public static int zoomSpeed;
    public TextView zoomSpeedLabel;
    public TextView zoomSpeedValue;
    public static Long zoomStepA = 0L;
    public static Long zoomStepB = 0L;
    public float[] zoomSteps;
    public static float zoomStyle;
    public View zoomTopLimitButton;
    public float[] zoomValues;

    /** Finds and wires the views of this part of the screen. */
    void bindControls(View root) {
    }

    // ---- Camera: device, characteristics, session, requests, secondary display, remote ----

    public CameraManager cameraManager;
    public CameraDevice cameraDevice;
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
    public SharedPreferences wbPresetPrefs;
    public Integer sdkLevel = android.os.Build.VERSION.SDK_INT;
    public static Integer sdkOverride = -1;
    public static Integer legacyMode = 0;
    public boolean useAvc;
    public boolean avcSupported = true;

    // session and requests
    public CameraCaptureSession captureSession;
    public CameraConstrainedHighSpeedCaptureSession highSpeedSession;
    public CameraCaptureSession sessionRef;
    public Runnable afterEffect;
    public static boolean keepSessionOpen = true;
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
    public PreviewCallbacks presentationCallbacks;
    public DisplayManager displayManager;
    public HdmiDisplayListener displayListener;
    public boolean presentationRemoved;

    // gyro track
    public boolean sensorEnabled;
    public boolean sensorActive;
    public boolean paused;
    public long sensorTimeUs;
    public long sensorBaseUs;
    public final ByteBuffer sensorBuffer = ByteBuffer.allocate(12);
    public final MediaCodec.BufferInfo sensorBufferInfo = new MediaCodec.BufferInfo();
    public CodecSampleQueue sampleQueue;

    // thermal
    public int thermalState;

    // bluetooth remote and custom buttons
    public static final UUID genericAccessUuid = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    public static final UUID genericAttributeUuid = UUID.fromString("00001801-0000-1000-8000-00805f9b34fb");
    public static final UUID deviceInfoUuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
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
    public View resolutionPicker;
    public View modePicker;
    public View frameRatePicker;
    public ViewGroup optionGroup;
    public ViewGroup secondaryGroup;
    public PreviewSurfaceView surfaceHost;
    public GridOverlayView proportionSource;
    public OverlayView infoOverlay;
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
    public static String selectedVolumeUuid;
    public static Integer bitrate = 0;

    /** Finds and wires the views of this part of the screen. */
    void bindCamera(View root) {
    }

    /** Finds and wires the views of this part of the screen. */
    void bindRecording(View root) {
    }

    /** Finds and wires the views of this part of the screen. */
    void bindMedia(View root) {
    }

    /** The focus point guide; TouchPadListener moves its point. */
    FocusOverlayView padView;
    /** The frame outline guide. */
    RoundRectOverlay frameOutline;

    // Read by OverlayUpdateTask on each capture result.
    static String awbModeStr = "auto";
    boolean autoAdjust;
    /** System.currentTimeMillis() when the running recording started. */
    long recordStartMs;
    /** Elapsed recording time in 500 ms ticks. */
    Integer elapsedSeconds = 0;
    final SimpleDateFormat shortFormat = durationFormat("mm:ss");
    final SimpleDateFormat longFormat = durationFormat("HH:mm:ss");
    int lastFrameCounter;
    long frameTicks;
    boolean curveEnabled;
    boolean curveReady;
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
        padView = new FocusOverlayView(root.getContext());
        overlays.addView(padView);
        frameOutline = new RoundRectOverlay(root.getContext());
        overlays.addView(frameOutline);
        overlay = new OverlayView(root.getContext());
        overlays.addView(overlay);
    }

    static OverlayView getInfoOverlay(CameraController controller) {
        return controller.overlay;
    }

    /** Redraws the info overlay after a change to what it shows. */
    static void refreshInfoOverlay(CameraController controller) {
        if (controller.overlay != null) {
            controller.overlay.layoutRows();
            controller.overlay.requestRedraw();
        }
    }
}
