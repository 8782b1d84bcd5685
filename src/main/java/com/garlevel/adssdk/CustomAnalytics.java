/*
 * Turns game events into analytics log lines through static Analytics calls, and is never
 * instantiated. Simple events log one formatted string. Restaurant progress events log keyed pairs
 * with restaurant and day converted from 0-based to 1-based, while item ids are logged as given.
 * The key and value arrays in each call line up by index.
 */
package com.garlevel.adssdk;

public abstract class CustomAnalytics {

	public static void lostMode(int mode) {
	}

	public static void wonMode(int mode) {
	}

	public static void languageSelected(String newLanguage) {
		Analytics.logEvent("language:  " + newLanguage);
	}

	public static void won(int opponent) {
		Analytics.logEvent("won: " + opponent);
	}

	public static void lost(int opponent) {
		Analytics.logEvent("lost: " + opponent);
	}

	public static void FBShearPerLevel() {
		Analytics.logEvent("Facebook: true");
	}

	public static void FBShearAtBoardSelection() {
	}

	public static void FBShearAtOpponentSelection() {
	}

	public static void giftBox() {
		Analytics.logEvent("giftBox: true");
	}
	
	public static void facebook() {
		Analytics.logEvent("facebook: true");
	}
	
	public static void twitter() {
		Analytics.logEvent("Twitter: true");
	}
	
	public static void retryQuickPlayMode(int level) {
		Analytics.logEvent("Retry: "+level);

	}
	public static void powerUpUsed(boolean isUsed) {
		Analytics.logEvent("powerUp Used " + isUsed);

	}
	
	public static void FbInvite() {
	}

	/**
	 * The price is logged through string concatenation, so 0.99 becomes "0.99".
	 */
	public static void itemPurchased(String packageId, String referId, double packagePrice) {
		 Analytics.logEventWithData("PURCHASE",
	                new String[] { "package", "Install_Refferer", "total_purchase" },
	                new String[] { packageId, referId, packagePrice + "" });
	}
	

	/**
	 * With restaurantID 0, chairID 3 and day 4, this logs Restaurant "1", Day "5" and Chair "3".
	 */
	public static void ChairUnlocked(int restaurantID, int chairID, int day) {

		Analytics.logEventWithData("ChairUnlocked",
				new String[] { "Restaurant", "Day", "Chair" },
				new String[] { (restaurantID + 1) + "", (day + 1) + "",
						chairID + "" });
	}
	
	public static void RefridgeratorUpgraded(int restaurantID, int chairID, int day) {

		Analytics.logEventWithData("RefridgeratorUpgraded",
				new String[] { "Restaurant", "Day", "Refridgerator" },
				new String[] { (restaurantID + 1) + "", (day + 1) + "",
						chairID + "" });
	}

	public static void DishUnlocked(int restaurantID, int dishId, int day) {

		Analytics.logEventWithData("DishUnlocked",
				new String[] { "Restaurant", "Day", "Dish" },
				new String[] { (restaurantID + 1) + "", (day + 1) + "",
						dishId + "" });
	}

	public static void TableUpgradedUnlocked(int restaurantID, int tableID,
			int day) {

		Analytics.logEventWithData("TableUpgraded",
				new String[] { "Restaurant", "Day", "Table" },
				new String[] { (restaurantID + 1) + "", (day + 1) + "",
						tableID + "" });
	}
	
	/**
	 * Logs under CounterUpgraded, but the item id still goes under the "Table" key.
	 */
	public static void CounteUpgradedUnlocked(int restaurantID, int tableID,
			int day) {

		Analytics.logEventWithData("CounterUpgraded",
				new String[] { "Restaurant", "Day", "Table" },
				new String[] { (restaurantID + 1) + "", (day + 1) + "",
						tableID + "" });
	}

	public static void PaintingUnlocked(int restaurantID, int paintingId,
			int day) {

		Analytics.logEventWithData("PaintingUnlocked",
				new String[] { "Restaurant", "Day", "Painting" },
				new String[] { (restaurantID + 1) + "", (day + 1) + "",
						paintingId + "" });
	}

	public static void TilesUpgraded(int restaurantID, int tileId, int day) {

		Analytics.logEventWithData("TilesUpgraded",
				new String[] { "Restaurant", "Day", "Tiles" },
				new String[] { (restaurantID + 1) + "", (day + 1) + "",
						tileId + "" });
	}

	public static void GardenUpgraded(int restaurantID, int plantId, int day) {

		Analytics.logEventWithData("GardenUpgraded",
				new String[] { "Restaurant", "Day", "Garden" },
				new String[] { (restaurantID + 1) + "", (day + 1) + "",
						plantId + "" });
	}

	public static void FountainUpgraded(int restaurantID, int fountainId,
			int day) {

		Analytics.logEventWithData("FountainUpgraded",
				new String[] { "Restaurant", "Day", "Fountain" },
				new String[] { (restaurantID + 1) + "", (day + 1) + "",
						fountainId + "" });
	}

	public static void EntertainmentUpgraded(int restaurantID,
			int musicShowId, int day) {

		Analytics.logEventWithData("EntertainmentUpgraded",
				new String[] { "Restaurant", "Day", "Entertainment" },
				new String[] { (restaurantID + 1) + "", (day + 1) + "",
						musicShowId + "" });
	}

	/**
	 * Unlike the other progress events, day is logged as given, without the +1.
	 */
	public static void DayOver(String referId, int restaurantID, int day) {

		Analytics.logEventWithData("DayOver", new String[] { "install_Refferer",
				"Restaurant", "Day" }, new String[] { referId,
				(restaurantID + 1) + "", day + "" });
	}

	/**
	 * The id is shifted to 1-based inside the message text.
	 */
	public static void restaurantUnlocked(int id) {
		Analytics.logEvent("Restaurant Unloacked: "+(id+1));

    }

}
