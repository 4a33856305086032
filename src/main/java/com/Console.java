/*
 * Keeps a fixed-size scrolling log of colored text lines and draws it onto an ImageData. println
 * wraps text wider than the screen into several lines and pushes each one in at index 0, shifting
 * older entries toward the end, where the last one falls off. render walks the array backwards, so
 * the oldest line appears at the top. lines and colors are parallel arrays and must stay the same
 * length.
 */
package com;

import java.util.ArrayList;

public class Console {

	private String[] lines;
	private int[] colors;

	public Console() {
		// Capacity is the pixel height above the input box divided by the glyph height, minus five
		// rows.
		lines = new String[(Screen.HEIGHT - TextArea.HEIGHT) / Game.font.char_height - 5];
		colors = new int[lines.length];
	}

	public void println(String line) {
		println(line, 0x00FFFFFF);
	}

	public void println(String line, int col) {
		ArrayList<String> lines_to_print = new ArrayList<String>();
		lines_to_print.add(line);

		int width = line.length() * Game.font.char_width; // width in pixels
		if (width > Screen.WIDTH) { // wrap long lines, preferably at a space
			lines_to_print = new ArrayList<String>();
			while (width > Screen.WIDTH) {
				char[] chars = line.toCharArray();
				int index = Screen.WIDTH / Game.font.char_width;

				boolean foundSpace = false;
				// Wrapping only runs when length times char_width exceeds Screen.WIDTH, so the
				// line is longer than index and chars[index] exists; for a char_width of 4, index
				// is 101. A space found here is dropped, and the break falls before it.
				for (int i = index; i >= 0; i--) {
					if (chars[i] == ' ') {
						lines_to_print.add(line.substring(0, i));
						line = line.substring(i + 1);
						foundSpace = true;
						break;
					}
				}
				// With no space in range, the line is cut hard at index characters.
				if (!foundSpace) {
					lines_to_print.add(line.substring(0, Screen.WIDTH / Game.font.char_width));
					line = line.substring(Screen.WIDTH / Game.font.char_width);
				}

				width = line.length() * Game.font.char_width;
			}

			lines_to_print.add(line);
		}

		for (int j = 0; j < lines_to_print.size(); j++) {
			// move lines, last line gets thrown away
			for (int i = lines.length - 1; i > 0; i--) {
				lines[i] = lines[i - 1];
				colors[i] = colors[i - 1];
			}
			lines[0] = lines_to_print.get(j);
			colors[0] = col;
		}
	}

	public void render(ImageData id) {
		int y = 2;
		for (int i = lines.length - 1; i >= 0; i--) {
			if (lines[i] == null)
				continue;
			Game.font.renderString(lines[i], colors[i], 2, y, id);
			y += Game.font.char_height + 1;
		}
	}

	public void printLinesToStdOut() {
		System.out.println("[Start_Console]");
		for (int i = lines.length - 1; i >= 0; i--) {
			System.out.println(lines[i]);
		}
		System.out.println("[End_Console]");
	}

	public void clear() {
		for (int i = 0; i < lines.length; i++) {
			lines[i] = null;
		}
	}

	public int getNumLines() {
		return lines.length;
	}

	public void setNumLines(int numLines) {
		lines = new String[numLines];
		colors = new int[numLines];
	}

}
