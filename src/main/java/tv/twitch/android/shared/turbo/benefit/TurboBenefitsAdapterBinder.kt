/*
 * Fills the injected adapter at construction with one recycler item per benefit, in enum
 * declaration order.
 */
package tv.twitch.android.shared.turbo.benefit

import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter

class TurboBenefitsAdapterBinder @Inject constructor(
    val adapter: TwitchAdapter
) {
    init {
        val items = TurboBenefit.values().map { TurboBenefitRecyclerItem(it) }
        adapter.setAdapterItems(items)
    }
}
