package app.json.strings;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class JsonStrings {
    /** JSON key of an analytics event's parameters in a breadcrumb. */
    public static String PARAMS_KEY = "parameters";
}
