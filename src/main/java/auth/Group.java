/*
 * Holds a group value with the strings of its child groups; instances cross parcels through the
 * CREATOR.
 */
package auth;

import android.os.Parcelable;

import app.parcel.MultiTypeCreator;

import java.util.ArrayList;

/**
 * A group value with its child groups.
 */
public final class Group {
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(16);

    public final String value;
    /**
     * Stored as passed, not copied.
     */
    public final ArrayList<String> childGroups;

    public Group(String value, ArrayList<String> childGroups) {
        this.value = value;
        this.childGroups = childGroups;
    }
}
