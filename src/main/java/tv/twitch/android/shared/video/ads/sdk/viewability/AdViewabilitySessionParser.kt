package tv.twitch.android.shared.video.ads.sdk.viewability

import com.iab.omid.library.amazon.adsession.VerificationScriptResource

/**
 * Without params only the url is used; vendor name and params are dropped.
 */
private fun createVerificationScriptResource(data: VerificationParamTransformer.VerificationData) =
    if (!data.hasParams()) {
        // Both factory results are asserted non-null, so a rejected url or parameter set throws
        // here.
        VerificationScriptResource.createVerificationScriptResourceWithoutParameters(data.url)!!
    } else {
        VerificationScriptResource.createVerificationScriptResourceWithParameters(
            data.vendorName,
            data.url,
            data.verificationParams
        )!!
    }
