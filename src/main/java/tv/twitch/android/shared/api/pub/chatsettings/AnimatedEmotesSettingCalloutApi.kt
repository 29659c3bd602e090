/*
 * Reads and writes a callout's dismissed flag, each as a Single emitting a Boolean.
 */
package tv.twitch.android.shared.api.pub.chatsettings

import io.reactivex.Single

interface AnimatedEmotesSettingCalloutApi {
    fun isEmoteAnimationsSettingCalloutDismissed(): Single<Boolean>
    fun setAnimatedEmotesSettingsCalloutDismissed(dismissed: Boolean): Single<Boolean>
}
