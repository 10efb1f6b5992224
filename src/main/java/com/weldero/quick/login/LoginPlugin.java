/*
 * Registers the plugin with a Flutter engine: attaching builds an AliQuickLoginImpl for that
 * binding and opens its channels, and detaching unregisters them again.
 */
package com.weldero.quick.login;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class LoginPlugin implements FlutterPlugin {

    private AliQuickLoginImpl aliQuickLoginImpl;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        aliQuickLoginImpl = new AliQuickLoginImpl(binding);
        aliQuickLoginImpl.setup();
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Guards against a detach that arrives without a matching attach.
        if (aliQuickLoginImpl != null) {
            aliQuickLoginImpl.destroy();
        }
    }
}
