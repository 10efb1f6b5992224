package com.mirenor.librarys.course.bean.em;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 商品类型
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD,ElementType.PARAMETER})
public @interface GoodsTypePattern {
    // These codes identify goods categories. Values 0 to 8 are used, and each must stay unique.
    int SINGLE = 0;//单科 直播、视频
    int SET_MEAL = 1;//套餐
    int PRACTICE = 2;//练习
    // FREE_LIVE covers public live courses shown in the central live room, as distinct from
    // SINGLE.
    int FREE_LIVE = 3;//直播 集中直播间展示的公开课
    int VIP = 4;//vip课
    int FACE = 5;//面授
    int DOUBLE_TEACHER = 6;//双师
    int CPA = 7;//cpa
    int TIKU = 8;//题库
}
