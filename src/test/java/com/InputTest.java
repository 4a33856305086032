/*
 * Keys sent to the Screen's key listener, as AWT delivers them, edit the text box and submit it.
 */
package com;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.Test;

public class InputTest {

	/**
	 * JUnit makes a new instance per test, so each test builds its own Game and Screen.
	 */
	private final Screen screen = new Game().getScreen();

	private void type(char c) {
		for (KeyListener listener : screen.getKeyListeners())
			listener.keyTyped(new KeyEvent(screen, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
	}

	private void press(int code) {
		for (KeyListener listener : screen.getKeyListeners())
			listener.keyPressed(new KeyEvent(screen, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	public void keysEditTheTextBoxAndEnterSubmitsIt() {
		type('a');
		type('b');
		press(KeyEvent.VK_LEFT);
		type('c');
		type('#'); // no glyph
		// a and b give AB, Left puts the cursor before B, c goes in there, and the text reads back
		// in upper case.
		assertEquals("ACB", Game.tArea.getText());

		press(KeyEvent.VK_RIGHT);
		press(KeyEvent.VK_BACK_SPACE);
		assertEquals("AC", Game.tArea.getText());

		press(KeyEvent.VK_ENTER);
		// The newline AWT types after Enter must stay out of the emptied box.
		type('\n');
		assertEquals("", Game.tArea.getText());
	}

	@Test
	public void cursorStopsAtBothEnds() {
		type('a');
		type('b');
		for (int i = 0; i < 3; i++)
			press(KeyEvent.VK_LEFT);
		// Three Lefts from position 2 stop at 0, where Backspace removes nothing; three Rights
		// stop after B.
		press(KeyEvent.VK_BACK_SPACE);
		type('c');
		for (int i = 0; i < 3; i++)
			press(KeyEvent.VK_RIGHT);
		type('d');
		assertEquals("CABD", Game.tArea.getText());
	}

}
