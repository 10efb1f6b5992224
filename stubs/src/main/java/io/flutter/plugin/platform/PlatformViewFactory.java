// Stand-in for the Flutter engine's PlatformViewFactory (io.flutter.plugin.platform), written for this project from its callers.
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

/**
 * Makes the native views a Flutter page embeds. Creation arguments reach create as plain objects,
 * so the codec is taken only to match the callers' constructor.
 */
public abstract class PlatformViewFactory {

    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
