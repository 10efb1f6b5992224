/*
 * Extends the basic result callback with a progress hook.
 */
package com.mirenor.librarys.base.http.impl;

import com.lzy.okgo.model.Progress;

public interface IProgressResponse<T> extends IBaseResponse<T>{

    void  onProgress(Progress progress);

}
