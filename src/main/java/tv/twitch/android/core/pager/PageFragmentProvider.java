package tv.twitch.android.core.pager;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Supplies pages by index; indices run from 0 up to getTotalPagesCount() minus one.
 */
public interface PageFragmentProvider {
    Fragment createFragment(int i);

    View getCustomTabView(int i);

    String getPageTitle(int i);

    int getTotalPagesCount();

    void onActive();

    void onConfigurationChanged();

    void onInactive();

    void onPageSelected(int i, int i2);

    void onViewAttached();

    void onViewDetached();
}
