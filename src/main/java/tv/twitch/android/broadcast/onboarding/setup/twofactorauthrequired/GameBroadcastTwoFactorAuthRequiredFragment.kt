/*
 * Shows the screen saying two-factor auth is needed to broadcast games, and connects an injected
 * presenter to a view delegate built each time the view is created. onCreate runs before
 * onCreateView, so the presenter is registered before it is attached.
 */
package tv.twitch.android.broadcast.onboarding.setup.twofactorauthrequired

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class GameBroadcastTwoFactorAuthRequiredFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: GameBroadcastTwoFactorAuthRequiredPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDelegate = GameBroadcastTwoFactorAuthRequiredViewDelegate(inflater, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // Set again on each resume, so the title comes back whenever this page is shown again.
        setPageTitle(R.string.broadcast_stream_games)
    }

    companion object
}
