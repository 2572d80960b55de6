/*
 * Transformers for RxJava observables: one sets the threads a stream runs on, and the other ties a
 * stream's disposal to a view's destruction.
 */
package com.alvilia.library.utils;

import com.alvilia.library.base.IBaseRxView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * Work on io, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn moves the subscription, and so the request, onto the io pool.
                // observeOn delivers each result on the main thread so it can touch views.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Disposes the request when the view is destroyed.
     */
    public static <T> ObservableTransformer<T, T> applyDispose(final IBaseRxView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The disposable is registered as soon as the stream is subscribed, before any
                // item arrives, so destroying the view cancels even a request still in flight.
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // With a null view the stream runs untied to any lifecycle.
                        if (view != null) {
                            view.addRxDestroy(disposable);
                        }
                    }
                });
            }
        };
    }
}
