/*
 * Rebuilds many different Parcelable types from a Parcel, picking the type by the kind fixed at
 * construction. createFromParcel and newArray switch on the same values, so kind 2 yields
 * MediaMetadataCompat objects and MediaMetadataCompat arrays, and any value outside 0 to 28 falls
 * to ParcelableFlags. Kinds 0 to 21 either hand the parcel to a type's own constructor or CREATOR,
 * or read untagged values in a fixed order. Kinds 22 and up, and the default, read a tagged
 * layout: Intrinsics.readObjectHeader yields an end position, and each pass reads an int header
 * whose low 16 bits pick the field. Ids that are not handled go to skipUnknownField, and absent
 * fields keep their initial values.
 */
package android.support.v4.media;

import items.ParcelableItem;

import android.accounts.Account;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.m0_2;
import androidx.fragment.app.p0_2;
import androidx.versionedparcelable.ParcelImpl;

import app.compat.CompatUtils;
import app.model.core.ConnectionInfo;

import counters.ParcelableCounter;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import reader.Intrinsics;

import flags.ParcelableFlag;

import java.util.ArrayList;

import records.ParcelableIndexedRecord;
import records.ParcelableIntArray;
import records.ParcelableRecord;

import app.parcel.ParcelableAccountInfo;
import app.parcel.ParcelableConnectionInfo;
import app.parcel.ParcelableFlags;
import app.parcel.ParcelableResultList;
import app.parcel.ParcelableScopeList;

/**
 * Holds no state besides kind, and each call reads from the given Parcel starting at its current
 * data position.
 */
public final class SwitchParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int kind;

    /**
     * kind is not range-checked. Any value outside 0 to 28, negatives included, selects the
     * ParcelableFlags layout in both methods.
     */
    public SwitchParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Case 1 returns null when the platform MediaDescription creator yields null. Every other case
     * returns whatever its constructor, CREATOR or field reads build.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                return new MediaBrowserCompat.MediaItem(parcel);
            case 1: {
                // Kind 1 first reads a framework MediaDescription, then copies its id, texts, icon
                // bitmap, icon URI and extras into a MediaDescriptionCompat, recovering the media
                // URI along the way.
                MediaDescription platform = MediaDescription.CREATOR.createFromParcel(parcel);
                if (platform == null) {
                    return null;
                }
                MediaDescription platformDescription = (MediaDescription) platform;
                String mediaId = platformDescription.getMediaId();
                CharSequence title = platformDescription.getTitle();
                CharSequence subtitle = platformDescription.getSubtitle();
                CharSequence description = platformDescription.getDescription();
                Bitmap bitmap = platformDescription.getIconBitmap();
                Uri iconUri = platformDescription.getIconUri();
                Bundle extras = platformDescription.getExtras();

                Uri mediaUri = null;

                if (extras != null) {
                    // The class loader is set so the Bundle can unmarshal the Uri stored under the
                    // media URI key.
                    extras.setClassLoader(CompatUtils.class.getClassLoader());
                    mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }

                // When the extras carried a media URI, the Bundle may also hold the null-bundle
                // flag. If the flag is present and the Bundle has exactly two entries (the URI and
                // the flag), it stands for no extras and becomes null; otherwise both keys are
                // removed and only the other entries remain. For example, {MEDIA_URI,
                // NULL_BUNDLE_FLAG} becomes null, while {MEDIA_URI, "x"} keeps just "x".
                if (mediaUri != null) {
                    if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2) {
                        extras = null;
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }

                // When the extras held no URI, the platform description's own getMediaUri value is
                // used, so the compat object can still carry a media URI.
                Uri mediaUriFallback = mediaUri;
                if (mediaUri == null) {
                    mediaUriFallback = platformDescription.getMediaUri();
                }

                MediaDescriptionCompat compat =
                        new MediaDescriptionCompat(
                                mediaId,
                                title,
                                subtitle,
                                description,
                                bitmap,
                                iconUri,
                                extras,
                                mediaUriFallback);
                return compat;
            }
            // Kinds 0, 2, 7, 9 and 17 pass the parcel to the type's parcel constructor, so their
            // layout is defined by that constructor.
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                // Reads an int and then a float. Swapping these two reads would misread both
                // values, since the parcel carries no tags.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 4:
                // Kinds 4 through 11 that use a CREATOR delegate the whole read to it.
                return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(parcel);
            case 5: {
                return MediaSessionCompat.ResultReceiverWrapper.CREATOR.createFromParcel(parcel);
            }
            case 6:
                return MediaSessionCompat.Token.CREATOR.createFromParcel(parcel);
            case 7: {
                return new ParcelableVolumeInfo(parcel);
            }
            case 8:
                return PlaybackStateCompat.CREATOR.createFromParcel(parcel);
            case 9:
                return new ParcelableItem(parcel);
            case 10:
                return ActivityResult.CREATOR.createFromParcel(parcel);
            case 11:
                return IntentSenderRequest.CREATOR.createFromParcel(parcel);
            case 12: {
                ParcelableFlag flag = new ParcelableFlag(parcel);
                // After the parcel constructor returns, one more byte is read. Any nonzero byte
                // counts as true, so 2 is as true as 1.
                flag.value = parcel.readByte() != 0;
                return flag;
            }
            case 13: {
                ParcelableCounter counter = new ParcelableCounter(parcel);
                // Like kind 12, one extra int is read after construction and becomes the count.
                counter.count = parcel.readInt();
                return counter;
            }
            case 14:
                return new androidx.fragment.app.b_2(parcel);
            case 15: {
                i0_2 backstackState = new i0_2();
                // Untagged positional reads: a string and then an int. Changing this order shifts
                // every later value.
                backstackState.j = parcel.readString();
                backstackState.k = parcel.readInt();
                return backstackState;
            }
            case 16: {
                m0_2 fragmentManagerState = new m0_2();
                fragmentManagerState.n = null;
                fragmentManagerState.o = new ArrayList<>();
                fragmentManagerState.p = new ArrayList<>();
                // From here the fields are read in strict sequence: a typed list, a string list, a
                // typed array, an int, a string, a string list, a Bundle list and a typed list.
                // Each read starts where the previous one ended, so one misplaced read corrupts
                // everything after it.
                fragmentManagerState.j = parcel.createTypedArrayList(p0_2.CREATOR);
                fragmentManagerState.k = parcel.createStringArrayList();
                fragmentManagerState.l = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR);
                fragmentManagerState.m = parcel.readInt();
                fragmentManagerState.n = parcel.readString();
                fragmentManagerState.o = parcel.createStringArrayList();
                fragmentManagerState.p = parcel.createTypedArrayList(Bundle.CREATOR);
                fragmentManagerState.q = parcel.createTypedArrayList(i0_2.CREATOR);
                return fragmentManagerState;
            }
            case 17:
                return new p0_2(parcel);
            case 18: {
                ParcelableRecord record = new ParcelableRecord();
                // Two ints and then an int-coded flag. Only 1 means true; 0, 2 or -1 all read as
                // false.
                record.firstValue = parcel.readInt();
                record.secondValue = parcel.readInt();
                record.flag = parcel.readInt() == 1;
                return record;
            }
            case 19: {
                ParcelableIntArray intArray = new ParcelableIntArray();
                intArray.firstValue = parcel.readInt();
                intArray.secondValue = parcel.readInt();
                intArray.flag = parcel.readInt() == 1;
                // The length comes before the array. With a length of 0 or less, no array is read
                // and values is left unassigned.
                int intLength = parcel.readInt();
                if (intLength > 0) {
                    intArray.values = new int[intLength];
                    // Parcel.readIntArray reads its own length prefix and throws if that differs
                    // from the array size. So an outer length of 3 needs a stored array of exactly
                    // 3 ints.
                    parcel.readIntArray(intArray.values);
                }
                return intArray;
            }
            case 20: {
                ParcelableIndexedRecord indexedRecord = new ParcelableIndexedRecord();
                indexedRecord.firstValue = parcel.readInt();
                indexedRecord.secondValue = parcel.readInt();
                // Follows the same positional scheme as kind 19, but with two length-prefixed
                // arrays. Each array is skipped when its length is 0 or less.
                indexedRecord.firstLength = parcel.readInt();
                if (indexedRecord.firstLength > 0) {
                    indexedRecord.firstValues = new int[indexedRecord.firstLength];
                    parcel.readIntArray(indexedRecord.firstValues);
                }
                indexedRecord.secondLength = parcel.readInt();
                if (indexedRecord.secondLength > 0) {
                    indexedRecord.secondValues = new int[indexedRecord.secondLength];
                    parcel.readIntArray(indexedRecord.secondValues);
                }
                // Three int-coded flags come after both arrays, each true only for 1.
                indexedRecord.firstFlag = parcel.readInt() == 1;
                indexedRecord.secondFlag = parcel.readInt() == 1;
                indexedRecord.thirdFlag = parcel.readInt() == 1;
                // readArrayList resolves the classes of the list elements it meets through the
                // ParcelableIntArray class loader.
                indexedRecord.items = parcel.readArrayList(ParcelableIntArray.class.getClassLoader());
                return indexedRecord;
            }
            case 21:
                // Kind 21 delegates to the CREATOR of ParcelImpl.
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 22: {
                // Kind 22 reads the tagged layout into a GoogleSignInAccount. readObjectHeader
                // returns where this object ends in the parcel.
                int end = Intrinsics.readObjectHeader(parcel);
                // Each local starts at the value the account gets when its field is absent: 0 for
                // the numbers and null for the rest.
                int googleId = 0;
                String idToken = null;
                String email = null;
                String displayName = null;
                String givenName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                long expirationTime = 0L;
                String obfuscatedIdentifier = null;
                ArrayList<Scope> grantedScopes = null;
                String familyName = null;
                String id = null;
                // One field is read per pass until dataPosition reaches end.
                while (parcel.dataPosition() < end) {
                    int parcelable = parcel.readInt();
                    // Casting the header to char keeps its low 16 bits as the field id. The escape
                    // literals below are ids 8, 9, 10 and 12.
                    switch ((char) parcelable) {
                        case 1:
                            googleId = Intrinsics.readInt(parcel, parcelable);
                            break;
                        case 2:
                            idToken = Intrinsics.readString(parcel, parcelable);
                            break;
                        case 3:
                            email = Intrinsics.readString(parcel, parcelable);
                            break;
                        case 4:
                            displayName = Intrinsics.readString(parcel, parcelable);
                            break;
                        case 5:
                            givenName = Intrinsics.readString(parcel, parcelable);
                            break;
                        case 6:
                            photoUrl =
                                    (Uri) Intrinsics.readParcelable(parcel, parcelable, Uri.CREATOR);
                            break;
                        case 7:
                            serverAuthCode = Intrinsics.readString(parcel, parcelable);
                            break;
                        case '\b':
                            expirationTime = Intrinsics.readLong(parcel, parcelable);
                            break;
                        case '\t':
                            obfuscatedIdentifier = Intrinsics.readString(parcel, parcelable);
                            break;
                        case '\n': {
                            // Field 10 is a list. readSize gives the field's byte size, and the
                            // start position is saved before the list is read.
                            int size = Intrinsics.readSize(parcel, parcelable);
                            int dataPosition = parcel.dataPosition();
                            // An empty field leaves no list
                            if (size == 0) {
                                grantedScopes = null;
                            } else {
                                grantedScopes = parcel.createTypedArrayList(Scope.CREATOR);
                                // Jumping to start plus size puts the parcel at the next field
                                // whatever the list read consumed. For example, a 40-byte field
                                // starting at 200 resumes at 240.
                                parcel.setDataPosition(dataPosition + size);
                            }
                            break;
                        }
                        case 11:
                            familyName = Intrinsics.readString(parcel, parcelable);
                            break;
                        case '\f':
                            id = Intrinsics.readString(parcel, parcelable);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, parcelable);
                            break;
                    }
                }
                // Called with the same end once the loop has run past the last field.
                Intrinsics.finishObjectHeader(parcel, end);
                // The constructor arguments follow field ids 1 through 12 in order.
                GoogleSignInAccount googleSignInAccount =
                        new GoogleSignInAccount(googleId, idToken, email, displayName, givenName, photoUrl,
                                serverAuthCode, expirationTime, obfuscatedIdentifier, grantedScopes, familyName,
                                id);
                return googleSignInAccount;
            }
            case 23: {
                // Kind 23: id 1 is the version int and id 2 the scope URI string. Missing fields
                // leave 0 and null.
                int end = Intrinsics.readObjectHeader(parcel);
                int version = 0;
                String scopeUri = null;
                while (parcel.dataPosition() < end) {
                    int parcelable = parcel.readInt();
                    char c = (char) parcelable;
                    if (c != 1) {
                        if (c != 2) {
                            Intrinsics.skipUnknownField(parcel, parcelable);
                        } else {
                            scopeUri = Intrinsics.readString(parcel, parcelable);
                        }
                    } else {
                        version = Intrinsics.readInt(parcel, parcelable);
                    }
                }
                Intrinsics.finishObjectHeader(parcel, end);
                return new Scope(version, scopeUri);
            }
            case 24: {
                // Kind 24: ids 1 to 4 carry the status code, the message, a PendingIntent and a
                // ConnectionInfo. The two nested objects are read through their own CREATORs.
                int end = Intrinsics.readObjectHeader(parcel);
                int statusCode = 0;
                String statusMessage = null;
                PendingIntent pendingIntent = null;
                ConnectionInfo connectionInfo = null;
                while (parcel.dataPosition() < end) {
                    int i = parcel.readInt();
                    char c = (char) i;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    Intrinsics.skipUnknownField(parcel, i);
                                } else {
                                    connectionInfo =
                                            (ConnectionInfo) Intrinsics.readParcelable(parcel, i, ConnectionInfo.CREATOR);
                                }
                            } else {
                                pendingIntent =
                                        (PendingIntent) Intrinsics.readParcelable(parcel, i, PendingIntent.CREATOR);
                            }
                        } else {
                            statusMessage = Intrinsics.readString(parcel, i);
                        }
                    } else {
                        statusCode = Intrinsics.readInt(parcel, i);
                    }
                }
                Intrinsics.finishObjectHeader(parcel, end);
                // Absent fields give a Status with code 0 and null message, intent and connection
                // info.
                return new Status(statusCode, statusMessage, pendingIntent, connectionInfo);
            }
            case 25: {
                int end = Intrinsics.readObjectHeader(parcel);
                int status = 0;
                ArrayList<ParcelableScopeList> scopeList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != 1) {
                        if (c != 2) {
                            Intrinsics.skipUnknownField(parcel, header);
                        } else {
                            // Handled like the scope list in kind 22: a size of 0 leaves scopeList
                            // null, and otherwise reading resumes at dataPosition plus size.
                            int size = Intrinsics.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            // An empty field leaves no list
                            if (size == 0) {
                                scopeList = null;
                            } else {
                                scopeList = parcel.createTypedArrayList(ParcelableScopeList.CREATOR);
                                parcel.setDataPosition(dataPosition + size);
                            }
                        }
                    } else {
                        status = Intrinsics.readInt(parcel, header);
                    }
                }
                Intrinsics.finishObjectHeader(parcel, end);
                // Field 1 is the status int and field 2 the list of ParcelableScopeList entries,
                // each read by that type's CREATOR.
                return new ParcelableResultList(status, scopeList);
            }
            case 26: {
                int end = Intrinsics.readObjectHeader(parcel);
                int status = 0;
                long firstLong = 0L;
                long secondLong = 0L;
                // Defaults to -1 rather than 0, so an object written without field 9 reads back
                // with -1.
                int optionalValue = -1;
                String selector = null;
                String extra = null;
                int flagSet = 0;
                int flagSelector = 0;
                int flagExtra = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            status = Intrinsics.readInt(parcel, header);
                            break;
                        case 2:
                            flagSet = Intrinsics.readInt(parcel, header);
                            break;
                        case 3:
                            flagSelector = Intrinsics.readInt(parcel, header);
                            break;
                        case 4:
                            firstLong = Intrinsics.readLong(parcel, header);
                            break;
                        case 5:
                            secondLong = Intrinsics.readLong(parcel, header);
                            break;
                        case 6:
                            selector = Intrinsics.readString(parcel, header);
                            break;
                        case 7:
                            extra = Intrinsics.readString(parcel, header);
                            break;
                        case 8:
                            flagExtra = Intrinsics.readInt(parcel, header);
                            break;
                        case 9:
                            optionalValue = Intrinsics.readInt(parcel, header);
                            break;
                        default:
                            Intrinsics.skipUnknownField(parcel, header);
                            break;
                    }
                }
                Intrinsics.finishObjectHeader(parcel, end);
                // The arguments appear in field-id order, 1 through 9.
                return new ParcelableScopeList(
                        status, flagSet, flagSelector, firstLong, secondLong, selector, extra, flagExtra, optionalValue);
            }
            case 27: {
                // Kind 27: ids 1 to 4 are the version, an Account, an int value and a nested
                // GoogleSignInAccount. The constructor takes them in that id order.
                int end = Intrinsics.readObjectHeader(parcel);
                int version = 0;
                int value = 0;
                GoogleSignInAccount googleSignInAccount = null;
                Account account = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    Intrinsics.skipUnknownField(parcel, header);
                                } else {
                                    googleSignInAccount =
                                            (GoogleSignInAccount) Intrinsics.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                                }
                            } else {
                                value = Intrinsics.readInt(parcel, header);
                            }
                        } else {
                            account = (Account) Intrinsics.readParcelable(parcel, header, Account.CREATOR);
                        }
                    } else {
                        version = Intrinsics.readInt(parcel, header);
                    }
                }
                Intrinsics.finishObjectHeader(parcel, end);
                return new ParcelableAccountInfo(version, account, value, googleSignInAccount);
            }
            case 28: {
                // Kind 28: id 1 is an int and id 2 an IBinder. Id 3 is a ConnectionInfo, and ids 4
                // and 5 are booleans that stay false when absent.
                int end = Intrinsics.readObjectHeader(parcel);
                int key = 0;
                IBinder foreValue = null;
                ConnectionInfo pendingConnectionInfo = null;
                boolean flagReplace = false;
                boolean isPlaying = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    if (c != 5) {
                                        Intrinsics.skipUnknownField(parcel, header);
                                    } else {
                                        isPlaying = Intrinsics.readBoolean(parcel, header);
                                    }
                                } else {
                                    flagReplace = Intrinsics.readBoolean(parcel, header);
                                }
                            } else {
                                pendingConnectionInfo =
                                        (ConnectionInfo) Intrinsics.readParcelable(parcel, header, ConnectionInfo.CREATOR);
                            }
                        } else {
                            foreValue = Intrinsics.readBinder(parcel, header);
                        }
                    } else {
                        key = Intrinsics.readInt(parcel, header);
                    }
                }
                Intrinsics.finishObjectHeader(parcel, end);
                // The constructor order matches field ids 1 through 5.
                return new ParcelableConnectionInfo(key, foreValue, pendingConnectionInfo, flagReplace, isPlaying);
            }
            default: {
                // Any other kind, negatives included, reads ParcelableFlags. Id 1 is the version,
                // ids 2 and 3 are booleans, and ids 4 and 5 are ints.
                int end = Intrinsics.readObjectHeader(parcel);
                int version = 0;
                int firstValue = 0;
                int secondValue = 0;
                boolean secondFlag = false;
                boolean firstFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    if (c != 5) {
                                        Intrinsics.skipUnknownField(parcel, header);
                                    } else {
                                        secondValue = Intrinsics.readInt(parcel, header);
                                    }
                                } else {
                                    firstValue = Intrinsics.readInt(parcel, header);
                                }
                            } else {
                                secondFlag = Intrinsics.readBoolean(parcel, header);
                            }
                        } else {
                            firstFlag = Intrinsics.readBoolean(parcel, header);
                        }
                    } else {
                        version = Intrinsics.readInt(parcel, header);
                    }
                }
                Intrinsics.finishObjectHeader(parcel, end);
                // The constructor takes the ints before the booleans, so by field id its argument
                // order is 1, 4, 5, 2, 3. Keep this mapping when changing either side.
                return new ParcelableFlags(version, firstValue, secondValue, firstFlag, secondFlag);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0: {
                return new MediaBrowserCompat.MediaItem[size];
            }
            case 1: {
                return new MediaDescriptionCompat[size];
            }
            case 2: {
                return new MediaMetadataCompat[size];
            }
            case 3: {
                return new RatingCompat[size];
            }
            case 4: {
                return new MediaSessionCompat.QueueItem[size];
            }
            case 5: {
                return new MediaSessionCompat.ResultReceiverWrapper[size];
            }
            case 6: {
                return new MediaSessionCompat.Token[size];
            }
            case 7: {
                return new ParcelableVolumeInfo[size];
            }
            case 8: {
                return new PlaybackStateCompat[size];
            }
            case 9: {
                return new ParcelableItem[size];
            }
            case 10: {
                return new ActivityResult[size];
            }
            case 11: {
                return new IntentSenderRequest[size];
            }
            case 12: {
                return new ParcelableFlag[size];
            }
            case 13: {
                return new ParcelableCounter[size];
            }
            case 14: {
                return new androidx.fragment.app.b_2[size];
            }
            case 15: {
                return new i0_2[size];
            }
            case 16: {
                return new m0_2[size];
            }
            case 17: {
                return new p0_2[size];
            }
            case 18: {
                return new ParcelableRecord[size];
            }
            case 19: {
                return new ParcelableIntArray[size];
            }
            case 20: {
                return new ParcelableIndexedRecord[size];
            }
            case 21: {
                return new ParcelImpl[size];
            }
            case 22: {
                return new GoogleSignInAccount[size];
            }
            case 23: {
                return new Scope[size];
            }
            case 24: {
                return new Status[size];
            }
            case 25: {
                return new ParcelableResultList[size];
            }
            case 26: {
                return new ParcelableScopeList[size];
            }
            case 27: {
                return new ParcelableAccountInfo[size];
            }
            case 28: {
                return new ParcelableConnectionInfo[size];
            }
            // Any unmatched kind gets a ParcelableFlags array, in step with the default branch of
            // createFromParcel.
            default: {
                return new ParcelableFlags[size];
            }
        }
    }
}
