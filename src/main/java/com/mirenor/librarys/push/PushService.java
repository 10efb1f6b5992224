/*
 * Subclasses JPush's JCommonService without adding any members, so all of its behavior comes from
 * the SDK class.
 */
package com.mirenor.librarys.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
