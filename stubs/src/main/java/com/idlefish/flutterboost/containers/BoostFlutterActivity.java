// Stand-in for FlutterBoost 1.x's BoostFlutterActivity (com.idlefish.flutterboost.containers), written for this project from its callers.
package com.idlefish.flutterboost.containers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The page that hosts a Flutter route. No Flutter UI is drawn: it shows the url it was opened
 * with, then one "key: value" line per param, as TextViews.
 */
public class BoostFlutterActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_BACKGROUND_MODE = "background_mode";

    public enum BackgroundMode {
        opaque
    }

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder();
    }

    /**
     * FlutterBoost's own activity renders the route with a Flutter engine. This stub never reads
     * EXTRA_BACKGROUND_MODE and only builds the text views from buildPage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(buildPage(this, intent.getStringExtra(EXTRA_URL),
                (Map<?, ?>) intent.getSerializableExtra(EXTRA_PARAMS)));
    }

    static View buildPage(Context context, String url, Map<?, ?> params) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView urlView = new TextView(context);
        urlView.setText(url);
        page.addView(urlView);
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                TextView paramView = new TextView(context);
                paramView.setText(entry.getKey() + ": " + entry.getValue());
                page.addView(paramView);
            }
        }
        return page;
    }

    /** A copy of the params that can travel in an Intent or Bundle; null stays null. */
    static Serializable copyParams(Map<?, ?> params) {
        return params == null ? null : new HashMap<Object, Object>(params);
    }

    public static class NewEngineIntentBuilder {
        private String url = "";
        private Map<?, ?> params;
        private BackgroundMode backgroundMode = BackgroundMode.opaque;

        NewEngineIntentBuilder() {
        }

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map params) {
            this.params = params;
            return this;
        }

        public NewEngineIntentBuilder backgroundMode(BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, BoostFlutterActivity.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_PARAMS, copyParams(params))
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name());
        }
    }
}
