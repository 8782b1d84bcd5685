// Stand-in for Facebook Audience Network's AdError (the SDK is not served by the registry; ads are not rebuilt).
package com.facebook.ads;

/**
 * Empty here; the SDK's AdError has getErrorCode and getErrorMessage.
 */
public class AdError {
}
