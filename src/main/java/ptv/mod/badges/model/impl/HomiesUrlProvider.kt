package ptv.mod.badges.model.impl

/**
 * Builds a badge image url by appending the badge id to baseUrl.
 */
class HomiesUrlProvider(private val baseUrl: String) {
    fun getUrl(badgeId: String): String = baseUrl + badgeId
}
