/*
 * Starts the window through Main, finds it among the frames by its title, and gathers all its
 * components so buttons can be found by name and the result by its place under the "Calculated
 * Value" label. Clicks are queued on the event thread, and each check first waits for that thread
 * to finish them.
 */
package timescales;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the two jobs of the window as Main opens it, clicking its buttons as a user does.
 */
public class GUITest {
	
	/**
	 * Each test gets a fresh folder for its images and files, which is removed afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private Frame frame;
	private List<Component> components;
	private TextField pathField;
	
	@Before
	public void startMain(){
		Main.main(new String[0]);
		for(Frame f : Frame.getFrames()){
			if(f.isShowing() && f.getTitle().equals("The Time Scales")){
				frame = f;
			}
		}
		components = new ArrayList<Component>();
		collect(frame);
		// If the window holds several text fields, the last one in tree order is used.
		for(Component c : components){
			if(c instanceof TextField){
				pathField = (TextField) c;
			}
		}
	}
	
	@After
	public void closeWindow(){
		// The title search checks isShowing, so disposing keeps the next test from matching this
		// frame.
		frame.dispose();
	}
	
	/**
	 * Walks depth first, adding a parent before its children, so the list is in tree order.
	 */
	private void collect(Container container){
		for(Component c : container.getComponents()){
			components.add(c);
			if(c instanceof Container){
				collect((Container) c);
			}
		}
	}
	
	private Component named(String name){
		for(Component c : components){
			if(name.equals(c.getName())){
				return c;
			}
		}
		throw new AssertionError("no component named " + name);
	}
	
	/**
	 * Finds the label whose top edge lies on the bottom edge of the titled one; a title label at y
	 * 40 and 20 high matches a label at y 60.
	 */
	private JLabel labelUnder(String text){
		Component above = null;
		for(Component c : components){
			if(c instanceof JLabel && ((JLabel) c).getText().equals(text)){
				above = c;
			}
		}
		for(Component c : components){
			if(c instanceof JLabel && c.getY() == above.getY() + above.getHeight()){
				return (JLabel) c;
			}
		}
		throw new AssertionError("no label under " + text);
	}
	
	/**
	 * The buttons listen for mouse clicks, so the click is dispatched to them on the event thread.
	 */
	private void click(final String name){
		final Component button = named(name);
		// Sends a single click with no modifiers at 5, 5 and returns at once, so callers must wait
		// before checking the result.
		SwingUtilities.invokeLater(() -> button.dispatchEvent(new MouseEvent(button,
				MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
	}
	
	private void waitForEventThread() throws Exception{
		// Returns only after every event queued before it, the click included, has run.
		SwingUtilities.invokeAndWait(() -> {});
	}
	
	private FileDialog openDialog() throws InterruptedException{
		click("choser");
		// Polls 200 times, 50 ms apart, so the dialog has about ten seconds to show.
		for(int i = 0; i < 200; i++){
			for(Window w : Window.getWindows()){
				if(w instanceof FileDialog && w.isShowing()){
					return (FileDialog) w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the file dialog did not show");
	}
	
	@Test
	public void startShowsTheValueUnderCalculatedValue() throws Exception{
		// Only the centre pixel is interior; its red 255 differs from each of its four black
		// neighbours, giving 4 * 255 = 1020.
		int r = 0xFF0000;
		pathField.setText(ImageAnalizatorTest.image(folder.getRoot(), 3, 3, 0, 0, 0, 0, r, 0, 0, 0, 0));
		click("start");
		waitForEventThread();
		assertEquals("1020.0", labelUnder("Calculated Value").getText());
	}
	
	@Test
	public void startSaysSoWhenThePathIsNoImage() throws Exception{
		// A missing file and a file that is not an image both give the same message.
		pathField.setText(folder.getRoot().getPath() + File.separator + "missing.png");
		click("start");
		waitForEventThread();
		assertEquals("Can not read the image", labelUnder("Calculated Value").getText());
		
		pathField.setText(folder.newFile("notes.txt").getPath());
		click("start");
		waitForEventThread();
		assertEquals("Can not read the image", labelUnder("Calculated Value").getText());
	}
	
	@Test
	public void choserPutsTheChosenPathInTheFieldAndCancelKeepsIt() throws Exception{
		String directory = folder.getRoot().getPath() + File.separator;
		FileDialog dialog = openDialog();
		// Setting a file and then hiding the dialog counts as the user's choice; the field gets
		// the directory plus the file name.
		dialog.setDirectory(directory);
		dialog.setFile("chosen.png");
		dialog.setVisible(false);
		waitForEventThread();
		assertEquals(directory + "chosen.png", pathField.getText());
		
		// Hiding a dialog with no file set counts as a cancel, and the path from before stays.
		openDialog().setVisible(false);
		waitForEventThread();
		assertEquals(directory + "chosen.png", pathField.getText());
	}
}
