package app.measurement;

import java.util.Map;

/**
 * Told the answer of a network request.
 */
public interface NetworkCallback {
    void onResponse(String source, int status, Throwable error, byte[] body, Map headers);
}
