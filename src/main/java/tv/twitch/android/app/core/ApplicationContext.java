package tv.twitch.android.app.core;

import android.content.Context;

/**
 * The application's context for code that is not given one. The Application sets it first thing in
 * its onCreate.
 */
public class ApplicationContext {
    private static final ApplicationContext sInstance = new ApplicationContext();

    private Context mContext;

    public static ApplicationContext getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context.getApplicationContext();
    }
}
