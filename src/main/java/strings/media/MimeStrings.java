package strings.media;

/** Mime types used by the recording code. */
public final class MimeStrings {
    public static String ENCODER_MIME = "audio/mp4a-latm";
}
