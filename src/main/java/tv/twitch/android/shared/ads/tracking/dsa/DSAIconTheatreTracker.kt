/*
 * Reports a click on a theatre ad's DSA icon by sending ad_dsa_click through the theatre ad
 * tracker, using the property builder shared from DSAIconTracker.
 */
package tv.twitch.android.shared.ads.tracking.dsa

import javax.inject.Inject
import tv.twitch.android.shared.ads.models.DSAUrlInput
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker

/**
 * Tracks ad_dsa_click properties for theatre ads
 */
class DSAIconTheatreTracker @Inject constructor(
    private val adTracker: TheatreAdTracker
) : DSAIconTracker {
    override fun trackDSAIconClick(adInput: DSAUrlInput.Ad) {
        adTracker.trackEvent("ad_dsa_click", DSAIconTracker.getDsaClickParams(adInput))
    }
}
