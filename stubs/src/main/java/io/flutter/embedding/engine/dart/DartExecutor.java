// Stand-in for the Flutter engine's DartExecutor (io.flutter.embedding.engine.dart), written for this project from its callers.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's messenger. There is one Dart side per process, so every DartExecutor shares the
 * channel registry below, kept by channel name. Tests play the Dart side through the static
 * methods: callNative, getInvocations, listen, cancel, hasMethodHandler and reset.
 */
public class DartExecutor implements BinaryMessenger {

    private static final Map<String, MethodChannel.MethodCallHandler> METHOD_HANDLERS = new ConcurrentHashMap<>();
    private static final Map<String, EventChannel.StreamHandler> STREAM_HANDLERS = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, List<MethodCall>> INVOCATIONS = new ConcurrentHashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            METHOD_HANDLERS.remove(channel);
        } else {
            METHOD_HANDLERS.put(channel, handler);
        }
    }

    @Override
    public void invokeMethod(String channel, MethodCall call) {
        invocationList(channel).add(call);
    }

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            STREAM_HANDLERS.remove(channel);
        } else {
            STREAM_HANDLERS.put(channel, handler);
        }
    }

    private static List<MethodCall> invocationList(String channel) {
        return INVOCATIONS.computeIfAbsent(channel, k -> Collections.synchronizedList(new ArrayList<MethodCall>()));
    }

    // ---- Dart side, for tests ----

    /**
     * Dart calls a method on a native channel. The returned Reply is filled when the handler
     * answers, which may be later (handlers that answer from a callback). A channel with no handler
     * answers notImplemented; a handler that throws answers error "error" with the message, and
     * the exception is kept in Reply.thrown.
     */
    public static Reply callNative(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = METHOD_HANDLERS.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return reply;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        } catch (RuntimeException e) {
            reply.thrown = e;
            if (reply.answerCount == 0) {
                reply.error("error", e.getMessage(), null);
            }
        }
        return reply;
    }

    /** Whether a native handler is set on the channel. */
    public static boolean hasMethodHandler(String channel) {
        return METHOD_HANDLERS.containsKey(channel);
    }

    /** The calls native made on the channel with invokeMethod, oldest first (a copy). */
    public static List<MethodCall> getInvocations(String channel) {
        List<MethodCall> list = invocationList(channel);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /**
     * Dart listens to an event channel: its stream handler's onListen gets a sink that records the
     * events. Throws IllegalStateException when the channel has no stream handler.
     */
    public static Events listen(String channel, Object arguments) {
        EventChannel.StreamHandler handler = STREAM_HANDLERS.get(channel);
        if (handler == null) {
            throw new IllegalStateException("No stream handler on " + channel);
        }
        Events events = new Events(channel);
        handler.onListen(arguments, events);
        return events;
    }

    /**
     * Dart cancels its listening: the stream handler's onCancel is called, if one is still set.
     */
    public static void cancel(String channel, Object arguments) {
        EventChannel.StreamHandler handler = STREAM_HANDLERS.get(channel);
        if (handler != null) {
            handler.onCancel(arguments);
        }
    }

    /** Forgets all handlers and recorded calls (a fresh Dart side). */
    public static void reset() {
        METHOD_HANDLERS.clear();
        STREAM_HANDLERS.clear();
        INVOCATIONS.clear();
    }

    /**
     * What native answered to a call from Dart. The first answer is kept; answerCount counts all
     * of them (a call should be answered exactly once).
     */
    public static final class Reply implements MethodChannel.Result {
        public volatile int answerCount;
        public volatile boolean succeeded;
        public volatile Object value;
        public volatile boolean failed;
        public volatile String errorCode;
        public volatile String errorMessage;
        public volatile Object errorDetails;
        public volatile boolean notImplemented;
        public volatile RuntimeException thrown;

        public boolean isAnswered() {
            return answerCount > 0;
        }

        @Override
        public synchronized void success(Object result) {
            if (answerCount++ == 0) {
                succeeded = true;
                value = result;
            }
        }

        @Override
        public synchronized void error(String code, String message, Object details) {
            if (answerCount++ == 0) {
                failed = true;
                errorCode = code;
                errorMessage = message;
                errorDetails = details;
            }
        }

        @Override
        public synchronized void notImplemented() {
            if (answerCount++ == 0) {
                notImplemented = true;
            }
        }
    }

    /**
     * The sink Dart listens with: records the events sent to it until the Dart side cancels.
     */
    public static final class Events implements EventChannel.EventSink {
        private final String channel;
        private final List<Object> received = Collections.synchronizedList(new ArrayList<>());
        private volatile boolean cancelled;

        Events(String channel) {
            this.channel = channel;
        }

        @Override
        public void success(Object event) {
            if (!cancelled) {
                received.add(event);
            }
        }

        /** The events received so far (a copy). */
        public List<Object> getEvents() {
            synchronized (received) {
                return new ArrayList<>(received);
            }
        }

        /** Stops listening: later events are dropped and the stream handler's onCancel is called. */
        public void cancel(Object arguments) {
            cancelled = true;
            DartExecutor.cancel(channel, arguments);
        }
    }
}
