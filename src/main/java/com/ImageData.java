/*
 * Wraps a width-by-height array of ARGB pixels, stored row-major, with blitting and filling.
 * drawImage skips source pixels that are exactly opaque black, so that value acts as transparency;
 * copyImage copies every pixel. When override is enabled, every written pixel takes overrideColor
 * instead, which is how Font tints its glyphs.
 */
package com;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class ImageData {

	public final int width;
	public final int height;
	public final int[] pixels;
	private boolean overrideEnabled;
	private int overrideColor;

	public ImageData(int w, int h) {
		this.width = w;
		this.height = h;

		this.pixels = new int[w * h];
	}

	public ImageData(BufferedImage image) {
		this.width = image.getWidth();
		this.height = image.getHeight();

		// The array is the image's own backing storage, so writing to pixels changes what the
		// BufferedImage shows.
		this.pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
	}

	public ImageData(int color, int w, int h) {
		this(w, h);

		// Forces full alpha so the fill is opaque.
		color |= 0xFF000000;
		fill(color);
	}

	public void drawImage(ImageData src, int x, int y) {
		int w = x + src.width;
		int h = y + src.height;
		// Target coordinates outside this image are skipped, which clips the source at every edge.
		for (int xx = x; xx < w; xx++) { // x and y goes through target image
			if (xx < 0 || xx >= width)
				continue;
			for (int yy = y; yy < h; yy++) {
				if (yy < 0 || yy >= height)
					continue;
				int ind = xx - x + (yy - y) * src.width; // matching pixel in the source image
				int c = src.pixels[ind];
				if (c != 0xFF000000)
					pixels[xx + yy * width] = overrideEnabled ? overrideColor : c;
			}
		}
	}

	public void copyImage(ImageData src, int x, int y) {
		int w = x + src.width;
		int h = y + src.height;

		for (int xx = x; xx < w; xx++) { // x and y goes through target image
			if (xx < 0 || xx >= width)
				continue;
			for (int yy = y; yy < h; yy++) {
				if (yy < 0 || yy >= height)
					continue;
				int ind = xx - x + (yy - y) * src.width; // matching pixel in the source image
				int c = src.pixels[ind];
				pixels[xx + yy * width] = overrideEnabled ? overrideColor : c;
			}
		}
	}

	public void fill(int color) {
		color |= 0xFF000000;
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = color;
		}
	}

	public void setOverrideEnabled(boolean enabled) {
		overrideEnabled = enabled;
	}

	public void setOverrideColor(int color) {
		overrideColor = 0xFF000000 | color;
	}

}
