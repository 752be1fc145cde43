/*
 * Collects the OAID, VAID and AAID device identifiers from the com.bun.miitmdid SDK and tells a
 * single caller when collection is over. init stores the callback, arms a two-second timer and
 * starts the SDK, which reports back through OnSupport. Both the SDK answer and the timer end in
 * onInitFinished, which marks the helper initialized and posts the callback to the main thread
 * once. The getters return "" until ids have arrived, or when the device does not support them.
 */
package com.calrolio.android.common.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class IdentifierHelper implements IIdentifierListener
{
    private static IdentifierHelper instance;
    private boolean initialized;
    private InitCallback callback;
    private String oaid;
    private String vaid;
    private String aaid;

    public static IdentifierHelper getInstance()
    {
        if (instance == null)
        {
            synchronized (IdentifierHelper.class)
            {
                instance = new IdentifierHelper();
            }
        }
        return instance;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier)
    {
        // A null supplier or isSupport false leaves the ids unset, but initialization still
        // finishes.
        if (_supplier != null)
        {
            if (isSupport)
            {
                oaid = _supplier.getOAID();
                vaid = _supplier.getVAID();
                aaid = _supplier.getAAID();

            }
            // The supplier is shut down after its ids are read, whether or not the device supports
            // them.
            _supplier.shutDown();
        }
        onInitFinished(true);
    }

    public String getOaid()
    {
        if (TextUtils.isEmpty(oaid))
        {
            return "";
        }
        return oaid;
    }

    public String getVaid()
    {
        if (TextUtils.isEmpty(vaid))
        {
            return "";
        }
        return vaid;
    }

    public String getAaid()
    {
        if (TextUtils.isEmpty(aaid))
        {
            return "";
        }
        return aaid;
    }

    public boolean isInitialized()
    {
        return initialized;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so init must run on a thread that has
     * one. The timeout also fires on that thread.
     */
    public void init(final Context context, final InitCallback callback)
    {
        this.callback = callback;
        // 超时后无论SDK是否回调都结束初始化
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The timeout finishes with success false. If OnSupport already ran, the callback
                // has been cleared and nothing is posted.
                onInitFinished(false);
            }
        }, 2000L);

        JLibrary.InitEntry(context);
        MdidSdkHelper.InitSdk(context, true, this);
    }

    /**
     * This can run twice, once from the SDK and once from the timeout. notifyAll wakes any threads
     * waiting on this object. The callback runs on the main thread, and it is cleared when it is
     * posted, so a later finish posts nothing.
     */
    private void onInitFinished(boolean success)
    {
        final InitCallback cb;
        synchronized (this)
        {
            initialized = true;
            notifyAll();
            cb = callback;
            callback = null;
        }
        if (cb != null)
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    cb.onComplete();
                }
            });
        }
    }

    public interface InitCallback
    {
        void onComplete();
    }
}
