/*
 * Shows a category's list of past videos of one kind. The companion turns a CategoryVideosList
 * destination into the fragment's argument bundle, the view model reads the content type and
 * display name back from those arguments, and the injected presenter drives the list itself. The
 * presenter is registered for lifecycle events in onCreate and gets its view delegate in
 * onCreateView, before onViewCreated fills in the header and back button.
 */
package tv.twitch.android.feature.explore.videolist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.explore.databinding.ExploreVideoListViewBinding
import tv.twitch.android.models.analytics.toBundle
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.videos.list.VideoContentType
import tv.twitch.android.shared.videos.list.VideoListPresenter

@AndroidEntryPoint
class ExploreVideoListFragment : Hilt_ExploreVideoListFragment() {
    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.CategoryVideosList> {
        override val destinationId: Int = tv.twitch.android.feature.explore.R.id.viewer_explore_category_videos_list
        /**
         * The keys "VodContentType" and "GameDisplayName" are read back by
         * ExploreVideoListViewModel, so renaming either here makes that view model throw when it
         * is created. The extras are put on top of the play-args bundle, so a key of the same name
         * already in it is overwritten.
         */
        override fun createBundle(destination: NavigationDestination.CategoryVideosList): Bundle = destination.run {
            videoPlayArgsBundle.toBundle().apply {
                putString("game", gameName)
                putString("GameDisplayName", gameDisplayName)
                putString("sectionHeader", title)
                putSerializable("VodContentType", vodRequestType)
                putSerializable("VideosContext", VideoListPresenter.VideosContext.GAME)
                // The GAME context and the page size of 10 are the same for every category list;
                // only the other values come from the destination.
                putInt("ItemsPerRequest", 10)
            }
        }
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var presenter: VideoListPresenter

    private val viewModel by viewModels<ExploreVideoListViewModel>()
    private lateinit var binding: ExploreVideoListViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is registered before any view exists, so it follows the whole fragment
        // lifecycle; its view delegate is attached later, in onCreateView.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = ExploreVideoListViewBinding.inflate(inflater, container, false)
        // Reading videoContentType here is the first use of the view model, which throws if the
        // arguments lack a supported type. Types outside these four leave the empty-state body
        // null.
        val noContentText = when (viewModel.videoContentType) {
            VideoContentType.HIGHLIGHTS -> tv.twitch.android.core.strings.R.string.channel_no_highlights
            VideoContentType.PAST_BROADCASTS -> tv.twitch.android.core.strings.R.string.channel_no_past_broadcasts
            VideoContentType.UPLOADS -> tv.twitch.android.core.strings.R.string.channel_no_uploads
            VideoContentType.PAST_PREMIERES -> tv.twitch.android.core.strings.R.string.channel_no_past_premieres
            else -> null
        }

        // Setup list view with empty state config
        val noContent = NoContentConfig(
                drawableRes = R.drawable.jebaited,
                title = getString(tv.twitch.android.core.strings.R.string.game_videos_empty_title),
                body = noContentText?.let { getString(it) }
        )
        // The grid id is set and the delegate's view is added to videoListContainer before the
        // presenter is attached, so the presenter sees a delegate already in the layout.
        val contentListDelegate = ContentListViewDelegate.createCustom(inflater, binding.videoListContainer, presenter.listConfig, noContent)
        contentListDelegate.setGridViewId(R.id.videos_listview)
        binding.videoListContainer.addView(contentListDelegate.contentView)

        // A new delegate is built on each onCreateView, so the presenter is re-attached each time
        // the view is recreated.
        presenter.attachViewDelegate(contentListDelegate)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            categoryTitle.text = viewModel.gameDisplayName
            videoTypeSubtitle.text = getString(viewModel.videoContentType.headerResId)
            // Going up is done through the injected navigator, using the hosting activity.
            backButton.setOnClickListener {
                navigator.navigateUp(requireActivity())
            }
        }
    }
}
