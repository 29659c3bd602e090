package tv.twitch.android.login.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.login.usernamereset.success.UsernameResetSuccessFragment;

/**
 * Injector for UsernameResetSuccessFragment; its module supplies the args Bundle and the username.
 */
public  interface LoginActivityFragmentsBindingModule_ContributeUsernameResetSuccessFragment$UsernameResetSuccessFragmentSubcomponent extends AndroidInjector<UsernameResetSuccessFragment> {}
