/*
 * Carries a request to connect to a service: the caller's identity, scopes, options, account, and
 * the features it needs or can use. The constructor replaces null arrays and a null Bundle with
 * empty ones, so readers never meet null in those fields. Reading and writing both go through
 * MultiTypeCreator, with this class as type 2.
 */
package app.parcel;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.model.core.FeatureInfo;

import com.google.android.gms.common.api.Scope;

/**
 * A request to connect to a service: caller, scopes, account and the features asked for.
 */
public final class ConnectRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(2);
    /**
     * The zero-length arrays are shared by every request built without scopes or features; having
     * no elements, they hold nothing a caller could change.
     */
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final FeatureInfo[] DEFAULT_FEATURES = new FeatureInfo[0];

    public final int version;
    public final int uid;
    public final int sdkVersion;
    public final String packageName;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle options;
    public final Account account;
    public final FeatureInfo[] features;
    public final FeatureInfo[] optionalFeatures;
    public final boolean forceRefresh;
    public final int timeout;
    public final boolean singleShot;
    public final String tag;

    public ConnectRequest(int version, int uid, int sdkVersion, String packageName, IBinder binder, Scope[] scopes,
                          Bundle options, Account account, FeatureInfo[] features, FeatureInfo[] optionalFeatures,
                          boolean forceRefresh, int timeout, boolean singleShot, String tag) {
        this.version = version;
        this.uid = uid;
        this.sdkVersion = sdkVersion;
        this.packageName = packageName;
        this.binder = binder;
        this.scopes = scopes == null ? DEFAULT_SCOPES : scopes;
        // A null options Bundle gets a new empty Bundle of its own, not a shared one, because a
        // Bundle can be modified.
        this.options = options == null ? new Bundle() : options;
        this.account = account;
        // Required and optional features fall back to the same empty array, so a request built
        // with neither has two fields pointing to one instance.
        this.features = features == null ? DEFAULT_FEATURES : features;
        this.optionalFeatures = optionalFeatures == null ? DEFAULT_FEATURES : optionalFeatures;
        this.forceRefresh = forceRefresh;
        this.timeout = timeout;
        this.singleShot = singleShot;
        this.tag = tag;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writing is delegated to MultiTypeCreator's static writer, which keeps the field layout
        // in the same class that reads it back.
        MultiTypeCreator.writeToParcel(this, parcel, flags);
    }
}
