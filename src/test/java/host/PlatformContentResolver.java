package host;

import android.content.ContentResolver;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The platform's content resolver where Robolectric's differs from a device's: a query goes to the
 * provider in its Bundle form (from API 26 on), which a documents provider takes (Robolectric's
 * calls the provider's older form, which it refuses); and the persisted grants come as a copy, so
 * a loop that releases them does not change the list under it.
 */
@Implements(ContentResolver.class)
public class PlatformContentResolver extends ShadowContentResolver {
    @Implementation
    @Override
    protected Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return query(uri, projection, ContentResolver.createSqlQueryBundle(selection, args, sortOrder), null);
    }

    @Implementation
    @Override
    protected List<UriPermission> getPersistedUriPermissions() {
        return new ArrayList<>(super.getPersistedUriPermissions());
    }
}
