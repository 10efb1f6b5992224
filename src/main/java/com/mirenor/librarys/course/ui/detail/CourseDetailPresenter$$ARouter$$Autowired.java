/*
 * Fills the two route-annotated service fields of a CourseDetailPresenter by resolving each path
 * through ARouter. The target is cast before either field is set, so any other object type throws
 * first.
 */
package com.mirenor.librarys.course.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.provider.ContractService;
import com.mirenor.librarys.base.arouter.provider.WebviewService;

public class CourseDetailPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseDetailPresenter substitute = (CourseDetailPresenter)target;
    // These paths must match the @Autowired names declared on the presenter's fields.
    substitute.webviewService = (WebviewService)ARouter.getInstance().build("/webview/WebviewService").navigation();
    substitute.contractService = (ContractService)ARouter.getInstance().build("/studyCenter/ContractService").navigation();
  }
}
