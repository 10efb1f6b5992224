/*
 * Runs a callable asynchronously and delivers its result or exception to a SingleObserver on the
 * main thread.
 */
package com.mirenor.librarys.base.utils;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava线程切换工具类
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * 经由io线程切换到主线程执行callable，结果(或异常)在主线程交给observer
     * The callable itself runs on the main thread, so it may touch views or a Flutter
     * MethodChannel; the io hop only makes the call asynchronous for the caller.
     */
    public static <T> void rxRunOnIOMain(final Callable<T> callable, SingleObserver<? super T> observer) {
        // subscribeOn makes the just(true) emission start on an io thread; observeOn then moves it
        // to the main thread.
        Single.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Boolean, T>() {
                    @Override
                    public T apply(Boolean ignored) throws Exception {
                        // RxJava 2 does not allow null in map, so a callable that returns null
                        // makes onError receive a NullPointerException.
                        return callable.call();
                    }
                })
                .subscribe(observer);
    }
}
