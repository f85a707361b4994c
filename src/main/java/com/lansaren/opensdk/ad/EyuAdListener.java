/*
 * Callbacks for the ad events of every place and ad type. Each one gets an EyuAd naming the place
 * and the network, and only a load failure also carries an error.
 */
package com.lansaren.opensdk.ad;

import com.lansaren.opensdk.ad.base.model.LoadAdError;

/**
 * The app's listener for every ad event of every place.
 */
public interface EyuAdListener {
    void onAdReward(EyuAd ad);

    void onAdLoaded(EyuAd ad);

    void onAdShowed(EyuAd ad);

    void onAdClosed(EyuAd ad);

    void onAdClicked(EyuAd ad);

    void onDefaultNativeAdClicked(EyuAd ad);

    void onAdLoadFailed(EyuAd ad, LoadAdError error);

    void onImpression(EyuAd ad);

    void onAdRevenuePaid(EyuAd ad);

    void onAdShowFailed(EyuAd ad);
}
