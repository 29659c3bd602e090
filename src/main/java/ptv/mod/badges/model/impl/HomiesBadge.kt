/*
 * A badge that asks its provider for its url on each read.
 */
package ptv.mod.badges.model.impl

import ptv.mod.badges.model.Badge

class HomiesBadge(val badgeId: String, private val urlProvider: HomiesUrlProvider) : Badge {
    val url: String
        get() = urlProvider.getUrl(badgeId)
}
