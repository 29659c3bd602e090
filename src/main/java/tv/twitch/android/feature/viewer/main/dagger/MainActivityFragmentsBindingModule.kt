package tv.twitch.android.feature.viewer.main.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.app.consumer.dagger.AdFactoriesModule
import tv.twitch.android.feature.creator.main.menu.ViewerModeMenuModule
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.feature.followed.dagger.FollowingFragmentModule
import tv.twitch.android.feature.theatre.TheatreModeFragment
import tv.twitch.android.feature.theatre.dagger.module.ChannelModelModule
import tv.twitch.android.feature.theatre.dagger.module.ClipTheatreFragmentModule
import tv.twitch.android.feature.theatre.dagger.module.CommonTheatreModeFragmentModule
import tv.twitch.android.feature.theatre.dagger.module.PreviewTheatreFragmentModule
import tv.twitch.android.feature.theatre.dagger.module.TheatreArgumentsModule
import tv.twitch.android.feature.theatre.dagger.module.TheatreBindingsModule
import tv.twitch.android.feature.theatre.dagger.module.TheatrePlayerOverrideStateModule
import tv.twitch.android.feature.theatre.dagger.module.VodAdsModule
import tv.twitch.android.feature.theatre.dagger.module.VodTheatreFragmentModule
import tv.twitch.android.feature.theatre.dagger.module.highlights.TheatreCommunityHighlightDataModule
import tv.twitch.android.feature.theatre.dagger.module.subscription.BaseSubscriptionTheatreModule
import tv.twitch.android.feature.theatre.dagger.module.subscription.DefaultSubscriptionTheatreModule
import tv.twitch.android.feature.theatre.dagger.module.subscription.LegacyDefaultSubscriptionTheatreModule
import tv.twitch.android.feature.theatre.preview.PreviewTheatreFragment
import tv.twitch.android.feature.theatre.refactor.dagger.ClipTheatreDataModule
import tv.twitch.android.feature.theatre.refactor.dagger.CommonTheatreDataModule
import tv.twitch.android.feature.theatre.refactor.dagger.EmptyCommerceDataModule
import tv.twitch.android.feature.theatre.refactor.dagger.EmptyTheatreChatDataModule
import tv.twitch.android.feature.theatre.refactor.dagger.EmptyTheatreDataModule
import tv.twitch.android.feature.theatre.refactor.dagger.StreamSettingsDataModule
import tv.twitch.android.shared.ads.dagger.SharedAdsModule
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsDialogFragment
import tv.twitch.android.shared.ads.dsa.fragment.DSAWrapperDialogFragment
import tv.twitch.android.shared.ads.dsa.fragment.DSAWrapperDialogFragmentModule
import tv.twitch.android.shared.bits.dagger.BitsChatDataModule
import tv.twitch.android.shared.chat.dagger.ChatMessagesModule
import tv.twitch.android.shared.chat.dagger.ChatModule
import tv.twitch.android.shared.chat.dagger.CommonChatDataModule
import tv.twitch.android.shared.chat.dagger.CommunityHighlightModule
import tv.twitch.android.shared.chromecast.CastModule
import tv.twitch.android.shared.community.points.dagger.CommunityPointsModule
import tv.twitch.android.shared.gueststar.dagger.GuestStarDebugEventsEnabledModule
import tv.twitch.android.shared.gueststar.dagger.GuestStarModule
import tv.twitch.android.shared.gueststar.dagger.GuestStarRequestToJoinPubsubClientModule
import tv.twitch.android.shared.gueststar.dagger.ProdGuestStarChannelPubSubClientModule
import tv.twitch.android.shared.headliner.ads.dagger.HeadlinerAdsModule
import tv.twitch.android.shared.latency.injection.LatencyInjectionModule
import tv.twitch.android.shared.latency.injection.LatencyInjectionSettingsFragment
import tv.twitch.android.shared.mature.content.dagger.ClipMatureContentFilteringModule
import tv.twitch.android.shared.mature.content.dagger.MatureContentDataModule
import tv.twitch.android.shared.messageinput.impl.dagger.ChatDrawersDataModule
import tv.twitch.android.shared.messageinput.impl.dagger.MessageInputDataModule
import tv.twitch.android.shared.one.chat.dagger.OneChatDataModule
import tv.twitch.android.shared.player.debug.PlayerDebugSettingsFragment
import tv.twitch.android.shared.player.overlay.dagger.CommonOverlayDataModule
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule
import tv.twitch.android.shared.qna.pub.dagger.QnaCommonModule
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionsDataModule
import tv.twitch.android.shared.theatre.data.pub.TheatreCommerceRequestModule

/**
 * The fragments that the main activity hosts, each injected by its own subcomponent (see the
 * MainActivityFragmentsBindingModule_Contribute* modules) with its fragment module.
 */
@Module
abstract class MainActivityFragmentsBindingModule {
    // group A: main shell tabs and gates, feed, following, browse, category, search, explore, tags
    @ContributesAndroidInjector(modules = [FollowingFragmentModule::class, HeadlinerAdsModule::class, AdFactoriesModule::class, ViewerModeMenuModule::class])
    abstract fun contributeFollowingFragment(): FollowingFragment

    // group B1: theatres (live, VOD, clip, preview), player screens and ads
    @FragmentScoped
    @ContributesAndroidInjector(modules = [PreviewTheatreFragmentModule::class, PlayerModule::class, ChatMessagesModule::class, QnaCommonModule::class, CommunityPointsModule::class, TheatreBindingsModule::class])
    abstract fun contributePreviewTheatreFragment(): PreviewTheatreFragment

    @FragmentScoped
    @ContributesAndroidInjector(
        modules = [
            VodTheatreFragmentModule::class,
            VodAdsModule::class,
            CommonTheatreModeFragmentModule::class,
            TheatreArgumentsModule::class,
            ChannelModelModule::class,
            TheatrePlayerOverrideStateModule::class,
            EmptyTheatreDataModule::class,
            EmptyTheatreChatDataModule::class,
            EmptyCommerceDataModule::class,
            SharedAdsModule::class,
            SubscriptionsDataModule::class,
            LegacyDefaultSubscriptionTheatreModule::class,
            DefaultSubscriptionTheatreModule::class,
            BaseSubscriptionTheatreModule::class,
            CastModule::class,
            MatureContentDataModule::class,
            ProdGuestStarChannelPubSubClientModule::class,
            GuestStarRequestToJoinPubsubClientModule::class,
            GuestStarDebugEventsEnabledModule::class,
            GuestStarModule::class,
            TheatreCommunityHighlightDataModule::class,
            TheatreCommerceRequestModule::class,
            CommonChatDataModule::class,
            ChatModule::class,
            PlayerModule::class,
            CommonOverlayDataModule::class,
            StreamSettingsDataModule::class,
            CommonTheatreDataModule::class,
            TheatreBindingsModule::class
        ]
    )
    abstract fun contributeVodTheatreModeFragment(): TheatreModeFragment.Vod

    @FragmentScoped
    @ContributesAndroidInjector(
        modules = [
            ClipTheatreFragmentModule::class,
            ClipTheatreDataModule::class,
            ClipMatureContentFilteringModule::class,
            CommonTheatreModeFragmentModule::class,
            TheatreArgumentsModule::class,
            TheatrePlayerOverrideStateModule::class,
            EmptyTheatreChatDataModule::class,
            EmptyCommerceDataModule::class,
            SubscriptionsDataModule::class,
            LegacyDefaultSubscriptionTheatreModule::class,
            DefaultSubscriptionTheatreModule::class,
            BaseSubscriptionTheatreModule::class,
            CastModule::class,
            BitsChatDataModule::class,
            ProdGuestStarChannelPubSubClientModule::class,
            GuestStarRequestToJoinPubsubClientModule::class,
            GuestStarDebugEventsEnabledModule::class,
            GuestStarModule::class,
            OneChatDataModule::class,
            TheatreCommunityHighlightDataModule::class,
            TheatreCommerceRequestModule::class,
            MessageInputDataModule::class,
            ChatDrawersDataModule::class,
            CommunityHighlightModule::class,
            CommonChatDataModule::class,
            ChatModule::class,
            PlayerModule::class,
            CommonOverlayDataModule::class,
            CommonTheatreDataModule::class,
            TheatreBindingsModule::class
        ]
    )
    abstract fun contributeClipTheatreModeFragment(): TheatreModeFragment.Clip

    @ContributesAndroidInjector(modules = [DSAWrapperDialogFragmentModule::class])
    abstract fun contributeDSAWrapperDialogFragment(): DSAWrapperDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeAdsDebugSettingsDialogFragment(): AdsDebugSettingsDialogFragment

    @ContributesAndroidInjector
    abstract fun contributePlayerDebugSettingsFragment(): PlayerDebugSettingsFragment

    @ContributesAndroidInjector(modules = [LatencyInjectionModule::class])
    abstract fun contributeLatencyInjectionSettingsFragment(): LatencyInjectionSettingsFragment
}
