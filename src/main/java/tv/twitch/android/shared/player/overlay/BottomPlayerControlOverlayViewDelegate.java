/*
 * Binds the bottom control bar of a player overlay and forwards taps on five of its views to a
 * replaceable listener. The constructor looks up every child view once and attaches click
 * handlers. Callers then push state in through setters for button visibility, the fullscreen icon,
 * a player-mode label with an optional switch, the viewer count, the stream type and an uptime
 * timer. The flag mShowViewCount, which defaults to true, decides both whether the view-count
 * click handler reports a tap and whether updateViewerCount touches the count views. The
 * stream-type label and the uptime chronometer take turns: updateStreamType shows the label and
 * hides the timer, and setStartTime does the reverse.
 */
package tv.twitch.android.shared.player.overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import java.util.Objects;

import tv.twitch.android.app.core.ViewExtensionsKt;
import tv.twitch.android.core.buildconfig.BuildConfigUtil;
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate;
import tv.twitch.android.core.resources.R;
import tv.twitch.android.models.streams.StreamType;
import tv.twitch.android.util.NumberFormatUtil;

public class BottomPlayerControlOverlayViewDelegate extends BaseViewDelegate {
    /**
     * When false, updateViewerCount leaves the count text and container as they are, and taps on
     * the container are not reported.
     */
    private boolean mShowViewCount = true;
    private final ImageView mExpandVideoButton;
    private final ImageView mRotateButton;
    private final ViewGroup mSeekbarContainer;
    private final TextView mOverlayFloatRightText;
    private final TextView mStreamStatsLabel;
    private final ImageView mStreamTypeImageView;
    private final TextView mViewCountLabel;
    private final View mStreamStatsContainer;
    private final SwitchCompat mToggleBackToVideoMode;
    private final ImageView mShowChatButton;
    private final ImageView mVideoDebugInfoButton;
    private final Chronometer mUptimeLabel;
    /**
     * Starts as a no-op listener so that taps before setBottomPlayerControlListener is called are
     * dropped instead of failing. Setting it to null would make the next tap on any of the five
     * views throw NullPointerException.
     */
    private BottomPlayerControlListener mBottomPlayerControlListener = new EmptyBottomPlayerControlListener();

    /**
     * None of the callbacks receives the clicked view. Each one is called from exactly one click
     * handler in this class.
     */
    public interface BottomPlayerControlListener {
        void onChangeOrientationButtonClicked();

        void onExpandVideoButtonClicked();

        void onShowChatButtonClicked();

        void onVideoDebugInfoButtonClicked();

        void onViewCountClicked();
    }

    /**
     * Each lookup is checked with requireNonNull, so a layout that lacks any of the twelve ids
     * throws NullPointerException here. A view of the wrong widget type fails the cast with
     * ClassCastException. Three of the ids come from the shared cards resource class, and the rest
     * come from the core resources class.
     */
    public BottomPlayerControlOverlayViewDelegate(Context context, View bottomOverlayControls) {
        super(context, bottomOverlayControls);
        ImageView expandVideoButton = (ImageView) bottomOverlayControls.findViewById(R.id.fullscreen_button);
        Objects.requireNonNull(expandVideoButton);
        this.mExpandVideoButton = expandVideoButton;
        ImageView rotateButton = (ImageView) bottomOverlayControls.findViewById(R.id.rotate_button);
        Objects.requireNonNull(rotateButton);
        this.mRotateButton = rotateButton;
        TextView overlayFloatRightText = (TextView) bottomOverlayControls.findViewById(R.id.player_mode_label);
        Objects.requireNonNull(overlayFloatRightText);
        this.mOverlayFloatRightText = overlayFloatRightText;
        TextView streamStatsLabel = (TextView) bottomOverlayControls.findViewById(tv.twitch.android.shared.ui.cards.R.id.stream_stats_left_text);
        Objects.requireNonNull(streamStatsLabel);
        this.mStreamStatsLabel = streamStatsLabel;
        ImageView streamTypeImageView = (ImageView) bottomOverlayControls.findViewById(tv.twitch.android.shared.ui.cards.R.id.stream_stats_left_icon);
        Objects.requireNonNull(streamTypeImageView);
        this.mStreamTypeImageView = streamTypeImageView;
        TextView viewCountLabel = (TextView) bottomOverlayControls.findViewById(R.id.stream_stats_text);
        Objects.requireNonNull(viewCountLabel);
        this.mViewCountLabel = viewCountLabel;
        View streamStatsContainer = bottomOverlayControls.findViewById(R.id.viewers_layout);
        Objects.requireNonNull(streamStatsContainer);
        this.mStreamStatsContainer = streamStatsContainer;
        SwitchCompat toggleBackToVideoMode = (SwitchCompat) bottomOverlayControls.findViewById(R.id.toggle_player_mode);
        Objects.requireNonNull(toggleBackToVideoMode);
        this.mToggleBackToVideoMode = toggleBackToVideoMode;
        ImageView showChatButton = (ImageView) bottomOverlayControls.findViewById(R.id.chat_mode_button);
        Objects.requireNonNull(showChatButton);
        this.mShowChatButton = showChatButton;
        ViewGroup seekbarContainer = (ViewGroup) bottomOverlayControls.findViewById(R.id.seekbar_container);
        Objects.requireNonNull(seekbarContainer);
        this.mSeekbarContainer = seekbarContainer;
        ImageView videoDebugInfoButton = (ImageView) bottomOverlayControls.findViewById(R.id.video_debug_info_button);
        Objects.requireNonNull(videoDebugInfoButton);
        this.mVideoDebugInfoButton = videoDebugInfoButton;
        Chronometer chronometer = (Chronometer) bottomOverlayControls.findViewById(tv.twitch.android.shared.ui.cards.R.id.stream_uptime_label);
        Objects.requireNonNull(chronometer);
        this.mUptimeLabel = chronometer;
        // The handlers call back into this instance, which reads mBottomPlayerControlListener at
        // click time. A listener set after construction therefore still receives every later tap.
        this.mStreamStatsContainer.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BottomPlayerControlOverlayViewDelegate.this.onStreamStatsContainerClicked(view);
            }
        });
        this.mRotateButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BottomPlayerControlOverlayViewDelegate.this.onRotateButtonClicked(view);
            }
        });
        this.mExpandVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BottomPlayerControlOverlayViewDelegate.this.onExpandVideoButtonClicked(view);
            }
        });
        this.mShowChatButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BottomPlayerControlOverlayViewDelegate.this.onShowChatButtonClicked(view);
            }
        });
        this.mVideoDebugInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BottomPlayerControlOverlayViewDelegate.this.onVideoDebugInfoButtonClicked(view);
            }
        });
        // Runs once, after the view-count label has been found, because it needs that label.
        setViewerCountBackground();
    }

    /**
     * Reports the tap only while mShowViewCount is true. setViewerCountEnabled(false) also stops
     * taps by making the container not clickable.
     */
    private void onStreamStatsContainerClicked(View v) {
        if (this.mShowViewCount) {
            this.mBottomPlayerControlListener.onViewCountClicked();
        }
    }

    private void onRotateButtonClicked(View v) {
        this.mBottomPlayerControlListener.onChangeOrientationButtonClicked();
    }

    private void onExpandVideoButtonClicked(View v) {
        this.mBottomPlayerControlListener.onExpandVideoButtonClicked();
    }

    private void onShowChatButtonClicked(View v) {
        this.mBottomPlayerControlListener.onShowChatButtonClicked();
    }

    private void onVideoDebugInfoButtonClicked(View v) {
        this.mBottomPlayerControlListener.onVideoDebugInfoButtonClicked();
    }

    /**
     * An alpha of 127 out of 255 draws the background at about half opacity. If the drawable
     * cannot be loaded, the label's background is set to null, which clears it.
     */
    private void setViewerCountBackground() {
        Drawable viewerCountBgDrawable = ContextCompat.getDrawable(getContext(), R.drawable.viewer_count_background);
        if (viewerCountBgDrawable != null) {
            viewerCountBgDrawable.setAlpha(127);
        }
        this.mViewCountLabel.setBackground(viewerCountBgDrawable);
    }

    public ViewGroup getSeekbarContainer() {
        return this.mSeekbarContainer;
    }

    /**
     * Stored as given, with no null check; see the field comment.
     */
    public void setBottomPlayerControlListener(BottomPlayerControlListener bottomPlayerControlListener) {
        this.mBottomPlayerControlListener = bottomPlayerControlListener;
    }

    public void setFullscreenButtonVisible(boolean isShown) {
        this.mExpandVideoButton.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    public void setRotateButtonVisible(boolean isShown) {
        // On a Meta VR build the button stays hidden whatever the caller asks. For example,
        // isShown true on such a build still gives GONE.
        this.mRotateButton.setVisibility((BuildConfigUtil.INSTANCE.isMetaVrBuild() || !isShown) ? View.GONE : View.VISIBLE);
    }

    /**
     * When canExpand is true, the button shows the enter icon and the fullscreen spoken
     * description. When it is false, it shows the exit icon and the return-from-fullscreen
     * description.
     */
    public void setFullscreenIconForCanExpandState(boolean canExpand) {
        if (canExpand) {
            this.mExpandVideoButton.setImageResource(R.drawable.ic_fullscreen_enter);
            this.mExpandVideoButton.setContentDescription(getContext().getString(tv.twitch.android.core.strings.R.string.fullscreen_talkback));
            return;
        }
        this.mExpandVideoButton.setImageResource(R.drawable.ic_fullscreen_exit);
        this.mExpandVideoButton.setContentDescription(getContext().getString(tv.twitch.android.core.strings.R.string.return_from_fullscreen_talkback));
    }

    /**
     * The label text is always shown. The switch appears only when a toggle listener is passed in.
     */
    public void setPlayerModeLabel(CharSequence labelText, final PlayerOverlayPresenter.PlayerModeToggleListener playerModeToggleListener) {
        this.mOverlayFloatRightText.setText(labelText);
        this.mOverlayFloatRightText.setVisibility(View.VISIBLE);
        if (playerModeToggleListener != null) {
            this.mToggleBackToVideoMode.setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked(true) so that resetting the switch
            // fires no callback. Without this, calling the method again while the switch is
            // unchecked would report a toggle nobody made.
            this.mToggleBackToVideoMode.setOnCheckedChangeListener(null);
            this.mToggleBackToVideoMode.setChecked(true);
            this.mToggleBackToVideoMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override // android.widget.CompoundButton.OnCheckedChangeListener
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    // Fires on any change, whichever way the switch moved, and ignores the new
                    // checked value.
                    playerModeToggleListener.onPlayerModeToggleChanged();
                }
            });
            return;
        }
        // With no listener, the switch is detached and hidden, but the label set above stays
        // visible.
        this.mToggleBackToVideoMode.setOnCheckedChangeListener(null);
        this.mToggleBackToVideoMode.setVisibility(View.GONE);
    }

    /**
     * The listener is removed as well as the views hidden, so the hidden switch cannot report
     * changes.
     */
    public void hidePlayerModeLabel() {
        this.mOverlayFloatRightText.setVisibility(View.GONE);
        this.mToggleBackToVideoMode.setVisibility(View.GONE);
        this.mToggleBackToVideoMode.setOnCheckedChangeListener(null);
    }

    /**
     * A positive count is formatted as a localized abbreviation and shown. A count of zero or
     * below clears the text and hides the container. Both branches act only while mShowViewCount
     * is true. For example, 0 with the flag true gives an empty label and a GONE container.
     */
    public void updateViewerCount(int viewerCount) {
        if (viewerCount > 0) {
            String viewerCountString = NumberFormatUtil.api24PlusLocalizedAbbreviation(viewerCount);
            if (this.mShowViewCount) {
                this.mViewCountLabel.setText(viewerCountString);
                this.mStreamStatsContainer.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        if (this.mShowViewCount) {
            this.mViewCountLabel.setText("");
            this.mStreamStatsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The visibility swap happens before the switch statement. A StreamType other than the three
     * handled values therefore still hides the timer, but it keeps whatever icon and text were set
     * before.
     */
    public void updateStreamType(StreamType streamType) {
        this.mStreamStatsLabel.setVisibility(View.VISIBLE);
        this.mUptimeLabel.setVisibility(View.GONE);
        switch (streamType) {
            case LIVE_VIDEO:
                this.mStreamTypeImageView.setImageResource(R.drawable.live_indicator);
                this.mStreamStatsLabel.setText(tv.twitch.android.core.strings.R.string.live);
                break;
            case HOSTED:
                this.mStreamTypeImageView.setImageResource(R.drawable.hosted_indicator);
                this.mStreamStatsLabel.setText(tv.twitch.android.core.strings.R.string.hosting);
                break;
            case RERUN:
                this.mStreamTypeImageView.setImageResource(R.drawable.rerun_indicator);
                this.mStreamStatsLabel.setText(tv.twitch.android.core.strings.R.string.rerun);
                break;
            default:
                break;
        }
    }

    public void setChatButtonState(boolean isShowingChat) {
        this.mShowChatButton.setSelected(isShowingChat);
    }

    /**
     * startTime is in wall-clock milliseconds, while the Chronometer counts from a base on the
     * elapsedRealtime clock. The method measures the time already passed and backdates the base by
     * that amount. For example, a start 90,000 ms ago gives a base of elapsedRealtime minus
     * 90,000, so the timer begins at 01:30 and keeps ticking.
     */
    public void setStartTime(long startTime) {
        this.mStreamStatsLabel.setVisibility(View.GONE);
        this.mUptimeLabel.setVisibility(View.VISIBLE);
        long fromServerTimeToClient = System.currentTimeMillis() - startTime;
        this.mUptimeLabel.setBase(SystemClock.elapsedRealtime() - fromServerTimeToClient);
        this.mUptimeLabel.start();
    }

    /**
     * Disabling makes the container unclickable and removes its background. Enabling only restores
     * clickability and does not put a background back.
     */
    public void setViewerCountEnabled(boolean enabled) {
        this.mStreamStatsContainer.setClickable(enabled);
        if (!enabled) {
            this.mStreamStatsContainer.setBackground(null);
        }
    }

    /**
     * The icon and the text label always share one visibility flag.
     */
    public void setStreamTypeEnabled(boolean enabled) {
        ViewExtensionsKt.visibilityForBoolean(this.mStreamTypeImageView, enabled);
        ViewExtensionsKt.visibilityForBoolean(this.mStreamStatsLabel, enabled);
    }

    /**
     * This is the same flag that updateViewerCount and the click handler read. Showing the
     * container here does not set any text, so it shows the previous text, or none, until the next
     * positive count arrives.
     */
    public void setShowViewCount(boolean showViewCount) {
        this.mShowViewCount = showViewCount;
        if (showViewCount) {
            this.mStreamStatsContainer.setVisibility(View.VISIBLE);
        } else {
            this.mStreamStatsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Changes only visibility; setChatButtonState sets the selected state separately.
     */
    public void showChatButton(boolean shouldShow) {
        this.mShowChatButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    public void setVideoDebugInfoButtonVisible(boolean isShown) {
        this.mVideoDebugInfoButton.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }
}
