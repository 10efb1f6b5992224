/*
 * A CourseBean list with its count, category and parent category ids, and a special-goods flag.
 */
package com.mirenor.librarys.course.bean;

import java.util.List;

import lombok.Data;

@Data
public class RelatedCourseBean {

    private int relateGoodsCount;
    private boolean hasRelateSpecialGoods;
    private int categoryId;
    private int parentCategoryId;
    private List<CourseBean> relateGoodsList;

}
