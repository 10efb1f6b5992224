/*
 * Fills LivePlayPresenter's livePlayService with the provider ARouter finds at
 * "/liveplay/LivePlayService"; ARouter.inject in the presenter's constructor leads here.
 */
package com.mirenor.librarys.live.ui.liveplay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.provider.LivePlayService;

public class LivePlayPresenter$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LivePlayPresenter substitute = (LivePlayPresenter)target;
    // The path must equal the @Autowired name on the field, and the target must be a
    // LivePlayPresenter.
    substitute.livePlayService = (LivePlayService) ARouter.getInstance().build("/liveplay/LivePlayService").navigation();
  }
}
