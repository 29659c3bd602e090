package ptv.mod.net.repository.data.model.retrofit.ffz

/**
 * users maps a badge id to the ids of the users who have that badge.
 */
data class FfzBadgesData(
        val badges: List<FfzBadgeData>,
        val users: Map<String, List<String>>)

data class FfzBadgeData(
        val id: Int,
        val name: String)
