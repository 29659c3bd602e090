package tv.twitch.android.login.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.login.reactivation.AccountReactivationFragment;

/**
 * Subcomponent that injects one AccountReactivationFragment; its bindings come from the
 * reactivation fragment module.
 */
public  interface LoginActivityFragmentsBindingModule_ContributeAccountReactivationFragment$AccountReactivationFragmentSubcomponent extends AndroidInjector<AccountReactivationFragment> {}
