/*
 * A lazily created single shared instance that has no state or behaviour of its own.
 */
package com.garlevel.backgammon.screen;

public class ExitPopup {
 
	static ExitPopup exitpopupscreen;
	
	public ExitPopup() {
	 
	}

	public static ExitPopup getInstance() {

		if (exitpopupscreen == null) {
			exitpopupscreen = new ExitPopup();
		}

		return exitpopupscreen;

	}
	

}
