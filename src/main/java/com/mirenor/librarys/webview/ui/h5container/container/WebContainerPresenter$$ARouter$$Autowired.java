/*
 * Fills the service fields of a WebContainerPresenter by asking ARouter for the providers routed
 * at "/course/CourseService" and "/start/StartService". inject casts its target without checking,
 * so passing any other object throws ClassCastException.
 */
package com.mirenor.librarys.webview.ui.h5container.container;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.provider.CourseService;
import com.mirenor.librarys.base.arouter.provider.StartService;

public class WebContainerPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebContainerPresenter substitute = (WebContainerPresenter)target;
    // These path strings repeat the @Autowired names on the presenter fields, so renaming a route
    // means changing both places.
    substitute.courseService = (CourseService) ARouter.getInstance().build("/course/CourseService").navigation();
    substitute.startService = (StartService) ARouter.getInstance().build("/start/StartService").navigation();
  }
}
