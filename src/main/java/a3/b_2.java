package a3;

import android.os.Bundle;

/**
 * Receives analytics events by name.
 */
public interface b_2 {
    void a(Bundle params, String name);
}
