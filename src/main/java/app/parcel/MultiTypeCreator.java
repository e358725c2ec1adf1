/*
 * Reads objects of several unrelated classes out of a Parcel through one creator, and also writes
 * the connect request that one of its read branches decodes. The integer type given at
 * construction picks the class. For types 0 to 18, createFromParcel reads an object header that
 * yields an end offset, loops over tagged fields by id, skips ids it does not know, and passes the
 * collected values to the target class. Any other type reads a ReviewInfoImpl from two plain,
 * untagged values. newArray maps the same type values to typed arrays, so one type value governs
 * both methods, and writeToParcel's field ids must stay in step with the type 2 branch.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import auth.Group;
import auth.Redirect;
import auth.Response;
import auth.Wrapper;
import app.model.core.AccountSession;
import app.model.core.AuthBinding;
import app.model.core.ClientOptions;
import app.model.core.ConnectionInfo;
import app.model.core.FeatureInfo;
import measurement.AppInfo;
import app.measurement.Endpoint;
import app.measurement.Extras;
import measurement.Heartbeat;
import measurement.Metric;
import app.measurement.Payload;
import app.measurement.Session;
import reader.Intrinsics;
import review.Marker;
import review.ReviewInfoImpl;
import writer.ParcelWriter;

import java.util.ArrayList;

// One creator for several parcelable classes; the type picks which one is read or allocated.
public final class MultiTypeCreator implements Parcelable.Creator {
    /**
     * Selects the class handled by both createFromParcel and newArray. Values 0 to 18 have their
     * own branches in each method, and every other value, negatives included, falls to the default
     * branches. The creator holds no other state, so one instance can serve any number of reads.
     */
    public final int type;

    /**
     * Accepts any int without a range check; an out-of-range type is not rejected here and later
     * selects the default branches.
     */
    public MultiTypeCreator(int type) {
        this.type = type;
    }

    /**
     * Serialises a ConnectRequest in the tagged layout that the type 2 branch of createFromParcel
     * decodes. Fixed-size ints and flags go through writeHeader followed by a raw int;
     * variable-size values go through ParcelWriter helpers that take the field id. The flags
     * argument reaches only the nested typed arrays and the account parcelable.
     */
    public static void writeToParcel(ConnectRequest request, Parcel parcel, int flags) {
        // 20293 is the id of the object header that wraps all fields
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        int version = request.version;
        // For the fixed-size fields, the third writeHeader argument is 4, the byte length of the
        // single int written right after it. The type 2 reader reads these back with readInt under
        // the same ids 1, 2 and 3.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(request.uid);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(request.sdkVersion);
        // Ids 4 through 8 use helpers that write their own header from the id, so no separate
        // writeHeader call comes before them.
        ParcelWriter.writeString(parcel, 4, request.packageName);
        ParcelWriter.writeBinder(parcel, 5, request.binder);
        ParcelWriter.writeTypedArray(parcel, 6, request.scopes, flags);
        ParcelWriter.writeBundle(parcel, 7, request.options);
        ParcelWriter.writeParcelable(parcel, 8, request.account, flags);
        // Id 9 is never written, and the type 2 reader has no case 9, so the ids jump from 8 to 10
        // on both sides.
        ParcelWriter.writeTypedArray(parcel, 10, request.features, flags);
        ParcelWriter.writeTypedArray(parcel, 11, request.optionalFeatures, flags);
        ParcelWriter.writeHeader(parcel, 12, 4);
        // Flags travel as ints, 1 for true and 0 for false. The type 2 reader decodes ids 12 and
        // 14 with readBoolean, so a flag written as true comes back true.
        parcel.writeInt(request.forceRefresh ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(request.timeout);
        int singleShot = request.singleShot ? 1 : 0;
        ParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(singleShot);
        ParcelWriter.writeString(parcel, 15, request.tag);
        // Closes the header opened at the start, using the position that beginObjectHeader
        // returned; it has to run after the last field is written.
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * Decodes one object for the current type. Branches 0 to 18 share one shape: read the header
     * to get the end offset, give every field a default, read an int header and dispatch on its id
     * until the position reaches the end, then build the object from the locals. Because values
     * land in locals first, fields may arrive in any order, an absent field keeps its default, and
     * a repeated id overwrites the earlier value.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            // Type 0 builds a BatchResult from a bundle (id 1), a FeatureInfo array (id 2), a
            // count (id 3) and a nested BundleResult (id 4) read through BundleResult.CREATOR.
            case 0: {
                // The returned value serves as the end offset of this object's data, not as a
                // length, because the loop runs while dataPosition is below it.
                int parcelSize = Intrinsics.readObjectHeader(parcel);
                int itemCount = 0;
                Bundle bundle = null;
                BundleResult item = null;
                FeatureInfo[] features = null;
                // The loop stops once the position reaches or passes the end offset. An object
                // with no fields leaves the locals at their initial values, for example count 0
                // and null extras, features and result.
                while (parcel.dataPosition() < parcelSize) {
                    int fieldHeader = parcel.readInt();
                    // Casting to char keeps only the low 16 bits of the header, so only those bits
                    // select the field. The untouched int is still what the reader receives.
                    switch ((char) fieldHeader) {
                        case 1:
                            bundle = Intrinsics.readBundle(parcel, fieldHeader);
                            break;
                        case 2:
                            features = (FeatureInfo[]) Intrinsics.readTypedArray(parcel, fieldHeader, FeatureInfo.CREATOR);
                            break;
                        case 3:
                            itemCount = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 4:
                            item = (BundleResult) Intrinsics.readParcelable(parcel, fieldHeader, BundleResult.CREATOR);
                            break;
                        default:
                            // Ids without a case go to skipUnknownField together with their
                            // header, and decoding then continues with the next field.
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                // Called once, after the loop, with the same end offset that readObjectHeader
                // returned. Every branch for types 0 to 18 does this before constructing its
                // result.
                Intrinsics.finishObjectHeader(parcel, parcelSize);
                // BatchResult is filled by assigning its fields after a no-argument constructor.
                // Every other branch instead passes its values to a constructor.
                BatchResult batchResult = new BatchResult();
                batchResult.extras = bundle;
                batchResult.features = features;
                batchResult.count = itemCount;
                batchResult.result = item;
                return batchResult;
            }

            // Type 1 builds a BundleResult from a nested ParcelableFlags (id 1), two booleans (ids
            // 2 and 3), two int arrays (ids 4 and 6) and an int (id 5).
            case 1: {
                int parcelSize1 = Intrinsics.readObjectHeader(parcel);
                int itemCount1 = 0;
                boolean flag1 = false;
                boolean flag2 = false;
                ParcelableFlags item2 = null;
                int[] intArray1 = null;
                int[] intArray2 = null;
                while (parcel.dataPosition() < parcelSize1) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            item2 = (ParcelableFlags) Intrinsics.readParcelable(parcel, fieldHeader, ParcelableFlags.CREATOR);
                            break;
                        case 2:
                            flag1 = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 3:
                            flag2 = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 4:
                            // Int arrays are read by hand. readSize gives the payload length, the
                            // start position is saved, createIntArray decodes the array, and the
                            // position is then forced to start plus length so the next header is
                            // read at the field's end. For example, a 12-byte payload starting at
                            // offset 200 leaves the position at 212.
                            int size = Intrinsics.readSize(parcel, fieldHeader);
                            int dataPosition = parcel.dataPosition();
                            if (size != 0) {
                                intArray1 = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition + size);
                            } else {
                                // A zero-length payload yields null rather than an empty array,
                                // and the position stays where readSize left it.
                                intArray1 = null;
                            }
                            break;
                        case 5:
                            itemCount1 = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 6:
                            // Same length-then-seek pattern as id 4, for the second array.
                            int size2 = Intrinsics.readSize(parcel, fieldHeader);
                            int dataPosition2 = parcel.dataPosition();
                            if (size2 != 0) {
                                intArray2 = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition2 + size2);
                            } else {
                                intArray2 = null;
                            }
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize1);
                // Constructor order is not id order: the int from id 5 sits between the arrays
                // from ids 4 and 6. Adding a field means matching this argument list, not just the
                // ids.
                return new BundleResult(item2, flag1, flag2, intArray1, itemCount1, intArray2);
            }

            // Type 2 is the read side of writeToParcel above and uses the same ids: 1 to 8 and 10
            // to 15.
            case 2: {
                int parcelSize2 = Intrinsics.readObjectHeader(parcel);
                // Unlike most branches, several defaults here are non-null. Options start as a new
                // empty Bundle, and scopes and both feature arrays start as ConnectRequest's
                // default arrays. A parcel that omits ids 6, 7, 10 or 11 therefore still yields
                // those defaults.
                Bundle defaultOptions = new Bundle();
                Scope[] scopes = ConnectRequest.DEFAULT_SCOPES;
                FeatureInfo[] features1 = ConnectRequest.DEFAULT_FEATURES;
                // optionalFeatures starts as the same array reference as features1. When neither
                // id 10 nor id 11 is present, both constructor arguments are that one default
                // array.
                FeatureInfo[] optionalFeatures = features1;
                int version = 0;
                int uid = 0;
                int sdkVersion = 0;
                String packageName = null;
                IBinder binder = null;
                Account account = null;
                boolean forceRefresh = false;
                int timeout = 0;
                boolean singleShot = false;
                String tag = null;
                while (parcel.dataPosition() < parcelSize2) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            version = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            uid = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 3:
                            sdkVersion = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 4:
                            packageName = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 5:
                            binder = Intrinsics.readBinder(parcel, fieldHeader);
                            break;
                        case 6:
                            scopes = (Scope[]) Intrinsics.readTypedArray(parcel, fieldHeader, Scope.CREATOR);
                            break;
                        case 7:
                            defaultOptions = Intrinsics.readBundle(parcel, fieldHeader);
                            break;
                        case 8:
                            account = (Account) Intrinsics.readParcelable(parcel, fieldHeader, Account.CREATOR);
                            break;
                        // There is no case 9; a header with id 9 goes to skipUnknownField like any
                        // other unknown id.
                        case 10:
                            features1 = (FeatureInfo[]) Intrinsics.readTypedArray(parcel, fieldHeader, FeatureInfo.CREATOR);
                            break;
                        case 11:
                            optionalFeatures = (FeatureInfo[]) Intrinsics.readTypedArray(parcel, fieldHeader, FeatureInfo.CREATOR);
                            break;
                        case 12:
                            forceRefresh = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 13:
                            timeout = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 14:
                            singleShot = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 15:
                            tag = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize2);
                // Arguments follow id order, from version (id 1) through tag (id 15).
                return new ConnectRequest(version, uid, sdkVersion, packageName, binder, scopes, defaultOptions, account, features1, optionalFeatures, forceRefresh, timeout, singleShot, tag);
            }

            // Type 3 builds a ConnectionInfo from two ints, a PendingIntent and a message string.
            // The constructor takes them in id order 1 to 4.
            case 3: {
                int parcelSize3 = Intrinsics.readObjectHeader(parcel);
                int itemCount2 = 0;
                int itemStatus = 0;
                String errorMessage = null;
                PendingIntent intent = null;
                while (parcel.dataPosition() < parcelSize3) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            itemCount2 = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            itemStatus = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 3:
                            intent = (PendingIntent) Intrinsics.readParcelable(parcel, fieldHeader, PendingIntent.CREATOR);
                            break;
                        case 4:
                            errorMessage = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize3);
                return new ConnectionInfo(itemCount2, itemStatus, intent, errorMessage);
            }

            // Type 4 builds a FeatureInfo. The timestamp defaults to -1 rather than 0 when id 3 is
            // absent, and the constructor takes the fields in the order id 2, id 3, id 1.
            case 4: {
                int parcelSize4 = Intrinsics.readObjectHeader(parcel);
                int itemId = 0;
                long timestamp = -1L;
                String manufacturer = null;
                while (parcel.dataPosition() < parcelSize4) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            manufacturer = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 2:
                            itemId = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 3:
                            timestamp = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize4);
                return new FeatureInfo(itemId, timestamp, manufacturer);
            }

            // Type 5 builds ClientOptions from a string, a binder and four booleans, passed in id
            // order 1 to 6. Every boolean defaults to false.
            case 5: {
                int parcelSize5 = Intrinsics.readObjectHeader(parcel);
                String name = null;
                boolean isOptional = false;
                boolean isRequired = false;
                IBinder token = null;
                boolean retry = false;
                boolean defer = false;
                while (parcel.dataPosition() < parcelSize5) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            name = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 2:
                            isOptional = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 3:
                            isRequired = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 4:
                            token = Intrinsics.readBinder(parcel, fieldHeader);
                            break;
                        case 5:
                            retry = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 6:
                            defer = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize5);
                return new ClientOptions(name, isOptional, isRequired, token, retry, defer);
            }

            // Type 6 builds an AccountSession. The constructor takes id 3, id 4, id 2 and then id
            // 1, so the two ints come first and the boolean from id 1 comes last.
            case 6: {
                int parcelSize6 = Intrinsics.readObjectHeader(parcel);
                int sessionId = 0;
                int mode = 0;
                String token = null;
                boolean flag = false;
                while (parcel.dataPosition() < parcelSize6) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            flag = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 2:
                            token = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 3:
                            sessionId = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 4:
                            mode = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize6);
                return new AccountSession(sessionId, mode, token, flag);
            }

            // Type 7 builds an AuthBinding from a string, a binder and two flags, passed in id
            // order 1 to 4.
            case 7: {
                int parcelSize7 = Intrinsics.readObjectHeader(parcel);
                String endpoint = null;
                IBinder data = null;
                boolean enabled = false;
                boolean verified = false;
                while (parcel.dataPosition() < parcelSize7) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            endpoint = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 2:
                            data = Intrinsics.readBinder(parcel, fieldHeader);
                            break;
                        case 3:
                            enabled = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 4:
                            verified = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize7);
                return new AuthBinding(endpoint, data, enabled, verified);
            }

            // Type 8 builds a Session. Its ids start at 2, so a header with id 1 is skipped. Three
            // Endpoint values under ids 8, 10 and 12 are read through Endpoint.CREATOR, and three
            // timestamps under ids 5, 9 and 11 default to 0. The constructor takes all eleven
            // values in id order 2 to 12.
            case 8: {
                int parcelSize8 = Intrinsics.readObjectHeader(parcel);
                long originTimestamp = 0L;
                long destinationTimestamp = 0L;
                long relayTimestamp = 0L;
                boolean allowRelay = false;
                String deviceId = null;
                String rawBody = null;
                Metric metric = null;
                String message = null;
                Endpoint originInfo = null;
                Endpoint destinationInfo = null;
                Endpoint relayInfo = null;
                while (parcel.dataPosition() < parcelSize8) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            deviceId = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 3:
                            rawBody = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 4:
                            metric = (Metric) Intrinsics.readParcelable(parcel, fieldHeader, Metric.CREATOR);
                            break;
                        case 5:
                            originTimestamp = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        case 6:
                            allowRelay = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 7:
                            message = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 8:
                            originInfo = (Endpoint) Intrinsics.readParcelable(parcel, fieldHeader, Endpoint.CREATOR);
                            break;
                        case 9:
                            destinationTimestamp = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        case 10:
                            destinationInfo = (Endpoint) Intrinsics.readParcelable(parcel, fieldHeader, Endpoint.CREATOR);
                            break;
                        case 11:
                            relayTimestamp = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        case 12:
                            relayInfo = (Endpoint) Intrinsics.readParcelable(parcel, fieldHeader, Endpoint.CREATOR);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize8);
                return new Session(deviceId, rawBody, metric, originTimestamp, allowRelay, message, originInfo, destinationTimestamp, destinationInfo, relayTimestamp, relayInfo);
            }

            // Type 9 has a single field: only id 1 is read, as a bundle, and every other id is
            // skipped. An empty object gives a Payload holding null.
            case 9: {
                int parcelSize9 = Intrinsics.readObjectHeader(parcel);
                Bundle payloadBundle = null;
                while (parcel.dataPosition() < parcelSize9) {
                    int fieldHeader = parcel.readInt();
                    if ((char) fieldHeader != 1) {
                        Intrinsics.skipUnknownField(parcel, fieldHeader);
                    } else {
                        payloadBundle = Intrinsics.readBundle(parcel, fieldHeader);
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize9);
                return new Payload(payloadBundle);
            }

            // Type 10 has the same shape as type 9 but reads its bundle from id 2. A bundle under
            // id 1 is skipped, and Extras then receives null.
            case 10: {
                int parcelSize10 = Intrinsics.readObjectHeader(parcel);
                Bundle extrasBundle = null;
                while (parcel.dataPosition() < parcelSize10) {
                    int fieldHeader = parcel.readInt();
                    if ((char) fieldHeader != 2) {
                        Intrinsics.skipUnknownField(parcel, fieldHeader);
                    } else {
                        extrasBundle = Intrinsics.readBundle(parcel, fieldHeader);
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize10);
                return new Extras(extrasBundle);
            }

            // Type 11 builds an Endpoint whose ids start at 2. Id 3 holds a nested Extras read
            // through Extras.CREATOR. The constructor takes ids 2, 3, 4 and 5 in order, and the id
            // 5 timestamp defaults to 0.
            case 11: {
                int parcelSize11 = Intrinsics.readObjectHeader(parcel);
                long endpointTimestamp = 0L;
                String endpointUrl = null;
                Extras endpoint = null;
                String authToken = null;
                while (parcel.dataPosition() < parcelSize11) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            endpointUrl = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 3:
                            endpoint = (Extras) Intrinsics.readParcelable(parcel, fieldHeader, Extras.CREATOR);
                            break;
                        case 4:
                            authToken = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 5:
                            endpointTimestamp = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize11);
                return new Endpoint(endpointUrl, endpoint, authToken, endpointTimestamp);
            }

            // Type 12 builds a Heartbeat. Its constructor takes id 3, id 2 and then id 1, the
            // reverse of the wire ids.
            case 12: {
                int parcelSize12 = Intrinsics.readObjectHeader(parcel);
                int intervalSeconds = 0;
                long lastPingTimestamp = 0L;
                String status = null;
                while (parcel.dataPosition() < parcelSize12) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            status = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 2:
                            lastPingTimestamp = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        case 3:
                            intervalSeconds = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize12);
                return new Heartbeat(intervalSeconds, lastPingTimestamp, status);
            }

            // Type 13 builds an AppInfo from 32 ids between 2 and 36. Ids 1, 17, 20 and 33 have no
            // case and are skipped. The 32 locals below hold the values that survive when an id is
            // absent, and the constructor takes them in id order.
            case 13: {
                int parcelSize13 = Intrinsics.readObjectHeader(parcel);
                String appId = null;
                String namespace = null;
                String name = null;
                String description = null;
                long runtimeVersion = 0L;
                long id = 0L;
                String gmpAppId = null;
                // The flags for ids 9 and 16 default to true, so an object that omits them reads
                // as enabled. The other primitive booleans default to false.
                boolean realtimeEnabled = true;
                boolean debugEnabled = false;
                String eventFilterId = null;
                // The id 11 value defaults to Integer.MIN_VALUE widened to a long, -2147483648,
                // not 0. An absent id 11 therefore reads differently from an explicit zero.
                long timestampOffsetMillis = -2147483648L;
                long appInstanceId = 0L;
                int cachedAppInstanceId = 0;
                boolean useGlide = true;
                boolean allowZeroAppVersion = false;
                String appVersionId = null;
                Boolean deferredApp = null;
                long appVersion = 0L;
                long auxTimestamp = 0L;
                ArrayList<String> tags = null;
                String identifier = null;
                // The strings for ids 25, 26, 31 and 36 start as empty strings, while the other
                // strings start as null. How an absent field shows up depends on which field it
                // is.
                String sourceUrl = "";
                String installerPackage = "";
                String version = null;
                boolean auxFlag = false;
                long auxValue = 0L;
                String fid = "";
                int auxCount = 0;
                long auxId = 0L;
                String platform = null;
                String category = "";
                // Id 30 defaults to 100 when absent.
                int pageSize = 100;
                while (parcel.dataPosition() < parcelSize13) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            appId = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 3:
                            namespace = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 4:
                            name = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 5:
                            description = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 6:
                            runtimeVersion = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        case 7:
                            id = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        case 8:
                            gmpAppId = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 9:
                            realtimeEnabled = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 10:
                            debugEnabled = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 11:
                            timestampOffsetMillis = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        case 12:
                            eventFilterId = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 13:
                            appInstanceId = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        case 14:
                            appVersion = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        case 15:
                            cachedAppInstanceId = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 16:
                            useGlide = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 18:
                            allowZeroAppVersion = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 19:
                            appVersionId = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 21:
                            // deferredApp is a nullable Boolean. A zero-length payload leaves it
                            // null; otherwise the length is checked against 4 bytes and one int is
                            // read, with any non-zero value becoming true. For example, a payload
                            // of length 4 holding 1 yields TRUE, and an omitted id 21 yields null.
                            int deferrableSize = Intrinsics.readSize(parcel, fieldHeader);
                            if (deferrableSize == 0) {
                                deferredApp = null;
                            } else {
                                Intrinsics.validateSize(parcel, deferrableSize, 4);
                                deferredApp = parcel.readInt() != 0;
                            }
                            break;
                        case 22:
                            auxTimestamp = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        case 23:
                            // Same length-then-seek pattern as the int arrays in type 1, here for
                            // a string list: a zero length gives null, and after a read the
                            // position is set to start plus length.
                            int size = Intrinsics.readSize(parcel, fieldHeader);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                tags = null;
                            } else {
                                tags = parcel.createStringArrayList();
                                parcel.setDataPosition(dataPosition + size);
                            }
                            break;
                        case 24:
                            identifier = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 25:
                            sourceUrl = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 26:
                            installerPackage = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 27:
                            version = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 28:
                            auxFlag = Intrinsics.readBoolean(parcel, fieldHeader);
                            break;
                        case 29:
                            auxValue = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        case 30:
                            pageSize = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 31:
                            fid = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 32:
                            auxCount = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 34:
                            auxId = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        case 35:
                            platform = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 36:
                            category = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize13);
                // Arguments follow id order from id 2 through id 36. A new field has to be placed
                // in this list at the slot its id implies.
                return new AppInfo(appId, namespace, name, description, runtimeVersion, id, gmpAppId, realtimeEnabled, debugEnabled, timestampOffsetMillis, eventFilterId, appInstanceId, appVersion, cachedAppInstanceId, useGlide, allowZeroAppVersion, appVersionId, deferredApp, auxTimestamp, tags, identifier, sourceUrl, installerPackage, version, auxFlag, auxValue, pageSize, fid, auxCount, auxId, platform, category);
            }

            // Type 14 builds a Metric whose ids 4, 5 and 8 are optional numbers held in boxed
            // Long, Float and Double, so null covers both an absent field and a zero-length one.
            case 14: {
                int parcelSize14 = Intrinsics.readObjectHeader(parcel);
                int errorCode = 0;
                String status = null;
                long timestamp = 0L;
                Long intValue = null;
                Float floatValue = null;
                String errorMessage2 = null;
                String tag = null;
                Double doubleValue = null;
                while (parcel.dataPosition() < parcelSize14) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            errorCode = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            status = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 3:
                            timestamp = Intrinsics.readLong(parcel, fieldHeader);
                            break;
                        case 4:
                            // Each optional number follows one rule. A payload length of 0 gives
                            // null; otherwise validateSize compares the length with the expected
                            // width (8 for the long, 4 for the float, 8 for the double) and the
                            // raw value is read. For example, a length of 8 under id 4 reads one
                            // long.
                            int dataSize = Intrinsics.readSize(parcel, fieldHeader);
                            if (dataSize == 0) {
                                intValue = null;
                            } else {
                                Intrinsics.validateSize(parcel, dataSize, 8);
                                intValue = parcel.readLong();
                            }
                            break;
                        case 5:
                            int dataSize2 = Intrinsics.readSize(parcel, fieldHeader);
                            if (dataSize2 == 0) {
                                floatValue = null;
                            } else {
                                Intrinsics.validateSize(parcel, dataSize2, 4);
                                floatValue = parcel.readFloat();
                            }
                            break;
                        case 6:
                            errorMessage2 = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 7:
                            tag = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        case 8:
                            int dataSize3 = Intrinsics.readSize(parcel, fieldHeader);
                            if (dataSize3 == 0) {
                                doubleValue = null;
                            } else {
                                Intrinsics.validateSize(parcel, dataSize3, 8);
                                doubleValue = parcel.readDouble();
                            }
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize14);
                // Arguments follow id order 1 to 8.
                return new Metric(errorCode, status, timestamp, intValue, floatValue, errorMessage2, tag, doubleValue);
            }

            // Type 15 builds a Redirect from ids 1, 2 and 3 in order. The Intent under id 3 is
            // read through Intent.CREATOR and stays null when absent.
            case 15: {
                int parcelSize15 = Intrinsics.readObjectHeader(parcel);
                Intent redirectIntent = null;
                int redirectVersion = 0;
                int returnCode = 0;
                while (parcel.dataPosition() < parcelSize15) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            redirectVersion = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            returnCode = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 3:
                            redirectIntent = (Intent) Intrinsics.readParcelable(parcel, fieldHeader, Intent.CREATOR);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize15);
                return new Redirect(redirectVersion, returnCode, redirectIntent);
            }

            // Type 16 builds a Group. The string list under id 1 uses the length-then-seek
            // pattern, and the constructor takes the id 2 string before the id 1 list.
            case 16: {
                int parcelSize16 = Intrinsics.readObjectHeader(parcel);
                ArrayList<String> childGroups = null;
                String value = null;
                while (parcel.dataPosition() < parcelSize16) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            int groupSize = Intrinsics.readSize(parcel, fieldHeader);
                            int position = parcel.dataPosition();
                            if (groupSize == 0) {
                                childGroups = null;
                            } else {
                                childGroups = parcel.createStringArrayList();
                                parcel.setDataPosition(position + groupSize);
                            }
                            break;
                        case 2:
                            value = Intrinsics.readString(parcel, fieldHeader);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize16);
                return new Group(value, childGroups);
            }

            // Type 17 builds a Wrapper from an int under id 1 and a nested WrappedRequest under id
            // 2, read through WrappedRequest.CREATOR.
            case 17: {
                int parcelSize17 = Intrinsics.readObjectHeader(parcel);
                WrappedRequest wrappedRequest = null;
                int wrapperId = 0;
                while (parcel.dataPosition() < parcelSize17) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            wrapperId = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            wrappedRequest = (WrappedRequest) Intrinsics.readParcelable(parcel, fieldHeader, WrappedRequest.CREATOR);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize17);
                return new Wrapper(wrapperId, wrappedRequest);
            }

            // Type 18 builds a Response from an int and two nested objects. Id 2 is read through
            // ConnectionInfo.CREATOR, the class type 3 builds, and id 3 through
            // ParcelableConnectionInfo.CREATOR.
            case 18: {
                int parcelSize18 = Intrinsics.readObjectHeader(parcel);
                int sessionId = 0;
                ConnectionInfo connectionInfo = null;
                ParcelableConnectionInfo parcelConnectionInfo = null;
                while (parcel.dataPosition() < parcelSize18) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            sessionId = Intrinsics.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            connectionInfo = (ConnectionInfo) Intrinsics.readParcelable(parcel, fieldHeader, ConnectionInfo.CREATOR);
                            break;
                        case 3:
                            parcelConnectionInfo = (ParcelableConnectionInfo) Intrinsics.readParcelable(parcel, fieldHeader, ParcelableConnectionInfo.CREATOR);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, parcelSize18);
                return new Response(sessionId, connectionInfo, parcelConnectionInfo);
            }

            // Every type outside 0 to 18, negatives included, lands here. This branch has no
            // object header and no field ids. It reads a parcelable with Marker's class loader and
            // then one int, in that fixed order, so the writer must emit exactly those two values
            // in that order.
            default: {
                PendingIntent pendingIntent = (PendingIntent) parcel.readParcelable(Marker.class.getClassLoader());
                // Any non-zero int becomes true; only 0 gives false.
                boolean isRequired = parcel.readInt() != 0;
                return new ReviewInfoImpl(pendingIntent, isRequired);
            }
        }
    }

    /**
     * Allocates an array of length size of the class that matches the type. The case labels are
     * out of numeric order but cover exactly 0 to 18, the same set that createFromParcel decodes
     * with headers.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 8:
                return new Session[size];
            case 9:
                return new Payload[size];
            case 13:
                return new AppInfo[size];
            case 0:
                return new BatchResult[size];
            case 1:
                return new BundleResult[size];
            case 10:
                return new Extras[size];
            case 11:
                return new Endpoint[size];
            case 12:
                return new Heartbeat[size];
            case 14:
                return new Metric[size];
            case 15:
                return new Redirect[size];
            case 16:
                return new Group[size];
            case 2:
                return new ConnectRequest[size];
            case 3:
                return new ConnectionInfo[size];
            case 4:
                return new FeatureInfo[size];
            case 17:
                return new Wrapper[size];
            case 18:
                return new Response[size];
            case 5:
                return new ClientOptions[size];
            case 6:
                return new AccountSession[size];
            case 7:
                return new AuthBinding[size];
            // Any other type value, negatives included, gets a Marker array.
            default:
                return new Marker[size];
        }
    }
}
