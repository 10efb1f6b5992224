/*
 * View contract that presenters call to show a toast message.
 */
package com.mirenor.librarys.base.base;

public interface BaseView {
    /**
     * [显示toast]
     */
    public void showToast(String msg);


}
