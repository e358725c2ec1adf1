package app.notify;

/**
 * Provides the current value of a setting.
 */
public interface Notifier {
    Object provideValue();
}
