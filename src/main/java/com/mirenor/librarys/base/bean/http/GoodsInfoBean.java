/*
 * Holds one goods detail response: prices, counts, sharing data, service entries and coupons.
 * Lombok generates accessors, equals, hashCode, toString and a no-argument constructor.
 */
package com.mirenor.librarys.base.bean.http;

import com.mirenor.librarys.course.bean.CouponsBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 描述：商品详情，接收数据
 */
@Data
@NoArgsConstructor
@ToString
public class GoodsInfoBean implements Serializable {
    private int categoryId;
    private String courseCountInfo;
    private String courseStudyInfo;
    private String courseInfoColor;
    //判断当前商品是否有试听课
    private boolean courseIsListen;
    private boolean freeLearning;
    //判断当前商品是否是免费的
    private boolean goodsIsListen;
    private int goodsType;
    private boolean hasBoughtGoods;
    private String id;
    /**
     * Lombok names the accessors isCollected and setCollected, so the setter drops the is prefix.
     */
    private boolean isCollected;
    private String name;
    private String originPath;
    private String thumbPath;
    /**
     * Boxed, so it may be null; auto-unboxing a null price throws NullPointerException.
     */
    private Double originalPrice;
    private String pattern;
    private String polyvName;
    private Double presentPrice;
    private String vid;
    private ShareBean shareBean;
    private String xiaoNengUrl;
    private Long expiredTime;
    private List<GoodsServiceBean> goodsServiceList;
    private int recordGoodsCount;
    private int liveGoodsCount;
    private int learningTime;
    private int dayValidity;
    private int faceGoodsCount;
    private List<CouponsBean> couponsList;

    /**
     * Each service entry carries a name and a remark. GoodsServiceBean is non-static, so creating
     * one needs an enclosing GoodsInfoBean.
     */
    @Data
    @NoArgsConstructor
    @ToString
    public class GoodsServiceBean implements Serializable{

        private String name;
        private String remark;
    }
}
