/*
 * Declares which broadcast-flow fragments can be member-injected, one abstract method per screen,
 * and which extra modules each of them gets. Every method pairs with a
 * BroadcastActivityFragmentsBindingModule_Contribute* module. That module holds a subcomponent for
 * the fragment and puts the subcomponent's factory into the injector map under the fragment's
 * class. Modules listed on a method are installed only in that fragment's subcomponent. All other
 * bindings come from the component that installs this module.
 */
package tv.twitch.android.app.consumer.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.broadcast.dagger.BroadcastQualityConfigFragmentModule
import tv.twitch.android.broadcast.dagger.GameBroadcastInfoFragmentModule
import tv.twitch.android.broadcast.dagger.IngestTestProgressFragmentModule
import tv.twitch.android.broadcast.dagger.SimpleQualityConfigFragmentModule
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastUpdatingRequirementsFragment
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastUpdatingRequirementsFragmentModule
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryFragment
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryFragmentBindingModule
import tv.twitch.android.broadcast.onboarding.config.info.GameBroadcastInfoFragment
import tv.twitch.android.broadcast.onboarding.irl.IrlPreBroadcastFragmentModule
import tv.twitch.android.broadcast.onboarding.irl.PreBroadcastFragment
import tv.twitch.android.broadcast.onboarding.quality.advanced.BroadcastQualityConfigFragment
import tv.twitch.android.broadcast.onboarding.quality.ingest.IngestTestProgressFragment
import tv.twitch.android.broadcast.onboarding.quality.simple.SimpleQualityConfigFragment
import tv.twitch.android.broadcast.onboarding.selection.BroadcastSelectionFragment
import tv.twitch.android.broadcast.onboarding.setup.ineligibility.GameBroadcastStreamIneligibilityFragment
import tv.twitch.android.broadcast.onboarding.setup.ineligibility.GameBroadcastStreamIneligibilityFragmentModule
import tv.twitch.android.broadcast.onboarding.setup.permission.GameBroadcastPermissionsFragment
import tv.twitch.android.broadcast.onboarding.setup.permission.GameBroadcastPermissionsFragmentModule
import tv.twitch.android.broadcast.onboarding.setup.phoneverificationrequired.GameBroadcastPhoneVerificationRequiredFragment
import tv.twitch.android.broadcast.onboarding.setup.twofactorauthrequired.GameBroadcastTwoFactorAuthRequiredFragment
import tv.twitch.android.broadcast.onboarding.streamtips.GameBroadcastStreamTipsFragment
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.feature.broadcast.irl.IrlBroadcastFragment
import tv.twitch.android.feature.broadcast.irl.dagger.IrlBroadcastFeedbackFormModule
import tv.twitch.android.feature.broadcast.irl.dagger.IrlBroadcastFragmentModule
import tv.twitch.android.feature.broadcast.irl.dagger.IrlBroadcastScenesModule
import tv.twitch.android.shared.broadcast.ivs.sdk.dagger.IrlBroadcastSessionModule
import tv.twitch.android.shared.chat.dagger.ChatMessagesModule
import tv.twitch.android.shared.community.points.dagger.CommunityPointsModule
import tv.twitch.android.shared.qna.pub.dagger.QnaCommonModule
import tv.twitch.android.shared.qna.pub.dagger.QnaDataModule

/**
 * The broadcast activity's screens (the broadcast selection, the game broadcast setup steps, the quality settings),
 * each injected by its own subcomponent (see the BroadcastActivityFragmentsBindingModule_Contribute*
 * modules) with its fragment module.
 */
@Module
abstract class BroadcastActivityFragmentsBindingModule {
    /**
     * With no modules, the subcomponent sees only the parent graph plus the fragment instance
     * itself, so every dependency of BroadcastSelectionFragment must already be bound there.
     */
    @ContributesAndroidInjector
    abstract fun contributeBroadcastSelectionFragment(): BroadcastSelectionFragment

    /**
     * GameBroadcastCategoryFragmentBindingModule is visible only while injecting the category
     * fragment; its bindings do not reach the other screens declared here.
     */
    @ContributesAndroidInjector(modules = [GameBroadcastCategoryFragmentBindingModule::class])
    abstract fun contributeGameBroadcastCategoryFragment(): GameBroadcastCategoryFragment

    /**
     * A binding needed only by the info screen belongs in GameBroadcastInfoFragmentModule, not
     * here, since this module only names the injectable types.
     */
    @ContributesAndroidInjector(modules = [GameBroadcastInfoFragmentModule::class])
    abstract fun contributeGameBroadcastInfoFragment(): GameBroadcastInfoFragment

    @ContributesAndroidInjector(modules = [GameBroadcastPermissionsFragmentModule::class])
    abstract fun contributeGameBroadcastPermissionsFragment(): GameBroadcastPermissionsFragment

    /**
     * Like the selection screen, this screen and the two-factor screen below get no module and
     * rely wholly on the parent graph.
     */
    @ContributesAndroidInjector
    abstract fun contributeGameBroadcastPhoneVerificationRequiredFragment(): GameBroadcastPhoneVerificationRequiredFragment

    @ContributesAndroidInjector(modules = [GameBroadcastStreamIneligibilityFragmentModule::class])
    abstract fun contributeGameBroadcastStreamIneligibilityFragment(): GameBroadcastStreamIneligibilityFragment

    @ContributesAndroidInjector
    abstract fun contributeGameBroadcastStreamTipsFragment(): GameBroadcastStreamTipsFragment

    @ContributesAndroidInjector
    abstract fun contributeGameBroadcastTwoFactorAuthRequiredFragment(): GameBroadcastTwoFactorAuthRequiredFragment

    @ContributesAndroidInjector(modules = [GameBroadcastUpdatingRequirementsFragmentModule::class])
    abstract fun contributeGameBroadcastUpdatingRequirementsFragment(): GameBroadcastUpdatingRequirementsFragment

    /**
     * The method name is free. The return type, PreBroadcastFragment, is what selects the map key,
     * while IrlPreBroadcastFragmentModule supplies the fragment's extra bindings.
     */
    @ContributesAndroidInjector(modules = [IrlPreBroadcastFragmentModule::class])
    abstract fun contributePreBroadcastFragment(): PreBroadcastFragment

    @ContributesAndroidInjector(modules = [SimpleQualityConfigFragmentModule::class])
    abstract fun contributeSimpleQualityConfigFragment(): SimpleQualityConfigFragment

    /**
     * The prefix differs here (contributes rather than contribute), but only the return type
     * matters to injection.
     */
    @ContributesAndroidInjector(modules = [BroadcastQualityConfigFragmentModule::class])
    abstract fun contributesBroadcastQualityConfigFragment(): BroadcastQualityConfigFragment

    /**
     * Ingest testing shares no module with the quality screens above; it gets its own module.
     */
    @ContributesAndroidInjector(modules = [IngestTestProgressFragmentModule::class])
    abstract fun contributeIngestTestProgressFragment(): IngestTestProgressFragment

    @FragmentScoped
    @ContributesAndroidInjector(
        modules = [IrlBroadcastFragmentModule::class, IrlBroadcastScenesModule::class, IrlBroadcastFeedbackFormModule::class, IrlBroadcastSessionModule::class, ChatMessagesModule::class, CommunityPointsModule::class, QnaCommonModule::class, QnaDataModule::class]
    )
    abstract fun contributeIrlBroadcastFragment(): IrlBroadcastFragment
}
