package timescales;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageAnalizatorTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * Writes a PNG of the given size, its pixels given row by row, and returns its path.
	 */
	static String image(File folder, int width, int height, int... rgb) throws IOException{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for(int i = 0; i < rgb.length; i++){
			image.setRGB(i % width, i / width, rgb[i]);
		}
		File file = File.createTempFile("image", ".png", folder);
		ImageIO.write(image, "png", file);
		return file.getPath();
	}
	
	private double value(int width, int height, int... rgb) throws IOException{
		return new ImageAnalizator(image(folder.getRoot(), width, height, rgb)).getMainValue();
	}
	
	@Test
	public void everyChannelCountsFromItsOwnBits() throws IOException{
		// the centre differs from its grey neighbours by 3 in green and 4 in blue: 5 to each side
		int g = 0x808080;
		assertEquals(20.0, value(3, 3, g, g, g, g, 0x808384, g, g, g, g), 1e-9);
	}
	
	@Test
	public void neighbouringInteriorPixelsCountFromBothSides() throws IOException{
		// 4 * 255 around the red pixel, and 255 more from its interior neighbour on the right
		assertEquals(1275.0, value(4, 3, 0, 0, 0, 0, 0, 0xFF0000, 0, 0, 0, 0, 0, 0), 1e-9);
	}
	
	@Test
	public void imagesWithoutInteriorGiveZero() throws IOException{
		int[] stripes = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFFFF, 0, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFFFF, 0};
		assertEquals(0.0, value(2, 5, stripes), 0.0);
		assertEquals(0.0, value(5, 2, stripes), 0.0);
	}
}
