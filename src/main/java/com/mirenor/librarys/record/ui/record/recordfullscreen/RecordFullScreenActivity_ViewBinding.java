/*
 * Binds RecordFullScreenActivity's view fields to the views in its layout and sends clicks on the
 * big start button and the back button to onViewClick. The two-argument constructor looks up each
 * view by id and fails if one is missing or of the wrong type. It also keeps the two clickable
 * views so unbind() can detach their listeners later. unbind() runs once after binding: it nulls
 * every bound field on the activity, clears both listeners, and throws if called a second time.
 */
package com.mirenor.librarys.record.ui.record.recordfullscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.ProgressWheel;
import com.mirenor.librarys.record.poly.PolyvPlayerAuditionView;
import com.mirenor.librarys.record.poly.PolyvPlayerAuxiliaryView;
import com.mirenor.librarys.record.poly.PolyvPlayerLightView;
import com.mirenor.librarys.record.poly.PolyvPlayerMediaController;
import com.mirenor.librarys.record.poly.PolyvPlayerPreviewView;
import com.mirenor.librarys.record.poly.PolyvPlayerProgressView;
import com.mirenor.librarys.record.poly.PolyvPlayerQuestionView;
import com.mirenor.librarys.record.poly.PolyvPlayerVolumeView;

/**
 * 类描述：录播全屏界面 ViewBinding
 */
public class RecordFullScreenActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(), where it is set to null; a null value marks the bindings as already
     * cleared.
     */
    private RecordFullScreenActivity target;

    /**
     * The start-button view, kept only so that unbind() can remove its click listener.
     */
    private View view7f0b0140;
    /**
     * The back-button view, kept for the same reason.
     */
    private View view7f0b0141;


    /**
     * Lookups start from the window's decor view, so the activity's content view must already be
     * set, or the required views will not be found.
     */
    @UiThread
    public RecordFullScreenActivity_ViewBinding(RecordFullScreenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordFullScreenActivity_ViewBinding(final RecordFullScreenActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent under source
        // or the view is not of the named class. The quoted field description is used in that
        // error message.
        target.polyvVideoView = Utils.findRequiredViewAsType(source, R.id.pvv_record_video_view, "field 'polyvVideoView'", PolyvVideoView.class);
        target.recordSrtTv = Utils.findRequiredViewAsType(source, R.id.tv_record_srt, "field 'recordSrtTv'", TextView.class);
        target.polyvPlayerLightView = Utils.findRequiredViewAsType(source, R.id.plv_record_light_view, "field 'polyvPlayerLightView'", PolyvPlayerLightView.class);
        target.polyvPlayerVolumeView = Utils.findRequiredViewAsType(source, R.id.pvv_record_volume_view, "field 'polyvPlayerVolumeView'", PolyvPlayerVolumeView.class);
        target.polyvPlayerProgressView = Utils.findRequiredViewAsType(source, R.id.ppv_record_progress_view, "field 'polyvPlayerProgressView'", PolyvPlayerProgressView.class);
        target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.pmc_record_media_controller, "field 'polyvPlayerMediaController'", PolyvPlayerMediaController.class);
        target.recordLoadingProgress = Utils.findRequiredViewAsType(source, R.id.pw_record_loading_progress, "field 'recordLoadingProgress'", ProgressWheel.class);
        target.polyvPlayerQuestionView = Utils.findRequiredViewAsType(source, R.id.pqv_record_question_view, "field 'polyvPlayerQuestionView'", PolyvPlayerQuestionView.class);
        target.polyvPlayerAuditionView = Utils.findRequiredViewAsType(source, R.id.pav_record_audition_view, "field 'polyvPlayerAuditionView'", PolyvPlayerAuditionView.class);
        target.polyvAuxiliaryVideoView = Utils.findRequiredViewAsType(source, R.id.pav_record_auxiliary_video, "field 'polyvAuxiliaryVideoView'", PolyvAuxiliaryVideoView.class);
        target.auxiliaryLoadingProgress = Utils.findRequiredViewAsType(source,
                R.id.pb_record_auxiliary_loading, "field 'auxiliaryLoadingProgress'", ProgressBar.class);
        target.polyvPlayerAuxiliaryView = Utils.findRequiredViewAsType(source, R.id.pav_record_auxiliary_view, "field 'polyvPlayerAuxiliaryView'", PolyvPlayerAuxiliaryView.class);
        target.recordCountDown = Utils.findRequiredViewAsType(source, R.id.tv_record_count_down, "field 'recordCountDown'", TextView.class);
        target.polyvPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.ppv_record_first_view, "field 'polyvPlayerFirstStartView'", PolyvPlayerPreviewView.class);
        // Clickable views are first found without a type, so the same view can be cast into its
        // field and also given a listener. The description names both the field and the method for
        // error reporting.
        view = Utils.findRequiredView(source, R.id.iv_fullscreen_startBtn_big, "field 'fullscreenIvStartBtnBig' and method 'onViewClick'");
        target.fullscreenIvStartBtnBig = Utils.castView(view, R.id.iv_fullscreen_startBtn_big, "field 'fullscreenIvStartBtnBig'", ImageView.class);
        view7f0b0140 = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so
        // a double tap does not call onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The root layout is bound as a plain field with no listener.
        target.fullscreenViewLayout = Utils.findRequiredViewAsType(source, R.id.rl_fullscreen_root, "field 'fullscreenViewLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_fullscreen_unplay_back, "field 'fullscreenIvBack' and method 'onViewClick'");
        target.fullscreenIvBack = Utils.castView(view, R.id.iv_fullscreen_unplay_back, "field 'fullscreenIvBack'", ImageView.class);
        view7f0b0141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled first, so a second unbind() reaches the
        // IllegalStateException instead of clearing everything again.
        RecordFullScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.polyvVideoView = null;
        target.recordSrtTv = null;
        target.polyvPlayerLightView = null;
        target.polyvPlayerVolumeView = null;
        target.polyvPlayerProgressView = null;
        target.polyvPlayerMediaController = null;
        target.recordLoadingProgress = null;
        target.polyvPlayerQuestionView = null;
        target.polyvPlayerAuditionView = null;
        target.polyvAuxiliaryVideoView = null;
        target.auxiliaryLoadingProgress = null;
        target.polyvPlayerAuxiliaryView = null;
        target.recordCountDown = null;
        target.polyvPlayerFirstStartView = null;
        target.fullscreenIvStartBtnBig = null;
        target.fullscreenViewLayout = null;
        target.fullscreenIvBack = null;

        // The anonymous listeners capture target, so leaving them set would keep the activity
        // reachable from its views after unbinding.
        view7f0b0140.setOnClickListener(null);
        view7f0b0140 = null;
        view7f0b0141.setOnClickListener(null);
        view7f0b0141 = null;
    }
}
