package media.mp4;

import java.nio.ByteBuffer;

import org.jcodec.containers.mp4.IBoxFactory;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.Header;

/**
 * This class is responsible for parsing known boxes.
 */

public abstract class BoxParser {
	// Max box body size (128MB).
	private static final long MAX_BODY_SIZE = 134217728;

	static {
		lv.brivirio.mcpro24fps.jcodec.codecs.h264.mp4.HvcCBox.register();
	}

	/**
	 * Creates the box for a header and parses its body from a buffer; a box
	 * whose body is too large is replaced by an empty "free" box.
	 * 
	 * @param input buffer holding the box body
	 * @param childAtom header of the box
	 * @param factory creates the box for the header
	 * @return the parsed box or the "free" box
	 */
	public static Box parseBox(ByteBuffer input, Header childAtom, IBoxFactory factory) {
		// The factory box is built even for oversized bodies and then discarded.
		Box box = factory.newBox(childAtom);
		// Strictly below: a body of exactly 128 MiB is skipped too, and its bytes are not read
		// from input.
		if (childAtom.getBodySize() < MAX_BODY_SIZE) {
			box.parse(input);
		} else {
			// Size 8 is a bare box header with no body.
			box = new Box.LeafBox(Header.createHeader("free", 8));
		}
		return box;
	}
}
