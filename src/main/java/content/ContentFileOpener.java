/*
 * Opens a content URI through the given resolver with an access mode such as "r" or "rw" and an
 * optional CancellationSignal. It returns the descriptor, or throws FileNotFoundException when the
 * provider cannot open the URI.
 */
package content;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

/**
 * Opens a content URI as a file descriptor.
 */
public final class ContentFileOpener {
    private ContentFileOpener() {
    }

    public static ParcelFileDescriptor openFileDescriptor(ContentResolver resolver, Uri uri, String mode,
                                                          CancellationSignal signal) throws FileNotFoundException {
        // The caller owns the returned descriptor and must close it.
        return resolver.openFileDescriptor(uri, mode, signal);
    }
}
