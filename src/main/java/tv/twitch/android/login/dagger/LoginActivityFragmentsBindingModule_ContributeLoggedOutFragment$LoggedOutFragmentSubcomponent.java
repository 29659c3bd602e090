package tv.twitch.android.login.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.login.LoggedOutFragment;

/**
 * Per-fragment injector for LoggedOutFragment, created under the login activity's component.
 */
public  interface LoginActivityFragmentsBindingModule_ContributeLoggedOutFragment$LoggedOutFragmentSubcomponent extends AndroidInjector<LoggedOutFragment> {}
