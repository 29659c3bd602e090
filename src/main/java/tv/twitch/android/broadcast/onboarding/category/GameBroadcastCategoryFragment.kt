/*
 * Hosts the broadcast category picker screen. The injected presenter is registered for lifecycle
 * events in onCreate, and each onCreateView builds a fresh view delegate from the inflater and
 * attaches it to the presenter before handing its content view to the framework.
 */
package tv.twitch.android.broadcast.onboarding.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class GameBroadcastCategoryFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: GameBroadcastCategoryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onResume() {
        super.onResume()
        // Setting the title in onResume rather than onCreate reapplies it each time the fragment
        // becomes visible again.
        setPageTitle(R.string.game_broadcast_category_fragment_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return GameBroadcastCategoryViewDelegate(
            inflater,
            container
        ).also { viewDelegate ->
            presenter.attach(viewDelegate)
        }.contentView
    }

    companion object
}
