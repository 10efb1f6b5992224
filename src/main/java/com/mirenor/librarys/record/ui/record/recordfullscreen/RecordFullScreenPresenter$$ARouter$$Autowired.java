/*
 * Fills RecordFullScreenPresenter's playBackService by asking ARouter for the service at
 * "/playback/PlayBackService". The presenter triggers this itself by calling ARouter's inject from
 * its constructor.
 */
package com.mirenor.librarys.record.ui.record.recordfullscreen;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;

public class RecordFullScreenPresenter$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RecordFullScreenPresenter substitute = (RecordFullScreenPresenter) target;
        // The navigation result is cast without a check, so that route must resolve to a
        // PlayBackService.
        substitute.playBackService = (PlayBackService) ARouter.getInstance().build("/playback/PlayBackService").navigation();

    }
}
