/*
 * Parsed badge list pairing each user id with one badge id.
 */
package ptv.mod.net.repository.data.model.retrofit.nop

/**
 * baseUrl contains a "$badgeId" placeholder.
 */
data class HomiesBadges(
        val baseUrl: String,
        val badges: List<HomiesUser>)

data class HomiesUser(
        val badgeId: String,
        val userId: Int)
