package com.lansaren.opensdk.ad.base.model;

/**
 * One ad unit of ad_key_setting.json: its unit id on the network ("key"), the network and the ad
 * type.
 */
public class AdKey {

    private final String key;
    private final String network;
    private final String type;

    public AdKey(String key, String network, String type) {
        this.key = key;
        this.network = network;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getNetwork() {
        return network;
    }

    public String getType() {
        return type;
    }
}
