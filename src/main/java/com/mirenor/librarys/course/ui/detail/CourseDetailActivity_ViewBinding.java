/*
 * Connects the course detail layout to CourseDetailActivity. The constructor resolves each id
 * under a root view, casts it to the declared widget type and stores it in the activity's fields.
 * It also routes six tappable views to the activity's single onViewClicked handler. Those six
 * views are kept in this object's own fields as well, so unbind can detach their listeners after
 * the activity's fields are cleared. Bind only after the layout has been inflated. Unbind may run
 * once; a second call throws.
 */
package com.mirenor.librarys.course.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.ProgressWheel;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.ScrollIndicatorView;
import com.mirenor.librarys.record.poly.PolyvPlayerAuxiliaryView;
import com.mirenor.librarys.record.poly.PolyvPlayerLightView;
import com.mirenor.librarys.record.poly.PolyvPlayerMediaController;
import com.mirenor.librarys.record.poly.PolyvPlayerProgressView;
import com.mirenor.librarys.record.poly.PolyvPlayerQuestionView;
import com.mirenor.librarys.record.poly.PolyvPlayerVolumeView;

/**
 * ButterKnife binding for CourseDetailActivity: looks up the bound views by id and sends the six
 * clickable views to onViewClicked; unbind clears the fields and the listeners.
 */
public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  /**
   * This field and the five below it hold the clickable views apart from the activity's typed
   * fields. unbind nulls the activity fields first and still needs these references to remove each
   * listener.
   */
  private View ivCourseDetailBackView;

  private View ivCourseDetailStartBigView;

  private View ivCourseDetailShareView;

  private View tvCourseDetailConsultView;

  private View tvCourseDetailCollectView;

  private View tvCourseDetailActionView;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // With no explicit root, lookups search the window's decor view. The activity's content view
    // must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or if the view is not of the
    // given class. The quoted text only names the field in that error message.
    target.rlVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_course_detail_video, "field 'rlVideoLayout'", RelativeLayout.class);
    target.polyvVideoView = Utils.findRequiredViewAsType(source, R.id.pvv_course_detail_video, "field 'polyvVideoView'", PolyvVideoView.class);
    target.polyvAuxiliaryVideoView = Utils.findRequiredViewAsType(source, R.id.pav_course_detail_auxiliary_video, "field 'polyvAuxiliaryVideoView'", PolyvAuxiliaryVideoView.class);
    target.auxiliaryLoadingProgress = Utils.findRequiredViewAsType(source, R.id.pb_course_detail_auxiliary_loading, "field 'auxiliaryLoadingProgress'", ProgressBar.class);
    target.polyvPlayerAuxiliaryView = Utils.findRequiredViewAsType(source, R.id.pav_course_detail_auxiliary_view, "field 'polyvPlayerAuxiliaryView'", PolyvPlayerAuxiliaryView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_course_detail_cover, "field 'ivCover'", ImageView.class);
    target.tvSrt = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_srt, "field 'tvSrt'", TextView.class);
    target.polyvPlayerLightView = Utils.findRequiredViewAsType(source, R.id.plv_course_detail_light_view, "field 'polyvPlayerLightView'", PolyvPlayerLightView.class);
    target.polyvPlayerVolumeView = Utils.findRequiredViewAsType(source, R.id.pvv_course_detail_volume_view, "field 'polyvPlayerVolumeView'", PolyvPlayerVolumeView.class);
    target.polyvPlayerProgressView = Utils.findRequiredViewAsType(source, R.id.ppv_course_detail_progress_view, "field 'polyvPlayerProgressView'", PolyvPlayerProgressView.class);
    target.polyvPlayerQuestionView = Utils.findRequiredViewAsType(source, R.id.pqv_course_detail_question_view, "field 'polyvPlayerQuestionView'", PolyvPlayerQuestionView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.pw_course_detail_loading, "field 'loadingProgress'", ProgressWheel.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_count_down, "field 'tvCountDown'", TextView.class);
    target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.pmc_course_detail_media_controller, "field 'polyvPlayerMediaController'", PolyvPlayerMediaController.class);
    // Each clickable view is found once as a plain View and then cast for the typed field. The
    // same instance therefore fills the field and receives the listener. The description names
    // both the field and the handler for error reporting.
    view = Utils.findRequiredView(source, R.id.iv_course_detail_start_big, "field 'ivStartBig' and method 'onViewClicked'");
    target.ivStartBig = Utils.castView(view, R.id.iv_course_detail_start_big, "field 'ivStartBig'", ImageView.class);
    ivCourseDetailStartBigView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap normally reaches
    // onViewClicked only once. All six listeners share that handler, which tells the buttons apart
    // by the View it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the final constructor parameter captured by the listener, not this.target. The
        // listener would still reach the activity after this.target is cleared, which is why
        // unbind also removes the listeners.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_detail_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_course_detail_back, "field 'ivBack'", ImageView.class);
    ivCourseDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_detail_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_course_detail_share, "field 'ivShare'", ImageView.class);
    ivCourseDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content, tab and pager containers are bound without listeners. Only the six views wired
    // with setOnClickListener dispatch clicks here.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_course_detail_content, "field 'llContent'", LinearLayout.class);
    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.siv_course_detail_tabs, "field 'tabIndicator'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_course_detail, "field 'viewPager'", ViewPager.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_course_detail_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_detail_consult, "field 'tvConsult' and method 'onViewClicked'");
    target.tvConsult = Utils.castView(view, R.id.tv_course_detail_consult, "field 'tvConsult'", TextView.class);
    tvCourseDetailConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_detail_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_course_detail_collect, "field 'tvCollect'", TextView.class);
    tvCourseDetailCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_detail_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_course_detail_action, "field 'tvAction'", TextView.class);
    tvCourseDetailActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The note list container is looked up last. A missing id here still throws, even though all
    // click listeners have already been attached.
    target.flNoteList = Utils.findRequiredViewAsType(source, R.id.fl_course_detail_noteList, "field 'flNoteList'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes any later unbind call fail
    // with IllegalStateException, instead of clearing a stale activity again.
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled by the constructor is reset to null, so the activity stops holding its
    // views. Activity code that reads these fields after unbinding sees null.
    target.rlVideoLayout = null;
    target.polyvVideoView = null;
    target.polyvAuxiliaryVideoView = null;
    target.auxiliaryLoadingProgress = null;
    target.polyvPlayerAuxiliaryView = null;
    target.ivCover = null;
    target.tvSrt = null;
    target.polyvPlayerLightView = null;
    target.polyvPlayerVolumeView = null;
    target.polyvPlayerProgressView = null;
    target.polyvPlayerQuestionView = null;
    target.loadingProgress = null;
    target.tvCountDown = null;
    target.polyvPlayerMediaController = null;
    target.ivStartBig = null;
    target.ivBack = null;
    target.ivShare = null;
    target.llContent = null;
    target.tabIndicator = null;
    target.viewPager = null;
    target.llBottom = null;
    target.tvConsult = null;
    target.tvCollect = null;
    target.tvAction = null;
    target.flNoteList = null;

    // Detaching each listener drops the view's reference to the anonymous listener and, through
    // it, to the activity. Nulling the stored view then releases the binding's own reference.
    ivCourseDetailBackView.setOnClickListener(null);
    ivCourseDetailBackView = null;
    ivCourseDetailStartBigView.setOnClickListener(null);
    ivCourseDetailStartBigView = null;
    ivCourseDetailShareView.setOnClickListener(null);
    ivCourseDetailShareView = null;
    tvCourseDetailConsultView.setOnClickListener(null);
    tvCourseDetailConsultView = null;
    tvCourseDetailCollectView.setOnClickListener(null);
    tvCourseDetailCollectView = null;
    tvCourseDetailActionView.setOnClickListener(null);
    tvCourseDetailActionView = null;
  }
}
