package app.transform;

/**
 * Maps one value to another.
 */
public interface Transformer {
    Object apply(Object value);
}
