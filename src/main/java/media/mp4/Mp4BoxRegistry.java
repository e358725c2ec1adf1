/*
 * A concrete registry that adds nothing and starts with an empty map.
 */
package media.mp4;

public final class Mp4BoxRegistry extends BoxRegistry {
}
