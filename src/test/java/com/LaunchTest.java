/*
 * The start as a player meets it: the window, the game thread and the intro, the focus nag, and
 * the end of the program once the player has won.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LaunchTest {

	@BeforeClass
	public static void start() {
		Launch_0xa.main(new String[0]);
	}

	@AfterClass
	public static void stop() {
		Launch_0xa.game.stop();
	}

	@Test
	public void mainShowsTheScreenAndPlaysTheIntro() throws Exception {
		assertTrue(Launch_0xa.frame.isShowing());
		assertTrue(Launch_0xa.frame.getTitle().startsWith("Launch_0xa"));
		assertSame(Launch_0xa.frame.getContentPane(), Launch_0xa.game.getScreen().getParent());
		// The intro's burst pushes its first lines off, but it keeps the password it reached.
		Play.await(() -> "ORBIT".equals(Game.getPassword()));
	}

	@Test
	public void titleBlinksWhileTheCanvasLacksFocus() throws Exception {
		Launch_0xa.game.getScreen().setFocusable(false);
		Set<String> titles = new HashSet<String>();
		for (int i = 0; i < 120; i++) {
			titles.add(Launch_0xa.frame.getTitle());
			Thread.sleep(10);
		}
		Launch_0xa.game.getScreen().setFocusable(true);
		assertEquals(Set.of("Launch_0xa", "Launch_0xa [Click to enter input!!]"), titles);
	}

	@Test
	public void enterAfterTheWinEndsTheProgram() throws Exception {
		// The intro in test-classes/win comes first on the class path: it halts the countdown,
		// tells the player, waits for Enter and exits.
		String classPath = "target/test-classes/win" + File.pathSeparator + "target/classes";
		Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
				"com.Launch_0xa").redirectErrorStream(true).start();
		try {
			BufferedReader out = new BufferedReader(new InputStreamReader(game.getInputStream()));
			while (!out.readLine().endsWith(" fps"))
				;
			assertTrue("ended before Enter", game.isAlive());
			Robot robot = new Robot();
			robot.keyPress(KeyEvent.VK_ENTER);
			robot.keyRelease(KeyEvent.VK_ENTER);
			assertTrue(game.waitFor(10, TimeUnit.SECONDS));
			assertEquals(0, game.exitValue());
		} finally {
			game.destroy();
		}
	}

}
