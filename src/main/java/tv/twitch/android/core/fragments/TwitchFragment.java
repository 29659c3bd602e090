/*
 * Base Fragment that ties a screen to its host activity's toolbar and app bar. Between onStart and
 * onStop it listens to app bar offset changes and resizes an optional padding_view in its layout
 * to the visible part of the app bar, minus any shown tab layout. It requests
 * getFragmentOrientation on resume and when the player closes or moves to overlay, and clears that
 * request on pause or when the player opens. Player transitions also switch the status bar color.
 * Page title helpers go through the host's ToolbarProvider and may expand the action bar.
 */
package tv.twitch.android.core.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tv.twitch.android.app.core.ThemeManager;
import tv.twitch.android.core.activities.HasCustomizableHeader;
import tv.twitch.android.core.resources.R;
import tv.twitch.android.util.StringUtils;

public class TwitchFragment extends Fragment {
    private View mPaddingView;
    /**
     * The padding height is the app bar's on-screen height less the tab height. For example, a 300
     * px bar scrolled by offset -100 with a visible 48 px tab layout gives 152.
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (TwitchFragment.this.mPaddingView != null) {
                int tabLayoutHeight = 0;
                // The tab height counts only when the tab layout exists, is VISIBLE and has
                // already been measured. Otherwise it is 0.
                if (!(TwitchFragment.this.getTabLayout() == null || TwitchFragment.this.getTabLayout().getVisibility() != View.VISIBLE || TwitchFragment.this.getTabLayout().getHeight() == 0)) {
                    tabLayoutHeight = TwitchFragment.this.getTabLayout().getHeight();
                }
                ViewGroup.LayoutParams params = TwitchFragment.this.mPaddingView.getLayoutParams();
                int scrollingHeaderHeight = appBarLayout.getHeight() + verticalOffset;
                // Layout params are reassigned only on a real change, which avoids a new layout
                // request for offset events that give the same height.
                if (params.height != scrollingHeaderHeight - tabLayoutHeight) {
                    params.height = scrollingHeaderHeight - tabLayoutHeight;
                    TwitchFragment.this.mPaddingView.setLayoutParams(params);
                }
            }
        }
    };

    /**
     * Player state changes passed to onPlayerVisibilityTransition. PLAYER_OPENED unlocks the
     * orientation and the other three lock it.
     */
    public enum VisibilityTransition {
        PLAYER_TO_OVERLAY,
        PLAYER_OPENED,
        OVERLAY_CLOSED,
        PLAYER_CLOSED
    }

    protected void onBindToUiElements() {
    }

    public final HasCustomizableHeader getHasCustomizableHeader() {
        if (getActivity() instanceof HasCustomizableHeader) {
            return (HasCustomizableHeader) getActivity();
        }
        return null;
    }

    protected final ActionBar getActionBar() {
        if (getActivity() instanceof AppCompatActivity) {
            return ((AppCompatActivity) getActivity()).getSupportActionBar();
        }
        return null;
    }

    private HasCollapsibleActionBar getHasCollapsibleActionBar() {
        if (getActivity() instanceof HasCollapsibleActionBar) {
            return (HasCollapsibleActionBar) getActivity();
        }
        return null;
    }

    private ToolbarProvider getToolbarProvider() {
        if (getActivity() instanceof ToolbarProvider) {
            return (ToolbarProvider) getActivity();
        }
        return null;
    }

    /**
     * Subclasses return an ActivityInfo screen orientation constant to lock to. The default null
     * leaves the activity's orientation untouched.
     */
    protected Integer getFragmentOrientation() {
        return null;
    }

    private AppBarLayout getAppBarLayout() {
        if (getActivity() instanceof HasCollapsibleActionBar) {
            return ((HasCollapsibleActionBar) getActivity()).getAppBarLayout();
        }
        return null;
    }

    protected final TabLayout getTabLayout() {
        if (getActivity() instanceof HasCollapsibleActionBar) {
            return ((HasCollapsibleActionBar) getActivity()).getTabLayout();
        }
        return null;
    }

    @SuppressLint({"WrongConstant"})
    private void maybeLockOrientation() {
        Activity activity = getActivity();
        Integer fragmentOrientation = getFragmentOrientation();
        if (activity != null && fragmentOrientation != null) {
            activity.setRequestedOrientation(fragmentOrientation.intValue());
        }
    }

    @SuppressLint({"WrongConstant"})
    private void maybeUnlockOrientation() {
        Activity activity = getActivity();
        Integer fragmentOrientation = getFragmentOrientation();
        if (activity != null && fragmentOrientation != null) {
            // Unlocking happens only when this fragment declares an orientation, so a fragment
            // without one never clears an orientation it did not request.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onBindToUiElements();
    }

    public void onPause() {
        super.onPause();
        maybeUnlockOrientation();
    }

    public void onPlayerVisibilityTransition(VisibilityTransition transition) {
        switch (transition) {
            // Leaving or closing the player restores this fragment's orientation lock and the
            // default status bar color.
            case PLAYER_TO_OVERLAY:
            case PLAYER_CLOSED:
            case OVERLAY_CLOSED:
                maybeLockOrientation();
                ThemeManager.setDefaultStatusBarColor(getActivity());
                return;
            case PLAYER_OPENED:
                maybeUnlockOrientation();
                ThemeManager.setMediaStatusBarColor(getActivity());
                return;
            default:
                return;
        }
    }

    public void onResume() {
        super.onResume();
        maybeLockOrientation();
    }

    public void onStart() {
        super.onStart();
        setupPaddingView();
    }

    public void onStop() {
        super.onStop();
        tearDownPaddingView();
    }

    private void setupPaddingView() {
        if (getView() != null) {
            // The padding view is looked up on each start, because onStop clears the reference.
            this.mPaddingView = getView().findViewById(R.id.padding_view);
            if (this.mPaddingView != null) {
                AppBarLayout appBarLayout = getAppBarLayout();
                if (appBarLayout != null) {
                    appBarLayout.addOnOffsetChangedListener(this.mOnOffsetChangedListener);
                }
            }
        }
    }

    private void tearDownPaddingView() {
        AppBarLayout appBarLayout = getAppBarLayout();
        // The listener is removed only when a padding view was found, which matches the case in
        // which setupPaddingView added it.
        if (appBarLayout != null && this.mPaddingView != null) {
            this.mPaddingView = null;
            appBarLayout.removeOnOffsetChangedListener(this.mOnOffsetChangedListener);
        }
    }

    private void expandActionbar() {
        if (getActivity() instanceof HasCollapsibleActionBar) {
            ((HasCollapsibleActionBar) getActivity()).expandActionBar();
        }
    }

    protected final void removePageTitle() {
        ToolbarProvider toolbarProvider = getToolbarProvider();
        if (toolbarProvider != null) {
            toolbarProvider.setToolbarTitle(null);
        }
    }

    protected final void setEmptyPageTitle() {
        // Uses a single space as the title, and expands the action bar the way
        // setPageTitle(String) does.
        setPageTitle(" ");
    }

    protected final void setPageTitle(int resId, Boolean expand) {
        setPageTitle(getString(resId), expand);
    }

    protected final void setPageTitle(int resId) {
        setPageTitle(getString(resId));
    }

    protected final void setPageTitle(String pageTitle) {
        // Expands the action bar by default when the title changes.
        setPageTitle(pageTitle, Boolean.valueOf(true));
    }

    protected final void setPageTitle(String pageTitle, Boolean expand) {
        ToolbarProvider toolbarProvider = getToolbarProvider();
        if (toolbarProvider != null) {
            toolbarProvider.setToolbarVisibility(true);
            // The toolbar is shown in every case, but the title is set and the bar expanded only
            // when the new text differs from the current title.
            if (!StringUtils.equals(pageTitle, toolbarProvider.getToolbarTitle())) {
                getToolbarProvider().setToolbarTitle(pageTitle);
                // expand must not be null, because it is unboxed here.
                if (expand.booleanValue()) {
                    expandActionbar();
                }
            }
        }
    }

    protected final void setToolbarMode(FragmentToolbarMode toolbarMode) {
        HasCollapsibleActionBar hasCollapsibleActionBar = getHasCollapsibleActionBar();
        if (hasCollapsibleActionBar != null) {
            // The fragment-level mode is mapped to the activity's ToolbarMode before it is
            // applied.
            hasCollapsibleActionBar.setToolbarMode(FragmentToolbarMode.toActivityToolbarMode(toolbarMode));
        }
    }
}
