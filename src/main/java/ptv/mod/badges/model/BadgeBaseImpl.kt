package ptv.mod.badges.model

/**
 * A badge with a fixed image url.
 */
open class BadgeBaseImpl(val code: String, val url: String) : Badge
