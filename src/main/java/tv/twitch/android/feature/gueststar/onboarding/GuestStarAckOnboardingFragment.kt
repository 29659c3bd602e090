/*
 * Hosts the guest star acknowledgement onboarding screen: it inflates the container layout, passes
 * the presenter a view delegate wrapping it, and sets the toolbar title whenever it resumes.
 */
package tv.twitch.android.feature.gueststar.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.gueststar.R
import tv.twitch.android.core.strings.R as StringsR

class GuestStarAckOnboardingFragment : TwitchDaggerFragment() {
    @Inject
    internal lateinit var presenter: GuestStarAckOnboardingPresenter

    @Inject internal lateinit var toolbarProvider: ToolbarProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate, so the presenter is registered before onCreateView attaches a view to
        // it.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(
            R.layout.guest_star_ack_onboarding_fragment_container,
            container,
            false
        )

        // Runs on every view creation, so a recreated view gets its own delegate attached.
        presenter.attach(GuestStarAckOnboardingViewDelegate(contentView))
        return contentView
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the title comes back each time the fragment returns to the
        // foreground.
        toolbarProvider.toolbarTitle = getString(StringsR.string.guest_star_title)
    }

    companion object {
        fun create(): GuestStarAckOnboardingFragment {
            return GuestStarAckOnboardingFragment()
        }
    }
}
