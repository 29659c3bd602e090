/*
 * Reads and writes a content discovery preference asynchronously, each call emitting a single
 * result through an RxJava Single.
 */
package tv.twitch.android.shared.discovery.preferences.pub

import io.reactivex.Single
import tv.twitch.android.shared.discovery.preferences.pub.models.ContentDiscoveryPreference

interface IContentDiscoveryPreferenceApi {
    fun getDiscoveryPreference(onboarding: Boolean = false): Single<ContentDiscoveryPreference>

    fun setDiscoveryPreference(contentDiscoveryPreference: ContentDiscoveryPreference): Single<ContentDiscoveryPreference>
}
