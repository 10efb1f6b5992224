/*
 * Feeds prebuilt page views to a ViewPager. Each view is both the page content and the key that
 * instantiateItem returns, so isViewFromObject compares by identity and destroyItem detaches the
 * view.
 */
package com.mirenor.librarys.genseelive.emoji;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the emoji panel: each page is a ready-made view (a grid of emojis) added to the pager
 * as it is.
 */
public class EmojiPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public EmojiPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the view itself, so identity is all that needs
        // checking.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view that still has a parent cannot be added again; destroyItem removes it first, so a
        // page can be shown again later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
