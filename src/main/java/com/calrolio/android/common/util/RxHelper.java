/*
 * Adapts plain Java code to an Rx chain: ValueSingle emits whatever produce() returns,
 * ValueConsumer passes each value on to onValue, and applySchedulers builds the chain from a
 * ValueSingle.
 */
package com.calrolio.android.common.util;

import a.a.d_2;
import a.a.e_2;

public class RxHelper {

    /**
     * 对Rx的链式调用设置线程
     */
    public static a.a.c_2 applySchedulers(ValueSingle single) {
        return a.a.c_2.a(single)
                .b(a.a.g.a_2.a()).a(a.a.a.b.a_2.a());
    }


    public static abstract class ValueSingle<T> implements e_2<T> {

        @Override
        public void a(d_2 emitter) {
            // A null result is never passed to the emitter, so nothing is emitted in that case.
            T value = produce();
            if (value != null) {
                if (emitter != null) {
                    emitter.a(value);
                }
            }
        }

        protected abstract T produce();
    }

    public static abstract class ValueConsumer<T> implements a.a.d.d<T> {
        @Override
        public void a(T t) {
            onValue(t);
        }

        protected abstract void onValue(T value);
    }

}
