/*
 * Badge list: a default url and users with optional own urls.
 */
package ptv.mod.net.repository.data.model.retrofit.nop

data class NopBadges(
        val defaultBadgeUrl: String,
        val users: List<NopUser>)

data class NopUser(
        val userId: String,
        val badgeUrl: String?)
