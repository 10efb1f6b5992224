/*
 * Process-wide event bus: register hands out a new PublishSubject per call and stores it in
 * subjectMapper under the caller's key, and post pushes an event to every subject under an equal
 * key. Each post is also converted into a Map and forwarded to Flutter through MainKjService,
 * which getInstance resolves via ARouter when it creates the singleton. OnEvent consumes a
 * returned Observable on the main thread.
 */
package com.mirenor.librarys.base.rxbus;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <h3>RxBus</h3>
 * <p>用于数据交换和传递的类  替代EventBus
 */
public class RxBus {
    private static RxBus instance;
    private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    private static MainKjService mainKjService;

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
            // Resolved together with the first instance, so post can use it after any getInstance
            // call.
            mainKjService =
                    (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
        }
        return instance;
    }

    private RxBus() {
    }

    /**
     * 封装一下注册事件运行在主线程中
     */
    public RxBus OnEvent(Observable<?> observable, Consumer<Object> action1) {
        // Errors are printed rather than propagated, and returning the singleton allows chained
        // calls.
        observable.observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(action1, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                });
        return getInstance();
    }

    /**
     * 添加  一个接收器和界面Object对象  进行绑定
     */
    public <T> Observable<T> register(@NonNull Object object) {
        List<Subject> subjects = subjectMapper.get(object);
        if (null == subjects) {
            subjects = new ArrayList<>();
            subjectMapper.put(object, subjects);
        }
        Subject<T> subject = PublishSubject.create();
        // Because each call adds a new subject, registering one key twice delivers each post
        // twice.
        subjects.add(subject);
        return subject;
    }

    /**
     * 当前Object对象 是否已经进行注册
     */
    public boolean isRegister(@NonNull Object object) {
        return (null == subjectMapper.get(object)) ? false : true;
    }

    /**
     * 反注册  一个界面的Object对象
     */
    public void unregister(@NonNull Object object) {
        List<Subject> subjects = subjectMapper.get(object);
        if (null != subjects) {
            subjectMapper.remove(object);
        }
    }

    /**
     * 反注册
     */
    public RxBus unregister(@NonNull Object object, @NonNull Observable<?> observable) {
        if (observable == null) {
            return getInstance();
        }
        List<Subject> subjects = subjectMapper.get(object);
        if (null != subjects) {
            // Removal matches the subject returned by register, and an emptied key is dropped so
            // that isRegister turns false.
            subjects.remove(observable);
            if (isEmpty(subjects)) {
                subjectMapper.remove(object);
            }
        }

        return getInstance();
    }


    /**
     * 对当前界面的Object进行发送事件处理
     */
    @SuppressWarnings("unchecked")
    public void post(@NonNull Object content) {
        // Uses the runtime class name as the key: posting Integer 5 uses "java.lang.Integer" and
        // sends {java.lang.Integer: 5} to Flutter.
        post(content.getClass().getName(), content);
    }

    @SuppressWarnings("unchecked")
    public void post(@NonNull String flag, @NonNull Object content) {
        List<Subject> subjects = subjectMapper.get(flag);
        if (!isEmpty(subjects)) {
            for (Subject subject : subjects) {
                subject.onNext(content);
            }
        }
        // Local subscribers have already been notified at this point, so a failure in conversion
        // or in the Flutter send is only printed.
        try {
            Map<String, Object> paramMap = new HashMap<>();
            // Boxed numbers, strings and booleans become a single-entry map under the flag, so
            // post("refresh", true) sends {refresh: true}.
            if (content instanceof Integer) {
                paramMap.put(flag, content);
            } else if (content instanceof String) {
                paramMap.put(flag, content);
            } else if (content instanceof Double) {
                paramMap.put(flag, content);
            } else if (content instanceof Float) {
                paramMap.put(flag, content);
            } else if (content instanceof Long) {
                paramMap.put(flag, content);
            } else if (content instanceof Boolean) {
                paramMap.put(flag, content);
            } else {
                // Other objects go through fastjson to JSON and back into a Map, so their
                // properties become the keys and the flag itself is not included.
                paramMap = JSONObject.parseObject(JSONObject.toJSONString(content), Map.class);
            }
            LogUtils.e("tag=" + flag);
            mainKjService.sendFlutterEventBus(flag, paramMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isEmpty(Collection<Subject> subjects) {
        return null == subjects || subjects.isEmpty();
    }

}
