/*
 * Declares a single void IProvider operation taking a goods id, an int origin, an order id and an
 * order number.
 */
package com.mirenor.librarys.base.arouter.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * description：课程模块对外提供的服务，path: /course/CourseService
 */
public interface CourseService extends IProvider {

    void jump2CourseDetailByGoodsId(String goodsId, int goodsOrigin, String orderId, String orderNo);
}
