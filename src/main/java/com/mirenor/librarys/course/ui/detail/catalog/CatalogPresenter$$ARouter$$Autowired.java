/*
 * Fills the ARouter-annotated service fields of a CatalogPresenter. Each service is looked up by
 * its route path and cast to the field's interface type.
 */
package com.mirenor.librarys.course.ui.detail.catalog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.provider.LivePlayService;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;
import com.mirenor.librarys.base.arouter.provider.RecordService;
import com.mirenor.librarys.base.arouter.provider.WebviewService;

public class CatalogPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched here but not read later in inject.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a CatalogPresenter; any other object fails this cast with a
    // ClassCastException.
    CatalogPresenter substitute = (CatalogPresenter)target;
    // The route path must match the one in the field's @Autowired name; navigation() returns
    // whatever provider is registered at that path.
    substitute.livePlayService = (LivePlayService) ARouter.getInstance().build("/liveplay/LivePlayService").navigation();
    substitute.playBackService = (PlayBackService) ARouter.getInstance().build("/playback/PlayBackService").navigation();
    substitute.recordService = (RecordService) ARouter.getInstance().build("/record/RecordService").navigation();
    substitute.webviewService = (WebviewService) ARouter.getInstance().build("/webview/WebviewService").navigation();
  }
}
