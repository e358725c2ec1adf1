/*
 * Processes the result of a deferred deep link fetch once its fields have been filled in and run()
 * is called. Only an error-free 200, 204 or 304 response goes on; its body is parsed as JSON, and
 * the link is checked by the app context helper. A campaign event is then logged, the link and
 * timestamp are written to shared preferences, and a broadcast goes out. Each failure path logs
 * and stops without throwing.
 */
package app.measurement;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.core.graphics.drawable.MT.CameraPipelineStrings;
import app.common.text.LogStrings;
import app.components.ComponentHolder;
import app.content.strings.IntentStrings;
import com.google.android.gms.internal.measurement.z8;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeferredDeepLinkHandler implements Runnable {
    /**
     * Reached through its holder to get the analytics client whose logger, evaluator, tracker and
     * app context run() uses, so it must be set before run() is called.
     */
    public DeepLinkParent parent;
    /**
     * HTTP status of the fetch, compared against 200, 204 and 304.
     */
    public int statusCode;
    /**
     * A non-null value fails the response even when the status passes, and it is logged with the
     * status.
     */
    public Exception error;
    /**
     * Raw response bytes, decoded with the platform default charset by new String(body).
     */
    public byte[] responseBody;

    @Override
    public final void run() {
        boolean flagEnabled;
        double savedTimestamp;
        AnalyticsClient analyticsClient = (AnalyticsClient) ((ComponentHolder) this.parent.holder).client;
        FlagEvaluator flagEvaluator = analyticsClient.evaluator;
        int statusCode = this.statusCode;
        Exception error = this.error;
        Logger logger = analyticsClient.logger;
        // Only an error-free 200, 204 or 304 response is parsed.
        if ((statusCode == 200 || statusCode == 204 || statusCode == 304) && error == null) {
            SessionTracker sessionTracker = analyticsClient.tracker;
            AnalyticsClient.requireInitialized(sessionTracker);
            // Session state is set to true as soon as the status check passes, before the body is
            // examined, so an empty body still sets it.
            sessionTracker.sessionState.setValue(true);
            byte[] body = this.responseBody;
            if (body == null || body.length == 0) {
                AnalyticsClient.requireLogger(logger);
                logger.info.log("Deferred Deep Link response empty.");
                return;
            }
            try {
                JSONObject json = new JSONObject(new String(body));
                // optString returns the given "" when the key is absent, so a missing link and an
                // empty link both stop at the isEmpty check.
                String deepLink = json.optString("deeplink", "");
                if (TextUtils.isEmpty(deepLink)) {
                    AnalyticsClient.requireLogger(logger);
                    logger.info.log("Deferred Deep Link is empty.");
                    return;
                }
                String gclid = json.optString("gclid", "");
                String gbraid = json.optString("gbraid", "");
                String adSource = json.optString("gad_source", "");
                // A missing or non-numeric timestamp becomes 0.0, and that is what gets stored.
                double timestamp = json.optDouble("timestamp", 0.0d);
                Bundle bundle = new Bundle();
                z8.a();
                // The flag decides whether gbraid and gad_source go into the event bundle and
                // which validation-failure log is written.
                flagEnabled = flagEvaluator.isEnabled(null, Attachment.DEFERRED_LINK_FLAG);
                AppContextHelper appContextHelper = analyticsClient.appContext;
                if (flagEnabled) {
                    AnalyticsClient.requireInitialized(appContextHelper);
                    if (appContextHelper.isValidDeepLink(deepLink)) {
                        // Empty values are left out, so the event carries only the attribution
                        // fields that were present.
                        if (!TextUtils.isEmpty(gbraid)) {
                            bundle.putString("gbraid", gbraid);
                        }
                        if (!TextUtils.isEmpty(adSource)) {
                            bundle.putString("gad_source", adSource);
                        }
                        savedTimestamp = timestamp;
                    } else {
                        AnalyticsClient.requireLogger(logger);
                        logger.deepLinkLogger.logValidationFailure("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                        return;
                    }
                } else {
                    AnalyticsClient.requireInitialized(appContextHelper);
                    if (appContextHelper.isValidDeepLink(deepLink)) {
                        savedTimestamp = timestamp;
                    } else {
                        AnalyticsClient.requireLogger(logger);
                        logger.deepLinkLogger.logFailure(gclid, deepLink, "Deferred Deep Link validation failed. gclid, deep link");
                        return;
                    }
                }
                z8.a();
                flagEvaluator.isEnabled(null, Attachment.DEFERRED_LINK_FLAG);
                bundle.putString("gclid", gclid);
                bundle.putString("_cis", "ddp");
                // The event is logged before persisting, so a later failed commit or exception
                // still leaves the event recorded.
                analyticsClient.eventLogger.logEvent("auto", "_cmp", bundle);
                AnalyticsClient.requireInitialized(appContextHelper);
                if (!TextUtils.isEmpty(deepLink)) {
                    try {
                        SharedPreferences.Editor editor = appContextHelper.getContext().getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
                        editor.putString("deeplink", deepLink);
                        // SharedPreferences has no double type, so the bits are stored as a long;
                        // for example 1.5 is stored as 0x3FF8000000000000, and a reader must use
                        // Double.longBitsToDouble.
                        editor.putLong("timestamp", Double.doubleToRawLongBits(savedTimestamp));
                        // commit() writes synchronously, and a false result skips the broadcast.
                        if (!editor.commit()) {
                            return;
                        }
                    } catch (RuntimeException e) {
                        appContextHelper.getLogger().error.log(e, LogStrings.errorMessage);
                        return;
                    }
                    // The broadcast happens only after a successful write, so receivers can read
                    // the stored link.
                    appContextHelper.getContext().sendBroadcast(new Intent(IntentStrings.broadcastAction));
                }
            } catch (JSONException e) {
                AnalyticsClient.requireLogger(logger);
                logger.error.log(e, "Failed to parse the Deferred Deep Link response. exception");
            }
        } else {
            AnalyticsClient.requireLogger(logger);
            // The status is boxed for the log call; error may be null when only the status failed.
            logger.deepLinkLogger.logFailure(Integer.valueOf(statusCode), error, CameraPipelineStrings.DEFERRED_DEEP_LINK_FAILURE_MESSAGE);
        }
    }
}
