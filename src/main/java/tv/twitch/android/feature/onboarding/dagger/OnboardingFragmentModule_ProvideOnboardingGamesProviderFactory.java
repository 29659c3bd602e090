/*
 * Builds an OnboardingGamesProvider for the onboarding screen by passing an experiment helper and
 * two games fetchers to the module's provideOnboardingGamesProvider. The factory keeps a provider
 * for each input and calls them only when get runs, so every get resolves its dependencies again
 * from those providers. This factory never chooses between the two fetchers: it always passes
 * both, and the module method receives the experiment helper alongside them. The module's result
 * is checked for null before it is returned.
 */
package tv.twitch.android.feature.onboarding.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.feature.onboarding.game.MgstOnboardingGamesFetcher;
import tv.twitch.android.feature.onboarding.game.OnboardingGamesFetcher;
import tv.twitch.android.feature.onboarding.game.OnboardingGamesProvider;
import tv.twitch.android.provider.experiments.ExperimentHelper;

public final class OnboardingFragmentModule_ProvideOnboardingGamesProviderFactory implements Factory<OnboardingGamesProvider> {
  private final OnboardingFragmentModule module;
  private final Provider<ExperimentHelper> experimentHelperProvider;
  private final Provider<MgstOnboardingGamesFetcher> mgstOnboardingGamesFetcherProvider;
  private final Provider<OnboardingGamesFetcher> onboardingGamesFetcherProvider;

  public OnboardingFragmentModule_ProvideOnboardingGamesProviderFactory(OnboardingFragmentModule module, Provider<ExperimentHelper> experimentHelperProvider, Provider<MgstOnboardingGamesFetcher> mgstOnboardingGamesFetcherProvider, Provider<OnboardingGamesFetcher> onboardingGamesFetcherProvider) {
    this.module = module;
    this.experimentHelperProvider = experimentHelperProvider;
    this.mgstOnboardingGamesFetcherProvider = mgstOnboardingGamesFetcherProvider;
    this.onboardingGamesFetcherProvider = onboardingGamesFetcherProvider;
  }

  @Override
  public OnboardingGamesProvider get() {
    // Each provider's get runs in argument order (helper, Mgst fetcher, OnboardingGamesFetcher)
    // before the module method is called, so all three dependencies are resolved even if the
    // module ends up using only one of them.
    return provideOnboardingGamesProvider(module, experimentHelperProvider.get(), mgstOnboardingGamesFetcherProvider.get(), onboardingGamesFetcherProvider.get());
  }

  public static OnboardingFragmentModule_ProvideOnboardingGamesProviderFactory create(OnboardingFragmentModule module, Provider<ExperimentHelper> experimentHelperProvider, Provider<MgstOnboardingGamesFetcher> mgstOnboardingGamesFetcherProvider, Provider<OnboardingGamesFetcher> onboardingGamesFetcherProvider) {
    return new OnboardingFragmentModule_ProvideOnboardingGamesProviderFactory(module, experimentHelperProvider, mgstOnboardingGamesFetcherProvider, onboardingGamesFetcherProvider);
  }


    public static OnboardingGamesProvider provideOnboardingGamesProvider(OnboardingFragmentModule onboardingFragmentModule, ExperimentHelper experimentHelper, MgstOnboardingGamesFetcher mgstOnboardingGamesFetcher, OnboardingGamesFetcher onboardingGamesFetcher) {
        // A null from the module method makes checkNotNullFromProvides throw instead of returning
        // null.
        return Preconditions.checkNotNullFromProvides(onboardingFragmentModule.provideOnboardingGamesProvider(experimentHelper, mgstOnboardingGamesFetcher, onboardingGamesFetcher));
    }
}
