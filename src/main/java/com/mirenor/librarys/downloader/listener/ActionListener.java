package com.mirenor.librarys.downloader.listener;

/**
 * 处理返回结果
 */
public interface ActionListener {
    //****执行成功****
    void onSuccess(String message);

    //****执行失败****
    void onError(String msg);
}
