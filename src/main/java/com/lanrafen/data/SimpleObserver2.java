/*
 * An Observer whose implementers need only write onNext: subscribe and completion do nothing, and
 * an error is printed but not passed on.
 */
package com.lanrafen.data;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public interface SimpleObserver2<T> extends Observer<T> {
    @Override
    default void onSubscribe(Disposable d) {

    }

    @Override
    default void onError(@NonNull Throwable e) {
        e.printStackTrace();
    }

    @Override
    default void onComplete() {

    }
}
