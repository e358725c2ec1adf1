/*
 * Holds two untyped slots, target and extra, which each group of methods casts differently; the
 * constructor that was used sets kind and fills the slots for one group. The largest group treats
 * target as SharedPreferences and saves CameraController's static camera state, mostly under keys
 * ending in the current camera id, either through the single-value save helpers or through one
 * shared editor. Other groups hold a cross-process file lock, store and read an installation
 * record as JSON, keep each size paired with its surfaces, route billing, analytics, crash-report
 * and network callbacks, and wrap an MP4 box factory. A method works only when the slots hold the
 * types it casts to, so calling it on a wrapper built for another use throws ClassCastException.
 */
package app.measurement;

import a1.CVGk.LensPresetKeyStrings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.appcompat.app.yI.CameraSizeConfigStrings;
import androidx.core.graphics.drawable.MT.CameraPipelineStrings;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.measurement.components.PresetAndTimecodeStrings;
import com.google.firebase.components.kIaW.CameraSettingsStrings;

import app.camera2.AppConstants;
import app.camera2.CameraController;
import app.camera2.IndexedStringSource;
import app.camera2.ItemList2;
import app.camera2.SurfaceWrapper;

import app.ui.dialogs.BillingHelper;


import app.trace.strings.TraceStrings;


import review.ReviewCallback;
import review.ReviewFlowTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import lv.brivirio.mcpro24fps.MainActivity;
import org.jcodec.containers.mp4.IBoxFactory;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.boxes.UdtaMetaBox;

import m.YLPs.RecordingDeviceMiscStrings;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackWrapper implements NetworkCallback, ReviewFlowTask, app.math.SuccessContinuation, app.math.Continuation, c1.m_2, IndexedStringSource, IBoxFactory {
	// Selects which of the wrapped behaviours this instance provides.
	public final int kind;
	/**
	 * First slot. Depending on the use it holds SharedPreferences, a FileChannel, a list of sizes,
	 * the installation File, a Callable, a format string, a box factory or an activity.
	 */
	public Object target;
	/**
	 * Second slot. Depending on the use it holds the FileLock, the surface lists, the app object,
	 * a component map, a helper or a controller.
	 */
	public Object extra;

	/**
	 * Kind 9 fills both slots with AtomicIntegers and kind 17 fills them with empty ArrayLists for
	 * addSurfaceForSize. Any other kind leaves both slots null.
	 */
	public CallbackWrapper(int kind) {
		this.kind = kind;
		if (kind != 9) {
			if (kind != 17) return;
			target = new ArrayList();
			extra = new ArrayList();
		} else {
			target = new AtomicInteger();
			extra = new AtomicInteger();
		}
	}

	/**
	 * extra starts null. putComponent creates its map on first use, and buildInfo treats a null
	 * map as empty.
	 */
	public CallbackWrapper(int kind, Object target) {
		this.kind = kind;
		this.target = target;
		extra = null;
	}

	/**
	 * Sets the same fields as the next constructor, with extra given first. Only the order of the
	 * arguments tells the two apart.
	 */
	public CallbackWrapper(Object extra, int kind, Object target) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	/**
	 * acquireLock uses this form with kind 12, the channel as target and the lock as extra, which
	 * is the layout releaseLock expects.
	 */
	public CallbackWrapper(Object target, Object extra, int kind) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	public CallbackWrapper(ReviewCallback callback) {
		this.kind = 1;
		// A Handler bound to the main looper, so work posted through it runs on the UI thread.
		extra = new Handler(Looper.getMainLooper());
		target = callback;
	}

	/**
	 * Kind 1, the review manager: asks the review service for the review information.
	 */
	public final app.math.ReviewTaskResult requestReviewFlow() {
		return ((ReviewCallback) target).requestReviewFlow();
	}

	/**
	 * Kind 13: the app object goes in extra, and target stays null until getInstallationFile
	 * builds the file path.
	 */
	public CallbackWrapper(r2.g_2 app) {
		this.kind = 13;
		extra = app;
	}

	/**
	 * Opens or creates generatefid.lock in the files directory and blocks until it holds an
	 * exclusive lock on the file; that lock also shuts out other processes. If opening or locking
	 * fails, or this JVM already holds an overlapping lock, it logs, frees what it got and returns
	 * null. Callers must therefore handle null, and must call releaseLock on a non-null result.
	 */
	public static CallbackWrapper acquireLock(Context context) {
		FileChannel channel = null;
		FileLock fileLock = null;
		try {
			channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
			fileLock = channel.lock();
			return new CallbackWrapper(channel, fileLock, 12);
		} catch (IOException | Error | OverlappingFileLockException e) {
			Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
			// Frees the lock and channel in reverse order of acquisition. Cleanup errors are
			// swallowed, because null is returned either way.
			if (fileLock != null) {
				try {
					fileLock.release();
				} catch (IOException ignored) {
				}
			}
			if (channel != null) {
				try {
					channel.close();
				} catch (IOException ignored) {
				}
			}
			return null;
		}
	}

	/**
	 * Removes every key and applies, then clears and commits. The final commit blocks until the
	 * emptied preferences are written.
	 */
	public static void clearPreferences(SharedPreferences sharedPreferences) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		Iterator<String> it = sharedPreferences.getAll().keySet().iterator();
		while (it.hasNext()) {
			editor.remove(it.next());
		}
		editor.apply();
		editor.clear();
		editor.commit();
	}

	/**
	 * Only for the lock wrappers that acquireLock returns. Errors are logged and not rethrown.
	 */
	public final void releaseLock() {
		try {
			((FileLock) this.extra).release();
			((FileChannel) this.target).close();
		} catch (IOException e) {
			Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
		}
	}

	public final void saveExposureCompensation() {
		// The key is per camera, so camera id 0 gives exposure_compensation_0.
		saveInt("exposure_compensation_" + CameraController.cameraId, CameraController.savedTapValue);
	}

	public final void saveCameras(String str) {
		saveString("cameras", str);
	}

	public final void saveCamerasLastUpdate() {
		saveString("cameras_last_update", CameraController.camerasLastUpdate);
	}

	public final void saveColorTab() {
		saveInt("color_tab_" + CameraController.cameraId, CameraController.colorTab);
	}

	/**
	 * Both layer values go in one write. These keys are global, not per camera.
	 */
	public final void saveControlLayer() {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		editor.putInt("control_layer_left", CameraController.controlLayerLeft);
		editor.putInt("control_layer_right", CameraController.controlLayerRight);
		editor.apply();
	}

	public final void saveDotDensity() {
		// Keyed by preset, then camera: preset 2 on camera 1 gives new_dot_density_2_1.
		saveInt("new_dot_density_" + CameraController.presetIndex + "_" + CameraController.cameraId, CameraController.dotDensity);
	}

	public final void saveNiExposure() {
		saveInt("niexpo_" + CameraController.cameraId, CameraController.niExpo);
	}

	public final void saveExposureType() {
		saveInt("exposure_type_" + CameraController.cameraId, CameraController.exposureType);
	}

	public final void saveFocalLength() {
		saveFloat("focal_length_" + CameraController.cameraId, CameraController.focalLength);
	}

	public final void saveTouchPosition() {
		// Stores nothing unless both tap coordinates are known, so a half-known position is never
		// written.
		if (CameraController.lastTapX == null || CameraController.lastTapY == null) {
			return;
		}
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		editor.putInt("touchX", CameraController.lastTapX.intValue());
		editor.putInt("touchY", CameraController.lastTapY.intValue());
		editor.apply();
	}

	public final void saveFocusLimits() {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		// The focus counter limits are stored as longs, and max and min are written together.
		editor.putLong("max_focus_limit_long_" + CameraController.cameraId, CameraController.firstCounterMax);
		editor.putLong("min_focus_limit_long_" + CameraController.cameraId, CameraController.firstCounterMin);
		editor.apply();
	}

	public final void saveLensProLong() {
		saveLong("lenspro_long_" + CameraController.cameraId, CameraController.firstCounter);
	}

	public final void saveFocusType() {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		// Also writes the zoomType key, which saveZoomType writes as well, so whichever runs last
		// wins.
		editor.putString("focusType_" + CameraController.cameraId, CameraController.focusMode);
		editor.putInt("zoomType_" + CameraController.cameraId, CameraController.zoomMode);
		editor.apply();
	}

	public final void saveWhiteBalance() {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		// Saturation and offset for white balance share one write per camera.
		editor.putInt(PresetAndTimecodeStrings.wbSaturationKeyPrefix + CameraController.cameraId, CameraController.wbSaturation);
		editor.putInt("wb_offset_" + CameraController.cameraId, CameraController.wbOffset);
		editor.apply();
	}

	public final void saveHdmi() {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		// The HDMI values are global, not per camera.
		editor.putInt("hdmi_value", CameraController.hdmiValue);
		editor.putInt("video_hdmi", CameraController.videoHdmi);
		editor.putInt(CameraPipelineStrings.PREVIEW_HDMI_KEY, CameraController.previewHdmi);
		editor.apply();
	}

	public final void saveHdr() {
		// Saves only on devices that match one of these flags or model names, and then only if the
		// controller in extra reports HDR capability; everywhere else the call does nothing. The
		// xiaomi branch also needs AppConstants.FALSE_FLAG to be true.
		if (CameraController.hdrDeviceFlag || CameraController.deviceModel.equalsIgnoreCase("sonyfromxz2") || CameraController.deviceModel.equalsIgnoreCase("sonyfromxzp") || CameraController.hdrVendorFlag || CameraController.hdrModelFlag || CameraController.hdrSeriesFlag || (CameraController.manufacturer.equalsIgnoreCase("xiaomi") && AppConstants.FALSE_FLAG) || CameraController.deviceModel.equalsIgnoreCase("oneplus8")) {
			if (((CameraController) this.extra).isHdrCapable()) {
				saveInt("hdr_" + CameraController.cameraId, CameraController.hdr);
			}
		}
	}

	public final void saveIso() {
		saveInt("iso_" + CameraController.cameraId, CameraController.iso);
	}

	public final void saveSelectedKelvins() {
		saveInt("selected_kelvins_" + CameraController.cameraId, CameraController.selectedKelvins);
	}

	public final void savePresetLevel() {
		saveInt("preset_level_" + CameraController.presetIndex + "_" + CameraController.cameraId, CameraController.presetLevel);
	}

	public final void savePresetValue() {
		// The preset methods use the same preset-then-camera key order as saveDotDensity.
		saveInt(LensPresetKeyStrings.PRESET_STOPS_KEY_PREFIX + CameraController.presetIndex + "_" + CameraController.cameraId, CameraController.presetStops);
	}

	public final void savePresetWidth() {
		saveInt("preset_width_" + CameraController.presetIndex + "_" + CameraController.cameraId, CameraController.presetWidth);
	}

	/**
	 * true selects the preview key and value, false the recording ones, and both keys are global.
	 * If the chosen Integer is null, saveInt throws when it unboxes it.
	 */
	public final void saveSizeOption(boolean onPreview) {
		String str;
		Integer value;
		if (onPreview) {
			str = "size_on_preview";
			value = CameraController.sizeOnPreview;
		} else {
			str = "size_on_recording";
			value = CameraController.sizeOnRecording;
		}
		saveInt(str, value);
	}

	/**
	 * selectedSize must be non-null. Width, height and frame rate are stored per camera in one
	 * write.
	 */
	public final void saveSize() {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		editor.putInt("width_" + CameraController.cameraId, CameraController.selectedSize.getWidth());
		editor.putInt(app.constants2.StringConstants.heightPrefix + CameraController.cameraId, CameraController.selectedSize.getHeight());
		editor.putInt("nifps_" + CameraController.cameraId, CameraController.niFps);
		editor.apply();
	}

	public final void saveSaturation() {
		saveInt("saturation_control_" + CameraController.cameraId, CameraController.saturationControl);
	}

	public final void saveStorage() {
		// Saves the last selected storage tag under one global key.
		saveString("storage", CameraController.lastSelectedTag);
	}

	@Override // c1.m_2
	public final void a(app.billing.BillingResult result, List list) {
		// On response code 0 with at least one purchase, only the first purchase is used. A new
		// billing client is built for the activity in target with pending purchases enabled, and
		// it runs a kind-28 BillingHelper once connected.
		if (result.responseCode == 0 && list != null && !list.isEmpty()) {
			BillingHelper helper = (BillingHelper) this.extra;
			Purchase purchase = (Purchase) list.get(0);
			MainActivity mainActivity = (MainActivity) this.target;
			androidx.fragment.app.k_2 listener = new androidx.fragment.app.k_2(helper);
			c1.j_2 pendingParams = new c1.j_2();
			pendingParams.a = true;
			pendingParams.b = false;
			// pendingParams.a was just set to true, so in practice only a null activity throws
			// here.
			if (mainActivity == null) {
				throw new IllegalArgumentException("Please provide a valid Context.");
			}
			if (!pendingParams.a) {
				throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
			}
			app.billing.BillingClient client = new app.billing.BillingClient(pendingParams, mainActivity, listener);
			client.startConnection(new BillingHelper(helper, client, purchase, 28));
			return;
		}
		// Every other outcome calls handlePurchaseFailure with its exceptions printed and
		// swallowed, then always calls finishPurchaseCheck.
		int responseCode = result.responseCode;
		if (responseCode == 1) {
			try {
				BillingHelper.handlePurchaseFailure((BillingHelper) this.extra);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				BillingHelper.handlePurchaseFailure((BillingHelper) this.extra);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		BillingHelper.finishPurchaseCheck((BillingHelper) this.extra);
	}

	public final void saveVideoGpu() {
		saveInt("video_gpu_" + CameraController.cameraId, CameraController.videoGpu);
	}

	@Override // IBoxFactory
	public final Box newBox(Header header) {
		// Only meta boxes are special-cased: they become UdtaMetaBox nodes whose children come
		// from the factory in target. Every other fourcc goes straight to that factory.
		if (!header.getFourcc().equals("meta")) return ((IBoxFactory) this.target).newBox(header);
		NodeBox box = new UdtaMetaBox(header);
		box.setFactory((IBoxFactory) this.target);
		return box;
	}

	public final void saveWbPreset() {
		saveInt("wb_preset_" + CameraController.cameraId, CameraController.wbPreset);
	}

	@Override // app.camera2.IndexedStringSource
	public final String getString2(int index) {
		// target is a format string with one integer placeholder, filled in using the default
		// locale; for example "Item %d" with 3 gives "Item 3".
		return String.format(Locale.getDefault(), (String) this.target, Integer.valueOf(index));
	}

	/**
	 * Blue and green white-balance values are written per camera in one write.
	 */
	public final void saveWbBlueGreen() {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		editor.putInt("wb_blue_" + CameraController.cameraId, CameraController.wbBlue);
		editor.putInt("wb_green_" + CameraController.cameraId, CameraController.wbGreen);
		editor.apply();
	}

	@Override
	public final app.math.ReviewTaskResult thenSuccess(Object result) {
		// Kind 6 runs once app settings arrive. The controller is reached through the owner
		// wrapper of the RunTask in extra.
		switch (this.kind) {
			case 6:
				i3.b_2 settings = (i3.b_2) result;
				if (settings == null) {
					// With null settings, returns a completed task and sends no cached reports.
					Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
					return app.tasks.CompletedTasks.completed(null);
				}
				// Logs app exception events, sends reports on the executor in target, then
				// completes unsentReportsHandled, in that order.
				app.crashlytics.CrashlyticsController.logAppExceptionEvents((app.crashlytics.CrashlyticsController) ((CallbackWrapper) ((RunTask) this.extra).owner).extra);
				((app.crashlytics.CrashlyticsController) ((CallbackWrapper) ((RunTask) this.extra).owner).extra).reportingCoordinator.sendReports(null, (Executor) this.target);
				((app.crashlytics.CrashlyticsController) ((CallbackWrapper) ((RunTask) this.extra).owner).extra).unsentReportsHandled.setResult(null);
				return app.tasks.CompletedTasks.completed(null);
			default:
				// Any other kind submits a kind-3 RunTask carrying the Boolean result to the
				// worker of the controller in extra.
				return ((app.crashlytics.CrashlyticsController) this.extra).worker.submitTask(new RunTask(this, 3, (Boolean) result));
		}
	}

	public final void saveMaxZoomLimits() {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		// The zoom counter limits are stored as longs per camera, the same way as the focus
		// limits.
		editor.putLong("max_zoom_limit_long_" + CameraController.cameraId, CameraController.secondCounterMax);
		editor.putLong(CameraSizeConfigStrings.MIN_ZOOM_LIMIT_LONG_KEY_PREFIX + CameraController.cameraId, CameraController.secondCounterMin);
		editor.apply();
	}

	public final void saveZoomLong() {
		saveLong("zoom_long_" + CameraController.cameraId, CameraController.secondCounter);
	}

	@Override
	public final Object then(app.math.Task task) {
		// Runs the Callable in target and ignores the task. Anything it throws, checked exceptions
		// included, passes through unwrapped.
		try {
			return ((Callable) this.target).call();
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	public final void saveZoomType() {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		editor.putInt("zoomType_" + CameraController.cameraId, CameraController.zoomMode);
		// Also writes the zoom factor as a float under its own per-camera key.
		editor.putFloat(app.settings.StringConstants.zoomStylePrefix + CameraController.cameraId, CameraController.zoomFactor);
		editor.apply();
	}

	/**
	 * Kind 17: target lists distinct sizes, and extra holds, at the same index, the list of
	 * surfaces for each size, so both lists must stay the same length. A known size gets the
	 * surface appended to its list; a new size is appended at the end of both lists. Adding a
	 * surface for 1920x1080 twice leaves one size with two surfaces.
	 */
	public final void addSurfaceForSize(Size size, Surface surface) {
		int index = ((ArrayList) this.target).indexOf(size);
		if (index > -1) {
			((ItemList2) ((ArrayList) this.extra).get(index)).items.add(new SurfaceWrapper(surface));
			return;
		}
		int insertAt = ((ArrayList) this.target).size();
		((ArrayList) this.target).add(insertAt, size);
		ItemList2 itemList2 = new ItemList2(this);
		itemList2.items.add(new SurfaceWrapper(surface));
		((ArrayList) this.extra).add(insertAt, itemList2);
	}

	/**
	 * Creates the map on first use. The key is always the p3.e_2 class, so a second call replaces
	 * the first component.
	 */
	public final void putComponent(p3.a_2 component) {
		if (((Map) this.extra) == null) {
			this.extra = new HashMap();
		}
		((Map) this.extra).put(p3.e_2.class, component);
	}

	public final m3.c_2 buildInfo() {
		// Copies the map into an unmodifiable snapshot, so later putComponent calls do not change
		// the built result. A null map becomes an empty one.
		return new m3.c_2((String) this.target, (Map) this.extra == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap((Map) this.extra)));
	}

	@Override
	public final void onResponse(String source, int status, Throwable error, byte[] body, Map headers) {
		((MeasurementManager2) this.extra).handleResponse(true, status, error, body);
	}

	/**
	 * Writes exposure, lens, focus and zoom values in one write, using the same keys as the
	 * single-value savers. The tap position is added only when both coordinates are known.
	 */
	public final void saveExposureSettings() {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		editor.putInt("exposure_type_" + CameraController.cameraId, CameraController.exposureType);
		editor.putInt("niexpo_" + CameraController.cameraId, CameraController.niExpo);
		editor.putInt("switch_exposure_" + CameraController.cameraId, CameraController.switchExposure);
		editor.putInt("show_iso", CameraController.showIso);
		editor.putFloat("aperture_" + CameraController.cameraId, CameraController.aperture);
		editor.putFloat("focal_length_" + CameraController.cameraId, CameraController.focalLength);
		editor.putInt("iso_" + CameraController.cameraId, CameraController.iso);
		if (CameraController.lastTapX != null && CameraController.lastTapY != null) {
			editor.putInt("touchX", CameraController.lastTapX.intValue());
			editor.putInt("touchY", CameraController.lastTapY.intValue());
		}
		editor.putString("focusType_" + CameraController.cameraId, CameraController.focusMode);
		editor.putLong(CameraSettingsStrings.LENSPRO_LONG_PREF_PREFIX + CameraController.cameraId, CameraController.firstCounter);
		editor.putLong("zoom_long_" + CameraController.cameraId, CameraController.secondCounter);
		editor.apply();
	}

	/**
	 * Creates an empty file named by target in the directory held by the store in extra.
	 * createNewFile returns false, without an error, when the file exists; IO failures are only
	 * logged.
	 */
	public final void createMarkerFile() {
		try {
			g3.b_2 fileStore = (g3.b_2) this.extra;
			String str = (String) this.target;
			new File((File) fileStore.b, str).createNewFile();
		} catch (IOException e) {
			Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) this.target), e);
		}
	}

	/**
	 * Each reader unboxes its default, so a null default throws. SharedPreferences throws
	 * ClassCastException if the key holds a value of another type.
	 */
	public final Boolean getBooleanPref(String str, Boolean bool) {
		return Boolean.valueOf(((SharedPreferences) this.target).getBoolean(str, bool.booleanValue()));
	}

	/**
	 * Double-checked lazy setup under this object's lock. The path is built once as
	 * PersistedInstallation.<name>.json in the app's files directory, and later calls return the
	 * cached File without locking.
	 */
	public final File getInstallationFile() {
		if (((File) this.target) == null) {
			synchronized (this) {
				if (((File) this.target) == null) {
					r2.g_2 app = (r2.g_2) this.extra;
					app.a();
					File filesDir = app.a.getFilesDir();
					StringBuilder name = new StringBuilder("PersistedInstallation.");
					name.append(((r2.g_2) this.extra).d());
					name.append(".json");
					this.target = new File(filesDir, name.toString());
				}
			}
		}
		return (File) this.target;
	}

	public final Float getFloatPref(String str, Float value) {
		return Float.valueOf(((SharedPreferences) this.target).getFloat(str, value.floatValue()));
	}

	public final Integer getIntPref(String str, Integer num) {
		return Integer.valueOf(((SharedPreferences) this.target).getInt(str, num.intValue()));
	}

	public final Long getLongPref(String str, Long value) {
		return Long.valueOf(((SharedPreferences) this.target).getLong(str, value.longValue()));
	}

	public final String getStringPref(String str, String defaultValue) {
		return ((SharedPreferences) this.target).getString(str, defaultValue);
	}

	/**
	 * Serializes the entry to JSON, leaving out null strings. The JSON is written to a temp file
	 * in the files directory, which is then renamed over the installation file, so a half-written
	 * file never takes that name.
	 */
	public final void persistInstallation(u3.a_2 entry) {
		try {
			JSONObject json = new JSONObject();
			String fid = entry.a;
			if (fid != null) {
				json.put("Fid", fid);
			}
			u3.c_2 status = entry.b;
			// Status is stored by ordinal and mapped back through values() in readInstallation, so
			// reordering that enum changes what stored records mean.
			json.put("Status", status.ordinal());
			String authToken = entry.c;
			if (authToken != null) {
				json.put("AuthToken", authToken);
			}
			String refreshToken = entry.d;
			if (refreshToken != null) {
				json.put("RefreshToken", refreshToken);
			}
			json.put("TokenCreationEpochInSecs", entry.f);
			json.put("ExpiresInSecs", entry.e);
			String fisError = entry.g;
			if (fisError != null) {
				json.put("FisError", fisError);
			}
			r2.g_2 app = (r2.g_2) this.extra;
			app.a();
			File tempFile = File.createTempFile("PersistedInstallation", "tmp", app.a.getFilesDir());
			try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
				fileOutputStream.write(json.toString().getBytes("UTF-8"));
			} catch (IOException e) {
				// If the write fails, the temp file is deleted before the error is rethrown and
				// then swallowed by the outer catch.
				tempFile.delete();
				throw e;
			}
			if (!tempFile.renameTo(getInstallationFile())) {
				tempFile.delete();
				throw new IOException("unable to rename the tmpfile to PersistedInstallation");
			}
		} catch (JSONException | IOException ignored) {
		}
	}

	/**
	 * Messages without "name" are ignored, and a missing params bundle becomes empty. If "_o"
	 * equals PresetAndTimecodeStrings.crashlyticsOrigin the event goes to target, otherwise to extra. A null receiver drops the
	 * event.
	 */
	public final void dispatchAnalyticsEvent(int id, Bundle bundle) {
		a3.b_2 receiver;
		String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(id), bundle);
		Log.isLoggable("FirebaseCrashlytics", 2);
		String string = bundle.getString("name");
		if (string != null) {
			Bundle params = bundle.getBundle(TraceStrings.PARAMS);
			if (params == null) {
				params = new Bundle();
			}
			if (PresetAndTimecodeStrings.crashlyticsOrigin.equals(params.getString("_o"))) {
				receiver = (a3.b_2) this.target;
			} else {
				receiver = (a3.b_2) this.extra;
			}
			if (receiver != null) {
				receiver.a(params, string);
			}
		}
	}

	/**
	 * Each save only queues its write; this waits until the settings saved so far are on storage.
	 */
	public final void apply() {
		((SharedPreferences) this.target).edit().commit();
	}

	/**
	 * Each saver writes one key with apply, which updates memory at once and writes to disk in the
	 * background. The numeric and boolean savers unbox, so a null value throws.
	 */
	public final void saveBoolean(String str, Boolean bool) {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		editor.putBoolean(str, bool.booleanValue());
		editor.apply();
	}

	public final void saveFloat(String str, Float value) {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		editor.putFloat(str, value.floatValue());
		editor.apply();
	}

	public final void saveInt(String str, Integer num) {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		editor.putInt(str, num.intValue());
		editor.apply();
	}

	public final void saveLong(String str, Long value) {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		editor.putLong(str, value.longValue());
		editor.apply();
	}

	public final void saveString(String str, String value) {
		SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
		editor.putString(str, value);
		editor.apply();
	}

	/**
	 * Reads the whole file in 16 KB chunks. A missing, unreadable or malformed file becomes an
	 * empty JSON object, which gives null strings, status ordinal 0 and zero times.
	 */
	public final u3.a_2 readInstallation() {
		JSONObject json;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[16384];
		try (FileInputStream fileInputStream = new FileInputStream(getInstallationFile())) {
			while (true) {
				int read = fileInputStream.read(buffer, 0, 16384);
				if (read < 0) {
					break;
				}
				byteArrayOutputStream.write(buffer, 0, read);
			}
			json = new JSONObject(byteArrayOutputStream.toString());
		} catch (IOException | JSONException ignored) {
			json = new JSONObject();
		}
		String fid = json.optString("Fid", null);
		int status = json.optInt("Status", 0);
		String authToken = json.optString("AuthToken", null);
		String refreshToken = json.optString(RecordingDeviceMiscStrings.REFRESH_TOKEN_KEY, null);
		long tokenCreationEpoch = json.optLong("TokenCreationEpochInSecs", 0L);
		long expiresIn = json.optLong("ExpiresInSecs", 0L);
		String fisError = json.optString("FisError", null);
		int ignored = u3.a_2.h;
		j.c4_2 builder = new j.c4_2();
		// The builder's defaults are set first and then overwritten by the stored fields.
		builder.f = 0L;
		builder.k(u3.c_2.ATTEMPT_MIGRATION);
		builder.e = 0L;
		builder.a = fid;
		// A stored ordinal outside the enum's range throws ArrayIndexOutOfBoundsException here,
		// and this method does not catch it.
		builder.k(u3.c_2.values()[status]);
		builder.c = authToken;
		builder.d = refreshToken;
		builder.f = tokenCreationEpoch;
		builder.e = expiresIn;
		builder.g = fisError;
		return builder.h();
	}

	// Rethrows checked exceptions from the callable without wrapping them.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
		// The RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
