/*
 * Binds the views of a video viewer screen onto fields of the target activity by looking each one
 * up by resource id inside a source view, and routes clicks on the start image to the target's
 * onClick. The constructor fills every field before the activity uses them; unbind reverses this
 * by clearing each assigned field, detaching the click listener and dropping the target, so a
 * binding can be unbound only once.
 */
package com.obveren.radish.ui.publish.pictureselection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.videowidght.FullScreenVideo;

public class VideoViewerActivity_ViewBinding<T extends VideoViewerActivity> implements Unbinder {
  /**
   * Held until unbind; null here is what marks the binding as already cleared.
   */
  protected T target;

  /**
   * Keeps the start view so unbind can remove the click listener attached in the constructor.
   */
  private View view2131689545;

  @UiThread
  public VideoViewerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups fail immediately when a view with that id is absent or of another type,
    // rather than leaving a null field.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", FullScreenVideo.class);
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'videoIv'", ImageView.class);
    target.videoRL = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'videoRL'", RelativeLayout.class);
    target.videoPlayIv = Utils.findRequiredViewAsType(source, R.id.video_play_iv, "field 'videoPlayIv'", ImageView.class);
    target.llVideoplay = Utils.findRequiredViewAsType(source, R.id.ll_videoplay, "field 'llVideoplay'", LinearLayout.class);
    View view;
    // The start view is first found as a plain View, so the same reference can be cast into the
    // field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onClick'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", ImageView.class);
    view2131689545 = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so onClick is not run twice from one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mediacontrollerProgress = Utils.findRequiredViewAsType(source, R.id.mediacontroller_progress, "field 'mediacontrollerProgress'", SeekBar.class);
    target.timeCurrent = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'timeCurrent'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.videoll = Utils.findRequiredViewAsType(source, R.id.videoll, "field 'videoll'", LinearLayout.class);
    target.videoPrepareRL = Utils.findRequiredViewAsType(source, R.id.rl_video_prepare, "field 'videoPrepareRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was dropped, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.videoview = null;
    target.videoIv = null;
    target.videoRL = null;
    target.videoPlayIv = null;
    target.llVideoplay = null;
    target.start = null;
    target.mediacontrollerProgress = null;
    target.timeCurrent = null;
    target.time = null;
    target.videoll = null;
    target.videoPrepareRL = null;

    // Removing the listener stops the start view from keeping the anonymous listener, and through
    // it the target, alive.
    view2131689545.setOnClickListener(null);
    view2131689545 = null;

    this.target = null;
  }
}
