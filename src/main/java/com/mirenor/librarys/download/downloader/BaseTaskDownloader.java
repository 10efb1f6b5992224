/*
 * Maintains two collections. downloadTaskList, which is inherited, holds every known request;
 * running holds the URLs that currently occupy a transfer slot. A task can therefore be queued
 * without running. All public operations and the transfer callbacks lock the downloader instance,
 * so slot counting and status changes stay consistent when subclasses report from worker threads.
 * A caller may pass a different request object for a URL that is already queued; queue resolves it
 * to the queued object, so state lives in one place. Callbacks for URLs no longer in running are
 * dropped, which makes late reports after stop or delete harmless.
 */
package com.mirenor.librarys.download.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirenor.librarys.base.bean.db.DaoSession;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.downloader.AbstractDownloader;
import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.DownloadStatus;
import com.mirenor.librarys.downloader.db.DownloadDBHelper;
import com.mirenor.librarys.downloader.listener.DownloadAction;
import com.mirenor.librarys.downloader.strategy.DownloadConfig;
import com.mirenor.librarys.downloader.strategy.DownloadStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @desc: 下载器公共部分：任务队列、同时下载数、状态与进度的保存
 * <p>
 * 任务以url为键；同时下载的任务不超过getMaxDownloadCount，其余排队(WAITING)，一个结束后自动开始下一个。
 * 每次状态或进度变化都写入下载记录(DownloadDBHelper)和业务表(greenDAO，由子类的saveBean写)。
 * 子类只管传输：startTransfer/stopTransfer/deleteFile，传输的结果通过onTransferProgress、
 * onTransferSuccess、onTransferError报回(任何线程)。
 */
public abstract class BaseTaskDownloader extends AbstractDownloader {

    protected final Context context;

    /**
     * 正在传输的任务url
     */
    private final Set<String> running = new HashSet<>();

    /**
     * The application context is kept so the downloader does not hold on to a shorter-lived
     * context. maxDownloadCount is captured by the anonymous config and read every time a slot is
     * checked. autoDownloadNext always answers true.
     */
    protected BaseTaskDownloader(Context context, final int maxDownloadCount) {
        this.context = context.getApplicationContext();
        setConfig(new DownloadConfig() {
            @Override
            public int getMaxDownloadCount() {
                return maxDownloadCount;
            }

            @Override
            public boolean autoDownloadNext() {
                return true;
            }
        });
    }

    //---------------------------------子类实现---------------------------

    /**
     * 开始(或继续)传输，调用时状态已是ING
     */
    protected abstract void startTransfer(DownloadRequest request) throws Exception;

    /**
     * 停止传输，之后不应再有回调
     */
    protected abstract void stopTransfer(DownloadRequest request);

    /**
     * 删除已下载(或下载了一部分)的文件
     */
    protected abstract void deleteFile(DownloadRequest request);

    /**
     * 把记录中的状态、进度、大小、本地路径写入业务表
     *
     * @return 更新后的业务bean的json，作为新的jsonExtension；null表示不变
     */
    protected abstract String saveBean(DownloadRequest request);

    /**
     * 删除业务表中的行
     */
    protected abstract void deleteBean(DownloadRequest request);

    /**
     * 业务表中状态为等待、就绪或下载中的任务(上次退出app时被中断的)
     */
    protected abstract List<DownloadRequest> loadUnfinishedTasks();

    /**
     * 下载记录中的文件类型 {@link com.mirenor.librarys.downloader.db.FileType}
     */
    protected abstract int getFileType();

    @Override
    public DownloadStrategy getDownloadStrategy() {
        // 各下载器各自排队，开始任务时不影响其他下载器
        return null;
    }

    //---------------------------------队列---------------------------

    /**
     * 读取上次退出app时未完成的任务，置为暂停
     */
    @Override
    public synchronized void initTaskList() {
        // Both collections are cleared first, so every restored task starts outside running and a
        // repeated call rebuilds the list rather than appending to it.
        downloadTaskList.clear();
        running.clear();
        try {
            for (DownloadRequest request : loadUnfinishedTasks()) {
                // The list was just cleared, so only an entry added earlier in this loop can
                // match. This skips duplicates returned by loadUnfinishedTasks.
                if (containTask(request)) {
                    continue;
                }
                downloadTaskList.add(request);
                // Restored tasks are set to STOP instead of resumed, so nothing transfers until
                // start is called. If the loader throws, the tasks added before the exception
                // remain.
                onStatusChange(downloadStateChangeListenerList, request, DownloadStatus.STOP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized boolean addTask(DownloadRequest request) {
        if (request == null || containTask(request)) {
            return false;
        }
        // The record is looked up only when missing. The next line dereferences it, so
        // findDownloadRecord must leave a non-null record on the request.
        if (request.getRecord() == null) {
            DownloadDBHelper.getInstance(context).findDownloadRecord(request);
        }
        if (request.getStatus() == null) {
            request.setStatus(DownloadStatus.DEFAULT);
        }
        request.getRecord().setFileType(getFileType());
        downloadTaskList.add(request);
        // saveTask persists only requests already in the list, so the request has to be added
        // before it is saved.
        saveTask(request);
        for (DownloadAction action : new ArrayList<>(downloadActionsList)) {
            action.add(request);
        }
        return true;
    }

    @Override
    public synchronized boolean start(DownloadRequest request) {
        if (request == null) {
            return false;
        }
        // queue adds a URL it has not seen, so start also registers new tasks. task may be a
        // different object from request.
        DownloadRequest task = queue(request);
        boolean started = false;
        // Example with a maximum of 2 and two URLs running: starting a third sets it to WAITING
        // and returns true, while starting one of the running URLs returns false. A SUCCESS task
        // whose file still exists also returns false.
        if (!running.contains(task.getUrl()) && !isFinished(task)) {
            if (running.size() < config.getMaxDownloadCount()) {
                download(task);
            } else {
                onStatusChange(downloadStateChangeListenerList, task, DownloadStatus.WAITING);
            }
            started = true;
        }
        // Copies the status back so a caller holding its own request object sees the outcome.
        request.setStatus(task.getStatus());
        for (DownloadAction action : new ArrayList<>(downloadActionsList)) {
            action.start(task);
        }
        return started;
    }

    @Override
    public synchronized void download(DownloadRequest request) {
        DownloadRequest task = queue(request);
        // The slot is claimed before startTransfer, so a callback issued during startTransfer
        // finds the URL in running. If startTransfer throws, the slot is released and the task
        // becomes ERROR.
        running.add(task.getUrl());
        onStatusChange(downloadStateChangeListenerList, task, DownloadStatus.ING);
        try {
            startTransfer(task);
        } catch (Exception e) {
            e.printStackTrace();
            running.remove(task.getUrl());
            onStatusChange(downloadStateChangeListenerList, task, DownloadStatus.ERROR, errorMsg(e.getMessage()));
        }
    }

    @Override
    public synchronized boolean stop(DownloadRequest request) {
        if (request == null) {
            return false;
        }
        DownloadRequest task = queue(request);
        // A finished task cannot be paused. This returns false without notifying any actions.
        if (task.getStatus() == DownloadStatus.SUCCESS) {
            return false;
        }
        // Only a task that held a slot has its transfer stopped and frees room for startNext. A
        // task that was only queued is just set to STOP.
        boolean wasRunning = running.remove(task.getUrl());
        if (wasRunning) {
            stopTransfer(task);
        }
        onStatusChange(downloadStateChangeListenerList, task, DownloadStatus.STOP);
        request.setStatus(task.getStatus());
        for (DownloadAction action : new ArrayList<>(downloadActionsList)) {
            action.pause(task);
        }
        if (wasRunning) {
            startNext();
        }
        return true;
    }

    /**
     * 停止并删除任务、文件、下载记录和业务表中的行
     */
    @Override
    public synchronized boolean deleteTask(DownloadRequest request) {
        if (request == null) {
            return false;
        }
        // Falls back to the caller's request when the URL is not queued, so files and rows can
        // still be removed for a task missing from the list.
        DownloadRequest task = findDownloadRequest(request.getUrl());
        if (task == null) {
            task = request;
        }
        if (running.remove(task.getUrl())) {
            stopTransfer(task);
        }
        // Removes every entry with this URL, not only the first one.
        synchronized (downloadTaskList) {
            Iterator<DownloadRequest> iterator = downloadTaskList.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().getUrl(), task.getUrl())) {
                    iterator.remove();
                }
            }
        }
        // deleteBean is skipped if deleteFile throws. Either failure is only logged, and the
        // download record is deleted anyway.
        try {
            deleteFile(task);
            deleteBean(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (task.getRecord() == null) {
            DownloadDBHelper.getInstance(context).findDownloadRecord(task);
        }
        DownloadDBHelper.getInstance(context).deleteDownloadRecord(task.getRecord());
        for (DownloadAction action : new ArrayList<>(downloadActionsList)) {
            action.delete(task);
        }
        startNext();
        return true;
    }

    /**
     * 停止所有任务并清空队列，未完成的保存为暂停
     */
    @Override
    public synchronized void reset() {
        for (DownloadRequest request : new ArrayList<>(downloadTaskList)) {
            if (running.remove(request.getUrl())) {
                stopTransfer(request);
            }
            if (request.getStatus() != DownloadStatus.SUCCESS) {
                onStatusChange(downloadStateChangeListenerList, request, DownloadStatus.STOP);
            }
        }
        running.clear();
        downloadTaskList.clear();
        for (DownloadAction action : new ArrayList<>(downloadActionsList)) {
            action.reset();
        }
    }

    /**
     * 有空位时开始排队中的任务
     */
    protected synchronized void startNext() {
        // Loops to fill every free slot. For example, with a maximum of 3 and one task running,
        // one call can start two waiting tasks.
        while (running.size() < config.getMaxDownloadCount()) {
            DownloadRequest next = findNextWaitingDownloadRequest();
            if (next == null) {
                return;
            }
            download(next);
        }
    }

    /**
     * 队列中同url的任务，没有则加入request；两者不同时合并扩展信息并共用下载记录
     */
    private DownloadRequest queue(DownloadRequest request) {
        DownloadRequest task = findDownloadRequest(request.getUrl());
        if (task == null) {
            addTask(request);
            return request;
        }
        if (task != request) {
            // The caller's extension fields overwrite the queued task's fields with the same key.
            // An empty extension leaves the queued one unchanged.
            if (!TextUtils.isEmpty(request.getJsonExtension())) {
                task.setJsonExtension(mergeJson(task.getJsonExtension(), request.getJsonExtension()));
            }
            // The caller's request now shares the queued task's record object, so changes made
            // through either one are visible to both.
            request.setRecord(task.getRecord());
        }
        return task;
    }

    /**
     * 已下载完成且文件还在
     */
    private boolean isFinished(DownloadRequest task) {
        // A SUCCESS task whose path is empty or whose file was removed counts as not finished, so
        // start downloads it again.
        String localPath = task.getRecord().getLocalPath();
        return task.getStatus() == DownloadStatus.SUCCESS
                && !TextUtils.isEmpty(localPath) && new File(localPath).exists();
    }

    //---------------------------------传输回调---------------------------

    /**
     * @param point  已下载量(视频为百分比，文件为字节数)
     * @param length 文件字节数，未知时传0
     */
    protected synchronized void onTransferProgress(String url, long point, long length) {
        DownloadRequest task = findDownloadRequest(url);
        // Progress for a URL that is not queued, or no longer running after a stop, is ignored.
        if (task == null || !running.contains(url)) {
            return;
        }
        // When the reported length is 0 or negative, the length stored in the record is used
        // instead.
        onProgressChange(progressListenerList, task, point, length > 0 ? length : task.getRecord().getLength());
    }

    protected void onTransferSuccess(String url, String localPath, long point, long length) {
        synchronized (this) {
            DownloadRequest task = findDownloadRequest(url);
            // running.remove both checks the slot and frees it, so a duplicate success report for
            // the same URL is ignored.
            if (task == null || !running.remove(url)) {
                return;
            }
            task.getRecord().setLocalPath(localPath);
            task.getRecord().setPoint(point);
            if (length > 0) {
                task.getRecord().setLength(length);
            }
            onStatusChange(downloadStateChangeListenerList, task, DownloadStatus.SUCCESS);
        }
        // startNext runs after the block is left. It takes the same lock itself before filling
        // slots.
        startNext();
    }

    protected void onTransferError(String url, String reason) {
        synchronized (this) {
            DownloadRequest task = findDownloadRequest(url);
            if (task == null || !running.remove(url)) {
                return;
            }
            onStatusChange(downloadStateChangeListenerList, task, DownloadStatus.ERROR, errorMsg(reason));
        }
        startNext();
    }

    private static String errorMsg(String reason) {
        // Example: a null or empty reason gives the bare message; a reason of "timeout" gives the
        // message followed by the colon and "timeout".
        return TextUtils.isEmpty(reason) ? "下载失败" : "下载失败：" + reason;
    }

    //---------------------------------保存---------------------------

    /**
     * 只保存队列中的任务，已删除的任务的迟到回调不会把记录写回
     */
    @Override
    public synchronized void saveTask(DownloadRequest request) {
        if (request == null || findDownloadRequest(request.getUrl()) == null) {
            return;
        }
        if (request.getRecord() == null) {
            DownloadDBHelper.getInstance(context).findDownloadRecord(request);
        }
        try {
            // A failing saveBean is logged, and saving continues with the request's current
            // extension.
            String json = saveBean(request);
            if (json != null) {
                request.setJsonExtension(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keys held only in the record's stored extension survive; where both have a key, the
        // request's value wins.
        request.getRecord().setJsonExtension(mergeJson(request.getRecord().getJsonExtension(), request.getJsonExtension()));
        DownloadDBHelper.getInstance(context).saveRecordItem(request);
    }

    @Override
    public void saveTask(DownloadRequest... requests) {
        if (requests == null) {
            return;
        }
        for (DownloadRequest request : requests) {
            saveTask(request);
        }
    }

    @Override
    public void saveTask(List<DownloadRequest> requests) {
        if (requests == null) {
            return;
        }
        // Iterates over a copy, so the loop is not affected if the caller's list changes while
        // saving.
        for (DownloadRequest request : new ArrayList<>(requests)) {
            saveTask(request);
        }
    }

    //---------------------------------工具---------------------------

    protected DaoSession getDaoSession() {
        return AppUtils.getAppComponent(context).dbMethods().getDaoSession();
    }

    /**
     * 状态对应的整数，存入业务表
     */
    protected static int statusOf(DownloadRequest request) {
        DownloadStatus status = request.getStatus();
        // A null status is stored as DEFAULT's integer.
        return status == null ? DownloadStatus.DEFAULT.getStatus() : status.getStatus();
    }

    /**
     * 表中存的整数状态是否为未完成(等待、就绪、下载中)
     */
    protected static boolean isUnfinished(int status) {
        // STOP, ERROR, SUCCESS and DEFAULT all give false, so only rows left in an active state
        // count as unfinished.
        return status == DownloadStatus.WAITING.getStatus()
                || status == DownloadStatus.READY.getStatus()
                || status == DownloadStatus.ING.getStatus();
    }

    /**
     * 百分比，总量未知时为0
     */
    protected static long percent(long current, long total) {
        if (total <= 0) {
            return 0;
        }
        // Example: 50 of 200 gives 25; 250 of 200 is capped at 100.
        return Math.min(100, current * 100 / total);
    }

    /**
     * update的字段覆盖base的同名字段，base中其他字段保留
     */
    protected static String mergeJson(String base, String update) {
        JsonObject baseObject = parseObject(base);
        JsonObject updateObject = parseObject(update);
        if (baseObject == null || updateObject == null) {
            // If update is empty or not a JSON object, base is returned unchanged. If only base
            // fails to parse, update replaces it whole. Example: base {"a":1,"b":2} with update
            // {"b":3} gives {"a":1,"b":3}.
            return updateObject == null ? base : update;
        }
        for (Map.Entry<String, JsonElement> entry : updateObject.entrySet()) {
            baseObject.add(entry.getKey(), entry.getValue());
        }
        return baseObject.toString();
    }

    private static JsonObject parseObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            // A JSON array or primitive is treated like malformed text and yields null, so
            // mergeJson ignores it.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
