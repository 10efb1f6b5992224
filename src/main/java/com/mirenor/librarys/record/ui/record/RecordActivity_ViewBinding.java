/*
 * Connects the record playback screen's layout to RecordActivity's fields and wires three
 * clickable views to the activity's onViewClick. The constructor looks up each required view by id
 * from the given root, casts it to the field's type and assigns it. It keeps the three clickable
 * views so unbind() can detach their listeners later. unbind() clears the target reference first,
 * then nulls every bound field, then removes the listeners. A second unbind() call is rejected.
 */
package com.mirenor.librarys.record.ui.record;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.ui.view.ProgressWheel;
import com.mirenor.librarys.genseelive.view.EvaluateDragView;
import com.mirenor.librarys.record.poly.PolyvPlayerAuditionView;
import com.mirenor.librarys.record.poly.PolyvPlayerAuxiliaryView;
import com.mirenor.librarys.record.poly.PolyvPlayerLightView;
import com.mirenor.librarys.record.poly.PolyvPlayerMediaController;
import com.mirenor.librarys.record.poly.PolyvPlayerPreviewView;
import com.mirenor.librarys.record.poly.PolyvPlayerProgressView;
import com.mirenor.librarys.record.poly.PolyvPlayerQuestionView;
import com.mirenor.librarys.record.poly.PolyvPlayerVolumeView;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null means unbind() has already run.
   */
  private RecordActivity target;

  /**
   * These three views are kept only so unbind() can remove the click listeners attached to them.
   */
  private View dvEvaluateView;

  private View ivBackUnplayView;

  private View ivStartBtnBigView;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // Uses the window's decor view as the search root, so call it only after the activity has set
    // its content view. Otherwise the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing from the layout. A
    // ClassCastException-style failure occurs if the view has another type. The quoted text only
    // names the field in the error message.
    target.polyvVideoView = Utils.findRequiredViewAsType(source, R.id.pvv_record_video_view, "field 'polyvVideoView'", PolyvVideoView.class);
    target.recordLogo = Utils.findRequiredViewAsType(source, R.id.iv_record_logo, "field 'recordLogo'", ImageView.class);
    // The view is looked up once as a plain View and cast separately, because the same reference
    // also gets a listener and is kept in dvEvaluateView.
    view = Utils.findRequiredView(source, R.id.dv_record_evaluate, "field 'recordDvEvaluate' and method 'onViewClick'");
    target.recordDvEvaluate = Utils.castView(view, R.id.dv_record_evaluate, "field 'recordDvEvaluate'", EvaluateDragView.class);
    dvEvaluateView = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // re-enabled on the next frame, so fast double taps call onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views route to this one handler, so the activity must tell them
        // apart by the clicked view's id.
        target.onViewClick(p0);
      }
    });
    target.recordSrtTv = Utils.findRequiredViewAsType(source, R.id.tv_record_srt, "field 'recordSrtTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_record_back_unplay, "field 'recordIvBackUnplay' and method 'onViewClick'");
    target.recordIvBackUnplay = Utils.castView(view, R.id.iv_record_back_unplay, "field 'recordIvBackUnplay'", ImageView.class);
    ivBackUnplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.polyvPlayerLightView = Utils.findRequiredViewAsType(source, R.id.plv_record_light_view, "field 'polyvPlayerLightView'", PolyvPlayerLightView.class);
    target.polyvPlayerVolumeView = Utils.findRequiredViewAsType(source, R.id.pvv_record_volume_view, "field 'polyvPlayerVolumeView'", PolyvPlayerVolumeView.class);
    target.polyvPlayerProgressView = Utils.findRequiredViewAsType(source, R.id.ppv_record_progress_view, "field 'polyvPlayerProgressView'", PolyvPlayerProgressView.class);
    target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.pmc_record_media_controller, "field 'polyvPlayerMediaController'", PolyvPlayerMediaController.class);
    target.recordLoadingProgress = Utils.findRequiredViewAsType(source, R.id.pw_record_loading_progress, "field 'recordLoadingProgress'", ProgressWheel.class);
    target.polyvPlayerQuestionView = Utils.findRequiredViewAsType(source, R.id.pqv_record_question_view, "field 'polyvPlayerQuestionView'", PolyvPlayerQuestionView.class);
    target.polyvPlayerAuditionView = Utils.findRequiredViewAsType(source, R.id.pav_record_audition_view, "field 'polyvPlayerAuditionView'", PolyvPlayerAuditionView.class);
    // Layout ids and field names do not always share prefixes, as in pav_ used for both the
    // auxiliary video and the auxiliary view. Check the id, not the field name, when editing the
    // layout.
    target.polyvAuxiliaryVideoView = Utils.findRequiredViewAsType(source, R.id.pav_record_auxiliary_video, "field 'polyvAuxiliaryVideoView'", PolyvAuxiliaryVideoView.class);
    target.auxiliaryLoadingProgress = Utils.findRequiredViewAsType(source, R.id.pb_record_auxiliary_loading, "field 'auxiliaryLoadingProgress'", ProgressBar.class);
    target.polyvPlayerAuxiliaryView = Utils.findRequiredViewAsType(source, R.id.pav_record_auxiliary_view, "field 'polyvPlayerAuxiliaryView'", PolyvPlayerAuxiliaryView.class);
    target.recordCountDown = Utils.findRequiredViewAsType(source, R.id.tv_record_count_down, "field 'recordCountDown'", TextView.class);
    target.polyvPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.ppv_record_first_view, "field 'polyvPlayerFirstStartView'", PolyvPlayerPreviewView.class);
    // The third clickable view follows the same pattern: look up, cast, remember it for unbind(),
    // attach the debounced listener.
    view = Utils.findRequiredView(source, R.id.iv_record_startBtn_big, "field 'recordIvStartBtnBig' and method 'onViewClick'");
    target.recordIvStartBtnBig = Utils.castView(view, R.id.iv_record_startBtn_big, "field 'recordIvStartBtnBig'", ImageView.class);
    ivStartBtnBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recordViewLayout = Utils.findRequiredViewAsType(source, R.id.rl_record_video_view, "field 'recordViewLayout'", RelativeLayout.class);
    target.recordRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_record_subview_root, "field 'recordRelativeLayout'", RelativeLayout.class);
    target.emptyViewRecord = Utils.findRequiredViewAsType(source, R.id.emptyView_record, "field 'emptyViewRecord'", EmptyOrErrorView.class);
    target.recordTvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_subject_title, "field 'recordTvSubjectTitle'", TextView.class);
    target.recordTvSubjectCount = Utils.findRequiredViewAsType(source, R.id.tv_record_subject_count, "field 'recordTvSubjectCount'", TextView.class);
    target.recordRcvSubject = Utils.findRequiredViewAsType(source, R.id.rv_record_subject, "field 'recordRcvSubject'", RecyclerView.class);
    target.recordViewPager = Utils.findRequiredViewAsType(source, R.id.vp_record_viewpager, "field 'recordViewPager'", ViewPager.class);
    target.recordFlNoteList = Utils.findRequiredViewAsType(source, R.id.fl_record_noteList, "field 'recordFlNoteList'", FrameLayout.class);
    // Assigns the last of the 27 fields cleared in unbind(). Every field added here needs a
    // matching null assignment there.
    target.recordIvOriginPic = Utils.findRequiredViewAsType(source, R.id.record_iv_origin_pic, "field 'recordIvOriginPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local variable because the field is nulled before the activity's fields are
    // cleared.
    RecordActivity target = this.target;
    if (target == null) {
      // A second unbind() ends up here, since the first call nulled target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the other steps, so any later call is detected as repeated even if clearing
    // below is interrupted.
    this.target = null;

    target.polyvVideoView = null;
    target.recordLogo = null;
    target.recordDvEvaluate = null;
    target.recordSrtTv = null;
    target.recordIvBackUnplay = null;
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
    target.recordIvStartBtnBig = null;
    target.recordViewLayout = null;
    target.recordRelativeLayout = null;
    target.emptyViewRecord = null;
    target.recordTvSubjectTitle = null;
    target.recordTvSubjectCount = null;
    target.recordRcvSubject = null;
    target.recordViewPager = null;
    target.recordFlNoteList = null;
    target.recordIvOriginPic = null;

    // Each anonymous listener captures the activity. Removing the listeners stops the views from
    // keeping the activity reachable after unbinding.
    dvEvaluateView.setOnClickListener(null);
    dvEvaluateView = null;
    ivBackUnplayView.setOnClickListener(null);
    ivBackUnplayView = null;
    ivStartBtnBigView.setOnClickListener(null);
    ivStartBtnBigView = null;
  }
}
