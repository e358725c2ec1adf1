package p3;

/**
 * The key class under which a p3.a_2 component is kept.
 */
public final class e_2 {
}
