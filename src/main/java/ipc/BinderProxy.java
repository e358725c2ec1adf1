package ipc;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The client side of a binder interface: the remote binder, its interface descriptor and the
 * interface's id.
 */
public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;
    public final int id;

    public BinderProxy(IBinder binder, String descriptor, int id) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.id = id;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
