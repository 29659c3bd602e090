/*
 * Sets one boolean preference and returns a Single emitting a Boolean.
 */
package tv.twitch.android.shared.api.pub.chatsettings

import io.reactivex.Single

interface AnimatedEmotesSettingsApi {
    fun setAnimatedEmotesEnabledPreference(enabled: Boolean): Single<Boolean>
}
