package com.google.android.gms.internal.measurement;

import app.measurement.TriggerManager;

/**
 * A holder of two parts, d_3 and e, whose meaning kind fixes. As the callback of a trigger
 * registration (kind 3 of app.math.TaskRunnable), d_3 is the trigger's Heartbeat and e the
 * TriggerManager; as a builder of api settings (kind 17), d_3 is the client and e the looper.
 */
public final class v4_2 {
    public final int kind;
    public Object d_3;
    public Object e;

    public v4_2(int kind) {
        this.kind = kind;
    }

    /**
     * The trigger registration failed: it is logged and the next trigger is registered.
     */
    public final void v(Throwable error) {
        TriggerManager manager = (TriggerManager) e;
        manager.registering = false;
        manager.getLogger().error.log("registerTrigger failed", error);
        manager.registerNextTrigger();
    }

    /**
     * As the evaluator of an event-editing program (kind 23): the value of value in scope; a name
     * is looked up, a deferred expression evaluated, anything else is its own value.
     */
    public final n_2 A(app.camera.sizes.ConfigStore scope, n_2 value) {
        if (value instanceof q_2) {
            return scope.resolveIdentifier(((q_2) value).name);
        }
        if (value instanceof o_2) {
            return A(scope, ((o_2) value).expression);
        }
        return value;
    }
}
