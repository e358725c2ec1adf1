/*
 * Hosts the full-screen camera screen, a CameraController fragment in the container view, and
 * applies a fixed font scale and the chosen language before the fragment is added. onCreate tags
 * the launch intent with a marker action, and onResume clears it. A later resume that finds no
 * marker relaunches the activity in place, so every visible session starts from a fresh create.
 * Hardware keys are turned into fragment actions chosen by preferences, and each touch timestamps
 * the fragment.
 */
package lv.brivirio.mcpro24fps;

import display.WindowFlags;

import prefs.PreferenceUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.installations.ktx.firebase.CaptureVendorStrings;

import d2.ZCwG.ModelAndRecordSourceStrings;

import app.camera2.AppConstants;
import app.camera2.CameraController;
import app.camera2.CameraHelpers;
import app.camera2.ReviewFlowListener;
import app.measurement.CallbackWrapper;

import java.util.Locale;

import lw.brivirio.mcpro24fps.R;

import review.ReviewCallback;

import androidx.core.view.WindowCompat;

public class MainActivity extends FragmentActivity {
    /**
     * Looked up again from the container on each resume, so it refers to the live fragment after
     * recreation; the key and touch handlers read it.
     */
    public CameraController cameraFragment;

    /**
     * On API 30 and up the bars are hidden through the window's insets controller; older releases
     * use system UI visibility flags. The hide_navigation_bar preference defaults to true.
     */
    public final void hideSystemBars(){
        final SharedPreferences preferences = PreferenceUtils.getDefaultPreferences(getBaseContext());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            WindowFlags.configureWindow(getWindow());

            if (preferences.getBoolean("hide_navigation_bar", true)) {// Hide both the navigation bar and the status bar.
                if (getWindow().getInsetsController() != null) {
                    getWindow().getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()| WindowInsets.Type.displayCutout());
                }
            } else {// Hide the status bar.
                if (getWindow().getInsetsController() != null) {
                    getWindow().getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.displayCutout());
                    // Shown explicitly so that turning the preference off brings back a navigation
                    // bar hidden earlier.
                    getWindow().getInsetsController().show(WindowInsets.Type.navigationBars());
                }
            }
            WindowFlags.configureInsetsController(getWindow().getInsetsController());
        } else {
            if (preferences.getBoolean("hide_navigation_bar", true)) {// Hide both the navigation bar and the status bar.
                // Immersive sticky lets a swipe reveal the bars briefly before they hide again.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {// Hide the status bar.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);

        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Content is laid out edge to edge, under the system bars.
            WindowCompat.setDecorFitsSystemWindows(window, false);
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }

        /* Use the default font scale regardless of the system settings. */
        Configuration configuration = this.getResources().getConfiguration();
        configuration.fontScale = (float)1;

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager)getSystemService(CaptureVendorStrings.windowServiceName);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Recomputing scaledDensity makes sp units match dp; for example, a density of 2.75 gives
        // a scaledDensity of 2.75.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        Locale newLocale;

        /* Apply the chosen application language, or the system locale if none is set. */
        final SharedPreferences preferences = PreferenceUtils.getDefaultPreferences(getBaseContext());
        final String locale = preferences.getString("application_language", "");
        // The empty default means no language was chosen, so the first system locale is used.
        if(locale.equalsIgnoreCase("")) {
            newLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
            Locale.setDefault(newLocale);
            configuration.setLocale(newLocale);
            configuration.setLayoutDirection(newLocale);
        } else {
            // The stored value is used as the language code of the new locale.
            newLocale = new Locale(locale);
            Locale.setDefault(newLocale);
            configuration.setLocale(newLocale);
            configuration.setLayoutDirection(newLocale);
        }

        // Pushes the locale, font scale and metrics into the base context's resources for later
        // lookups.
        this.getBaseContext().getResources().updateConfiguration(configuration, metrics);
        // This marker tells onResume that the activity was just created.
        getIntent().setAction("mcpro24fpsIsCreated");
        hideSystemBars();
        // After recreation the fragment manager restores the existing fragment, so it is added
        // only on a first create.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, new CameraController(), null)
                    .commit();
        }
        // While this activity is in front, the volume keys adjust this audio stream.
        this.setVolumeControlStream(AppConstants.VOLUME_STREAM);
        // The review is asked for at start until a review flow has ended ("reviewrequested").
        if (!preferences.getBoolean("reviewrequested", false)) {
            // The listener gets a preferences editor, so it can record that the flow has run.
            CallbackWrapper reviewManager = new CallbackWrapper(new ReviewCallback(this));
            reviewManager.requestReviewFlow().then(new ReviewFlowListener(reviewManager, this, preferences.edit()));
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        /* Restart the activity unless it has just been created. */
        super.onResume();
        String action = getIntent().getAction();
        // A null or different action means this resume did not follow a create, so the same class
        // is relaunched with the current extras plus hidelogo, with no transition animation, and
        // this instance finishes. The new instance sets the marker in onCreate, so its own resume
        // does not relaunch again.
        if (action == null || !action.equals("mcpro24fpsIsCreated")) {
            Bundle bundle = getIntent().getExtras();
            Intent intent = new Intent(MainActivity.this, MainActivity.this.getClass());
            if(bundle != null)
                intent.putExtras(bundle);
            intent.putExtra("hidelogo", true);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else {
            // Clearing the marker means the next resume, after returning from the background,
            // triggers a relaunch.
            getIntent().setAction(null);
        }

        /* Keep screen on. */
        final Window window = this.getWindow();
        // Keeps the screen awake while the activity is resumed.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FragmentManager fragmentManager = getSupportFragmentManager();
        cameraFragment = (CameraController) fragmentManager.findFragmentById(R.id.container);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // A back press is handled on release, volume and zoom keys go to handleStepKey, and the
        // camera and media keys run the action set in use_camera_keys_action. Anything not
        // consumed goes to the default dispatch.
        CameraController fragment = cameraFragment;
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        event.getKeyCharacterMap();

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                /* Close open views first, then ask for a second press before exiting. */
                if (action == KeyEvent.ACTION_UP) {
                    // While recording, back is swallowed so the screen cannot be left.
                    if (fragment.isRecording) {
                        return true;
                    }
                    // Each release closes only one layer, in this order: a non-main view, a panel,
                    // a dialog, then an overlay.
                    if (!fragment.isMainViewShown() || fragment.isPanelOpen || fragment.isDialogOpen || fragment.isOverlayOpen) {
                        if (!fragment.isMainViewShown()) {
                            fragment.resetPanels(false, false, false, false);
                        } else if (fragment.isPanelOpen) {
                            fragment.closePanel();
                        } else if (fragment.isDialogOpen) {
                            fragment.closeDialog();
                        } else if (fragment.isOverlayOpen) {
                            fragment.closeOverlay();
                        }
                        return true;
                    }
                    if (!fragment.skipExitConfirmation) {
                        // A first press starts a 2000 ms window and shows a hint. For example, a
                        // press at 10000 ms followed by one at 11500 ms is 1500 ms apart, so the
                        // time is reset and the event falls through to the default back handling;
                        // a second press at 12500 ms would just restart the window.
                        if (System.currentTimeMillis() - fragment.lastBackPressTime >= 2000L) {
                            fragment.lastBackPressTime = System.currentTimeMillis();
                            fragment.showMessage(0, "Press back button again to exit");
                            return true;
                        }
                        fragment.lastBackPressTime = 0L;
                    }
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // The volume keys default to key action 1 and the zoom keys to action 4.
                return handleStepKey(event, fragment, keyCode, action, "use_volume_keys_action", 1, true, "onVolumeKeyUp");
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return handleStepKey(event, fragment, keyCode, action, "use_volume_keys_action", 1, false, "onVolumeKeyDown");
            case KeyEvent.KEYCODE_ZOOM_IN:
                return handleStepKey(event, fragment, keyCode, action, "use_zoom_keys_action", 4, true, "onZoomKeyIn");
            case KeyEvent.KEYCODE_ZOOM_OUT:
                return handleStepKey(event, fragment, keyCode, action, "use_zoom_keys_action", 4, false, "onZoomKeyOut");
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_RECORD:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
                // With key input disabled, these keys fall through to the default dispatch.
                if (!fragment.isKeyInputDisabled()) {
                    // Only releases act, and only when the setting is positive; the value is then
                    // read again to choose the action.
                    if (action == KeyEvent.ACTION_UP && CameraHelpers.getPreferenceInt(0, fragment.appStateHelper, "use_camera_keys_action") > 0) {
                        int keyAction = CameraHelpers.getPreferenceInt(1, fragment.appStateHelper, "use_camera_keys_action");
                        if (keyAction == 1) {
                            if (fragment.isRecording) {
                                fragment.stopRecording();
                            } else {
                                fragment.startRecording(ModelAndRecordSourceStrings.CAMERA_KEY_RECORDING_SOURCE);
                            }
                        } else if (keyAction == 2) {
                            fragment.runAlternateKeyAction();
                        } else if (keyAction == 3) {
                            // Toggle behaviour: the first press starts focus movement and the next
                            // press stops it. It works only in manual focus.
                            if (CameraController.focusMode.equalsIgnoreCase("manual")) {
                                if (fragment.firstCounterTask == null) {
                                    long defaultUpper = CameraController.counterLimit;
                                    // A bound of -1 means unset, so the limits fall back to
                                    // counterLimit and 0.
                                    long upper = CameraController.firstCounterMax > -1L ? CameraController.firstCounterMax : defaultUpper;
                                    long lower = CameraController.firstCounterMin > -1L ? CameraController.firstCounterMin : 0L;
                                    // Heads toward the farther limit. For example, with the
                                    // counter at 30, min unset and max 100, 70 > 30 picks the top
                                    // limit.
                                    fragment.startFocusTowards(upper - CameraController.firstCounter > CameraController.firstCounter - lower
                                            ? R.id.focus_top_limit : R.id.focus_bottom_limit);
                                } else {
                                    fragment.stopFirstCounter();
                                    fragment.firstCounterTask = null;
                                }
                            }
                        } else if (keyAction == 4) {
                            // Same toggle for zoom, using the second counter and its bounds, with
                            // no focus-mode check.
                            if (fragment.secondCounterTask == null) {
                                long defaultUpper = CameraController.counterLimit;
                                long upper = CameraController.secondCounterMax > -1L ? CameraController.secondCounterMax : defaultUpper;
                                long lower = CameraController.secondCounterMin > -1L ? CameraController.secondCounterMin : 0L;
                                fragment.startZoomTowards(upper - CameraController.secondCounter > CameraController.secondCounter - lower
                                        ? R.id.zoom_top_limit : R.id.zoom_bottom_limit);
                            } else {
                                fragment.stopSecondCounter();
                                fragment.secondCounterTask = null;
                            }
                        }
                    }
                    // Stored as "keyCode:action" so that handleStepKey can spot repeated presses.
                    fragment.lastKeyState = keyCode + ":" + action;
                    // Once key input is enabled, these keys are always consumed, even when no
                    // action is configured.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /* Handles the volume and zoom keys according to the key action chosen in the settings. */
    private boolean handleStepKey(KeyEvent event, CameraController fragment, int keyCode, int action, String preferenceKey, int defaultKeyAction, boolean up, String source) {
        // With key input disabled, the default handling applies, such as changing the volume.
        if (fragment.isKeyInputDisabled()) {
            return super.dispatchKeyEvent(event);
        }
        int keyAction = CameraHelpers.getPreferenceInt(defaultKeyAction, fragment.appStateHelper, preferenceKey);
        // ACTION_DOWN is 0, so this matches the state left by an earlier press of the same key. A
        // held key sends repeated down events, and this check stops focus or zoom from being
        // restarted on each repeat.
        String pressedState = keyCode + ":0";
        // Recording toggles and the alternate action fire once, on release.
        if (keyAction == 1) {
            if (action == KeyEvent.ACTION_UP) {
                if (fragment.isRecording) {
                    fragment.stopRecording();
                } else {
                    fragment.startRecording(source);
                }
            }
        } else if (keyAction == 2) {
            if (action == KeyEvent.ACTION_UP) {
                fragment.runAlternateKeyAction();
            }
        } else if (keyAction == 3) {
            // Press and hold: focus moves toward the limit for this direction while the key is
            // down, and stops on release. Gesture start and end bracket the movement. It works
            // only in manual focus.
            if (CameraController.focusMode.equalsIgnoreCase("manual")) {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (!fragment.lastKeyState.equals(pressedState)) {
                        fragment.startFocusTowards(up ? R.id.focus_top_limit : R.id.focus_bottom_limit);
                        fragment.onGestureStart();
                    }
                } else if (action == KeyEvent.ACTION_UP) {
                    fragment.stopFirstCounter();
                    fragment.firstCounterTask = null;
                    fragment.onGestureEnd();
                }
            }
        } else if (keyAction == 4) {
            // Zoom follows the same press-and-hold pattern, without gesture calls or a focus-mode
            // check.
            if (action == KeyEvent.ACTION_DOWN) {
                if (!fragment.lastKeyState.equals(pressedState)) {
                    fragment.startZoomTowards(up ? R.id.zoom_top_limit : R.id.zoom_bottom_limit);
                }
            } else if (action == KeyEvent.ACTION_UP) {
                fragment.stopSecondCounter();
                fragment.secondCounterTask = null;
            }
        } else if (keyAction == 5) {
            if (action == KeyEvent.ACTION_UP) {
                // One step per release, in the direction of the key, using the routine for the
                // current adjust mode.
                if (CameraController.keyAdjustMode.equals(1)) {
                    fragment.adjustInFirstMode(up);
                } else {
                    fragment.adjustInOtherMode(up);
                }
            }
        }
        // The event is consumed for every key action value, including unknown ones, so the system
        // never handles these keys while input is enabled.
        fragment.lastKeyState = keyCode + ":" + action;
        return true;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is timestamped before the normal dispatch.
        cameraFragment.lastTouchTime = System.currentTimeMillis();
        return super.dispatchTouchEvent(event);
    }
}
