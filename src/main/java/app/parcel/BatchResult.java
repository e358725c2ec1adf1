package app.parcel;

import android.os.Bundle;
import android.os.Parcelable;

import app.model.core.FeatureInfo;

/**
 * A batch answer of a service: extras, features, a count and a result.
 */
public final class BatchResult {
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(0);

    public Bundle extras;
    public FeatureInfo[] features;
    public int count;
    public BundleResult result;
}
