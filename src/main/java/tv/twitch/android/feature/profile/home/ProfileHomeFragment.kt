/*
 * Hosts the profile home screen. It builds a max-width content list in which rows holding a single
 * item get custom spacing, then hands that view to the injected presenter. It also exposes the
 * channel and the optional video-play arguments read from its arguments bundle. The presenter is
 * registered for lifecycle events in onCreate and attached to the view in onCreateView.
 */
package tv.twitch.android.feature.profile.home

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.ui.elements.OffsetProviderConfiguration
import tv.twitch.android.shared.ui.elements.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListOrGridSpacingItemDecoration
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.OffsetProvider

class ProfileHomeFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: ProfileHomePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context

        val config = ListViewDelegateConfig.custom(
            decoration = ListOrGridSpacingItemDecoration(
                context,
                singleItemRowOffsetConfig = OffsetProviderConfiguration.Custom(object : OffsetProvider {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        itemPosition: Int,
                        adapterItemCount: Int,
                        spacing: Int,
                        reverseLayout: Boolean,
                    ) {
                        // Rows holding a single item get the full spacing on both sides and half
                        // of it above and below, so two stacked rows add up to one spacing. For
                        // example, a spacing of 16 gives left 16, right 16, bottom 8, and top 8,
                        // or top 0 when the layout is reversed.
                        val halfOffset = (spacing / 2)
                        outRect.top = if (reverseLayout) 0 else halfOffset
                        outRect.bottom = halfOffset
                        outRect.left = spacing
                        outRect.right = spacing
                    }
                }),
            ),
            SpanCountStrategy.PerSection,
        )
        val view = ContentListViewDelegate.createCustom(
            inflater,
            container,
            config,
            customRecyclerIdConfig = ContentListViewDelegate.CustomRecyclerIdConfig(
                layoutResId = R.layout.content_list_fragment_max_width,
                gridViewId = R.id.content_list_fragment_recycler,
            )
        )
        // After creation, the grid's id is replaced with a profile-specific id from the core
        // resources.
        view.setGridViewId(tv.twitch.android.core.resources.R.id.profile_home_gridview)

        presenter.attach(view)

        return view.contentView
    }

    companion object

    /**
     * Throws IllegalStateException when the arguments hold no ChannelInfo under the key
     * channelInfo, including when no arguments were set at all.
     */
    val channelInfo: ChannelInfo
        get() {
            return arguments?.getParcelable<ChannelInfo>("channelInfo")
                ?: throw IllegalStateException("Trying to show a ProfileHomeFragment without an associated model")
        }

    /**
     * Unlike channelInfo, a missing bundle or a missing entry yields null here.
     */
    val videoPlayArguments: VideoPlayArgBundle?
        get() = arguments?.getParcelable<VideoPlayArgBundle>("parcelablevideoPlayArgsBundle")
}
