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
}
