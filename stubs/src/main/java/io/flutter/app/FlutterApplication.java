// Stand-in for the Flutter engine's FlutterApplication (io.flutter.app), written for this project from its callers.
package io.flutter.app;

import android.app.Application;

/**
 * A plain Application. FBInitializer only tests for this type (to skip FlutterMain's start), and
 * the stand-in engine needs no start-up of its own.
 */
public class FlutterApplication extends Application {
}
