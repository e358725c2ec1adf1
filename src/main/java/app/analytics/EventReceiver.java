package app.analytics;

import android.os.Bundle;

/**
 * Receives analytics events as breadcrumbs.
 */
public interface EventReceiver {
    void logBreadcrumb(Bundle params, String name);
}
