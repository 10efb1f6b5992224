// Stand-in for the Flutter engine's PlatformViewsController (io.flutter.plugin.platform), written for this project from its callers.
package io.flutter.plugin.platform;

/**
 * Holds the engine's platform view registry.
 */
public class PlatformViewsController {

    private final PlatformViewRegistry registry = new PlatformViewRegistry();

    public PlatformViewRegistry getRegistry() {
        return registry;
    }
}
