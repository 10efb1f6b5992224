/*
 * Pairs the speed screen's view, which can be handed a VODPlayer, with a presenter that adds
 * nothing beyond BasePresenter.
 */
package com.mirenor.librarys.playback.ui.playback.speedfragment;

import com.gensee.media.VODPlayer;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface SpeedContract {
    interface View extends BaseView {
        void setVodPlayer(VODPlayer vodPlayer);
    }

    interface Presenter extends BasePresenter<View>{

    }
}
