/*
 * Banner provider that does nothing: every update, hide and margin call is ignored, and the
 * reported banner height is always 0.
 */
package tv.twitch.android.provider.primary.fragment.activity

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter

class NoOpActivityBannerProvider @Inject constructor() : BasePresenter(),
    PrimaryFragmentActivityBannerProvider {
    override fun updateBanner() {}
    override fun hideAllBanners() {}
    override fun handleBannerChatMargin(chatMargin: Boolean) {}
    override fun getBannerHeight(): Int {
        return 0
    }
}
