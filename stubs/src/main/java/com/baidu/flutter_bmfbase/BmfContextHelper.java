// Stand-in for Baidu Map's Flutter base plugin (com.baidu.flutter_bmfbase), written for this project from how its code calls it.
package com.baidu.flutter_bmfbase;

import android.content.Context;

/**
 * Holds the context the app gives the map's Flutter plugins.
 */
public class BmfContextHelper {

    public static Context sContext;
}
