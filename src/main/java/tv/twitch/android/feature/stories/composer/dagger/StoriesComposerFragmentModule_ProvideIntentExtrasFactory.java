/*
 * Supplies the launching activity's intent extras Bundle for stories composer injection. Each
 * get() first resolves the FragmentActivity from its provider, then passes it to the module's
 * provideIntentExtras, whose result must be non-null.
 */
package tv.twitch.android.feature.stories.composer.dagger;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoriesComposerFragmentModule_ProvideIntentExtrasFactory implements Factory<Bundle> {
    /**
     * Held as a Provider so the activity is looked up at get() time rather than when this factory
     * is built.
     */
    private final Provider<FragmentActivity> activityProvider;
    private final StoriesComposerFragmentModule module;

    public StoriesComposerFragmentModule_ProvideIntentExtrasFactory(StoriesComposerFragmentModule storiesComposerFragmentModule, Provider<FragmentActivity> provider) {
        this.module = storiesComposerFragmentModule;
        this.activityProvider = provider;
    }

    @Override // javax.inject.Provider
    public Bundle get() {
        return provideIntentExtras(this.module, this.activityProvider.get());
    }

    public static StoriesComposerFragmentModule_ProvideIntentExtrasFactory create(StoriesComposerFragmentModule storiesComposerFragmentModule, Provider<FragmentActivity> provider) {
        return new StoriesComposerFragmentModule_ProvideIntentExtrasFactory(storiesComposerFragmentModule, provider);
    }

    public static Bundle provideIntentExtras(StoriesComposerFragmentModule storiesComposerFragmentModule, FragmentActivity fragmentActivity) {
        // A null Bundle from the module ends in NullPointerException here, so a missing extras
        // bundle fails at injection rather than later.
        return Preconditions.checkNotNullFromProvides(storiesComposerFragmentModule.provideIntentExtras(fragmentActivity));
    }
}
