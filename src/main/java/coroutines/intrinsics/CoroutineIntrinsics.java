package coroutines.intrinsics;

/**
 * Marks a suspending call that has not produced its result yet.
 */
public final class CoroutineIntrinsics {
    public static final Object COROUTINE_SUSPENDED = new Object();

    private CoroutineIntrinsics() {
    }
}
