package com.mirenor.librarys.base.bean.em;

/**
 * 描述：最新笔记列表page的底部按钮状态
 */

public enum NoteListBtnEunm {
//    返回
//    记笔记
    返回,
    /**
     * Note-taking is split by source, live with replay versus recorded, because each opens
     * differently.
     */
    记笔记_直播和回放,
    记笔记_录播,
}
