/*
 * Keeps auth listeners behind weak references and broadcasts login and logout events to them. The
 * class is itself an AuthListener, so a subclass announces a state change by calling
 * onAuthenticated or onUnAuthenticated. Each of these walks the list, drops references whose
 * listener was collected and calls the rest in registration order. Only weak references are kept,
 * so a caller must hold its listener strongly elsewhere, or it may vanish without ever being
 * unregistered.
 */
package com.mirenor.librarys.base.helper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Status UserInfo 的辅助类，提供方法状态和登录状态的通知事件
 */
public abstract class AbstractUserInfoHelper implements UserInfoHelper, AuthListener {

    /**
     * 登录的监听器的队列
     */
    protected List<WeakReference<AuthListener>> authListenerList = new ArrayList<>();

    /**
     * 注册登录的监听器
     */
    @Override
    public void registerAuthListener(AuthListener authListener) {
        WeakReference<AuthListener> authListenerWeakReference = new WeakReference<>(authListener);
        boolean exists = false;
        // Duplicates are found by identity (==) on the referent, so registering the same object
        // twice keeps one entry, while equal but distinct objects are both added.
        for (WeakReference<AuthListener> _authListenerWeakReference : authListenerList) {
            if (_authListenerWeakReference.get() == authListener) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            this.authListenerList.add(authListenerWeakReference);
        }
    }

    /**
     * 注销指定的登录监听器，并清除已被回收的引用
     */
    @Override
    public void unregisterAuthListener(AuthListener authListener) {
        Iterator<WeakReference<AuthListener>> authListenerIterator = this.authListenerList.iterator();
        while (authListenerIterator.hasNext()) {
            WeakReference<AuthListener> _authListenerWeakReference = authListenerIterator.next();
            // Cleared references are pruned here as well, so dead entries do not pile up between
            // broadcasts.
            if (_authListenerWeakReference.get() == null || _authListenerWeakReference.get() == authListener) {
                authListenerIterator.remove();
            }
        }
    }

    /**
     * 调用已注册的监听器的登录方法
     */
    @Override
    public void onAuthenticated() {
        Iterator<WeakReference<AuthListener>> authListenerIterator = this.authListenerList.iterator();
        while (authListenerIterator.hasNext()) {
            WeakReference<AuthListener> _authListenerWeakReference = authListenerIterator.next();
            if (_authListenerWeakReference.get() == null) {
                authListenerIterator.remove();
                continue;
            }
            _authListenerWeakReference.get().onAuthenticated();
        }
    }

    /**
     * 调用已注册的监听器的未登录方法
     */
    @Override
    public void onUnAuthenticated() {
        Iterator<WeakReference<AuthListener>> authListenerIterator = this.authListenerList.iterator();
        while (authListenerIterator.hasNext()) {
            WeakReference<AuthListener> _authListenerWeakReference = authListenerIterator.next();
            if (_authListenerWeakReference.get() == null) {
                authListenerIterator.remove();
                continue;
            }
            _authListenerWeakReference.get().onUnAuthenticated();
        }
    }
}
