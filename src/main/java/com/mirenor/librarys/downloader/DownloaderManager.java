/*
 * Routes download requests to registered Downloader instances, with one instance for each concrete
 * class, found through the class each request names. Adding requires a registered downloader,
 * while start, stop and delete fall back to a new DefaultDownloader for unknown classes. Batch
 * start groups requests by downloader, marks them WAITING and starts the first of each group; the
 * request's download strategy is then given every registered downloader. Listener registration
 * reaches only the downloaders present at call time, so downloaders must be registered before the
 * listeners meant for them.
 */
package com.mirenor.librarys.downloader;

import com.mirenor.librarys.downloader.db.TransformToDownloadRequest;
import com.mirenor.librarys.downloader.error.DownloaderNotFoundException;
import com.mirenor.librarys.downloader.listener.DownloadAction;
import com.mirenor.librarys.downloader.listener.DownloadProgressListener;
import com.mirenor.librarys.downloader.listener.DownloadStateChangeListener;
import com.mirenor.librarys.downloader.strategy.DownloadStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载管理器，按下载器类型分发下载任务
 */
public class DownloaderManager {

    /**
     * Shared instance, created lazily by getInstance inside a lock on the class with a second null
     * check, so concurrent first calls build one manager.
     */
    private static DownloaderManager downloadClient;

    /**
     * Maps each downloader's runtime class to its registered instance; requests find their
     * downloader by looking up getDownloaderClass here.
     */
    private Map<Class, Downloader> downloaderMap = Collections.synchronizedMap(new HashMap<Class, Downloader>());

    private List<DownloadRequest> totalTaskList = Collections.synchronizedList(new ArrayList<DownloadRequest>());

    public static DownloaderManager getInstance() {
        if (downloadClient == null) {
            synchronized (DownloaderManager.class) {
                if (downloadClient == null) {
                    downloadClient = new DownloaderManager();
                }
            }
        }
        return downloadClient;
    }

    /**
     * 重置所有下载器并且删除所有的任务
     */
    public void reset() {
        // Each registered downloader is reset and then the task list is cleared; the downloaders
        // themselves stay registered.
        for (Map.Entry<Class, Downloader> entry : downloaderMap.entrySet()) {
            entry.getValue().reset();
        }
        totalTaskList.clear();
    }

    /**
     * Unlike add, this never fails for an unregistered class: it returns a new DefaultDownloader
     * that is not stored in downloaderMap, so each such call yields a different instance.
     */
    private Downloader findDownloader(DownloadRequest downloadRequest) {
        Class clazz = downloadRequest.getDownloaderClass();
        if (downloaderMap.containsKey(downloadRequest.getDownloaderClass())) {
            return downloaderMap.get(clazz);
        } else {
            return new DefaultDownloader();
        }
    }

    public void registerDownloader(Downloader downloader) {
        // Keyed by the runtime class, so a second instance of an already registered class is
        // refused with RuntimeException and the first one stays.
        Class clazz = downloader.getClass();
        if (downloaderMap.containsKey(clazz)) {
            throw new RuntimeException("this kind downloader has been registered.\n");
        } else {
            downloaderMap.put(clazz, downloader);
        }
    }

    public void unregisterDownloader(Downloader downloader) {
        // The downloader's class must already be registered, because the stored instance is
        // fetched and reset before removal; that stored instance is reset, and it can differ from
        // the argument when only the class matches.
        Class clazz = downloader.getClass();
        downloaderMap.get(clazz).reset();
        downloaderMap.remove(clazz);
    }

    /**
     * A null list is ignored; if a request has no registered downloader, the exception ends the
     * loop and the requests before it stay added.
     */
    public void add(List<DownloadRequest> downloadRequests) throws DownloaderNotFoundException {
        if (downloadRequests == null) {
            return;
        }
        for (DownloadRequest downloadRequest : downloadRequests) {
            add(downloadRequest);
        }
    }

    /**
     * 添加下载任务
     *
     * @param downloadRequests 下载任务
     */
    public void add(DownloadRequest... downloadRequests) throws DownloaderNotFoundException {
        for (DownloadRequest downloadRequest : downloadRequests) {
            add(downloadRequest);
        }
    }

    /**
     * 添加下载任务给{@link #downloaderMap}里的下载器，其中包含的{@link DownloadRequest}会根据{@link Downloader}来分类
     *
     * @param downloadRequest 任务
     * @throws DownloaderNotFoundException 没有发现对应的下载器时抛出
     */
    public void add(DownloadRequest downloadRequest) throws DownloaderNotFoundException {
        // Null requests are skipped silently, so the list and varargs forms pass null entries
        // through harmlessly.
        if (downloadRequest == null) {
            return;
        }

        Class clazz = downloadRequest.getDownloaderClass();
        // Unlike start, stop and delete, add refuses an unregistered class instead of falling back
        // to DefaultDownloader.
        if (!downloaderMap.containsKey(clazz)) {
            throw new DownloaderNotFoundException("Couldn't find a downloader for this " +
                    "downloader : " + downloadRequest.getDownloaderClass() + ". " +
                    "Has this downloader registered in manager?");
        }
        downloaderMap.get(clazz).addTask(downloadRequest);
    }

    public void delete(List<DownloadRequest> downloadRequests) {
        for (DownloadRequest downloadRequest : downloadRequests) {
            delete(downloadRequest);
        }
    }

    public void delete(DownloadRequest... downloadRequests) {
        for (DownloadRequest downloadRequest : downloadRequests) {
            delete(downloadRequest);
        }
    }

    public void delete(DownloadRequest downloadRequests) {
        findDownloader(downloadRequests).deleteTask(downloadRequests);
    }

    public <T> void delete(TransformToDownloadRequest<T> downloadRequests, T source) {
        delete(downloadRequests.trans2Request(source));
    }

    /**
     * 开始全部任务
     *
     * @param downloadRequests 下载任务列表
     */
    public void start(List<DownloadRequest> downloadRequests) {
        // A null or empty list does nothing.
        if (downloadRequests == null || downloadRequests.isEmpty()) {
            return;
        }
        // 将需要下载的任务按照下载器来分组
        Map<Downloader, List<DownloadRequest>> downloaderListMap = groupTask(downloadRequests);
        // 分别开始下载任务
        for (Map.Entry<Downloader, List<DownloadRequest>> entry : downloaderListMap.entrySet()) {
            // Every request in a group is marked WAITING, but only the first one is passed to
            // start. For A1 and A2 on downloader A and B1 on B, A1 and B1 are started while A2 is
            // only marked WAITING. Groups come in HashMap iteration order, not input order.
            for (DownloadRequest request : entry.getValue()) {
                request.setStatus(DownloadStatus.WAITING);
            }
            start(entry.getValue().get(0));
        }
    }

    public void start(DownloadRequest... downloadRequests) {
        // Arrays.asList wraps the varargs, so an empty call reaches the empty-list check and does
        // nothing.
        start(Arrays.asList(downloadRequests));
    }

    /**
     * 开始一个任务，并按该任务下载器的下载策略处理所有下载器中的任务
     *
     * @param downloadRequest 下载任务
     */
    public void start(DownloadRequest downloadRequest) {
        // The request is started first and only then is its downloader's strategy read; a null
        // strategy leaves all other downloaders untouched.
        findDownloader(downloadRequest).start(downloadRequest);
        DownloadStrategy downloadStrategy = findDownloader(downloadRequest).getDownloadStrategy();
        if (downloadStrategy != null) {
            // The strategy's startTaskStopOtherDownloader is given every registered downloader,
            // the request's own included; when start(List) covers several groups, this pass
            // repeats once for each group in turn.
            for (Map.Entry<Class, Downloader> entry : downloaderMap.entrySet()) {
                Downloader downloader = entry.getValue();
                downloadStrategy.startTaskStopOtherDownloader(downloadRequest, downloader);
            }
        }
    }

    public <T> void start(TransformToDownloadRequest<T> downloadRequests, T source) {
        start(downloadRequests.trans2Request(source));
    }

    public <T> void stop(TransformToDownloadRequest<T> downloadRequests, T source) {
        // The source is converted once, and that same request is routed to its downloader's stop.
        DownloadRequest request = downloadRequests.trans2Request(source);
        findDownloader(request).stop(request);
    }

    public void stop(List<DownloadRequest> downloadRequests) {
        if (downloadRequests == null) {
            return;
        }
        for (DownloadRequest downloadRequest : downloadRequests) {
            stop(downloadRequest);
        }
    }

    public void stop(DownloadRequest... downloadRequests) {
        for (DownloadRequest downloadRequest : downloadRequests) {
            stop(downloadRequest);
        }
    }

    public void stop(DownloadRequest downloadRequest) {
        findDownloader(downloadRequest).stop(downloadRequest);
    }

    /**
     * 注册进度监听器
     *
     * @param downloadProgressListener 进度监听器
     */
    public void registerDownloadProgressListener(DownloadProgressListener downloadProgressListener) {
        // Only downloaders registered at this moment receive the listener; a downloader registered
        // afterwards does not get it.
        for (Map.Entry<Class, Downloader> downloaderEntry : downloaderMap.entrySet()) {
            downloaderEntry.getValue().registerDownloadProgressListener(downloadProgressListener);
        }
    }

    public void unregisterDownloadProgressListener(DownloadProgressListener downloadProgressListener) {
        for (Map.Entry<Class, Downloader> downloaderEntry : downloaderMap.entrySet()) {
            downloaderEntry.getValue().unregisterDownloadProgressListener(downloadProgressListener);
        }
    }

    /**
     * 注册状态变化监听器
     */
    public void registerDownloadStateChangeListener(DownloadStateChangeListener downloadStateChangeListener) {
        for (Map.Entry<Class, Downloader> downloaderEntry : downloaderMap.entrySet()) {
            downloaderEntry.getValue().registerDownloadStateChangeListener(downloadStateChangeListener);
        }
    }

    public void unregisterDownloadStateChangeListener(DownloadStateChangeListener downloadStateChangeListener) {
        for (Map.Entry<Class, Downloader> downloaderEntry : downloaderMap.entrySet()) {
            downloaderEntry.getValue().unregisterDownloadStateChangeListener(downloadStateChangeListener);
        }
    }

    public void registerDownloadAction(DownloadAction downloadAction) {
        for (Map.Entry<Class, Downloader> downloaderEntry : downloaderMap.entrySet()) {
            downloaderEntry.getValue().registerDownloadActionListener(downloadAction);
        }
    }

    public void unregisterDownloadAction(DownloadAction downloadAction) {
        for (Map.Entry<Class, Downloader> downloaderEntry : downloaderMap.entrySet()) {
            downloaderEntry.getValue().unregisterDownloadActionListener(downloadAction);
        }
    }

    /**
     * Gathers each registered downloader's getIngTask list from its download data into one new
     * list, skipping downloaders that return null.
     */
    private List<DownloadRequest> findIngTask() {
        List<DownloadRequest> downloadRequests = new ArrayList<>();
        for (Map.Entry<Class, Downloader> downloaderEntry : downloaderMap.entrySet()) {
            List<DownloadRequest> tmpList = downloaderEntry.getValue().getDownloadData().getIngTask();
            if (tmpList != null) {
                downloadRequests.addAll(tmpList);
            }
        }
        return downloadRequests;
    }

    /**
     * Requests that share a downloader instance land in one list in input order. For unregistered
     * classes findDownloader returns a new DefaultDownloader for each request, so whether those
     * requests share a group depends on Downloader's equals and hashCode.
     */
    private Map<Downloader, List<DownloadRequest>> groupTask(List<DownloadRequest> downloadRequests) {
        Map<Downloader, List<DownloadRequest>> downloaderListMap = new HashMap<>();
        for (DownloadRequest request : downloadRequests) {
            Downloader downloader = findDownloader(request);
            if (!downloaderListMap.containsKey(downloader)) {
                downloaderListMap.put(downloader, new ArrayList<DownloadRequest>());
            }
            downloaderListMap.get(downloader).add(request);
        }
        return downloaderListMap;
    }
}
