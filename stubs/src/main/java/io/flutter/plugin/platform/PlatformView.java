// Stand-in for the Flutter engine's PlatformView (io.flutter.plugin.platform), written for this project from its callers.
package io.flutter.plugin.platform;

import android.view.View;

/**
 * A native view embedded in a Flutter page.
 */
public interface PlatformView {

    View getView();

    void dispose();

    default void onFlutterViewAttached(View flutterView) {
    }

    default void onFlutterViewDetached() {
    }
}
