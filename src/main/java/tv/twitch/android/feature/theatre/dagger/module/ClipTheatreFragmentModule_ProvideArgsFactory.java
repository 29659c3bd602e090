/*
 * Produces the fragment argument Bundle for clip theatre mode. It takes a TheatreModeFragment.Clip
 * from its provider and passes it to the module's provideArgs.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.theatre.TheatreModeFragment;

public final class ClipTheatreFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final ClipTheatreFragmentModule module;
    private final Provider<TheatreModeFragment.Clip> modeProvider;

    public ClipTheatreFragmentModule_ProvideArgsFactory(ClipTheatreFragmentModule module, Provider<TheatreModeFragment.Clip> modeProvider) {
        this.module = module;
        this.modeProvider = modeProvider;
    }

    @Override
    public Bundle get() {
        // The Clip mode is resolved before the module is called. The Bundle returned is whatever
        // the module builds from that mode.
        return provideArgs(module, modeProvider.get());
    }

    public static ClipTheatreFragmentModule_ProvideArgsFactory create(ClipTheatreFragmentModule module, Provider<TheatreModeFragment.Clip> modeProvider) {
        return new ClipTheatreFragmentModule_ProvideArgsFactory(module, modeProvider);
    }

    public static Bundle provideArgs(ClipTheatreFragmentModule instance, TheatreModeFragment.Clip mode) {
        // A null Bundle from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideArgs(mode));
    }
}
