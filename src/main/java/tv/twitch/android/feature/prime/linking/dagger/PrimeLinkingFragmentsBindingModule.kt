/*
 * Of the four injectors declared, three install a fragment module and the login one installs none.
 * None of the four is scoped.
 */
package tv.twitch.android.feature.prime.linking.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorFragment
import tv.twitch.android.feature.prime.linking.login.PrimeLinkingLoginFragment
import tv.twitch.android.feature.prime.linking.progress.PrimeLinkingProgressFragment
import tv.twitch.android.feature.prime.linking.subscribe.PrimeLinkingSubscribeFragment

/**
 * The steps of the Prime linking activity, each injected by its own subcomponent (see the
 * PrimeLinkingFragmentsBindingModule_Contribute* modules) with its fragment module.
 */
@Module
abstract class PrimeLinkingFragmentsBindingModule {
    /**
     * The error module turns the fragment's arguments into a PrimeLinkingErrorType.
     */
    @ContributesAndroidInjector(modules = [PrimeLinkingErrorFragmentModule::class])
    abstract fun contributePrimeLinkingErrorFragment(): PrimeLinkingErrorFragment

    /**
     * The login fragment gets only the parent component's bindings and the fragment itself.
     */
    @ContributesAndroidInjector
    abstract fun contributePrimeLinkingLoginFragment(): PrimeLinkingLoginFragment

    /**
     * The progress module builds the token-signed gaming GraphQL service from the fragment's
     * arguments.
     */
    @ContributesAndroidInjector(modules = [PrimeLinkingProgressFragmentModule::class])
    abstract fun contributePrimeLinkingProgressFragment(): PrimeLinkingProgressFragment

    /**
     * The subscribe fragment's module reads its flag and channel model.
     */
    @ContributesAndroidInjector(modules = [PrimeLinkingSubscribeFragmentModule::class])
    abstract fun contributePrimeLinkingSubscribeFragment(): PrimeLinkingSubscribeFragment
}
