/*
 * Shows an in-app notification for a whisper thread: a preview of its last message, a close
 * button, a reply link and a progress bar that counts down until the notification dismisses
 * itself. setArguments must run before updateThread can change the message, since it supplies the
 * activity provider and message factory. startNotification creates the handler that drives
 * mHideProgressRunnable, which steps the bar down and reposts itself until the bar is empty.
 * updateThread slides in a newer message and refills the bar, and finishNotification cancels the
 * countdown before the base class finishes. With touch exploration on, the bar is hidden and no
 * countdown runs.
 */
package tv.twitch.android.shared.notifications.impl;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import tv.twitch.android.core.ui.kit.resources.R;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityProvider;
import tv.twitch.android.provider.social.WhisperRouter;
import tv.twitch.android.provider.social.model.WhisperThreadModel;
import tv.twitch.android.shared.chat.messagefactory.ChatMessageFactory;
import tv.twitch.android.shared.notifications.pub.InAppNotificationManager;
import tv.twitch.android.shared.ui.elements.GlideHelper;

public class WhisperNotificationWidget extends BaseNotificationWidget {
    private ProgressBar mHideBar;
    private TextView mText;
    private TextView mReplyText;
    /**
     * Set by updateThread so that the next countdown tick refills the bar to 7000 before stepping
     * down; that tick clears it again.
     */
    private boolean mResetProgress = false;
    /**
     * Second text view that carries the new message in from below during updateThread's swap, then
     * is emptied and hidden.
     */
    private TextView mTempAnimationText;
    private FrameLayout mTextContainer;
    private Spanned mMessage;
    private WhisperThreadModel mThread;
    private ChatMessageFactory mMessageFactory;
    private PrimaryFragmentActivityProvider mPrimaryFragmentActivityProvider;
    /**
     * Non-null only while a countdown runs: created in startNotification and nulled by
     * stopHideProgress, which also stops the runnable from reposting.
     */
    private Handler mHideProgressHandler;
    /**
     * True only when accessibility and touch exploration are both on; read once in init, it hides
     * the bar and disables the countdown.
     */
    private boolean mAccessibilityEnabled;
    /**
     * Sender id of the last message; stays 0 until a thread with a last message is set.
     */
    private int mUserId;

    public WhisperNotificationWidget(Context context) {
        super(context);
        init();
    }

    public WhisperNotificationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WhisperNotificationWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public String getArgsString() {
        // Null until setArguments or updateThread supplies a thread.
        return mThread != null ? mThread.getThreadId() : null;
    }

    @Override
    public String getType() {
        return "whisper";
    }

    @Override
    public int getDuration() {
        // Matches the bar's 7000 maximum: fourteen 500 ms steps of mHideProgressRunnable empty it.
        return 7000;
    }

    public int getUserId() {
        return mUserId;
    }

    private void init() {
        Context context = getContext();
        // The layout is inflated into this view first so that the findViewById lookups below
        // resolve.
        inflate(context, R.layout.whisper_notification_widget, this);

        final AccessibilityManager accessibilityManager =
                (AccessibilityManager) context.getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        mAccessibilityEnabled = accessibilityManager.isEnabled()
                && accessibilityManager.isTouchExplorationEnabled();

        mTextContainer = findViewById(R.id.whisper_view);
        mText = findViewById(R.id.whisper_text);
        mTempAnimationText = findViewById(R.id.whisper_text_temporary);

        mHideBar = findViewById(R.id.hide_progress);
        // Bar units are milliseconds, and the bar starts full.
        mHideBar.setMax(7000);
        mHideBar.setProgress(7000);
        if(mAccessibilityEnabled){
            mHideBar.setVisibility(GONE);
        }

        ImageButton closeButton = findViewById(R.id.close_button);
        closeButton.setColorFilter(ContextCompat.getColor(context, R.color.twitch_purple_10), PorterDuff.Mode.SRC_ATOP);

        closeButton.setOnClickListener(view -> finishNotification());

        mReplyText = findViewById(R.id.reply_text);
    }

    private void stopHideProgress() {
        if (mHideProgressHandler != null) {
            // Dropping every pending tick and nulling the handler ends the countdown; a tick
            // already running sees the null handler and does not repost.
            mHideProgressHandler.removeCallbacksAndMessages(null);
            mHideProgressHandler = null;
        }
    }

    @Override
    public void finishNotification() {
        // The countdown stops before the base class finishes, so no queued tick fires after the
        // notification has ended.
        stopHideProgress();
        super.finishNotification();
    }

    public void setArguments(final PrimaryFragmentActivityProvider primaryFragmentActivityProvider,
            WhisperThreadModel thread,
            ChatMessageFactory.Factory messageFactoryFactory,
            final WhisperRouter whisperRouter) {
        mPrimaryFragmentActivityProvider = primaryFragmentActivityProvider;
        // The factory is bound to the current primary activity; updateThread reuses it.
        mMessageFactory = messageFactoryFactory.create(primaryFragmentActivityProvider.getPrimaryFragmentActivity());

        mThread = thread;
        // Without a last message, the text and mUserId keep their previous values.
        if (thread.getLastMessage() != null) {
            mMessage = mMessageFactory.createWhisperPreviewSpan(thread.getLastMessage(),
                    primaryFragmentActivityProvider
                            .getPrimaryFragmentActivity()
                            .getResources()
                            .getColor(R.color.hinted_grey_13),
                    false);
            // Loads the images that the preview span refers to into mText.
            GlideHelper.loadImagesFromSpanned(
                    primaryFragmentActivityProvider.getPrimaryFragmentActivity(),
                    mMessage,
                    mText);
            mUserId = thread.getLastMessage().getUserId();
            mText.setText(mMessage);
        }

        // Reply closes the notification first, then opens the thread. mThread is read at click
        // time, so a thread replaced by updateThread is the one that opens.
        mReplyText.setOnClickListener(v -> {
            finishNotification();

            whisperRouter.showThread(primaryFragmentActivityProvider.getPrimaryFragmentActivity(), mThread);
        });
    }

    public void updateThread(WhisperThreadModel thread) {
        mThread = thread;
        // A non-null activity implies that setArguments ran, so mMessageFactory is set. With a
        // null activity only mThread changes, and neither the message nor the UI is updated.
        FragmentActivity activity = mPrimaryFragmentActivityProvider == null ? null : mPrimaryFragmentActivityProvider.getPrimaryFragmentActivity();
        if (thread.getLastMessage() != null && activity != null) {
            mMessage = mMessageFactory.createWhisperPreviewSpan(thread.getLastMessage(),
                    activity.getResources()
                            .getColor(R.color.hinted_grey_13),
                    false);
            mUserId = thread.getLastMessage().getUserId();
        }
        if (activity != null) {
            // View changes are posted through runOnUiThread so that views are touched only on the
            // UI thread.
            activity.runOnUiThread(() -> {
                // With accessibility on, no countdown running, or a needed view or message
                // missing, the text is simply replaced in place.
                if (mAccessibilityEnabled || mHideProgressHandler == null || mText == null || mTempAnimationText == null || mMessage == null) {
                    if (mText != null && mMessage != null) {
                        mText.setText(mMessage);
                        mText.invalidate();
                    }
                } else { // !mAccessibilityEnabled
                    // Restarts the countdown: pending ticks are dropped, and mResetProgress makes
                    // the tick posted right away refill the bar to 7000 first, giving the new
                    // message the full 7 seconds.
                    mHideProgressHandler.removeCallbacksAndMessages(null);
                    mResetProgress = true;
                    mHideProgressHandler.post(mHideProgressRunnable);

                    mTempAnimationText.setText(mMessage);
                    mTempAnimationText.setVisibility(View.VISIBLE);

                    // The old text slides up by the container's height while the new text slides
                    // in from below, both over 200 ms. For a 48 px container, mText moves from 0
                    // to -48 and the temporary view from 48 to 0.
                    Animation moveUpAnimation = new TranslateAnimation(0, 0, 0, -mTextContainer.getHeight());
                    moveUpAnimation.setDuration(200);
                    moveUpAnimation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            // unused
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                            // unused
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Once the old text is out of view, mText takes the new message and
                            // the temporary view is cleared and hidden for the next swap.
                            mText.setText(mMessage);
                            mTempAnimationText.setText("");
                            mTempAnimationText.setVisibility(View.GONE);
                        }
                    });

                    Animation fromBelowAnimation = new TranslateAnimation(0, 0, mTextContainer.getHeight(), 0);
                    fromBelowAnimation.setDuration(200);

                    mText.startAnimation(moveUpAnimation);
                    mTempAnimationText.startAnimation(fromBelowAnimation);
                }
            });
        }
    }

    @Override
    public void startNotification(InAppNotificationManager inAppNotificationManager) {
        super.startNotification(inAppNotificationManager);
        // The countdown runs only without touch exploration; with it on, this widget posts no
        // timer.
        if (!mAccessibilityEnabled) {
            mHideProgressHandler = new Handler();
            mHideProgressHandler.post(mHideProgressRunnable);
        }
    }

    /**
     * Each tick animates the bar down 500 units over 500 ms and reschedules itself 500 ms later.
     * From 7000 that takes fourteen ticks, and the first tick that finds the bar at 0 finishes the
     * notification.
     */
    private Runnable mHideProgressRunnable = new Runnable() {
        ObjectAnimator animation;

        @Override
        public void run() {
            if (mResetProgress) {
                mResetProgress = false;
                mHideBar.setProgress(7000);
            }

            if (mHideBar.getProgress() <= 0) {
                finishNotification();
            } else {
                animation = ObjectAnimator.ofInt(
                        mHideBar,
                        "progress",
                        mHideBar.getProgress() - 500);
                animation.setDuration(500);
                animation.setInterpolator(new LinearInterpolator());
                animation.start();
                // This is null once stopHideProgress has run, which ends the loop.
                if (mHideProgressHandler != null) {
                    mHideProgressHandler.postDelayed(this, 500);
                }
            }
        }
    };
}
