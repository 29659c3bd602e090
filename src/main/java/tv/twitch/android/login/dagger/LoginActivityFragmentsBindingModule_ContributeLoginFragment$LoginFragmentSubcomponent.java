package tv.twitch.android.login.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.login.login.LoginFragment;

/**
 * Per-fragment injector for LoginFragment, created under the login activity's component.
 */
public  interface LoginActivityFragmentsBindingModule_ContributeLoginFragment$LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {}
