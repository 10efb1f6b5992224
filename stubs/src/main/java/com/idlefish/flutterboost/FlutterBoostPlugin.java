// Stand-in for FlutterBoost 1.x's FlutterBoostPlugin (com.idlefish.flutterboost), written for this project from its callers.
package com.idlefish.flutterboost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * FlutterBoost's event channel between native and Dart. Events native sends are recorded for the
 * Dart side to read (getSentEvents); the Dart side sends events to native listeners with
 * sendEventFromDart.
 */
public class FlutterBoostPlugin {

    public interface EventListener {
        void onEvent(String name, Map args);
    }

    /** One event native sent to Dart. */
    public static final class Event {
        public final String name;
        public final Map args;

        Event(String name, Map args) {
            this.name = name;
            this.args = args;
        }
    }

    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final List<Event> sentEvents = new ArrayList<>();

    /**
     * FlutterBoost's plugin sends the event to Dart over its method channel. This stub only stores
     * it so that getSentEvents can return it.
     */
    public synchronized void sendEvent(String name, Map args) {
        sentEvents.add(new Event(name, args));
    }

    public synchronized void addEventListener(String name, EventListener listener) {
        List<EventListener> list = listeners.get(name);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(name, list);
        }
        list.add(listener);
    }

    /** Removes the listener from every event name it was added for. */
    public synchronized void removeEventListener(EventListener listener) {
        Iterator<List<EventListener>> it = listeners.values().iterator();
        while (it.hasNext()) {
            List<EventListener> list = it.next();
            while (list.remove(listener)) {
                // drop every registration of it
            }
            if (list.isEmpty()) {
                it.remove();
            }
        }
    }

    // ---- Dart side, for tests ----

    /** The events native sent, oldest first (a copy). */
    public synchronized List<Event> getSentEvents() {
        return new ArrayList<>(sentEvents);
    }

    /** Dart sends an event: every native listener of that name gets it, in the order added. */
    public void sendEventFromDart(String name, Map args) {
        List<EventListener> targets;
        synchronized (this) {
            List<EventListener> list = listeners.get(name);
            targets = list == null ? new ArrayList<EventListener>() : new ArrayList<>(list);
        }
        for (EventListener listener : targets) {
            listener.onEvent(name, args);
        }
    }
}
