/*
 * Loads an image from a path and, inside the constructor, sums for every inner pixel the Euclidean
 * RGB distance to each of its four direct neighbours, giving one total read through getMainValue.
 * Loading and the neighbour offsets must be set before the scan runs, because the scan reads both.
 * A failed read throws IllegalArgumentException. Edge pixels are only read as neighbours, so an
 * image less than three pixels wide or high yields 0.0.
 */
package timescales;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.imageio.ImageIO;

public class ImageAnalizator {

	private String pathToImage;
	private File imageInput;
	private BufferedImage image;
	
	private int imageWidth;
	private int imageHeight;
	
	private Hashtable<String, Integer> pixelRepresentation;
	
	private double mainValue;
	
	private ArrayList<Point> pixelAround;
	
	private int red;
	private int green;
	private int blue;
	
	private int neighbourRGB;
	
	public ImageAnalizator(String pathImage){
		
		pathToImage = null;
		imageInput = null;
		image = null;
		
		imageWidth = 0;
		imageHeight = 0;
		
		pixelRepresentation = null;
		
		mainValue = 0.0d;
		
		pixelAround = null;
		
		red = 0;
		green = 0;
		blue = 0;
		
		neighbourRGB = 0;
		
		pathToImage = pathImage;
		
		imageInput = new File(pathToImage);
		try {
			image = ImageIO.read(imageInput);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// image stays null when the file can not be read or is no image that ImageIO knows
		if(image == null){
			throw new IllegalArgumentException("Can not read the image");
		}
		
		imageWidth = image.getWidth();
		imageHeight = image.getHeight();
		
		// offsets of the four direct neighbours: up, right, down, left
		pixelAround = new ArrayList<Point>();
		pixelAround.add(0, new Point(0, -1));
		pixelAround.add(1, new Point(1, 0));
		pixelAround.add(2, new Point(0, 1));
		pixelAround.add(3, new Point(-1, 0));
		
		pixelAnalizator();
	}
	
	
	
	
	
	
	private void pixelAnalizator(){
		// Starting at 1 and stopping one short of each edge keeps every neighbour offset inside
		// the image, so getRGB stays in range.
		for(int i = 1; i < imageHeight - 1; i++){
			
			for(int ii = 1; ii < imageWidth - 1; ii++){
				
				// Two adjacent inner pixels each add the distance between them, so that difference
				// is counted twice in the total.
				mainValue += calculateAroundPixels(image.getRGB(ii, i), ii, i);
			}
		}
		
	}
	
	private double calculateVectorLenght(int x, int y, int z){
		
		return Math.sqrt(x*x + y*y + z*z);
	}
	
	private double calculateAroundPixels(int RGB, int x, int y){
		
		double sum = 0.0;
		
		for(int i = 0; i < 4; i++){
			
			neighbourRGB = image.getRGB(x + pixelAround.get(i).x , y + pixelAround.get(i).y);	
			// Shifting by 16 and 8 and masking with 0xFF extracts the red, green and blue bytes;
			// for example, 0xFF0000 against 0x000000 gives (255, 0, 0) and a length of 255, and
			// the largest possible step is about 441.67 per neighbour.
			sum += calculateVectorLenght(((RGB >> 16) & 0xFF) - ((neighbourRGB >> 16) & 0xFF),
					((RGB >> 8) & 0xFF) - ((neighbourRGB >> 8) & 0xFF),
					(RGB & 0xFF) - (neighbourRGB & 0xFF));
		}
		
		return sum;
	}
	
	public double getMainValue(){
		return mainValue;
	}
	
	
}
