/*
 * A checked exception that keeps its Status. Its message is the code, then ": ", then the status
 * message, or "" when that is null; for example, code 7 with a null message gives "7: ".
 */
package support;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
        this.status = status;
    }
}
