/*
 * Picture viewer modes: plain browsing, browsing with delete, or browsing with save.
 */
package com.mirenor.librarys.base.bean.em;

public enum ShowPicTypeEnum {
    普通浏览,
    //    浏览显示删除
    浏览加删除,
    浏览加保存,
}
