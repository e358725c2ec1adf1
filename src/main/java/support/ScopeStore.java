/*
 * Declares operations on a string-keyed scope set: update, clear, count, read, enabled check and
 * removal.
 */
package support;

import java.util.Set;

import app.parcel.PreviewPopup;

public interface ScopeStore {
    void updateScopes(PreviewPopup previewPopup, Set set);

    void clearScopes();

    int count();

    Set getScopes();

    boolean isEnabled();

    void removeScope(String str);
}
