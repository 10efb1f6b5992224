/*
 * Attaches the single plugin, LoginPlugin, by calling onAttachedToEngine with a binding made from
 * the engine's context and Dart executor. Each call creates a new plugin instance.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * Generated file: the Flutter plugins of the app, registered with the engine when it is created.
 */
public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {
    new com.weldero.quick.login.LoginPlugin().onAttachedToEngine(
        new FlutterPlugin.FlutterPluginBinding(flutterEngine.getContext(), flutterEngine.getDartExecutor()));
  }
}
