/*
 * Hosts the disable-account screen. The injected presenter is tied to the fragment lifecycle once,
 * in onCreate, while each call to onCreateView builds a new view delegate and attaches it to that
 * presenter.
 */
package tv.twitch.android.settings.deletedisableaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class DisableAccountFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: DisableAccountPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = DisableAccountViewDelegate.create(inflater, container).apply { presenter.attach(this) }.contentView

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume.
        setPageTitle(R.string.disable_account)
    }
}
