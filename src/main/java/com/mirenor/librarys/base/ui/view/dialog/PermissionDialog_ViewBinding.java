/*
 * Binds the six view fields of a PermissionDialog to views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor searches the dialog window's decor
 * view, so the content view must already hold every id. Each lookup is required, so a missing id
 * or a view of the wrong type throws while the binding is being built.
 */
package com.mirenor.librarys.base.ui.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog only between construction and unbind. Null afterwards means the bindings are
   * already cleared.
   */
  private PermissionDialog target;

  @UiThread
  public PermissionDialog_ViewBinding(PermissionDialog target) {
    // Delegates with the decor view so the lookups search the whole dialog window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionDialog_ViewBinding(PermissionDialog target, View source) {
    this.target = target;

    target.permissionContainer = Utils.findRequiredViewAsType(source, R.id.permission_container, "field 'permissionContainer'", LinearLayout.class);
    target.permissionTitle = Utils.findRequiredViewAsType(source, R.id.permission_title, "field 'permissionTitle'", TextView.class);
    target.permissionContent = Utils.findRequiredViewAsType(source, R.id.permission_content, "field 'permissionContent'", TextView.class);
    target.permissionImage = Utils.findRequiredViewAsType(source, R.id.permission_image, "field 'permissionImage'", ImageView.class);
    target.permissionImageTips = Utils.findRequiredViewAsType(source, R.id.permission_image_tips, "field 'permissionImageTips'", TextView.class);
    target.permissionNextButton = Utils.findRequiredViewAsType(source, R.id.permission_next_button, "field 'permissionNextButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDialog target = this.target;
    // unbind works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references to its views while the dialog object itself lives on.
    target.permissionContainer = null;
    target.permissionTitle = null;
    target.permissionContent = null;
    target.permissionImage = null;
    target.permissionImageTips = null;
    target.permissionNextButton = null;
  }
}
