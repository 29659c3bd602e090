/*
 * Fragment that hosts the injected ChannelVideosContentProvider. The presenter is registered for
 * lifecycle events in onCreate. In onCreateView the fragment builds a default content list with a
 * top-aligned muted-video empty state, gives it the video grid id, attaches it to the presenter
 * and returns its content view as the fragment's view.
 */
package tv.twitch.android.feature.profile

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class MainVideoListForChannelFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: ChannelVideosContentProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, which runs before onCreateView attaches a view
        // delegate to the same presenter.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val title = getString(R.string.profile_videos_empty_title)
        // The empty state shows the muted-video drawable and the "no videos" title, aligned to the
        // top of the list area.
        val config = NoContentConfig(
            ResourcesR.drawable.spot_video_muted,
            title = title,
            gravity = Gravity.TOP
        )
        val contentViewDelegate =
            ContentListViewDelegate.createDefaultList(
                inflater,
                container,
                emptyStateConfig = config
            )
        // The grid id is set before attachViewDelegate, so the presenter receives a delegate that
        // already carries it.
        contentViewDelegate.setGridViewId(ResourcesR.id.videos_gridview)
        presenter.attachViewDelegate(contentViewDelegate)
        return contentViewDelegate.contentView
    }
}
