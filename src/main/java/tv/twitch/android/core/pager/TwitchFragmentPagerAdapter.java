/*
 * Adapts a PageFragmentProvider to FragmentPagerAdapter. Count, titles, custom tab views and page
 * fragments all come from the provider, and lifecycle and selection callbacks pass straight
 * through to it. The adapter also remembers which fragment the pager last made primary. It routes
 * player-visibility, scroll-to-top and back-press events only to that fragment, and only when the
 * fragment implements the matching interface.
 */
package tv.twitch.android.core.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import tv.twitch.android.app.core.BackPressListener;
import tv.twitch.android.core.fragments.ScrollableTab;
import tv.twitch.android.core.fragments.TwitchFragment;

public class TwitchFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Set in setPrimaryItem and null until the pager first picks a primary page; while it is null,
     * the fragment-targeted events below do nothing or return false.
     */
    private Fragment mCurrentFragment;
    private final PageFragmentProvider mPageFragmentProvider;

    public TwitchFragmentPagerAdapter(FragmentManager fm, PageFragmentProvider pageFragmentProvider) {
        super(fm);
        this.mPageFragmentProvider = pageFragmentProvider;
    }

    public int getCount() {
        return this.mPageFragmentProvider.getTotalPagesCount();
    }

    public CharSequence getPageTitle(int position) {
        return this.mPageFragmentProvider.getPageTitle(position);
    }

    public View getCustomTabView(int position) {
        return this.mPageFragmentProvider.getCustomTabView(position);
    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
     * position yet, so the provider should return a new fragment on each call.
     */
    public Fragment getItem(int position) {
        return this.mPageFragmentProvider.createFragment(position);
    }

    public void onPageSelected(int previousPosition, int index) {
        this.mPageFragmentProvider.onPageSelected(previousPosition, index);
    }

    /**
     * The pager calls this as the visible page changes, so the cached fragment follows swipes and
     * tab changes. The cast relies on pages being Fragments, as getItem produces.
     */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        this.mCurrentFragment = (Fragment) object;
    }

    public void onPlayerVisibilityChanged(TwitchFragment.VisibilityTransition event) {
        if (this.mCurrentFragment instanceof TwitchFragment) {
            ((TwitchFragment) this.mCurrentFragment).onPlayerVisibilityTransition(event);
        }
    }

    public void onJumpToTopRequested() {
        if (this.mCurrentFragment instanceof ScrollableTab) {
            ((ScrollableTab) this.mCurrentFragment).scrollToTop();
        }
    }

    public void onActive() {
        this.mPageFragmentProvider.onActive();
    }

    public void onInactive() {
        this.mPageFragmentProvider.onInactive();
    }

    /**
     * Lets the visible page consume back presses; false means nothing here handled the press.
     */
    public boolean onBackPressed() {
        if (this.mCurrentFragment instanceof BackPressListener) {
            return ((BackPressListener) this.mCurrentFragment).onBackPressed();
        }
        return false;
    }

    public void onViewAttached() {
        this.mPageFragmentProvider.onViewAttached();
    }

    public void onViewDetached() {
        this.mPageFragmentProvider.onViewDetached();
    }

    public void onConfigurationChanged() {
        this.mPageFragmentProvider.onConfigurationChanged();
    }
}
