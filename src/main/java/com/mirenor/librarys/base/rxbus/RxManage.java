/*
 * Tracks the RxBus subscriptions and other disposables of one page so they can be released
 * together. on registers for an event, remembers the name and the returned observable, and
 * subscribes with delivery on the main thread. add takes any other Disposable. clear disposes
 * everything and unregisters each remembered pair from RxBus, after which the object can be used
 * again.
 */
package com.mirenor.librarys.base.rxbus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 一个页面(Presenter)的RxBus订阅与Disposable管理
 * Everything registered through on or add is released by clear.
 */
public class RxManage {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Event names and the observables RxBus returned for them, in the same order, for unregister.
     */
    private final List<String> eventNames = new ArrayList<>();
    private final List<Observable<?>> observables = new ArrayList<>();

    /**
     * 订阅RxBus事件，回调在主线程
     * A payload of another type than the consumer expects fails in the consumer; the error is
     * only printed and ends this subscription.
     */
    public <T> void on(String eventName, Consumer<T> consumer) {
        Observable<T> observable = RxBus.getInstance().register(eventName);
        eventNames.add(eventName);
        observables.add(observable);
        compositeDisposable.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 发送RxBus事件(同时会转发给Flutter)
     */
    public void post(String tag, Object content) {
        RxBus.getInstance().post(tag, content);
    }

    /**
     * 加入需随页面释放的订阅
     */
    public void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * 取消所有订阅并从RxBus反注册
     */
    public void clear() {
        // clear rather than dispose, so the composite still accepts new disposables after this
        // call.
        compositeDisposable.clear();
        // Index i pairs each name with the observable registered for it, which is why on appends
        // to both lists together; a name registered twice gets each of its observables
        // unregistered separately.
        for (int i = 0; i < eventNames.size(); i++) {
            RxBus.getInstance().unregister(eventNames.get(i), observables.get(i));
        }
        eventNames.clear();
        observables.clear();
    }
}
