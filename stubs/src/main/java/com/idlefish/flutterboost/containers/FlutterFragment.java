// Stand-in for FlutterBoost 1.x's FlutterFragment (com.idlefish.flutterboost.containers), written for this project from its callers.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * A Flutter route shown inside a native page: like BoostFlutterActivity, it shows its url and
 * params as TextViews.
 */
public class FlutterFragment extends Fragment {

    private static final String ARG_URL = "url";
    private static final String ARG_PARAMS = "params";

    public static NewEngineFragmentBuilder withNewEngine() {
        return new NewEngineFragmentBuilder();
    }

    /**
     * The library's fragment draws the route through Flutter. Here the view is only the url and
     * param text lines from BoostFlutterActivity.buildPage.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        String url = args == null ? null : args.getString(ARG_URL);
        Map<?, ?> params = args == null ? null : (Map<?, ?>) args.getSerializable(ARG_PARAMS);
        return BoostFlutterActivity.buildPage(inflater.getContext(), url, params);
    }

    public static class NewEngineFragmentBuilder {
        private String url = "";
        private Map<?, ?> params;

        NewEngineFragmentBuilder() {
        }

        public NewEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineFragmentBuilder params(Map params) {
            this.params = params;
            return this;
        }

        public FlutterFragment build() {
            Bundle args = new Bundle();
            args.putString(ARG_URL, url);
            args.putSerializable(ARG_PARAMS, BoostFlutterActivity.copyParams(params));
            FlutterFragment fragment = new FlutterFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
