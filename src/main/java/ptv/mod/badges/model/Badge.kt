package ptv.mod.badges.model

/**
 * A badge shown next to a user's name.
 */
interface Badge
