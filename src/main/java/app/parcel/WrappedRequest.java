package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import reader.Intrinsics;

/**
 * A request wrapped in a sign-in Wrapper; its fields are not read.
 */
public final class WrappedRequest {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            int end = Intrinsics.readObjectHeader(parcel);
            parcel.setDataPosition(end);
            return new WrappedRequest();
        }

        @Override
        public Object[] newArray(int size) {
            return new WrappedRequest[size];
        }
    };
}
