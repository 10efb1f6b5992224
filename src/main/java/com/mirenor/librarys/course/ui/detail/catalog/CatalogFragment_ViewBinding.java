/*
 * Binds the catalog fragment's RecyclerView field to the view with id rv_course_catalog on
 * construction and clears that field on unbind.
 */
package com.mirenor.librarys.course.ui.detail.catalog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class CatalogFragment_ViewBinding implements Unbinder {
    private CatalogFragment target;

    @UiThread
    public CatalogFragment_ViewBinding(CatalogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type, so the layout
        // must contain a RecyclerView with this id.
        target.rvCourseCatalog = Utils.findRequiredViewAsType(source, R.id.rv_course_catalog, "field 'rvCourseCatalog'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CatalogFragment target = this.target;
        // The target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCourseCatalog = null;
    }
}
