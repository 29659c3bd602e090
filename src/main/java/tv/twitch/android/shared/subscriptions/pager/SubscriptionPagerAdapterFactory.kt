/*
 * Builds the subscription pager for one channel. Each requested page type becomes a presenter
 * bound to the channel and view style. Those presenters go into a page provider, and the provider
 * plus the same lazy presenter holders go into the adapter. Flags in MeowExperimentConfig pick,
 * per page type, between the classic and the meow presenter. Because each holder is a Dagger Lazy,
 * repeated get calls return one instance, so the adapter's later reattach works on the presenters
 * bound here.
 */
package tv.twitch.android.shared.subscriptions.pager

import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.subscriptions.gift.CommunityGiftSubscriptionPresenter
import tv.twitch.android.shared.subscriptions.gift.meow.MeowCommunityGiftSubscriptionPresenter
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductPresenter
import tv.twitch.android.shared.subscriptions.iap.meow.MeowSubscriptionProductPresenter
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.ColorUtil

class SubscriptionPagerAdapterFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val subscriptionPresenter: Lazy<SubscriptionProductPresenter>,
    private val meowSubscriptionPresenter: Lazy<MeowSubscriptionProductPresenter>,
    private val giftSubscriptionPresenter: Lazy<CommunityGiftSubscriptionPresenter>,
    private val meowGiftSubscriptionPresenter: Lazy<MeowCommunityGiftSubscriptionPresenter>,
    private val urlSpanHelper: ISpanHelper,
    private val experience: Experience,
    private val experimentHelper: ExperimentHelperImpl,
    private val colorUtil: ColorUtil,
    private val transitionHelper: TransitionHelper
) {

    fun createPagerAdapter(
        pageTypes: List<SubscriptionPageType>,
        channelId: Int,
        channelDisplayName: String,
        creatorColorHex: String?,
        meowExperimentConfig: MeowExperimentConfig,
        multiStreamId: String?,
        screen: SubscriptionScreen?,
        style: SubscriptionPagerPresenter.ViewStyle
    ): SubscriptionPagerAdapter {
        // Page order follows pageTypes. An empty list yields an adapter with no pages. Listing one
        // type twice puts the same presenter instance on two pages, bound twice with identical
        // arguments.
        val pagePresenters = pageTypes.map { pageType ->
            createPresenter(
                pageType = pageType,
                channelId = channelId,
                channelDisplayName = channelDisplayName,
                creatorColorHex = creatorColorHex,
                meowExperimentConfig = meowExperimentConfig,
                multiStreamId = multiStreamId,
                screen = screen,
                viewStyle = style
            )
        }
        val pageProvider = SubscriptionPageProvider(
            activity = activity,
            presenters = pagePresenters,
            urlSpanHelper = urlSpanHelper,
            experience = experience,
            experimentHelper = experimentHelper,
            transitionHelper = transitionHelper
        )
        // The adapter receives the Lazy holders rather than the presenters so it can fetch the
        // same instances again when it reattaches views.
        return SubscriptionPagerAdapter(
            subscriptionPresenter,
            meowSubscriptionPresenter,
            giftSubscriptionPresenter,
            meowGiftSubscriptionPresenter,
            pageProvider
        )
    }

    /**
     * Returns a presenter that is already bound. The subscribe page also gets the multi-stream id
     * and screen, and on the meow path the creator color, while gift pages get only the channel
     * and view style.
     */
    private fun createPresenter(
        pageType: SubscriptionPageType,
        channelId: Int,
        channelDisplayName: String,
        creatorColorHex: String?,
        meowExperimentConfig: MeowExperimentConfig,
        multiStreamId: String?,
        screen: SubscriptionScreen?,
        viewStyle: SubscriptionPagerPresenter.ViewStyle
    ): BasePresenter {
        // This when is an expression with no else, so it must cover every SubscriptionPageType
        // value; adding a value breaks compilation until a branch is written.
        return when (pageType) {
            SubscriptionPageType.SubscribePageType -> {
                // The flags are read per page, so a subscribe page and a gift page may use
                // different implementations in the same pager.
                if (meowExperimentConfig.useMeowSubscriptionPresenter) {
                    meowSubscriptionPresenter.get().apply {
                        this.multiStreamId = multiStreamId
                        // A null screen keeps whatever screen the presenter already holds, while
                        // multiStreamId is always overwritten, even with null.
                        if (screen != null) {
                            this.screen = screen
                        }
                        bind(
                            channelId = channelId,
                            channelDisplayName = channelDisplayName,
                            viewStyle = viewStyle,
                            creatorColor = colorUtil.parseCreatorColorHex(creatorColorHex)?.let { Color(it) }
                        )
                    }
                } else {
                    subscriptionPresenter.get().apply {
                        this.multiStreamId = multiStreamId
                        if (screen != null) {
                            this.screen = screen
                        }
                        // The classic presenter takes no creator color, so creatorColorHex only
                        // matters on the meow path.
                        bind(
                            channelId = channelId,
                            channelDisplayName = channelDisplayName,
                            viewStyle = viewStyle
                        )
                    }
                }
            }
            SubscriptionPageType.GiftPageType -> {
                if (meowExperimentConfig.useMeowGiftPresenter) {
                    // Gift presenters get no multiStreamId or screen, so those arguments only
                    // affect the subscribe page.
                    meowGiftSubscriptionPresenter.get().apply {
                        bind(
                            channelId = channelId,
                            channelDisplayName = channelDisplayName,
                            viewStyle = viewStyle
                        )
                    }
                } else {
                    giftSubscriptionPresenter.get().apply {
                        bind(
                            channelId = channelId,
                            channelDisplayName = channelDisplayName,
                            viewStyle = viewStyle
                        )
                    }
                }
            }
        }
    }
}
