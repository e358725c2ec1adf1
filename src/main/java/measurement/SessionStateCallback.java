package measurement;

/**
 * The task of one .cube LUT export, run by androidx.activity.f_2 (type 16): the screen it reports
 * to, the opened destination (null when it could not be opened), the LUT title and whether the file
 * goes to Downloads.
 */
public final class SessionStateCallback {
    public final Object controller;
    public final Object output;
    public final Object title;
    public final boolean toDownloads;

    public SessionStateCallback(Object controller, Object output, Object title, boolean toDownloads) {
        this.controller = controller;
        this.output = output;
        this.title = title;
        this.toDownloads = toDownloads;
    }
}
