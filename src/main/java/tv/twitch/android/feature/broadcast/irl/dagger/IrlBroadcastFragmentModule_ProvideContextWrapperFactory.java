/*
 * Supplies the ContextWrapper used across the IRL broadcast bindings. The module derives it from a
 * FragmentActivity. get() resolves the activity provider first, then the static helper passes the
 * activity to the module and rejects a null result. Other factories in this set that take a
 * ContextWrapper receive whatever this factory yields.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IrlBroadcastFragmentModule_ProvideContextWrapperFactory implements Factory<ContextWrapper> {
    private final IrlBroadcastFragmentModule module;
    /**
     * Resolved on every get() and never stored, so each ContextWrapper is derived from the
     * activity this Provider returns at that moment.
     */
    private final Provider<FragmentActivity> fragmentActivityProvider;

    public IrlBroadcastFragmentModule_ProvideContextWrapperFactory(IrlBroadcastFragmentModule module, Provider<FragmentActivity> fragmentActivityProvider) {
        this.module = module;
        this.fragmentActivityProvider = fragmentActivityProvider;
    }

    @Override
    public ContextWrapper get() {
        return provideContextWrapper(this.module, this.fragmentActivityProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideContextWrapperFactory create(IrlBroadcastFragmentModule module, Provider<FragmentActivity> fragmentActivityProvider) {
        return new IrlBroadcastFragmentModule_ProvideContextWrapperFactory(module, fragmentActivityProvider);
    }

    public static ContextWrapper provideContextWrapper(IrlBroadcastFragmentModule module, FragmentActivity fragmentActivity) {
        ContextWrapper provideContextWrapper = module.provideContextWrapper(fragmentActivity);
        // A null ContextWrapper from the module throws a NullPointerException here.
        Preconditions.checkNotNullFromProvides(provideContextWrapper);
        return provideContextWrapper;
    }
}
