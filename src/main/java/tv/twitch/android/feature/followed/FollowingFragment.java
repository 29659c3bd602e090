/*
 * Shows the Following tab as a card list or grid driven by an injected FollowedListPresenter, with
 * a header presenter and a viewer-mode options menu. onCreate registers both presenters for
 * lifecycle events. onCreateView builds the list view, picks empty-state text by login state and
 * hands the view to the list presenter. onResume sets or hides the page title according to two
 * experiments.
 */
package tv.twitch.android.feature.followed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.core.fragments.ScrollableTab;
import tv.twitch.android.core.fragments.TwitchDaggerFragment;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.followed.header.FollowingHeaderPresenter;
import tv.twitch.android.provider.experiments.helpers.HomeTabPageTitleExperiment;
import tv.twitch.android.routing.Destinations;
import tv.twitch.android.routing.routers.DestinationProvider;
import tv.twitch.android.routing.routers.menu.ViewerModeMenuHelper;
import tv.twitch.android.shared.headliner.ads.HeadlinerAdsExperiment;
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate;
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig;
import tv.twitch.android.shared.ui.elements.list.NoContentConfig;

public class FollowingFragment extends TwitchDaggerFragment implements ScrollableTab, DestinationProvider {
    @Inject
    FollowingHeaderPresenter mFollowingHeaderPresenter;
    @Inject
    HasCollapsibleActionBar mHasCollapsibleActionBar;
    @Inject
    HeadlinerAdsExperiment mHeadlinerAdsExperiment;
    @Inject
    HomeTabPageTitleExperiment mHomeTabPageTitleExperiment;
    @Inject
    FollowedListPresenter mPresenter;
    @Inject
    TwitchAccountManager mTwitchAccountManager;
    @Inject
    ViewerModeMenuHelper mViewerModeMenuHelper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed for the fragment to receive onCreateOptionsMenu and onPrepareOptionsMenu, which
        // add the viewer-mode menu.
        setHasOptionsMenu(true);
        // Registration happens once per fragment creation, before onCreateView attaches any view
        // delegate.
        registerForLifecycleEvents(mPresenter);
        registerForLifecycleEvents(mFollowingHeaderPresenter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        mViewerModeMenuHelper.inflate(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The header is shown every time a view is created, before the list view is built.
        mFollowingHeaderPresenter.show();
        String string;
        String actionText;
        // Logged-in users get the empty-following title and a find-streamers action; logged-out
        // users get a login-prompt title and button.
        if (mTwitchAccountManager.isLoggedIn()) {
            string = getString(tv.twitch.android.core.strings.R.string.following_empty_title);
            actionText = getString(tv.twitch.android.core.strings.R.string.find_streamers);
        } else {
            string = getString(tv.twitch.android.core.strings.R.string.channels_empty_login_prompt_title);
            actionText = getString(tv.twitch.android.core.strings.R.string.channels_empty_login_prompt_action_button);
        }
        // Only the image, title and action text are filled in; the other arguments are null or
        // zero, apart from the final one.
        NoContentConfig noContentConfig = new NoContentConfig(tv.twitch.android.core.resources.R.drawable.spot_follow_muted, null, string, 0, null, 0, actionText, 0, null, null, 17);
        ListViewDelegateConfig cardsInListOrGrid = ListViewDelegateConfig.cardsInListOrGrid(layoutInflater.getContext());
        ContentListViewDelegate contentListViewDelegate = ContentListViewDelegate.createCustom(layoutInflater, viewGroup, cardsInListOrGrid, noContentConfig, null, true);
        // Gives the grid a fixed view id, set before the delegate is handed to the presenter.
        contentListViewDelegate.setGridViewId(tv.twitch.android.core.resources.R.id.live_channels_gridview);
        // The presenter receives the delegate before its root view is returned to the framework.
        mPresenter.attachViewDelegate(contentListViewDelegate);
        return contentListViewDelegate.getContentView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The menu helper alone decides whether the selection was handled; the superclass handler
        // is never called.
        return mViewerModeMenuHelper.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        mViewerModeMenuHelper.onPrepareMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When titles are removed, the collapsible title is disabled and the method returns early,
        // so neither headliner title branch runs.
        if (mHomeTabPageTitleExperiment.shouldRemoveHomeFragmentTitles()) {
            mHasCollapsibleActionBar.disableCollapsibleActionBarTitle();
            removePageTitle();
            return;
        }
        // Both branches set the Following title; in the top-of-following headliner case,
        // Boolean.FALSE is also passed as a second argument.
        if (mHeadlinerAdsExperiment.isExperimentOnForTopOfFollowing()) {
            setPageTitle(tv.twitch.android.core.strings.R.string.nav_title_following, Boolean.FALSE);
        } else {
            setPageTitle(tv.twitch.android.core.strings.R.string.nav_title_following);
        }
    }

    @Override
    public void scrollToTop() {
        mPresenter.scrollToTop();
    }

    @Override
    public Destinations getDestination() {
        // Identifies this screen to routing as the Following destination.
        return Destinations.Following;
    }
}
