/*
 * Fills the three service fields of a RecordPresenter by looking each one up in ARouter under the
 * same path string as its @Autowired name; RecordPresenter's constructor triggers this through
 * ARouter.getInstance().inject(this).
 */
package com.mirenor.librarys.record.ui.record;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.provider.LivePlayService;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;
import com.mirenor.librarys.base.arouter.provider.RecordService;

public class RecordPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a RecordPresenter; any other object fails this cast before any field is
    // set.
    RecordPresenter substitute = (RecordPresenter)target;
    substitute.recordService = (RecordService) ARouter.getInstance().build("/record/RecordService").navigation();
    substitute.playBackService = (PlayBackService) ARouter.getInstance().build("/playback/PlayBackService").navigation();
    substitute.livePlayService = (LivePlayService) ARouter.getInstance().build("/liveplay/LivePlayService").navigation();
  }
}
