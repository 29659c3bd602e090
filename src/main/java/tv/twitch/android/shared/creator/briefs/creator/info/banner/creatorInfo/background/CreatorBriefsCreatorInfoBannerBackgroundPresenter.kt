/*
 * Drives the blurred banner background from the current CreatorBrief. When a view attaches, the
 * presenter subscribes to the brief provider and maps each brief to its thumbnail URL and an
 * overlay color derived from the creator's hex color. It then pushes that as State, and
 * renderViewOnStateChange passes it to the view. show and hide inflate or detach the view through
 * the factory registered in init.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo.background

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.kit.accentcolorgenerator.AccentColorGenerator
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief

class CreatorBriefsCreatorInfoBannerBackgroundPresenter @Inject constructor(
    private val context: Context,
    private val creatorBriefModelProvider: DataProvider<CreatorBrief>,
    private val viewFactory: CreatorBriefsCreatorInfoBannerBackgroundViewDelegateFactory
) :
    RxPresenter<CreatorBriefsCreatorInfoBannerBackgroundPresenter.State, CreatorBriefsCreatorInfoBannerBackgroundViewDelegate>() {

    /**
     * overlayColor holds a resolved ARGB int rather than the hex string, so the view can apply it
     * directly.
     */
    data class State(val imageUrl: String?, @ColorInt val overlayColor: Int) :
        PresenterState,
        ViewDelegateState

    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
    }

    @ColorInt
    private fun getOverlayColor(color: String?): Int {
        val accentColors = AccentColorGenerator()
        return (
            color?.let {
                accentColors.generateAccentColors(it)
            } ?: accentColors.generateAccentColors(ContextCompat.getColor(context, R.color.twitch_purple))
            ).color2
    }

    private fun observeCreatorBriefModel() {
        // The subscription is disposed when the view detaches. Because of that, attach has to
        // subscribe again each time, or a re-attached view would get no new states.
        directSubscribe(creatorBriefModelProvider.dataObserver(), DisposeOn.VIEW_DETACHED) {
            pushState(
                State(
                    imageUrl = it.thumbnailUrl,
                    overlayColor = getOverlayColor(it.creator.creatorColorHex)
                )
            )
        }
    }

    fun hide() {
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }

    /**
     * The base attach runs first and the subscription second, so the view is already bound when
     * mapped states start arriving.
     */
    override fun attach(viewDelegate: CreatorBriefsCreatorInfoBannerBackgroundViewDelegate) {
        super.attach(viewDelegate)
        observeCreatorBriefModel()
    }
}
