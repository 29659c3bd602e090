/*
 * Composer fragment that binds StoriesComposerPresenter to a StoriesComposerViewDelegate and
 * exposes the StoriesComposer destination. The presenter is registered for lifecycle events in
 * onCreate, then attached to a fresh view delegate on each onCreateView.
 */
package tv.twitch.android.feature.stories.composer

import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.stories.composer.databinding.StoriesComposerBinding
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DestinationProvider

class StoriesComposerFragment : TwitchDaggerFragment(), DestinationProvider {

    companion object

    @Inject lateinit var presenter: StoriesComposerPresenter
    @Inject lateinit var contextWrapper: ContextWrapper

    override val destination: Destinations = Destinations.StoriesComposer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, before any attach in onCreateView, so the presenter receives
        // this fragment's lifecycle callbacks.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewDelegate = StoriesComposerViewDelegate(StoriesComposerBinding.inflate(inflater))

        presenter.attach(viewDelegate)

        return viewDelegate.contentView
    }

    /**
     * The inflater handed to onCreateView comes from the injected ContextWrapper, so the binding
     * inflates with that context.
     */
    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater = LayoutInflater.from(contextWrapper)
}
