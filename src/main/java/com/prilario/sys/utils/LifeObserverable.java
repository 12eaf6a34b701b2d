/*
 * Keeps one process-wide static set of RxJava disposables, so subscriptions added from anywhere
 * can be disposed together by clear. Adding skips null or already disposed entries, and removing
 * drops a single entry.
 */
package com.prilario.sys.utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ListCompositeDisposable;

/**
 * 统一管理RXJava订阅关系
 */
public class LifeObserverable {
    private static ListCompositeDisposable compositeDisposable = new ListCompositeDisposable();

    public static void clear() {
        compositeDisposable.clear();
    }

    public static void addComple(io.reactivex.disposables.Disposable d) {
        if (d != null && !d.isDisposed()) {
            compositeDisposable.add(d);
        }
    }

    public static void removeDisposable(Disposable d){
        if(d != null){
           compositeDisposable.remove(d);
        }
    }
}
