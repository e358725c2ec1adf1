package app.measurement;

import android.content.Context;
import android.net.Uri;

/**
 * App context and checks of measurement.
 */
public final class AppContextHelper {
    public final Context context;
    public final Logger logger = new Logger();

    public AppContextHelper(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    public final Logger getLogger() {
        return logger;
    }

    /**
     * A deep link must be an absolute URI with a scheme.
     */
    public final boolean isValidDeepLink(String deepLink) {
        Uri uri = Uri.parse(deepLink);
        return uri != null && uri.getScheme() != null;
    }
}
