/*
 * Models one VAST ad as inline or wrapper content, gathers its error URLs, and orders ads by
 * passing their sequence and XML position to compareVasts.
 */
package tv.twitch.android.shared.ads.models.vast

data class VastAd(
        val id: List<String>,
        val sequence: Int?,
        val xmlOrder: Int,
        val inline: InlineAd?,
        val wrapper: WrapperAd?,
        val redirectedErrorUrls: List<String>
) : Comparable<VastAd> {
    val errorUrls: List<String>
        get() {
            val errorUrls: List<String>

            // Inline errors are used only when non-empty; otherwise non-empty wrapper errors are
            // used, and otherwise none.
            if (inline?.errors?.isNotEmpty() == true) {
                errorUrls = inline.errors
            } else {
                if (wrapper?.errors?.isNotEmpty() == true) {
                    errorUrls = wrapper.errors
                } else {
                    errorUrls = emptyList()
                }
            }

            // Copying into a new list lets redirected URLs be appended without changing the ad's
            // own lists; inline [], wrapper ["a"] and redirected ["b"] give ["a", "b"].
            val newErrorUrls = errorUrls.toMutableList()
            newErrorUrls.addAll(redirectedErrorUrls)
            return newErrorUrls
        }

    /**
     * Sort order depends entirely on compareVasts, which gets both sequences and both XML orders.
     */
    override fun compareTo(other: VastAd): Int = compareVasts(sequence, other.sequence, xmlOrder, other.xmlOrder)
}
