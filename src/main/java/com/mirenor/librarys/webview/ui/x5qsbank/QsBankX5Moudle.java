/*
 * Dagger module that stores the activity it is built with and declares no provider methods, so it
 * adds no bindings.
 */
package com.mirenor.librarys.webview.ui.x5qsbank;

import dagger.Module;

@Module
public class QsBankX5Moudle {
    private QsBankX5Activity qsBankX5Activity;

    public QsBankX5Moudle(QsBankX5Activity qsBankX5Activity) {
        this.qsBankX5Activity = qsBankX5Activity;
    }
}
