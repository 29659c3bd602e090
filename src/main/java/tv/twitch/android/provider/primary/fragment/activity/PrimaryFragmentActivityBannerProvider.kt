/*
 * Contract for updating, hiding and measuring banners; implementers must also be LifecycleAware.
 */
package tv.twitch.android.provider.primary.fragment.activity

import tv.twitch.android.core.mvp.lifecycle.LifecycleAware

interface PrimaryFragmentActivityBannerProvider : LifecycleAware {
    fun updateBanner()
    fun hideAllBanners()
    fun handleBannerChatMargin(chatMargin: Boolean)
    fun getBannerHeight(): Int
}
