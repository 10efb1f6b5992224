/*
 * Static helper that runs a Callable on the io scheduler and delivers its result to a consumer on
 * the Android main thread.
 */
package com.mirenor.librarys.base.rxbus;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava异步任务工具类
 */
public final class RxUtil {

    private RxUtil() {
    }

    /**
     * 在io线程执行callable，在主线程把结果交给consumer
     * Errors, including a null result, are only printed and the consumer is not called.
     *
     * @return 订阅，可加入RxManage随页面释放
     */
    public static <T> Disposable getDisposable(Callable<T> callable, Consumer<? super T> consumer) {
        // fromCallable runs the callable only once it is subscribed, which happens right here, so
        // the work starts at once; disposing the returned Disposable before completion drops the
        // result.
        return Observable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
