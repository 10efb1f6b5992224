// Stand-in for the Flutter engine's MethodChannel (io.flutter.plugin.common), written for this project from its callers.
package io.flutter.plugin.common;

/**
 * A named method channel on a messenger. Channels are matched by name, so two MethodChannel
 * objects with one name are the same channel.
 */
public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    /** Calls a method on the Dart side, which records it (see DartExecutor.getInvocations). */
    public void invokeMethod(String method, Object arguments) {
        messenger.invokeMethod(name, new MethodCall(method, arguments));
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The answer to one call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
