/*
 * Hosts the overflow menu as a bottom-sheet dialog. onAttach creates the presenter through the
 * injected factory and hands it this fragment's publishResult and dismiss, so the presenter can
 * emit results and close the sheet. onCreateView then inflates the layout, wraps it in a view
 * delegate and attaches that delegate to the presenter; onAttach must have run first. Published
 * results go through a SimpleFragmentResultPublisher to whichever listener was set. Instances are
 * built with createFragment, which stores the FragmentArguments in the argument bundle.
 */
package tv.twitch.android.feature.discovery.feed.overflow

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import javax.inject.Inject
import javax.inject.Named
import kotlinx.parcelize.Parcelize
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.fragments.result.SimpleFragmentResultPublisher
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedViewModel
import tv.twitch.android.feature.discovery.feed.databinding.DiscoveryFeedOverflowMenuBinding
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedTrackingInfo
import tv.twitch.android.shared.viewer.pub.FeedItem

class DiscoveryFeedOverflowMenuFragment :
    DaggerBottomSheetDialogFragment(),
    FragmentResultPublisher<OverflowMenuEvent> {

    @Inject
    @field:Named("DiscoveryFeedContextWrapper")
    lateinit var contextWrapper: ContextWrapper

    @Inject
    lateinit var presenterFactory: DiscoveryFeedOverflowMenuPresenter.Factory

    /**
     * Assigned in onAttach; onCreateView and anything else that reads it before that point would
     * throw, because it is lateinit.
     */
    lateinit var presenter: DiscoveryFeedOverflowMenuPresenter

    private val resultPublisher = SimpleFragmentResultPublisher<OverflowMenuEvent>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach; presenterFactory is lateinit, so it must already be injected
        // here or this access throws.
        presenter = presenterFactory.create(
            ::publishResult,
            ::dismiss,
        )
        // Registering the presenter lets it receive this fragment's lifecycle callbacks from this
        // point on.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates from the injected contextWrapper rather than the supplied inflater, so the
        // layout uses that wrapper's context; no container is passed, so the view is not attached
        // to a parent here.
        val binding = DiscoveryFeedOverflowMenuBinding.inflate(LayoutInflater.from(contextWrapper))
        val viewDelegate = DiscoveryFeedOverflowMenuViewDelegate(binding)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun publishResult(result: OverflowMenuEvent) {
        resultPublisher.publishResult(result)
    }

    override fun setOnFragmentResultListener(listener: (OverflowMenuEvent) -> Unit) {
        resultPublisher.setOnFragmentResultListener(listener)
    }

    /**
     * Parcelable so it can travel in the argument bundle; navTag and feedLocation are private, so
     * only the class itself can read them.
     */
    @Parcelize
    data class FragmentArguments(
        private val navTag: NavTag,
        val screenName: String,
        val viewModel: DiscoveryFeedViewModel,
        val trackingInfo: DiscoveryFeedTrackingInfo,
        val feedItem: FeedItem.ContentItem,
        private val feedLocation: FeedLocation,
    ) : Parcelable

    companion object {
        private const val FRAGMENT_ARGUMENTS_KEY = "fragment_arguments"

        fun createFragment(args: FragmentArguments): DiscoveryFeedOverflowMenuFragment {
            val fragment = DiscoveryFeedOverflowMenuFragment()
            // The arguments are stored as a single Parcelable under FRAGMENT_ARGUMENTS_KEY.
            fragment.arguments = bundleOf(
                FRAGMENT_ARGUMENTS_KEY to args,
            )
            return fragment
        }
    }
}
