/*
 * Data holder for one coupon; Lombok's @Data generates its accessors, and getMinPriceText adds a
 * formatted label.
 */
package com.mirenor.librarys.course.bean;

import lombok.Data;

/**
 * desc : 优惠券，received 为 1 时已领取
 */
@Data
public class CouponsBean {
    private int id;
    private int received;
    private String denomination;
    private String minPriceDesc;
    private String name;
    private String startDate;
    private String endDate;

    /**
     * 课程简介头部的优惠券标签：门槛加面额，如 minPriceDesc "满200可用"、denomination "20" 显示为
     * "满200减20"；没有门槛说明时只显示 "减20"。
     */
    public String getMinPriceText() {
        String threshold = minPriceDesc == null ? "" : minPriceDesc;
        if (threshold.endsWith("可用")) {
            threshold = threshold.substring(0, threshold.length() - 2);
        }
        // Only a trailing 可用 is cut. A null denomination leaves just the threshold and 减, e.g.
        // "满200减".
        return threshold + "减" + (denomination == null ? "" : denomination);
    }
}
