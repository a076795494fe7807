/*
 * Renders a native ad for the ad library's renderer interface into a layout inflated from
 * uparpy_native_ad_item. The library calls createView to obtain the view, then renderAdView to
 * fill its media area and hide the skip text. Five seconds after each render, that render's skip
 * text is shown. setOnSkipClickListener acts on the skip view found by the latest render.
 */
package com.zenrotra.channel;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.zenrotra.channel_uparpu.R;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

public class UpArpuRender implements ATNativeAdRenderer<CustomNativeAd> {
    Context mContext;
    int mNetworkType;
    /**
     * Assigned in renderAdView. Call setOnSkipClickListener only after a render.
     */
    private TextView native_ad_tvSkip;

    public UpArpuRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkType) {
        mNetworkType = networkType;
        // The layout is inflated with a null parent, so the XML root's layout parameters are not
        // applied until the library attaches the view.
        return LayoutInflater.from(context).inflate(R.layout.uparpy_native_ad_item, null);
    }

    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {

        FrameLayout mediaContainer = view.findViewById(R.id.native_ad_content_image_area);
        native_ad_tvSkip = view.findViewById(R.id.native_ad_tvSkip);
        // Hidden on every render so the skip control appears only after the delay in delaySkip.
        native_ad_tvSkip.setVisibility(View.GONE);
        // Clears media left by an earlier render, so a reused view never holds two media views.
        mediaContainer.removeAllViews();


        // Obtain and render media view.
        int realHeight = mediaContainer.getWidth()*4/3;
        // realHeight is four thirds of the container width, integer-divided; a 300 px wide
        // container gives 400. A null media view leaves the area empty, but the skip text still
        // appears later.
        View mediaView = customNativeAd.getAdMediaView(mediaContainer, realHeight);
        MyLog.hsgLog().i("mediaView："+mediaView);
        if (mediaView != null) {
            mediaContainer.addView(mediaView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        delaySkip();
    }

    /**
     * 5秒后显示跳过按钮
     */
    private void delaySkip() {
        // The field is copied into a final local so the delayed Runnable shows this render's skip
        // view, even if a later render reassigns the field.
        final TextView skip = native_ad_tvSkip;
        // new Handler() binds to the calling thread's Looper, so this needs a thread with one.
        // 5000 ms is the five seconds; the posted Runnable is never removed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shows the skip button of the view that this render filled.
                skip.setVisibility(View.VISIBLE);
            }
        }, 5000);
    }

    public void setOnSkipClickListener(View.OnClickListener onSkipClickListener) {
        native_ad_tvSkip.setOnClickListener(onSkipClickListener);
    }
}
