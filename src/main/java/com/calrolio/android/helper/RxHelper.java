/*
 * Runs a Producer's work on a pool of five threads, created on the first runAsync call and reused
 * afterwards. Producer emits only non-null results, and ResultObserver forwards each result it
 * receives to onResult.
 */
package com.calrolio.android.helper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RxHelper {

    private static d.a.h ioScheduler;

    public static d.a.c_2 runAsync(Producer producer) {
        if (ioScheduler == null) {
            final Executor executor = Executors.newFixedThreadPool(5);
            ioScheduler = d.a.o.b_2.a(executor);
        }
        return d.a.c_2.a(producer).b(ioScheduler).a(io.reactivex.android.b.a_2.a());
    }

    public abstract static class Producer<T> implements d.a.e_2<T> {

        @Override
        public void a(d.a.d_2 emitter) {
            final T t = produce();
            // A null result from produce() is never passed to the emitter.
            if (t != null && emitter != null) {
                emitter.a(t);
            }
        }

        protected abstract T produce();

    }

    public abstract static class ResultObserver<T> implements d.a.k.d_2<T> {

        @Override
        public void a(T results) {
            onResult(results);
        }

        protected abstract void onResult(T results);

    }

}
