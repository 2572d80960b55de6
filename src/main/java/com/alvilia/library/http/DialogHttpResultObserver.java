package com.alvilia.library.http;

import com.alvilia.library.base.BaseApplication;
import com.alvilia.library.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * For requests made from a dialog, which has no screen view: a failure shows its message as a
 * toast.
 */
public abstract class DialogHttpResultObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(BaseApplication.getApp(), HttpResultObserver.errorMessage(e));
    }

    @Override
    public void onComplete() {
    }
}
