/*
 * Binds an externally supplied TabLayout to the pager inflated from the tabbed layout and turns
 * tab-strip taps into presenter events. setPageAdapter rebuilds the tabs from the adapter and
 * swaps in any custom tab views. The selection listener tracks the last known tab index so it can
 * report both the old and the new position. Because the tab strip lives outside this view,
 * clearTabs, hideTabs and clearPagerEventsListener undo this delegate's changes to it on detach.
 */
package tv.twitch.android.core.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate;

public class TabbedPagerViewDelegate extends BaseViewDelegate {
    private int mTabIndex;
    private TabLayout mTabLayout;
    private TwitchViewPager mViewPager;

    TabbedPagerViewDelegate(Context context, View root, TabLayout tabLayout) {
        super(context, root);
        this.mViewPager = root.findViewById(R.id.view_pager);
        this.mTabLayout = tabLayout;
    }

    public void setPageAdapter(TwitchFragmentPagerAdapter adapter) {
        // Removes old tabs and any earlier pager link first, so tabs from a previous adapter don't
        // linger before setupWithViewPager builds one tab per page.
        clearTabs();
        this.mViewPager.setAdapter(adapter);
        this.mTabLayout.setupWithViewPager(this.mViewPager);
        // Only tabs for which the adapter returns a view get a custom view; the others keep the
        // default tab built from the page title.
        for (int i = 0; i < this.mTabLayout.getTabCount(); i++) {
            View customTabView = adapter.getCustomTabView(i);
            if (!(customTabView == null || this.mTabLayout.getTabAt(i) == null)) {
                this.mTabLayout.getTabAt(i).setCustomView(customTabView);
            }
        }
    }

    public void setPagerEventsListener(final TabbedPagerPresenter.PagerEventsListener pagerEventsListener, int initialIndex) {
        // Seeding with the initial index means a first selection of that same tab reports nothing.
        // For example, with initial index 1, a tap on tab 2 reports (1, 2).
        this.mTabIndex = initialIndex;
        this.mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                // Events whose position did not change are not reported, but the position is still
                // stored so that later reports carry the right old index.
                if (TabbedPagerViewDelegate.this.mTabIndex != tab.getPosition()) {
                    pagerEventsListener.onTabSelected(TabbedPagerViewDelegate.this.mTabIndex, tab.getPosition());
                }
                TabbedPagerViewDelegate.this.mTabIndex = tab.getPosition();
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab that is already selected counts as a request to scroll that page to
            // its top.
            public void onTabReselected(TabLayout.Tab tab) {
                pagerEventsListener.onScrollToTopRequested();
            }
        });
    }

    public void clearPagerEventsListener() {
        this.mTabLayout.clearOnTabSelectedListeners();
    }

    public void clearTabs() {
        this.mTabLayout.removeAllTabs();
        this.mTabLayout.setupWithViewPager(null);
    }

    public void showTabs() {
        this.mTabLayout.setVisibility(View.VISIBLE);
    }

    public void hideTabs() {
        this.mTabLayout.setVisibility(View.GONE);
    }

    public void scrollToTab(int tabIndex) {
        // Indexes out of range, or sent before an adapter is set, are ignored; with 3 pages, index
        // 3 or -1 does nothing. setCurrentPageIndex below has no such check.
        if (this.mViewPager.getAdapter() != null && tabIndex >= 0 && tabIndex < this.mViewPager.getAdapter().getCount()) {
            this.mViewPager.setCurrentItem(tabIndex);
        }
    }

    public int getCurrentPageIndex() {
        return this.mViewPager.getCurrentItem();
    }

    public void setCurrentPageIndex(int index) {
        this.mViewPager.setCurrentItem(index);
    }

    public static TabbedPagerViewDelegate create(LayoutInflater inflater, ViewGroup root, TabLayout tabLayout) {
        // The layout holds only the pager and the tabs must come from outside, so a missing
        // TabLayout fails at once rather than on first use.
        if (tabLayout != null) {
            return new TabbedPagerViewDelegate(inflater.getContext(), inflater.inflate(R.layout.tabbed_viewpager, root, false), tabLayout);
        }
        throw new IllegalStateException("Trying to show tabs on an Activity that doesn't have a TabLayout");
    }
}
