/*
 * An activity built on BaseActivity whose layout, injection, view, event-bus and click hooks are
 * left empty. Only initData does work, filling a local list named vids with fixed id strings, and
 * getActivityContext hands back the activity itself.
 */
package com.mirenor.librarys.playback.ui.test;

import android.content.Context;
import android.view.View;

import com.mirenor.librarys.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PlayBackLogin extends BaseActivity {

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void rxbus() {

    }

    @Override
    protected void initData() {
        // The list is a local variable, so its seventeen entries exist only during this call. The
        // raw ArrayList is accepted through an unchecked conversion to List<String>.
        List<String> vids = new ArrayList();
        vids.add("4c677e2c0cda46559ce8fbce9e219343");
        vids.add("35baa281226e4feda1b8a021b3472cfa");
        vids.add("2fdefd951a654e20b60f61b7abcfedd4");
        vids.add("184e2390df994cdabe99900c00d9e71d");
        vids.add("a31433410d9f40d48a3b8ceb07ff4814");
        vids.add("2a59713ffa4244d9b28e70fc00647e97");
        vids.add("4fcd8c6d3207410bab6706f45ec399dd");
        vids.add("7074db7871954171875ca0a27c4274d3");
        vids.add("b2b5ef27fee64116a8aaa11e8391ac48");
        vids.add("3e8b49122c7c421f81dec9dc11829961");
        vids.add("9ac3dc73e7364789b28c22f42e0b4307");
        vids.add("9d9eacf95a2f4d5895255f46dd79b962");
        vids.add("dd02aa5a7d224e9badc57215852779a6");
        vids.add("f03e419a9cc14e90ba93401e2a335301");
        vids.add("cf6921a9e769457d9c63bb526c042e83");
        vids.add("fc9a73478abb490886a69ef9a0b4c725");
        vids.add("6915aa102148413ba2da9728ea289716");
    }

    @Override
    protected Context getActivityContext() {
        // Returning this works because an Activity is itself a Context.
        return this;
    }

    public void onViewClicked(View view) {

    }
}
