/*
 * Runs one of many unrelated small jobs from a single Runnable, with taskId choosing the case in
 * run() and the three Object fields holding that job's inputs. Callers pick a constructor, and the
 * constructors differ in how they map arguments to fields; run() then casts each field to the type
 * its case expects. The cases cover font and result callbacks, lifecycle replay, measurement
 * events and properties, app instance ids, crash report pacing, post-recording file processing
 * with LUT export and metadata, settings export and import, thumbnails, shortcuts, and per-frame
 * camera result handling. If a field holds the wrong type for the chosen case, the cast throws
 * ClassCastException.
 */
package runnables;

import j4.strings.SuppressionStrings;
import android.app.Activity;
import android.app.job.JobParameters;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.ViewGroup;

import androidx.appcompat.app.constants.Constants;
import androidx.emoji2.text.o_2;


import binder.BaseProxy;

import callbacks.ResultConsumer;

import app.camera2.CameraController;
import app.camera2.CameraController;
import app.camera2.ViewUtils;
import app.camera2.CaptureResultCallback;
import app.camera2.OverlayUpdateTask;
import app.camera2.CancelHandler;
import app.camera2.PresetActionListener;
import app.camera2.JsonSettingsClickListener;
import app.camera2.OverlayView;
import app.camera2.Matrix3Inverter;
import camera.MuxerTask;
import app.camera2.OverlayView;
import camera.PathMuxer;
import app.camera2.FrameRatePatcher;
import app.camera2.ResetDialogHandler;

import com.android.billingclient.api.maq.TygEkPdIrHfC;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.q2_2;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.gms.measurement.components.PresetAndTimecodeStrings;
import com.google.firebase.sessions.pbPb.CameraTaskStrings;

import common.Checks;

import core.AppIdLabel;
import core.AppMetadata;
import core.ConditionalProperty;
import app.camera.sizes.ConfigStore;
import app.measurement.ConsentType;
import core.Event;
import core.EventAliases;
import core.EventConverter;
import core.EventParams;
import core.EventStore;
import core.JobCallbacks;
import core.LogChannel;
import core.Logger;
import core.MeasurementCore;
import core.MeasurementScope;
import core.MeasurementService;
import core.ParamUtils;
import core.ReferrerConnection;
import core.ReferrerRequest;
import core.ResolverMuxer;
import core.Scheduler;
import core.ServiceBinder;
import core.ServiceClient;
import core.UserProperty;

import crashes.CrashReport;

import curve.keys.CurveExtras;


import encoding.keys.EncodingExtras;

import app.billing.BillingEvents;
import app.billing.BillingClient;
import events.PendingCall;
import app.billing.BillingResult;
import app.billing.BillingResults;

import exposure.keys.ExposureExtras;

import fonts.FontCallbackHolder;


import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import lifecycle.CallbackFragment;
import lifecycle.SupportCallbackFragment;

import lv.brivirio.mcpro24fps.MCJobService;
import org.jcodec.containers.mp4.boxes.MetaValue;

import lw.brivirio.mcpro24fps.R;

import app.camera.sizes.ConfigStore;

import constants.MiscStrings;

import app.compat2.SwitchingProvider;

import org.json.JSONObject;

import preset.keys.PresetExtras;

import remux.keys.RemuxExtras;

import reports.ReportQueue;

import shared.names.MeasurementNames;
import crashlytics.constants.Messages;

import inputcontent.ShortcutHelper;

import shutter.names.ShutterNames;

import store.columns.StoreColumns;

import app.ui.dialogs.AlertDialogBuilder;
import support.EventEditState;

import tasks.CompletionSource;
import tasks.TaskSource;

import media.FrameSink;

import camera.keys.VendorKeys;

import app.constants.AppStrings;

public final class TaskRunnable implements java.lang.Runnable {

    /**
     * First input of the selected case, and its type depends on taskId: for example a
     * ResultConsumer in case 1, JobParameters in case 18 and a TotalCaptureResult in the default
     * case.
     */
    public final Object firstArg;

    /**
     * Second input of the selected case. In case 1 it is the value handed to the consumer, in case
     * 18 the Context used for file access and the final broadcast, and in the default case the
     * CaptureRequest.
     */
    public final Object secondArg;
    /**
     * Usually the object the case acts on, such as the ServiceBinder of cases 7 to 11, the
     * MCJobService of case 18 or the CaptureResultCallback of the default case.
     */
    public final Object target;
    /**
     * Selects the case in run(). It is not final, so changing it before run() changes which job
     * runs. Any value without its own case, including 23 and negative values, runs the default
     * case, which treats the fields as camera capture data.
     */
    public int taskId;

    // The trailing int only selects this overload.
    public TaskRunnable(Object firstArg, Object secondArg, Object target, int taskId, int taskIdHiddenArg) {
        // Stores the arguments in the same order as the fields, unlike the four-argument
        // constructor below.
        this.taskId = taskId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.target = target;
    }

    /**
     * Rotates its arguments: the first becomes target, the second firstArg and the third
     * secondArg. For example, new TaskRunnable(this, consumer, result, 1) in case 2 gives target =
     * this, firstArg = consumer and secondArg = result, which is the layout case 1 reads.
     */
    public TaskRunnable(Object firstArg, Object secondArg, Object target, int taskId) {
        this.taskId = taskId;
        this.target = firstArg;
        this.firstArg = secondArg;
        this.secondArg = target;
    }

    /**
     * Builds a case 16 job through the rotating constructor, so the queue lands in target, the
     * report in firstArg and the source in secondArg, which matches the casts in case 16.
     */
    public TaskRunnable(ReportQueue queue, CrashReport report, TaskSource source) {
        this(queue, report, source, 16);
    }

    /**
     * Every case ends in its own return or throw, so no case falls through into the next.
     * Exceptions that a case does not catch propagate to whoever calls run().
     */
    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                FontCallbackHolder holder = (FontCallbackHolder) firstArg;
                Typeface typeface = (Typeface) secondArg;
                androidx.activity.result.i_2 callback = (androidx.activity.result.i_2) holder.callback;
                // The loaded Typeface goes to the holder's callback only when a callback is set;
                // with no callback the typeface is dropped.
                if (callback != null) {
                    callback.d(typeface);
                    return;
                }
                return;
            }
            // Delivers secondArg to the ResultConsumer in firstArg on the calling thread; case 2
            // posts this case to carry a result back.
            case 1:
                ((ResultConsumer) firstArg).accept(secondArg);
                return;
            case 2: {
                // result stays null when the Callable throws, and the exception is swallowed, so
                // the consumer gets null both for a failure and for a genuine null result.
                Object result = null;
                try {
                    result = (((Callable) firstArg).call());
                } catch (Exception ignored) {
                }
                ResultConsumer consumer = (ResultConsumer) secondArg;
                Handler handler = (Handler) target;
                // Posts a case 1 task through the rotating constructor, so the consumer runs on
                // the Handler's thread with the result rather than on the thread that ran the
                // Callable.
                handler.post(new TaskRunnable((Object) this, (Object) consumer, (Object) result, 1));
                return;
            }
            case 3: {
                BillingClient logger = (BillingClient) this.firstArg;
                CompletionSource completionSource = (CompletionSource) this.secondArg;
                PendingCall savedCall = (PendingCall) this.target;
                // The timeout is logged as an event first, and then the CompletionSource is
                // completed with the same timeout result, so the waiting side sees a timeout.
                BillingResult exception = BillingResults.TIMEOUT;
                logger.logEvent(BillingEvents.create(24, 4, exception));
                String queueName = savedCall.name;
                completionSource.setResult(exception);
                return;
            }
            case 4: {
                CallbackFragment fragment = (CallbackFragment) target;
                // Brings a newly added LifecycleCallback up to the fragment's current state by
                // replaying callbacks in order: above 0 onCreate, at 2 or more onStart, at 3 or
                // more onResume, at 4 or more onStop. For state 3 that is onCreate, onStart,
                // onResume; state 0 replays nothing.
                int state = fragment.state;
                Object callback = firstArg;
                if (state > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) callback;
                    Bundle savedState = fragment.savedState;
                    // The saved bundle is looked up under the key in secondArg, so each callback
                    // gets only its own saved sub-bundle, or null when the fragment has no saved
                    // state.
                    lifecycleCallback.onCreate(savedState != null ? savedState.getBundle((String) secondArg) : null);
                }
                // state is read from the fragment again for each step instead of reusing the local
                // copy, so a callback that changes it affects the later steps.
                if (((CallbackFragment) target).state >= 2) {
                    ((LifecycleCallback) firstArg).onStart();
                }
                if (((CallbackFragment) target).state >= 3) {
                    ((LifecycleCallback) firstArg).onResume();
                }
                if (((CallbackFragment) target).state >= 4) {
                    LifecycleCallback lifecycleCallback2 = (LifecycleCallback) firstArg;
                    lifecycleCallback2.onStop();
                }
                if (((CallbackFragment) target).state >= 5) {
                    ((LifecycleCallback) firstArg).getClass();
                    return;
                }
                return;
            }
            case 5: {
                // Same replay as case 4, for the support fragment, whose fields are callbackState
                // and callbackBundle; keep the two cases in step when changing either.
                SupportCallbackFragment fragment = (SupportCallbackFragment) target;
                int state = fragment.callbackState;
                Object callback = firstArg;
                if (state > 0) {
                    LifecycleCallback lifecycleCallback3 = (LifecycleCallback) callback;
                    Bundle savedState = fragment.callbackBundle;
                    lifecycleCallback3.onCreate(savedState != null ? savedState.getBundle((String) secondArg) : null);
                }
                if (((SupportCallbackFragment) target).callbackState >= 2) {
                    ((LifecycleCallback) firstArg).onStart();
                }
                if (((SupportCallbackFragment) target).callbackState >= 3) {
                    ((LifecycleCallback) firstArg).onResume();
                }
                if (((SupportCallbackFragment) target).callbackState >= 4) {
                    ((LifecycleCallback) firstArg).onStop();
                }
                if (((SupportCallbackFragment) target).callbackState >= 5) {
                    ((LifecycleCallback) firstArg).getClass();
                    return;
                }
                return;
            }
            case 6: {
                ReferrerRequest request = (ReferrerRequest) target;
                ReferrerConnection connection = request.connection;
                String packageName = request.packageName;
                j0_2 referrerService = (j0_2) firstArg;
                MeasurementScope scope = connection.scope;
                Scheduler scheduler = scope.scheduler;
                // The scheduler and the logger must both be initialized, and the work must run on
                // the scheduler's worker thread, before the binder call.
                MeasurementScope.checkInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                Logger logger = scope.logger;
                // A null service only logs a warning, and a null response or any exception during
                // the transaction is only logged as an error; none of these stop the code below.
                if (referrerService != null) {
                    // Builds a request Bundle holding package_name, writes it into a Parcel,
                    // transacts with code 1 and reads a Bundle back from the reply.
                    Bundle request4 = new Bundle();
                    request4.putString("package_name", packageName);
                    try {
                        BaseProxy proxy = (com.google.android.gms.internal.measurement.l0_2) referrerService;
                        Parcel data = proxy.obtainData();
                        g0_2.c(data, request4);
                        Parcel reply = proxy.transact(data, 1);
                        Bundle response = (Bundle) g0_2.a(reply, Bundle.CREATOR);
                        // The reply is read into a Bundle through Bundle.CREATOR before it is
                        // recycled, since a Parcel must not be read after recycle.
                        reply.recycle();
                        if (response == null) {
                            MeasurementScope.checkInitialized(logger);
                            logger.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        MeasurementScope.checkInitialized(logger);
                        String message = e.getMessage();
                        logger.error.log(message, "Exception occurred while retrieving the Install Referrer");
                    }
                } else {
                    MeasurementScope.checkInitialized(logger);
                    logger.warn.log(MiscStrings.referrerMissingMessage);
                }
                Scheduler scheduler2 = connection.scope.scheduler;
                MeasurementScope.checkInitialized(scheduler2);
                scheduler2.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 7: {
                // Stores an app's default event parameters: it cleans the incoming Bundle,
                // serializes the remaining entries and writes them as one row with app_id.
                ServiceBinder binder = (ServiceBinder) target;
                String appId = (String) firstArg;
                Bundle parameters = (Bundle) secondArg;
                EventStore store = binder.service.store;
                // The store must be initialized and the call must be on its worker thread before
                // any database access.
                MeasurementCore.checkInitialized(store);
                store.checkOnWorkerThread();
                store.checkInitialized();
                MeasurementScope scope = (MeasurementScope) store.scope;
                Checks.requireNotEmpty(appId);
                Checks.requireNotEmpty(MeasurementNames.requiredName);
                TextUtils.isEmpty("");
                EventParams eventParams;
                // A null or empty Bundle yields empty params, so an empty parameter set is still
                // serialized and written.
                if (parameters != null && !parameters.isEmpty()) {
                    // Works on a copy, so removals through the iterator do not touch the caller's
                    // Bundle.
                    Bundle bundle = new Bundle(parameters);
                    Iterator<String> iterator = bundle.keySet().iterator();
                    while (iterator.hasNext()) {
                        // A key is kept only when normalizeValue gives a non-null value, which is
                        // written back with putValue. A null key, or a value that normalizes to
                        // null, is logged and then removed.
                        String name = iterator.next();
                        if (name == null) {
                            Logger logger = scope.logger;
                            MeasurementScope.checkInitialized(logger);
                            logger.error.log("Param name can't be null");
                        } else {
                            ParamUtils paramUtils = scope.paramUtils;
                            MeasurementScope.checkPresent(paramUtils);
                            Object value = paramUtils.normalizeValue(bundle.get(name), name);
                            if (value != null) {
                                ParamUtils paramUtils2 = scope.paramUtils;
                                MeasurementScope.checkPresent(paramUtils2);
                                paramUtils2.putValue(bundle, name, value);
                                // continue skips the iterator.remove() below, so only rejected
                                // entries are removed.
                                continue;
                            }
                            Logger logger = scope.logger;
                            MeasurementScope.checkInitialized(logger);
                            String formattedName = scope.formatter.formatParam(name);
                            logger.warn.log(formattedName, "Param value can't be null");
                        }
                        iterator.remove();
                    }
                    eventParams = new EventParams(bundle);
                } else {
                    eventParams = new EventParams(new Bundle());
                }
                EventConverter converter = store.getConverter();
                // Builds one serialized record: each remaining param becomes a named entry filled
                // in by converter.setValue, and the record's bytes are what gets stored.
                i3_2 builder = j3_2.E();
                builder.d();
                j3_2.B(0L, (j3_2) builder.k);
                BaseBundle baseBundle = eventParams.bundle;
                for (String name : baseBundle.keySet()) {
                    m3_2 param = n3_2.F();
                    param.g(name);
                    Object value = baseBundle.get(name);
                    // Every value here should be non-null because the cleaning loop removed null
                    // ones; the check holds that invariant.
                    Checks.requireNonNull(value);
                    converter.setValue(param, value);
                    builder.f(param);
                }
                byte[] data = ((j3_2) builder.b()).c();
                Logger logger = store.getLogger();
                String formattedAppId = store.getFormatter().formatAppId(appId);
                Integer size = data.length;
                logger.verbose.log(formattedAppId, size, "Saving default event parameters, appId, data size");
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put(StoreColumns.blobColumn, data);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // collides on a unique constraint is replaced. insertWithOnConflict returns -1
                    // on failure, and that is only logged. SQLite errors are caught and logged as
                    // well, so a failed write is not reported to the caller.
                    if (store.getDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                        store.getLogger().error.log(Logger.appIdArg(appId), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e) {
                    Logger errorLogger = store.getLogger();
                    AppIdLabel label = Logger.appIdArg(appId);
                    errorLogger.error.log(label, e, "Error storing default event parameters. appId");
                }
                return;
            }
            case 8: {
                // Conditional property update: a null property value means clear and any other
                // value means set, both for the app described by the AppMetadata in secondArg.
                ServiceBinder binder = (ServiceBinder) target;
                binder.service.checkReady();
                ConditionalProperty property = (ConditionalProperty) firstArg;
                Object value = property.property.getValue();
                Object appMetadata = secondArg;
                if (value == null) {
                    binder.service.clearConditionalProperty(property, (AppMetadata) appMetadata);
                    return;
                } else {
                    binder.service.setConditionalProperty(property, (AppMetadata) appMetadata);
                    return;
                }
            }
            case 9: {
                // Forwards the event and the string in secondArg to the service once checkReady
                // has run.
                ServiceBinder binder = (ServiceBinder) target;
                binder.service.checkReady();
                binder.service.logEvent((Event) firstArg, (String) secondArg);
                return;
            }
            case 10: {
                ServiceBinder binder = (ServiceBinder) target;
                Event event = (Event) firstArg;
                // A _cmp event whose _cis parameter is "referrer broadcast" or "referrer API" is
                // renamed _cmpx, keeping the same params, origin and timestamp; every other event
                // keeps its name. Absent or empty params skip this check.
                if ("_cmp".equals(event.name)) {
                    EventParams params = event.params;
                    if (params != null) {
                        BaseBundle bundle = params.bundle;
                        if (bundle.size() != 0) {
                            String string = bundle.getString("_cis");
                            if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                                Logger logger = binder.service.getLogger();
                                String text = event.toString();
                                logger.debug.log(text, "Event has been filtered ");
                                event = new Event("_cmpx", event.params, event.origin, event.timestamp);
                            }
                        }
                    }
                }
                // eventName is captured after the rename, so the later logs and the runtime see
                // _cmpx for a filtered event.
                String eventName = event.name;
                AppMetadata appMetadata = (AppMetadata) secondArg;
                MeasurementCore core = binder.service;
                ConfigStore configStore = core.configStore;
                EventConverter converter = core.utils;
                MeasurementCore.checkInitialized(configStore);
                String key = appMetadata.packageName;
                // An empty package name skips the config lookup, and the event goes straight to
                // handleEvent at the end.
                if (!TextUtils.isEmpty(key)) {
                    q2_2 config = (q2_2) configStore.configs.getOrDefault(key, null);
                    // Runtime handling is tried only when a config is stored for the package and
                    // its r() is not 0; otherwise the event is handled as it is.
                    if (config != null && config.r() != 0) {
                        LogChannel verbose = core.getLogger().verbose;
                        String configKey = appMetadata.packageName;
                        verbose.log(configKey, "EES config found for");
                        ConfigStore configStore2 = core.configStore;
                        MeasurementCore.checkInitialized(configStore2);
                        com.google.android.gms.internal.measurement.w_2 runtime = null;
                        if (!TextUtils.isEmpty(configKey)) {
                            runtime = (com.google.android.gms.internal.measurement.w_2) configStore2.runtimes.lookup(configKey);
                        }
                        if (runtime != null) {
                            boolean applied = false;
                            try {
                                MeasurementCore.checkInitialized(converter);
                                HashMap map = EventConverter.toMap(event.params.toBundle(), true);
                                // mapName translates the event name through EventAliases.names and
                                // EventAliases.aliases; when it yields null the original name is
                                // used, so a name with no alias passes through unchanged.
                                String mappedName = Checks.mapName(eventName, EventAliases.names, EventAliases.aliases);
                                String runtimeName = mappedName == null ? eventName : mappedName;
                                // If the runtime throws the caught exception type, applied stays
                                // false and the unedited event is handled below, so such an error
                                // does not drop the event.
                                applied = runtime.b(new com.google.android.gms.internal.measurement.c_2(runtimeName, event.timestamp, map));
                            } catch (com.google.android.gms.internal.measurement.k0_2 e) {
                                core.getLogger().error.log(appMetadata.appId, eventName, "EES error. appId, eventName");
                            }
                            // When the runtime was not applied, the event is handled unchanged and
                            // nothing the runtime produced is used.
                            if (!applied) {
                                core.getLogger().verbose.log(eventName, "EES was not applied to event");
                                binder.handleEvent(event, appMetadata);
                                return;
                            }
                            EventEditState state = runtime.c;
                            // edited is true when the runtime's current event is not equal to its
                            // original; only then is the current event converted back into an
                            // Event.
                            boolean edited = !((com.google.android.gms.internal.measurement.c_2) state.current)
                                    .equals((com.google.android.gms.internal.measurement.c_2) state.original);
                            EventEditState state2 = runtime.c;
                            if (edited) {
                                core.getLogger().verbose.log(eventName, "EES edited event");
                                MeasurementCore.checkInitialized(converter);
                                event = EventConverter.toEvent((com.google.android.gms.internal.measurement.c_2) state2.current);
                            }
                            // The main event is handled before any created events. Created events
                            // are handled in list order, each through the same handleEvent path
                            // with the same AppMetadata.
                            binder.handleEvent(event, appMetadata);
                            if (!((List) runtime.c.added).isEmpty()) {
                                for (com.google.android.gms.internal.measurement.c_2 created : (List<com.google.android.gms.internal.measurement.c_2>) state2.added) {
                                    Logger logger = core.getLogger();
                                    String createdName = created.a;
                                    logger.verbose.log(createdName, "EES logging created event");
                                    MeasurementCore.checkInitialized(converter);
                                    binder.handleEvent(EventConverter.toEvent(created), appMetadata);
                                }
                            }
                            return;
                        }
                        // A config with no loaded runtime only logs and then falls through to the
                        // normal handling below.
                        core.getLogger().verbose.log(configKey, "EES not loaded for");
                    }
                }
                binder.handleEvent(event, appMetadata);
                return;
            }
            case 11: {
                // Same null-means-clear rule as case 8, for user properties; clearing passes only
                // the property name.
                ServiceBinder binder = (ServiceBinder) target;
                binder.service.checkReady();
                UserProperty property = (UserProperty) firstArg;
                Object value = property.getValue();
                Object appMetadata = secondArg;
                if (value == null) {
                    binder.service.clearUserProperty(property.name, (AppMetadata) appMetadata);
                    return;
                } else {
                    binder.service.setUserProperty(property, (AppMetadata) appMetadata);
                    return;
                }
            }
            // Fetches the app instance id and always replies through the result sender, because
            // the finally block sends appInstanceId to the receiver. The id stays null when
            // consent is denied, when no service is bound, when the service returns null, or when
            // a RemoteException occurs.
            case 12: {
                Object appMetadataArg = this.firstArg;
                Object receiver = this.secondArg;
                ServiceClient client = (ServiceClient) this.target;
                String appInstanceId = null;
                try {
                    // Without analytics storage consent, the id is cleared in both identity and
                    // settings, so no earlier id stays stored.
                    if (!client.getSettings().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        client.getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                        client.getIdentity().setAppInstanceId(null);
                        client.getSettings().appInstanceId.set(null);
                    } else {
                        MeasurementService service = client.service;
                        if (service == null) {
                            client.getLogger().error.log("Failed to get app instance id");
                        } else {
                            Checks.requireNonNull((AppMetadata) appMetadataArg);
                            appInstanceId = service.getAppInstanceId((AppMetadata) appMetadataArg);
                            // A null id from the service leaves the stored id unchanged; only the
                            // consent-denied path clears it.
                            if (appInstanceId != null) {
                                client.getIdentity().setAppInstanceId(appInstanceId);
                                client.getSettings().appInstanceId.set(appInstanceId);
                            }
                            // onServiceUsed runs only after the service call has returned, not
                            // when it threw.
                            client.onServiceUsed();
                        }
                    }
                } catch (RemoteException e) {
                    client.getLogger().error.log(e, "Failed to get app instance id");
                } finally {
                    client.getResultSender().send(appInstanceId, (w0_2) receiver);
                }
                return;
            }
            case 13:
                // Same lookup as case 12, but the answer goes into the AtomicReference in
                // firstArg, and a thread waiting on that reference is woken by notify in finally.
                // notify is legal only while holding the reference's monitor, which this
                // synchronized block provides.
                synchronized (((AtomicReference) firstArg)) {
                    try {
                        // On a RemoteException the reference keeps whatever it held before; only
                        // the consent-denied path explicitly sets it to null.
                        if (((ServiceClient) this.target).getSettings().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            MeasurementService service = ((ServiceClient) this.target).service;
                            if (service == null) {
                                ((ServiceClient) this.target).getLogger().error.log("Failed to get app instance id");
                            } else {
                                Checks.requireNonNull((AppMetadata) secondArg);
                                ((AtomicReference) this.firstArg).set(service.getAppInstanceId((AppMetadata) secondArg));
                                // The value is read back from the reference, so identity and
                                // settings get exactly what waiting threads will see.
                                String appInstanceId = (String) ((AtomicReference) this.firstArg).get();
                                if (appInstanceId != null) {
                                    ((ServiceClient) this.target).getIdentity().setAppInstanceId(appInstanceId);
                                    ((ServiceClient) this.target).getSettings().appInstanceId.set(appInstanceId);
                                }
                                ((ServiceClient) this.target).onServiceUsed();
                            }
                        } else {
                            ((ServiceClient) this.target).getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                            ((ServiceClient) this.target).getIdentity().setAppInstanceId(null);
                            ((ServiceClient) this.target).getSettings().appInstanceId.set(null);
                            ((AtomicReference) this.firstArg).set(null);
                        }
                    } catch (RemoteException e) {
                        ((ServiceClient) this.target).getLogger().error.log(e, "Failed to get app instance id");
                    } finally {
                        ((AtomicReference) this.firstArg).notify();
                    }
                }
                return;
            case 14: {
                // Pushes default event parameters to the bound service. With no service bound, or
                // on a RemoteException, it only logs, and nothing here sends the parameters again.
                ServiceClient client = (ServiceClient) target;
                MeasurementService service = client.service;
                if (service == null) {
                    client.getLogger().error.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    Checks.requireNonNull((AppMetadata) firstArg);
                    service.setDefaultEventParameters((Bundle) secondArg, (AppMetadata) firstArg);
                    return;
                } catch (RemoteException e) {
                    client.getLogger().error.log(e, "Failed to send default event parameters to service");
                    return;
                }
            }
            case 15: {
                o_2 jobService = (o_2) firstArg;
                Logger logger = (Logger) secondArg;
                JobParameters jobParameters = (JobParameters) target;
                // Logs first, then passes the JobParameters in target to
                // JobCallbacks.onUploadProcessed.
                LogChannel verbose = logger.verbose;
                verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobCallbacks) jobService.a).onUploadProcessed(jobParameters);
                return;
            }
            case 16: {
                // Sends one crash report, sets the dropped counter to 0, then sleeps to pace the
                // next send. The sleep is min(3,600,000 ms, base^step × 60,000 / ratePerMinute):
                // with ratePerMinute 10, base 2 and step 3 that is 8 × 6,000 = 48,000 ms, and
                // large steps are capped at 3,600,000 ms, one hour.
                Object[] formatArgs = new Object[1];
                ReportQueue queue = (ReportQueue) target;
                queue.sendReport((CrashReport) firstArg, (TaskSource) secondArg);
                ((AtomicInteger) queue.counter.droppedCount).set(0);
                double baseDelay = 60000.0 / queue.ratePerMinute;
                double step = queue.getStep();
                double min = Math.min(3.6E06, Math.pow(queue.base, step) * baseDelay);
                formatArgs[0] = min / 1000.0;
                String.format(Locale.US, "%.2f", formatArgs);
                Log.isLoggable("FirebaseCrashlytics", 3);
                // The cast drops fractional milliseconds, so 48,000.7 becomes 48,000.
                long delay = (long) min;
                try {
                    // An interrupt ends the wait early, and the task then returns normally.
                    Thread.sleep(delay);
                } catch (InterruptedException ignored) {
                }
                return;
            }
            case 17: {
                // Attaches the overlay view to the window's decor view; when getDecorView gives
                // null, nothing is added.
                ViewGroup decorView = (ViewGroup) ((app.camera2.Binding) firstArg).getWindow().getDecorView();
                if (decorView != null) {
                    decorView.addView((OverlayView) secondArg);
                }
                return;
            }
            case 18: {
                // Post-recording job whose inputs all come from the JobParameters extras. It may
                // render a LUT into bytes, then builds a muxer for the recorded file and,
                // depending on the flags, patches and annotates the file. It then runs the muxer,
                // finishes the job and sends a broadcast with the job id.
                JobParameters param = (JobParameters) firstArg;
                BaseBundle bundle2 = param.getExtras();
                // The USE_SOFTWARE_MUXER extra selects the short path below, where only the LUT
                // metadata may be written before muxing; when it is false, the full patch and
                // metadata path runs.
                boolean requestDownSampleAfterRecord1 = bundle2.getBoolean("USE_SOFTWARE_MUXER");
                // The uri extra must be present, since Uri.parse throws NullPointerException for
                // null before any work is done.
                Uri contentposition = Uri.parse(bundle2.getString("uri"));
                boolean useResolverProvider = bundle2.getBoolean("USE_RESOLVER_PROVIDER");
                boolean useDocumentProvider = bundle2.getBoolean("USE_DOCUMENT_PROVIDER");
                Integer valueElementary = bundle2.getInt("VIDEO_GPU");
                Integer valueElementaryPreset = bundle2.getInt("GPU_PRESET");
                String valueLUTFileName = bundle2.getString("lutfilename");
                Integer presetColorProfile = bundle2.getInt(PresetExtras.profileKey);
                boolean exportLut = bundle2.getBoolean("lut");
                // one is the Integer 1, compared with equals against boxed extras, so a flag
                // counts as on only when its int extra is exactly 1. A missing int extra reads as
                // 0.
                Integer one = 1;
                String editableLut = null;
                ByteBuffer byteBuffer = null;
                // LUT export runs only when the lut extra is true; otherwise byteBuffer stays null
                // and no LUT keys are written.
                if (exportLut) {
                    MCJobService mCJobService = (MCJobService) target;
                    int lutSize = bundle2.getInt("lutsize");
                    String valueEncodingProfile = bundle2.getString("luttitle");
                    Integer presetBottomLimit = bundle2.getInt("PRESET_BOTTOM_LIMIT");
                    Integer presetTopLimit = bundle2.getInt("PRESET_TOP_LIMIT");
                    Integer presetDeviceColorProfile = bundle2.getInt("ACTUAL_COLOR_STANDARD");
                    int presetBWColorProfile = bundle2.getInt("LUT_PRESET_FROM");
                    int valueSubSample = bundle2.getInt("LUT_POINTS_QTY");
                    int presetElementaryColorProfile = bundle2.getInt("LUT_PRESET_TO");
                    Integer presetColProfile2 = bundle2.getInt("LUT_PRESET_TO_GAMUT");
                    Integer presetElementaryBWGec709 = bundle2.getInt("mPreviewLUTType");
                    Integer bwMatrix = bundle2.getInt("LUT_PRESET_FROM_GAMUT");
                    Integer presetHighLights = bundle2.getInt("mWBOffset");
                    Integer presetBrightTemperature = bundle2.getInt("LUT_PRESET_BRIGHTNESS_RECOVER");
                    Integer presetBrightTemperaturePower2 = bundle2.getInt("LUT_PRESET_BRIGHTNESS_RECOVER_LEVEL");
                    Integer presetLogColorProfile = bundle2.getInt("LUT_PRESET_SHADOWS_RECOVER");
                    Integer presetOffset = bundle2.getInt(AppStrings.lutPresetShadowsRecoverLevelKey);
                    float presetBlack = (float) bundle2.getDouble("mPresetHeight");
                    float presetDeviceHeight = (float) bundle2.getDouble("mPresetBlack");
                    float presetWB = (float) bundle2.getDouble("mPresetBrightness");
                    int valueFallForwardKeyFrames = bundle2.getInt("PRESET_STOPS");
                    int presetAutoTemperature = bundle2.getInt("PRESET_WIDTH");
                    int presetWBFactorAutoALR = bundle2.getInt("PRESET_LEVEL");
                    int presetColor1 = bundle2.getInt("checkLUTAllowed");
                    // Spacing of the LUT input grid: lutSize 33 gives 1/32, so index 16 maps to
                    // 0.5. lutSize must be at least 2 for the grid to span 0 to 1.
                    float divisor = 1.0f / (lutSize - 1);
                    // The source preset is passed offset by 1000, so LUT_PRESET_FROM 3 is sent as
                    // 1003.
                    int fromPreset = presetBWColorProfile + 1000;
                    try {
                        // The returned array is read in three parts below, with n =
                        // LUT_POINTS_QTY: entries 0 to n-1 are the first curve, n to 2n-1 the
                        // second curve, and 2n to 2n+8 a 3x3 matrix.
                        float[] p1 = ViewUtils.buildLutTables(valueElementary, valueElementaryPreset, presetBottomLimit,
                                presetTopLimit, presetDeviceColorProfile, fromPreset, valueSubSample, valueSubSample,
                                presetElementaryColorProfile, presetColProfile2, presetElementaryBWGec709,
                                presetColorProfile, bwMatrix, presetHighLights, presetBrightTemperature,
                                presetBrightTemperaturePower2, presetLogColorProfile, presetOffset, presetBlack,
                                presetDeviceHeight, presetWB, valueFallForwardKeyFrames, presetAutoTemperature,
                                presetWBFactorAutoALR, presetColor1, false);
                        // The LUT is written to a temporary .cube file in the cache directory and
                        // then read back as bytes; the file is deleted once its bytes are in
                        // byteBuffer.
                        File file = File.createTempFile("metalut", ".cube", mCJobService.getCacheDir());
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        OutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 4096);
                        String header = "# mcpro24fps generated LUT " + valueEncodingProfile + " \n";
                        String title = header + "TITLE \"" + valueLUTFileName + Constants.quoteNewlineSuffix;
                        // Header lines: a comment line with luttitle, a TITLE line with the quoted
                        // file name, and LUT_3D_SIZE with the grid size, which the cube format
                        // expects before the data rows.
                        bufferedOutputStream.write((title + "LUT_3D_SIZE " + lutSize + "\n").getBytes());
                        // Starts from the identity matrix and multiplies in the 3x3 matrix stored
                        // after the two curves at offset 2 × LUT_POINTS_QTY; with n = 256 the
                        // matrix occupies entries 512 to 520.
                        Matrix3Inverter colorMatrix = new Matrix3Inverter(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
                        float[] gamut = new float[9];
                        int i4 = valueSubSample * 2;
                        gamut[0] = p1[i4];
                        gamut[1] = p1[i4 + 1];
                        gamut[2] = p1[i4 + 2];
                        gamut[3] = p1[i4 + 3];
                        gamut[4] = p1[i4 + 4];
                        gamut[5] = p1[i4 + 5];
                        gamut[6] = p1[i4 + 6];
                        gamut[7] = p1[i4 + 7];
                        gamut[8] = p1[i4 + 8];
                        colorMatrix.multiplyMatrix(new Matrix3Inverter(gamut));
                        // Input levels of the LUT grid with the first curve applied.
                        float[] steps = new float[lutSize];
                        for (int i = 0; i < lutSize; i++) {
                            float a = ViewUtils.clamp(i * divisor, 0.0f, 1.0f);
                            float lastPoint = valueSubSample - 1;
                            // Each level adds the first curve's value at the nearest of its n
                            // points. For a = 0.5 and n = 256, round(0.5 × 255) = round(127.5) =
                            // 128, so steps[i] = 0.5 + p1[128].
                            steps[i] = a + p1[(int) ViewUtils.clamp(Math.round(a * lastPoint), 0.0f, lastPoint)];
                        }
                        // US symbols keep '.' as the decimal separator whatever the device locale.
                        // With no minimum fraction digits, 1.0 prints as 1 and 0.25 as 0.25, with
                        // at most 10 decimals.
                        DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US);
                        DecimalFormat decimalFormat = new DecimalFormat("0", decimalFormatSymbols);
                        decimalFormat.setMaximumFractionDigits(10);
                        decimalFormat.setMinimumFractionDigits(0);
                        float lastIndex = valueSubSample - 1;
                        // Blue is the outer loop and red the inner one, so red changes fastest,
                        // which is the row order of the cube format; lutSize 33 writes 33³ =
                        // 35,937 rows. The blue and green products are computed outside the inner
                        // loops because they do not depend on red.
                        for (int blue = 0; blue < lutSize; blue++) {
                            float redFromBlue = colorMatrix.getValue(0, 2) * steps[blue];
                            float greenFromBlue = colorMatrix.getValue(1, 2) * steps[blue];
                            float blueFromBlue = colorMatrix.getValue(2, 2) * steps[blue];
                            for (int green = 0; green < lutSize; green++) {
                                float redPartial = colorMatrix.getValue(0, 1) * steps[green] + redFromBlue;
                                float greenPartial = colorMatrix.getValue(1, 1) * steps[green] + greenFromBlue;
                                float bluePartial = colorMatrix.getValue(2, 1) * steps[green] + blueFromBlue;
                                for (int red = 0; red < lutSize; red++) {
                                    // Each output channel is a row of the matrix times
                                    // (steps[red], steps[green], steps[blue]), clamped to 0..1 so
                                    // that the curve index computed below stays in range.
                                    float r = ViewUtils.clamp(colorMatrix.getValue(0, 0) * steps[red] + redPartial, 0.0f, 1.0f);
                                    float g = ViewUtils.clamp(colorMatrix.getValue(1, 0) * steps[red] + greenPartial, 0.0f, 1.0f);
                                    float b = ViewUtils.clamp(colorMatrix.getValue(2, 0) * steps[red] + bluePartial, 0.0f, 1.0f);
                                    // The second curve is looked up at offset n, at the point
                                    // nearest to the clamped channel, and added before
                                    // toOutputColor. For example, r = 1.0 with n = 256 reads
                                    // p1[255 + 256] = p1[511], the last entry before the matrix.
                                    float[] rgb = ViewUtils.toOutputColor(
                                            r + p1[(int) ViewUtils.clamp(Math.round(r * lastIndex), 0.0f, lastIndex) + valueSubSample],
                                            g + p1[(int) ViewUtils.clamp(Math.round(g * lastIndex), 0.0f, lastIndex) + valueSubSample],
                                            b + p1[(int) ViewUtils.clamp(Math.round(b * lastIndex), 0.0f, lastIndex) + valueSubSample]);
                                    bufferedOutputStream.write((decimalFormat.format(rgb[0]) + " " + decimalFormat.format(rgb[1]) + " "
                                            + decimalFormat.format(rgb[2]) + "\n").getBytes());
                                }
                            }
                        }
                        // Closing the buffered stream flushes the rows, so file.length() then
                        // gives the full size for the read-back.
                        bufferedOutputStream.close();
                        fileOutputStream.close();
                        int length = (int) file.length();
                        FileInputStream fileInputStream = new FileInputStream(file);
                        DataInputStream dataInputStream = new DataInputStream(fileInputStream);
                        byte[] bArr = new byte[length];
                        try {
                            dataInputStream.readFully(bArr);
                        } finally {
                            dataInputStream.close();
                        }
                        byteBuffer = ByteBuffer.wrap(bArr);
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                MCJobService mCJobService2 = (MCJobService) this.target;
                String path = contentposition.getPath();
                MuxerTask muxer;
                // USE_RESOLVER_PROVIDER picks a muxer that works through the content Uri;
                // otherwise a PathMuxer gets the Uri's file path, with the job service as both
                // context and listener.
                if (useResolverProvider) {
                    muxer = new ResolverMuxer(mCJobService2, useDocumentProvider, mCJobService2, contentposition);
                } else {
                    PathMuxer pathMuxer = new PathMuxer();
                    muxer = pathMuxer;
                    pathMuxer.context = mCJobService2;
                    pathMuxer.listener = mCJobService2;
                    pathMuxer.path = path;
                }
                if (requestDownSampleAfterRecord1) {
                    Context context = (Context) this.secondArg;
                    // On the software muxer path, the file is opened for metadata only when
                    // mRemoveHDR10 is 1, and only the LUT name and bytes are added; existing keys
                    // are not cleared here, unlike on the other path.
                    if (Integer.valueOf(bundle2.getInt("mRemoveHDR10")).equals(one)) {
                        try {
                            ConfigStore metadataFile;
                            if (useResolverProvider) {
                                metadataFile = ConfigStore.openFromDescriptor(ViewUtils.openFileDescriptor(context, contentposition, "rw"));
                            } else {
                                String filePath = contentposition.getPath();
                                metadataFile = ConfigStore.openFromFile(new File(filePath));
                            }
                            Map map = (Map) metadataFile.keys;
                            if (byteBuffer != null && byteBuffer.capacity() > 0) {
                                map.put("com.mcpro24fps.lutname", MetaValue.createString(valueLUTFileName + ".cube"));
                                byte[] lutBytes = byteBuffer.array();
                                map.put("com.mcpro24fps.lut", MetaValue.createOther(0, lutBytes));
                            }
                            // Resolver-backed files use the descriptor variant and path files use
                            // the file variant, matching how the file was opened above.
                            if (useResolverProvider) {
                                metadataFile.relocateHeaderToEndDescriptor();
                            } else {
                                metadataFile.relocateHeaderToEnd();
                            }
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                    }
                    // The muxer runs after the metadata edit on this path as well; a metadata
                    // failure is printed and does not stop muxing.
                    muxer.execute();
                } else {
                    FrameSink timecode;
                    // A timecode is built only when the timecode extra is true, with hours
                    // narrowed to short and minutes, seconds and frames to byte. Without that
                    // extra, timecode is null and is passed on as null.
                    if (bundle2.getBoolean("timecode")) {
                        int hours = bundle2.getInt("timecodeHours");
                        int minutes = bundle2.getInt("timecodeMinutes");
                        int seconds = bundle2.getInt(PresetAndTimecodeStrings.timecodeSecondsKey);
                        int frames = bundle2.getInt("timecodeFrames");
                        int timecodeFps = bundle2.getInt("timecodeFps");
                        boolean dropFrame = bundle2.getBoolean("timecodeIsDrop");
                        timecode = new FrameSink((short) hours, (byte) minutes, (byte) seconds, (byte) frames, dropFrame, timecodeFps);
                    } else {
                        timecode = null;
                    }
                    int timecodeId = bundle2.getInt("timecodeId");
                    bundle2.getInt("gyroId");
                    bundle2.getInt("lutId");
                    int emptyId = bundle2.getInt("emptyId");
                    int overflowBefore = bundle2.getInt("overflowBefore");
                    int overflowSecond = bundle2.getInt(SuppressionStrings.OVERFLOW_AFTER);
                    int videoWidth = bundle2.getInt("videosizeWidth");
                    int videoHeight = bundle2.getInt(AppStrings.videoSizeHeightKey);
                    // videosizeWidth and the height extra form the Size handed to the patch
                    // options; missing extras give 0 x 0.
                    Size size = new Size(videoWidth, videoHeight);
                    try {
                        editableLut = bundle2.getString("luteditable");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Context context = (Context) this.secondArg;
                    long firstLong = bundle2.getLong(RemuxExtras.firstLongKey);
                    boolean addTimecode = bundle2.getBoolean("add_timecode");
                    Integer fps = bundle2.getInt("mFPS");
                    Integer desqueezeType = bundle2.getInt("META_DESQUEEZE_TYPE");
                    Float desqueeze = (float) bundle2.getDouble("mDesqueeze");
                    Float videoDesqueeze = (float) bundle2.getDouble("VIDEO_DESQUEEZE");
                    String codec = bundle2.getString("mCodec");
                    Integer removeHdr10r = bundle2.getInt("mRemoveHDR10r");
                    Integer removeHdr10rAvc = bundle2.getInt("mRemoveHDR10rAVC");
                    Integer colorRange = bundle2.getInt("mColorRange");
                    Integer colorRangeAvc = bundle2.getInt("mColorRangeAVC");
                    int metaBitDepth = bundle2.getInt("metaBitDepth");
                    String metaCurve = bundle2.getString(CurveExtras.curveKey);
                    Integer preset = bundle2.getInt("PRESET");
                    String metaGpuCurve = bundle2.getString("metaGPUCurve");
                    boolean gpuPresetDelog = bundle2.getBoolean("GPU_PRESET_DELOG");
                    Integer actualColorRange = bundle2.getInt("ACTUAL_COLOR_RANGE");
                    String metaWb = bundle2.getString("metaWB");
                    String metaGamut = bundle2.getString("metaGamut");
                    Integer wbGamut = bundle2.getInt("mWBGamut");
                    boolean checkSlowDown = bundle2.getBoolean("checkSlowDown");
                    Integer slowDown = bundle2.getInt("mSlowDown");
                    Integer selectedKelvins = bundle2.getInt("mSelectedKelvins");
                    Integer toneMaxCurvePoints = bundle2.getInt("mToneMaxCurvePoints");
                    Integer exposureType = bundle2.getInt("mExposureType");
                    String metaDeviceBrand = bundle2.getString("metaDeviceBrand");
                    String metaDeviceModel = bundle2.getString("metaDeviceModel");
                    String metaDeviceHardware = bundle2.getString(app.constants2.StringConstants.metaDeviceHardwareKey);
                    int metaAndroidSdk = bundle2.getInt("metaAndroidSDK");
                    String metaVersion = bundle2.getString("metaVersion");
                    String metaCamera = bundle2.getString("metaCamera");
                    String metaCodec = bundle2.getString("metaCodec");
                    int metaBitRate = bundle2.getInt("metaBitRate");
                    String metaTemperature = bundle2.getString("metaTemperature");
                    int metaDensity = bundle2.getInt("metaDensity");
                    String metaExposure = bundle2.getString(ExposureExtras.exposureTextKey);
                    int metaIso = bundle2.getInt("metaISO");
                    String metaShutter = bundle2.getString("metaShutter");
                    String metaGpu = bundle2.getString("metaGPU");
                    String metaGooglePlay = bundle2.getString("metaGooglePlay");
                    long audioBrokenBuffers = bundle2.getLong("mAudioBrokenBuffers");
                    long audioNullBuffers = bundle2.getLong("mAudioNullBuffers");
                    long audioCount = bundle2.getLong(app.settings.StringConstants.audioSendBuffersKey);
                    long audioEncodedBuffers = bundle2.getLong("mAudioEncodedBuffers");
                    String dynamicRange = bundle2.getString("mDynamicRangeString");
                    Integer removeHdr10 = bundle2.getInt("mRemoveHDR10");
                    boolean checkBitrateHack = bundle2.getBoolean("checkBitrateHack");
                    long secondLong = bundle2.getLong(EncodingExtras.secondLongKey);
                    // realFps is simply mFPS as a float, so 24 is written below as "24.0" by
                    // String.valueOf.
                    float realFps = fps.intValue();
                    int presetValue = preset;
                    // The file patch and the full metadata rewrite both run only when mRemoveHDR10
                    // is 1; otherwise the file reaches the muxer untouched.
                    if (removeHdr10.equals(one)) {
                        try {
                            // A failing step here is printed and skipped, so a patch failure still
                            // lets the metadata step and the muxer run.
                            SwitchingProvider processor = new SwitchingProvider(16);
                            FrameRatePatcher options = new FrameRatePatcher(fps, preset, valueElementary, gpuPresetDelog,
                                    valueElementaryPreset, presetColorProfile, wbGamut, actualColorRange, emptyId, codec,
                                    removeHdr10r, colorRange, checkBitrateHack, removeHdr10rAvc, colorRangeAvc,
                                    addTimecode, timecodeId, checkSlowDown, slowDown, firstLong, secondLong,
                                    useResolverProvider, context, timecode, desqueezeType, desqueeze, videoDesqueeze, size);
                            // Content Uris are patched through a read-write descriptor. For a file
                            // path, fixMovieFile is tried first, and rewriteMovieFile runs when it
                            // returns false.
                            if (useResolverProvider) {
                                processor.fixMovieDescriptor(ViewUtils.openFileDescriptor(context, contentposition, "rw"), options);
                            } else {
                                String filePath = contentposition.getPath();
                                if (!processor.fixMovieFile(new File(filePath), options)) {
                                    processor.rewriteMovieFile(new File(filePath), options);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ConfigStore metadataFile;
                            if (useResolverProvider) {
                                metadataFile = ConfigStore.openFromDescriptor(ViewUtils.openFileDescriptor(context, contentposition, "rw"));
                            } else {
                                String filePath = contentposition.getPath();
                                metadataFile = ConfigStore.openFromFile(new File(filePath));
                            }
                            Map map = (Map) metadataFile.keys;
                            // All existing keys are cleared first, so the metadata holds only this
                            // recording's values; the conditional keys below are left out rather
                            // than written empty.
                            map.clear();
                            map.put("com.mcpro24fps.DeviceBrand", MetaValue.createString(metaDeviceBrand));
                            map.put("com.mcpro24fps.DeviceModel", MetaValue.createString(metaDeviceModel));
                            map.put("com.mcpro24fps.DeviceHardware", MetaValue.createString(metaDeviceHardware));
                            map.put("com.mcpro24fps.AndroidSDK", MetaValue.createInt(metaAndroidSdk));
                            map.put("com.mcpro24fps.Version", MetaValue.createString(metaVersion));
                            if (!metaCamera.isEmpty()) {
                                map.put("com.mcpro24fps.Camera", MetaValue.createString(metaCamera));
                            }
                            map.put("com.mcpro24fps.FPS", MetaValue.createInt(fps));
                            map.put("com.mcpro24fps.RealAvgFPS", MetaValue.createString(String.valueOf(realFps)));
                            if (checkSlowDown) {
                                map.put("com.mcpro24fps.TargetFPS", MetaValue.createString(String.valueOf(slowDown)));
                            }
                            if (!metaCodec.isEmpty()) {
                                map.put("com.mcpro24fps.Codec", MetaValue.createString(metaCodec));
                            }
                            map.put("com.mcpro24fps.BitDepth", MetaValue.createInt(metaBitDepth));
                            map.put("com.mcpro24fps.BitRate", MetaValue.createInt(metaBitRate));
                            map.put("com.mcpro24fps.WB", MetaValue.createString(metaWb));
                            // Temperature and gamut are written only when the color profile is 0
                            // or at least 100, and temperature also needs a positive selected
                            // kelvin value. A profile of 5, for example, writes neither.
                            if (presetColorProfile.equals(0) || presetColorProfile.intValue() >= 100) {
                                if (selectedKelvins.intValue() > 0) {
                                    map.put(Messages.temperatureClassName, MetaValue.createString(metaTemperature));
                                }
                                map.put("com.mcpro24fps.Gamut", MetaValue.createString(metaGamut));
                            }
                            // The curve needs at least 16 tone curve points and a non-empty curve
                            // string; the balance value is added only when PRESET is positive.
                            if (toneMaxCurvePoints.intValue() >= 16 && !metaCurve.isEmpty()) {
                                map.put("com.mcpro24fps.Curve", MetaValue.createString(metaCurve));
                                if (presetValue > 0) {
                                    map.put("com.mcpro24fps.Balance", MetaValue.createInt(metaDensity));
                                }
                            }
                            String exposureKey;
                            MetaValue exposureValue;
                            // Exposure type 1 writes an exposure string; any other type writes the
                            // ISO and a shutter string under ShutterNames.shutterKey.
                            if (exposureType.equals(one)) {
                                exposureKey = "com.mcpro24fps.Exposure";
                                exposureValue = MetaValue.createString(metaExposure);
                            } else {
                                map.put("com.mcpro24fps.ISO", MetaValue.createInt(metaIso));
                                exposureKey = ShutterNames.shutterKey;
                                exposureValue = MetaValue.createString(metaShutter);
                            }
                            map.put(exposureKey, exposureValue);
                            map.put("com.mcpro24fps.GPU", MetaValue.createString(metaGpu));
                            // The GPU curve is written only when VIDEO_GPU is 1.
                            if (valueElementary.equals(one)) {
                                map.put("com.mcpro24fps.GPUCurve", MetaValue.createString(metaGpuCurve));
                            }
                            map.put("com.mcpro24fps.GooglePlay", MetaValue.createString(metaGooglePlay));
                            String separator = AppStrings.commaSeparator;
                            // The values are joined with AppStrings.commaSeparator, so
                            // overflowBefore 3 and overflowSecond 0 give "3", the separator, then
                            // "0".
                            if (overflowBefore > 0 || overflowSecond > 0) {
                                map.put("com.mcpro24fps.overflow", MetaValue.createString(overflowBefore + separator + overflowSecond));
                            }
                            // The audio counters are written as one joined string of sent,
                            // encoded, null and broken counts, but only when one of the first
                            // three is positive; broken buffers alone do not cause it to be
                            // written.
                            if (audioCount > 0L || audioEncodedBuffers > 0L || audioNullBuffers > 0L) {
                                map.put("com.mcpro24fps.audioFrames", MetaValue.createString(audioCount + separator + audioEncodedBuffers
                                        + separator + audioNullBuffers + separator + audioBrokenBuffers));
                            }
                            if (!dynamicRange.isEmpty()) {
                                map.put("com.mcpro24fps.DRModes", MetaValue.createString(dynamicRange));
                            }
                            // The LUT name gets a .cube suffix, and the bytes read back from the
                            // exported file are stored as they are.
                            if (byteBuffer != null && byteBuffer.capacity() > 0) {
                                map.put("com.mcpro24fps.lutname", MetaValue.createString(valueLUTFileName + ".cube"));
                                byte[] lutBytes = byteBuffer.array();
                                map.put("com.mcpro24fps.lut", MetaValue.createOther(0, lutBytes));
                            }
                            // The editable LUT string is stored as UTF-8 bytes when it is present
                            // and non-empty; a missing extra reads as null and is skipped.
                            if (editableLut != null && !editableLut.isEmpty()) {
                                byte[] bytes = editableLut.getBytes(StandardCharsets.UTF_8);
                                map.put("com.mcpro24fps.luteditable", MetaValue.createOther(0, bytes));
                            }
                            if (useResolverProvider) {
                                metadataFile.relocateHeaderToEndDescriptor();
                            } else {
                                metadataFile.relocateHeaderToEnd();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    muxer.execute();
                }
                ((MCJobService) this.target).jobFinished(param, false);
                // jobFinished(param, false) above tells the scheduler not to reschedule the job,
                // and the broadcast then carries the job id, using the Context from secondArg.
                // Both run even when patching or metadata writing failed, because those errors
                // were caught.
                MCJobService.sendSaveMetadataBroadcast(param.getJobId(), (Context) this.secondArg, false);
                return;
            }
            case 19: {
                // Writes the output of exportSettings to the chosen Uri, and the stream is closed
                // in finally even if the write fails. Success shows the success toast; a null
                // stream or an IOException shows the error toast.
                CameraController fragment = (CameraController) target;
                try {
                    OutputStream openOutputStream = ((ContentResolver) this.firstArg).openOutputStream((Uri) secondArg);
                    if (openOutputStream != null) {
                        try {
                            openOutputStream.write(CameraController.exportSettings(fragment).getBytes());
                        } finally {
                            openOutputStream.close();
                        }
                        fragment.showToast(R.string.m_save_settings_success, 0);
                        return;
                    }
                    fragment.showToast(R.string.m_save_settings_error, 0);
                    return;
                } catch (IOException e) {
                    fragment.showToast(R.string.m_save_settings_error, 0);
                    e.printStackTrace();
                    return;
                }
            }
            case 20: {
                // Reads the whole settings document from the Intent's Uri, keeping line breaks as
                // "\n", and then imports up to nine sections from it.
                Object resolver = this.firstArg;
                String content;
                boolean readOk;
                // try-with-resources closes the reader on both paths; an IOException leaves readOk
                // false and ends in the error toast below.
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(((ContentResolver) resolver).openInputStream(((Intent) secondArg).getData())))) {
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                        sb.append("\n");
                    }
                    content = sb.toString();
                    readOk = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    content = "";
                    readOk = false;
                }
                CameraController fragment = (CameraController) this.target;
                if (readOk) {
                    // Each parse step swallows its own failure: invalid JSON leaves an empty
                    // object, so p and every section come out null instead of the import stopping.
                    JSONObject settings = new JSONObject();
                    try {
                        settings = new JSONObject(content);
                    } catch (Exception ignored) {
                    }
                    String phoneModel = null;
                    try {
                        phoneModel = settings.getString("p");
                    } catch (Exception ignored) {
                    }
                    JSONObject section1 = null;
                    try {
                        // Sections m01 to m09 are each decoded and converted separately, so a
                        // missing or undecodable section is null while the others still load.
                        section1 = CameraController.toJson(CameraController.decodeSettings(settings.getString("m01")));
                    } catch (Exception ignored) {
                    }
                    JSONObject section2 = null;
                    try {
                        section2 = CameraController.toJson(CameraController.decodeSettings(settings.getString("m02")));
                    } catch (Exception ignored) {
                    }
                    JSONObject section3 = null;
                    try {
                        section3 = CameraController.toJson(CameraController.decodeSettings(settings.getString("m03")));
                    } catch (Exception ignored) {
                    }
                    JSONObject section4 = null;
                    try {
                        section4 = CameraController.toJson(CameraController.decodeSettings(settings.getString("m04")));
                    } catch (Exception ignored) {
                    }
                    JSONObject section5 = null;
                    try {
                        section5 = CameraController.toJson(CameraController.decodeSettings(settings.getString("m05")));
                    } catch (Exception ignored) {
                    }
                    JSONObject section6 = null;
                    try {
                        section6 = CameraController.toJson(CameraController.decodeSettings(settings.getString("m06")));
                    } catch (Exception ignored) {
                    }
                    JSONObject section7 = null;
                    try {
                        section7 = CameraController.toJson(CameraController.decodeSettings(settings.getString("m07")));
                    } catch (Exception ignored) {
                    }
                    JSONObject section8 = null;
                    try {
                        section8 = CameraController.toJson(CameraController.decodeSettings(settings.getString("m08")));
                    } catch (Exception ignored) {
                    }
                    JSONObject section9 = null;
                    try {
                        section9 = CameraController.toJson(CameraController.decodeSettings(settings.getString("m09")));
                    } catch (Exception ignored) {
                    }
                    // The file's p value must match this device's "manufacturer model", compared
                    // ignoring case. A file from another model, or one without p, shows a dialog
                    // first: Continue hands the decoded sections to JsonSettingsClickListener,
                    // while the negative button and cancel go to their own handlers.
                    if (phoneModel == null || !phoneModel.equalsIgnoreCase(new String(Build.MANUFACTURER + " " + Build.MODEL).toLowerCase())) {
                        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(fragment.activity);
                        dialogBuilder.setTitle(R.string.m_incorrect_phone_model);
                        dialogBuilder.setMessage(R.string.m_incorrect_model_description);
                        dialogBuilder.setPositiveButton(R.string.m_continue, new JsonSettingsClickListener(fragment, section1, section2, section3, section4, section5, section6, section7, section8, section9));
                        dialogBuilder.setNegativeButton(R.string.m_cancel, new PresetActionListener(fragment, 23));
                        dialogBuilder.setOnCancelListener(new CancelHandler(fragment, 14));
                        dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                        dialogBuilder.show();
                        return;
                    }
                    // On the same device, the sections, nulls included, are passed straight to
                    // importSettings.
                    fragment.importSettings(section1, section2, section3, section4, section5, section6, section7, section8, section9);
                    return;
                }
                fragment.showToast(R.string.m_set_settings_error, 1);
                return;
            }
            case 21: {
                // Loads a video thumbnail for the file in firstArg only when thumbnail loading is
                // enabled, checking the cache first. On a cache miss, the thumbnail is created
                // with kind 1, MediaStore's MINI_KIND, and stored under the same key.
                ResetDialogHandler task = (ResetDialogHandler) target;
                if (task.parent.activity.thumbnailLoadingEnabled) {
                    File file2 = (File) firstArg;
                    String fileThumb = ViewUtils.toCacheKey(file2.getPath());
                    Bitmap video_thumb = task.parent.activity.thumbnailCache.getBitmap(fileThumb);
                    if (video_thumb == null) {
                        try {
                            video_thumb = ThumbnailUtils.createVideoThumbnail(file2.getPath(), 1);
                            task.parent.activity.thumbnailCache.putBitmap(fileThumb, video_thumb);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Activity activity = task.parent.activity.activity;
                    // The result is posted to the UI thread only while the activity exists and is
                    // not finishing; otherwise nothing is posted.
                    if (activity != null && !activity.isFinishing()) {
                        task.parent.activity.activity.runOnUiThread(new app.math.TaskRunnable(this, 9, video_thumb));
                        return;
                    }
                    return;
                }
                return;
            }
            case 22:
                // Replaces the dynamic shortcuts of the ShortcutManager in firstArg with the list
                // in secondArg.
                ShortcutHelper.setDynamicShortcuts((ShortcutManager) firstArg, (List) secondArg);
                return;
            default: {
                // Per-frame capture handler: firstArg is the TotalCaptureResult and secondArg its
                // CaptureRequest. It updates vendor exposure data, the fps readout, focus state
                // and distance, exposure text, tagged requests and white balance tracking, and
                // reapplies the request tag at most once, at the end.
                CaptureResultCallback callback = (CaptureResultCallback) target;
                boolean hasVendorData = CameraController.hasVendorData(callback.owner);
                Integer one = 1;
                if (hasVendorData) {
                    try {
                        // Vendor data is read from an int array: index 2 times scaleFactor gives
                        // the exposure time, index 1 times scaleFactor the frame duration, and
                        // index 3 is read later as the focus distance. A missing key or a short
                        // array is ignored and leaves the earlier values in place.
                        int[] vendorInfo = (int[]) ((TotalCaptureResult) firstArg).get(VendorKeys.sensorInfo);
                        CameraController vendorFragment = callback.owner;
                        long vendorValue = vendorInfo[2];
                        Long scale = CameraController.scaleFactor;
                        CameraController.setVendorExposureTime(vendorFragment, vendorValue * scale);
                        CameraController.setVendorFrameDuration(callback.owner, vendorInfo[1] * scale);
                    } catch (Exception ignored) {
                    }
                }
                CameraController.setPreviewRunning(callback.owner, Boolean.TRUE);
                CameraController.incrementFrameCount(callback.owner);
                // updateText is true on every (max(frameRate, 2) / 2)-th frame: at 30 fps that is
                // every 15th frame, about twice a second, and a frameRate of 0 to 2 gives a
                // divisor of 1, so every frame updates.
                boolean updateText = CameraController.getFrameCount(callback.owner) % (Math.max(CameraController.frameRate, 2) / 2) == 0L;
                if (CameraController.showInfoFps == 1 && CameraController.getInfoOverlay(callback.owner) != null) {
                    CameraController.setCurrentTimestamp(callback.owner, ((TotalCaptureResult) firstArg).get(CaptureResult.SENSOR_TIMESTAMP).longValue());
                    // The first frame only records its timestamp. From the second frame on, each
                    // frame adds its SENSOR_TIMESTAMP difference to the interval sum and counts
                    // one interval.
                    if (CameraController.getPreviousTimestamp(callback.owner) > 0L) {
                        CameraController.incrementIntervalCount(callback.owner);
                        CameraController.addIntervalTime(callback.owner,
                                CameraController.getCurrentTimestamp(callback.owner) - CameraController.getPreviousTimestamp(callback.owner));
                    }
                    CameraController.setPreviousTimestamp(callback.owner, CameraController.getCurrentTimestamp(callback.owner));
                    // On an update frame with at least one interval, the overlay shows the mean
                    // interval through the fps format and suffix. Both sums are then reset, so
                    // each readout covers only the frames since the previous one.
                    if (updateText && CameraController.getIntervalCount(callback.owner) > 0.0) {
                        CameraController.getInfoOverlay(callback.owner).setFpsText(CameraController.getFpsFormat(callback.owner)
                                .format(CameraController.getIntervalTime(callback.owner) / CameraController.getIntervalCount(callback.owner))
                                + CameraController.getFpsSuffix(callback.owner));
                        CameraController.resetIntervalTime(callback.owner);
                        CameraController.resetIntervalCount(callback.owner);
                    }
                }
                Object requestTag = null;
                try {
                    // A missing tag, or a failing tag read, leaves requestTag null, which skips
                    // both tag checks below.
                    requestTag = ((CaptureRequest) this.secondArg).getTag();
                } catch (Exception ignored) {
                }
                boolean applyTag = false;
                // Focus handling is skipped entirely while manualFocus is 1.
                if (!CameraController.manualFocus.equals(one)) {
                    if (CameraController.focusMode.equals("auto")) {
                        if (CameraController.isFocusDisplayed(callback.owner)) {
                            // In auto mode the distance is sampled only on every
                            // getFocusUpdateInterval-th focus frame, while the focus frame counter
                            // advances on every frame that the distance is displayed.
                            if (CameraController.getFocusFrame(callback.owner) % CameraController.getFocusUpdateInterval(callback.owner) == 0) {
                                try {
                                    Float focusDistance;
                                    if (CameraController.hasVendorData(callback.owner)) {
                                        focusDistance = (float) ((int[]) ((TotalCaptureResult) firstArg).get(VendorKeys.sensorInfo))[3];
                                    } else {
                                        focusDistance = ((TotalCaptureResult) firstArg).get(CaptureResult.LENS_FOCUS_DISTANCE);
                                    }
                                    CameraController.setFocusDistance(callback.owner, focusDistance);
                                    // A known distance is converted using fixedHyperfocal when
                                    // useFixedHyperfocal is set, or the camera's own hyperfocal
                                    // otherwise, and is then shown. A null distance hides the
                                    // focus readout and turns focus display off.
                                    if (CameraController.getFocusDistance(callback.owner) != null) {
                                        CameraController.focusDistanceValue = CameraController.convertFocusDistance(CameraController.getFocusDistance(callback.owner),
                                                CameraController.useFixedHyperfocal ? CameraController.fixedHyperfocal : CameraController.getHyperfocal(callback.owner),
                                                CameraController.getMinimumFocus(callback.owner), CameraController.scaleFactor,
                                                CameraController.unitScale(CameraController.distanceUnit));
                                        CameraController.showFocusDistance(callback.owner, CameraController.getFocusDistance(callback.owner));
                                    } else {
                                        if (CameraController.getInfoOverlay(callback.owner) != null) {
                                            CameraController.getInfoOverlay(callback.owner).setFocusVisible(false);
                                        }
                                        CameraController.setFocusDisplayed(callback.owner, Boolean.FALSE);
                                    }
                                } catch (NullPointerException e) {
                                    if (CameraController.getInfoOverlay(callback.owner) != null) {
                                        CameraController.getInfoOverlay(callback.owner).setFocusVisible(false);
                                    }
                                    CameraController.setFocusDisplayed(callback.owner, Boolean.FALSE);
                                    e.printStackTrace();
                                }
                            }
                            CameraController.incrementFocusFrame(callback.owner);
                        }
                    } else {
                        String autoFocusMode = CameraController.focusMode;
                        String autoFocusMode2 = CameraTaskStrings.TOUCH_FOCUS_MODE;
                        // The AF state is handled only when the focus mode and the request tag
                        // both equal the value in CameraTaskStrings.TOUCH_FOCUS_MODE.
                        if (autoFocusMode.equals(autoFocusMode2) && requestTag != null && requestTag.equals(autoFocusMode2)) {
                            try {
                                int afState = ((TotalCaptureResult) firstArg).get(CaptureResult.CONTROL_AF_STATE).intValue();
                                // afState follows CaptureResult.CONTROL_AF_STATE: 0 inactive, 1
                                // passive scan, 2 passive focused, 3 active scan, 4 focused
                                // locked, 5 not focused locked, 6 passive unfocused. The settled
                                // states 0, 2, 4, 5 and 6 land here; the scanning states 1 and 3
                                // are handled below.
                                switch (afState) {
                                    case 0:
                                    case 2:
                                    case 4:
                                    case 5:
                                    case 6:
                                        // If a scan was in progress, a pending tag equal to the
                                        // touch focus tag (ignoring case) is dropped, the builder
                                        // gets whatever tag remains, and applyTag requests one
                                        // reapply at the end.
                                        if (CameraController.isFocusLocking(callback.owner)) {
                                            if (CameraController.getPendingTag(callback.owner) != null) {
                                                CameraController.setPendingTag(callback.owner,
                                                        CameraController.getPendingTag(callback.owner).equalsIgnoreCase(autoFocusMode2) ? null
                                                        : CameraController.getPendingTag(callback.owner));
                                            }
                                            CameraController.getRequestBuilder(callback.owner).setTag(CameraController.getPendingTag(callback.owner));
                                            applyTag = true;
                                        }
                                        // Indicator color: grey for state 0, green for 2 and 4,
                                        // gold for 5 and 6.
                                        if (afState != 0) {
                                            if (afState != 2 && afState != 4) {
                                                if (afState == 5 || afState == 6) {
                                                    CameraController.getFocusIndicator(callback.owner).setColor(R.color.gold);
                                                }
                                            } else {
                                                CameraController.getFocusIndicator(callback.owner).setColor(R.color.green);
                                            }
                                        } else {
                                            CameraController.getFocusIndicator(callback.owner).setColor(R.color.grey);
                                        }
                                        if (CameraController.isFocusDisplayed(callback.owner)) {
                                            try {
                                                Float focusDistance;
                                                if (CameraController.hasVendorData(callback.owner)) {
                                                    focusDistance = (float) ((int[]) ((TotalCaptureResult) firstArg).get(VendorKeys.sensorInfo))[3];
                                                } else {
                                                    focusDistance = ((TotalCaptureResult) firstArg).get(CaptureResult.LENS_FOCUS_DISTANCE);
                                                }
                                                CameraController.setFocusDistance(callback.owner, focusDistance);
                                                if (CameraController.getFocusDistance(callback.owner) != null) {
                                                    CameraController.focusDistanceValue = CameraController.convertFocusDistance(CameraController.getFocusDistance(callback.owner),
                                                            CameraController.useFixedHyperfocal ? CameraController.fixedHyperfocal : CameraController.getHyperfocal(callback.owner),
                                                            CameraController.getMinimumFocus(callback.owner), CameraController.scaleFactor,
                                                            CameraController.unitScale(CameraController.distanceUnit));
                                                    // onFocusLocked runs only on this settled path with
                                                    // a known distance; the scanning and auto paths do
                                                    // not call it.
                                                    CameraController.onFocusLocked(callback.owner);
                                                    CameraController.showFocusDistance(callback.owner, CameraController.getFocusDistance(callback.owner));
                                                }
                                            } catch (NullPointerException e) {
                                                if (CameraController.getInfoOverlay(callback.owner) != null) {
                                                    CameraController.getInfoOverlay(callback.owner).setFocusVisible(false);
                                                }
                                                CameraController.setFocusDisplayed(callback.owner, Boolean.FALSE);
                                                e.printStackTrace();
                                            }
                                        }
                                        // The lock flag is cleared last, so the tag handling above
                                        // runs once per move from a scanning state to a settled
                                        // state.
                                        if (CameraController.isFocusLocking(callback.owner)) {
                                            CameraController.setFocusLocking(callback.owner, false);
                                        }
                                        break;
                                    case 1:
                                    case 3:
                                        // While scanning, the indicator is grey and focusLocking
                                        // is set, so the next settled state runs the tag handling
                                        // above; the distance readout keeps updating during the
                                        // scan.
                                        CameraController.getFocusIndicator(callback.owner).setColor(R.color.grey);
                                        CameraController.setFocusLocking(callback.owner, true);
                                        if (CameraController.isFocusDisplayed(callback.owner)) {
                                            try {
                                                Float focusDistance;
                                                if (CameraController.hasVendorData(callback.owner)) {
                                                    focusDistance = (float) ((int[]) ((TotalCaptureResult) firstArg).get(VendorKeys.sensorInfo))[3];
                                                } else {
                                                    focusDistance = ((TotalCaptureResult) firstArg).get(CaptureResult.LENS_FOCUS_DISTANCE);
                                                }
                                                CameraController.setFocusDistance(callback.owner, focusDistance);
                                                if (CameraController.getFocusDistance(callback.owner) != null) {
                                                    CameraController.focusDistanceValue = CameraController.convertFocusDistance(CameraController.getFocusDistance(callback.owner),
                                                            CameraController.useFixedHyperfocal ? CameraController.fixedHyperfocal : CameraController.getHyperfocal(callback.owner),
                                                            CameraController.getMinimumFocus(callback.owner), CameraController.scaleFactor,
                                                            CameraController.unitScale(CameraController.distanceUnit));
                                                    CameraController.showFocusDistance(callback.owner, CameraController.getFocusDistance(callback.owner));
                                                }
                                            } catch (NullPointerException e) {
                                                if (CameraController.getInfoOverlay(callback.owner) != null) {
                                                    CameraController.getInfoOverlay(callback.owner).setFocusVisible(false);
                                                }
                                                CameraController.setFocusDisplayed(callback.owner, Boolean.FALSE);
                                                e.printStackTrace();
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                // The indicator is redrawn with postInvalidate on every touch-mode
                                // frame, including frames with an unknown AF state; any exception
                                // in this block is printed and the frame continues.
                                CameraController.getFocusIndicator(callback.owner).postInvalidate();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // The exposure readout refreshes only on update frames. Above 60 fps it shows
                // dashes and marks the exposure invalid instead of reading the result, and a
                // failed read does the same. onExposureFrame runs on every frame while the readout
                // is enabled.
                if (CameraController.exposureDisplay.equals(one) && CameraController.isExposureDisplayed(callback.owner)) {
                    if (updateText) {
                        try {
                            if (CameraController.frameRate > 60) {
                                if (CameraController.getInfoOverlay(callback.owner) != null) {
                                    OverlayView overlay = CameraController.getInfoOverlay(callback.owner);
                                    overlay.minLabel = "\u2014";
                                    overlay.maxLabel = "\u2014";
                                    overlay.dirty = true;
                                }
                                CameraController.setExposureValid(callback.owner, false);
                            } else {
                                CameraController.setExposureTime(callback.owner, ((TotalCaptureResult) firstArg).get(CaptureResult.SENSOR_EXPOSURE_TIME));
                                CameraController.setSensitivity(callback.owner, ((TotalCaptureResult) firstArg).get(CaptureResult.SENSOR_SENSITIVITY));
                                CameraController.setExposureValid(callback.owner, true);
                                CameraController.updateExposureText(callback.owner);
                            }
                        } catch (Exception ignored) {
                            if (CameraController.getInfoOverlay(callback.owner) != null) {
                                OverlayView overlay = CameraController.getInfoOverlay(callback.owner);
                                overlay.minLabel = "\u2014";
                                overlay.maxLabel = "\u2014";
                                overlay.dirty = true;
                            }
                            CameraController.setExposureValid(callback.owner, false);
                        }
                    }
                    CameraController.onExposureFrame(callback.owner);
                }
                // A request carrying the capture tag triggers onTaggedCapture and, as on the touch
                // focus path, removes a matching pending tag (ignoring case) before setting the
                // builder's tag; a pending tag that differs is kept and set.
                if (requestTag != null) {
                    String captureTag = TygEkPdIrHfC.wGU;
                    if (requestTag.equals(captureTag)) {
                        CameraController.onTaggedCapture(callback.owner);
                        if (CameraController.getPendingTag(callback.owner) != null) {
                            CameraController.setPendingTag(callback.owner,
                                    CameraController.getPendingTag(callback.owner).equalsIgnoreCase(captureTag) ? null
                                    : CameraController.getPendingTag(callback.owner));
                        }
                        CameraController.getRequestBuilder(callback.owner).setTag(CameraController.getPendingTag(callback.owner));
                        applyTag = true;
                    }
                }
                // White balance is tracked only with gains tracking on and a wbPreset of 0 or at
                // least 100. Missing COLOR_CORRECTION_GAINS turns both tracking flags off and
                // calls onGainsMissing. Otherwise, with temperature tracking on, the gains are
                // converted, and an overlay update is queued only when either of the first two
                // values changed, so repeated equal values queue nothing.
                if (CameraController.isWhiteBalanceTracking(callback.owner)
                        && (CameraController.wbPreset.equals(0) || CameraController.wbPreset.intValue() >= 100)
                        && CameraController.isGainsTracking(callback.owner)) {
                    CaptureResult captureresult2 = (TotalCaptureResult) firstArg;
                    if (captureresult2 != null) {
                        CameraController.setColorGains(callback.owner, captureresult2.get(CaptureResult.COLOR_CORRECTION_GAINS));
                        if (CameraController.getColorGains(callback.owner) == null) {
                            CameraController.setWhiteBalanceTracking(callback.owner, Boolean.FALSE);
                            CameraController.setGainsTracking(callback.owner, Boolean.FALSE);
                            CameraController.onGainsMissing(callback.owner);
                        } else if (CameraController.isTemperatureTracking(callback.owner)) {
                            CameraController.setWhiteBalanceValues(callback.owner, CameraController.gainsToWhiteBalance(
                                    CameraController.getColorGains(callback.owner), CameraController.calibrationMatrix, CameraController.calibrationOffset));
                            if (!CameraController.lastBalanceFirst.equals(CameraController.getWhiteBalanceValues(callback.owner)[0])
                                    || !CameraController.lastBalanceSecond.equals(CameraController.getWhiteBalanceValues(callback.owner)[1])) {
                                CameraController.lastBalanceFirst = CameraController.getWhiteBalanceValues(callback.owner)[0];
                                CameraController.lastBalanceSecond = CameraController.getWhiteBalanceValues(callback.owner)[1];
                                try {
                                    // Tasks are not queued on a shut-down executor, and a
                                    // rejection or other exception is printed while the frame
                                    // continues.
                                    if (!CameraController.backgroundExecutor.isShutdown()) {
                                        CameraController.backgroundExecutor.execute(new OverlayUpdateTask(this, 0));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // With the exposure display off (exposureDisplay 0), exposure time and sensitivity
                // are still tracked, but only while the result reports AE mode 1, which is
                // CONTROL_AE_MODE_ON.
                if (CameraController.isAutoExposureTracking(callback.owner) && CameraController.exposureDisplay.equals(0)) {
                    CaptureResult captureresult3 = (TotalCaptureResult) firstArg;
                    if (captureresult3 != null) {
                        Integer aemode = captureresult3.get(CaptureResult.CONTROL_AE_MODE);
                        if (aemode != null && aemode.equals(one)) {
                            CameraController.setExposureTime(callback.owner, captureresult3.get(CaptureResult.SENSOR_EXPOSURE_TIME));
                            CameraController.setSensitivity(callback.owner, captureresult3.get(CaptureResult.SENSOR_SENSITIVITY));
                        }
                    }
                }
                try {
                    // The overlay refresh task with code 1 is queued only on update frames.
                    if (updateText && !CameraController.backgroundExecutor.isShutdown()) {
                        CameraController.backgroundExecutor.execute(new OverlayUpdateTask(this, 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both tag paths only set the builder's tag, and applyRequestTag runs once here,
                // so a frame that hits both paths still reapplies the tag only one time.
                if (applyTag) {
                    CameraController.applyRequestTag(callback.owner);
                    return;
                }
                return;
            }
        }
    }

}
