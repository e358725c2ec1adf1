package strings.errors;

/** Error messages shown by the recording code. */
public final class ErrorStrings {
    public static String CODEC_FAILURE_MESSAGE = "Audio codec could not be configured";
}
