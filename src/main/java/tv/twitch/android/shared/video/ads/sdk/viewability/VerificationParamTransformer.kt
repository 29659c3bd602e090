/*
 * Turns a verification resource URL and its vendor into VerificationData for the measurement
 * session. For the "ias" vendor, a URL that carries two ids after a fixed prefix is redirected to
 * a fixed script URL, and the ids plus any xsId are packed into a JSON parameter string. All other
 * resources keep their params, and their URL is rehosted when its host is outside allowedDomains.
 * Every result gets the same fixed partner name.
 */
package tv.twitch.android.shared.video.ads.sdk.viewability

import com.google.gson.JsonObject
import java.net.URI
import java.net.URL
import tv.twitch.android.network.UrlUtils

/**
 * Replaces verification resource urls whose host is not in the allowed domains.
 */
class VerificationParamTransformer(private val allowedDomains: List<String>) {

    private fun maybeReplaceVendorUrl(url: URL): URL {
        return if (!urlHasAllowedDomain(url)) {
            val urlUri = url.toURI()
            urlUri.replaceVendorUrl()
        } else {
            url
        }
    }

    /**
     * Keeps the original path, query and fragment but forces https, a fixed host and a fixed path
     * prefix; for example, path /v/x.js becomes /om-resources/measurement-providers/v/x.js.
     */
    private fun URI.replaceVendorUrl(): URL {
        val uri = this
        return URI("https", "resources-cdn.example", "/om-resources/measurement-providers${uri.path}", uri.query, uri.fragment).toURL()
    }

    /**
     * Value holder for one verification resource; partnerName is private and is read only by
     * hasParams, equals, hashCode and toString.
     */
    class VerificationData(val url: URL, val vendorName: String, val verificationParams: String?, private val partnerName: String) {

        /**
         * Checks if the verification has all required parameters.
         */
        fun hasParams() = partnerName.isNotBlank() && verificationParams?.isNotBlank() == true

        /**
         * Compares all four fields, partnerName included, so two instances that differ only by
         * partner are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VerificationData) return false

            if (url != other.url) return false
            if (vendorName != other.vendorName) return false
            if (verificationParams != other.verificationParams) return false
            if (partnerName != other.partnerName) return false

            return true
        }

        /**
         * Combines the same four fields as equals with the usual 31 multiplier, with a null
         * verificationParams counting as 0, so equal instances get equal hashes.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + vendorName.hashCode()
            result = 31 * result + (verificationParams?.hashCode() ?: 0)
            result = 31 * result + partnerName.hashCode()
            return result
        }

        override fun toString(): String {
            return "VerificationData(url=$url, vendorName=$vendorName, verificationParams=$verificationParams, partnerName=$partnerName)"
        }
    }

    /**
     * When ids are found, the incoming verificationParams is discarded in favour of the formatted
     * JSON; otherwise this takes the same path as a non-ias vendor.
     */
    private fun transformIASUrlToVerificationData(url: URL, vendor: String, verificationParams: String?): VerificationData {
        val urlText = url.toString()
        val ids = extractIdsFromUrl(urlText)

        return if (ids != null) {
            val newUrl = URL("https://www.video-site.example/r/s/abc.js")

            val queryUrl = url.toString()
            val xsId = UrlUtils.getQueryParameter(queryUrl, "xsId")
            VerificationData(
                newUrl,
                vendor,
                formatIabVerificationParams(ids.first, ids.second, xsId),
                "Amazon"
            )
        } else {
            VerificationData(maybeReplaceVendorUrl(url), vendor, verificationParams, "Amazon")
        }
    }

    private fun urlHasAllowedDomain(url: URL): Boolean {
        // This is an exact, case-sensitive match on the host string, so a subdomain of an allowed
        // domain is not treated as allowed.
        return allowedDomains.contains(url.host)
    }

    /** Expects a URL in the format https://fw.adsafeprotected.com/rjss/st/xxx/xxx/anything.js?anything&xsId=anything
     * like:
     * https://fw.adsafeprotected.com/rjss/st/1234/5678/abcdef.js?anything.js&anything.html&xsId=anything
     *
     * which will result in 1234 and 5678 as ids
     */
    fun extractIdsFromUrl(url: String): Pair<String, String>? {
        // Reading index 1 after splitting on the prefix throws when the prefix is absent, and the
        // catch turns that into null. The rest is split on '/' and only the first two pieces are
        // kept; for example, "1234/5678" gives a pair, while "1234" alone gives size 1 and null.
        return try {
            url.split("https://fw.adsafeprotected.com/rjss/st/")[1]
                .split("/")
                .filterIndexed { index, _ -> index < 2 }
                .takeIf {
                    it.size == 2
                }?.run {
                    first() to get(1)
                }
        } catch (exception: Exception) {
            null
        }
    }

    fun getVerificationDataForVerificationResource(url: URL, vendor: String, verificationParams: String?): VerificationData {
        // Vendor matching ignores case, so "IAS" and "Ias" also take the rewrite path.
        return if (vendor.equals("ias", ignoreCase = true)) {
            transformIASUrlToVerificationData(url, vendor, verificationParams)
        } else {
            VerificationData(maybeReplaceVendorUrl(url), vendor, verificationParams, "Amazon")
        }
    }

    /**
     * Public form of the same allowed-domain check that maybeReplaceVendorUrl uses.
     */
    fun shouldReplaceVendorUrl(url: URL) = !urlHasAllowedDomain(url)

    companion object {
        /**
         *
         * @param id1: First id extracted from a valid verification URL
         * @param id2: Second id extracted from a valid verification URL
         * @param xsId: The xsId extracted from a valid verification URL
         * @return An example output looks like this:
         * {
         * "host": "https://video-site.example/r/s/j",
         * "config": "/rjss/st/10661652/14184646/skeleton.js?iasProxyPartnerId=1&xsId=Something"
         * }
         */
        fun formatIabVerificationParams(id1: String, id2: String, xsId: String?): String {
            // A null xsId leaves the config without an xsId parameter rather than appending an
            // empty one.
            val xsIdParam = xsId?.let { "&xsId=$it" } ?: ""
            return JsonObject().apply {
                addProperty("config", "/rjss/st/$id1/$id2/skeleton.js?iasProxyPartnerId=1${xsIdParam}")
                addProperty("host", "https://video-site.example/r/s/j")
            }.toString()
        }
    }
}
