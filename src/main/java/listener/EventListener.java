/*
 * Declares one callback method that takes an Event.
 */
package listener;

/**
 * Generic Callback
 */
public interface EventListener {

    void onEvent(Event eb);

}
