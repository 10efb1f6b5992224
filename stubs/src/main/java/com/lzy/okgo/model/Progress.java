// Stand-in for OkGo (com.lzy.okgo), written for this project from how its code calls the library.
package com.lzy.okgo.model;

/**
 * Progress of an upload or download. totalSize is -1 while the length is unknown; fraction runs
 * from 0 to 1.
 */
public class Progress {

    public float fraction;
    public long currentSize;
    public long totalSize;
}
