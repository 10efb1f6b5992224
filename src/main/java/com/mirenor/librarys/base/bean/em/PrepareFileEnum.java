/*
 * Picks which preview page materials open in: the default page or the sub-channel page.
 */
package com.mirenor.librarys.base.bean.em;

public enum PrepareFileEnum {

    默认预览页,

    子频道资料预览页

}
