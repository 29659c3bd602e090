/*
 * Shows one whisper conversation in a dialog, opened in one of three ways: from a known thread
 * model, from a thread id, or from pending details for a user who has no thread yet. Each static
 * factory stores its input in fields and clears the others. Later, onBindToUiElements passes
 * whichever input is set to the injected presenter, which drives the view delegate built in
 * onCreateView and can ask the dialog to close. The window is sized when the dialog shows, and
 * sized again on configuration changes on tablets.
 */
package tv.twitch.android.feature.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.app.core.ThemeManager;
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment;
import tv.twitch.android.core.resources.R;
import tv.twitch.android.provider.social.model.WhisperThreadModel;
import tv.twitch.android.shared.navigation.util.DeeplinkUrlHelper;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public class WhisperDialogFragment extends TwitchDaggerDialogFragment implements DialogInterface.OnShowListener {

    /**
     * Clears the thread and thread id, so onBindToUiElements takes the setPendingThread branch
     * with these four values.
     */
    public static DialogFragment newInstanceForPendingWhisper(String user, String trackingSource, int resultRank, String initialInputText) {
        WhisperDialogFragment whisperDialogFragment = new WhisperDialogFragment();
        whisperDialogFragment.setPendingInfo(user, trackingSource, resultRank, initialInputText);
        return whisperDialogFragment;
    }

    /**
     * The placeholder flag travels with the thread to the presenter's setThread.
     */
    public static DialogFragment newInstanceForWhisper(WhisperThreadModel whisperThreadModel, boolean isPlaceHolder) {
        WhisperDialogFragment whisperDialogFragment = new WhisperDialogFragment();
        whisperDialogFragment.setThread(whisperThreadModel, isPlaceHolder);
        return whisperDialogFragment;
    }

    /**
     * Only the id is kept, and mThread is cleared, so binding takes the setThreadId branch.
     */
    public static DialogFragment newInstanceForWhisperThreadId(String threadId) {
        WhisperDialogFragment whisperDialogFragment = new WhisperDialogFragment();
        whisperDialogFragment.setThreadId(threadId);
        return whisperDialogFragment;
    }

    @Inject
    DeeplinkUrlHelper mDeeplinkUrlHelper;

    @Inject
    Experience mExperience;
    /**
     * These inputs live only in fields, not in fragment arguments, so they exist only on the
     * instance a factory built.
     */
    private String mInitialInputText;
    private boolean mIsPlaceHolder;

    @Inject
    WhispersPresenter mPresenter;
    private int mResultRank;
    private WhisperThreadModel mThread;
    private String mThreadId;
    private String mTrackingSource;

    @Inject
    TransitionHelper mTransitionHelper;
    private String mUser;

    private void setPendingInfo(String user, String trackingSource, int resultRank, String initialInputText) {
        this.mUser = user;
        this.mTrackingSource = trackingSource;
        this.mResultRank = resultRank;
        this.mThread = null;
        this.mThreadId = null;
        this.mInitialInputText = initialInputText;
    }

    private void setThread(WhisperThreadModel whisperThreadModel, boolean isPlaceHolder) {
        this.mThread = whisperThreadModel;
        this.mIsPlaceHolder = isPlaceHolder;
        this.mUser = null;
        this.mThreadId = null;
    }

    private void setThreadId(String threadId) {
        this.mThreadId = threadId;
        this.mThread = null;
    }

    private void sizeForTablet(Activity activity) {
        // The width, height and margin are read as pixel sizes from dimension resources and handed
        // to resizeDialog in that order.
        resizeDialog(activity.getResources().getDimensionPixelSize(R.dimen.chatroom_modal_width), activity.getResources().getDimensionPixelSize(R.dimen.chatroom_modal_height), activity.getResources().getDimensionPixelSize(R.dimen.default_margin));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The dialog style is chosen from the phone check, and the presenter is tied to this
        // fragment's lifecycle.
        overrideStyle(this.mExperience.isPhone());
        registerForLifecycleEvents(this.mPresenter);
    }

    @Override
    public void onBindToUiElements() {
        // The presenter's close callback dismisses only while a dialog exists.
        this.mPresenter.setListener(() -> {
            if (getDialog() != null) {
                dismiss();
            }
        });
        // Links to Twitch itself navigate inside the app, so the dialog gets out of the way
        this.mPresenter.setUrlClickListener(url -> {
            if (this.mDeeplinkUrlHelper.isTwitchHost(url)) {
                dismiss();
            }
        });
        // Precedence is thread, then thread id, then pending info, matching which fields the
        // factory left non-null.
        if (this.mThread != null) {
            this.mPresenter.setThread(this.mThread, this.mIsPlaceHolder);
        } else if (this.mThreadId != null) {
            this.mPresenter.setThreadId(this.mThreadId);
        } else {
            this.mPresenter.setPendingThread(this.mUser, this.mTrackingSource, this.mResultRank, this.mInitialInputText);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The keyboard is hidden on every configuration change, and on tablets the modal size is
        // read from resources again and reapplied.
        this.mPresenter.hideKeyboard();
        if (this.mExperience.isTablet()) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            sizeForTablet(activity);
        }
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    public Dialog onCreateDialog(Bundle bundle) {
        // A plain Dialog uses the fragment's theme; registering this fragment as the show listener
        // makes onShow set the window size.
        Dialog dialog = new Dialog(requireActivity(), getTheme());
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Phones get a plain slide-up animation; other devices get an overshoot and
                // anticipate slide-up.
                ThemeManager.themeSystemNavigationBars(window);
                if (this.mExperience.isPhone()) {
                    window.getAttributes().windowAnimations = R.style.SlideUpDialog;
                } else {
                    window.getAttributes().windowAnimations = R.style.OverShootAnticipateSlideUpDialog;
                }
            }
        }
        // The delegate is attached to the presenter before its content view is returned as the
        // fragment's view.
        WhisperViewDelegate whisperViewDelegate = new WhisperViewDelegate(layoutInflater.getContext(), viewGroup, this.mTransitionHelper);
        this.mPresenter.attachViewDelegate(whisperViewDelegate);
        return whisperViewDelegate.getContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment the system recreates through the no-argument constructor has none of the
        // three inputs, so it closes instead of binding an empty conversation.
        if (this.mThread == null && this.mUser == null && this.mThreadId == null && getDialog() != null) {
            dismiss();
        }
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        FragmentActivity activity = getActivity();
        Dialog dialog = getDialog();
        if (activity == null || dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // -1 is MATCH_PARENT, so the window first fills the screen; on tablets sizeForTablet then
        // shrinks it to the modal dimensions.
        window.setLayout(-1, -1);
        if (this.mExperience.isPhone()) {
            window.setLayout(-1, -1);
        } else {
            sizeForTablet(activity);
        }
    }

    @Override
    public int show(FragmentTransaction fragmentTransaction, String tag) {
        // Returns the id of the committed transaction from DialogFragment.show.
        return super.show(fragmentTransaction, tag);
    }
}
