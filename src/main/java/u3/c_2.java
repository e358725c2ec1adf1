package u3;

/**
 * Registration state of an installation; the ordinal is stored, so the order is fixed.
 */
public enum c_2 {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
