/*
 * Lists the six Android Activity lifecycle stages in the order the system calls them.
 */
package com.mirenor.librarys.base.bean.em;

/**
 * 描述：Activity生命周期状态
 */
public enum ActivityLifeCycleEnum {
    onCreate,
    onStart,
    onResume,
    onPause,
    onStop,
    onDestroy
}
