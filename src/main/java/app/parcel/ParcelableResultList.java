package app.parcel;

import java.util.ArrayList;

/**
 * A status with a list of results.
 */
public final class ParcelableResultList {
    public final int status;
    public final ArrayList<ParcelableScopeList> results;

    public ParcelableResultList(int status, ArrayList<ParcelableScopeList> results) {
        this.status = status;
        this.results = results;
    }
}
