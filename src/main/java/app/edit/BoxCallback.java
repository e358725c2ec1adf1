package app.edit;

import org.jcodec.containers.mp4.boxes.MovieBox;

/**
 * An edit of a parsed movie header: begin runs for a fragmented movie once its fragments are
 * parsed, skip gets the movie box of an unfragmented one.
 */
public interface BoxCallback {
    void begin();

    void skip(MovieBox movieBox);
}
