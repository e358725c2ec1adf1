package p3;

/**
 * A component kept under the class p3.e_2.
 */
public interface a_2 {
}
