/*
 * Callbacks for soft-key actions (0 left, 1 right from CustomCanvas), menu choices and item
 * clicks.
 */
package com.garlevel.backgammon;

public interface CustomEventListener {
	public void listenSoftKeys(int softKeyAction);

	public void listenMenu(int menuId);

	public void itemClicked(int i);
}
