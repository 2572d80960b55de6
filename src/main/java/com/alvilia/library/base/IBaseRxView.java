/*
 * Methods to register or remove RxJava Disposables on a view.
 */
package com.alvilia.library.base;

import io.reactivex.disposables.Disposable;

public interface IBaseRxView {
    boolean addRxDestroy(Disposable disposable);

    boolean addRxStop(Disposable disposable);

    void remove(Disposable disposable);
}
