/*
 * Runs a self-rescheduling frame loop on the main thread. a() marks it running and e() starts a
 * load through the f_3 request builder into a new a_2 target. When the bitmap arrives, the target
 * posts message 1 at its scheduled uptime, and handler callback c passes it to a(a_2). That method
 * makes it the current frame in g, reports its index to the b callback, hands the previous target
 * to g_2.a through message 2, and starts the next load. Flag d marks running, e marks a load in
 * flight and h marks cleared, so b() stops the chain and c() also drops frames that arrive later.
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.e_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.c_2;

import java.security.MessageDigest;
import java.util.UUID;

class f {
    private final com.bumptech.glide.b.a_2 b;
    private final Handler c;
    private final b a;
    private e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> f_3;
    /**
     * Running flag, set by a() and cleared by b(); e() does nothing while it is false.
     */
    private boolean d = false;
    /**
     * Set by c() and cleared by a(); while set, a(a_2) sends each arriving target straight to
     * message 2 instead of showing it.
     */
    private boolean h;
    /**
     * True from the moment e() starts a load until a(a_2) receives its target, so at most one load
     * is ever in flight.
     */
    private boolean e = false;
    /**
     * Target holding the frame currently shown; d() reads its bitmap.
     */
    private a_2 g;

    public f(Context context, b callback, com.bumptech.glide.b.a_2 gifDecoder, int width,
             int height) {
        // Passes a null handler so the other constructor creates the main-looper handler; the
        // builder's pool comes from g_2.a(context).a().
        this(callback, gifDecoder, null, a(context, gifDecoder, width, height,
                g_2.a(context).a()));
    }

    f(b callback, com.bumptech.glide.b.a_2 gifDecoder, Handler handler,
      e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> requestBuilder) {

        // Routing messages through callback c on the main looper means frame swaps and callback
        // notifications run on the main thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new c());
        }
        this.a = callback;
        this.b = gifDecoder;
        this.c = handler;
        this.f_3 = requestBuilder;
    }

    /**
     * Chains the frame decoder g, the gif decoder as model, the Bitmap class, signature,
     * transformation h over the given pool and the requested width and height into one reusable
     * builder.
     */
    private static e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> a(
            Context context, com.bumptech.glide.b.a_2 gifDecoder, int width, int height,
            com.bumptech.glide.load.b.a.c bitmapPool) {
        h transformation = new h(bitmapPool);
        g frameDecoder = new g();
        b_2 signature = com.bumptech.glide.load.resource.a_2.b();
        return g_2.b(context).a(frameDecoder, com.bumptech.glide.b.a_2.class).a(gifDecoder).a(Bitmap.class)
                .b(signature)
                .b(transformation).b(true).b(com.bumptech.glide.load.b.b_2.NONE).b(width,
                        height);
    }

    /**
     * Guard: loads only while running and with no load already in flight.
     */
    private void e() {
        if (!d || e) {
            return;
        }
        e = true;
        b.a();
        // The frame's display time is now plus b.b(); e.g. an uptime of 5000 and b.b() returning
        // 80 gives 5080.
        long targetTime = SystemClock.uptimeMillis() + b.b();
        a_2 next = new a_2(c, b.d(), targetTime);
        // Each load gets a new d signature with a fresh UUID, so no two frames share a signature.
        f_3.b(new d()).a(next);
    }

    public void a() {
        // Repeated calls are ignored; clearing h lets frames show again after an earlier c().
        if (d) {
            return;
        }
        d = true;
        h = false;

        e();
    }

    public void a(com.bumptech.glide.load.g<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        }
        // Replaces the builder, so only loads started after this call use the new transformation.
        f_3 = f_3.b(new com.bumptech.glide.load.g[]{transformation});
    }

    /**
     * Reached from message 1 on the handler thread once a target's scheduled time arrives.
     */
    void a(a_2 delayTarget) {
        if (h) {
            c.obtainMessage(2, delayTarget).sendToTarget();
            return;
        }
        a_2 previous = g;
        // The new target is stored before the callback runs, so d() called from inside the
        // callback already returns the new frame.
        g = delayTarget;
        a.b(delayTarget.b);
        if (previous != null) {
            c.obtainMessage(2, previous).sendToTarget();
        }
        // Must be cleared before e(), otherwise the in-flight guard would stop the loop.
        e = false;
        e();
    }

    public void b() {
        // Does not cancel a load already in flight; its result is still shown, but e() then starts
        // no further load.
        d = false;
    }

    public void c() {
        b();

        // Hands the current target to g_2.a and forgets it, so d() returns null afterwards.
        if (g != null) {
            g_2.a(g);
            g = null;
        }
        h = true;
    }

    public Bitmap d() {
        return g != null ? g.d_() : null;
    }

    public interface b {
        /**
         * Receives the index the target captured from b.d() when its load was scheduled.
         */
        void b(int index);
    }

    /**
     * Load target that keeps the handler, frame index and scheduled uptime; on delivery it keeps
     * the bitmap and posts itself as message 1 for that time, and a time already past is handled
     * at once.
     */
    static class a_2 extends com.bumptech.glide.g.b.g<Bitmap> {
        private final Handler a;
        private final int b;
        private final long c;
        private Bitmap d;

        public a_2(Handler handler, int index, long targetTime) {
            this.a = handler;
            this.b = index;
            this.c = targetTime;
        }

        public Bitmap d_() {
            return d;
        }

        @Override
        public void a(Bitmap resource, com.bumptech.glide.g.a.c<? super Bitmap> glideAnimation) {
            this.d = resource;
            Message msg = a.obtainMessage(1, this);
            a.sendMessageAtTime(msg, c);
        }
    }

    /**
     * Signature whose equality and hash depend only on its UUID; its digest method throws
     * UnsupportedOperationException.
     */
    static class d implements c_2 {
        private final UUID a;

        public d() {
            this(UUID.randomUUID());
        }

        d(UUID uuid) {
            this.a = uuid;
        }

        @Override
        public void a(MessageDigest messageDigest) {
            throw new UnsupportedOperationException("Not implemented");
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof d) {
                d other = (d) o;
                return other.a.equals(a);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }
    }

    private class c implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 shows the target and reports it as handled; message 2 passes the target to
            // g_2.a and returns false.
            if (msg.what == 1) {
                a_2 target = (a_2) msg.obj;
                a(target);
                return true;
            } else if (msg.what == 2) {
                a_2 target = (a_2) msg.obj;
                g_2.a(target);
            }
            return false;
        }
    }
}
