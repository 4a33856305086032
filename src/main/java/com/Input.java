/*
 * Hands the player's keys to the game: typed characters go to the text area, Enter submits it,
 * Backspace deletes the character before the cursor and Left and Right move the cursor.
 */
package com;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class Input extends KeyAdapter {

	@Override
	public void keyTyped(KeyEvent e) {
		// Enter and Backspace arrive here too, but have no glyph, so the text area drops them.
		Game.tArea.type(e.getKeyChar());
	}

	@Override
	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			Game.submit();
			break;

		case KeyEvent.VK_BACK_SPACE:
			Game.tArea.backspace();
			break;

		case KeyEvent.VK_LEFT:
			Game.tArea.moveCursor(-1);
			break;

		case KeyEvent.VK_RIGHT:
			Game.tArea.moveCursor(1);
			break;
		}
	}

}
