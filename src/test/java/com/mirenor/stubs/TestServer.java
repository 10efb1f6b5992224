/*
 * Keeps one local server for the test JVM and restarts it on each fresh() call. The old server is
 * stopped before the new one starts on the same port. That port comes from the url in the
 * LocalServer.HOST_PROPERTY property, so the server listens where the app's hosts point.
 */
package com.mirenor.stubs;

import java.net.URI;

/**
 * The tests' local server, on the port of the mirenor.host setting that surefire gives every
 * test (so the app's hosts point at it from the first App on). fresh() starts it again with the
 * data file of start.data, or the default data.
 */
public final class TestServer {

    private static LocalServer server;

    public static synchronized LocalServer fresh() throws Exception {
        if (server != null) {
            server.stop();
        }
        int port = URI.create(System.getProperty(LocalServer.HOST_PROPERTY)).getPort();
        server = LocalServer.start(System.getProperty("start.data"), port);
        return server;
    }
}
