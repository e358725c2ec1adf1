package app.parcel;

/**
 * The account whose scopes a ScopeStore keeps.
 */
public interface PreviewPopup {
}
