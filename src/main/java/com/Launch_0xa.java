/*
 * The start: creates the Game, puts its Screen canvas into a fixed-size window titled Launch_0xa,
 * gives the canvas keyboard focus and starts the game thread. Closing the window ends the program
 * through Game.terminate.
 */
package com;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class Launch_0xa {

	public static JFrame frame;
	public static Game game;

	public static void main(String[] args) {
		game = new Game();

		frame = new JFrame("Launch_0xa");
		frame.add(game.getScreen());
		frame.pack();
		frame.setResizable(false);
		frame.setLocationRelativeTo(null);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				Game.terminate();
			}
		});
		frame.setVisible(true);
		game.getScreen().requestFocus();

		game.start();
	}

}
