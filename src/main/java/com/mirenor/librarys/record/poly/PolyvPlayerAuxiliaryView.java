// The app's own PolyvPlayerAuxiliaryView, missing from the sources; written for this project from its callers.
package com.mirenor.librarys.record.poly;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;

/**
 * The layer over the player that shows an ad ("广告") or a teaser (its content as text). It
 * starts hidden. A tap on a shown ad is passed to the player, which reports it to the app's ad
 * event listener (onClick).
 */
public class PolyvPlayerAuxiliaryView extends FrameLayout {

    private final TextView textView;
    /**
     * Set by setPolyvVideoView. Until then a tap on a shown ad does nothing.
     */
    private PolyvVideoView polyvVideoView;
    /**
     * The ad on screen. It is null while hidden or while a teaser shows, and that null is how the
     * tap handler and isPauseAdvert tell an ad from a teaser.
     */
    private PolyvADMatterVO adMatter;

    public PolyvPlayerAuxiliaryView(Context context) {
        this(context, null);
    }

    public PolyvPlayerAuxiliaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerAuxiliaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        // The label is centred over a black background. The view starts GONE, so nothing covers
        // the video until show is called.
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed: a teaser, or a view with no player attached, ignores
                // taps.
                if (adMatter != null && polyvVideoView != null) {
                    polyvVideoView.clickAdvertisement();
                }
            }
        });
    }

    public void setPolyvVideoView(PolyvVideoView polyvVideoView) {
        this.polyvVideoView = polyvVideoView;
    }

    /** Shows an ad. */
    public void show(PolyvADMatterVO adMatter) {
        this.adMatter = adMatter;
        textView.setText("广告");
        setVisibility(VISIBLE);
    }

    /** Shows a teaser. */
    public void show(String teaser) {
        // Clearing the ad keeps a tap on the teaser from being reported as an ad click, and makes
        // isPauseAdvert false.
        this.adMatter = null;
        textView.setText(teaser);
        setVisibility(VISIBLE);
    }

    public void hide() {
        // Cleared together with the visibility, so a later teaser or isPauseAdvert never sees the
        // old ad.
        adMatter = null;
        setVisibility(GONE);
    }

    /** Whether a pause ad (shown while the video is paused) is up. */
    public boolean isPauseAdvert() {
        // True only when the view is visible, holds an ad, and that ad's location equals
        // LOCATION_PAUSE. Calling equals on the constant means a null location gives false instead
        // of throwing.
        return getVisibility() == VISIBLE && adMatter != null
                && PolyvADMatterVO.LOCATION_PAUSE.equals(adMatter.getLocation());
    }
}
