/*
 * Declares which email fragments can be field-injected through dagger.android. For each abstract
 * method annotated @ContributesAndroidInjector, Dagger builds a subcomponent for the returned
 * fragment type and puts that subcomponent's injector factory into the map keyed by the fragment
 * class. The modules named in an annotation are installed in that one subcomponent, so their
 * bindings reach no other fragment.
 */
package tv.twitch.android.shared.email.dagger.module

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.shared.email.addemailupsell.AddEmailUpsellDialogFragment
import tv.twitch.android.shared.email.emailmodification.ChangeEmailDialogFragment
import tv.twitch.android.shared.email.emailmodification.EmailModificationFragment
import tv.twitch.android.shared.email.unverified.EmailUnverifiedFragment
import tv.twitch.android.shared.email.verified.EmailVerifiedFragment
import tv.twitch.android.shared.email.verified.EmailVerifiedSuccessfullyFragment
import tv.twitch.android.shared.email.verifyemail.VerifyAccountDialogFragment
import tv.twitch.android.shared.email.verifyemail.VerifyEmailFragment

/**
 * The email screens and dialogs that EmailRouterImpl shows, each injected by its own subcomponent
 * (see the EmailFragmentsBindingModule_Contribute* modules) with its fragment module.
 */
@Module
abstract class EmailFragmentsBindingModule {
    /**
     * With no modules listed, this subcomponent sees only its parent's bindings plus the fragment
     * instance being injected.
     */
    @ContributesAndroidInjector
    abstract fun contributeEmailModificationFragment(): EmailModificationFragment

    @ContributesAndroidInjector
    abstract fun contributeEmailUnverifiedFragment(): EmailUnverifiedFragment

    @ContributesAndroidInjector
    abstract fun contributeEmailVerifiedFragment(): EmailVerifiedFragment

    @ContributesAndroidInjector
    abstract fun contributeEmailVerifiedSuccessfullyFragment(): EmailVerifiedSuccessfullyFragment

    /**
     * Both verification screens install VerifyEmailArgumentsModule next to their own fragment
     * module, and that fragment module decides the named success-screen flag.
     */
    @ContributesAndroidInjector(modules = [VerifyEmailFragmentModule::class, VerifyEmailArgumentsModule::class])
    abstract fun contributeVerifyEmailFragment(): VerifyEmailFragment

    @ContributesAndroidInjector(modules = [VerifyAccountDialogFragmentModule::class, VerifyEmailArgumentsModule::class])
    abstract fun contributeVerifyAccountDialogFragment(): VerifyAccountDialogFragment

    /**
     * The dialog's own module is installed only in its subcomponent.
     */
    @ContributesAndroidInjector(modules = [AddEmailUpsellDialogFragmentModule::class])
    abstract fun contributeAddEmailUpsellDialogFragment(): AddEmailUpsellDialogFragment

    @ContributesAndroidInjector(modules = [ChangeEmailDialogFragmentModule::class])
    abstract fun contributeChangeEmailDialogFragment(): ChangeEmailDialogFragment
}
