/*
 * Wraps the prefix screen's layout as an Rx view delegate typed on
 * EmoteSettingsPrefixPresenter.State and its own Event; EmoteSettingsPrefixFragment attaches it to
 * the presenter.
 */
package tv.twitch.android.feature.channelprefs.emotes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.channelprefs.R

class EmoteSettingsPrefixViewDelegate(view: View) : RxViewDelegate<EmoteSettingsPrefixPresenter.State, EmoteSettingsPrefixViewDelegate.Event>(view) {
    /**
     * Inflates with attachToRoot false, so the container only supplies layout params; the fragment
     * returns the view for the framework to add.
     */
    constructor(inflater: LayoutInflater, container: ViewGroup?) : this(
            inflater.inflate(
                    R.layout.emote_settings_prefix_screen,
                    container,
                    false
            )
    )

    override fun render(state: EmoteSettingsPrefixPresenter.State) {
        TODO("Not yet implemented")
    }

    sealed class Event : ViewDelegateEvent {
    }
}
