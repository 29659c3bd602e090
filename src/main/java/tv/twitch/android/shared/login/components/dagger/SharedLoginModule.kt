/*
 * Registers an injector for each password, two-factor, contact support and phone sign-up fragment.
 * Dagger turns each method into a module that holds a subcomponent for that fragment. It binds the
 * subcomponent's factory into a map keyed by fragment class, which the fragment's injection looks
 * up. Modules listed in an annotation join only that fragment's subcomponent.
 */
package tv.twitch.android.shared.login.components.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.shared.login.components.changepassword.ChangePasswordFragment
import tv.twitch.android.shared.login.components.contactsupport.ContactSupportFragment
import tv.twitch.android.shared.login.components.forgotpassword.confirmation.ForgotPasswordConfirmationFragment
import tv.twitch.android.shared.login.components.forgotpassword.entry.ForgotPasswordEntryFragment
import tv.twitch.android.shared.login.components.forgotpassword.priviledgeduser.ForgotPasswordPrivilegedUserFragment
import tv.twitch.android.shared.login.components.forgotpassword.username.ForgotPasswordUsernameFragment
import tv.twitch.android.shared.login.components.passwordconfirmation.PasswordConfirmationFragment
import tv.twitch.android.shared.login.components.phonenumber.PhoneNumberSignUpFragment
import tv.twitch.android.shared.login.components.passwordreset.PasswordResetCompletionFragment
import tv.twitch.android.shared.login.components.twofactorauth.enable.education.EnableTwoFactorAuthEducationFragment
import tv.twitch.android.shared.login.components.twofactorauth.enable.main.EnableTwoFactorAuthFragment
import tv.twitch.android.shared.login.components.twofactorauth.enable.success.EnableTwoFactorAuthSuccessFragment
import tv.twitch.android.shared.login.components.twofactorauth.verify.VerifyTwoFactorAuthFragment

/**
 * The password, two-factor and contact support screens shared by login and settings, each injected
 * by its own subcomponent (see the SharedLoginModule_Contribute* modules) with its fragment module.
 */
@Module
abstract class SharedLoginModule {
    /**
     * ContactSupportFragmentModule provides the argument bundle and the isPrivileged flag to this
     * screen alone.
     */
    @ContributesAndroidInjector(modules = [ContactSupportFragmentModule::class])
    abstract fun contributeContactSupportFragment(): ContactSupportFragment

    /**
     * Has no module, so the subcomponent sees only the parent's bindings and the fragment itself.
     */
    @ContributesAndroidInjector
    abstract fun contributeEnableTwoFactorAuthEducationFragment(): EnableTwoFactorAuthEducationFragment

    /**
     * Its module's bindings are visible only while this fragment is being injected.
     */
    @ContributesAndroidInjector(modules = [EnableTwoFactorAuthFragmentModule::class])
    abstract fun contributeEnableTwoFactorAuthFragment(): EnableTwoFactorAuthFragment

    /**
     * Like the education screen, it is injected from parent bindings alone.
     */
    @ContributesAndroidInjector
    abstract fun contributeEnableTwoFactorAuthSuccessFragment(): EnableTwoFactorAuthSuccessFragment

    /**
     * One of four forgot-password fragments, each with a module of its own.
     */
    @ContributesAndroidInjector(modules = [ForgotPasswordConfirmationFragmentModule::class])
    abstract fun contributeForgotPasswordConfirmationFragment(): ForgotPasswordConfirmationFragment

    /**
     * Its module is not shared with the other forgot-password fragments.
     */
    @ContributesAndroidInjector(modules = [ForgotPasswordEntryFragmentModule::class])
    abstract fun contributeForgotPasswordEntryFragment(): ForgotPasswordEntryFragment

    /**
     * Also has a module of its own, like each forgot-password fragment.
     */
    @ContributesAndroidInjector(modules = [ForgotPasswordPrivilegedUserFragmentModule::class])
    abstract fun contributeForgotPasswordPrivilegedUserFragment(): ForgotPasswordPrivilegedUserFragment

    /**
     * Bindings from ForgotPasswordUsernameFragmentModule reach only this fragment.
     */
    @ContributesAndroidInjector(modules = [ForgotPasswordUsernameFragmentModule::class])
    abstract fun contributeForgotPasswordUsernameFragment(): ForgotPasswordUsernameFragment

    /**
     * PasswordConfirmationFragmentModule applies only to this fragment's injector.
     */
    @ContributesAndroidInjector(modules = [PasswordConfirmationFragmentModule::class])
    abstract fun contributePasswordConfirmationFragment(): PasswordConfirmationFragment

    /**
     * Its module joins only this fragment's subcomponent.
     */
    @ContributesAndroidInjector(modules = [PasswordResetCompletionFragmentModule::class])
    abstract fun contributePasswordResetCompletionFragment(): PasswordResetCompletionFragment

    /**
     * VerifyTwoFactorAuthFragmentModule serves only this fragment's injection.
     */
    @ContributesAndroidInjector(modules = [VerifyTwoFactorAuthFragmentModule::class])
    abstract fun contributeVerifyTwoFactorAuthFragment(): VerifyTwoFactorAuthFragment

    /**
     * Has no fragment module, so only parent bindings reach ChangePasswordFragment.
     */
    @ContributesAndroidInjector
    abstract fun contributesChangePasswordFragment(): ChangePasswordFragment

    /**
     * Bindings from PhoneNumberSignUpModule reach only the phone sign-up fragment.
     */
    @ContributesAndroidInjector(modules = [PhoneNumberSignUpModule::class])
    abstract fun contributePhoneNumberSignUpFragment(): PhoneNumberSignUpFragment
}
