package com.mirenor.librarys.playback.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Load-more row of the replay chat log (PlayBackChatLogAdapter).
 */
public class PlayBackLoadMoreView extends LoadMoreView {
}
