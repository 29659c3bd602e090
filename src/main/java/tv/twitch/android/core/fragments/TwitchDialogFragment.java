/*
 * Base DialogFragment that forwards its lifecycle to a LifecycleEventDispatcher, so presenters
 * registered through registerForLifecycleEvents get resume, pause, visibility, configuration,
 * view-detach and destroy events. The show overloads apply a style and theme before showing. Both
 * show and dismiss log an IllegalStateException to the crash reporter instead of throwing it.
 * After the activity is created, the dialog window's navigation bars are themed and subclasses
 * bind their views.
 */
package tv.twitch.android.core.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tv.twitch.android.app.core.ThemeManager;
import tv.twitch.android.core.crashreporter.CrashReporter;
import tv.twitch.android.core.mvp.lifecycle.LifecycleEventDispatcher;
import tv.twitch.android.core.mvp.lifecycle.VisibilityProvider;
import tv.twitch.android.core.mvp.presenter.BasePresenter;
import tv.twitch.android.core.resources.R;

public class TwitchDialogFragment extends DialogFragment {
    /**
     * The dispatcher reads visibility from the fragment's user-visible hint, the same value
     * setUserVisibleHint stores.
     */
    private final VisibilityProvider mVisibilityProvider = () -> TwitchDialogFragment.this.getUserVisibleHint();
    private final LifecycleEventDispatcher mDispatcher = new LifecycleEventDispatcher(mVisibilityProvider);
    private Function0<Unit> onDismissListener;

    protected void themeSystemNavigationBars(Window window) {
        ThemeManager.themeSystemNavigationBars(window);
    }

    protected void onBindToUiElements() {
    }

    protected int show(FragmentTransaction transaction, String tag, int style) {
        return show(transaction, tag, style, R.style.Theme_Twitch);
    }

    public void dismiss() {
        // With no fragment manager the call does nothing.
        if (getFragmentManager() != null) {
            try {
                super.dismiss();
            } catch (IllegalStateException e) {
                CrashReporter.INSTANCE.logException(e);
            }
        }
    }

    public int show(FragmentTransaction transaction, String tag) {
        // Style 2 is DialogFragment.STYLE_NO_FRAME, the same style overrideStyle picks when
        // isFullscreen is true.
        return show(transaction, tag, 2);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The change is forwarded only once a view exists, because the hint can be set before the
        // view is created.
        if (getView() != null) {
            this.mDispatcher.onVisibilityChange(isVisibleToUser);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mDispatcher.onConfigurationChanged();
    }

    protected int show(FragmentTransaction transaction, String tag, int style, int theme) {
        try {
            setStyle(style, theme);
            return super.show(transaction, tag);
        } catch (IllegalStateException e) {
            CrashReporter.INSTANCE.logException(e);
            // Returns -1 in place of a back stack id when showing fails.
            return -1;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                themeSystemNavigationBars(window);
            }
        }
        onBindToUiElements();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected void registerForLifecycleEvents(BasePresenter presenter) {
        this.mDispatcher.registerForLifecycleEvents(presenter);
    }

    protected void resizeDialog(int maxWidth, int maxHeight, int marginDp) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics halfScreenDimensions = new DisplayMetrics();
            display.getMetrics(halfScreenDimensions);
            float deviceDensity = getResources().getDisplayMetrics().density;
            int screenWidth = halfScreenDimensions.widthPixels;
            // 25 dp is taken off the height, so at density 2.0 a 1920 px tall screen leaves 1870
            // px.
            int screenHeight = halfScreenDimensions.heightPixels - ((int) (deviceDensity * 25.0f));
            // Each side is the smaller of its maximum and the screen size minus twice marginDp.
            // For example, width 1080, margin 16 and max 900 give min(900, 1048) = 900.
            getDialog().getWindow().setLayout(Math.min(maxWidth, screenWidth - (marginDp * 2)), Math.min(maxHeight, screenHeight - (marginDp * 2)));
        }
    }

    public void onResume() {
        super.onResume();
        this.mDispatcher.onResume();
    }

    public void overrideStyle(boolean isFullscreen) {
        if (isFullscreen) {
            // Style 1 is STYLE_NO_TITLE. Both branches use the Twitch theme.
            setStyle(2, R.style.Theme_Twitch);
        } else {
            setStyle(1, R.style.Theme_Twitch);
        }
    }

    public void onPause() {
        // Presenters are notified before the superclass pauses, which is the reverse of onResume,
        // where they hear after it.
        this.mDispatcher.onPause();
        super.onPause();
    }

    public void onDestroy() {
        this.mDispatcher.onDestroy();
        super.onDestroy();
    }

    public void onDestroyView() {
        this.mDispatcher.onViewDetached();
        super.onDestroyView();
    }

    public void onDismiss(DialogInterface dialog) {
        // The listener runs only when it is set, and always before the superclass handles the
        // dismissal.
        if (this.onDismissListener != null) {
            this.onDismissListener.invoke();
        }
        super.onDismiss(dialog);
    }
}
