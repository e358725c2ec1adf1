package app.state;

/**
 * The state a fresh task list starts in.
 */
public enum InitialState {
    DEFAULT
}
