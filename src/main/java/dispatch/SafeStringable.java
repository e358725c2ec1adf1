package dispatch;

/**
 * A continuation whose toString is safe to call and says enough by itself.
 */
public interface SafeStringable {
}
