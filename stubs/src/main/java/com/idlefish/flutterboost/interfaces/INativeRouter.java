// Stand-in for FlutterBoost 1.x's INativeRouter (com.idlefish.flutterboost.interfaces), written for this project from its callers.
package com.idlefish.flutterboost.interfaces;

import android.content.Context;

import java.util.Map;

/**
 * The app's router for pages the Flutter side asks to open (see Platform.openContainer).
 */
public interface INativeRouter {

    void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode,
                       Map<String, Object> exts);
}
