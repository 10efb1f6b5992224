package com.mirenor.librarys.base.bean.http;

import lombok.Data;

/**
 * desc : 展示图片的对象
 */
@Data
public class ShowPicBean {
    private int picturePreviewType;//预览类型
    private String picturePreviewImgurl;//预览地址
    /**
     * Held as an int flag rather than a boolean; it is 0 when absent.
     */
    private int picturePreviewIsLocalImage;//是否本地图片
}
