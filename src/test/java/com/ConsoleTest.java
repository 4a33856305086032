/*
 * The console's rules: the newest lines stay, and a line with no space to break at is cut hard.
 */
package com;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class ConsoleTest {

	@Test
	public void oldestLinesFallOff() {
		Console console = new Console();
		int extra = 7;
		for (int i = 0; i < console.getNumLines() + extra; i++)
			console.println("L" + i);
		List<String> lines = Play.lines(console);
		assertEquals(console.getNumLines(), lines.size());
		assertEquals("L" + extra, lines.get(0));
	}

	@Test
	public void lineWithoutSpaceIsCutAtTheScreenWidth() {
		Console console = new Console();
		int perLine = Screen.WIDTH / Game.font.char_width;
		console.println("A".repeat(perLine + 10));
		assertEquals(List.of("A".repeat(perLine), "A".repeat(10)), Play.lines(console));
	}

}
