/*
 * Declares the analytics calls other services use: session begin and end, event logging by origin,
 * id and screen lookups, and reads and writes of user properties.
 */
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * What analytics offers the other services of the app.
 */
public interface AnalyticsApi {
    void setDefaultEventParameters(Bundle bundle);

    void beginSession(String name);

    void endSession(String name);

    void logEvent(String origin, String name, Bundle params);

    String getAppInstanceId();

    String getCurrentScreenClass();

    String getCurrentScreenName();

    String getGmpAppId();

    /**
     * The interface alone sets no uniqueness rule for the returned id.
     */
    long generateEventId();

    int getMaxUserProperties(String origin);

    void setUserProperty(String origin, String name, Bundle value);

    List getConditionalUserProperties(String name, String prefix);

    /**
     * includeInternal is only passed on; the implementation decides what it filters.
     */
    Map getUserProperties(String name, String prefix, boolean includeInternal);
}
