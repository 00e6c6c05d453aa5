/*
 * Static forms of SimpleObserver2's default methods that take the observer as an explicit first
 * argument: onError prints the stack trace, the others do nothing.
 */
package com.lanrafen.data;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class SimpleObserver2$$CC {
    public static void onError(@NonNull SimpleObserver2 _this, Throwable err) {
        err.printStackTrace();
    }

    public static void onComplete(SimpleObserver2 _this) {

    }

    public static void onSubscribe(SimpleObserver2 _this, Disposable d) {
    }
}
