/*
 * Listener interface that receives Event objects; the integer constants are event codes shared by
 * every implementer.
 */
package com.garlevel.miniframework;

public interface EventManager {
	
	public static int CONTROL_CLICKED = 0;
	public static int SELECTION_CHANGED = 1;
	public static int STATE_CHANGED = 2;
	public static int RADIO_GROUP_ITEAM_SELECTED = 3;
	public static int FIRE_PRESSED = 4;
	public static int START_ANIMATION_OVER = 5;
	public static int END_ANIMATION_OVER = 6;
	
	
	public void event( Event event);

}
