package tv.twitch.android.login.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.login.usernamereset.change.UsernameResetChangeNameFragment;

/**
 * Injector for UsernameResetChangeNameFragment; its module supplies the args Bundle and reset
 * token.
 */
public  interface LoginActivityFragmentsBindingModule_ContributeUsernameResetChangeNameFragment$UsernameResetChangeNameFragmentSubcomponent extends AndroidInjector<UsernameResetChangeNameFragment> {}
