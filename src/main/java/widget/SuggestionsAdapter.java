/*
 * Builds a content query for search suggestions from a SearchableInfo, reads the query text back
 * out of a result row, and swaps the shown cursor for a new one. The cursor and dataValid fields
 * come from CursorLoader; changeCursor keeps them in step so dataValid is false exactly when no
 * cursor is held.
 */
package widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import cursor.CursorLoader;

/**
 * Search suggestions from the suggestion provider of searchConfig, shown under anchorView.
 */
public final class SuggestionsAdapter extends CursorLoader {
    public final Context context;
    public final SearchableInfo searchConfig;
    public final View anchorView;

    public SuggestionsAdapter(Context context, SearchableInfo searchConfig, View anchorView) {
        this.context = context;
        this.searchConfig = searchConfig;
        this.anchorView = anchorView;
    }

    /**
     * The query column of the suggestion, or null.
     */
    public final CharSequence convertToString(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        int column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY);
        // getColumnIndex gives -1 when the result has no query column, so such rows yield null
        // rather than failing.
        return column < 0 ? null : cursor.getString(column);
    }

    public final Cursor querySuggestions(SearchableInfo searchable, String query) {
        if (searchable == null || searchable.getSuggestAuthority() == null) {
            return null;
        }
        Uri.Builder builder = new Uri.Builder().scheme("content").authority(searchable.getSuggestAuthority())
                .query("").fragment("");
        String path = searchable.getSuggestPath();
        if (path != null) {
            builder.appendEncodedPath(path);
        }
        builder.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selectionArgs = null;
        // With a selection the user's query becomes its only argument; without one it becomes the
        // last path segment, e.g. query cat gives .../search_suggest_query/cat.
        if (selection != null) {
            selectionArgs = new String[]{query};
        } else {
            builder.appendPath(query);
        }
        builder.appendQueryParameter("limit", "50");
        return context.getContentResolver().query(builder.build(), null, selection, selectionArgs, null);
    }

    /**
     * Shows newCursor and closes the one it replaces.
     */
    public final void changeCursor(Cursor newCursor) {
        Cursor old = cursor;
        // Handing in the cursor already shown returns early, so that cursor is not closed while
        // still in use.
        if (old == newCursor) {
            return;
        }
        cursor = newCursor;
        dataValid = newCursor != null;
        // The replaced cursor is closed only after the new one is in place.
        if (old != null) {
            old.close();
        }
    }
}
