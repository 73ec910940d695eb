// Stand-in for the Google Mobile Ads SDK's InitializationStatus: the game does not read it.
package com.google.android.gms.ads.initialization;

/**
 * Declares no methods, unlike the SDK's, which has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
