/*
 * Converts the two nop service responses into BadgeSets: homies users get a HomiesBadge sharing
 * one URL provider, and nop users get either their own URL badge or a shared default.
 */
package ptv.mod.net.repository.data.mapper

import ptv.mod.badges.model.BadgeBaseImpl
import ptv.mod.badges.model.BadgeSet
import ptv.mod.badges.model.impl.HomiesBadge
import ptv.mod.badges.model.impl.HomiesUrlProvider
import ptv.mod.net.repository.data.model.retrofit.nop.HomiesBadges
import ptv.mod.net.repository.data.model.retrofit.nop.NopBadges

class NopApiMapper {
    fun mapBadges(response: HomiesBadges): BadgeSet {
        val builder = BadgeSet.Builder()
        // Removes every literal "$badgeId" placeholder, so one provider built from the remaining
        // text serves all homies badges.
        val urlProvider = HomiesUrlProvider(response.baseUrl.replace("\$badgeId", ""))

        response.badges.forEach { user ->
            builder.addBadge(HomiesBadge(user.badgeId, urlProvider), user.userId)
        }

        return builder.build()
    }

    fun mapBadges(response: NopBadges): BadgeSet {
        val builder = BadgeSet.Builder()
        val defaultBadge = BadgeBaseImpl("nop/1.0", response.defaultBadgeUrl)

        // Users whose id doesn't parse as an Int are skipped silently.
        response.users.forEach { user ->
            user.userId.toIntOrNull()?.let { userId ->
                val badgeUrl = user.badgeUrl
                // Null or empty URLs fall back to the single default instance built above, under
                // the same nop/1.0 id.
                if (!badgeUrl.isNullOrEmpty()) {
                    builder.addBadge(BadgeBaseImpl("nop/1.0", badgeUrl), userId)
                } else {
                    // Если бек не вернул ссылку на бейдж, добавляем дефолтный.
                    builder.addBadge(defaultBadge, userId)
                }
            }
        }
        return builder.build()
    }
}
