/*
 * Holds one immutable snapshot of an app's measurement record as 32 public final fields, all set
 * once by a single positional constructor that checks nothing. A static Parcelable creator is
 * attached for parcel transport. The fields carry no behaviour, so correctness rests on each
 * caller passing arguments in the same order as the fields.
 */
package measurement;

import android.os.Parcelable;

import app.parcel.MultiTypeCreator;

import java.util.ArrayList;

/**
 * An app as the measurement service records it.
 */
public final class AppInfo {
    /**
     * Passes 13 to MultiTypeCreator; Heartbeat passes 12 and Metric 14, so each record class has
     * its own creator instance.
     */
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(13);

    public final String appId;
    public final String namespace;
    public final String name;
    public final String description;
    public final long runtimeVersion;
    public final long id;
    public final String gmpAppId;
    public final boolean realtimeEnabled;
    public final boolean debugEnabled;
    public final long timestampOffsetMillis;
    public final String eventFilterId;
    public final long appInstanceId;
    public final long appVersion;
    public final int cachedAppInstanceId;
    public final boolean useGlide;
    public final boolean allowZeroAppVersion;
    public final String appVersionId;
    /**
     * Boxed, so unlike the other flags it has a third state, null, which callers must check before
     * unboxing.
     */
    public final Boolean deferredApp;
    public final long auxTimestamp;
    /**
     * The constructor stores the caller's list itself, so final fixes the reference but not the
     * list's contents.
     */
    public final ArrayList<String> tags;
    public final String identifier;
    public final String sourceUrl;
    public final String installerPackage;
    public final String version;
    public final boolean auxFlag;
    public final long auxValue;
    public final int pageSize;
    public final String fid;
    public final int auxCount;
    public final long auxId;
    public final String platform;
    public final String category;

    /**
     * Arguments map to fields strictly by position, and many neighbours share a type (String,
     * long, boolean), so swapped arguments still compile and land in the wrong field.
     */
    public AppInfo(String appId, String namespace, String name, String description, long runtimeVersion, long id, String gmpAppId, boolean realtimeEnabled, boolean debugEnabled, long timestampOffsetMillis, String eventFilterId, long appInstanceId, long appVersion, int cachedAppInstanceId, boolean useGlide, boolean allowZeroAppVersion, String appVersionId, Boolean deferredApp, long auxTimestamp, ArrayList<String> tags, String identifier, String sourceUrl, String installerPackage, String version, boolean auxFlag, long auxValue, int pageSize, String fid, int auxCount, long auxId, String platform, String category) {
        // No value is checked, so null is accepted for every reference field.
        this.appId = appId;
        this.namespace = namespace;
        this.name = name;
        this.description = description;
        this.runtimeVersion = runtimeVersion;
        this.id = id;
        this.gmpAppId = gmpAppId;
        this.realtimeEnabled = realtimeEnabled;
        this.debugEnabled = debugEnabled;
        this.timestampOffsetMillis = timestampOffsetMillis;
        this.eventFilterId = eventFilterId;
        this.appInstanceId = appInstanceId;
        this.appVersion = appVersion;
        this.cachedAppInstanceId = cachedAppInstanceId;
        this.useGlide = useGlide;
        this.allowZeroAppVersion = allowZeroAppVersion;
        this.appVersionId = appVersionId;
        this.deferredApp = deferredApp;
        this.auxTimestamp = auxTimestamp;
        this.tags = tags;
        this.identifier = identifier;
        this.sourceUrl = sourceUrl;
        this.installerPackage = installerPackage;
        this.version = version;
        this.auxFlag = auxFlag;
        this.auxValue = auxValue;
        this.pageSize = pageSize;
        this.fid = fid;
        this.auxCount = auxCount;
        this.auxId = auxId;
        this.platform = platform;
        this.category = category;
    }
}
