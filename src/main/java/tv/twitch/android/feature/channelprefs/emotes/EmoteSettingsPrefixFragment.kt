/*
 * Hosts the emote prefix screen. onCreate ties the injected presenter to the fragment lifecycle,
 * and onCreateView builds a new view delegate, attaches it to the presenter and returns its root
 * view.
 */
package tv.twitch.android.feature.channelprefs.emotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment

class EmoteSettingsPrefixFragment : TwitchDaggerFragment() {
    /**
     * This is lateinit, so it must be injected before onCreate registers it, or reading it throws.
     */
    @Inject lateinit var presenter: EmoteSettingsPrefixPresenter

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        EmoteSettingsPrefixViewDelegate(inflater, container).let {
            presenter.attach(it)
            return it.contentView
        }
    }
}
