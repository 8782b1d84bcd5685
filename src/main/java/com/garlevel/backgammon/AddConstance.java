/*
 * Chip amounts credited for each purchasable shop pack, used by the purchase handler.
 */
package com.garlevel.backgammon;

public class AddConstance {

	public static final int SHOP_PKG_2000_XP = 2000;
	
	public static final int SHOP_PKG_7000_XP = 7000;
	
	public static final int SHOP_PKG_15000_XP = 15000;
	
}
