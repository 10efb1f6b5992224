/*
 * Exercises the downloaded-course screen through its real data path. Each test downloads videos or
 * class materials through the DownloadService from the local test server and opens
 * CourseListActivity the way the router would. It then taps rows and buttons while checking the
 * database, files on disk, toasts and dialogs. The helpers fall into two groups: those that seed
 * data and wait for downloads to finish, and those that open the screen, find nested fragments and
 * read the rows of their lists. Every tap idles the main looper, and every wait polls for up to 10
 * seconds, since downloads finish off the test thread.
 */
package com.mirenor.librarys.download.ui.courselist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.DownloadService;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.db.DownloadMaterial;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;
import com.mirenor.librarys.base.ui.filepre.TbsFilePreviewActivity;
import com.mirenor.librarys.base.ui.view.dialog.SampleDialog;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.download.arouter.DownloadServiceImplTest;
import com.mirenor.librarys.download.db.DBHelper;
import com.mirenor.librarys.download.ui.courselist.classinfo.ClassInfoFragment;
import com.mirenor.librarys.download.ui.courselist.doc.DocFragment;
import com.mirenor.librarys.download.ui.courselist.video.VideoListFragment;
import com.mirenor.librarys.downloader.DownloadStatus;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    /**
     * Every record, material and query here uses this one owner; rows saved under another owner
     * would not be found by the queries in these tests.
     */
    private static final String OWNER = DownloadServiceImplTest.OWNER;

    private LocalServer server;
    private Application app;
    private DownloadService service;

    @Before
    public void setUp() throws Exception {
        // Each test starts from TestServer.fresh; the paths it puts are what the downloads below
        // fetch.
        server = TestServer.fresh();
        app = RuntimeEnvironment.getApplication();
        service = (DownloadService) ARouter.getInstance().build("/base/DownloadService").navigation();
        service.init(app);
        // ARouter (JVM-wide) starts pages from the App it was first initialised with: give it this test's App.
        Field field = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        field.setAccessible(true);
        field.set(null, app);
    }

    @Test
    public void editSelectAllAndDeleteRemoveTheCourseVideos() throws Exception {
        DownloadCourse course = DownloadServiceImplTest.course("cl-edit", CourseTypeEnum.录播课);
        // The path is read from the record the service returns once the download has finished, so
        // it names the file actually written.
        File one = new File(downloadRecord("cl-edit-1", course).getLocalPath());
        File two = new File(downloadRecord("cl-edit-2", course).getLocalPath());
        CourseListActivity activity = open("cl-edit");
        TextView edit = activity.findViewById(R.id.top_bar_tv_right);
        TextView all = activity.findViewById(R.id.tv_course_edit_all);
        TextView delete = activity.findViewById(R.id.tv_course_edit_delete);
        View editBar = activity.findViewById(R.id.ll_course_edit);

        click(edit);
        assertEquals("取消", edit.getText().toString());
        assertEquals(View.VISIBLE, editBar.getVisibility());
        // With nothing selected, delete only shows a toast; no confirmation dialog is expected at
        // this point.
        click(delete);
        assertEquals("请先选择要删除的内容", ShadowToast.getTextOfLatestToast());
        // Select all picks both downloaded videos, so the delete button counts 2.
        click(all);
        assertEquals("取消全选", all.getText().toString());
        assertEquals("删除(2)", delete.getText().toString());
        click(delete);
        confirm();

        // Deleting runs after the dialog closes and is not immediate, so the test waits for the
        // edit bar to hide before checking rows and files.
        await("videos deleted and edit mode left", () -> editBar.getVisibility() == View.GONE);
        assertTrue(DBHelper.getInstance(app).queryDownloadRecordByCourseId("cl-edit", OWNER).isEmpty());
        assertFalse(one.exists());
        assertFalse(two.exists());
        assertEquals("编辑", edit.getText().toString());
        // With both videos gone the course has nothing left, so the edit button is hidden, not
        // only reset to 编辑.
        assertEquals("nothing left to edit", View.GONE, edit.getVisibility());
    }

    @Test
    public void aFinishedVideoWhoseFileIsGoneIsDownloadedAgainWhenTapped() throws Exception {
        DownloadCourse course = DownloadServiceImplTest.course("cl-again", CourseTypeEnum.录播课);
        File file = new File(downloadRecord("cl-again-1", course).getLocalPath());
        // The record stays finished in the database while its file is removed; the server path put
        // by downloadRecord still serves the second download.
        assertTrue(file.delete());
        Fragment videos = tab(open("cl-again"), VideoListFragment.class);

        // The first tap opens the lecture 第1讲 so the video row under it is attached and can be
        // found.
        click(row(videos, "第1讲"));
        click(row(videos, "视频 cl-again-1"));
        await("video downloaded again", file::exists);
        // Status is read from the course's only record, which must be back at SUCCESS after the
        // new download.
        assertEquals(DownloadStatus.SUCCESS.getStatus(),
                DBHelper.getInstance(app).queryDownloadRecordByCourseId("cl-again", OWNER).get(0).getDownloadStatus());
    }

    @Test
    public void onAMobileNetworkAStoppedVideoStartsOnlyAfterTheUserConfirms() throws Exception {
        // The active network is made cellular with internet access, the case in which the screen
        // asks before starting a download.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cellular).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), cellular);
        DownloadCourse course = DownloadServiceImplTest.course("cl-mobile", CourseTypeEnum.录播课);
        // The course and a STOP record are inserted directly instead of downloaded, so no file
        // exists and the tap must start a new download.
        DBHelper.getInstance(app).insertDownloadCourse(course);
        server.put("/polyv/cl-mobile-1_1.mp4", "\"video cl-mobile-1\"");
        DownloadRecord stopped = record("cl-mobile-1", "cl-mobile");
        stopped.setDownloadStatus(DownloadStatus.STOP.getStatus());
        DBHelper.getInstance(app).insertDownloadRecord(stopped);
        Fragment videos = tab(open("cl-mobile"), VideoListFragment.class);

        click(row(videos, "第1讲"));
        click(row(videos, "视频 cl-mobile-1"));
        SampleDialog dialog = (SampleDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.download_not_wifi), dialog.sampleDialogTvContent.getText().toString());
        // Gives any download that started anyway 300 ms to change the status before the check
        // below.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("nothing starts before the user agrees", DownloadStatus.STOP.getStatus(),
                DBHelper.getInstance(app).queryDownloadRecordByCourseId("cl-mobile", OWNER).get(0).getDownloadStatus());

        // The left button is the one that agrees, as in confirm; after it the video downloads and
        // the service reports the record.
        click(dialog.sampleDialogTvLeft);
        await("video downloaded", () -> service.queryDownloadRecord(stopped.getVid(), OWNER) != null);
    }

    @Test
    public void classMaterialsShowTheChapterTreeAndATapOpensTheDocument() throws Exception {
        seedMaterials("cl-tree");
        Fragment docs = classMaterials(open("cl-tree"));
        // Only the top level shows at first: the chapterless group 单独资料 and the chapter 第一章, in
        // that order.
        assertEquals(Arrays.asList("单独资料", "第一章"), names(docs));

        click(row(docs, "第一章"));
        click(row(docs, "第1节"));
        // Each tap opens one level, and the opened rows appear right after their parent.
        assertEquals(Arrays.asList("单独资料", "第一章", "第1节", "讲义A", "讲义B"), names(docs));
        click(row(docs, "讲义A"));
        // click already idled the looper, so the preview start is read straight from the recorded
        // queue and must carry the document's local path as filePath.
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertNotNull("no preview opened", preview);
        assertEquals(TbsFilePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(material("cl-tree", "a").getLocalPath(), preview.getStringExtra("filePath"));
    }

    @Test
    public void aDocumentWhoseFileIsGoneIsRemovedWhenTapped() throws Exception {
        seedMaterials("cl-gone");
        // Only the file is removed; its database row stays until the tap finds the file missing.
        assertTrue(new File(material("cl-gone", "b").getLocalPath()).delete());
        Fragment docs = classMaterials(open("cl-gone"));

        click(row(docs, "第一章"));
        click(row(docs, "第1节"));
        click(row(docs, "讲义B"));
        assertEquals("文件已被删除", ShadowToast.getTextOfLatestToast());
        assertTrue(DBHelper.getInstance(app).queryDownloadMaterialByUrl(url("cl-gone", "b")).isEmpty());
        assertEquals(Arrays.asList("单独资料", "第一章", "第1节", "讲义A"), names(docs));
        assertNull("nothing opened", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deleteRemovesOnlyTheSelectedDocument() throws Exception {
        seedMaterials("cl-del");
        CourseListActivity activity = open("cl-del");
        Fragment docs = classMaterials(activity);
        TextView delete = activity.findViewById(R.id.tv_course_edit_delete);

        // Edit mode is turned on before the tree is opened, so the tap on 讲义A selects it instead
        // of opening a preview.
        click(activity.findViewById(R.id.top_bar_tv_right));
        click(row(docs, "第一章"));
        click(row(docs, "第1节"));
        click(row(docs, "讲义A"));
        assertEquals("删除(1)", delete.getText().toString());
        click(delete);
        confirm();

        // The list drops 讲义A only when deletion finishes, so the wait is on the shown names; 讲义B
        // and 讲义C must then still be in the database.
        await("document deleted", () -> !names(docs).contains("讲义A"));
        assertTrue(DBHelper.getInstance(app).queryDownloadMaterialByUrl(url("cl-del", "a")).isEmpty());
        assertNotNull(material("cl-del", "b"));
        assertNotNull(material("cl-del", "c"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_course_edit).getVisibility());
    }

    // ---- the app's data, as downloads leave it

    private DownloadRecord record(String id, String courseId) {
        // The title 视频 plus the id is the text the video row shows; the re-download test taps the
        // row by that name.
        DownloadRecord record = DownloadServiceImplTest.record(id, OWNER, courseId);
        record.setTitle("视频 " + id);
        return record;
    }

    private DownloadRecord downloadRecord(String id, DownloadCourse course) throws InterruptedException {
        // The server path is /polyv/ followed by the id and _1.mp4, e.g. /polyv/cl-edit-1_1.mp4
        // for cl-edit-1, which the download of that record fetches.
        server.put("/polyv/" + id + "_1.mp4", "\"video " + id + "\"");
        // The record is filed under the course's subject id, the id queryDownloadRecordByCourseId
        // is later called with.
        DownloadRecord record = record(id, course.getSubjectId());
        service.download(record, course);
        await("video " + id + " downloaded", () -> service.queryDownloadRecord(record.getVid(), OWNER) != null);
        // Returns the record as the service stores it, not the one passed in, so values set during
        // the download, such as the local path, are present.
        return service.queryDownloadRecord(record.getVid(), OWNER);
    }

    private String url(String subjectId, String key) {
        // Builds the URL of a document, e.g. the server url followed by files/cl-tree-a.pdf for
        // cl-tree and a, the same file seedMaterials puts at /files/cl-tree-a.pdf.
        return server.url() + "files/" + subjectId + "-" + key + ".pdf";
    }

    private DownloadMaterial material(String subjectId, String key) {
        // Looks the material up by URL and returns the first row, or null when there is none, as
        // after a deletion.
        List<DownloadMaterial> rows = DBHelper.getInstance(app).queryDownloadMaterialByUrl(url(subjectId, key));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Class materials of a record course: 讲义A and 讲义B in 第一章 / 第1节, 讲义C in a group with no chapter. */
    private void seedMaterials(String subjectId) throws InterruptedException {
        DownloadCourse course = DownloadServiceImplTest.course(subjectId, CourseTypeEnum.录播课);
        // Each row is key, parent id, parent name, relative id, relative name; the key also builds
        // the file path and the shown name.
        String[][] docs = {{"a", "ch-1", "第一章", "r-1", "第1节"}, {"b", "ch-1", "第一章", "r-1", "第1节"}, {"c", "0", null, "r-0", "单独资料"}};
        for (String[] doc : docs) {
            server.put("/files/" + subjectId + "-" + doc[0] + ".pdf", "\"doc " + doc[0] + "\"");
            DownloadMaterial m = new DownloadMaterial();
            m.setOwnerId(OWNER);
            m.setSubjectId(subjectId);
            m.setParentId(doc[1]);
            m.setParentName(doc[2]);
            m.setRelativeId(doc[3]);
            m.setRelativeName(doc[4]);
            m.setUrl(url(subjectId, doc[0]));
            // The key upper-cased gives the shown name, e.g. a becomes 讲义A.
            m.setMaterialName("讲义" + doc[0].toUpperCase());
            m.setType(0);
            // All three downloads are queued before any wait, so they can run together.
            service.download(m, course);
        }
        for (String[] doc : docs) {
            // A row alone is not enough; a document counts as done only once its status is
            // SUCCESS.
            await("document " + doc[0] + " downloaded", () -> material(subjectId, doc[0]) != null
                    && material(subjectId, doc[0]).getDownloadStatus() == DownloadStatus.SUCCESS.getStatus());
        }
    }

    // ---- the screen, opened the way My downloads opens it

    private CourseListActivity open(String subjectId) throws InterruptedException {
        // The course row must already exist, written by a download or inserted by the test; it
        // travels as JSON in the downloadCourse extra.
        DownloadCourse course = DBHelper.getInstance(app).queryDownloadCourse(subjectId, OWNER);
        // Navigation goes through ARouter with the application set in setUp, so the intent lands
        // in this test's recorded queue and the activity is then built from it.
        ARouter.getInstance().build("/base/CourseListActivity")
                .withString("downloadCourse", JsonUtils.BeanTojson(course, DownloadCourse.class)).navigation();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), intent.getComponent().getClassName());
        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static <F extends Fragment> F tab(CourseListActivity activity, Class<F> type) {
        // The first fragment of the activity holds the tabs; the wanted one is among its child
        // fragments.
        return child(activity.getSupportFragmentManager().getFragments().get(0), type);
    }

    private static <F extends Fragment> F child(Fragment parent, Class<F> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // fail throws, so the null return is never reached.
        fail("no " + type.getSimpleName() + " in " + parent);
        return null;
    }

    /** Taps the class-materials tab and waits for its document list. */
    private static Fragment classMaterials(CourseListActivity activity) throws InterruptedException {
        // The activity's first fragment holds the pager; page 1 is the class-materials tab, whose
        // documents sit in a DocFragment inside ClassInfoFragment.
        Fragment detail = activity.getSupportFragmentManager().getFragments().get(0);
        ((ViewPager) detail.getView().findViewById(R.id.vp_course)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        Fragment docs = child(child(detail, ClassInfoFragment.class), DocFragment.class);
        // The documents load after the tab opens, so this waits until at least one name shows.
        await("documents shown", () -> !names(docs).isEmpty());
        return docs;
    }

    private static List<View> rows(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.rv_content);
        ShadowLooper.idleMainLooper();
        // Exact 1080 by 1920 specs make the list lay out the rows that fit that height; only
        // attached rows are returned, so rows beyond it would be missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> names(Fragment fragment) {
        List<String> names = new ArrayList<>();
        for (View row : rows(fragment)) {
            TextView name = row.findViewById(R.id.tv_item_name);
            // Rows without a name view are skipped, so the list holds only named rows in screen
            // order.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static View row(Fragment fragment, String name) {
        for (View row : rows(fragment)) {
            TextView text = row.findViewById(R.id.tv_item_name);
            if (text != null && name.equals(text.getText().toString())) {
                return row;
            }
        }
        // The failure message includes the names that were shown.
        fail("no row " + name + " in " + names(fragment));
        return null;
    }

    private static void click(View view) {
        // Every tap idles the main looper afterwards, so work the click posted has run before the
        // next check.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void confirm() {
        SampleDialog dialog = (SampleDialog) ShadowDialog.getLatestDialog();
        // Checks the dialog asks to delete the selection, then taps its left button, which
        // confirms.
        assertEquals("确定删除选中的内容吗？", dialog.sampleDialogTvContent.getText().toString());
        click(dialog.sampleDialogTvLeft);
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Checks the condition first, then fails once 10 seconds have passed, or else idles the
        // looper and sleeps 20 ms before checking again.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }
}
