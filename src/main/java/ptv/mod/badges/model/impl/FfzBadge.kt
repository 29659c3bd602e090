package ptv.mod.badges.model.impl

import ptv.mod.badges.model.Badge

/**
 * A FFZ badge by its numeric id.
 */
class FfzBadge(val id: Int, val type: Type) : Badge {
    enum class Type(val value: String) {
        SUPPORTER("supporter"),
        UNKNOWN("unknown")
    }
}
