/*
 * Supplies a ListConfig for injection by calling the module's provideCreatorClipsListConfig with
 * an eligibility provider taken from an injected Provider. The static create method builds the
 * factory around a module and a Provider. The static provideCreatorClipsListConfig method computes
 * the value from a module instance and an eligibility provider, without needing a factory. A null
 * result from the module is turned into an error rather than being returned.
 */
package tv.twitch.android.feature.creator.content.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider;
import tv.twitch.android.shared.creator.clips.list.models.ListConfig;

public final class CreatorContentFragmentModule_ProvideCreatorClipsListConfigFactory implements Factory<ListConfig> {
  private final CreatorContentFragmentModule module;

  private final Provider<CreatorBriefsEligibilityProvider> eligibilityProvider;

  public CreatorContentFragmentModule_ProvideCreatorClipsListConfigFactory(
      CreatorContentFragmentModule module, Provider<CreatorBriefsEligibilityProvider> eligibilityProvider) {
    this.module = module;
    this.eligibilityProvider = eligibilityProvider;
  }

  public static CreatorContentFragmentModule_ProvideCreatorClipsListConfigFactory create(
      CreatorContentFragmentModule module, Provider<CreatorBriefsEligibilityProvider> eligibilityProvider) {
    return new CreatorContentFragmentModule_ProvideCreatorClipsListConfigFactory(module, eligibilityProvider);
  }

  public static ListConfig provideCreatorClipsListConfig(
      CreatorContentFragmentModule instance, CreatorBriefsEligibilityProvider eligibilityProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreatorClipsListConfig(eligibilityProvider));
  }

  @Override
  public ListConfig get() {
    // The eligibility Provider is resolved on every call, and nothing is cached, so each get asks
    // the module for a fresh ListConfig.
    return provideCreatorClipsListConfig(module, eligibilityProvider.get());
  }
}
