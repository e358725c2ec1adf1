/*
 * Runs one of many small, unrelated tasks chosen by an integer type code, casting the stored
 * payload to the class that case expects. The cases cover UI steps such as showing a toolbar
 * overflow menu and a self-reposting auto-scroll step, lifecycle pause/stop dispatch, a billing
 * timeout, guarded background execution, measurement backgrounding, camera control updates, and
 * export of a 3D LUT file. Some cases chain: type 16 writes the LUT and then posts a type-15
 * instance wrapping itself to the UI thread, and type 24 posts a type-23 instance the same way.
 * Each instance is immutable, so it can be posted or rerun any number of times.
 */
package androidx.activity;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.a0_2;

import c1.t_2;
import app.billing.BillingEvents;
import app.billing.BillingResult;
import app.billing.BillingResults;

import app.camera2.AddButtonTask;
import app.camera2.CameraActionTask;
import app.camera2.CameraController;
import app.camera2.CameraOpenCallback;
import app.camera2.CameraUiRunnable;
import app.camera2.Matrix3Inverter;
import app.camera2.OptionClickListener;
import app.camera2.OverlayView;
import app.camera2.ScreenOffTimerTask;
import app.camera2.SettingsClickListener;
import app.camera2.UiUpdateTask;
import app.camera2.ViewUtils;
import app.camera2.ZoomClickListener;

import codec.NalParser;

import app.camera.sizes.ConfigStore;

import app.measurement.a4_2;
import app.measurement.b2_2;
import app.measurement.g3_2;
import app.measurement.j3_2;
import app.measurement.k1_2;
import app.measurement.l1_2;

import j.y1_2;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.WeakHashMap;

import lw.brivirio.mcpro24fps.R;

import app.math.TaskAdapter;
import app.math.CanceledListener;
import app.math.TaskCallbackRunner;
import app.math.TaskRunnable;

import measurement.SessionStateCallback;

import z.q0_2;
import z.z_2;

/**
 * Each instance pairs a case number with the object that case reads; a type whose payload is not
 * the class its case casts to fails with ClassCastException when run.
 */
public final class f_2 implements Runnable {
    /**
     * Selects the branch in run(); 5, 7 and any other value without its own case fall to the
     * default branch, which expects a TaskRunnable payload.
     */
    public final int type;
    /**
     * Interpreted only inside run() and exportLutFile(), by a cast that depends on type; for types
     * 15 and 23 it is itself an f_2 whose own payload is unwrapped.
     */
    public final Object payload;

    /**
     * Stores both values unchecked; a mismatch between them shows up only when run() executes.
     */
    public f_2(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    // Writes a .cube 3D LUT built from the current grading settings and reports progress on the overlay.
    private void exportLutFile() {
        SessionStateCallback task = (SessionStateCallback) this.payload;
        CameraController controller = (CameraController) task.controller;
        OutputStream stream = null;
        try {
            // A null output skips writing entirely and only shows the error toast, but the finally
            // block still resets the overlay and hides the progress view.
            if (task.output != null) {
                OutputStream output = (OutputStream) task.output;
                // Table lines go through this buffer while the header is written straight to
                // output; the header still comes first because nothing has been buffered yet when
                // it is written.
                stream = new BufferedOutputStream(output, 4096);
                // The cube has size entries per axis, for example 33 gives 33*33*33 = 35937 lines
                // and a grid step of 1/32 = 0.03125; a size of 1 would make the step divide by
                // zero.
                int size = CameraController.lutSize;
                int total = size * size * size;
                float step = 1.0F / (size - 1);
                int curveSize = CameraController.lutCurveSize;
                float[] tables = ViewUtils.buildLutTables(CameraController.lutContrast,
                        CameraController.lutSaturation, CameraController.lutExposure, CameraController.lutTint,
                        CameraController.lutWhiteBalance, CameraController.lutInputProfile.intValue() + 1000,
                        curveSize, curveSize, CameraController.lutOutputProfile, CameraController.lutOutputGamma,
                        CameraController.lutHighlights, CameraController.lutShadows, CameraController.lutInputGamma,
                        CameraController.lutHue, CameraController.lutRedGain, CameraController.lutGreenGain,
                        CameraController.lutBlueGain, CameraController.lutMasterGain, CameraController.lutLift,
                        CameraController.lutGamma, CameraController.lutGain, CameraController.lutRedBalance,
                        CameraController.lutGreenBalance, CameraController.lutBlueBalance, controller.isLogMode(),
                        false);
                // Header text starts with '#', so .cube readers treat it as a comment, then gives
                // the TITLE and LUT_3D_SIZE keywords the format requires before the data lines.
                String header = "# mcpro24fps generated LUT "
                        + controller.profileName(CameraController.lutInputProfile, false, true)
                        + "-" + NalParser.describe(CameraController.lutInputGamma, true) + " to "
                        + controller.outputProfileName(CameraController.lutOutputProfile) + "-"
                        + NalParser.describe(CameraController.lutOutputGamma, true) + ", size " + size + " \n";
                header = header + "TITLE \"" + (String) task.title + "\"\n";
                header = header + "LUT_3D_SIZE " + size + "\n";
                output.write(header.getBytes());

                // The 3x3 color matrix follows the two curve tables.
                TaskAdapter matrix = new Matrix3Inverter(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F});
                float[] values = new float[9];
                // The tables array holds the input-curve offsets in [0, curveSize), the
                // output-curve offsets in [curveSize, 2*curveSize), and nine matrix values
                // starting at 2*curveSize.
                int offset = CameraController.lutCurveSize * 2;
                values[0] = tables[offset];
                values[1] = tables[offset + 1];
                values[2] = tables[offset + 2];
                values[3] = tables[offset + 3];
                values[4] = tables[offset + 4];
                values[5] = tables[offset + 5];
                values[6] = tables[offset + 6];
                values[7] = tables[offset + 7];
                values[8] = tables[offset + 8];
                matrix.multiplyMatrix(new Matrix3Inverter(values));

                // Input positions with the input curve applied.
                float[] steps = new float[size];
                // Grid position i*step is shifted by the input curve entry nearest to it, for
                // example with curveSize 1024 the value 0.5 reads entry round(1023*0.5) = 512; the
                // shifted value itself is not clamped here.
                for (int i = 0; i < size; i++) {
                    float value = ViewUtils.clamp(i * step, 0.0F, 1.0F);
                    steps[i] = value + tables[(int) ViewUtils.clamp(Math.round((CameraController.lutCurveSize - 1) * value),
                            0.0F, CameraController.lutCurveSize - 1)];
                }

                // Locale.US keeps '.' as the decimal separator on any device locale, and a minimum
                // of zero fraction digits prints 1.0 as "1" and 0.25 as "0.25".
                DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
                format.setMaximumFractionDigits(10);
                format.setMinimumFractionDigits(0);
                float maxIndex = CameraController.lutCurveSize - 1;
                int written = 0;
                // Blue is the outermost loop and red the innermost, so red changes fastest as the
                // .cube data order expects; the blue and green parts of each matrix row are
                // computed once per outer step and reused across the inner loops.
                for (int blue = 0; blue < size; blue++) {
                    float redFromBlue = steps[blue] * matrix.getValue(0, 2);
                    float greenFromBlue = steps[blue] * matrix.getValue(1, 2);
                    float blueFromBlue = matrix.getValue(2, 2) * steps[blue];
                    for (int green = 0; green < size; green++) {
                        float redPartial = matrix.getValue(0, 1) * steps[green] + redFromBlue;
                        float greenPartial = matrix.getValue(1, 1) * steps[green] + greenFromBlue;
                        float bluePartial = matrix.getValue(2, 1) * steps[green] + blueFromBlue;
                        for (int red = 0; red < size; red++) {
                            // Each channel is one row of the 3x3 matrix applied to (red, green,
                            // blue) grid values, clamped to [0, 1] so the output-curve index below
                            // stays within the table.
                            float r = ViewUtils.clamp(matrix.getValue(0, 0) * steps[red] + redPartial, 0.0F, 1.0F);
                            float g = ViewUtils.clamp(matrix.getValue(1, 0) * steps[red] + greenPartial, 0.0F, 1.0F);
                            float b = ViewUtils.clamp(matrix.getValue(2, 0) * steps[red] + bluePartial, 0.0F, 1.0F);
                            // Output-curve offsets are looked up in the second table half by
                            // adding curveSize to the index; toOutputColor then produces the three
                            // numbers written on the line.
                            float[] rgb = ViewUtils.toOutputColor(
                                    r + tables[(int) ViewUtils.clamp(Math.round(r * maxIndex), 0.0F, maxIndex) + CameraController.lutCurveSize],
                                    g + tables[(int) ViewUtils.clamp(Math.round(g * maxIndex), 0.0F, maxIndex) + CameraController.lutCurveSize],
                                    b + tables[(int) ViewUtils.clamp(Math.round(b * maxIndex), 0.0F, maxIndex) + CameraController.lutCurveSize]);
                            stream.write((format.format(rgb[0]) + " " + format.format(rgb[1]) + " "
                                    + format.format(rgb[2]) + "\n").getBytes());
                        }
                        // Progress advances by one red row at a time, so for size 33 the text is
                        // refreshed 1089 times, and dirty asks the overlay to redraw it.
                        written += size;
                        if (controller.overlay != null) {
                            OverlayView overlay = controller.overlay;
                            overlay.watermarkText = e_2.h(written, total, 100.0F) + "%";
                            overlay.dirty = true;
                        }
                    }
                }
                // Closing the buffered stream flushes the remaining lines before the success toast
                // is shown.
                stream.close();
                output.close();
                if (task.toDownloads) {
                    controller.showToast(R.string.m_save_lut_success_downloads, 0);
                } else {
                    controller.showToast(R.string.m_save_lut_success, 0);
                }
            } else {
                controller.showToast(R.string.m_save_lut_error, 0);
            }
        } catch (IOException e) {
            // On a write failure the partial file is flushed and closed if the buffer was created,
            // then the error toast is shown; exceptions other than IOException are not caught here
            // and pass to the caller after the finally block.
            if (stream != null) {
                try {
                    // Closing the buffered stream flushes what it holds and closes the output.
                    stream.close();
                } catch (IOException ignored) {
                }
            }
            controller.showToast(R.string.m_save_lut_error, 0);
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike so the overlay stops showing the export state.
            if (controller.overlay != null) {
                OverlayView overlay = controller.overlay;
                overlay.lutSaveActive = false;
                overlay.dirty = true;
            }
            // Wraps this instance so case 15 can reach the same controller through two payload
            // unwraps and hide the progress view on the UI thread.
            controller.activity.runOnUiThread(new f_2(15, this));
        }
    }

    @Override
    public final void run() {
        // The switch has no fall-through; every case ends in break except the default, which is
        // last.
        switch (this.type) {
            case 0:
                try {
                    j_2.f((j_2) this.payload);
                } catch (IllegalStateException e) {
                    // Only the exception carrying exactly this message, raised when state is
                    // already saved, is dropped; any other IllegalStateException is rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                }
                break;
            case 1: {
                f.a_2 drawable = (f.a_2) this.payload;
                drawable.a(true);
                drawable.invalidateSelf();
                break;
            }
            case 2: {
                y1_2 view = (y1_2) this.payload;
                view.n = null;
                view.drawableStateChanged();
                break;
            }
            case 3: {
                // Shows the toolbar's overflow menu (through its menu view and that view's presenter).
                ((Toolbar) this.payload).showOverflowMenu();
                break;
            }
            case 4: {
                c0.g_2 helper = (c0.g_2) this.payload;
                // Nothing happens unless q is set; once cleared, the step neither scrolls nor
                // reposts itself.
                if (helper.q) {
                    // On the first pass after o is set, the scroller's e and f times are restarted
                    // at the current animation time, g is reset to -1 and h to 0.5.
                    if (helper.o) {
                        helper.o = false;
                        c0.a_2 starting = helper.c;
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        starting.e = startTime;
                        starting.g = -1L;
                        starting.f = startTime;
                        starting.h = 0.5F;
                    }

                    c0.a_2 scroller = helper.c;
                    // Stops when g has been set and more than i milliseconds have passed since it,
                    // or when helper.f() returns false.
                    if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !helper.f()) {
                        helper.q = false;
                    } else {
                        // A one-time MotionEvent with action 3 (ACTION_CANCEL) is sent to the
                        // target view, and then recycled, because the obtained event comes from a
                        // shared pool.
                        if (helper.p) {
                            helper.p = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancel = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                            helper.e.onTouchEvent(cancel);
                            cancel.recycle();
                        }

                        // f holds the time of the previous step; zero means the scroller was never
                        // started, so no elapsed time can be measured.
                        if (scroller.f == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }

                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(now);
                        long elapsed = now - scroller.f;
                        scroller.f = now;
                        // The factor 4v - 4v^2 weights the step, for example v = 0.5 gives 1.0 and
                        // v = 1.0 gives 0, so 16 ms at d = 2 yields a delta of 32 at v = 0.5; the
                        // cast to int truncates toward zero.
                        int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.d);
                        c0.h_2.b(helper.s, delta);
                        View target = helper.e;
                        WeakHashMap animators = q0_2.a;
                        // The target view and this same runnable are passed on, so the next step
                        // reuses this instance.
                        z_2.m(target, this);
                    }
                }
                break;
            }
            case 6: {
                a0_2 owner = (a0_2) this.payload;
                // ON_PAUSE is dispatched only when d is zero, and e records that the pause
                // happened.
                if (owner.d == 0) {
                    owner.e = true;
                    owner.h.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }

                // ON_STOP follows only when c is zero and a pause has been recorded, so stop is
                // never dispatched before pause.
                if (owner.c == 0 && owner.e) {
                    owner.h.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    owner.f = true;
                }
                break;
            }
            case 8: {
                t_2 connection = (t_2) this.payload;
                // Resets the connection state and drops the service before the TIMEOUT result is
                // logged and handed to connection.a.
                connection.f.state = 0;
                connection.f.service = null;
                BillingResult result = BillingResults.TIMEOUT;
                connection.f.logEvent(BillingEvents.create(24, 6, result));
                connection.a(result);
                break;
            }
            case 9:
                try {
                    ((Runnable) this.payload).run();
                } catch (Exception e) {
                    // Any Exception from the wrapped task is logged instead of thrown, so the
                    // executing thread keeps running; Errors still propagate.
                    a2.a_2.l("Executor", "Background execution failure.", e);
                }
                break;
            case 10: {
                j3_2 task = (j3_2) this.payload;
                com.google.android.gms.internal.measurement.v4_2 holder = task.l;
                ((g3_2) holder.e).k();
                ((g3_2) holder.e).b().o.c("Application going to the background");
                ((g3_2) holder.e).i().v.a(true);
                g3_2 service = (g3_2) holder.e;
                service.k();
                service.f = true;
                // When z() is false, the two background calls run in an order chosen by the
                // w(null, G0) check; when z() is true, neither call runs.
                if (!((g3_2) holder.e).g().z()) {
                    if (!((g3_2) holder.e).g().w((String) null, h2.u_2.G0)) {
                        ((g3_2) holder.e).h.c.a();
                        ((g3_2) holder.e).u(false, false, task.k);
                    } else {
                        ((g3_2) holder.e).u(false, false, task.k);
                        ((g3_2) holder.e).h.c.a();
                    }
                }

                ((g3_2) holder.e).b().n.b(task.j, "Application backgrounded at: timestamp_millis");
                break;
            }
            case 11: {
                l1_2 client = (l1_2) this.payload;
                a4_2 helper = client.n;
                l1_2.h(helper);
                helper.k();
                // Only a value of exactly 1 from r0() counts as eligible; any other value just
                // logs the message.
                if (helper.r0() != 1L) {
                    h2.k0_2 logger = client.k;
                    l1_2.i(logger);
                    logger.k.c("registerTrigger called but app not eligible");
                } else {
                    b2_2 registry = client.r;
                    l1_2.g(registry);
                    // The trigger work runs on a new unmanaged thread, so this runnable returns
                    // without waiting for it.
                    k1_2 trigger = new k1_2(registry, 3);
                    new Thread(trigger).start();
                }
                break;
            }
            case 12: {
                TaskCallbackRunner runner = (TaskCallbackRunner) this.payload;
                // Holding the runner's lock keeps target from changing between the null check and
                // the onCanceled call.
                synchronized (runner.lock) {
                    Object callback = runner.target;
                    if (callback != null) {
                        ((CanceledListener) callback).onCanceled();
                    }
                }
                break;
            }
            // A ThreadLocal holds one value per thread, so the flag is set only for the thread
            // that runs this case.
            case 13:
                ((ThreadLocal) ((ConfigStore) this.payload).lock).set(Boolean.TRUE);
                break;
            case 14: {
                CameraController controller = ((CameraUiRunnable) ((ScreenOffTimerTask) this.payload).target).controller;
                // Clearing uiLocked before applyState lets the pending state be applied through
                // the normal path.
                controller.uiLocked = false;
                controller.applyState(controller.pendingState);
                break;
            }
            // Value 8 is View.GONE, so the export progress view stops occupying layout space.
            case 15:
                ((CameraController) ((SessionStateCallback) ((f_2) this.payload).payload).controller).progressView.setVisibility(8);
                break;
            // Runs the LUT export on whichever thread runs this instance; its UI follow-up is
            // posted separately.
            case 16:
                this.exportLutFile();
                break;
            case 17: {
                CameraController controller = ((SettingsClickListener) this.payload).owner;
                controller.applyState(controller.pendingState);
                break;
            }
            // Cases 18 through 22 each deselect one of the two tap indicators and nothing else.
            case 18:
                ((UiUpdateTask) this.payload).controller.tapIndicatorLeft.setSelected(false);
                break;
            case 19:
                ((UiUpdateTask) this.payload).controller.tapIndicatorRight.setSelected(false);
                break;
            case 20:
                ((UiUpdateTask) this.payload).controller.tapIndicatorRight.setSelected(false);
                break;
            case 21:
                ((UiUpdateTask) this.payload).controller.tapIndicatorLeft.setSelected(false);
                break;
            case 22:
                ((UiUpdateTask) this.payload).controller.tapIndicatorRight.setSelected(false);
                break;
            // Payload is the type-24 instance, whose own payload supplies the camera controller.
            case 23: {
                CameraController controller = ((CameraOpenCallback) ((f_2) this.payload).payload).camera;
                controller.applyZoom(1, -1.0F, -1.0F);
                break;
            }
            // Reposts the zoom reset to the UI thread by wrapping this instance as type 23.
            case 24:
                ((CameraOpenCallback) this.payload).camera.activity.runOnUiThread(new f_2(23, this));
                break;
            case 25:
                CameraController.handleAction(((CameraActionTask) this.payload).controller);
                break;
            case 26: {
                CameraActionTask task = (CameraActionTask) this.payload;
                CameraController controller = task.controller;
                // Multi-zoom mode applies every zoom step; otherwise zoom levels are applied only
                // when more than one is defined.
                if (controller.isMultiZoom()) {
                    float[] steps = task.controller.zoomSteps;
                    int count = steps.length;

                    for (int i = 0; i < count; ++i) {
                        float step = steps[i];
                        CameraController.applyZoomStep(task.controller, step);
                    }
                } else {
                    float[] levels = task.controller.zoomLevels;
                    if (levels != null && levels.length > 1) {
                        int count = levels.length;

                        for (int i = 0; i < count; ++i) {
                            float level = levels[i];
                            CameraController.applyZoomStep(task.controller, level);
                        }
                    }
                }

                // refreshUi runs even when no level was applied.
                task.controller.refreshUi();
                break;
            }
            case 27: {
                CameraActionTask task = (CameraActionTask) this.payload;
                CameraController controller = task.controller;
                float[] zoomValues = controller.zoomValues;
                // No buttons are built unless there are at least two zoom values.
                if (zoomValues != null && zoomValues.length > 1) {
                    float currentZoom = CameraController.computeLabelValue(
                            controller.minZoom.floatValue(),
                            task.controller.maxZoom.floatValue(),
                            CameraController.apertureF,
                            CameraController.maxExposureNs,
                            CameraController.isoForIndex(controller.zoomIndex),
                            CameraController.exposureNs,
                            CameraController.lensInfo,
                            task.controller.offsetValue);
                    // Current zoom rounded to hundredths, for example 2.3456 becomes 2.35; each
                    // button value is compared at the same precision.
                    float roundedZoom = (float) Math.round(currentZoom * 100.0F) / 100.0F;
                    float[] values = task.controller.zoomValues;
                    int count = values.length;

                    for (int i = 0; i < count; ++i) {
                        float zoom = values[i];
                        CameraController owner = task.controller;
                        Context context = owner.container.getContext();
                        Button button = new Button(context);
                        // Each button is 44 dp square; setTextSize unit 1 is dp as well, and text
                        // alignment 4 centers the label.
                        int width = ViewUtils.dpToPx(44.0F);
                        int height = ViewUtils.dpToPx(44.0F);
                        button.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                        button.setBackgroundResource(R.drawable.check_button_multi);
                        button.setMinHeight(0);
                        button.setMinWidth(0);
                        button.setClickable(true);
                        button.setFocusable(true);
                        button.setDuplicateParentStateEnabled(false);
                        StringBuilder tag = new StringBuilder();
                        tag.append("zoomvalue");
                        tag.append(zoom);
                        // Tag is "zoomvalue" followed by the float, for example "zoomvalue2.0".
                        button.setTag(tag.toString());
                        button.setTextSize(1, 11.0F);
                        button.setTextColor(-16777216);
                        button.setTextAlignment(4);
                        button.setAllCaps(false);
                        button.setLineSpacing(0.0F, 0.7F);
                        String label;
                        // The non-linear label uses range = minZoom - maxZoom, for example min 20
                        // and max 0 give range 20, so zoom 2 yields 4/(4 - 4 + 2) = 2 and the
                        // label "x2.0", while zoom 0 gives "x1.0".
                        if (!owner.linearZoom && !owner.fixedZoom) {
                            float range = owner.minZoom.floatValue() - owner.maxZoom.floatValue();
                            StringBuilder text = new StringBuilder();
                            text.append("x");
                            text.append(String.valueOf(Math.round((float) Math.pow(range / 10.0F, 2.0)
                                    / (Math.pow(range / 10.0F, 2.0) - range * zoom / 10.0F + zoom) * 10.0) / 10.0F));
                            label = text.toString();
                        } else {
                            // Linear and fixed zoom show the value rounded to tenths, for example
                            // 2.345 gives "x2.3".
                            StringBuilder text = new StringBuilder();
                            text.append("x");
                            text.append(String.valueOf((float) Math.round(zoom * 10.0F) / 10.0F));
                            label = text.toString();
                        }

                        button.setText(label);
                        // Buttons are added to the container through runOnUiThread, while the
                        // click listener keeps the raw zoom value rather than the label.
                        button.setOnClickListener(new ZoomClickListener(owner, zoom, 1));
                        owner.activity.runOnUiThread(new AddButtonTask(owner, button, 1));
                        // Selects every value whose hundredths rounding equals the current zoom,
                        // so equal values listed twice are both selected.
                        if ((float) Math.round(zoom * 100.0F) / 100.0F == (float) Math.round(roundedZoom * 100.0F) / 100.0F) {
                            task.controller.selectZoom(zoom);
                        }
                    }
                }
                break;
            }
            // Clears the preview, re-enables the controls, then applies the pending state, in that
            // order.
            case 28: {
                OptionClickListener listener = (OptionClickListener) this.payload;
                CameraController panel = listener.panel;
                panel.clearPreview();
                listener.panel.setControlsEnabled(true);
                CameraController controller = listener.panel;
                controller.applyState(controller.pendingState);
                break;
            }
            // Every type without its own case, including 5 and 7, marks the payload's target view
            // as selected.
            default:
                ((View) ((TaskRunnable) this.payload).target).setSelected(true);
        }
    }
}
