/*
 * Supplies the vertical directory request and the key its result is cached and grouped in-flight
 * under.
 */
package tv.twitch.android.shared.verticals

import io.reactivex.Single

import tv.twitch.android.shared.verticals.pub.VerticalDirectoryResponseModel

interface IVerticalDirectoryProvider {
    val cacheKey: String

    fun provideVerticalDirectorySingle(): Single<VerticalDirectoryResponseModel>
}
