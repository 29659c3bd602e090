/*
 * Describes a wrapper ad: a nullable ad tag URI, verifications and creatives, with both containers
 * starting empty.
 */
package tv.twitch.android.shared.ads.models.sdk

class WrapperType : AdDefinitionBaseType() {
    var vastAdTagURI: String? = null
    var adVerifications: AdVerifications = AdVerifications()
    val creatives: Creatives = Creatives()

    data class Creatives(val creatives: MutableList<CreativeWrapperType> = mutableListOf())
}
