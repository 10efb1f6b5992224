/*
 * Holds a goods id and the traffic mode recorded for it at purchase. Lombok's @Data adds getters,
 * equals, hashCode and toString around the explicit setters.
 */
package com.mirenor.librarys.base.bean.http;

import java.io.Serializable;

import lombok.Data;

/**
 * Describe :记录商品的手机流量模式
 */
@Data
public class GoodsTypePatternBean implements Serializable{

    private String goodsId;   //购买的商品

    //存储该商品当时的流量模式，默认 -1
    private int goodsTypePattern = -1;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsTypePattern(int goodsTypePattern) {
        this.goodsTypePattern = goodsTypePattern;
    }
}
