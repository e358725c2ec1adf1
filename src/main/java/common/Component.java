package common;

/**
 * A part that a component container provides.
 */
public interface Component {
}
