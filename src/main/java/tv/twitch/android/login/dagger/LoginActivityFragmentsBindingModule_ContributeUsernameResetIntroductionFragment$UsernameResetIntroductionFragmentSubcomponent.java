package tv.twitch.android.login.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.login.usernamereset.introduction.UsernameResetIntroductionFragment;

/**
 * Injector for UsernameResetIntroductionFragment; its module supplies the args Bundle, reset token
 * and username.
 */
public  interface LoginActivityFragmentsBindingModule_ContributeUsernameResetIntroductionFragment$UsernameResetIntroductionFragmentSubcomponent extends AndroidInjector<UsernameResetIntroductionFragment> {}
