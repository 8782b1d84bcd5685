package com.garlevel.util;

/** Sine and cosine of an angle in degrees (any value), as fixed point numbers with 14 fraction bits (16384 = 1). */
public class ProjectileMotion {

	public static int sin(int degrees) {
		// For example sin(30) = round(0.5 * 16384) = 8192, and sin(90) = 16384.
		return (int) Math.round(Math.sin(Math.toRadians(degrees)) * 16384);
	}

	public static int cos(int degrees) {
		return (int) Math.round(Math.cos(Math.toRadians(degrees)) * 16384);
	}
}
