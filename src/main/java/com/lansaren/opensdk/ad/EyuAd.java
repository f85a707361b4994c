package com.lansaren.opensdk.ad;

/**
 * The ad an event is about: its place and the network that filled it (null before a load).
 */
public class EyuAd {

    private final String placeId;
    private final String networkName;

    public EyuAd(String placeId, String networkName) {
        this.placeId = placeId;
        this.networkName = networkName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getNetworkName() {
        return networkName;
    }
}
