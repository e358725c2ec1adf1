package binder;

/**
 * A remote interface that a service session calls.
 */
public interface BinderCallback {
}
