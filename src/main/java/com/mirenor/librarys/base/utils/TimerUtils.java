/*
 * Wraps RxJava timers so callers get a one-shot delay or a repeating tick through the ITimerUtils
 * callbacks, delivered on the Android main thread. Neither method keeps the Disposable. It is
 * passed to the listener in onSubscribe, and disposing it there is the only way to stop a timer,
 * so an interval keeps ticking until the listener does so.
 */
package com.mirenor.librarys.base.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 定时器
 */

public class TimerUtils {
    /**
     * Fires once after countdown milliseconds: onNext receives 0 and onComplete follows.
     */
    public static void timerCountdown(long countdown, final ITimerUtils itimerUtils) {
        Observable.timer(countdown, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // A null listener is accepted and every callback checks for it, but then
                        // nothing can dispose the timer.
                        if (itimerUtils != null) {
                            itimerUtils.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (itimerUtils != null) {
                            itimerUtils.onNext(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (itimerUtils != null) {
                            itimerUtils.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (itimerUtils != null) {
                            itimerUtils.onComplete();
                        }
                    }
                });
    }

    /**
     * 间隔时间定时任务器
     *
     * @param time
     * @param itimerUtils
     */
    public static void timerInterval(long time, final ITimerUtils itimerUtils) {
        // The first tick comes at once because the initial delay is 0, then one arrives every time
        // milliseconds with values 0, 1, 2 and so on; the stream never completes by itself.
        Observable.interval(0, time, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // With a null listener the Disposable is lost, so the interval runs with
                        // no way to stop it.
                        if (itimerUtils != null) {
                            itimerUtils.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (itimerUtils != null) {
                            itimerUtils.onNext(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (itimerUtils != null) {
                            itimerUtils.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (itimerUtils != null) {
                            itimerUtils.onComplete();
                        }
                    }
                });

    }

    /**
     * Listener contract that mirrors an RxJava Observer; onSubscribe hands over the Disposable
     * used to cancel the timer.
     */
    public interface ITimerUtils {

        void onSubscribe(Disposable d);

        void onNext(Long aLong);

        void onError(Throwable e);

        void onComplete();

    }
}
