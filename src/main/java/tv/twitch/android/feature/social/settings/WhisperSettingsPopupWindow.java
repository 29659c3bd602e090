/*
 * Shows a popup menu of actions for a whisper thread: block or unblock the user, hide the thread,
 * turn notifications on or off, and report. showUsingAnchorWithArguments creates the window, calls
 * setArguments to store the flags and listener and build the view in init, then positions and
 * shows it on the UI thread. Each option sends one Result to the Listener and closes the popup.
 * The muted and blocked flags given at setup pick both the labels and which Result a tap sends.
 */
package tv.twitch.android.feature.social.settings;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import tv.twitch.android.app.core.Utility;

public class WhisperSettingsPopupWindow extends PopupWindow {
    private FragmentActivity mFragmentActivity;
    private Listener mListener;
    private boolean mIsBlocked;
    private boolean mIsMuted;
    private TextView mIgnoreText;
    private TextView mArchiveText;
    private TextView mMuteText;
    private TextView mReportText;

    public WhisperSettingsPopupWindow(FragmentActivity fragmentActivity) {
        mFragmentActivity = fragmentActivity;
    }

    /**
     * Must run before the popup is shown, because init, which sets the content view, is called
     * only from here. Calling it again inflates a new view and attaches new handlers.
     */
    public void setArguments(boolean isMuted, boolean isBlocked, Listener listener) {
        mListener = listener;
        mIsBlocked = isBlocked;
        mIsMuted = isMuted;
        init();
    }

    private void init() {
        View contentView = View.inflate(mFragmentActivity, tv.twitch.android.feature.social.R.layout.whisper_settings_dialog_fragment, null);
        mIgnoreText = contentView.findViewById(tv.twitch.android.feature.social.R.id.ignore_text);
        mArchiveText = contentView.findViewById(tv.twitch.android.feature.social.R.id.archive_text);
        mMuteText = contentView.findViewById(tv.twitch.android.feature.social.R.id.mute_text);
        mReportText = contentView.findViewById(tv.twitch.android.feature.social.R.id.report_text);
        if (mIsBlocked) {
            mIgnoreText.setText(tv.twitch.android.core.strings.R.string.chat_unblock);
        } else {
            mIgnoreText.setText(tv.twitch.android.core.strings.R.string.chat_block);
        }
        // If the activity reference is null the tap does nothing: no result is sent and the popup
        // stays open.
        mIgnoreText.setOnClickListener(view -> {
            if (mFragmentActivity != null) {
                if (mListener != null) {
                    mListener.onResult(
                            mIsBlocked ? Result.UnIgnoreUser : Result.IgnoreUser);
                }
                dismiss();
            }
        });
        mArchiveText.setOnClickListener(view -> {
            FragmentActivity currentActivity = mFragmentActivity;
            if (currentActivity == null) {
                return;
            }
            // Asks for confirmation first. ArchiveThread is sent only when the user taps yes;
            // tapping no or cancelling the dialog sends nothing.
            new AlertDialog.Builder(currentActivity).setCancelable(true).setMessage(tv.twitch.android.core.strings.R.string.whispers_hide_confirmation).setPositiveButton(mFragmentActivity.getString(tv.twitch.android.core.strings.R.string.yes_prompt), (dialog, which) -> {
                Listener listener = mListener;
                if (listener != null) {
                    listener.onResult(Result.ArchiveThread);
                }
            }).setNegativeButton(mFragmentActivity.getString(tv.twitch.android.core.strings.R.string.no_prompt), null).show();
            // The popup closes as soon as the dialog appears, so the listener call, if any, comes
            // later from the dialog's button.
            dismiss();
        });
        if (mIsMuted) {
            mMuteText.setText(tv.twitch.android.core.strings.R.string.enable_notifications);
        } else {
            mMuteText.setText(tv.twitch.android.core.strings.R.string.disable_notifications);
        }
        mMuteText.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onResult(
                        mIsMuted ? Result.UnMuteThread : Result.MuteThread);
            }
            dismiss();
        });
        mReportText.setOnClickListener(view -> {
            mListener.onResult(Result.ReportThread);
            dismiss();
        });

        setContentView(contentView);
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        setFocusable(true);
        // Background colour and elevation are applied only when the activity and its resources are
        // present; otherwise the black drawable set above stays.
        if (mFragmentActivity != null && mFragmentActivity.getResources() != null) {
            contentView.setBackgroundColor(ContextCompat.getColor(mFragmentActivity, tv.twitch.android.core.resources.R.color.background_alt));
            setElevation(mFragmentActivity.getResources().getDimension(tv.twitch.android.core.resources.R.dimen.action_bar_elevation));
        }
    }

    /**
     * Returns at once when fragmentActivity is null. The window is built on the calling thread,
     * while measuring and showing run through runOnUiThread, which runs immediately if the caller
     * is already on the UI thread.
     */
    public static void showUsingAnchorWithArguments(View anchor, FragmentActivity fragmentActivity, boolean isMuted, boolean isBlocked, boolean isLeftAnchored, Listener listener) {
        if (fragmentActivity == null) {
            return;
        }

        WhisperSettingsPopupWindow popupWindow = new WhisperSettingsPopupWindow(fragmentActivity);
        popupWindow.setArguments(isMuted, isBlocked, listener);

        fragmentActivity.runOnUiThread(() -> {
            // Stays 0 if any step below throws, so the popup then opens straight below the anchor.
            int verticalOffset = 0;
            try {
                Display display = fragmentActivity.getWindowManager().getDefaultDisplay();
                Point screenSize = new Point();
                display.getSize(screenSize);

                int[] location = new int[2];
                anchor.getLocationOnScreen(location);

                // Open upwards when the popup would run past the bottom of the screen
                int pixels = (int) Utility.dpToPixels(172);
                // For example, on a 1920 px tall screen at 2x density, 172 dp is 344 px. An anchor
                // top at 1800 gives 2144 > 1920, so the offset becomes -344 and the popup is
                // lifted by that amount.
                if ((location[1] + pixels) > screenSize.y) {
                    verticalOffset = -pixels;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!isLeftAnchored) {
                popupWindow.showAsDropDown(anchor, (int) Utility.dpToPixels(5), verticalOffset);
            } else {
                int offset = 0;
                View view = popupWindow.getContentView();
                if (view != null) {
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                    // Puts the popup's right edge 5 dp inside the anchor's right edge. For
                    // example, a 100 px anchor and a 300 px popup at 2x density give 100 - 300 -
                    // 10 = -190, shifting the popup left.
                    offset = anchor.getWidth() - view.getMeasuredWidth() - (int) Utility.dpToPixels(5);
                }

                popupWindow.showAsDropDown(anchor,
                        offset,
                        verticalOffset);
            }
        });
    }

    public enum Result {
        Cancel, IgnoreUser, UnIgnoreUser, ArchiveThread, MuteThread, UnMuteThread, ReportThread
    }

    public interface Listener {
        void onResult(Result result);
    }
}
