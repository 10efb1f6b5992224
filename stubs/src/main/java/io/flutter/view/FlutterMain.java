// Stand-in for the Flutter engine's FlutterMain (io.flutter.view), written for this project from its callers.
package io.flutter.view;

import android.content.Context;

/**
 * The stand-in engine loads no native code, so starting it does nothing.
 */
public final class FlutterMain {

    private FlutterMain() {
    }

    public static void startInitialization(Context applicationContext) {
    }
}
