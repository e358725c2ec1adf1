/*
 * Binds an IBinder, a name and an integer id through BinderProxy, and is usable wherever a
 * BinderCallback is expected.
 */
package binder;

import android.os.IBinder;

import ipc.BinderProxy;

public final class BinderSession extends BinderProxy implements binder.BinderCallback {

    public BinderSession(IBinder binder, String name, int id) {
        super(binder, name, id);
    }
}
