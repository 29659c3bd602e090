/*
 * A FrameLayout that stands for one in-app notification and tells its manager when it is done.
 * startNotification attaches the manager. finishNotification reports completion and detaches it,
 * and detaching the view from its window finishes the notification too. Subclasses supply the
 * duration, type and arguments string that the manager passes to tracking.
 */
package tv.twitch.android.shared.notifications.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.twitch.android.shared.notifications.pub.InAppNotificationManager;

@Deprecated
public abstract class BaseNotificationWidget extends FrameLayout {
    protected InAppNotificationManager mManager;

    public BaseNotificationWidget(Context context) {
        super(context);
    }

    public BaseNotificationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNotificationWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        finishNotification();
        super.onDetachedFromWindow();
    }

    public void startNotification(InAppNotificationManager manager) {
        mManager = manager;
    }

    /**
     * The field is cleared before the callback, so each startNotification yields at most one
     * onNotificationFinished. A re-entrant call or a later detach then does nothing.
     */
    public void finishNotification() {
        if (mManager != null) {
            InAppNotificationManager manager = mManager;
            mManager = null;
            manager.onNotificationFinished();
        }
    }

    public abstract int getDuration();

    public abstract String getType();

    public abstract String getArgsString();
}
