/*
 * Lists the reasons a manifest request can fail. Each entry pairs a wire value with an Android
 * string resource id for the message shown to the user. The companion valueOf maps a received
 * value back to an entry. isUnexpectedError splits the failures: true for transport and unknown
 * problems, false for expected refusals such as auth, geo or entitlement blocks and offline
 * channels.
 */
package tv.twitch.android.shared.manifest.fetcher.pub

import tv.twitch.android.core.strings.R

/**
 * value is matched by the companion valueOf; errorString is a string resource id, not text.
 */
enum class ManifestError(val value: String, val errorString: Int) {
    NULL_MANIFEST("null manifest", R.string.network_error),
    NULL_ACCESS_TOKEN("null access token", R.string.network_error),
    NETWORK_ERROR("network error", R.string.network_error),
    CHANNEL_OFFLINE("channel offline", R.string.broadcast_ended_text),
    UNKNOWN("unknown", R.string.broadcast_ended_text),
    NAUTH_SIG_INVALID("nauth_sig_invalid", R.string.broadcast_ended_text),
    NAUTH_SIG_MISSING("nauth_sig_missing", R.string.broadcast_ended_text),
    NAUTH_TOKEN_EXPIRED("nauth_token_expired", R.string.broadcast_ended_text),
    NAUTH_TOKEN_MISSING("nauth_token_missing", R.string.broadcast_ended_text),
    NAUTH_TOKEN_INVALID("nauth_token_invalid", R.string.broadcast_ended_text),
    NAUTH_TOKEN_RESTRICTED("nauth_token_restricted", R.string.broadcast_ended_text),
    CDM("no_cdm_specified", R.string.usher_unsupported_device),
    ANONYMIZER_BLOCKED("anonymizer_blocked", R.string.usher_proxy),
    VIEWER_BLOCKED("viewer_blocked_from_stream", R.string.viewer_blocked_from_stream),
    VIEWER_BANNED("viewer_banned_from_stream", R.string.viewer_banned_from_stream),
    GEO_BLOCKED("content_geoblocked", R.string.usher_geoblocked),
    CELLULAR_BLOCKED("cellular_geoblocked", R.string.usher_cell_network),
    MANIFEST_EMPTY("manifest_empty", R.string.broadcast_ended_text),
    UNAUTHORIZED_ENTITLEMENTS("unauthorized_entitlements", R.string.usher_drm_generic),
    OFF_VPN("off_vpn", R.string.usher_off_vpn),
    VOD_SUBS_ONLY("vod_manifest_restricted", R.string.paywalled_vod_message);

    companion object {
        /**
         * Compares against the lowercased value, so a lowercase input such as
         * "viewer_blocked_from_stream" matches; any value not listed maps to UNKNOWN rather than
         * throwing. It is called as ManifestError.Companion.valueOf: a plain ManifestError.valueOf
         * binds to the generated enum valueOf(name).
         */
        fun valueOf(value: String): ManifestError {
            // Entries are checked in declaration order and the first match wins. Every listed
            // value is already lowercase, so lowercase() leaves the stored side unchanged.
            entries.forEach {
                if (it.value.lowercase() == value) return it
            }
            return UNKNOWN
        }
    }

    /**
     * The when has no else branch, so adding an entry fails to compile until it is placed on one
     * side.
     */
    val isUnexpectedError: Boolean
        get() = when (this) {
            // Only these four count as unexpected. Three of them show network_error, but UNKNOWN
            // shows broadcast_ended_text.
            NULL_MANIFEST,
            NULL_ACCESS_TOKEN,
            NETWORK_ERROR,
            UNKNOWN,
            -> true
            CHANNEL_OFFLINE,
            NAUTH_SIG_INVALID,
            NAUTH_SIG_MISSING,
            NAUTH_TOKEN_EXPIRED,
            NAUTH_TOKEN_MISSING,
            NAUTH_TOKEN_INVALID,
            NAUTH_TOKEN_RESTRICTED,
            CDM,
            ANONYMIZER_BLOCKED,
            GEO_BLOCKED,
            CELLULAR_BLOCKED,
            MANIFEST_EMPTY,
            UNAUTHORIZED_ENTITLEMENTS,
            OFF_VPN,
            VIEWER_BLOCKED,
            VIEWER_BANNED,
            VOD_SUBS_ONLY,
            -> false
        }
}
