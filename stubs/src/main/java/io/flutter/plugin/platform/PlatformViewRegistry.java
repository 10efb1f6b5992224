// Stand-in for the Flutter engine's PlatformViewRegistry (io.flutter.plugin.platform), written for this project from its callers.
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Factories registered by view type. The Dart side asks for a view of a registered type with
 * createView, which is what a Flutter widget of that type would do.
 */
public class PlatformViewRegistry {

    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    /**
     * Returns false, keeping the first factory, when the view type is already registered.
     */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    /**
     * Dart side: creates a view of the given type through its factory; null when none is
     * registered.
     */
    public PlatformView createView(String viewTypeId, Context context, int viewId, Object args) {
        PlatformViewFactory factory = factories.get(viewTypeId);
        return factory == null ? null : factory.create(context, viewId, args);
    }
}
