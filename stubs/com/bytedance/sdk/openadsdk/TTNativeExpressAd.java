/*
 * Stand-in for the Pangle ad SDK's express (template) ad: render() makes a plain solid-colour view
 * of the slot's express size, which reports its show when attached and its clicks.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike Pangle's express ad, which renders the ad it was served, this view has no ad content, and
 * onRenderFail is never called.
 */
public class TTNativeExpressAd {

    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    /** The stand-in serves one ad, so there is nothing to slide to. */
    public void setSlideIntervalTime(int interval) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        final float width = adSlot.expressWidth;
        final float height = adSlot.expressHeight > 0 ? adSlot.expressHeight : width * adSlot.imageHeight / adSlot.imageWidth;
        float density = context.getResources().getDisplayMetrics().density;
        final View adView = new View(context);
        adView.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        adView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (listener != null) {
                    listener.onAdShow(view, 0);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClicked(view, 0);
                }
            }
        });
        // A listener that is set after render() but before this task runs still receives the
        // render success.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(adView, width, height);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
