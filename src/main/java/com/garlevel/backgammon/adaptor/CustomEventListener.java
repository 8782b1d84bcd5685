/*
 * Callbacks that report an item index, a soft key or a menu id.
 */
package com.garlevel.backgammon.adaptor;

public interface CustomEventListener {

	public void itemClicked(int index);

	public void listenSoftKeys(int key);

	public void listenMenu(int menuId);

}
