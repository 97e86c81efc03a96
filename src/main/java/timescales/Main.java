/*
 * Starts the program by opening the main window.
 */
package timescales;

public class Main {
	
	public static void main(String[] args) {
		
		
		new GUI();
	}
}
