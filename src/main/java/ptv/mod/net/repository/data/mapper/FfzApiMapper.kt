/*
 * Builds a BadgeSet from the FFZ response: it makes one FfzBadge per badge entry, keyed by id,
 * then adds each listed user under that badge.
 */
package ptv.mod.net.repository.data.mapper

import ptv.mod.badges.model.BadgeSet
import ptv.mod.badges.model.impl.FfzBadge
import ptv.mod.net.repository.data.model.retrofit.ffz.FfzBadgesData

class FfzApiMapper {

    fun mapBadges(response: FfzBadgesData): BadgeSet {
        val builder = BadgeSet.Builder()
        val badges = response.badges
            .associate {
                // Only an exact name match yields SUPPORTER; every other badge is kept as UNKNOWN.
                val badgeType = if (it.name == FfzBadge.Type.SUPPORTER.value) {
                    FfzBadge.Type.SUPPORTER
                } else {
                    FfzBadge.Type.UNKNOWN
                }
                it.id to FfzBadge(it.id, badgeType)
            }
        // Keys that aren't numeric or match no badge are skipped, while a non-numeric user id
        // makes toInt throw.
        response.users.forEach { (badgeId, usersId) ->
            usersId.forEach { userId ->
                val badge = badges[badgeId.toIntOrNull()]
                if (badge != null) {
                    builder.addBadge(badge, userId.toInt())
                }
            }
        }
        return builder.build()
    }
}
