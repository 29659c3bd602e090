package com.amazonaws.ivs.player;

import android.net.Uri;
import android.os.Handler;

/**
 * Java wrapper around a native source handle; native_source is 0 until setHandle is called and
 * again after release.
 */
public class HlsSource implements Source
{
    private long native_source;

    private final Handler handler;
    private final Listener listener;

    /**
     * HLS Source object representing the HLS Media Source
     *
     * @param handler       The handler used to invoke the callback functions
     * @param callback      Implementation of the <code>Source.Listener</code> interface to
     *                      receive notifications of media source events
     */
    protected HlsSource(Handler handler, Source.Listener callback)
    {
        this.handler = handler;
        this.listener = callback;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getId()
    {
        // With no native handle every getter returns an empty value instead of calling into native
        // code with a 0 handle.
        String output = "";
        if (native_source != 0)
            output = getId(native_source);
        return output;
    }

    public String getManifest()
    {
        String output = "";
        if (native_source != 0)
            output = getManifest(native_source);
        return output;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Uri getUri()
    {
        // Uri.EMPTY stands in for the URI when the handle is unset, so handleError still builds a
        // LoadError.
        Uri output = Uri.EMPTY;
        if (native_source != 0)
            output = Uri.parse(getUri(native_source));
        return output;
    }


    public long handle()
    {
        return native_source;
    }

    /**
     * Callback method to be invoked when an error occurs while loading media
     *
     * @param message   The error message returned from the Player Core
     */
    public void handleError(String message)
    {
        // The error fields are read now, on the calling thread, so the listener still gets them if
        // the source is released before the post runs.
        if (listener != null)
        {
            LoadError error = new LoadError(getId(), getUri().toString(), message);
            // Listener callbacks always run on the handler's thread, not on the thread that
            // reported the event.
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onError(error);
                }
            });
        }
    }

    /**
     * Callback method to be invoked when media has loaded
     */
    public void handleLoad()
    {
        if (listener != null)
        {
            // Named local so the anonymous Runnable can pass this source to the listener.
            HlsSource sourceCopy = this;
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onLoad(sourceCopy);
                }
            });
        }
    }

    /**
     * Releases Hls Source resources
     */
    @Override
    public void release()
    {
        // Zeroing the handle makes a second release a no-op and makes the getters return empty
        // values.
        if (native_source != 0)
        {
            release(native_source);
            native_source = 0;
        }
    }

    /**
     * The handle is stored without releasing any previous one; callers own the lifetime of handles
     * they replace.
     */
    public void setHandle(long handle)
    {
        native_source = handle;
    }

    private native String getId(long nativeContext);
    private native String getManifest(long nativeContext);
    private native String getUri(long nativeContext);
    private native void release(long nativeContext);
}
