/*
 * Lists the playback video sources, including a constant for no video.
 */
package com.mirenor.librarys.playback.bean.em;

/**
 * desc ：视频类型
 */
public enum PlayBackType {
    无视频,展视互动,CC录播, 保利威视;
}
