/*
 * Maps social media link names to a fixed set of link types, each holding the lowercase name used
 * for matching.
 */
package tv.twitch.android.models.profile

enum class SocialMediaLinkType(val mediaName: String) {
    Amazon("amazon"),
    ArtStation("artstation"),
    Bandcamp("bandcamp"),
    Battlenet("battlenet"),
    DeviantArt("deviantart"),
    Discord("discord"),
    DonationAlerts("donationalerts"),
    Facebook("facebook"),
    Faceit("faceit"),
    Fanhouse("fanhouse"),
    Github("github"),
    Instagram("instagram"),
    KoFi("ko-fi"),
    LinkedIn("linkedin"),
    LinkTree("linktr"),
    Patreon("patreon"),
    PayPal("paypal"),
    Pinterest("pinterest"),
    Reddit("reddit"),
    Roblox("roblox"),
    Snapchat("snapchat"),
    SoundCloud("soundcloud"),
    Spotify("spotify"),
    Steam("steam"),
    SteamCommunity("steamcommunity"),
    SteamPowered("steampowered"),
    StreamElements("streamelements"),
    StreamLabs("streamlabs"),
    TikTok("tiktok"),
    Tumblr("tumblr"),
    Twitch("twitch"),
    Twitter("twitter"),
    Vk("vk"),
    WhatsApp("whatsapp"),
    XboxOne("xbox"),
    YouTube("youtube"),
    Unknown("unknown");

    companion object {
        /**
         * Lowercases the input and returns the first constant whose mediaName equals it. For
         * example, "YouTube" gives YouTube, while null or an unmatched name such as "linktree"
         * gives Unknown, since LinkTree matches only "linktr".
         */
        fun fromString(string: String?): SocialMediaLinkType {
            val mediaName = string?.lowercase()
            return SocialMediaLinkType.values().firstOrNull { it.mediaName == mediaName } ?: Unknown
        }
    }
}
