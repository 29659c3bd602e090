/*
 * Shows a live stream or a VOD in a small window drawn over other apps, run as a foreground
 * service with an ongoing notification. onCreate builds the player view and sizes it to 75% of the
 * shorter screen side at a 9:16 height ratio. It adds the view to the WindowManager and wires
 * touch handling for dragging, tapping to toggle the overlay, and pinching to resize.
 * onStartCommand with action "first_load" reads the channel, stream or VOD from the intent extras
 * and builds a PipPlayerPresenter attached to that view. The drag and scale handlers both mutate
 * the shared mParams and push it back with updateViewLayout. onDestroy releases the presenter, the
 * screen receiver and the window.
 */
package tv.twitch.android.feature.pictureinpicture;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import tv.twitch.android.core.analytics.AnalyticsTracker;
import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.resources.R;
import tv.twitch.android.core.services.TwitchDaggerService;
import tv.twitch.android.core.strings.StringFormatter;
import tv.twitch.android.models.CollectionVodModel;
import tv.twitch.android.models.channel.ChannelModel;
import tv.twitch.android.models.channel.InternationDisplayNameExtensionsKt;
import tv.twitch.android.models.player.VideoRequestPlayerType;
import tv.twitch.android.models.streams.StreamModel;
import tv.twitch.android.models.videos.VodModel;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType;
import tv.twitch.android.shared.analytics.theatre.PlayerOverlayTracker;
import tv.twitch.android.shared.autoplay.fetcher.VodRecommendationFetcher;
import tv.twitch.android.shared.broadcast.receivers.ScreenLockBroadcastReceiver;
import tv.twitch.android.shared.nielsen.LegacyNielsenS2SPresenter;
import tv.twitch.android.shared.notifications.pub.PushNotificationChannel;
import tv.twitch.android.shared.player.core.TwitchPlayer;
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter;
import tv.twitch.android.shared.player.presenters.SingleStreamPlayerPresenter;
import tv.twitch.android.util.BroadcastReceiverExtKt;
import tv.twitch.android.util.PendingIntentExtKt;

public class PictureInPictureService extends TwitchDaggerService {
    /**
     * Receives the channel from each "first_load" intent through pushUpdate.
     */
    @Named("streamChannelModel")
    @Inject
    DataUpdater<ChannelModel> channelModelUpdater;
    /**
     * Resolved only when a VOD is started; the presenter it yields is reused across loads rather
     * than destroyed.
     */
    @Inject
    Lazy<IVodPlayerPresenter> vodPlayerPresenterLazy;
    @Inject
    SingleStreamPlayerPresenter.Factory singleStreamPlayerPresenterFactory;
    @Inject
    Lazy<StringFormatter> stringFormatter;
    @Inject
    ScreenLockBroadcastReceiver screenLockBroadcastReceiver;
    @Inject
    Provider<VodRecommendationFetcher> mVodRecommendationFetcherProvider;
    @Inject
    Lazy<LegacyNielsenS2SPresenter> nielsenS2SPresenterLazy;
    @Inject
    PictureInPictureTracker pictureInPictureTracker;
    @Inject
    PlayerOverlayTracker playerOverlayTracker;
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    PrimaryFragmentActivityType primaryFragmentActivityType;
    /**
     * Every extra of each "first_load" intent is copied in here, and nothing in this class clears
     * it, so keys from earlier loads stay unless overwritten.
     */
    @Inject
    Bundle bundle;
    /**
     * Cumulative pinch scale relative to the initial size, kept between 0.666 and 1.334.
     */
    private float mScaleFactor = 1.f;
    /**
     * Set in onCreate and refreshed after configuration changes; used for the drag limits and the
     * tap tolerance.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Base size fixed in onCreate; the scale factor always multiplies these, never the current
     * size.
     */
    private int mInitPlayerWidth;
    private int mInitPlayerHeight;
    /**
     * Single layout object shared by the drag and pinch handlers; changes only reach the screen
     * through updateViewLayout.
     */
    private WindowManager.LayoutParams mParams;
    private WindowManager mWindowManager;
    private PipPlayerViewDelegate mPlayerViewDelegate;
    private PipPlayerPresenter mPlayerPresenter;
    private ChannelModel mChannel;
    private VodModel mVod;
    private StreamModel mStream;
    private CollectionVodModel mCollectionItem;
    /**
     * True for 100 ms after a pinch ends so that move events right after the pinch do not drag the
     * window.
     */
    private boolean mPreventMovement;
    private Handler mPreventMovementHandler;

    public PictureInPictureService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    // We need this to track the screen dimensions when the configuration changes
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the metrics on the next layout of the view rather than immediately, and the
        // listener removes itself so it runs once per change.
        mPlayerViewDelegate.getContentView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (getApplicationContext() == null) {
                    return;
                }
                DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
                mScreenWidth = metrics.widthPixels;
                mScreenHeight = metrics.heightPixels;
                mPlayerViewDelegate.getContentView().removeOnLayoutChangeListener(this);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must exist before anything else runs: onConfigurationChanged, the touch handlers and
        // onDestroy all dereference it.
        mPlayerViewDelegate = PipPlayerViewDelegate.create(this, null);
        // Created on the thread running onCreate; used only to clear mPreventMovement after a
        // pinch.
        mPreventMovementHandler = new Handler();

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

        // Registered with the exported flag false; the same receiver is handed to each presenter
        // and unregistered in onDestroy.
        BroadcastReceiverExtKt.registerReceiverWithExportedFlag(this, screenLockBroadcastReceiver, intentFilter, false);

        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;

        // For a 1080x2400 screen min is 1080, so the window starts at 810x455 (810 * 0.5625 =
        // 455.6, truncated).
        int min = mScreenWidth > mScreenHeight ? mScreenHeight : mScreenWidth;

        int initialWidth = (int) (min * 0.75);
        int initialHeight = (int) (initialWidth * 0.5625);
        mInitPlayerWidth = initialWidth;
        mInitPlayerHeight = initialHeight;

        int LAYOUT_FLAG;
        // TYPE_APPLICATION_OVERLAY is the overlay type from Android O onward; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Not focusable, so key input keeps going to whatever is underneath, and the screen stays
        // on while the window is shown.
        mParams = new WindowManager.LayoutParams(
                initialWidth,
                initialHeight,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                PixelFormat.TRANSLUCENT);

        // With only TOP set, the drag code treats x as an offset from the horizontal centre and y
        // as a distance from the top edge.
        mParams.gravity = Gravity.TOP;
        mParams.x = 0;
        mParams.y = 0;

        mPlayerViewDelegate.updatePlayerAspectRatio(initialWidth, initialHeight);

        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                // Multiplies in the incremental factor, then clamps; with an 810x455 base the
                // window ranges from 539x303 to 1080x606, always keeping the initial aspect ratio.
                mScaleFactor *= scaleGestureDetector.getScaleFactor();
                mScaleFactor = Math.max(0.666f, Math.min(mScaleFactor, 1.334f));
                mParams.width = (int) (mInitPlayerWidth * mScaleFactor);
                mParams.height = (int) (mInitPlayerHeight * mScaleFactor);

                mPlayerViewDelegate.updatePlayerAspectRatio(mParams.width, mParams.height);

                mWindowManager.updateViewLayout(mPlayerViewDelegate.getContentView(), mParams);

                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                // Returning false when no presenter exists makes the detector ignore the rest of
                // the gesture; otherwise the overlay is hidden while resizing.
                if (mPlayerPresenter != null) {
                    mPlayerPresenter.setOverlayVisibility(false);
                    return true;
                }

                return false;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
                // The overlay comes back only for a live stream (no VOD) whose playback has
                // stopped.
                if (mVod == null && mPlayerPresenter != null && mPlayerPresenter.getPlaybackState() == TwitchPlayer.PlaybackState.STOPPED) {
                    mPlayerPresenter.setOverlayVisibility(true);
                }

                mPreventMovement = true;
                mPreventMovementHandler.postDelayed(() -> mPreventMovement = false, 100);
            }
        });

        mPlayerViewDelegate.getContentView().setOnTouchListener(new View.OnTouchListener() {
            // Prev tracks the last finger position for incremental drag deltas; Init keeps the
            // down position for tap detection.
            private int mPrevX;
            private int mPrevY;
            private int mInitX;
            private int mInitY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event goes to the scale detector first so it tracks pointers no matter
                // which branch returns below.
                scaleDetector.onTouchEvent(event);

                switch (event.getAction()) {
                    // Returning true on DOWN is what keeps the later MOVE and UP events coming to
                    // this listener.
                    case MotionEvent.ACTION_DOWN: {
                        mPrevX = (int) event.getRawX();
                        mPrevY = (int) event.getRawY();
                        mInitX = mPrevX;
                        mInitY = mPrevY;

                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        // On a 1080x2400 screen a release counts as a tap only within 54 px
                        // horizontally and 120 px vertically of the down point.
                        float acceptableXVariance = mScreenWidth * 0.05f;
                        float acceptableYVariance = mScreenHeight * 0.05f;
                        if (Math.abs(event.getRawX() - mInitX) < acceptableXVariance &&
                                Math.abs(event.getRawY() - mInitY) < acceptableYVariance &&
                                mPlayerPresenter != null) { // Only continue if the pip has moved less than 5% of the screen in each direction
                            // Holds the new visibility, the inverse of the current one, and is
                            // used both for tracking and for applying it.
                            final boolean isOverlayVisible = !mPlayerPresenter.isOverlayVisible();
                            playerOverlayTracker.trackPlayerOverlayClicked(isOverlayVisible);
                            mPlayerPresenter.setOverlayVisibility(isOverlayVisible);
                            return true;
                        }

                        return false;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Skipped while pinching or just after, but Prev is still updated below so
                        // the next drag step has no jump.
                        if (!scaleDetector.isInProgress() && !mPreventMovement) {
                            // Current window position plus how far the finger moved since the
                            // previous event.
                            int newX = (int) (mParams.x + event.getRawX() - mPrevX);
                            int newY = (int) (mParams.y + event.getRawY() - mPrevY);

                            // Horizontal limits for x on each side
                            float maxX = (mScreenWidth - mParams.width) / 2.f;
                            float minX = -maxX;

                            // Clamp x to the limits, but only when it moves further past them
                            if (newX < minX && newX < mParams.x) {
                                newX = Math.round(minX);
                            } else if (newX > maxX && newX > mParams.x) {
                                newX = Math.round(maxX);
                            }

                            // Keep the pip from sliding off the top or bottom
                            int newY_equalized;
                            // Same rule vertically between 0 and screenHeight minus height, e.g.
                            // 2400 - 455 = 1945.
                            if (newY < 0 && newY < mParams.y) {
                                newY_equalized = 0;
                            } else if (newY > (mScreenHeight - mParams.height) && newY > mParams.y) {
                                newY_equalized =  mScreenHeight - mParams.height;
                            } else {
                                newY_equalized = newY;
                            }

                            // Update absolute position of the pip
                            mParams.x = newX;
                            mParams.y = newY_equalized;

                            // Update the position in the window manager
                            mWindowManager.updateViewLayout(mPlayerViewDelegate.getContentView(), mParams);
                        }

                        // Updated even when the move was ignored, so deltas are always relative to
                        // the last event.
                        mPrevX = (int) event.getRawX();
                        mPrevY = (int) event.getRawY();

                        return true;
                    }
                }

                // Other actions, such as cancel or extra pointers, are not consumed here.
                return false;
            }
        });

        // The window stays on screen from here until onDestroy removes it.
        mWindowManager.addView(mPlayerViewDelegate.getContentView(), mParams);
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the ongoing notification.
        stopForeground(true);
        unregisterReceiver(screenLockBroadcastReceiver);

        // Same order as replacement in onStartCommand: made inactive before being destroyed.
        if (mPlayerPresenter != null) {
            mPlayerPresenter.onInactive();
            mPlayerPresenter.onDestroy();
        }

        if (mWindowManager != null) {
            mWindowManager.removeView(mPlayerViewDelegate.getContentView());
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called before any early stopSelf, so every start command puts the service in the
        // foreground first.
        super.onStartCommand(intent, flags, startId);

        setPersistentNotification();

        // A null intent arrives when the system restarts a sticky service, and there is nothing to
        // play, so it stops.
        if (intent == null) {
            stopSelf();
            return START_STICKY;
        } else if ("first_load".equals(intent.getAction())) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // If the screen is not interactive the player is not started at all.
            if (powerManager != null && !powerManager.isInteractive()) {
                stopSelf();
                return START_NOT_STICKY;
            }

            mChannel = intent.getParcelableExtra("channel");
            final String qualityName = intent.getStringExtra("quality_name");
            mVod = intent.getParcelableExtra("vodModel");
            mStream = intent.getParcelableExtra("stream");
            mCollectionItem = intent.getParcelableExtra("collectionItem");

            if (mChannel != null) {
                channelModelUpdater.pushUpdate(mChannel);
            }
            bundle.putAll(intent.getExtras());

            // The old presenter is released before a new one is built so two players never share
            // the view.
            if (mPlayerPresenter != null) {
                mPlayerPresenter.onInactive();
                // The VOD player presenter comes from a Lazy and is reused for the next VOD, so a
                // presenter wrapping it is only made inactive, not destroyed.
                if (!(mPlayerPresenter.getBasePresenter() instanceof IVodPlayerPresenter)) {
                    mPlayerPresenter.onDestroy();
                }
                mPlayerPresenter = null;
            }

            // A stream wins over a VOD when both extras are present.
            if (mStream != null) {
                mPlayerPresenter = PipPlayerPresenter.create(
                        this,
                        singleStreamPlayerPresenterFactory.createSingleStreamPlayerPresenter(VideoRequestPlayerType.PIP),
                        mStream,
                        nielsenS2SPresenterLazy.get(),
                        qualityName,
                        screenLockBroadcastReceiver,
                        mVodRecommendationFetcherProvider,
                        analyticsTracker,
                        pictureInPictureTracker,
                        primaryFragmentActivityType);
            } else if (mVod != null) {
                // Missing position starts the VOD from 0.
                int position = intent.getIntExtra("vodPosition", 0);
                mPlayerPresenter = PipPlayerPresenter.create(
                        this,
                        vodPlayerPresenterLazy.get(),
                        mVod,
                        position,
                        qualityName,
                        screenLockBroadcastReceiver,
                        mVodRecommendationFetcherProvider,
                        analyticsTracker,
                        pictureInPictureTracker,
                        primaryFragmentActivityType);
            } else {
                // Neither a stream nor a VOD leaves nothing to play.
                stopSelf();
                return START_NOT_STICKY;
            }

            String collectionSessionId = intent.getStringExtra("collectionSessionId");
            if (mCollectionItem != null && mPlayerPresenter != null) {
                mPlayerPresenter.setCollectionTrackingFields(mCollectionItem, collectionSessionId);
            }

            // Attached before onActive; the notification is rebuilt afterwards because mChannel
            // and mVod now describe the new content.
            mPlayerPresenter.attachPlayerViewDelegate(mPlayerViewDelegate);
            mPlayerPresenter.onActive();
            setPersistentNotification();
        }

        return START_STICKY;
    }

    /**
     * Subtext is chosen by priority: channel plus collection gives "name - collection title"; a
     * VOD gives "display name - title"; a channel with a game gives the formatted "playing" text;
     * otherwise it is empty. The tap target reopens the primary activity.
     */
    private void setPersistentNotification() {
        final Intent returnIntent = primaryFragmentActivityType.createPrimaryActivityIntent(this);

        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls update the same pending
        // intent instead of adding new ones.
        PendingIntent pendingIntent = PendingIntentExtKt.getPendingIntentForActivity(
                this,
                0,
                returnIntent,
                PendingIntent.FLAG_UPDATE_CURRENT,
                false
        );

        CharSequence subtext;
        if (mCollectionItem != null && mChannel != null) {
            subtext = InternationDisplayNameExtensionsKt.internationalDisplayName(mChannel, this) + " - " + mCollectionItem.getCollectionTitle();
        } else if (mVod != null) {
            subtext = mVod.getDisplayName() + " - " + mVod.getTitle();
        } else if (mChannel != null && mChannel.getGame() != null) {
            subtext = stringFormatter.get().channelPlayingGame(this, InternationDisplayNameExtensionsKt.internationalDisplayName(mChannel, this), mChannel.getGame());
        } else {
            subtext = "";
        }

        final PushNotificationChannel channel = PushNotificationChannel.ONGOING_CHANNEL_ID;

        // Same id on every call, so each call replaces the existing notification rather than
        // posting another.
        startForeground(3, new NotificationCompat.Builder(this, channel.getId())
                .setSmallIcon(R.drawable.ic_twitch_glitch_uv_alpha_only)
                .setContentIntent(pendingIntent)
                .setContentTitle("Twitch")
                .setContentText(subtext)
                .setChannelId(channel.getId())
                .build());
    }
}
