/*
 * Builds the GET endpoint addresses used by HttpUtils by appending fixed paths to the study-center
 * host from IPHelper.
 */
package com.mirenor.librarys.record.http;

import com.mirenor.librarys.base.http.ip.IPHelper;

/**
 * Each field is static final, so the host is read once when the class is first initialized; a host
 * change made after that is not seen.
 */
public class HttpUrls{


  /**
   *    播放通知
   */
  public final static String RECORDPLAY_GET = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/app/record/play";
  /**
   *    获取课程记录
   */
  public final static String COMMODITY_GET = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/app/getCourseInfo";
  /**
   *  获取订单记录
   */
   public final static String COURSERECORD_GET = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/app/getCourseRecord";
  /**
   *  获取详情记录
   */
   public final static String RECORDDETAIL_GET = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/app/getCourseRecordDetailByCourseId";
  /**
   * 根据商品及课程获取订单信息
   */
  public final static String ORDERBYGOODID_GET = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/app/getOrderByGoodId";



}
