package tv.twitch.android.shared.referrer.model

import android.net.Uri

import com.google.common.net.InternetDomainName

import tv.twitch.android.util.Logger

/**
 * This class constructs a set parameters we want to track for campaigns from the install referrer.
 */
class CampaignParameters(private val installReferrer: String) {
    val installReferrerAsUri: Uri = Uri.parse(installReferrer)

    val isInstallReferrerUrlValid: Boolean =
        installReferrerAsUri.scheme != null && installReferrerAsUri.host != null

    val properties: Map<String, String>

    init {
        val propsMap = mutableMapOf<String, String>()
        // Process install referrer string as a URI if it doesn't appear to be a URL, and
        // looks like a set of key-value pairs.
        val uri = if (installReferrerAsUri.host == null &&
            installReferrerAsUri.query == null &&
            installReferrer.contains("=")
        ) {
            // A leading "?" makes bare pairs like "utm_source=x&utm_medium=y" parse as a query
            // string.
            Uri.parse("?$installReferrer")
        } else {
            installReferrerAsUri
        }

        // This class currently supports two parameters which both translate as UTM parameters:
        // direct UTM parameters (utm_)
        // Content Triad parameters (tt_)
        parameterNames.forEach { parameterName ->
            val ttUrlParameter = "tt_$parameterName"
            val utmUrlParameter = "utm_$parameterName"
            // Content triad parameters come preferentially.
            val utmUrlValue =
                uri.getQueryParameter(ttUrlParameter) ?: uri.getQueryParameter(utmUrlParameter)
            if (utmUrlValue != null) {
                propsMap.put(utmUrlParameter, utmUrlValue)
            }
        }

        // First item that could represent a referrer URL for attribution event gets used.
        (uri.getQueryParameter("referrer_url") ?: propsMap["utm_source"])?.let { referrerUrl ->
            propsMap["referrer_url"] = referrerUrl
            Uri.parse(referrerUrl).host?.let { referrerHost ->
                propsMap["referrer_host"] = referrerHost
                try {
                    propsMap["referrer_domain"] =
                        InternetDomainName.from(referrerHost).topPrivateDomain().toString()
                } catch (e: Exception) {
                    Logger.e("Unable to extract domain from host: $referrerHost", e)
                }
            }
        }

        properties = propsMap
    }

    /**
     * Equality and hashCode use only the raw referrer string, since every derived field is
     * computed from it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampaignParameters) return false

        if (installReferrer != other.installReferrer) return false

        return true
    }

    override fun hashCode(): Int {
        return installReferrer.hashCode()
    }

    override fun toString(): String {
        return "CampaignParameters(installReferrer=$installReferrer)"
    }

    companion object {
        private val parameterNames = listOf("source", "medium", "campaign", "content", "term")
    }
}
