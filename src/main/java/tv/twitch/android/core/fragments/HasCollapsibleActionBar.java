/*
 * Contract for an activity whose collapsible app bar hosted fragments can drive. It covers
 * expanding and collapsing the bar, toggling the collapsing title, setting colors and scroll flags
 * along with their unset calls, switching toolbar mode, and exposing the AppBarLayout, TabLayout
 * and support ActionBar.
 */
package tv.twitch.android.core.fragments;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tv.twitch.android.core.activities.ToolbarMode;

public interface HasCollapsibleActionBar extends ToolbarProvider {
    void collapseActionBar(boolean animate);

    void disableCollapsibleActionBarTitle();

    void enableCollapsibleActionBarTitle();

    void expandActionBar();

    AppBarLayout getAppBarLayout();

    int getCollapsibleActionBarHeight();

    ActionBar getSupportActionBarView();

    TabLayout getTabLayout();

    void setActionBarColor(int color);

    void setActionBarScrollFlags(int scrollFlags);

    void setAppBarLayoutVisibility(boolean isVisible);

    void setToolbarMode(ToolbarMode toolbarMode);

    void setToolbarOpaque();

    void unsetActionBarColor();

    void unsetActionBarScrollFlags();

    void unsetTabLayoutColors();

    void unsetToolbarColor();
}
