/*
 * Runs one of several jobs chosen by taskType, each casting owner and payload to the types that
 * job expects, so the constructor's caller must pair them correctly. Types 0 and 1 fetch a bundle
 * or load events through a client wrapper's service. Type 2 returns an app instance id, or null
 * when consent is denied. Type 4 turns collection off for the given string. Type 3 and any other
 * value go to executeTask, which either handles a data collection decision or runs initialization.
 */
package app.measurement;

import android.os.Bundle;
import android.util.Log;
import app.common.Preconditions;
import app.crashlytics.CrashlyticsController;
import app.crashlytics.CrashlyticsInitializer;
import app.crashlytics.DataCollectionArbiter;
import app.crashlytics.SessionFileFilter;
import app.math.ReviewTaskResult;
import app.math.Task;
import app.storage.FileStore;
import app.storage.FileStoreProvider;
import app.tasks.CompletedTasks;
import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class RunTask implements Callable {
    /**
     * Selects the branch in call(); the runtime types of owner and payload must match the branch,
     * or a ClassCastException is thrown.
     */
    public final int taskType;
    public final Object payload;
    public final Object owner;

    public RunTask(Object owner, int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Handles type 3, and every other type that call() does not handle, returning a task the
     * caller can chain on.
     */
    public final ReviewTaskResult executeTask() {
        int taskType = this.taskType;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (taskType) {
            case 3:
                // The payload carries the data collection decision.
                Boolean enabled = (Boolean) payload;
                ReviewTaskResult result = null;
                // Enabling clears the arbiter's token and chains a continuation; disabling deletes
                // stored session and report files and restarts the initializer.
                if (enabled.booleanValue()) {
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    CallbackWrapper callbackWrapper = (CallbackWrapper) owner;
                    DataCollectionArbiter dataCollectionArbiter = ((CrashlyticsController) callbackWrapper.extra).arbiter;
                    if (enabled.booleanValue()) {
                        dataCollectionArbiter.tokenHolder.set(null);
                    } else {
                        dataCollectionArbiter.getClass();
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    Executor executor = (Executor) ((CrashlyticsController) callbackWrapper.extra).executorHolder.executor;
                    // The continuation is a type-6 CallbackWrapper that runs on the controller's
                    // executor, and the task it produces is returned.
                    result = ((Task) callbackWrapper.target).continueWithTask(executor, new CallbackWrapper(this, 6, executor));
                } else {
                    Log.isLoggable("FirebaseCrashlytics", 2);
                    CallbackWrapper callbackWrapper = (CallbackWrapper) owner;
                    CrashlyticsController crashlyticsController = (CrashlyticsController) callbackWrapper.extra;
                    SessionFileFilter sessionFileFilter = CrashlyticsController.sessionFileFilter;
                    // Deletes only the files in the controller's directory that pass the session
                    // filter.
                    for (File file : (List<File>) FileStore.asList(((File) crashlyticsController.pathsHolder.directory).listFiles(sessionFileFilter))) {
                        file.delete();
                    }
                    FileStore fileStore = ((FileStoreProvider) ((CrashlyticsController) callbackWrapper.extra).storage.provider).fileStore;
                    // The session, report and invalid-report directories are emptied in turn.
                    FileStoreProvider.deleteFiles(FileStore.asList(((File) fileStore.sessionDirectory).listFiles()));
                    FileStoreProvider.deleteFiles(FileStore.asList(((File) fileStore.reportsDirectory).listFiles()));
                    FileStoreProvider.deleteFiles(FileStore.asList(((File) fileStore.invalidReportsDirectory).listFiles()));
                    ((CrashlyticsController) callbackWrapper.extra).initializer.start(null);
                    // Returns an already-completed task, so callers can chain on both branches in
                    // the same way.
                    result = CompletedTasks.completed(null);
                }
                return result;
            default:
                // For any type other than 3, the owner must be the initializer and the payload a
                // work item.
                return CrashlyticsInitializer.initialize((CrashlyticsInitializer) owner, (app.work.WorkItem) payload);
        }
    }

    @Override
    public final Object call() {
        int taskType = this.taskType;
        Object payload = this.payload;
        Object owner = this.owner;
        String instanceId = null;
        switch (taskType) {
            case 0:
                ClientWrapper clientWrapper = (ClientWrapper) owner;
                // The service is initialized before it is used, in this branch and in type 1.
                clientWrapper.service.ensureInitialized();
                String appId = ((AppInfo) payload).appId;
                Bundle bundle = clientWrapper.service.fetchBundle(appId);
                return new BundleResult(bundle);
            case 1:
                ClientWrapper wrapper = (ClientWrapper) owner;
                wrapper.service.ensureInitialized();
                EventStore eventStore = wrapper.service.eventStore;
                // Throws if the event store is not initialized, instead of returning an empty
                // result.
                MeasurementManager2.requireInitialized(eventStore);
                return eventStore.loadEvents((String) payload);
            case 2:
                MeasurementManager2 measurementManager2 = (MeasurementManager2) owner;
                AppInfo appInfo = (AppInfo) payload;
                String infoAppId = appInfo.appId;
                Preconditions.checkNotEmpty(infoAppId);
                ConsentSettings consentSettings = measurementManager2.getConsentSettings(infoAppId);
                ConsentType consentType = ConsentType.ANALYTICS_STORAGE;
                // Both the stored settings for the app and the settings built from the app's
                // consent source at level 100 must grant analytics storage; if the stored settings
                // grant it but the source denies it, null is returned.
                if (!consentSettings.isGranted(consentType) || !ConsentSettings.of(100, appInfo.consentSource).isGranted(consentType)) {
                    measurementManager2.getLogger().warning.log("Analytics storage consent denied. Returning null app instance id");
                } else {
                    instanceId = measurementManager2.fetchAppInstanceId(appInfo).getValue();
                }
                return instanceId;
            case 3:
                return executeTask();
            case 4:
                // Disables collection for the payload string and returns null, since the caller
                // needs no value.
                CrashlyticsController.setEnabled((CrashlyticsController) owner, (String) payload, Boolean.FALSE);
                return null;
            // Unknown types fall through to executeTask, which runs the initializer for them.
            default:
                return executeTask();
        }
    }
}
