/*
 * Callbacks an ad source uses to report loads, clicks, failures and reload requests by name.
 */
package com.garlevel.adssdk;

public interface ApponAdsListener {
    
    public void adLoaded(String name);
    public void adClicked(String name);
    public void adFailedToLoad(String name);
    public void requestReload(String name);
}
