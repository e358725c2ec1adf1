package coroutines.context;

/**
 * The type that CameraHelpers.rejectCastTarget refuses: no value of it is ever expected there.
 */
public interface CastTarget {
}
