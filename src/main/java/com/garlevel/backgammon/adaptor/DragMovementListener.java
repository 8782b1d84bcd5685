/*
 * Callbacks that receive a drag's direction as an int, in two forms.
 */
package com.garlevel.backgammon.adaptor;

public interface DragMovementListener {
	public void dragEventOccured(int direction);
	public void dragEventOccuredLinear(int direction);

}
