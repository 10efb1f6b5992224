/*
 * Fills the presenter's two @Autowired service fields by asking ARouter for each route path and
 * casting the result to the service interface. The presenter starts this itself from its
 * constructor through ARouter.getInstance().inject(this).
 */
package com.mirenor.librarys.playback.ui.playback;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.provider.LivePlayService;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;

public class PlayBackPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PlayBackPresenter, since any other object makes this cast throw
    // ClassCastException.
    PlayBackPresenter substitute = (PlayBackPresenter)target;
    substitute.playBackService = (PlayBackService) ARouter.getInstance().build("/playback/PlayBackService").navigation();
    substitute.livePlayService = (LivePlayService) ARouter.getInstance().build("/liveplay/LivePlayService").navigation();
  }
}
