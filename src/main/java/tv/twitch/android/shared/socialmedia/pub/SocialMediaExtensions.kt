/*
 * Maps social link data to Android resource ids: each link type to an icon drawable, and each link
 * error code to a message string. Both functions are stateless lookups, so callers can use them
 * anywhere a resource id is needed, for example when drawing a link row or showing a failed edit.
 */
package tv.twitch.android.shared.socialmedia.pub

import tv.twitch.android.core.resources.R
import tv.twitch.android.models.profile.SocialMediaLinkType

/**
 * There is no else branch, so this expression must cover every SocialMediaLinkType. Adding a new
 * type means adding a branch here, or the code will not compile.
 */
fun SocialMediaLinkType.getDrawableRes(): Int = when (this) {
    SocialMediaLinkType.Amazon -> R.drawable.ic_amazon
    SocialMediaLinkType.ArtStation -> R.drawable.ic_artstation
    SocialMediaLinkType.Bandcamp -> R.drawable.ic_bandcamp
    SocialMediaLinkType.Battlenet -> R.drawable.ic_battle_net
    SocialMediaLinkType.DeviantArt -> R.drawable.ic_deviantart
    SocialMediaLinkType.Discord -> R.drawable.ic_discord
    SocialMediaLinkType.DonationAlerts -> R.drawable.ic_donationalerts
    SocialMediaLinkType.Facebook -> R.drawable.ic_facebook
    SocialMediaLinkType.Faceit -> R.drawable.ic_faceit
    SocialMediaLinkType.Fanhouse -> R.drawable.ic_fanhouse
    SocialMediaLinkType.Github -> R.drawable.ic_github
    SocialMediaLinkType.Instagram -> R.drawable.ic_instagram
    SocialMediaLinkType.KoFi -> R.drawable.ic_kofi
    SocialMediaLinkType.LinkedIn -> R.drawable.ic_linkedin
    SocialMediaLinkType.LinkTree -> R.drawable.ic_linktree
    SocialMediaLinkType.Patreon -> R.drawable.ic_patreon
    SocialMediaLinkType.PayPal -> R.drawable.ic_paypal
    SocialMediaLinkType.Pinterest -> R.drawable.ic_pinterest
    SocialMediaLinkType.Reddit -> R.drawable.ic_reddit
    SocialMediaLinkType.Roblox -> R.drawable.ic_roblox
    SocialMediaLinkType.Snapchat -> R.drawable.ic_snapchat
    SocialMediaLinkType.SoundCloud -> R.drawable.ic_soundcloud
    SocialMediaLinkType.Spotify -> R.drawable.ic_spotify
    // The three Steam variants share one icon.
    SocialMediaLinkType.Steam, SocialMediaLinkType.SteamCommunity, SocialMediaLinkType.SteamPowered -> R.drawable.ic_steam
    SocialMediaLinkType.StreamElements -> R.drawable.ic_streamelements
    SocialMediaLinkType.StreamLabs -> R.drawable.ic_streamlabs
    SocialMediaLinkType.TikTok -> R.drawable.ic_tiktok
    SocialMediaLinkType.Tumblr -> R.drawable.ic_tumblr
    // Twitch links use the glitch logo drawable.
    SocialMediaLinkType.Twitch -> R.drawable.ic_twitch_glitch_uv_alpha_only
    SocialMediaLinkType.Twitter -> R.drawable.ic_twitter
    SocialMediaLinkType.Vk -> R.drawable.ic_vkontakte
    SocialMediaLinkType.WhatsApp -> R.drawable.ic_whatsapp
    SocialMediaLinkType.XboxOne -> R.drawable.ic_xbox
    SocialMediaLinkType.YouTube -> R.drawable.ic_youtube
    // Unknown link types fall back to the generic link icon.
    SocialMediaLinkType.Unknown -> R.drawable.ic_link
}

/**
 * Unlike the icon lookup, this one ends in else. NoLinksFound, any Unknown code and any other
 * unlisted code all show the generic network error string. For example, Unknown("x") shows
 * network_error, while TooMany shows its own message.
 */
fun SocialLinkResponse.SocialLinkErrorCode.getStringRes(): Int = when (this) {
    SocialLinkResponse.SocialLinkErrorCode.FailedTitleModeration -> tv.twitch.android.core.strings.R.string.edit_social_link_error_failed_title_moderation
    SocialLinkResponse.SocialLinkErrorCode.InvalidUrl -> tv.twitch.android.core.strings.R.string.edit_social_link_error_invalid_url
    SocialLinkResponse.SocialLinkErrorCode.NotFound -> tv.twitch.android.core.strings.R.string.edit_social_link_error_not_found
    SocialLinkResponse.SocialLinkErrorCode.TitleTooLong -> tv.twitch.android.core.strings.R.string.edit_social_link_error_title_too_long
    SocialLinkResponse.SocialLinkErrorCode.TooMany -> tv.twitch.android.core.strings.R.string.edit_social_link_error_too_many
    else -> tv.twitch.android.core.strings.R.string.network_error
}
