/*
 * Two badge lists from one API, each turned into a BadgeSet by the mapper when its request
 * succeeds.
 */
package ptv.mod.net.repository.data.source

import io.reactivex.Single
import ptv.mod.badges.model.BadgeSet
import ptv.mod.net.repository.data.api.NopApi
import ptv.mod.net.repository.data.mapper.NopApiMapper

class NopRemoteDataSource(private val api: NopApi, private val mapper: NopApiMapper) {

    fun getNopBadges(): Single<BadgeSet> = api.getNopBadges().map { mapper.mapBadges(it) }

    fun getHomiesBadges(): Single<BadgeSet> = api.getHomiesBadges().map { mapper.mapBadges(it) }
}
