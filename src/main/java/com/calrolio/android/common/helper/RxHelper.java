/*
 * Runs a Producer's compute() on a shared five-thread pool and delivers the result to a
 * ResultConsumer on the Android main thread.
 */
package com.calrolio.android.common.helper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

public class RxHelper {

    private static Scheduler ioScheduler;   // 后台线程池调度器

    public static Observable runAsync(Producer producer) {
        // The pool is created on first use and reused by every later call.
        if (ioScheduler == null) {
            ioScheduler = Schedulers.from(Executors.newFixedThreadPool(5));
        }

        return Observable.create(producer)
                .subscribeOn(ioScheduler)   // 在异步线程执行
                .observeOn(AndroidSchedulers.mainThread()); // 返回主线程
    }

    public static abstract class Producer<T> implements ObservableOnSubscribe<T> {

        protected abstract T compute();

        @Override
        public void subscribe(ObservableEmitter observableEmitter) throws Exception {
            T result = compute();
            // A null result emits nothing and onComplete is never called, so the consumer is not
            // invoked at all.
            if (result != null && observableEmitter != null) {
                observableEmitter.onNext(result);
            }
        }
    }

    public static abstract class ResultConsumer<T> implements Consumer<T> {

        protected abstract void onResult(T result);

        @Override
        public void accept(T result) throws Exception {
            this.onResult(result);
        }
    }

}
