package app.measurement;

/**
 * The measurement session service.
 */
public final class SessionService {
}
