package support;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        // A null k becomes empty text, so the message never ends with "null".
        super(status.j + ": " + (status.k == null ? "" : status.k));
        this.status = status;
    }
}
