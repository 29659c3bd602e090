/*
 * A Dagger module made only of @Binds declarations, each of which maps an interface requested by
 * theatre code to one implementation class. The module never constructs anything itself: Dagger
 * satisfies a request for the interface with whatever binding it has for the implementation type,
 * usually its injectable constructor. Because @Binds adds no scope here, whether two requesters
 * share one instance depends only on how the implementation class is bound. Replacing an
 * implementation means changing one parameter type, which must stay a subtype of the return type.
 */
package tv.twitch.android.feature.theatre.dagger.module

import dagger.Binds
import dagger.Module
import tv.twitch.android.feature.theatre.refactor.LiveChannelCommunityHighlightsProvider
import tv.twitch.android.shared.ad.edge.api.AdEdgeApiClientImpl
import tv.twitch.android.shared.ad.vast.parser.impl.VastParser2
import tv.twitch.android.shared.ad.vast.parser.impl.converter.VastConverter2
import tv.twitch.android.shared.ad.vast.parser.pub.VastConverter
import tv.twitch.android.shared.ad.vast.parser.pub.VastParser
import tv.twitch.android.shared.ads.pub.AdEdgeApiClient
import tv.twitch.android.shared.ads.tracking.AdEventTracker
import tv.twitch.android.shared.ads.tracking.CompositeAdTracker
import tv.twitch.android.shared.ads.tracking.IAdTracker
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker
import tv.twitch.android.shared.community.highlights.CommunityHighlightsProvider
import tv.twitch.android.shared.messageinput.impl.tray.ChatTrayVisibilityProviderImpl
import tv.twitch.android.shared.messageinput.pub.SendChatMessageGqlOperation
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayVisibilityProvider
import tv.twitch.android.shared.player.BountyImpressionPresenter
import tv.twitch.android.shared.player.IBountyImpressionPresenter
import tv.twitch.android.shared.player.visibility.PlayerVisibilityNotifier
import tv.twitch.android.shared.player.visibility.PlayerVisibilitySubject
import tv.twitch.android.shared.qna.impl.SendQnaSubmissionOperation
import tv.twitch.android.shared.qna.pub.SendQnaSubmissionInputMode
import tv.twitch.android.shared.subscriptions.button.SubscribeButtonPresenter
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilityPresenter
import tv.twitch.android.shared.video.ads.sdk.viewability.ViewabilityMeasurement
import tv.twitch.android.shared.subscriptions.pub.button.ISubscribeButtonPresenter
import tv.twitch.android.shared.watchstreaks.impl.ViewerMilestoneShareHelperImpl
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestoneShareHelper

/**
 * The interfaces that the theatre's presenters ask for, each bound to the one class of the tree
 * that implements it for a theatre screen.
 */
@Module
abstract class TheatreBindingsModule {
    @Binds
    abstract fun bindAdEdgeApiClient(client: AdEdgeApiClientImpl): AdEdgeApiClient

    /**
     * AdEventTracker and IAdTracker are separate keys, so code that asks for one gets
     * TheatreAdTracker and code that asks for the other gets CompositeAdTracker.
     */
    @Binds
    abstract fun bindAdEventTracker(tracker: TheatreAdTracker): AdEventTracker

    @Binds
    abstract fun bindAdTracker(tracker: CompositeAdTracker): IAdTracker

    @Binds
    abstract fun bindBountyImpressionPresenter(presenter: BountyImpressionPresenter): IBountyImpressionPresenter

    @Binds
    abstract fun bindChatTrayVisibilityProvider(provider: ChatTrayVisibilityProviderImpl): ChatTrayVisibilityProvider

    @Binds
    abstract fun bindCommunityHighlightsProvider(provider: LiveChannelCommunityHighlightsProvider): CommunityHighlightsProvider

    /**
     * Requesters see only the PlayerVisibilityNotifier interface while the bound object is a
     * PlayerVisibilitySubject, so code holding the subject type can use members the interface
     * lacks.
     */
    @Binds
    abstract fun bindPlayerVisibilityNotifier(subject: PlayerVisibilitySubject): PlayerVisibilityNotifier

    /**
     * The key includes the type argument: only requests for
     * SendChatMessageGqlOperation<SendQnaSubmissionInputMode> resolve here, and the same operation
     * with any other input mode needs its own binding.
     */
    @Binds
    abstract fun bindSendQnaSubmissionOperation(
        operation: SendQnaSubmissionOperation
    ): SendChatMessageGqlOperation<SendQnaSubmissionInputMode>

    @Binds
    abstract fun bindSubscribeButtonPresenter(presenter: SubscribeButtonPresenter): ISubscribeButtonPresenter

    /**
     * The converter and parser are bound separately, so each can be swapped on its own.
     */
    @Binds
    abstract fun bindVastConverter(converter: VastConverter2): VastConverter

    @Binds
    abstract fun bindVastParser(parser: VastParser2): VastParser

    @Binds
    abstract fun bindViewerMilestoneShareHelper(helper: ViewerMilestoneShareHelperImpl): ViewerMilestoneShareHelper

    /**
     * The AdViewabilityPresenter instance is what callers asking for ViewabilityMeasurement
     * receive.
     */
    @Binds
    abstract fun bindViewabilityMeasurement(presenter: AdViewabilityPresenter): ViewabilityMeasurement
}
