/*
 * Coordinates a tab strip and a view pager. The presenter owns the pager adapter, wires a view
 * delegate to it on attach, and forwards lifecycle, configuration, back-press and
 * player-visibility events to the adapter. While attached, tab events from the view go first to
 * the caller's optional listener and then to the adapter, and onViewDetached tears that wiring
 * down. Before attachViewDelegate runs, scrollToTopOrFirstTab falls back to scrolling the current
 * page and setCurrentPageIndex does nothing.
 */
package tv.twitch.android.core.pager;

import androidx.fragment.app.FragmentManager;

import tv.twitch.android.core.fragments.TwitchFragment;
import tv.twitch.android.core.mvp.presenter.BasePresenter;

public class TabbedPagerPresenter extends BasePresenter {
    private TwitchFragmentPagerAdapter mPagerAdapter;
    private TabbedPagerViewDelegate mViewDelegate;

    public interface PagerEventsListener {
        void onScrollToTopRequested();

        void onTabSelected(int oldIndex, int newIndex);
    }

    TabbedPagerPresenter(TwitchFragmentPagerAdapter mPagerAdapter) {
        this.mPagerAdapter = mPagerAdapter;
    }

    public void dispatchPlayerVisibilityChanged(TwitchFragment.VisibilityTransition event) {
        this.mPagerAdapter.onPlayerVisibilityChanged(event);
    }

    public void attachViewDelegate(TabbedPagerViewDelegate viewDelegate, final PagerEventsListener pagerEventsListener, int initialTabIndex) {
        this.mViewDelegate = viewDelegate;
        // The wrapper allows a null pagerEventsListener, yet the adapter is still told of every
        // tab change and reselection.
        PagerEventsListener dispatchPagerEvents = new PagerEventsListener() {
            public void onTabSelected(int oldIndex, int newIndex) {
                if (pagerEventsListener != null) {
                    pagerEventsListener.onTabSelected(oldIndex, newIndex);
                }
                TabbedPagerPresenter.this.mPagerAdapter.onPageSelected(oldIndex, newIndex);
            }

            public void onScrollToTopRequested() {
                if (pagerEventsListener != null) {
                    pagerEventsListener.onScrollToTopRequested();
                }
                TabbedPagerPresenter.this.mPagerAdapter.onJumpToTopRequested();
            }
        };
        // The adapter must be set before scrollToTab, because scrollToTab checks the index against
        // the adapter's count and ignores it when no adapter is set.
        this.mViewDelegate.setPagerEventsListener(dispatchPagerEvents, initialTabIndex);
        this.mViewDelegate.setPageAdapter(this.mPagerAdapter);
        this.mViewDelegate.scrollToTab(initialTabIndex);
        this.mViewDelegate.showTabs();
        this.mPagerAdapter.onViewAttached();
    }

    public void onConfigurationChanged() {
        super.onConfigurationChanged();
        this.mPagerAdapter.onConfigurationChanged();
    }

    public void onActive() {
        super.onActive();
        this.mPagerAdapter.onActive();
    }

    public void onInactive() {
        super.onInactive();
        this.mPagerAdapter.onInactive();
    }

    /**
     * Returns true only when the current page fragment consumed the press; it returns false when
     * that fragment doesn't implement the listener or no page has been made primary yet.
     */
    public boolean onBackPressed() {
        return this.mPagerAdapter.onBackPressed();
    }

    public void onViewDetached() {
        super.onViewDetached();
        // The delegate is null if attachViewDelegate never ran; the adapter is still told of the
        // detach either way.
        if (this.mViewDelegate != null) {
            this.mViewDelegate.clearPagerEventsListener();
            this.mViewDelegate.hideTabs();
            this.mViewDelegate.clearTabs();
        }
        this.mPagerAdapter.onViewDetached();
    }

    /**
     * When tab 0 is already showing, or no view is attached, the visible page's content scrolls to
     * its top; from any other tab, for example index 2, the pager switches to the first tab
     * instead.
     */
    public void scrollToTopOrFirstTab() {
        if (this.mViewDelegate == null || this.mViewDelegate.getCurrentPageIndex() == 0) {
            this.mPagerAdapter.onJumpToTopRequested();
        } else {
            this.mViewDelegate.scrollToTab(0);
        }
    }

    public void setCurrentPageIndex(int position) {
        if (this.mViewDelegate != null) {
            this.mViewDelegate.setCurrentPageIndex(position);
        }
    }

    /**
     * Builds the adapter from the fragment manager and provider. The constructor is
     * package-private, so this is the way to make a presenter from outside the package.
     */
    public static TabbedPagerPresenter create(FragmentManager fragmentManager, PageFragmentProvider pageInformationProvider) {
        return new TabbedPagerPresenter(new TwitchFragmentPagerAdapter(fragmentManager, pageInformationProvider));
    }
}
