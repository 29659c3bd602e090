/*
 * Renders the following drawer as a RecyclerView list of FollowingDrawerItems: placeholders,
 * section headers, live and offline channels, and empty or error states. Each item's layoutId
 * serves as its view type. onCreateViewHolder turns that layout id into the matching binding and
 * holder, and onBindViewHolder matches the item's class to the holder's class before binding. The
 * FollowingDrawer instance passed to ListAdapter is its diff callback, so rows change through
 * submitList. Only header holders receive the view model, and only channel holders receive the
 * click listeners.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.feature.viewer.landing.R
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionAllEmptyBinding
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionChannelBinding
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionChannelOfflineBinding
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionFetchErrorBinding
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionHeaderBinding
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionHeaderOfflineBinding
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionLiveEmptyBinding
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionPlaceholderLiveBinding
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionPlaceholderOfflineBinding

class FollowingDrawerAdapter(private val onLiveChannelClickedListener: ((FollowingDrawerItems.LiveChannel) -> (Unit))?, private val onOfflineChannelClickedListener: ((FollowingDrawerItems.OfflineChannel) -> (Unit))?, private val viewModel: FollowingDrawerViewModel) : ListAdapter<FollowingDrawerItems, RecyclerView.ViewHolder>(FollowingDrawer()) {

    /**
     * The layout resource id doubles as the view type, so two item classes with the same layoutId
     * would share holders. A layoutId missing from onCreateViewHolder's when throws below.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch binds only when the holder has the expected class. If an item's layoutId
        // ever disagreed with its class, the row would be left unbound rather than crash. The when
        // has no else, so an item class not listed here is not bound.
        when (val item = getItem(position)) {
            is FollowingDrawerItems.LivePlaceholder -> {
                if (holder is FollowingDrawerPlaceholderLiveViewHolder) holder.bind(item)
            }
            is FollowingDrawerItems.OfflinePlaceholder -> {
                if (holder is FollowingDrawerPlaceholderOfflineViewHolder) holder.bind(item)
            }
            is FollowingDrawerItems.Header -> {
                if (holder is FollowingDrawerHeaderViewHolder) holder.bind(item)
            }
            is FollowingDrawerItems.OfflineHeader -> {
                if (holder is FollowingDrawerOfflineHeaderViewHolder) holder.bind(item)
            }
            is FollowingDrawerItems.LiveChannel -> {
                if (holder is FollowingDrawerLiveChannelViewHolder) holder.bind(item)
            }
            is FollowingDrawerItems.EmptyStateLiveChannels -> {
                if (holder is FollowingDrawerEmptyStateLiveChannelsViewHolder) holder.bind(item)
            }
            is FollowingDrawerItems.EmptyStateNoFollows -> {
                if (holder is FollowingDrawerEmptyStateNoFollowsViewHolder) holder.bind(item)
            }
            is FollowingDrawerItems.EmptyStateFetchError -> {
                if (holder is FollowingDrawerEmptyStateFetchErrorViewHolder) holder.bind(item)
            }
            is FollowingDrawerItems.OfflineChannel -> {
                if (holder is FollowingDrawerOfflineChannelViewHolder) holder.bind(item)
            }
        }
    }

    /**
     * For example, a Header item reports R.layout.following_drawer_section_header. That selects
     * FollowingDrawerSectionHeaderBinding and a FollowingDrawerHeaderViewHolder holding the view
     * model. Each binding inflates with attachToParent false because RecyclerView attaches the
     * holder's view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.following_drawer_section_placeholder_live -> {
                val itemBinding = FollowingDrawerSectionPlaceholderLiveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FollowingDrawerPlaceholderLiveViewHolder(itemBinding)
            }
            R.layout.following_drawer_section_placeholder_offline -> {
                val itemBinding = FollowingDrawerSectionPlaceholderOfflineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FollowingDrawerPlaceholderOfflineViewHolder(itemBinding)
            }
            R.layout.following_drawer_section_header -> {
                val itemBinding = FollowingDrawerSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FollowingDrawerHeaderViewHolder(itemBinding, viewModel)
            }
            R.layout.following_drawer_section_header_offline -> {
                val itemBinding = FollowingDrawerSectionHeaderOfflineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FollowingDrawerOfflineHeaderViewHolder(itemBinding)
            }
            R.layout.following_drawer_section_live_empty -> {
                val itemBinding = FollowingDrawerSectionLiveEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FollowingDrawerEmptyStateLiveChannelsViewHolder(itemBinding)
            }
            R.layout.following_drawer_section_all_empty -> {
                val itemBinding = FollowingDrawerSectionAllEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FollowingDrawerEmptyStateNoFollowsViewHolder(itemBinding)
            }
            R.layout.following_drawer_section_fetch_error -> {
                val itemBinding = FollowingDrawerSectionFetchErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FollowingDrawerEmptyStateFetchErrorViewHolder(itemBinding)
            }
            R.layout.following_drawer_section_channel -> {
                val itemBinding = FollowingDrawerSectionChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The listener may be null; the holder receives it as is, so clicks on live rows
                // go to whichever listener the adapter was built with.
                FollowingDrawerLiveChannelViewHolder(itemBinding, onLiveChannelClickedListener)
            }
            R.layout.following_drawer_section_channel_offline -> {
                val itemBinding = FollowingDrawerSectionChannelOfflineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Offline rows take their own nullable listener, which is separate from the live
                // one, so each kind of row can be handled differently.
                FollowingDrawerOfflineChannelViewHolder(itemBinding, onOfflineChannelClickedListener)
            }
            else -> {
                // Any view type without a branch here fails fast, because RecyclerView cannot show
                // a row without a holder.
                throw IllegalArgumentException("Invalid viewType: $viewType")
            }
        }
    }

}
