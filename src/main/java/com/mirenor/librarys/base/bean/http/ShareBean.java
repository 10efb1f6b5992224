package com.mirenor.librarys.base.bean.http;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * desc : 分享对象
 */
@Data
//type: 分享的类型
//title：标题
//description：描述
//imgUrl：封面图片
//shareUrl：分享路径
//vidioUrl：分享视频路径
//musicUrl：分享音频路径
//miniUrl：小程序路径
//miniThumb：小程序封面
//miniTitle：小程序标题
//miniDescription：小程序描述
//miniPath：小程序路径
//miniUserName：小程序原本ID
public class ShareBean {
    /**
     * As an int, type reads as 0 when the field is absent from the JSON.
     */
    private int type;
    private String title;
    private String description;
    //接口传参可能是 imgUrl 或 ImgUrl
    @SerializedName(value = "imgUrl",alternate = "ImgUrl")
    private String imgUrl;
    private String shareUrl;
    private String vidioUrl;
    private String musicUrl;

    /**
     * Gson matches these by field name, so the JSON keys must carry the wx prefix, as in wxMiniUrl
     * and wxMiniPath.
     */
    private String wxMiniUrl;
    private String wxMiniThumb;
    private String wxMiniTitle;
    private String wxMiniDescription;
    private String wxMiniPath;
    private String wxMiniUserName;
}
