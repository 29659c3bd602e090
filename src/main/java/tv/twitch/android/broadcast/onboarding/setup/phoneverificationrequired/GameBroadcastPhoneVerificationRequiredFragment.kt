/*
 * Hosts the screen that tells the user a verified phone number is needed to stream games. The
 * presenter is a lateinit field, so it must be injected before onCreate reads it to register for
 * lifecycle events. onCreateView then builds a new view delegate on each call and attaches it to
 * that same presenter. onResume sets the page title again each time the screen comes back.
 */
package tv.twitch.android.broadcast.onboarding.setup.phoneverificationrequired

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class GameBroadcastPhoneVerificationRequiredFragment : TwitchDaggerFragment() {

    companion object

    @Inject
    lateinit var presenter: GameBroadcastPhoneVerificationRequiredPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDelegate = GameBroadcastPhoneVerificationRequiredViewDelegate(inflater, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(R.string.broadcast_stream_games)
    }
}
