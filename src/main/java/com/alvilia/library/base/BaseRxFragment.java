/*
 * Base fragment that acts as the screen's view and keeps two sets of requests. One set is disposed
 * when the fragment stops and the other when it is destroyed.
 */
package com.alvilia.library.base;

import android.support.v4.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the requests of a fragment: those added with addRxDestroy are disposed in onDestroy,
 * those added with addRxStop in onStop.
 */
public abstract class BaseRxFragment extends Fragment implements BaseView {

    private final CompositeDisposable destroyDisposables = new CompositeDisposable();
    private final CompositeDisposable stopDisposables = new CompositeDisposable();

    @Override
    public boolean addRxDestroy(Disposable disposable) {
        return destroyDisposables.add(disposable);
    }

    @Override
    public boolean addRxStop(Disposable disposable) {
        return stopDisposables.add(disposable);
    }

    @Override
    public void remove(Disposable disposable) {
        // Removing from both sets means the caller need not know which one the disposable went
        // into; nothing is disposed.
        destroyDisposables.delete(disposable);
        stopDisposables.delete(disposable);
    }

    @Override
    public void onStop() {
        // clear disposes the stop-bound requests and keeps the set usable for the next start.
        stopDisposables.clear();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        destroyDisposables.clear();
        // Requests added after the last onStop are disposed here too.
        stopDisposables.clear();
        super.onDestroy();
    }
}
