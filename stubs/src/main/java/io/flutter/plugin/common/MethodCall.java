// Stand-in for the Flutter engine's MethodCall (io.flutter.plugin.common), written for this project from its callers.
package io.flutter.plugin.common;

import java.util.Map;

/**
 * A call on a method channel: the method name and its arguments (a Map when named arguments are
 * read, or null).
 */
public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * The named argument, or null when there are no arguments or no such key. Arguments that are
     * not a Map throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        return (T) ((Map<?, ?>) arguments).get(key);
    }

    public boolean hasArgument(String key) {
        if (arguments == null) {
            return false;
        }
        return ((Map<?, ?>) arguments).containsKey(key);
    }
}
