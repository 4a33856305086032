/*
 * Holds the single-line text input, drawn in a bordered box along the bottom of the screen with a
 * blinking cursor. Typed characters are upper-cased and kept only if the font has a glyph for
 * them. cursor_ind stays between 0 and the text length. Game.submit reads the text and then clears
 * it.
 */
package com;

public class TextArea {

	public static final int HEIGHT = Game.font.char_height + 6;
	private static final ImageData background = new ImageData(Screen.WIDTH, HEIGHT);

	static {
		// A light-gray rectangle with a black one inset by one pixel leaves a 1-pixel border; when
		// the box is drawn, drawImage skips the opaque black interior.
		background.copyImage(new ImageData(0xDDDDDD, background.width, background.height), 0, 0);
		background.copyImage(new ImageData(0x000000, background.width - 2, background.height - 2), 1, 1);
	}

	private static final int X_SHIFT = 3;
	private static final ImageData cursor = new ImageData(0xFFFFFF, 1, Game.font.char_height + 2);

	private StringBuilder text;
	private int cursor_ind;

	public TextArea() {
		text = new StringBuilder();
	}

	public void render(ImageData id) {
		id.drawImage(background, 0, Screen.HEIGHT - background.height);
		// Centers the text vertically in the box using halved heights.
		Game.font.renderString(text.toString(), 0xFFFFFF, X_SHIFT,
				Screen.HEIGHT - (background.height >> 1) - (Game.font.char_height >> 1), id);
		// The cursor's x position assumes every glyph is char_width wide.
		if (showCursor())
			id.drawImage(cursor, cursor_ind * Game.font.char_width + X_SHIFT,
					Screen.HEIGHT - (background.height >> 1) - (cursor.height >> 1));
	}

	public void type(char c) {
		c = Character.toUpperCase(c);
		if (!Game.font.isCharDefined(c))
			return;

		text.insert(cursor_ind, c);
		cursor_ind++;
	}

	public void moveCursor(int direction) {
		int newIndex = cursor_ind + direction;
		if (newIndex >= 0 && newIndex <= text.length())
			cursor_ind = newIndex;
	}

	public void backspace() {
		if (text.length() == 0 || cursor_ind == 0)
			return;
		text.deleteCharAt(cursor_ind - 1);
		cursor_ind--;
	}

	public String getText() {
		return text.toString();
	}

	private boolean showCursor() {
		if (Math.sin(System.nanoTime() / 200_000_000.0) < 0)
			return true;
		return false;
	}

	public void clear() {
		text = new StringBuilder();
		cursor_ind = 0;
	}

}
