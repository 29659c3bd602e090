/*
 * Holds a parsed VAST document, made up of an optional version and a list of Ad entries. Each Ad
 * holds an inline or wrapper definition plus its ids and ordering data. adIds reduces the ads to
 * their inline ad ids. Ads are ordered through compareVasts on sequence and xmlOrder.
 */
package tv.twitch.android.shared.ads.models.sdk

import tv.twitch.android.shared.ads.models.vast.compareVasts

class VAST {
    var version: String? = null
    val ads = mutableListOf<Ad>()

    /**
     * Returns the *unique* LineItemIds or Ids of the ads.
     */
    val adIds: Set<String>
        get() = ads.map { it.inlineAdId }.toSet()

    class Ad : Comparable<Ad> {
        var inLine: InlineType? = null
        var wrapper: WrapperType? = null
        var sequence: Int? = null;
        var isConditionalAd: Boolean? = null
        var xmlOrder: Int? = null

        val id: MutableList<String> = mutableListOf()
        fun addId(value: String) {
            // Blank values are skipped, so ids added through addId are never blank.
            if (value.isNotBlank()) {
                id.add(value)
            }
        }

        // Prefers the linear creative's LineItemId extension, then the first stored id, then an
        // empty string. For example, with no extension and ids ["a","b"], the result is "a". Ads
        // that resolve to the same id appear only once in adIds.
        val inlineAdId: String get() {
            return inLine?.creativeWithLinearType?.creativeExtensions?.getValueFor("LineItemId") ?: id.firstOrNull() ?: ""
        }

        /* Checks for an InLine with a Linear creative; any failure while looking it up counts as none. */
        fun hasInlineLinearCreative(): Boolean {
            return try {
                inLine?.linearCreative != null
            } catch (e: Exception) {
                false
            }
        }

        // Returns null when there is no inline linear creative or when hasClickThrough is
        // explicitly false. A null result from that check still goes on to read the clickThrough
        // value.
        fun getLinearClickThroughURL(): String? {
            return if (hasInlineLinearCreative()) {
                return if (inLine?.creativeWithLinearType?.hasClickThrough() == false) {
                    null
                } else {
                    inLine?.linearCreative?.videoClicks?.clickThrough?.value
                }
            } else null
        }

        override fun toString(): String {
            return "Ad{" +
                    "inLine=" + inLine +
                    ", wrapper=" + wrapper +
                    ", id='', " +
                    "sequence=$sequence, " +
                    "conditionalAd=$isConditionalAd" +
                    "}, " +
                    "xmlOrder=$xmlOrder"
        }

        // Sorting Ads uses the precedence compareVasts gives sequence over xmlOrder, passing both
        // ads' values.
        override fun compareTo(other: Ad): Int {
            return compareVasts(sequence, other.sequence, xmlOrder, other.xmlOrder)
        }
    }

    override fun toString(): String = "VAST{" +
            "ads=$ads" +
            "}"
}
