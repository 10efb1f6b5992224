/*
 * Builds ARouter route metadata by hand and feeds it to ARouter at runtime. register groups every
 * path by its first segment through add and hands each group to addRouteGroup. For service routes,
 * provider also writes ARouter's internal providers index by reflection, so lookups by interface
 * resolve. register then adds ARouter's own route group and reruns its after-init step, so it
 * belongs once after ARouter.init. Any reflection failure becomes an IllegalStateException, which
 * stops the call instead of leaving routing half set up.
 */
package com.mirenor.librarys.base.arouter;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.base.ui.filepre.SubChannelFilePreviewActivity;
import com.mirenor.librarys.base.ui.filepre.TbsFilePreviewActivity;
import com.mirenor.librarys.course.arouter.CourseServiceImpl;
import com.mirenor.librarys.course.ui.detail.CourseDetailActivity;
import com.mirenor.librarys.course.ui.detail.catalog.CatalogFragment;
import com.mirenor.librarys.course.ui.detail.introduce.IntroduceFragment;
import com.mirenor.librarys.course.ui.detail.relatedcourses.RelatedCoursesFragment;
import com.mirenor.librarys.download.arouter.DownloadServiceImpl;
import com.mirenor.librarys.download.ui.commoditylist.CommodityListActivity;
import com.mirenor.librarys.download.ui.courselist.CourseListActivity;
import com.mirenor.librarys.download.ui.courselist.video.VideoListFragment;
import com.mirenor.librarys.live.arouter.LivePlayServiceImpl;
import com.mirenor.librarys.live.ui.liveplay.LivePlayActivity;
import com.mirenor.librarys.main.arouter.MainKjServiceImpl;
import com.mirenor.librarys.playback.arouter.PlayBackServiceImpl;
import com.mirenor.librarys.playback.ui.playback.PlayBackActivity;
import com.mirenor.librarys.record.arouter.RecordServiceImpl;
import com.mirenor.librarys.record.ui.record.RecordActivity;
import com.mirenor.librarys.record.ui.record.recordfullscreen.RecordFullScreenActivity;
import com.mirenor.librarys.start.arouter.StartServiceImpl;
import com.mirenor.librarys.studycenter.arouter.ContractServiceImpl;
import com.mirenor.librarys.studycenter.ui.note.vedionote.VedioNoteFragment;
import com.mirenor.librarys.start.ui.welcome.WelcomeActivity;
import com.mirenor.librarys.webview.arouter.WebviewServiceImpl;
import com.mirenor.librarys.webview.ui.h5container.WebContainerActivity;
import com.mirenor.librarys.webview.ui.sign.SignWebActivity;
import com.mirenor.librarys.webview.ui.tiku.TiKuActivity;
import com.mirenor.librarys.webview.ui.x5homeqsbank.HomeQsBankX5Fragment;
import com.mirenor.librarys.webview.ui.x5qsbank.QsBankX5Activity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * description：the route table of every @Route class, one group per first path segment. ARouter
 * finds no generated table here (it scans dex files), so the App registers these after ARouter.init.
 */
public class RouteTables {

    public static void register() {
        // Maps each group name to its own path-to-RouteMeta map. For example,
        // "/base/WelcomeActivity" and "/base/PlayBackActivity" share the "base" map, while
        // "/start/StartService" gets a separate one.
        Map<String, Map<String, RouteMeta>> groups = new HashMap<>();
        activity(groups, ARouterPath.ADMINACTIVITY_PATH, AdminActivity.class);
        activity(groups, "/base/TbsFilePreviewActivity", TbsFilePreviewActivity.class);
        activity(groups, "/base/SubChannelFilePreviewActivity", SubChannelFilePreviewActivity.class);
        activity(groups, "/base/WelcomeActivity", WelcomeActivity.class);
        provider(groups, "/start/StartService", StartServiceImpl.class);
        provider(groups, "/maintab/MainKjService", MainKjServiceImpl.class);
        activity(groups, ARouterPath.RECORDACTIVITY_PATH, RecordActivity.class);
        activity(groups, "/base/RecordFullScreenActivity", RecordFullScreenActivity.class);
        provider(groups, "/record/RecordService", RecordServiceImpl.class);
        provider(groups, "/webview/WebviewService", WebviewServiceImpl.class);
        provider(groups, "/base/DownloadService", DownloadServiceImpl.class);
        activity(groups, "/base/PlayBackActivity", PlayBackActivity.class);
        activity(groups, "/base/LivePlayActivity", LivePlayActivity.class);
        provider(groups, "/liveplay/LivePlayService", LivePlayServiceImpl.class);
        activity(groups, ARouterPath.COURSEDETAILACTIVITY_PATH, CourseDetailActivity.class);
        provider(groups, "/course/CourseService", CourseServiceImpl.class);
        add(groups, RouteType.FRAGMENT, ARouterPath.CATALOGFRAGMENT_PATH, CatalogFragment.class);
        add(groups, RouteType.FRAGMENT, ARouterPath.INTRODUCEFRAGMENT_PATH, IntroduceFragment.class);
        add(groups, RouteType.FRAGMENT, ARouterPath.COURSESFRAGMENT_PATH, RelatedCoursesFragment.class);
        provider(groups, "/studyCenter/ContractService", ContractServiceImpl.class);
        add(groups, RouteType.FRAGMENT, "/base/VedioNoteFragment", VedioNoteFragment.class);
        provider(groups, "/playback/PlayBackService", PlayBackServiceImpl.class);
        activity(groups, "/base/CommodityListActivity", CommodityListActivity.class);
        activity(groups, "/base/CourseListActivity", CourseListActivity.class);
        add(groups, RouteType.FRAGMENT, "/base/VideoFragment", VideoListFragment.class);
        activity(groups, "/base/WebContainerActivity", WebContainerActivity.class);
        activity(groups, "/base/SignWebActivity", SignWebActivity.class);
        activity(groups, "/base/base", TiKuActivity.class);
        activity(groups, "/base/QsBankX5Activity", QsBankX5Activity.class);
        add(groups, RouteType.FRAGMENT, "/base/HomeQsBankX5Fragment", HomeQsBankX5Fragment.class);
        for (Map.Entry<String, Map<String, RouteMeta>> group : groups.entrySet()) {
            // Each group becomes one route-group object whose loadInto copies that group's map
            // into the atlas ARouter passes in. Each lambda keeps the entry it was created for, so
            // the groups stay separate.
            ARouter.getInstance().addRouteGroup(atlas -> atlas.putAll(group.getValue()));
        }
        // ARouter's own services (the interceptor service that every navigation passes), which
        // its init could not find either: registered, then its after-init step is run again.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        try {
            // The method is looked up by name and made accessible, then invoked with a null
            // target, which reflection allows only for a static method.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void activity(Map<String, Map<String, RouteMeta>> groups, String path, Class<?> cls) {
        // Shorthand for an ACTIVITY route; the group is derived in add.
        add(groups, RouteType.ACTIVITY, path, cls);
    }

    private static void provider(Map<String, Map<String, RouteMeta>> groups, String path, Class<?> cls) {
        // Besides the PROVIDER route, indexes the class under the fully qualified name of every
        // interface it directly implements. Interfaces inherited through a superclass are not
        // indexed, and a later provider for the same interface replaces the earlier entry.
        add(groups, RouteType.PROVIDER, path, cls);
        // ARouter finds a service by its interface (navigation(Class), @Autowired without a name)
        // through its providers index, which the generated tables would fill.
        try {
            // providersIndex is a static field, so it is read with a null instance.
            Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<String, RouteMeta> index = (Map<String, RouteMeta>) field.get(null);
            for (Class<?> service : cls.getInterfaces()) {
                // The group is derived exactly as in add, so "/record/RecordService" is indexed
                // with group "record".
                index.put(service.getName(), RouteMeta.build(RouteType.PROVIDER, cls, path, path.substring(1, path.indexOf('/', 1)), null, -1, Integer.MIN_VALUE));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void add(Map<String, Map<String, RouteMeta>> groups, RouteType type, String path, Class<?> cls) {
        // Takes the text between the leading slash and the second one. For
        // "/maintab/MainKjService", indexOf('/', 1) is 8, so substring(1, 8) gives "maintab". A
        // path without a second slash makes indexOf return -1 and substring throw, so every path
        // needs at least two segments. A repeated path overwrites the earlier RouteMeta in its
        // group.
        String group = path.substring(1, path.indexOf('/', 1));
        Map<String, RouteMeta> atlas = groups.get(group);
        if (atlas == null) {
            atlas = new HashMap<>();
            groups.put(group, atlas);
        }
        atlas.put(path, RouteMeta.build(type, cls, path, group, null, -1, Integer.MIN_VALUE));
    }
}
