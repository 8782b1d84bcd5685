package com.garlevel.effectengine;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads an .effect file: UTF-8 text, one effect per line, its frames separated by spaces, each frame
 * "radius,AARRGGBB" (a circle of that radius in pixels and colour); lines starting with # are comments.
 */
public class Util {

	public static EffectGroup loadEffect(byte[] data) {
		ArrayList<Effect> effects = new ArrayList<Effect>();
		for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			// Any run of spaces or tabs separates frames.
			String[] frames = line.split("\\s+");
			int[] radius = new int[frames.length];
			int[] color = new int[frames.length];
			for (int i = 0; i < frames.length; i++) {
				String[] frame = frames[i].split(",");
				radius[i] = Integer.parseInt(frame[0]);
				// Parsed as a long then cast, so AARRGGBB above 7FFFFFFF fits: FF0000FF gives
				// -16776961.
				color[i] = (int) Long.parseLong(frame[1], 16);
			}
			effects.add(new Effect(radius, color));
		}
		return new EffectGroup(effects.toArray(new Effect[0]));
	}
}
