/*
 * An AWT canvas that owns the 404x320 frame buffer everything draws into and scales it to the
 * window with nearest-neighbor sampling. Game renders into getImageData, then update pushes the
 * shared image through a triple-buffer strategy. Key events go to an Input listener.
 */
package com;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;

public class Screen extends Canvas {

	private static final long serialVersionUID = 1L;

	public static final int WIDTH = 404;
	public static final int HEIGHT = 320;
	/**
	 * Scales to 80% of the monitor height: on a 1080-pixel-tall display SCALE is 2.7 and the
	 * canvas becomes 1090x864.
	 */
	public static final float SCALE = (float) Toolkit.getDefaultToolkit().getScreenSize().getHeight() // screen scale
			/ HEIGHT * 0.8f;
	public static final Dimension scaled_dim = new Dimension((int) (WIDTH * SCALE), (int) (HEIGHT * SCALE));

	private BufferedImage img;
	private ImageData data;

	public Screen() {
		setPreferredSize(scaled_dim);
		setMinimumSize(scaled_dim);
		setMaximumSize(scaled_dim);

		img = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
		data = new ImageData(img);

		Input input = new Input();
		addKeyListener(input);
	}

	public void update() {
		BufferStrategy bs = getBufferStrategy();
		if (bs == null) {
			// The strategy can only be created once the canvas is displayable, so the first call
			// creates it and skips that frame.
			createBufferStrategy(3);
			return;
		}

		Graphics2D g = (Graphics2D) bs.getDrawGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR); // set pixel mode
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, getWidth() + 1, getHeight() + 1);
		g.drawImage(img, 0, 0, (int) scaled_dim.getWidth(), (int) scaled_dim.getHeight(), null);
		g.dispose();
		bs.show();
	}

	public ImageData getImageData() {
		return data;
	}

}
