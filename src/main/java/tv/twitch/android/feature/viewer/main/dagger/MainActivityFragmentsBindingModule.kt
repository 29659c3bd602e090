package tv.twitch.android.feature.viewer.main.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.app.consumer.dagger.AdFactoriesModule
import tv.twitch.android.feature.creator.analytics.CreatorAnalyticsFragment
import tv.twitch.android.feature.creator.analytics.allstreamsummarieslist.CreatorAnalyticsAllStreamSummariesListFragment
import tv.twitch.android.feature.creator.content.clipmanager.CreatorContentClipManagerFragment
import tv.twitch.android.feature.creator.content.clipmanager.CreatorContentClipManagerFragmentModule
import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsFragment
import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsFragmentModule
import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsModule
import tv.twitch.android.feature.creator.content.fragment.CreatorContentFragment
import tv.twitch.android.feature.creator.content.fragment.CreatorContentFragmentModule
import tv.twitch.android.feature.creator.main.menu.ViewerModeMenuModule
import tv.twitch.android.feature.creator.main.transitions.CreatorModeTransitionFragment
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.feature.followed.dagger.FollowingFragmentModule
import tv.twitch.android.feature.schedule.management.impl.ScheduleManagementFragment
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.EditScheduleSegmentBottomSheetFragment
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.EditScheduleSegmentBottomSheetFragmentModule
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.ScheduleMoreOptionsBottomSheetFragment
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.ScheduleMoreOptionsFragmentModule
import tv.twitch.android.feature.schedule.management.impl.dagger.EditScheduleSegmentFragmentModule
import tv.twitch.android.feature.schedule.management.impl.dagger.ScheduleManagementFragmentModule
import tv.twitch.android.feature.schedule.management.impl.segment.EditScheduleSegmentFragment
import tv.twitch.android.feature.settings.menu.SettingsMenuDialogFragment
import tv.twitch.android.feature.settings.menu.SettingsMenuDialogFragmentModule
import tv.twitch.android.shared.creator.analytics.stream.summary.CreatorAnalyticsStreamSummaryFragment
import tv.twitch.android.shared.creator.analytics.stream.summary.dagger.CreatorAnalyticsStreamSummaryFragmentModule
import tv.twitch.android.shared.creator.clips.list.dagger.CreatorClipsListModule
import tv.twitch.android.shared.creator.clips.list.dagger.CreatorClipsSortPopupMenuModule
import tv.twitch.android.shared.creator.create.options.picker.CreatorCreateOptionsPickerDialogFragment
import tv.twitch.android.shared.creator.create.options.picker.CreatorCreateOptionsPickerDialogFragmentModule
import tv.twitch.android.shared.creator.debug.CreatorDebugDialogFragment
import tv.twitch.android.shared.creator.debug.CreatorDebugDialogFragmentModule
import tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog.CreatorHomeFeedTipsPanelFeedbackDialogFragment
import tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog.CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule
import tv.twitch.android.shared.creator.stream.info.StreamInfoFragment
import tv.twitch.android.shared.creator.stream.info.StreamInfoFragmentModule
import tv.twitch.android.shared.gamesearch.ccl.CclGameSearchDialogFragment
import tv.twitch.android.shared.gamesearch.ccl.CclGameSearchDialogFragmentModule
import tv.twitch.android.shared.headliner.ads.dagger.HeadlinerAdsModule
import tv.twitch.android.shared.notifications.debug.NotificationsDebugFragment

/**
 * The fragments that the main activity hosts, each injected by its own subcomponent (see the
 * MainActivityFragmentsBindingModule_Contribute* modules) with its fragment module.
 */
@Module
abstract class MainActivityFragmentsBindingModule {
    // group A: main shell tabs and gates, feed, following, browse, category, search, explore, tags
    @ContributesAndroidInjector(modules = [FollowingFragmentModule::class, HeadlinerAdsModule::class, AdFactoriesModule::class, ViewerModeMenuModule::class])
    abstract fun contributeFollowingFragment(): FollowingFragment

    // group D: settings menu, notifications debug, creator mode, stream info, schedule
    @ContributesAndroidInjector(modules = [SettingsMenuDialogFragmentModule::class])
    abstract fun contributeSettingsMenuDialogFragment(): SettingsMenuDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeNotificationsDebugFragment(): NotificationsDebugFragment

    @ContributesAndroidInjector
    abstract fun contributeCreatorModeTransitionFragment(): CreatorModeTransitionFragment

    @FragmentScoped
    @ContributesAndroidInjector(modules = [CreatorContentFragmentModule::class, CreatorContentClipsModule::class, CreatorClipsListModule::class, CreatorClipsSortPopupMenuModule::class])
    abstract fun contributeCreatorContentFragment(): CreatorContentFragment

    @FragmentScoped
    @ContributesAndroidInjector(modules = [CreatorContentClipsFragmentModule::class, CreatorContentClipsModule::class, CreatorClipsListModule::class, CreatorClipsSortPopupMenuModule::class])
    abstract fun contributeCreatorContentClipsFragment(): CreatorContentClipsFragment

    @ContributesAndroidInjector(modules = [CreatorContentClipManagerFragmentModule::class])
    abstract fun contributeClipManagerFragment(): CreatorContentClipManagerFragment

    @ContributesAndroidInjector
    abstract fun contributeCreatorAnalyticsFragment(): CreatorAnalyticsFragment

    @ContributesAndroidInjector
    abstract fun contributeCreatorAnalyticsAllStreamSummariesListFragment(): CreatorAnalyticsAllStreamSummariesListFragment

    @ContributesAndroidInjector(modules = [CreatorAnalyticsStreamSummaryFragmentModule::class])
    abstract fun contributeCreatorAnalyticsStreamSummaryFragment(): CreatorAnalyticsStreamSummaryFragment

    @ContributesAndroidInjector(modules = [CreatorCreateOptionsPickerDialogFragmentModule::class])
    abstract fun contributeCreatorCreateOptionsOptionsPickerDialogFragment(): CreatorCreateOptionsPickerDialogFragment

    @ContributesAndroidInjector(modules = [CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule::class])
    abstract fun contributeCreatorHomeFeedTipsPanelFeedbackDialogFragment(): CreatorHomeFeedTipsPanelFeedbackDialogFragment

    @ContributesAndroidInjector(modules = [CreatorDebugDialogFragmentModule::class])
    abstract fun contributeCreatorDebugDialogFragment(): CreatorDebugDialogFragment

    @ContributesAndroidInjector(modules = [CclGameSearchDialogFragmentModule::class])
    abstract fun contributeCclGameSearchFragment(): CclGameSearchDialogFragment

    @ContributesAndroidInjector(modules = [StreamInfoFragmentModule::class])
    abstract fun contributeStreamInfoFragment(): StreamInfoFragment

    @ContributesAndroidInjector(modules = [ScheduleManagementFragmentModule::class])
    abstract fun contributeScheduleManagementFragment(): ScheduleManagementFragment

    @ContributesAndroidInjector(modules = [EditScheduleSegmentFragmentModule::class])
    abstract fun contributeEditScheduleSegmentFragment(): EditScheduleSegmentFragment

    @ContributesAndroidInjector(modules = [EditScheduleSegmentBottomSheetFragmentModule::class])
    abstract fun contributeEditScheduleSegmentBottomSheetFragment(): EditScheduleSegmentBottomSheetFragment

    @ContributesAndroidInjector(modules = [ScheduleMoreOptionsFragmentModule::class])
    abstract fun contributeScheduleMoreOptionsBottomSheetFragment(): ScheduleMoreOptionsBottomSheetFragment
}
