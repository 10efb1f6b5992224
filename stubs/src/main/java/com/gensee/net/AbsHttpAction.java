/*
 * Stand-in for the Gensee SDK's AbsHttpAction (com.gensee.net), written for this project from its
 * callers: the base of the SDK's HTTP requests.
 */
package com.gensee.net;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Each request is a real HTTP GET on its own thread. */
public abstract class AbsHttpAction {

    private static final int TIMEOUT_MS = 15000;

    private final Handler resultHandler;

    /** resultHandler: where the StringRes is called; null: on the request's thread. */
    protected AbsHttpAction(Handler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /** GETs url and hands the answer (UTF-8 text) to res. */
    protected void doGetRequest(final String url, final StringRes res) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection c = null;
                try {
                    c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(TIMEOUT_MS);
                    c.setReadTimeout(TIMEOUT_MS);
                    final int code = c.getResponseCode();
                    if (code < 200 || code >= 300) {
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                res.onConnectError(code, "HTTP " + code);
                            }
                        });
                        return;
                    }
                    final String body = read(c.getInputStream());
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            res.onRes(body);
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            res.onConnectError(-1, e.toString());
                        }
                    });
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }
            }
        }, "GenseeHttp");
        thread.setDaemon(true);
        thread.start();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private void deliver(Runnable r) {
        if (resultHandler != null) {
            resultHandler.post(r);
        } else {
            r.run();
        }
    }
}
