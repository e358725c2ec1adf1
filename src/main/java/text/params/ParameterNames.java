package text.params;

/**
 * Parameter names that the null checks report.
 */
public final class ParameterNames {
    public static String plusArgumentName = "context";
}
