package media.mp4;

import java.util.Arrays;
import java.util.List;

import org.jcodec.containers.mp4.boxes.FileTypeBox;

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
		// Brands are four-character codes, so "qt  " keeps its two trailing spaces.
		// Minor version 0x200, that is 512.
		fileTypeBox = FileTypeBox.createFileTypeBox(major, 0x200, compatibleBrands);
	}
}
