/*
 * Passes the remote data source's FFZ badge Single straight through, with no caching, mapping or
 * error handling.
 */
package ptv.mod.net.repository

import io.reactivex.Single
import ptv.mod.badges.model.BadgeSet
import ptv.mod.net.repository.data.source.FfzRemoteDataSource

class FfzRepository(private val ffzDataSource: FfzRemoteDataSource) {

    fun getFfzBadges(): Single<BadgeSet> = ffzDataSource.getBadges()
}
