/*
 * Fills the presenter's recordService field with whatever the ARouter router has registered at the
 * "/record/RecordService" path, cast to RecordService. The presenter's constructor starts this
 * through ARouter.inject.
 */
package com.mirenor.librarys.record.ui.record.recordlistfragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.provider.RecordService;

public class RecordListPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecordListPresenter substitute = (RecordListPresenter)target;
    // The path must match the name in the presenter's @Autowired annotation; a route that resolves
    // to another type fails at this cast.
    substitute.recordService = (RecordService) ARouter.getInstance().build("/record/RecordService").navigation();
  }
}
