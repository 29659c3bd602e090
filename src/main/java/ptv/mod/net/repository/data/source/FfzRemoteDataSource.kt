/*
 * Fetches the global FFZ badge list and maps it to a BadgeSet once the request succeeds.
 */
package ptv.mod.net.repository.data.source

import io.reactivex.Single
import ptv.mod.badges.model.BadgeSet
import ptv.mod.net.repository.data.api.FfzApi
import ptv.mod.net.repository.data.mapper.FfzApiMapper

class FfzRemoteDataSource(private val api: FfzApi, private val mapper: FfzApiMapper) {

    fun getBadges(): Single<BadgeSet> = api.globalBadges().map { mapper.mapBadges(it) }
}
