package ptv.mod.badges.model

/**
 * Badges by user id; a user can have several badges.
 */
class BadgeSet(private val badges: Map<Int, List<Badge>>) {

    fun getBadges(userId: Int): List<Badge> = badges[userId] ?: emptyList()

    class Builder {
        private val badges = mutableMapOf<Int, MutableList<Badge>>()

        fun addBadge(badge: Badge, userId: Int): Builder {
            badges.getOrPut(userId) { mutableListOf() }.add(badge)
            return this
        }

        fun build(): BadgeSet = BadgeSet(badges)
    }
}
