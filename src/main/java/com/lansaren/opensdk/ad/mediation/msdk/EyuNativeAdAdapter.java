/*
 * Adapts the mediation SDK's unified native ad to the NativeAdAdapter base class. loadAdInternal
 * requests one ad and keeps it in mTTNativeAd. showAd later picks a layout from that ad's express
 * flag or image mode and fills the given container. Template ads are rendered by the SDK into a
 * FrameLayout; every other mode inflates a layout, fills a view holder and goes through bindData,
 * which registers click views, sets the texts and call-to-action button, and wires the dislike
 * close button. Load, show, click, close and revenue events reach the base class through its
 * notify methods, and destroyAd releases both SDK objects.
 */
package com.lansaren.opensdk.ad.mediation.msdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.AdmobNativeAdOptions;
import com.bytedance.msdk.api.BaiduExtraOptions;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTAdDislike;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.bytedance.msdk.api.nativeAd.TTVideoListener;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.adapter.NativeAdAdapter;
import com.lansaren.opensdk.ad.base.container.NativeAdViewContainer;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.ad.base.model.AdRevenue;
import com.lansaren.opensdk.common.utils.LogUtil;
import com.lansaren.opensdk.common.utils.SdkUtils;

import java.util.ArrayList;
import java.util.List;

public class EyuNativeAdAdapter extends NativeAdAdapter {
    /**
     * View types returned by getItemViewType and switched on in showAd; the value 0 has no
     * constant and selects no layout.
     */
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
    private static final int ITEM_VIEW_TYPE_VIDEO = 4;
    private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
    private static final int ITEM_VIEW_TYPE_EXPRESS_AD = 6;
    private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 7;

    /**
     * Loader created anew by each loadAdInternal call and released by destroyAd.
     */
    private TTUnifiedNativeAd mTTAdNative;
    /**
     * The single ad kept from the latest successful load; showAd, getItemViewType and
     * mTTNativeAdListener all read it, and it is null before a load and after destroyAd.
     */
    private TTNativeAd mTTNativeAd;

    public EyuNativeAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }

    /**
     * Builds the video option used for native loads: per-network extras for GDT and Baidu are
     * built first, then wrapped in one TTVideoOption that is unmuted and uses app volume 1. It
     * keeps no state and returns a new object on each call.
     */
    public static TTVideoOption getTTVideoOption() {
        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(true)
                .setGDTDetailPageMuted(false)
                .setGDTEnableDetailPage(true)
                .setGDTEnableUserControl(false)
                .setAutoPlayPolicy(0)
                .setDownAPPConfirmPolicy(0)
                .setBrowserType(0)
                .build();
        BaiduExtraOptions baiduExtraOptions = new BaiduExtraOptions.Builder()
                .setGDTExtraOption(2)
                .setCacheVideoOnlyWifi(true)
                .build();

        return new TTVideoOption.Builder()
                .setMuted(false)
                .setAdmobAppVolume(1)
                .setGDTExtraOption(gdtExtraOption)
                .setBaiduExtraOption(baiduExtraOptions)
                .build();
    }

    /**
     * Converts the screen width from pixels to dp by dividing by the display density, using 1 when
     * the reported density is zero or negative so the division stays finite. The added 0.5 makes a
     * later int cast round to nearest: 1080 px at density 3.0 gives 360.0 + 0.5 = 360.5, which
     * loadAdInternal truncates to 360.
     */
    public static float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0) {
            density = 1;
        }
        return (context.getResources().getDisplayMetrics().widthPixels / density) + 0.5f;
    }

    @Override
    protected void loadAdInternal() {
        // Loading is refused until EyuSdkInitializer reports its config loaded; the failure
        // reaches the listener as code -20001, and no SDK object is created.
        if (!EyuSdkInitializer.isConfigLoaded()) {
            notifyOnAdFailedLoad(-20001, "config not load");
            return;
        }

        // The loader is bound to the main activity held by AdConfigManager and to this adapter's
        // key, so that activity must already be set when a load starts.
        mTTAdNative = new TTUnifiedNativeAd(AdConfigManager.getInstance().getMainActivity(), getAdKey().getKey());

        // Construct the video play parameters
        TTVideoOption ttVideoOption = getTTVideoOption();

        // admob native adview style parameters
        AdmobNativeAdOptions admobNativeAdOptions = new AdmobNativeAdOptions();
        admobNativeAdOptions.setAdChoicesPlacement(1)
                .setRequestMultipleImages(true)
                .setReturnUrlsForImageAssets(true);

        // Size and position of the Tencent ad logo
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(SdkUtils.dp2px(mContext, 40),
                SdkUtils.dp2px(mContext, 13), Gravity.RIGHT | Gravity.TOP);

        // Requests exactly one ad whose image size is the screen width in dp by 340. On a 1080 px
        // screen at density 3, that gives 360 x 340.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setAdmobNativeAdOptions(admobNativeAdOptions)
                .setAdStyleType(1)
                .setImageAdSize((int) getScreenWidthDp(AdConfigManager.getInstance().getMainActivity().getApplicationContext()), 340)
                .setAdCount(1)
                .setGdtNativeAdLogoParams(lp)
                .build();

        mTTAdNative.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                // A null or empty list is reported with the same -20001 code as the config check,
                // but with a no-fill message.
                if (ads == null || ads.isEmpty()) {
                    notifyOnAdFailedLoad(-20001, "NO FILL");
                } else {
                    // Only the first ad is kept, matching setAdCount(1). Its network platform id
                    // is turned into a string and stored as the network name before success is
                    // reported.
                    mTTNativeAd = ads.get(0);
                    setNetworkName("" + mTTNativeAd.getAdNetworkPlatformId());
                    notifyOnAdLoaded();
                }
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                // SDK load errors are logged and passed on unchanged with the SDK's own code and
                // message.
                LogUtil.e(TAG, "load feed ad error : " + adError.code + ", " + adError.message);
                notifyOnAdFailedLoad(adError.code, adError.message);
            }
        });
    }

    @Override
    protected void destroyAd() {
        // Makes a second call harmless: once the fields are cleared, destroy is not called again.
        if (mTTAdNative != null) {
            mTTAdNative.destroy();
            mTTAdNative = null;
        }
        if (mTTNativeAd != null) {
            mTTNativeAd.destroy();
            mTTNativeAd = null;
        }
    }

    @Override
    public void showAd(NativeAdViewContainer nativeAdViewContainer) {
        // The base class runs first, even when no ad is held.
        super.showAd(nativeAdViewContainer);
        try {
            // Before a load or after destroyAd the field is null, so showAd only logs and draws
            // nothing.
            if (mTTNativeAd == null) {
                LogUtil.e(TAG, "showAd mTTNativeAd is null");
                return;
            }
            LogUtil.d(TAG, "showAd");

            // Nothing is drawn unless the base class reports a loaded ad. Every branch inflates
            // into the container's root layout and attaches to it.
            if (isAdLoaded()) {
                // A type of 0, returned for a missing ad or an unknown image mode, matches no
                // case. The container then stays unchanged and no event is sent.
                switch (getItemViewType()) {
                    case ITEM_VIEW_TYPE_EXPRESS_AD:
                        getExpressAdView(nativeAdViewContainer.getRootLayout(), mTTNativeAd);
                        break;
                    case ITEM_VIEW_TYPE_GROUP_PIC_AD:
                        getGroupAdView(nativeAdViewContainer.getRootLayout(), mTTNativeAd);
                        break;
                    case ITEM_VIEW_TYPE_SMALL_PIC_AD:
                        getSmallAdView(nativeAdViewContainer.getRootLayout(), mTTNativeAd);
                        break;
                    case ITEM_VIEW_TYPE_LARGE_PIC_AD:
                        getLargeAdView(nativeAdViewContainer.getRootLayout(), mTTNativeAd);
                        break;
                    case ITEM_VIEW_TYPE_VERTICAL_IMG:
                        getVerticalAdView(nativeAdViewContainer.getRootLayout(), mTTNativeAd);
                        break;
                    case ITEM_VIEW_TYPE_VIDEO:
                        getVideoView(nativeAdViewContainer.getRootLayout(), mTTNativeAd);
                        break;
                    // Vertical video reuses the same video layout and binder as the landscape
                    // case.
                    case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                        getVideoView(nativeAdViewContainer.getRootLayout(), mTTNativeAd);
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception while building views is only logged; notifyOnAdFailedLoad is not
            // called, so the caller receives no failure event.
            LogUtil.e(TAG, "showAd", e);
        }

    }

    // Maps the loaded ad's image mode to the view type used to render it
    public int getItemViewType() {
        // The express flag is checked before the image mode, so an express ad always gets the
        // express type whatever its mode. Any mode outside the six handled ones leaves type at 0,
        // the same value returned when no ad is held.
        int type = 0;
        if (mTTNativeAd == null) {
            return 0;
        } else if (mTTNativeAd.isExpressAd()) { // express (template) ad
            return ITEM_VIEW_TYPE_EXPRESS_AD;
        } else if (mTTNativeAd.getAdImageMode() == 2) { // smallImage ad
            type = ITEM_VIEW_TYPE_SMALL_PIC_AD;
        } else if (mTTNativeAd.getAdImageMode() == 3) { //  largeImage ad
            type = ITEM_VIEW_TYPE_LARGE_PIC_AD;
        } else if (mTTNativeAd.getAdImageMode() == 4) { //  GROUP ad
            type = ITEM_VIEW_TYPE_GROUP_PIC_AD;
        } else if (mTTNativeAd.getAdImageMode() == 5) { //  video ad
            type = ITEM_VIEW_TYPE_VIDEO;
        } else if (mTTNativeAd.getAdImageMode() == 16) { //  Vertical image ad
            type = ITEM_VIEW_TYPE_VERTICAL_IMG;
        } else if (mTTNativeAd.getAdImageMode() == 15) { //  vertical video ad
            type = ITEM_VIEW_TYPE_VIDEO_VERTICAL;
        }
        return type;
    }

    /**
     * Shared by both dislike paths. It empties the container the layout was inflated into,
     * removing the whole ad, and then reports the ad closed. A null container does neither, so no
     * close event is sent.
     */
    private void handleDislike(final ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
            notifyOnAdClosed();
        }
    }

    private void getExpressAdView(final ViewGroup container, final TTNativeAd bindAdItem) {
        try {
            // With attachToRoot true, inflate adds the layout to the container and returns the
            // container itself, so the lookup below searches the container.
            View rootView = LayoutInflater.from(getOwnerActivity()).inflate(R.layout.listitem_ad_native_express, container, true);
            ExpressAdViewHolder viewHolder = new ExpressAdViewHolder();
            viewHolder.mAdContainerView = rootView.findViewById(R.id.iv_listitem_express);
            //dislike设置
            if (bindAdItem.hasDislike()) {
                // For express ads only the dislike callback is set here. Choosing a reason clears
                // the container through handleDislike; cancel only logs.
                bindAdItem.setDislikeCallback(getOwnerActivity(), new TTDislikeCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int i, String s) {
                        LogUtil.d(TAG, "点击 " + s);
                        handleDislike(container);

                    }

                    @Override
                    public void onCancel() {
                        LogUtil.d(TAG, "dislike 点击了取消");
                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }

            /* Click, show and render events of the express ad */
            bindAdItem.setTTNativeAdListener(new TTNativeExpressAdListener() {
                @Override
                public void onAdClick() {
                    LogUtil.d(TAG, "onAdClick");
                    notifyOnAdClicked();
                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    Log.d(TAG, "onRenderSuccess");
                    LogUtil.d(TAG, "onRenderSuccess模板广告渲染成功:width=" + width + ",height=" + height);
                    if (viewHolder.mAdContainerView != null) {
                        View adView = bindAdItem.getExpressView();
                        int finalWidth, finalHeight;
                        // Width -1 and height -2 equal MATCH_PARENT and WRAP_CONTENT and are
                        // passed through as layout params. Otherwise the view takes the screen
                        // width and its height is scaled by the reported aspect ratio: width 600
                        // and height 300 on a 1080 px screen give finalHeight = 1080 * 300 / 600 =
                        // 540.
                        if (width == -1.0f && height == -2.0f) {
                            //默认处理，宽固定，高自适应
                            finalWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                            finalHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            //布局中使用一个framelayout盛放广告view
                            finalWidth = UIUtils.getScreenWidth(getOwnerActivity());
                            finalHeight = (int) (finalWidth * height / width);
                        }
                        // The express view is attached only while it has no parent, because
                        // addView throws for a view that already has one. Clearing the frame first
                        // keeps it to a single child.
                        if (adView != null && adView.getParent() == null) {
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(finalWidth, finalHeight);
                            viewHolder.mAdContainerView.removeAllViews();
                            viewHolder.mAdContainerView.addView(adView, lp);
                        }
                        LogUtil.e(TAG, viewHolder.mAdContainerView.getChildCount() + "--------" + viewHolder.mAdContainerView.getMeasuredHeight());
                    }
                }

                @Override
                public void onAdShow() {
                    LogUtil.d(TAG, "onAdShow");
                    // The express path reports show and impression, but unlike mTTNativeAdListener
                    // it sends no ECPM extras and no revenue event.
                    notifyOnAdShowed();
                    notifyOnImpression();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    LogUtil.d(TAG, "onRenderFail   code=" + code + ",msg=" + msg);
                    // A render failure reaches the listener as a load failure carrying the SDK's
                    // render code.
                    notifyOnAdFailedLoad(code);
                }
            });

            /* Video events are only logged */
            bindAdItem.setTTVideoListener(new TTVideoListener() {
                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted");
                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.d(TAG, "onVideoError");
                }
            });
            //  Start Express rendering
            bindAdItem.render();
        } catch (Exception e) {
            // Exceptions here are only printed; no failure or close event is sent to the base
            // class.
            e.printStackTrace();
        }
    }

    /**
     * Builds the vertical image layout. Holder views are looked up in the container returned by
     * inflate, the binder maps the same ids for the SDK, and bindData wires events and texts
     * before Glide loads the main image.
     */
    private void getVerticalAdView(final ViewGroup container, final TTNativeAd bindAdItem) {
        View rootView = LayoutInflater.from(getOwnerActivity()).inflate(R.layout.listitem_ad_vertical_pic, container, true);
        VerticalAdViewHolder viewHolder = new VerticalAdViewHolder();
        viewHolder.mTitle = rootView.findViewById(R.id.tv_listitem_ad_title);
        viewHolder.mSource = rootView.findViewById(R.id.tv_listitem_ad_source);
        viewHolder.mDescription = rootView.findViewById(R.id.tv_listitem_ad_desc);
        viewHolder.mVerticalImage = rootView.findViewById(R.id.iv_listitem_image);
        viewHolder.mIcon = rootView.findViewById(R.id.iv_listitem_icon);
        viewHolder.mDislike = rootView.findViewById(R.id.iv_listitem_dislike);
        viewHolder.mCreativeButton = rootView.findViewById(R.id.btn_listitem_creative);
        viewHolder.mLogo = rootView.findViewById(R.id.tt_ad_logo);

        //Tells the SDK which view ids of the layout hold which ad assets
        viewHolder.viewBinder = new TTViewBinder.Builder(R.layout.listitem_ad_vertical_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .decriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .iconImageId(R.id.iv_listitem_icon)
                .callToActionId(R.id.btn_listitem_creative)
                .sourceId(R.id.tv_listitem_ad_source)
                .logoLayoutId(R.id.tt_ad_logo)
                .build();

        bindData(rootView, viewHolder, bindAdItem, viewHolder.viewBinder);
        // The main image is requested from Glide only when the ad has an image URL; a null URL
        // skips the request.
        if (bindAdItem.getImageUrl() != null) {
            Glide.with(getOwnerActivity()).load(bindAdItem.getImageUrl()).into(viewHolder.mVerticalImage);
        }
    }

    /**
     * Builds the video layout. The binder names the FrameLayout as the media view instead of a
     * main image, and no Glide image load is made. Exceptions are only printed.
     */
    private void getVideoView(final ViewGroup container, final TTNativeAd bindAdItem) {
        try {
            View rootView = LayoutInflater.from(getOwnerActivity()).inflate(R.layout.listitem_ad_large_video, container, true);
            VideoAdViewHolder viewHolder = new VideoAdViewHolder();
            viewHolder.mTitle = rootView.findViewById(R.id.tv_listitem_ad_title);
            viewHolder.mDescription = rootView.findViewById(R.id.tv_listitem_ad_desc);
            viewHolder.mSource = rootView.findViewById(R.id.tv_listitem_ad_source);
            viewHolder.videoView = rootView.findViewById(R.id.iv_listitem_video);
            viewHolder.mIcon = rootView.findViewById(R.id.iv_listitem_icon);
            viewHolder.mDislike = rootView.findViewById(R.id.iv_listitem_dislike);
            viewHolder.mCreativeButton = rootView.findViewById(R.id.btn_listitem_creative);
            viewHolder.mLogo = rootView.findViewById(R.id.tt_ad_logo);
            //Tells the SDK which view ids of the layout hold which ad assets
            viewHolder.viewBinder = new TTViewBinder.Builder(R.layout.listitem_ad_large_video)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .decriptionTextId(R.id.tv_listitem_ad_desc)
                    .mediaViewIdId(R.id.iv_listitem_video)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            // The video listener is set before bindData registers the views, and its events are
            // only logged.
            bindAdItem.setTTVideoListener(new TTVideoListener() {
                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted");
                }

                // The player playback exception
                @Override
                public void onVideoError(AdError adError) {
                    Log.d(TAG, "onVideoError");
                }
            });
            bindData(rootView, viewHolder, bindAdItem, viewHolder.viewBinder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the vertical layout, using the large picture layout and mLargeImage as the
     * main image.
     */
    private void getLargeAdView(final ViewGroup container, final TTNativeAd bindAdItem) {
        View rootView = LayoutInflater.from(getOwnerActivity()).inflate(R.layout.listitem_ad_large_pic, container, true);
        LargeAdViewHolder viewHolder = new LargeAdViewHolder();
        viewHolder.mTitle = rootView.findViewById(R.id.tv_listitem_ad_title);
        viewHolder.mDescription = rootView.findViewById(R.id.tv_listitem_ad_desc);
        viewHolder.mSource = rootView.findViewById(R.id.tv_listitem_ad_source);
        viewHolder.mLargeImage = rootView.findViewById(R.id.iv_listitem_image);
        viewHolder.mIcon = rootView.findViewById(R.id.iv_listitem_icon);
        viewHolder.mDislike = rootView.findViewById(R.id.iv_listitem_dislike);
        viewHolder.mCreativeButton = rootView.findViewById(R.id.btn_listitem_creative);
        viewHolder.mLogo = rootView.findViewById(R.id.tt_ad_logo);
        //Tells the SDK which view ids of the layout hold which ad assets
        viewHolder.viewBinder = new TTViewBinder.Builder(R.layout.listitem_ad_large_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .decriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.iv_listitem_icon)
                .build();

        bindData(rootView, viewHolder, bindAdItem, viewHolder.viewBinder);
        if (bindAdItem.getImageUrl() != null) {
            Glide.with(getOwnerActivity()).load(bindAdItem.getImageUrl()).into(viewHolder.mLargeImage);
        }
    }

    /**
     * Only the first picture's id goes to the binder as the main image; all three picture views
     * are then filled by Glide from getImageList. The returned container is not used by showAd.
     */
    private View getGroupAdView(final ViewGroup container, final TTNativeAd bindAdItem) {
        View rootView = LayoutInflater.from(getOwnerActivity()).inflate(R.layout.listitem_ad_group_pic, container, true);
        GroupAdViewHolder viewHolder = new GroupAdViewHolder();
        viewHolder.mTitle = rootView.findViewById(R.id.tv_listitem_ad_title);
        viewHolder.mSource = rootView.findViewById(R.id.tv_listitem_ad_source);
        viewHolder.mDescription = rootView.findViewById(R.id.tv_listitem_ad_desc);
        viewHolder.mGroupImage1 = rootView.findViewById(R.id.iv_listitem_image1);
        viewHolder.mGroupImage2 = rootView.findViewById(R.id.iv_listitem_image2);
        viewHolder.mGroupImage3 = rootView.findViewById(R.id.iv_listitem_image3);
        viewHolder.mIcon = rootView.findViewById(R.id.iv_listitem_icon);
        viewHolder.mDislike = rootView.findViewById(R.id.iv_listitem_dislike);
        viewHolder.mCreativeButton = rootView.findViewById(R.id.btn_listitem_creative);
        viewHolder.mLogo = rootView.findViewById(R.id.tt_ad_logo);
        //Tells the SDK which view ids of the layout hold which ad assets
        viewHolder.viewBinder = new TTViewBinder.Builder(R.layout.listitem_ad_group_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .decriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image1)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .build();

        bindData(rootView, viewHolder, bindAdItem, viewHolder.viewBinder);
        // Pictures are loaded only when the list has at least three entries. With two or fewer
        // entries Glide loads none of them, each null URL among the first three is skipped on its
        // own, and entries past the third are ignored.
        if (bindAdItem.getImageList() != null && bindAdItem.getImageList().size() >= 3) {
            String imgUrl1 = bindAdItem.getImageList().get(0);
            String imgUrl2 = bindAdItem.getImageList().get(1);
            String imgUrl3 = bindAdItem.getImageList().get(2);
            if (imgUrl1 != null) {
                Glide.with(getOwnerActivity()).load(imgUrl1).into(viewHolder.mGroupImage1);
            }
            if (imgUrl2 != null) {
                Glide.with(getOwnerActivity()).load(imgUrl2).into(viewHolder.mGroupImage2);
            }
            if (imgUrl3 != null) {
                Glide.with(getOwnerActivity()).load(imgUrl3).into(viewHolder.mGroupImage3);
            }
        }
        return rootView;
    }

    /**
     * Small picture layout built with the same steps as the large one; it returns the container.
     */
    private View getSmallAdView(final ViewGroup container, final TTNativeAd bindAdItem) {
        View rootView = LayoutInflater.from(getOwnerActivity()).inflate(R.layout.listitem_ad_small_pic, container, true);
        SmallAdViewHolder viewHolder = new SmallAdViewHolder();
        viewHolder.mTitle = rootView.findViewById(R.id.tv_listitem_ad_title);
        viewHolder.mSource = rootView.findViewById(R.id.tv_listitem_ad_source);
        viewHolder.mDescription = rootView.findViewById(R.id.tv_listitem_ad_desc);
        viewHolder.mSmallImage = rootView.findViewById(R.id.iv_listitem_image);
        viewHolder.mIcon = rootView.findViewById(R.id.iv_listitem_icon);
        viewHolder.mDislike = rootView.findViewById(R.id.iv_listitem_dislike);
        viewHolder.mCreativeButton = rootView.findViewById(R.id.btn_listitem_creative);
        //Tells the SDK which view ids of the layout hold which ad assets
        viewHolder.viewBinder = new TTViewBinder.Builder(R.layout.listitem_ad_small_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .decriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .build();
        bindData(rootView, viewHolder, bindAdItem, viewHolder.viewBinder);
        if (bindAdItem.getImageUrl() != null) {
            Glide.with(getOwnerActivity()).load(bindAdItem.getImageUrl()).into(viewHolder.mSmallImage);
        }
        return rootView;
    }

    /**
     * Binds the ad content to the holder's views and registers them for click and show tracking.
     *
     * @param finalConvertView inflated layout root
     * @param bindAdItem       ad to bind
     */
    private void bindData(View finalConvertView, AdViewHolder viewHolder,
                    final TTNativeAd bindAdItem, final TTViewBinder ttViewBinder) {
        // finalConvertView is the container that inflate returned, so its first child is the
        // inflated layout only when the container started empty. That child is the view registered
        // with the SDK and must be a ViewGroup for the cast at registerView.
        View root = ((ViewGroup) finalConvertView).getChildAt(0);
        /* Shows the dislike dialog from the custom close button; choosing an option removes the ad */
        if (bindAdItem.hasDislike()) {
            // The dislike dialog is fetched once at bind time and reused on every click. Its
            // callback is set again on each click, right after the dialog is shown.
            final TTAdDislike ttAdDislike = bindAdItem.getDislikeDialog(getOwnerActivity());
            viewHolder.mDislike.setVisibility(View.VISIBLE);
            viewHolder.mDislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ttAdDislike.showDislikeDialog();
                    ttAdDislike.setDislikeCallback(new TTDislikeCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onSelected(int position, String value) {
                            LogUtil.d(TAG, "点击 " + value);
                            // The container, not the inner layout, is cleared, so the whole ad
                            // disappears and a close event follows.
                            handleDislike((ViewGroup) finalConvertView);

                        }

                        @Override
                        public void onCancel() {
                            LogUtil.d(TAG, "dislike 点击了取消");
                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
                }
            });
        } else {
            // When the ad has no dislike support, the close button is hidden if the layout has
            // one.
            if (viewHolder.mDislike != null) {
                viewHolder.mDislike.setVisibility(View.GONE);
            }
        }
        // All non-express layouts share this one listener field, so their show and click events go
        // through it whichever layout was built.
        bindAdItem.setTTNativeAdListener(mTTNativeAdListener);

        // Click views are the root, the three texts and the icon, plus the image or media views of
        // the holder's subclass, found with instanceof. A holder of the base type adds only the
        // common views.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(root);
        clickViewList.add(viewHolder.mSource);
        clickViewList.add(viewHolder.mTitle);
        clickViewList.add(viewHolder.mDescription);
        clickViewList.add(viewHolder.mIcon);
        if (viewHolder instanceof LargeAdViewHolder) {
            clickViewList.add(((LargeAdViewHolder) viewHolder).mLargeImage);
        } else if (viewHolder instanceof SmallAdViewHolder) {
            clickViewList.add(((SmallAdViewHolder) viewHolder).mSmallImage);
        } else if (viewHolder instanceof VerticalAdViewHolder) {
            clickViewList.add(((VerticalAdViewHolder) viewHolder).mVerticalImage);
        } else if (viewHolder instanceof VideoAdViewHolder) {
            clickViewList.add(((VideoAdViewHolder) viewHolder).videoView);
        } else if (viewHolder instanceof GroupAdViewHolder) {
            GroupAdViewHolder groupViewHolder = (GroupAdViewHolder) viewHolder;
            clickViewList.add(groupViewHolder.mGroupImage1);
            clickViewList.add(groupViewHolder.mGroupImage2);
            clickViewList.add(groupViewHolder.mGroupImage3);
        }

        // Only the call-to-action button goes into the creative list, kept apart from the plain
        // click views.
        List<View> creativeViewList = new ArrayList<>();
        //Call-to-action views
        creativeViewList.add(viewHolder.mCreativeButton);

        // Registration happens before the texts are filled. It hands the SDK the root, both view
        // lists and the binder built for the same layout.
        bindAdItem.registerView((ViewGroup) root, clickViewList, creativeViewList, ttViewBinder);

        viewHolder.mTitle.setText(bindAdItem.getTitle());
        viewHolder.mDescription.setText(bindAdItem.getDescription());
        // An empty or null source falls back to a fixed label.
        viewHolder.mSource.setText(TextUtils.isEmpty(bindAdItem.getSource()) ? "广告来源" : bindAdItem.getSource());
        String iconUrl = bindAdItem.getIconUrl();
        if (iconUrl != null) {
            Glide.with(getOwnerActivity()).load(iconUrl).into(viewHolder.mIcon);
        }

        Button creativeButton = viewHolder.mCreativeButton;
        // The button is shown for interaction types 2, 3, 4 and 5 and hidden for every other
        // value. Types 2, 3 and 4 use the ad's action text when it is non-empty and a fixed label
        // otherwise, while type 5 always uses its own fixed label. For example, type 3 with empty
        // action text shows the same fallback as type 2.
        int interactionType = bindAdItem.getInteractionType();
        switch (interactionType) {
            case 4:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText(TextUtils.isEmpty(bindAdItem.getActionText()) ? "立即下载" : bindAdItem.getActionText());
                break;
            case 5:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                break;
            case 2:
            case 3:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText(TextUtils.isEmpty(bindAdItem.getActionText()) ? "查看详情" : bindAdItem.getActionText());
                break;
            default:
                creativeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the price from the field mTTNativeAd, the ad from the latest successful load, not from
     * the ad passed to bindData. On show it puts the ECPM string and its value converted by
     * Util.ecpm into the extras for notifyOnAdShowed. It then sends an impression and a revenue
     * event carrying the same converted value, in that order.
     */
    TTNativeAdListener mTTNativeAdListener = new TTNativeAdListener() {
        @Override
        public void onAdShow() {
            LogUtil.d(TAG, "onAdShow");
            Bundle extras = new Bundle();
            extras.putString("ECPM_STRING", mTTNativeAd.getPreEcpm());
            extras.putDouble("ECPM", Util.ecpm(mTTNativeAd.getPreEcpm()));
            notifyOnAdShowed(extras);
            notifyOnImpression();
            AdRevenue revenue = new AdRevenue();
            revenue.setRevenue(Util.ecpm(mTTNativeAd.getPreEcpm()));
            notifyOnAdRevenuePaid(revenue);
        }

        @Override
        public void onAdClick() {
            LogUtil.d(TAG, "onAdClick");
            notifyOnAdClicked();
        }
    };

    /**
     * Common view references filled by each layout builder. bindData reads the text, icon, dislike
     * and button fields, while the binder is also passed to it as a separate argument.
     */
    private static class AdViewHolder {
        TextView mTitle;
        TextView mSource;
        TextView mDescription;
        ImageView mIcon;
        ImageView mDislike;
        Button mCreativeButton;
        RelativeLayout mLogo;
        TTViewBinder viewBinder;
    }

    /**
     * Each subclass adds its layout's image or media views, which bindData picks out with
     * instanceof to extend the click list.
     */
    private static class LargeAdViewHolder extends AdViewHolder {
        ImageView mLargeImage;
    }

    private static class SmallAdViewHolder extends AdViewHolder {
        ImageView mSmallImage;
    }

    private static class VerticalAdViewHolder extends AdViewHolder {
        ImageView mVerticalImage;
    }

    private static class GroupAdViewHolder extends AdViewHolder {
        ImageView mGroupImage1;
        ImageView mGroupImage2;
        ImageView mGroupImage3;
    }

    private static class VideoAdViewHolder extends AdViewHolder {
        FrameLayout videoView;
    }

    /**
     * Holds only the frame that the rendered express view is placed into. It does not extend
     * AdViewHolder because express ads never go through bindData.
     */
    private static class ExpressAdViewHolder {
        FrameLayout mAdContainerView;
    }

}
