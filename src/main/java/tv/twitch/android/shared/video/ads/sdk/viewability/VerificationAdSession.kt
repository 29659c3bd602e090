/*
 * Holds the verification state for one ad: its id, resource URLs and viewability properties, the
 * event handles assigned later, and an obstruction counter. The AdSession is built on first access
 * from whatever debugAdVerificationParams holds at that moment; later changes to that field do not
 * affect it.
 */
package tv.twitch.android.shared.video.ads.sdk.viewability

import com.iab.omid.library.amazon.adsession.AdEvents
import com.iab.omid.library.amazon.adsession.AdSession
import com.iab.omid.library.amazon.adsession.media.MediaEvents

class VerificationAdSession(
    private val adId: String,
    private val adSessionLazy: (DebugAdVerificationParams?) -> AdSession,
    private val resourceUrls: List<String>,
    val viewabilityPropertiesList: List<ViewabilityProperties>
) {
    var adEvents: AdEvents? = null
    var mediaEvents: MediaEvents? = null
    var debugAdVerificationParams: DebugAdVerificationParams? = null
    var friendlyObstructionCount = 0
    val adSession by lazy { adSessionLazy(debugAdVerificationParams) }
}
