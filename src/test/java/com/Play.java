/*
 * Test helper: starts the game once the way a player does, runs a test script in it, reads the
 * console and the countdown off what the game draws, and waits for the game to get somewhere.
 */
package com;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

class Play {

	static Game game() {
		if (Launch_0xa.game == null)
			Launch_0xa.main(new String[0]);
		return Launch_0xa.game;
	}

	/** Restarts the game thread on the script with an empty console and a fresh countdown. */
	static void script(String file) {
		game().stop();
		Game.console.clear();
		Game.initTimer();
		Game.setState(Game.SCENE);
		Game.setScript(file);
		game().start();
	}

	/** The console's lines, oldest first, as its printLinesToStdOut prints them. */
	static List<String> lines(Console console) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			console.printLinesToStdOut();
		} finally {
			System.setOut(out);
		}
		List<String> lines = new ArrayList<String>();
		for (String line : bytes.toString().split("\\R")) {
			// The game thread's "N ups, N fps" may land here too.
			if (!line.equals("null") && !line.endsWith("_Console]") && !line.endsWith(" fps"))
				lines.add(line);
		}
		return lines;
	}

	static List<String> console() {
		return lines(Game.console);
	}

	/** How many glyphs wide the countdown is drawn, 0 while it is not running. */
	static int timerGlyphs() {
		int[] pixels = game().getScreen().getImageData().pixels;
		int y = Screen.HEIGHT - TextArea.HEIGHT - Game.font.char_height / 2;
		int most = 0;
		// A read while the game thread clears the frame comes short, so take the most of a few frames.
		for (long end = System.nanoTime() + 50_000_000L; System.nanoTime() < end;) {
			int lit = 0;
			for (int x = 0; x < Screen.WIDTH; x++) {
				if (pixels[x + y * Screen.WIDTH] != 0xFF000000)
					lit++;
			}
			most = Math.max(most, lit / Game.font.char_width);
		}
		return most;
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/** Types the word into the text box and presses Enter. */
	static void enter(String word) {
		for (char c : word.toCharArray())
			Game.tArea.type(c);
		Game.submit();
	}

}
