package tv.twitch.android.shared.ads.models.sdk

import tv.twitch.android.models.ads.TransparencyInfo

class WrapperType : AdDefinitionBaseType() {
    var transparencyInfo: TransparencyInfo? = null
    var vASTAdTagURI: String? = null
    /**
     * Starts as an empty instance rather than null, so readers never need a null check.
     */
    var adVerifications: AdVerifications = AdVerifications()
    val creatives: Creatives = Creatives()

    data class Creatives(val creatives: MutableList<CreativeWrapperType> = mutableListOf())
}
