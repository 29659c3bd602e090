/*
 * Exposes autoplay both as a stream of updates and as a current value.
 */
package tv.twitch.android.shared.preferences

import io.reactivex.Flowable

interface AutoPlaySettingProvider {
    val autoPlaySettingObserver: Flowable<AutoplaySetting>
    val autoplaySetting: AutoplaySetting
}
