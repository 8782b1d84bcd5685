/*
 * Callback choosing the next child index from an incoming index, the child count and the parent.
 */
package com.garlevel.miniframework;

public interface CustomSelector {
	public int getNextChildIndex(int comingIndex, int totalChildren,
			Container parent);
}
