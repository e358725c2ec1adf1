package tasks;

/** A deferred action on a target object; CameraActionRunnable case 16 reads the target. */
public final class TargetAction {
    public final Object target;

    public TargetAction(Object target) {
        this.target = target;
    }
}
