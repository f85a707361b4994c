// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), with only what this app calls:
// one native ad, self-rendered with a large image (no express template, no dislike, no image or
// icon to fetch). Its title is its unit id and its description the image size its slot asked
// for; it has no action text of its own. registerView makes the given views clickable
// (onAdClick) and counts as the ad being shown (onAdShow); destroy drops the listener.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdDislike;
import com.bytedance.msdk.api.TTDislikeCallback;

import java.util.ArrayList;
import java.util.List;

public class TTNativeAd {

    /** GroMore's image mode of a large-image ad, and its interaction type of a landing page. */
    private static final int IMAGE_MODE_LARGE_IMG = 3;
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private final String unitId;
    private final AdSlot adSlot;
    private TTNativeAdListener listener;

    TTNativeAd(String unitId, AdSlot adSlot) {
        this.unitId = unitId;
        this.adSlot = adSlot;
    }

    public boolean isExpressAd() {
        return false;
    }

    public int getAdImageMode() {
        return IMAGE_MODE_LARGE_IMG;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public String getTitle() {
        return unitId;
    }

    public String getDescription() {
        return adSlot.getImgAcceptedWidth() + "x" + adSlot.getImgAcceptedHeight();
    }

    public String getSource() {
        return null;
    }

    public String getActionText() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getImageList() {
        return null;
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return null;
    }

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
    }

    public void setTTVideoListener(TTVideoListener listener) {
    }

    /** Express ads only. */
    public void render() {
    }

    /** Express ads only. */
    public View getExpressView() {
        return null;
    }

    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, TTViewBinder binder) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                });
            }
        }
        listener.onAdShow();
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    /** No bidding in the stand-in: no price. */
    public String getPreEcpm() {
        return "";
    }

    public void destroy() {
        listener = null;
    }
}
