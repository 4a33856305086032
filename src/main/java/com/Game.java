/*
 * Runs the main loop on its own thread at a fixed 60 updates per second. It also holds the shared
 * static state that the other classes reach through it: the font, the console, the text area, the
 * countdown timer and the DatCompiler that drives the script. Each update acts on STATE: SCENE
 * runs one compiler line per tick, PAUSE and RANDOM wait a number of whole seconds before running
 * the next one, and INPUT and WAIT_ENTER wait for submit. Other code changes the mode through
 * setState and the static setters. When the timer runs out, it is replaced with a fresh 10-second
 * one and the game-over script is loaded.
 */
package com;

import java.util.Random;

public class Game implements Runnable {

	private static byte STATE;
	public static final byte SCENE = 0;
	public static final byte INPUT = 1;
	public static final byte PAUSE = 2;
	public static final byte RANDOM = 3;
	public static final byte WAIT_ENTER = 4;

	private static String password;

	private static int pause_time;
	private static long startPause;

	private static int random_time;
	private static long startRandom;

	private static Timer timer;

	private Thread thread;
	private Screen screen = new Screen();
	private boolean running;
	private boolean setFrameTitle;

	public static final Random rand = new Random();
	/**
	 * Created during class initialization, before any constructor runs, so TextArea and Console
	 * can read its glyph size.
	 */
	public static final Font font = new Font("/font.png", 26, 4, "/font_str.txt");

	private static DatCompiler compiler;

	public static Console console;
	public static TextArea tArea;

	public Game() {
		console = new Console();
		tArea = new TextArea();

		password = null;

		compiler = new DatCompiler("/intro_script.dat");

		initTimer();
	}

	private void update() {
		// Set frame title
		if (!screen.hasFocus()) {
			setFrameTitle = false;
			// The title alternates while the canvas lacks focus, so the player notices that
			// keystrokes are not reaching it; setFrameTitle makes the focused title get set once
			// rather than every tick.
			if (showFocusNag()) {
				Launch_0xa.frame.setTitle("Launch_0xa [Click to enter input!!]");
			} else {
				Launch_0xa.frame.setTitle("Launch_0xa");
			}
		} else if (!setFrameTitle) {
			setFrameTitle = true;
			Launch_0xa.frame.setTitle("Launch_0xa");
		}

		switch (STATE) {
		case SCENE:
			compiler.runLine();
			break;

		case INPUT:
			break;

		case PAUSE:
			// Integer division truncates, so pause_time counts whole seconds and the pause ends
			// once that many full seconds have passed.
			if ((System.nanoTime() - startPause) / 1000000000L >= pause_time) {
				compiler.runLine();
			}

			break;

		case RANDOM:
			// Prints a fresh line of random glyphs every tick, 60 per second, until random_time
			// seconds elapse.
			console.println(getRandomLine());

			if ((System.nanoTime() - startRandom) / 1000000000L >= random_time) {
				compiler.runLine();
			}

			break;

		case WAIT_ENTER:
			break;
		}

		if (timer.running())
			timer.update();
		if (timer.timeOut()) {
			initTimer();
			gameOver();
		}
	}

	private void gameOver() {
		STATE = SCENE;
		setScript("gameover_script.dat");
	}

	private String getRandomLine() {
		StringBuilder builder = new StringBuilder();
		// One glyph per character column, so the line fills the width without wrapping.
		int numChars = Screen.WIDTH / font.char_width;
		char[] chars = font.getCharacters();
		for (int i = 0; i < numChars; i++) {
			builder.append(chars[rand.nextInt(chars.length)]);
		}

		return builder.toString();
	}

	private void render(ImageData id) {
		// clear
		id.fill(0x00000000);

		console.render(id);
		tArea.render(id);

		if (timer.running())
			timer.render(id);

		screen.update();
	}

	public Screen getScreen() {
		return screen;
	}

	public void stop() {
		if (!running)
			return;
		running = false;

		try {
			thread.join(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void start() {
		if (running)
			return;
		running = true;

		thread = new Thread(this, "Game Thread");
		thread.start();
	}

	@Override
	public void run() {
		long lastTime = System.nanoTime();
		double unprocessed = 0;
		double nsPerUpdate = 1_000_000_000.0 / 60;
		int frames = 0;
		int updates = 0;

		long lastTimer1 = System.currentTimeMillis();

		while (running) {
			long now = System.nanoTime();
			// Accumulates elapsed time measured in update periods of about 16.67 ms; after a 40 ms
			// gap it gains 2.4, runs two updates and carries 0.4 forward.
			unprocessed += (now - lastTime) / nsPerUpdate;
			lastTime = now;
			boolean shouldRender = false;

			while (unprocessed >= 1) { // Update
				updates++;
				update();
				unprocessed -= 1;
				shouldRender = true;
			}

			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Frames are drawn only after at least one update, so rendering never outpaces the 60
			// Hz logic.
			if (shouldRender) {
				frames++;
				render(this.screen.getImageData());
			}

			if ((System.currentTimeMillis() - lastTimer1) > 1000) {
				lastTimer1 += 1000;
				System.out.println(updates + " ups, " + frames + " fps");
				frames = 0;
				updates = 0;
			}
		}
	}

	public static String getPassword() {
		return password;
	}

	public static void submit() {
		if (STATE == INPUT) {
			// The match is case-insensitive. A correct entry is echoed green, adds 10 seconds and
			// advances the script; a wrong one is echoed red and the state stays INPUT.
			if (tArea.getText().equalsIgnoreCase(password)) {
				console.println(tArea.getText(), 0x0000FF00);
				timer.addTime(10.0f);
				compiler.runLine();
			} else {
				console.println(tArea.getText(), 0x00FF0000);
			}
		} else if (STATE == WAIT_ENTER) {
			compiler.runLine();
		}

		tArea.clear();
	}

	public static void setState(byte state) {
		STATE = state;
		switch (STATE) {
		case PAUSE:
			// Entering PAUSE halts the countdown, and nothing here restarts it.
			timer.stop();
			startPause = System.nanoTime();
			break;

		case RANDOM:
			startRandom = System.nanoTime();
			break;
		}
	}

	public static void setPauseTime(int pause_time) {
		Game.pause_time = pause_time;
	}

	public static void setRandomTime(int random_time) {
		Game.random_time = random_time;
	}

	public static byte getState() {
		return STATE;
	}

	public static void setPassword(String pass) {
		Game.password = pass;
	}

	public static void startTimer() {
		timer.start();
	}

	public static void initTimer() {
		timer = new Timer(10.0f);
	}

	public static void setScript(String file) {
		// The leading slash makes the name resolve from the classpath root, like the constructor's
		// "/intro_script.dat".
		file = "/" + file;
		compiler = new DatCompiler(file);
	}

	public static void terminate() {
		Launch_0xa.game.stop();
		System.exit(0);
	}

	private static boolean showFocusNag() {
		// The sine of time over 0.15 s is negative half the time, giving a blink period of about
		// 0.94 seconds.
		if (Math.sin(System.nanoTime() / 150_000_000.0) < 0)
			return true;
		return false;
	}

}
