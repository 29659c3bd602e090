/*
 * Lifecycle-aware presenter contract whose one call, requestAds, takes ad request details and a
 * ViewGroup container.
 */
package tv.twitch.android.shared.ads.vaes

import android.view.ViewGroup
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.shared.ads.models.AdRequestInfo

interface IClientVideoAdPresenter : LifecycleAware {
    fun requestAds(adInfo: AdRequestInfo, adContainer: ViewGroup)
}
