/*
 * Dagger module created with the fragment it serves. It only stores that reference, so a component
 * using it gets no bindings from it.
 */
package com.mirenor.librarys.webview.ui.x5homeqsbank;

import dagger.Module;

/**
 * The module keeps the fragment but declares no provider methods, so it adds nothing to the graph
 * yet.
 */
@Module
public class HomeQsBankX5Moudle {
    private HomeQsBankX5Fragment homeQsBankX5Fragment;

    public HomeQsBankX5Moudle(HomeQsBankX5Fragment homeQsBankX5Fragment) {
        this.homeQsBankX5Fragment = homeQsBankX5Fragment;
    }
}
