package com.alvilia.library.http;

import com.alvilia.library.base.BaseView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Ties a request to its screen: the request is disposed with the screen, and the loading
 * display ends when it completes or fails; a failure shows its message.
 */
public abstract class HttpResultObserver<T> implements Observer<T> {

    private final BaseView mBaseView;
    private Disposable mHttpDisposable;

    public HttpResultObserver(BaseView baseView) {
        mBaseView = baseView;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mHttpDisposable = d;
        if (mBaseView != null) {
            mBaseView.addRxDestroy(d);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mBaseView != null) {
            mBaseView.remove(mHttpDisposable);
            mBaseView.hideLoading();
            mBaseView.showError(errorMessage(e));
        }
    }

    @Override
    public void onComplete() {
        if (mBaseView != null) {
            mBaseView.remove(mHttpDisposable);
            mBaseView.hideLoading();
        }
    }

    static String errorMessage(Throwable e) {
        return e.getMessage() == null ? "网络异常，请稍后再试" : e.getMessage();
    }
}
