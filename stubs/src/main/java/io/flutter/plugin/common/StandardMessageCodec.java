// Stand-in for the Flutter engine's StandardMessageCodec (io.flutter.plugin.common), written for this project from its callers.
package io.flutter.plugin.common;

/**
 * The default codec; see MessageCodec.
 */
public class StandardMessageCodec implements MessageCodec<Object> {

    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
