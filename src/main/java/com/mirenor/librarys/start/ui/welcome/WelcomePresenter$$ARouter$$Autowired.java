/*
 * Fills WelcomePresenter's routed service fields when ARouter.getInstance().inject is called on
 * it, as WelcomePresenter's constructor does. Each field is looked up through ARouter by the same
 * path string given in that field's @Autowired name, and the result is cast to the field's
 * interface type.
 */
package com.mirenor.librarys.start.ui.welcome;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.provider.DownloadService;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.arouter.provider.RecordService;
import com.mirenor.librarys.base.arouter.provider.StartService;
import com.mirenor.librarys.base.arouter.provider.WebviewService;

public class WelcomePresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast without a check, so passing anything other than a WelcomePresenter throws
    // ClassCastException.
    WelcomePresenter substitute = (WelcomePresenter)target;
    // Each path here has to match the route under which the matching service is registered.
    substitute.startService = (StartService) ARouter.getInstance().build("/start/StartService").navigation();
    
    substitute.webviewService = (WebviewService) ARouter.getInstance().build("/webview/WebviewService").navigation();
    
    substitute.mainKjService = (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
    
    substitute.recordService = (RecordService) ARouter.getInstance().build("/record/RecordService").navigation();
    
    substitute.downloadService = (DownloadService) ARouter.getInstance().build("/base/DownloadService").navigation();
    
  }
}
