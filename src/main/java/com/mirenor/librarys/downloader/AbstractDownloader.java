/*
 * Base downloader that holds the in-memory task queue and the listener lists, and does the shared
 * bookkeeping that subclasses call while downloading. Status and progress reports go through
 * onStatusChange and onProgressChange. These update the request's record, persist it through the
 * subclass's saveTask, copy the values onto any queued request with the same URL, and then post
 * listener callbacks to the Android main thread. Tasks are matched by URL throughout. When the
 * config's autoDownloadNext is false, findNextWaitingDownloadRequest picks no task and WAITING
 * reports become STOP; a null config acts as if it were true.
 */
package com.mirenor.librarys.downloader;

import android.text.TextUtils;
import android.util.Log;

import com.mirenor.librarys.downloader.listener.DownloadAction;
import com.mirenor.librarys.downloader.listener.DownloadProgressListener;
import com.mirenor.librarys.downloader.listener.DownloadStateChangeListener;
import com.mirenor.librarys.downloader.strategy.DownloadConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc: 下载器基类
 */
public abstract class AbstractDownloader implements Downloader,DownloadData {

    private static final String TAG = "Downloader";

    /**
     * May be null; every check treats a null config as auto-download enabled.
     */
    protected DownloadConfig config;
    /**
     * The task list is synchronized per call only, so the loops over it walk a copy or hold its
     * lock.
     */
    protected List<DownloadRequest> downloadTaskList = Collections.synchronizedList(new ArrayList<DownloadRequest>());
    /**
     * Unlike the task list, the three listener lists are plain ArrayLists with no locking. They
     * also accept duplicates, so a listener registered twice is called twice.
     */
    protected List<DownloadAction> downloadActionsList = new ArrayList<>();
    protected List<DownloadProgressListener> progressListenerList = new ArrayList<>();
    protected List<DownloadStateChangeListener> downloadStateChangeListenerList = new ArrayList<>();


    public void setConfig(DownloadConfig config) {
        this.config = config;
    }

    public DownloadConfig getConfig() {
        return config;
    }

   //---------------------------------DownloadData相关---------------------------
    @Override
    public synchronized DownloadData getDownloadData() {
        // The downloader itself implements DownloadData, so the data view is this same object, and
        // its saveTask overloads are the subclass's.
        return this;
    }


    /***********************************************下载相关**********************************************************/
    //---------------------------------下载相关---------------------------


    @Override
    public void reset() {
        // Iterates a copy so that stop can change the task list. Finished tasks are not stopped,
        // but the clear below still drops them from the queue.
        for (DownloadRequest request : new ArrayList<>(downloadTaskList)) {
            if (request.getStatus() != DownloadStatus.SUCCESS) {
                stop(request);
            }
        }
        downloadTaskList.clear();

    }

    @Override
    public void registerDownloadActionListener(DownloadAction downloadAction) {
        downloadActionsList.add(downloadAction);
    }

    @Override
    public void unregisterDownloadActionListener(DownloadAction downloadAction) {
        downloadActionsList.remove(downloadAction);
    }

    @Override
    public void registerDownloadProgressListener(DownloadProgressListener downloadProgressListener) {
        progressListenerList.add(downloadProgressListener);
    }

    @Override
    public void unregisterDownloadProgressListener(DownloadProgressListener downloadProgressListener) {
        progressListenerList.remove(downloadProgressListener);
    }

    @Override
    public void registerDownloadStateChangeListener(DownloadStateChangeListener downloadStateChangeListener) {
        downloadStateChangeListenerList.add(downloadStateChangeListener);
    }

    @Override
    public void unregisterDownloadStateChangeListener(DownloadStateChangeListener downloadStateChangeListener) {
        downloadStateChangeListenerList.remove(downloadStateChangeListener);
    }

    /**
     * 是否已经在队列中
     * @param request
     * @return
     */
    protected boolean containTask(DownloadRequest request) {
        // Two requests count as the same task when their URLs match; TextUtils.equals also treats
        // two null URLs as equal.
        for (DownloadRequest r : new ArrayList<>(downloadTaskList)) {
            if (TextUtils.equals(r.getUrl(), request.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查找下一个应该下载的任务
     * @return
     */
    protected DownloadRequest findNextWaitingDownloadRequest() {
        // With auto-download turned off, nothing is picked to start automatically; a null config
        // does not block this.
        if(config != null && config.autoDownloadNext() == false){
            return null;
        }

        //排序后等待下载
        synchronized (downloadTaskList) {
            // Sorts the shared list in place while holding its lock, oldest update time first, so
            // the order seen through getAllTask also changes. Example: WAITING at 100, STOP at 50
            // and READY at 70 sort to 50, 70, 100, and the READY task at 70 is returned.
            Collections.sort(downloadTaskList,new DownloadRequestComparator());
            for (DownloadRequest downloadRequest : downloadTaskList) {
                if (downloadRequest.getStatus() == DownloadStatus.WAITING
                        || downloadRequest.getStatus() == DownloadStatus.READY) {
                    return downloadRequest;
                }
            }
        }

        return null;
    }

    protected DownloadRequest findDownloadRequest(String url){
        // Returns the first queued request with this URL, which may be a different object from the
        // one the caller holds.
        for(DownloadRequest request : new ArrayList<>(downloadTaskList)){
            if(TextUtils.equals(url,request.getUrl())){
                return request;
            }
        }
        return null;
    }


    /**
     * 下载状态改变
     * @param request
     * @param status
     */
    protected void onStatusChange(final List<DownloadStateChangeListener> downloadStateChangeListenerList,
                                  final DownloadRequest request, DownloadStatus status,String msg) {
        if(request == null) return;
        if(config != null && config.autoDownloadNext() == false){
            // When tasks are not started automatically, a WAITING report is stored as STOP, so the
            // task shows as stopped rather than queued.
            if(status == DownloadStatus.WAITING){
                status = DownloadStatus.STOP;
            }
        }

        Log.i(TAG, "onStatusChange: request:"+request.getUrl()+"|| type:"+request.getDownloaderClass().getSimpleName()+"||old:"+request.getStatus()+"||new:"+status+"||msg"+msg);

        // Read before the status is set, so listeners receive the previous value.
        final DownloadStatus oldStatus = request.getStatus();
        request.setStatus(status);
        // The new status goes into both the request and its record before saving, so the saved
        // record matches what listeners later see.
        request.getRecord().setDownloadStatus(status);
        request.getRecord().setMsg(msg);
        saveTask(request);
        //同步下载队列数据与请求数据
        DownloadRequest downloadRequest = findDownloadRequest(request.getUrl());
        if(downloadRequest != null && downloadRequest != request){
            downloadRequest.setStatus(status);
            downloadRequest.getRecord().setDownloadStatus(status);
            downloadRequest.getRecord().setMsg(msg);
        }

        // Saving and copying happen even when the status has not changed, but listeners hear only
        // real transitions, and none at all when no list is given.
        if (downloadStateChangeListenerList == null || oldStatus == status) {
            return;
        }
        // Callbacks run later on the main thread, so by then the request may already show a newer
        // status than the one set here.
        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                for(DownloadStateChangeListener downloadStateChangeListener : downloadStateChangeListenerList){
                    downloadStateChangeListener.onStatusChanged(request, oldStatus);
                }
            }
        });

    }

    protected void onStatusChange(List<DownloadStateChangeListener> downloadStateChangeListenerList,
                                  DownloadRequest request, DownloadStatus status) {
        // Same status change with an empty message.
        onStatusChange(downloadStateChangeListenerList,request,status,"");
    }


    protected void onProgressChange(final List<DownloadProgressListener> downloadProgressListenerList,
                                    final DownloadRequest request, final long point) {

        Log.i(TAG, "onProgressChange: request:"+request.getUrl()+"|| type:"+request.getDownloaderClass().getSimpleName()+"||point:"+point);

        // Only the point is updated here; the length keeps its stored value and is read from the
        // record when listeners are notified. Every call saves and notifies, with no check that
        // the point changed.
        request.getRecord().setPoint(point);
        DownloadRequest downloadRequest = findDownloadRequest(request.getUrl());
        if(downloadRequest != null && downloadRequest != request){
            downloadRequest.getRecord().setPoint(point);
        }
        saveTask(request);

        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                for(DownloadProgressListener downloadProgressListener : downloadProgressListenerList){
                    downloadProgressListener.onProgress(request, point, request.getRecord().getLength());
                }
            }
        });
    }

    protected void onProgressChange(final List<DownloadProgressListener> downloadProgressListenerList,
                                    final DownloadRequest request, final long point,final long length) {
        // Same as the overload above, but also stores the total length and writes no log line.
        request.getRecord().setPoint(point);
        request.getRecord().setLength(length);

        DownloadRequest downloadRequest = findDownloadRequest(request.getUrl());
        if(downloadRequest != null && downloadRequest != request){
            downloadRequest.getRecord().setPoint(point);
            downloadRequest.getRecord().setLength(length);
        }
        saveTask(request);

        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                for(DownloadProgressListener downloadProgressListener : downloadProgressListenerList){
                    downloadProgressListener.onProgress(request, point, request.getRecord().getLength());
                }
            }
        });
    }


    @Override
    public List<DownloadRequest> getAllTask() {
        // Returns the live synchronized list, not a copy; callers that iterate it must hold its
        // lock, as findNextWaitingDownloadRequest does.
        return downloadTaskList;
    }

    private List<DownloadRequest> getStatusTaskList(DownloadStatus downloadStatus){
        List<DownloadRequest> list = new ArrayList<>();
        // Builds a new list from a snapshot, so callers get a result that later queue changes do
        // not alter.
        for (DownloadRequest record : new ArrayList<>(downloadTaskList)) {
            if (record.getStatus() == downloadStatus) {
                list.add(record);
            }
        }
        return list;
    }

    @Override
    public List<DownloadRequest> getWaitingTask() {

        return getStatusTaskList(DownloadStatus.WAITING);
    }

    @Override
    public List<DownloadRequest> getReadyTask() {
        return getStatusTaskList(DownloadStatus.READY);
    }

    @Override
    public List<DownloadRequest> getIngTask() {
        return getStatusTaskList(DownloadStatus.ING);
    }

    @Override
    public List<DownloadRequest> getPauseTask() {

        // Paused tasks are those in STOP, which includes WAITING reports turned into STOP while
        // auto-download is off.
        return getStatusTaskList(DownloadStatus.STOP);
    }

    @Override
    public List<DownloadRequest> getFinishedTask() {

        return getStatusTaskList(DownloadStatus.SUCCESS);
    }

    @Override
    public List<DownloadRequest> getDeletedTask() {


        return null;
    }

}
