/*
 * Scripts played by DatCompiler in the running game: printing, passwords, pauses, random bursts,
 * waiting for Enter, the countdown running out, the game-over script and the script commands'
 * edge cases.
 */
package com;

import static com.Play.await;
import static com.Play.console;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;

public class ScriptTest {

	@AfterClass
	public static void stop() {
		// Play.game() starts the game first if no test has yet, then its thread is stopped.
		Play.game().stop();
	}

	@Test
	public void printedLinesScrollIntoTheConsoleAndWrap() throws Exception {
		Play.script("print.dat");
		await(() -> console().size() == 4);
		assertEquals(List.of("FIRST", "SECOND", "A".repeat(95), "BBBBBBBBBB"), console());
	}

	@Test
	public void onlyTheRightPasswordGoesOnAndAddsTenSeconds() throws Exception {
		Play.script("password.dat");
		// Three countdown glyphs at the prompt and four after the right word show the added
		// seconds.
		await(() -> Game.getState() == Game.INPUT && Play.timerGlyphs() == 3);

		Play.enter("wrong");
		assertEquals(Game.INPUT, Game.getState());
		Play.enter("bravo");
		await(() -> console().contains("ACCEPTED"));
		await(() -> Play.timerGlyphs() == 4);

		// Typed words are echoed into the console in upper case, the wrong one as well.
		assertEquals(List.of("ENTER THE CODE", "WRONG", "BRAVO", "ACCEPTED"), console());
		ImageData id = new ImageData(Screen.WIDTH, Screen.HEIGHT);
		Game.console.render(id);
		// Lines are char_height plus one pixel apart, so these samples, two pixels in, hit the
		// second and third lines: red for WRONG, green for BRAVO.
		int row = Game.font.char_height + 1;
		assertEquals(0xFFFF0000, id.pixels[2 + (2 + row) * Screen.WIDTH]);
		assertEquals(0xFF00FF00, id.pixels[2 + (2 + 2 * row) * Screen.WIDTH]);
	}

	@Test
	public void pauseHaltsTheCountdownThenRandomPrintsGlyphLines() throws Exception {
		Play.script("pause.dat");
		await(() -> Game.getState() == Game.PAUSE);
		long pause = System.nanoTime();
		// The countdown vanishes while the pause holds.
		await(() -> Play.timerGlyphs() == 0);
		await(() -> Game.getState() == Game.RANDOM);
		long random = System.nanoTime();
		// The pause lasted over 0.9 seconds before the burst began.
		assertTrue(random - pause > 900_000_000L);
		assertEquals(List.of("PAUSED"), console());

		await(() -> console().contains("DONE"));
		assertTrue(System.nanoTime() - random > 900_000_000L);
		List<String> lines = console();
		// The line just above DONE is the burst's last one: a full screen width of glyphs, all
		// from the font.
		String glyphs = lines.get(lines.size() - 2);
		assertEquals(Screen.WIDTH / Game.font.char_width, glyphs.length());
		String font = new String(Game.font.getCharacters());
		for (char c : glyphs.toCharArray())
			assertTrue(font.indexOf(c) >= 0);
	}

	@Test
	public void waitHoldsUntilEnter() throws Exception {
		Play.script("wait.dat");
		await(() -> Game.getState() == Game.WAIT_ENTER);
		// Time for any line past the wait to show up if the wait did not hold.
		Thread.sleep(100);
		assertTrue(console().isEmpty());
		Game.submit();
		await(() -> console().contains("GO ON"));
	}

	@Test
	public void countdownRunningOutLoadsTheGameOverScript() throws Exception {
		Play.script("countdown.dat");
		await(() -> Play.timerGlyphs() == 3);
		long start = System.nanoTime();
		await(() -> console().contains("THE COUNTDOWN RAN OUT. THE LAUNCH IS ABORTED."));
		// Over nine seconds pass between the three-glyph countdown and the game-over text, and the
		// countdown is then gone.
		assertTrue(System.nanoTime() - start > 9_000_000_000L);
		assertEquals(0, Play.timerGlyphs());
	}

	@Test
	public void gameOverWaitsForEnterThenRestartsTheIntro() throws Exception {
		Play.script("gameover_script.dat");
		await(() -> Game.getState() == Game.WAIT_ENTER);
		assertTrue(console().contains("PRESS ENTER TO TRY AGAIN."));
		Game.submit();
		await(() -> console().contains("LAUNCH CONTROL 0XA"));
		assertFalse(console().contains("PRESS ENTER TO TRY AGAIN."));
	}

	@Test
	public void unknownCommandsAreSkippedAndTheEndDoesNothing() throws Exception {
		Play.script("branches.dat");
		await(() -> console().contains("NEXT"));
		// Time for any line after NEXT to appear; the state stays SCENE since runLine sets it on
		// every call, even past the end.
		Thread.sleep(100);
		assertEquals(List.of("BEFORE", "NEXT"), console());
		assertEquals(Game.SCENE, Game.getState());
	}

}
