/*
 * Runs a script read from a classpath resource, one line each time runLine is called. A line is a
 * command word followed by its argument: print, clear, pause, random, password, wait, timer,
 * script and exit, each handed to the matching Game or Console call. Blank lines do nothing, and
 * unknown commands are reported on System.err and skipped. Past the last line runLine does nothing.
 */
package com;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DatCompiler {

	private ArrayList<String> lines;
	private int line_ind;

	public DatCompiler(String file) {
		lines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(DatCompiler.class.getResourceAsStream(file)))) {
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void runLine() {
		// Back to SCENE first, so that after a pause, a burst, a wait or a password the script goes
		// on by itself.
		Game.setState(Game.SCENE);
		if (line_ind >= lines.size())
			return;

		String line = lines.get(line_ind++).trim();
		if (line.isEmpty())
			return;

		int space = line.indexOf(' ');
		String command = space < 0 ? line : line.substring(0, space);
		String arg = space < 0 ? "" : line.substring(space + 1);

		switch (command) {
		case "print":
			Game.console.println(arg);
			break;

		case "clear":
			Game.console.clear();
			break;

		case "pause":
			Game.setPauseTime(Integer.parseInt(arg));
			Game.setState(Game.PAUSE);
			break;

		case "random":
			Game.setRandomTime(Integer.parseInt(arg));
			Game.setState(Game.RANDOM);
			break;

		case "password":
			Game.setPassword(arg);
			Game.setState(Game.INPUT);
			break;

		case "wait":
			Game.setState(Game.WAIT_ENTER);
			break;

		case "timer":
			Game.startTimer();
			break;

		case "script":
			Game.setScript(arg);
			break;

		case "exit":
			Game.terminate();
			break;

		default:
			System.err.println("Unknown script command: " + line);
		}
	}

}
