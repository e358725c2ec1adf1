/*
 * Runs search-suggestion queries for its owner adapter and swaps the returned cursor into that
 * adapter. performFiltering turns the constraint into a query string, queries only while the
 * anchor view is shown, and packs the cursor and its row count into the results. publishResults
 * then installs that cursor unless it is null or already held. The owner field must be set before
 * filtering, and it must be both a SuggestionsAdapter and a CursorLoader, because the methods cast
 * it to each.
 */
package cursor;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import widget.SuggestionsAdapter;

import app.trace.strings.TraceStrings;

public final class CursorSuggestionFilter extends Filter {
    public CursorAdapterBase owner;

    @Override
    public final CharSequence convertResultToString(Object obj) {
        Cursor cursor = (Cursor) obj;
        return ((SuggestionsAdapter) this.owner).convertToString(cursor);
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        String query;
        int i = 0;
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) this.owner;
        if (charSequence == null) {
            // A null constraint is replaced by the shared constant, so a query still runs.
            query = TraceStrings.EMPTY;
        } else {
            suggestionsAdapter.getClass();
            query = charSequence.toString();
        }
        Cursor cursor = null;
        View view = suggestionsAdapter.anchorView;
        // Only query while the anchor view is actually shown.
        if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
            // A failing query is logged and treated as no results instead of propagating out of
            // the filter.
            try {
                Cursor result = suggestionsAdapter.querySuggestions(suggestionsAdapter.searchConfig, query);
                if (result != null) {
                    // Calling getCount here makes the cursor do its counting work on the filtering
                    // thread.
                    result.getCount();
                    cursor = result;
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
            }
        }
        FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            i = cursor.getCount();
        }
        // Without a cursor the count stays 0 and values stays null; for example, a hidden anchor
        // yields count 0.
        filterResults.count = i;
        filterResults.values = cursor;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        CursorAdapterBase cursorAdapterBase = this.owner;
        Cursor cursor = ((CursorLoader) cursorAdapterBase).cursor;
        Object obj = filterResults.values;
        // A null result keeps the current cursor, so after a failed query the previous suggestions
        // stay shown; an identical cursor is not re-installed.
        if (obj != null && obj != cursor) {
            ((SuggestionsAdapter) cursorAdapterBase).changeCursor((Cursor) obj);
        }
    }
}
