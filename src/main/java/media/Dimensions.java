package media;

import org.jcodec.common.model.Size;

/**
 * Width and height of a picture.
 */
public class Dimensions extends Size {

    public Dimensions(int width, int height) {
        super(width, height);
    }
}
