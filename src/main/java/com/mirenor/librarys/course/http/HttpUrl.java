/*
 * Builds the course module's full endpoint URLs by prefixing fixed paths with hosts from IPHelper.
 * Interface fields are static and final, so each URL is computed once, when the interface is first
 * initialized, and keeps the hosts IPHelper returned at that moment.
 */
package com.mirenor.librarys.course.http;

import com.mirenor.librarys.base.http.ip.IPHelper;

public interface HttpUrl {
    /**
     * Most endpoints below start from this host; only COURSE_TYPE_PATTERN_GET uses the host on the
     * next line.
     */
    String ONLINESCHOOLHOST = IPHelper.getInstance().getOnlineSchoolHost();
    String ONLINESCHOOLTIANYIHOST = IPHelper.getInstance().getOnlineSchoolTianYiHost();
    /**
     * Built from the study-center host, so it follows a different IPHelper host than the
     * online-school endpoints.
     */
    String MY_LIVE_GET = IPHelper.getInstance().getStudyCenterHost()+"learningCenter/app/livesList";
    String GOODSINFO_GET = ONLINESCHOOLHOST+"onlineschool/app/goodsInfo";
    String FREECOUPONSBYGOODSID_GET = ONLINESCHOOLHOST+"onlineschool/app/freeCouponsByGoodsId";
    String RECEIVECOUPONFREE_POST = ONLINESCHOOLHOST+"onlineschool/app/receiveCouponFree";
    String GOODSDETAIL_GET = ONLINESCHOOLHOST+"onlineschool/app/goodsDetail";
    String SINGLE_CATALOG_GET = ONLINESCHOOLHOST+"onlineschool/app/singleGoodsSectionList";
    String GOODSLIST_GET = ONLINESCHOOLHOST+"onlineschool/app/relateGoodsList";
    String COLLECTION_GET = ONLINESCHOOLHOST+"onlineschool/app/collection";
    String PAYZERO_COURSE_POST = ONLINESCHOOLHOST + "onlineschool/app/appApi/payZero";
    String CPA_DETAIL_GET = ONLINESCHOOLHOST+"onlineschool/app/cpaSpecialGoodsInfo";
    String CPA_JUDGE_PAY_GET = ONLINESCHOOLHOST+"onlineschool/app/judgeCpaRepeatPay";
    String COURSE_TYPE_PATTERN_GET = ONLINESCHOOLTIANYIHOST+"schoolcj/website/api/goods/app/getGoodsTypePattern";
    String COURSE_SUBSCRIBEGOODS_GET = ONLINESCHOOLHOST+"onlineschool/app/subscribeGoods";
    String GOODS_REPEAT_PAY_GET = ONLINESCHOOLHOST+"onlineschool/app/judgeGoodsRepeatPay";
}
