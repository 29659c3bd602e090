/*
 * Queues in-app notification widgets and shows them one at a time in a container supplied by the
 * current primary activity, sliding the container in and out by animating its top margin.
 * addNotification enqueues a widget and starts display when none is active. A widget's
 * finishNotification calls back into onNotificationFinished, which shows the next queued widget or
 * hides the container once the queue is empty. A whisper for a user already in an active or queued
 * whisper widget updates that widget instead of adding another. setActivity must supply a provider
 * before anything is shown.
 */
package tv.twitch.android.shared.notifications.impl;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import tv.twitch.android.core.crashreporter.CrashReporter;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityProvider;
import tv.twitch.android.provider.social.WhisperRouter;
import tv.twitch.android.provider.social.model.WhisperThreadModel;
import tv.twitch.android.shared.chat.messagefactory.ChatMessageFactory;
import tv.twitch.android.shared.notifications.pub.InAppNotificationManager;
import tv.twitch.android.shared.notifications.pub.NotificationCenterContainerHolder;
import tv.twitch.android.util.Logger;

@Deprecated
@Singleton
public class InAppNotificationManagerImpl implements InAppNotificationManager {
    /**
     * Widget currently on screen, or null when nothing is shown; addNotification starts display
     * only while this is null.
     */
    private BaseNotificationWidget mActiveNotification;
    private final InAppNotificationTracker mInAppNotificationTracker;
    private final Queue<BaseNotificationWidget> mNotificationQueue;
    private PrimaryFragmentActivityProvider mPrimaryFragmentActivityProvider;
    /**
     * Lets listeners hear "visible" only on the move from nothing shown to something shown, not
     * each time one widget replaces another.
     */
    private boolean mShowingNotifications;
    private Set<Listener> mListeners;
    private final WhisperRouter mWhisperRouter;
    private final ChatMessageFactory.Factory mChatMessageFactoryFactory;

    private static class InAppNotificationManagerException extends Exception {
        private InAppNotificationManagerException(String message) {
            super(message);
        }
    }

    @Inject
    public InAppNotificationManagerImpl(InAppNotificationTracker inAppNotificationTracker, WhisperRouter whisperRouter, ChatMessageFactory.Factory chatMessageFactoryFactory) {
        this.mInAppNotificationTracker = inAppNotificationTracker;
        this.mWhisperRouter = whisperRouter;
        this.mChatMessageFactoryFactory = chatMessageFactoryFactory;
        this.mNotificationQueue = new LinkedList<>();
        this.mListeners = new HashSet<>();
        this.mShowingNotifications = false;
    }

    /**
     * Holds the queue's lock across the enqueue and the active check. The lock is re-entrant, so
     * showNextNotificationMaybe can take it again. A widget added while another is active waits
     * until that one finishes.
     */
    public void addNotification(BaseNotificationWidget notification) {
        synchronized (this.mNotificationQueue) {
            this.mNotificationQueue.add(notification);
            if (this.mActiveNotification == null) {
                showNextNotificationMaybe();
            }
        }
    }

    /**
     * Without a provider the thread is dropped silently. When the active widget is a whisper
     * widget, only it is compared by user id. Otherwise the queued whisper widgets are compared,
     * and the last match in queue order wins.
     */
    @Override
    public void addWhisperNotification(WhisperThreadModel thread) {
        if (this.mPrimaryFragmentActivityProvider == null) {
            return;
        }
        WhisperNotificationWidget activeWidget = null;
        synchronized (this.mNotificationQueue) {
            if (this.mActiveNotification != null && (this.mActiveNotification instanceof WhisperNotificationWidget)) {
                if (thread.getLastMessage() != null && thread.getLastMessage().getUserId() == ((WhisperNotificationWidget) this.mActiveNotification).getUserId()) {
                    activeWidget = (WhisperNotificationWidget) this.mActiveNotification;
                }
            } else {
                for (BaseNotificationWidget existingWidget : this.mNotificationQueue) {
                    if ((existingWidget instanceof WhisperNotificationWidget) && thread.getLastMessage() != null && thread.getLastMessage().getUserId() == ((WhisperNotificationWidget) existingWidget).getUserId()) {
                        activeWidget = (WhisperNotificationWidget) existingWidget;
                    }
                }
            }
            if (activeWidget != null) {
                activeWidget.updateThread(thread);
                return;
            } else if (this.mNotificationQueue.size() > 5) {
                return;
            }
        }
        // The widget is built outside the lock, and addNotification takes the lock again to
        // enqueue it.
        WhisperNotificationWidget newWidget = new WhisperNotificationWidget(this.mPrimaryFragmentActivityProvider.getPrimaryFragmentActivity());
        newWidget.setArguments(this.mPrimaryFragmentActivityProvider, thread, this.mChatMessageFactoryFactory, this.mWhisperRouter);
        addNotification(newWidget);
    }

    public void clearNotificationQueue() {
        synchronized (this.mNotificationQueue) {
            this.mNotificationQueue.clear();
        }
        // The queue is emptied first, so the finishNotification callback reaches
        // showNextNotificationMaybe with an empty queue and hides the active widget instead of
        // showing another.
        if (this.mActiveNotification != null) {
            this.mActiveNotification.finishNotification();
        }
    }

    private void logInvalidActivityException() {
        CrashReporter.INSTANCE.logException(new InAppNotificationManagerException("Attempted to use InAppNotificationManager before its activity object reference was initialized"));
        Logger.e("Attempted to use InAppNotificationManager before its activity object reference was initialized");
    }

    /**
     * Does nothing beyond logging when no provider is set. All view changes are posted to the
     * activity's UI thread.
     */
    private void setNotificationVisibility(final ViewGroup notificationContainer, final BaseNotificationWidget widget, final boolean visible) {
        if (this.mPrimaryFragmentActivityProvider == null) {
            logInvalidActivityException();
        } else {
            this.mPrimaryFragmentActivityProvider.getPrimaryFragmentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (visible) {
                        // Clearing first leaves the container holding only this widget.
                        notificationContainer.removeAllViews();
                        notificationContainer.addView(widget);
                        notificationContainer.setVisibility(View.VISIBLE);
                    }
                    ViewGroup.LayoutParams lp = notificationContainer.getLayoutParams();
                    // The container's layout params must be LinearLayout or FrameLayout params,
                    // because any other type fails the cast.
                    final int curMargin = lp instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams) notificationContainer.getLayoutParams()).topMargin : ((FrameLayout.LayoutParams) notificationContainer.getLayoutParams()).topMargin;
                    // The target margin is 0 when showing and minus the container's height when
                    // hiding. For example, hiding a 120-pixel container from margin 0 gives a
                    // difference of -120, and showing it again from -120 gives +120.
                    final int difference = (visible ? 0 : -notificationContainer.getHeight()) - curMargin;
                    // Slides the container's top margin from its current value to the target one
                    Animation slideAnimation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            if (lp instanceof LinearLayout.LayoutParams) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) notificationContainer.getLayoutParams();
                                // interpolatedTime runs from 0 to 1, so halfway through a move
                                // from 0 with difference -120 the margin is -60.
                                params.topMargin = (int) (curMargin + difference * interpolatedTime);
                                notificationContainer.setLayoutParams(params);
                                return;
                            }
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) notificationContainer.getLayoutParams();
                            params.topMargin = (int) (curMargin + difference * interpolatedTime);
                            notificationContainer.setLayoutParams(params);
                        }
                    };
                    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (!visible) {
                                // The widget is removed only after the hide animation ends.
                                notificationContainer.setVisibility(View.GONE);
                                notificationContainer.removeView(widget);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                    });
                    // Each slide lasts 200 milliseconds.
                    slideAnimation.setDuration(200L);
                    notificationContainer.startAnimation(slideAnimation);
                }
            });
        }
    }

    /**
     * With an empty queue, this hides the active widget, clears it and tells listeners nothing is
     * visible. Otherwise it dequeues the next widget and shows it in the activity's container.
     */
    private void showNextNotificationMaybe() {
        if (this.mPrimaryFragmentActivityProvider == null) {
            logInvalidActivityException();
            return;
        }
        synchronized (this.mNotificationQueue) {
            if (this.mNotificationQueue.isEmpty()) {
                if (this.mActiveNotification != null) {
                    // The widget's current parent serves as the container to slide away.
                    setNotificationVisibility((ViewGroup) this.mActiveNotification.getParent(), this.mActiveNotification, false);
                    this.mActiveNotification = null;
                    this.mShowingNotifications = false;
                    for (Listener listener : this.mListeners) {
                        listener.onNotificationVisibilityChanged(false);
                    }
                }
            } else {
                // The widget is removed before the container check, so a widget that cannot be
                // placed is dropped rather than kept. The recursive call then tries the next one,
                // and it can drain the whole queue when the activity offers no container.
                BaseNotificationWidget nextNotification = this.mNotificationQueue.remove();
                ViewGroup containerView = null;
                FragmentActivity fragmentActivity = this.mPrimaryFragmentActivityProvider.getPrimaryFragmentActivity();
                if (fragmentActivity instanceof NotificationCenterContainerHolder) {
                    containerView = ((NotificationCenterContainerHolder) fragmentActivity).requestNotificationContainerIfExists();
                }
                if (containerView == null) {
                    showNextNotificationMaybe();
                    return;
                }
                this.mActiveNotification = nextNotification;
                // The duration is divided by 1000 and truncated, so 5500 is reported as 5.
                this.mInAppNotificationTracker.trackInAppNotificationShown(this.mActiveNotification.getType(), (int) (this.mActiveNotification.getDuration() / 1000.0f), this.mActiveNotification.getArgsString());
                // Attaching this manager before showing lets the widget report its finish back
                // here.
                this.mActiveNotification.startNotification(this);
                setNotificationVisibility(containerView, this.mActiveNotification, true);
                if (!this.mShowingNotifications) {
                    for (Listener listener : this.mListeners) {
                        listener.onNotificationVisibilityChanged(true);
                    }
                    this.mShowingNotifications = true;
                }
            }
        }
    }

    @Override
    public void onNotificationFinished() {
        showNextNotificationMaybe();
    }

    @Override
    public void setActivity(PrimaryFragmentActivityProvider primaryFragmentActivityProvider) {
        // The queue is cleared while the old provider is still set, so hiding the active widget
        // can still reach the activity's UI thread.
        if (primaryFragmentActivityProvider == null) {
            clearNotificationQueue();
        }
        this.mPrimaryFragmentActivityProvider = primaryFragmentActivityProvider;
    }

    public interface Listener {
        void onNotificationVisibilityChanged(boolean visible);
    }
}
