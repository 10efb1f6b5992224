/*
 * Builds the JSON string the page receives for a location result: path "result/location", a
 * numeric code, and a data object holding gpsEnabled, longitude and latitude.
 */
package com.mirenor.librarys.webview.ui.h5container.container;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 回调结果处理类
 * </pre>
 */
public class WebContainerResultProcessor {

  public static final String RESULT_LOCATION = "result/location";

  /**
   * 方法说明：定位回调
   *
   * @param gpsEnabled 是否开启定位
   */
  public String location(int code, boolean gpsEnabled, double longitude, double latitude) {
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("path", RESULT_LOCATION);
      jsonObject.put("code", code);
      JSONObject dataObject = new JSONObject();
      dataObject.put("gpsEnabled", gpsEnabled);
      dataObject.put("longitude", longitude);
      dataObject.put("latitude", latitude);
      jsonObject.put("data", dataObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return jsonObject.toString();
  }
}
