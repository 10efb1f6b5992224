// Stand-in for the Flutter engine's BinaryMessenger (io.flutter.plugin.common), written for this project from its callers.
package io.flutter.plugin.common;

/**
 * The link between native channels and the Dart side. The app only passes a messenger to the
 * channel constructors; these are the hooks those channels use. DartExecutor implements them.
 */
public interface BinaryMessenger {

    /** Sets (or with null removes) the handler for Dart's calls on a method channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Delivers a native call to the Dart side of a method channel. */
    void invokeMethod(String channel, MethodCall call);

    /** Sets (or with null removes) the stream handler of an event channel. */
    void setStreamHandler(String channel, EventChannel.StreamHandler handler);
}
