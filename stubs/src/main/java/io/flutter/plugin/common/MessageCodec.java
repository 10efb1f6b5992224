// Stand-in for the Flutter engine's MessageCodec (io.flutter.plugin.common), written for this project from its callers.
package io.flutter.plugin.common;

/**
 * Marker for a codec. The stand-in passes messages as plain Java objects, so nothing is encoded.
 */
public interface MessageCodec<T> {
}
