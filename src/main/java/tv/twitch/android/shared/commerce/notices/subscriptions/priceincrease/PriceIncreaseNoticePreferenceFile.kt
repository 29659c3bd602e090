/*
 * Keeps a flag in a shared preferences file recording whether the price-increase notice has been
 * seen; the flag defaults to false.
 */
package tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class PriceIncreaseNoticePreferenceFile @Inject constructor(context: Context) :
    SharedPreferencesFile(context, "PriceChangeNoticePreferences") {

    var hasSeenPriceIncreaseNotice by BooleanDelegate(HAS_SEEN_PRICE_INCREASE_NOTICE, false)

    fun reset() {
        // In non-debug builds reset does nothing, so a stored flag stays set. In debug builds the
        // key is removed, so the flag reads false again.
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            remove(HAS_SEEN_PRICE_INCREASE_NOTICE)
        }
    }

    companion object {
        private const val HAS_SEEN_PRICE_INCREASE_NOTICE = "has_seen_price_increase_notice"
    }
}
