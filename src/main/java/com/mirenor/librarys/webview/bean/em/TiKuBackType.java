package com.mirenor.librarys.webview.bean.em;

/**
 * Constants are declared in the order of the result codes 0, 1, 2, so ordinal() matches the
 * numeric type; reordering them changes that mapping.
 */
public enum TiKuBackType {
//                    result 内容：
//                             0 返回上一级页面
//                            1 跳转指定页面
//                            2 题库tab
    返回上一级页面,跳转到指定页面,返回到首页
}
