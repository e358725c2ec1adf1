/*
 * Holds static helpers. deleteSources and deleteTriggers have empty bodies, and
 * newDeletionRequestBuilder only builds a DeletionRequest.Builder and drops it.
 */
package measurement2;

import android.adservices.measurement.DeletionRequest;

public abstract class DeletionRequests {

    public static void deleteSources() {
    }

    public static void deleteTriggers() {
    }

    public static void newDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }
}
