// Stand-in for the Flutter engine's FlutterView (io.flutter.embedding.android), written for this project from its callers.
package io.flutter.embedding.android;

/**
 * Only the render mode enum is used (passed to FlutterBoost's ConfigBuilder, which just keeps it);
 * nothing is rendered.
 */
public final class FlutterView {

    private FlutterView() {
    }

    public enum RenderMode {
        texture
    }
}
