/*
 * A countdown held in milliseconds, which Game advances by polling update each tick. start records
 * a time base, and update subtracts the elapsed time. Once the value drops below zero, update
 * clamps it to 0, stops the timer and sets timeOut.
 */
package com;

public class Timer {

	private float time;
	private long lastTimeNS;
	private boolean running;
	private boolean timeOut;

	public Timer(float seconds) {
		this.time = seconds * 1000;
		this.lastTimeNS = 0;
		this.timeOut = false;
	}

	public void start() {
		if (running) return;
		// Resetting the base on start excludes any stopped interval from the count.
		lastTimeNS = System.nanoTime();
		this.running = true;
		this.timeOut = false;
	}

	public void update() {
		if (!running) return;
		time -= (System.nanoTime() - lastTimeNS) / 1_000_000F;
		lastTimeNS = System.nanoTime();
		if (time < 0) {
			time = 0.0F;
			running = false;
			timeOut = true;
		}
	}

	public void render(ImageData id) {
		// Rounds to tenths of a second: 12345 ms becomes 123, then 12.3.
		String text = Float.toString(Math.round(time / 100.0) / 10.0F);
		Game.font.renderString(text, 0x00FFFFFF, Screen.WIDTH - text.length() * Game.font.char_width,
				Screen.HEIGHT - TextArea.HEIGHT - Game.font.char_height - 1, id);
	}

	public boolean timeOut() {
		return timeOut;
	}

	public boolean running() {
		return running;
	}

	public void stop() {
		running = false;
	}

	public void addTime(float seconds) {
		this.time += seconds * 1000;
	}

	public float getTime() {
		return time;
	}
}
