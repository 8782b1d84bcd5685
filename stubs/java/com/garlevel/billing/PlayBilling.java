package com.garlevel.billing;

/**
 * Stand-in for the Google Play billing service, which is not rebuilt here: no purchase is ever paid, so every
 * request answers unpaid (itemPurchaseFailed).
 */
public class PlayBilling {

	public static void purchase(AppOnBillingActivity buyer, String sku) {
		buyer.itemPurchaseFailed();
	}
}
