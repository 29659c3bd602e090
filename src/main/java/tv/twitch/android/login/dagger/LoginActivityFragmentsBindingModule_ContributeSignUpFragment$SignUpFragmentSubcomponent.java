package tv.twitch.android.login.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.login.SignUpFragment;

/**
 * Per-fragment injector for SignUpFragment, created under the login activity's component.
 */
public  interface LoginActivityFragmentsBindingModule_ContributeSignUpFragment$SignUpFragmentSubcomponent extends AndroidInjector<SignUpFragment> {}
