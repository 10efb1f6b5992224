/*
 * Nested data holder: a top-level item with name, images and share data owns a list of goods, and
 * each good owns a list of single goods, each with its own prices.
 */
package com.mirenor.librarys.course.bean;

import com.mirenor.librarys.base.bean.http.ShareBean;

import java.util.List;

import lombok.Data;

@Data
public class CpaGoodsBean {

    private String xiaoNengUrl;
    private String originPath;
    private ShareBean shareBean;
    private String name;
    private String id;
    private String thumbPath;
    private List<GoodsListBean> goodsList;


    @Data
    public static class GoodsListBean {

        private int singleGoodsCount;
        /**
         * Boxed, so an unset price stays null, and unboxing it throws.
         */
        private Double presentPrice;
        private Double originalPrice;
        private String name;
        private String id;
        private int buyLimitCount;
        private List<SingleGoodsListBean> singleGoodsList;

        @Data
        public static class SingleGoodsListBean {

            private Double presentPrice;
            private Double originalPrice;
            private String name;
            private String id;
        }
    }
}
