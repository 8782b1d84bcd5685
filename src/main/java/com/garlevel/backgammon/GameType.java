/*
 * Static, globally shared flags describing the current game mode.
 */
package com.garlevel.backgammon;

public class GameType {

	public static boolean isComputer;
	public static boolean TWO_PLAYER;
	public static boolean SINGLE_PLAYER;

}
