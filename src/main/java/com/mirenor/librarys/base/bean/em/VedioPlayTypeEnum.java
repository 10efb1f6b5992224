/*
 * Playback commands for the video player: reset, pause, or keep playing in the background.
 */
package com.mirenor.librarys.base.bean.em;

public enum VedioPlayTypeEnum {
    重置,
    暂停,
    后台播放;
}
