package app.observer;

/**
 * Tells observers about changes.
 */
public interface ObserverRegistry {
    void onChanged(Observer observer, boolean changed);

    boolean isReady(Observer observer);
}
