package app.model.core;

import android.os.IBinder;
import android.os.Parcelable;

import app.parcel.MultiTypeCreator;

/**
 * Options of a client of a service: its name, whether it is optional or required, its token and how it retries.
 */
public final class ClientOptions {
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(5);

    public final String name;
    public final boolean isOptional;
    public final boolean isRequired;
    public final IBinder token;
    public final boolean retry;
    public final boolean defer;

    public ClientOptions(String name, boolean isOptional, boolean isRequired, IBinder token, boolean retry, boolean defer) {
        this.name = name;
        this.isOptional = isOptional;
        this.isRequired = isRequired;
        this.token = token;
        this.retry = retry;
        this.defer = defer;
    }
}
