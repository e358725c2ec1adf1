package media.mp4;

import java.util.Arrays;
import java.util.List;

import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.FileTypeBox;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.Header;

/**
 * This class represents Brand
 * 
 */
public final class BrandType {

	// Quick time brand objects
	public static final BrandType QUICKTIME = new BrandType("qt  ",
			new String[] { "qt  " });

	// MP4 brand structure
	public static final BrandType ISOM = new BrandType("isom", new String[] {
			"isom", "iso2", "avc1", "mp41", "hvc1" });

	// file type box
	public final FileTypeBox fileTypeBox;

	/**
	 * Constructor
	 * 
	 * @param major major brand
	 * @param compatible compatible brands
	 */
	public BrandType(String major, String[] compatible) {
		// Arrays.asList is fixed-size and writes through to the passed array.
		List<String> compatibleBrands = Arrays.asList(compatible);
		Header h = new Header("ftyp");
		FileTypeBox box = new FileTypeBox(h);
		// Brands are four-character codes, so "qt  " keeps its two trailing spaces.
		box.b = major;
		// Minor version 0x200, that is 512.
		box.c = 0x200;
		box.d = compatibleBrands;
		fileTypeBox = box;
	}
}
