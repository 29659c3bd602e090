/*
 * Hosts the stories theatre pager screen and links an injected presenter to a freshly built view
 * delegate. onCreate registers the presenter for lifecycle events before any view exists, then
 * onCreateView inflates the page binding, attaches its delegate to the presenter and returns the
 * delegate's content view. Inflation goes through an inflater bound to the injected "context"
 * wrapper, so the page's views take that wrapper's theme.
 */
package tv.twitch.android.feature.stories.theatre.storypager

import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.stories.theatre.databinding.StoriesTheatrePlayerPageBinding

class StoriesTheatreStoryPagerFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: StoriesTheatreStoryPagerPresenter

    @Inject
    @field:Named("context")
    lateinit var contextWrapper: ContextWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val viewDelegate = StoriesTheatreStoryPagerViewDelegate(
            viewBinding = StoriesTheatrePlayerPageBinding.inflate(inflater),
        )
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Cloning the inflater into the wrapper makes every view inflated for this fragment,
        // including the binding in onCreateView, use the wrapper's theme rather than the host
        // activity's.
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(contextWrapper)
    }

    companion object {}
}
