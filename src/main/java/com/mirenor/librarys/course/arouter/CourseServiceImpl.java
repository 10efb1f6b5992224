/*
 * Exposes the course module as an ARouter provider at /course/CourseService. Callers fetch it by
 * path and call jump2CourseDetailByGoodsId, which turns its arguments into extras on the
 * /base/CourseDetailActivity route.
 */
package com.mirenor.librarys.course.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.ARouterKey;
import com.mirenor.librarys.base.arouter.provider.CourseService;

/**
 * 课程模块对外提供的服务：其他模块（首页 Flutter 路由、H5 容器、相关课程列表）经它打开课程详情。
 */
@Route(path = "/course/CourseService", name = "初始化课程模块服务")
public class CourseServiceImpl implements CourseService {

    /**
     * 无需初始化：跳转走 ARouter 初始化时的 Application
     */
    @Override
    public void init(Context context) {

    }

    /**
     * 打开课程详情页
     *
     * @param goodsId     商品id
     * @param goodsOrigin 商品来源
     * @param orderId     订单id，可为 null；去确认订单时带上
     * @param orderNo     订单号，可为 null；去确认订单时带上
     */
    @Override
    public void jump2CourseDetailByGoodsId(String goodsId, int goodsOrigin, String orderId, String orderNo) {
        // The extra keys are the same ones CourseDetailActivity reads in initView. A null order id
        // or order number is put as a null string extra.
        ARouter.getInstance()
                .build("/base/CourseDetailActivity")
                .withString(ARouterKey.GOODS_ID_KEY, goodsId)
                .withInt(ARouterKey.GOODS_ORIGIN_KEY, goodsOrigin)
                .withString(ARouterKey.ORDER_ID_KEY, orderId)
                .withString(ARouterKey.ORDER_NO_KEY, orderNo)
                .navigation();
    }
}
