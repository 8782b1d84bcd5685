// Stand-in for Facebook Audience Network's Ad (the SDK is not served by the registry; ads are not rebuilt).
package com.facebook.ads;

/**
 * Declares nothing, unlike the SDK's Ad, which has destroy and getPlacementId.
 */
public interface Ad {
}
