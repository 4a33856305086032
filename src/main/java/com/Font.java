/*
 * Builds a fixed-size bitmap font from a sprite sheet and a one-line reference string, both read
 * as classpath resources. Each character of that string maps to one cell of the sheet, copied into
 * its own ImageData. renderString then stamps these glyphs left to right in a single override
 * color. If the string lacks a space, a blank 8x8 glyph is added so that spaces still advance the
 * pen.
 */
package com;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class Font {

	private Map<Character, ImageData> ids;

	private static final int SSW = 8; // space symbol (width, height)
	private static final int SSH = 8;

	public final int char_width; // all characters are of the same dimensions
	public final int char_height;
	private final char[] characters;

	public Font(String sheet_file, int numX, int numY, String ref_str_file) {
		BufferedImage img = null;
		try (InputStream in = Font.class.getResourceAsStream(sheet_file)) {
			img = ImageIO.read(in);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Cell size comes from dividing the sheet evenly into numX by numY cells.
		int w = img.getWidth() / numX;
		int h = img.getHeight() / numY;
		this.char_width = w;
		this.char_height = h;

		String ref_string = null;

		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(Font.class.getResourceAsStream(ref_str_file)))) {
			ref_string = reader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}

		boolean spaceReferenced = false;

		ids = new HashMap<Character, ImageData>();
		char[] chars = ref_string.toCharArray();
		this.characters = chars;
		for (int i = 0; i < chars.length; i++) {
			ImageData id = new ImageData(w, h);
			ids.put(chars[i], id);

			// Cells are read row-major: with numX 26, the character at position 27 comes from
			// column 1, row 1.
			img.getRGB(i % numX * w, i / numX * h, w, h, id.pixels, 0, w);

			if (chars[i] == ' ') {
				spaceReferenced = true;
			}
		}

		if (!spaceReferenced) {
			ImageData space = new ImageData(SSW, SSH);
			// fill forces full alpha, giving opaque black, which drawImage treats as transparent,
			// so this glyph draws nothing but still advances x.
			space.fill(0x00000000);
			ids.put(' ', space);
		}
	}

	public boolean isCharDefined(char c) {
		if (ids.get(c) != null) // char is defined
			return true;
		return false;
	}

	public char[] getCharacters() {
		return characters;
	}

	public void renderString(String str, int col, int x, int y, ImageData target) {
		// Input is upper-cased before lookup; characters without a glyph are skipped and take no
		// space.
		str = str.toUpperCase();
		char[] chars = str.toCharArray();
		target.setOverrideEnabled(true);
		target.setOverrideColor(col);
		for (int i = 0; i < chars.length; i++) {
			if (!isCharDefined(chars[i])) {
				continue;
			}

			ImageData id = ids.get(chars[i]);
			target.drawImage(id, x, y);
			x += id.width;
		}
		target.setOverrideEnabled(false);
	}

}
