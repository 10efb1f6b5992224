/*
 * Outcomes of loading a list, from normal loads and the last page to load failures and an empty
 * page.
 */
package com.mirenor.librarys.base.bean.em;

/**
 * 刷新加载设置
 */

public enum RefreshDataEnum {
    普通,
    刷新后跳到底部,
    最后一页,
    初始化加载失败,
    刷新加载失败,
    下一页加载失败,
    指定条目刷新,
    为空页,

}
