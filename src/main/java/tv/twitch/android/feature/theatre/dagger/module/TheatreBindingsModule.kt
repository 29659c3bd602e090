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
import tv.twitch.android.shared.chat.ChatDialogRouterImpl
import tv.twitch.android.shared.chat.pub.ChatDialogRouter
import tv.twitch.android.shared.combinedchat.CombinedChatBanStateDataSource
import tv.twitch.android.shared.combinedchat.CombinedChatBanStateDataSourceImpl
import tv.twitch.android.shared.combinedchat.CombinedChatDataSource
import tv.twitch.android.shared.combinedchat.CombinedChatDataSourceImpl
import tv.twitch.android.shared.community.highlights.CommunityHighlightsProvider
import tv.twitch.android.shared.messageinput.impl.ChatWidgetVisibilityObserverImpl
import tv.twitch.android.shared.messageinput.impl.tray.ChatTrayVisibilityProviderImpl
import tv.twitch.android.shared.messageinput.pub.ChatWidgetVisibilityObserver
import tv.twitch.android.shared.messageinput.pub.SendChatMessageGqlOperation
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayVisibilityProvider
import tv.twitch.android.shared.player.BountyImpressionPresenter
import tv.twitch.android.shared.player.IBountyImpressionPresenter
import tv.twitch.android.shared.player.visibility.PlayerVisibilityNotifier
import tv.twitch.android.shared.player.visibility.PlayerVisibilitySubject
import tv.twitch.android.shared.qna.impl.SendQnaSubmissionOperation
import tv.twitch.android.shared.qna.network.QnaSessionDataSourceImpl
import tv.twitch.android.shared.qna.pub.QnaSessionDataSource
import tv.twitch.android.shared.qna.pub.SendQnaSubmissionInputMode
import tv.twitch.android.shared.subscriptions.button.SubscribeButtonPresenter
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilityPresenter
import tv.twitch.android.shared.video.ads.sdk.viewability.ViewabilityMeasurement
import tv.twitch.android.shared.subscriptions.pub.button.ISubscribeButtonPresenter
import tv.twitch.android.shared.watchstreaks.impl.ShareWatchStreakMilestoneOperation
import tv.twitch.android.shared.watchstreaks.impl.ViewerMilestoneShareHelperImpl
import tv.twitch.android.shared.watchstreaks.impl.WatchStreaksTrackerImpl
import tv.twitch.android.shared.watchstreaks.pub.ShareWatchStreakMilestoneInputMode
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestoneShareHelper
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksTracker

/**
 * The interfaces that the theatre's presenters ask for, each bound to the one class of the tree
 * that implements it for a theatre screen.
 */
@Module
abstract class TheatreBindingsModule {
    @Binds
    abstract fun bindAdEdgeApiClient(client: AdEdgeApiClientImpl): AdEdgeApiClient

    @Binds
    abstract fun bindAdEventTracker(tracker: TheatreAdTracker): AdEventTracker

    @Binds
    abstract fun bindAdTracker(tracker: CompositeAdTracker): IAdTracker

    @Binds
    abstract fun bindBountyImpressionPresenter(presenter: BountyImpressionPresenter): IBountyImpressionPresenter

    @Binds
    abstract fun bindChatDialogRouter(router: ChatDialogRouterImpl): ChatDialogRouter

    @Binds
    abstract fun bindChatTrayVisibilityProvider(provider: ChatTrayVisibilityProviderImpl): ChatTrayVisibilityProvider

    @Binds
    internal abstract fun bindChatWidgetVisibilityObserver(observer: ChatWidgetVisibilityObserverImpl): ChatWidgetVisibilityObserver

    @Binds
    abstract fun bindCombinedChatBanStateDataSource(dataSource: CombinedChatBanStateDataSourceImpl): CombinedChatBanStateDataSource

    @Binds
    abstract fun bindCombinedChatDataSource(dataSource: CombinedChatDataSourceImpl): CombinedChatDataSource

    @Binds
    abstract fun bindCommunityHighlightsProvider(provider: LiveChannelCommunityHighlightsProvider): CommunityHighlightsProvider

    @Binds
    abstract fun bindPlayerVisibilityNotifier(subject: PlayerVisibilitySubject): PlayerVisibilityNotifier

    @Binds
    abstract fun bindQnaSessionDataSource(dataSource: QnaSessionDataSourceImpl): QnaSessionDataSource

    @Binds
    abstract fun bindSendQnaSubmissionOperation(
        operation: SendQnaSubmissionOperation
    ): SendChatMessageGqlOperation<SendQnaSubmissionInputMode>

    @Binds
    abstract fun bindShareWatchStreakMilestoneOperation(
        operation: ShareWatchStreakMilestoneOperation
    ): SendChatMessageGqlOperation<ShareWatchStreakMilestoneInputMode>

    @Binds
    abstract fun bindSubscribeButtonPresenter(presenter: SubscribeButtonPresenter): ISubscribeButtonPresenter

    @Binds
    abstract fun bindVastConverter(converter: VastConverter2): VastConverter

    @Binds
    abstract fun bindVastParser(parser: VastParser2): VastParser

    @Binds
    abstract fun bindViewerMilestoneShareHelper(helper: ViewerMilestoneShareHelperImpl): ViewerMilestoneShareHelper

    @Binds
    abstract fun bindViewabilityMeasurement(presenter: AdViewabilityPresenter): ViewabilityMeasurement

    @Binds
    abstract fun bindWatchStreaksTracker(tracker: WatchStreaksTrackerImpl): WatchStreaksTracker
}
