/*
 * Builds a fixed-layout window where the user picks or types an image path and presses START to
 * see one number computed from that image. Both buttons send their clicks to this object, which
 * tells them apart by the name set on each button. The file button fills the text field from a
 * file dialog. The start button builds an ImageAnalizator from the field's text and shows either
 * its value or its error message in the result label.
 */
package timescales;

import java.awt.FileDialog;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

/**
 * 
 *         The main window (GUI) of the Program
 * 
 */
public class GUI implements MouseListener{
	
	private JFrame frame;
	private JLabel pathFieldDescription;
	private TextField pathField;
	private JButton fileChoser;
	private JButton start;
	private JLabel result;
	private JLabel textForResult;
	private JDesktopPane pane;
	private FileDialog dialog;
	private ImageAnalizator analizator;
	
	/**
	 * Parts sit at absolute pixel positions inside a JDesktopPane, which has no layout manager by
	 * default, so each setBounds call alone decides where a part appears in the 500 by 400 frame.
	 */
	public GUI(){
		
		frame = null;
		pathFieldDescription = null;
		pathField = null;
		fileChoser = null;
		start = null;
		result = null;
		textForResult = null;
		pane = null;
		dialog = null;
		analizator = null;
		
		frame = new JFrame("The Time Scales");
		frame.setBounds(0, 0, 500, 400);
		pane = new JDesktopPane();
		pane.setBounds(0, 0, 500, 400);
		frame.add(pane);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		fileChoser = new JButton(". . .");
		fileChoser.setBounds(380, 100, 40, 20);
		// The name set here is the key that mouseClicked compares against, so it must match the
		// string there or the click is ignored; the same holds for "start".
		fileChoser.setName("choser");
		fileChoser.addMouseListener(this);
		
		start = new JButton("START");
		start.setBounds(400, 320, 80, 40);
		start.setName("start");
		start.addMouseListener(this);
		
		pathField = new TextField();
		pathField.setBounds(70, 100, 300, 20);
		
		result = new JLabel(".  .  .  .  .");
		result.setBounds(70, 200, 200, 20);
		
		textForResult = new JLabel("Calculated Value");
		textForResult.setBounds(70, 180, 200, 20);
		
		pathFieldDescription = new JLabel("Enter Image");
		pathFieldDescription.setBounds(70, 80, 200, 20);
		
		pane.add(pathFieldDescription, JLayeredPane.DEFAULT_LAYER);
		pane.add(fileChoser, JLayeredPane.DEFAULT_LAYER);
		pane.add(start, JLayeredPane.DEFAULT_LAYER);
		pane.add(result, JLayeredPane.DEFAULT_LAYER);
		pane.add(textForResult, JLayeredPane.DEFAULT_LAYER);
		pane.add(pathField, JLayeredPane.DEFAULT_LAYER);
		
		frame.setVisible(true);
		pane.setVisible(true);
		fileChoser.setVisible(true);
		start.setVisible(true);
		result.setVisible(true);
		textForResult.setVisible(true);
		pathField.setVisible(true);
		pathFieldDescription.setVisible(true);
	}

	public void mouseClicked(MouseEvent e) {
		if(e.getComponent().getName().equals("choser")){
			// An AWT FileDialog is modal, so setVisible blocks until the user picks a file or
			// cancels.
			dialog = new FileDialog(frame, "Enter Image" ,FileDialog.LOAD);
			dialog.setVisible(true);
			// getFile() is null when the dialog was cancelled
			if(dialog.getFile() != null){
				pathField.setText(dialog.getDirectory() + dialog.getFile());
			}
		}
		
		if(e.getComponent().getName().equals("start")){
			try {
				// The whole image is scanned inside this constructor on the event thread, so the
				// window waits until it finishes; an unreadable path raises the constructor's
				// message instead of a number.
				analizator = new ImageAnalizator(pathField.getText());
				result.setText(Double.toString(analizator.getMainValue()));
			} catch (IllegalArgumentException ex) {
				result.setText(ex.getMessage());
			}
		}
		
	}

	/**
	 * Only clicks are handled; the remaining listener methods are required by the interface and do
	 * nothing.
	 */
	public void mousePressed(MouseEvent e) {
		
	}

	public void mouseReleased(MouseEvent e) {
		
	}

	public void mouseEntered(MouseEvent e) {
		
	}

	public void mouseExited(MouseEvent e) {
		
	}
	
	

}
