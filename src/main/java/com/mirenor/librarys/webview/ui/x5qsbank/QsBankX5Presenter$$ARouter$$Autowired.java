/*
 * Fills QsBankX5Presenter's service fields through ARouter. inject casts the target to the
 * presenter, builds a route for each of the three fields from the path in its @Autowired name, and
 * casts whatever navigation returns to that field's type. It also looks up the
 * SerializationService and keeps it in a field.
 */
package com.mirenor.librarys.webview.ui.x5qsbank;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;
import com.mirenor.librarys.base.arouter.provider.WebviewService;

public class QsBankX5Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QsBankX5Presenter substitute = (QsBankX5Presenter)target;
    substitute.webviewService = (WebviewService) ARouter.getInstance().build("/webview/WebviewService").navigation();
    substitute.playBackService = (PlayBackService) ARouter.getInstance().build("/playback/PlayBackService").navigation();
    substitute.mainKjService = (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
  }
}
