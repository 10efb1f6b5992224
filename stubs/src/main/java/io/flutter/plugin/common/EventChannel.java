// Stand-in for the Flutter engine's EventChannel (io.flutter.plugin.common), written for this project from its callers.
package io.flutter.plugin.common;

/**
 * A named event stream from native to Dart. When the Dart side listens, the stream handler gets a
 * sink to send events into; when it cancels, onCancel is called.
 */
public class EventChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setStreamHandler(name, handler);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);
    }
}
