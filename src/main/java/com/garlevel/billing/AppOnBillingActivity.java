/*
 * Subclasses supply the catalog of products on sale and hear whether a purchase succeeded or
 * failed. Lookups here call initCatalog again each time and use the array it returns.
 */
package com.garlevel.billing;

import android.app.Activity;

/** Activity base for in-app purchases: the catalog the game sells and the purchase request to the billing service. */
public abstract class AppOnBillingActivity extends Activity {

	public enum Managed {
		MANAGED, UNMANAGED
	}

	public static class CatalogEntry {
		public String sku;
		public String name;
		public Managed managed;

		public CatalogEntry(String sku, String name, Managed managed) {
			this.sku = sku;
			this.name = name;
			this.managed = managed;
		}
	}

	public abstract CatalogEntry[] initCatalog();

	public abstract void itemPurchaseSuccess(String productId);

	public abstract void itemPurchaseFailed();

	/**
	 * Returns the position of the first entry whose sku equals productId, or -1 when none does.
	 */
	public int getSKUIndex(String productId) {
		CatalogEntry[] catalog = initCatalog();
		for (int i = 0; i < catalog.length; i++) {
			if (catalog[i].sku.equals(productId)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The index must be a valid catalog position. A -1 from getSKUIndex fails here with
	 * ArrayIndexOutOfBoundsException.
	 */
	public void doPurchase(int index) {
		PlayBilling.purchase(this, initCatalog()[index].sku);
	}
}
