/*
 * Lists the fragments the login activity can inject. Each abstract method is only a declaration.
 * Dagger turns its annotation into a per-fragment subcomponent with the named module plus a
 * class-keyed factory entry, and the method itself is never called.
 */
package tv.twitch.android.login.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.login.LoggedOutFragment
import tv.twitch.android.login.SignUpFragment
import tv.twitch.android.login.login.LoginFragment
import tv.twitch.android.login.reactivation.AccountReactivationFragment
import tv.twitch.android.login.usernamereset.change.UsernameResetChangeNameFragment
import tv.twitch.android.login.usernamereset.introduction.UsernameResetIntroductionFragment
import tv.twitch.android.login.usernamereset.success.UsernameResetSuccessFragment

/**
 * The fragments of the login activity, each injected by its own subcomponent (see the
 * LoginActivityFragmentsBindingModule_Contribute* modules) with its fragment module.
 */
@Module
abstract class LoginActivityFragmentsBindingModule {
    /**
     * The chooser's module hands it the fragment's arguments, or an empty Bundle when there are
     * none.
     */
    @ContributesAndroidInjector(modules = [LoggedOutFragmentModule::class])
    abstract fun contributeLoggedOutFragment(): LoggedOutFragment

    @ContributesAndroidInjector(modules = [LoginFragmentModule::class])
    abstract fun contributeLoginFragment(): LoginFragment

    @ContributesAndroidInjector(modules = [SignUpFragmentModule::class])
    abstract fun contributeSignUpFragment(): SignUpFragment

    /**
     * Its module throws when the arguments carry no login request. This fragment must be opened
     * through the router's reactivation method, which puts one there.
     */
    @ContributesAndroidInjector(modules = [AccountReactivationFragmentModule::class])
    abstract fun contributeAccountReactivationFragment(): AccountReactivationFragment

    /**
     * The return type alone picks the fragment class that keys the injector.
     */
    @ContributesAndroidInjector(modules = [UsernameResetIntroductionFragmentModule::class])
    abstract fun contributeUsernameResetIntroductionFragment(): UsernameResetIntroductionFragment

    @ContributesAndroidInjector(modules = [UsernameResetChangeNameFragmentModule::class])
    abstract fun contributeUsernameResetChangeNameFragment(): UsernameResetChangeNameFragment

    @ContributesAndroidInjector(modules = [UsernameResetSuccessFragmentModule::class])
    abstract fun contributeUsernameResetSuccessFragment(): UsernameResetSuccessFragment
}
