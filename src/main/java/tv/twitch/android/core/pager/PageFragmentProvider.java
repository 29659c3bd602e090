/*
 * Contract for a tabbed pager's content: page count, titles, optional custom tab views and
 * fragments by position, plus the lifecycle and page-change notifications the adapter forwards to
 * it.
 */
package tv.twitch.android.core.pager;

import android.view.View;

import androidx.fragment.app.Fragment;

public interface PageFragmentProvider {
    Fragment createFragment(int position);

    View getCustomTabView(int position);

    String getPageTitle(int position);

    int getTotalPagesCount();

    void onActive();

    void onConfigurationChanged();

    void onInactive();

    void onPageSelected(int oldPosition, int newPosition);

    void onViewAttached();

    void onViewDetached();
}
