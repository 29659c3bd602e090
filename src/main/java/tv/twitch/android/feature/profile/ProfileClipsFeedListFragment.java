/*
 * Shows a channel's clips as a card list, with the injected presenter doing the work. onCreate
 * registers the presenter for lifecycle events. onCreateView builds a list view delegate and
 * attaches it to the presenter. Back presses and player visibility changes are passed to the
 * presenter. newProfileInstance tags the argument bundle with a tracker type and channel info. The
 * options menu is then trimmed by hiding three items.
 */
package tv.twitch.android.feature.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import tv.twitch.android.app.core.BackPressListener;
import tv.twitch.android.core.fragments.TwitchDaggerFragment;
import tv.twitch.android.core.fragments.TwitchFragment;
import tv.twitch.android.models.channel.ChannelInfo;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider;
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate;
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig;

/**
 * As a BackPressListener, it gives the presenter the decision on whether a back press is consumed.
 */
public class ProfileClipsFeedListFragment extends TwitchDaggerFragment implements BackPressListener {
    @Inject
    PrimaryFragmentActivityMenuItemProvider menuItemProvider;
    @Inject
    ProfileClipsFeedPresenter presenter;

    /**
     * Profile is the only constant. It is stored under the "clips_tracker" argument key by
     * newProfileInstance.
     */
    public enum TrackerType {
        Profile
    }

    /**
     * Reuses and mutates the caller's bundle when one is given, otherwise starts a new one. Any
     * values already under the two clips keys are overwritten. channelInfo is stored as given.
     */
    public static ProfileClipsFeedListFragment newProfileInstance(Bundle bundle, ChannelInfo channelInfo) {
        ProfileClipsFeedListFragment profileClipsFeedListFragment = new ProfileClipsFeedListFragment();
        bundle = bundle == null ? new Bundle() : bundle;
        bundle.putSerializable("clips_tracker", TrackerType.Profile);
        bundle.putParcelable("clips_tracker_channel_info", channelInfo);
        profileClipsFeedListFragment.setArguments(bundle);
        return profileClipsFeedListFragment;
    }

    @Override
    public boolean onBackPressed() {
        // Returns the presenter's answer unchanged; the fragment adds no back handling of its own.
        return this.presenter.handleBackKeyPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, and the presenter must already be injected by then, since it
        // is registered here.
        registerForLifecycleEvents(this.presenter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // findItem can return null when the menu lacks an item, so each of the three lookups is
        // checked separately and a missing item is simply skipped.
        MenuItem notificationItem = this.menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.NotificationMenuItem);
        if (notificationItem != null) {
            notificationItem.setVisible(false);
        }
        MenuItem socialItem = this.menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Social);
        if (socialItem != null) {
            socialItem.setVisible(false);
        }
        MenuItem searchItem = this.menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Search);
        if (searchItem != null) {
            searchItem.setVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Context context = layoutInflater.getContext();
        // Combines a cards-in-list config, the profile no-content config and a custom layout with
        // its recycler id into one delegate. Both configs are built from the inflater's context.
        ContentListViewDelegate delegate = ContentListViewDelegate.createCustom(layoutInflater, viewGroup, ListViewDelegateConfig.cardsInListOnly(context), new ProfileNoContentConfig().getConfig(context), null, true, new ContentListViewDelegate.CustomRecyclerIdConfig(tv.twitch.android.shared.ui.elements.R.layout.content_list_fragment_max_width, tv.twitch.android.shared.ui.elements.R.id.content_list_fragment_recycler));
        // The grid view id is set after creation, overriding the one the delegate was given
        // through its config.
        delegate.setGridViewId(tv.twitch.android.core.resources.R.id.profile_clips_feed_list_recycler);
        this.presenter.attachViewDelegate(delegate);
        // Without this call Android would not invoke onCreateOptionsMenu, and the notification,
        // social and search items would stay visible.
        setHasOptionsMenu(true);
        return delegate.getContentView();
    }

    @Override
    public void onPlayerVisibilityTransition(TwitchFragment.VisibilityTransition visibilityTransition) {
        // The base class handles the transition before the presenter hears of it.
        super.onPlayerVisibilityTransition(visibilityTransition);
        this.presenter.onPlayerVisibilityTransition(visibilityTransition);
    }
}
