/*
 * Forwards both badge requests, nop and homies, to the remote data source and returns its Singles
 * unchanged, without caching or merging.
 */
package ptv.mod.net.repository

import io.reactivex.Single
import ptv.mod.badges.model.BadgeSet
import ptv.mod.net.repository.data.source.NopRemoteDataSource

class NopRepository(private val dataSource: NopRemoteDataSource) {

    fun getNopBadges(): Single<BadgeSet> = dataSource.getNopBadges()

    fun getHomiesBadges(): Single<BadgeSet> = dataSource.getHomiesBadges()
}
