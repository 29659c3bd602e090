/*
 * Builds a StreamStatsViewDelegateFactory from four dependencies: a ContextWrapper, an Experience,
 * a boxed tablet flag and a TransitionHelper. Each is fetched from its own provider when get()
 * runs and handed to the module's provideStreamStatsViewFactory. The static
 * provideStreamStatsViewFactory method does the delegation and throws through
 * Preconditions.checkNotNullFromProvides if the module returns null.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import android.content.ContextWrapper;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.shared.creator.broadcast.stream.stats.StreamStatsViewDelegateFactory;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class IrlBroadcastFragmentModule_ProvideStreamStatsViewFactoryFactory implements Factory<StreamStatsViewDelegateFactory> {
  private final IrlBroadcastFragmentModule module;
  private final Provider<ContextWrapper> contextWrapperProvider;
  private final Provider<Experience> experienceProvider;
  /**
   * This provider yields a boxed Boolean, but the static method takes a primitive boolean. The
   * value is auto-unboxed in get(), so a null from this provider would throw NullPointerException
   * there.
   */
  private final Provider<Boolean> isTabletDeviceProvider;
  private final Provider<TransitionHelper> transitionHelperProvider;

  public IrlBroadcastFragmentModule_ProvideStreamStatsViewFactoryFactory(IrlBroadcastFragmentModule module, Provider<ContextWrapper> contextWrapperProvider, Provider<Experience> experienceProvider, Provider<Boolean> isTabletDeviceProvider, Provider<TransitionHelper> transitionHelperProvider) {
    this.module = module;
    this.contextWrapperProvider = contextWrapperProvider;
    this.experienceProvider = experienceProvider;
    this.isTabletDeviceProvider = isTabletDeviceProvider;
    this.transitionHelperProvider = transitionHelperProvider;
  }

  @Override
  public StreamStatsViewDelegateFactory get() {
    // Arguments are evaluated left to right, so the context, experience, tablet flag and
    // transition helper providers are queried in that order on each call.
    return provideStreamStatsViewFactory(this.module, this.contextWrapperProvider.get(), this.experienceProvider.get(), this.isTabletDeviceProvider.get(), this.transitionHelperProvider.get());
  }

  /**
   * create only calls the constructor. It stores the providers without invoking any of them, so no
   * dependency is resolved until get() runs.
   */
  public static IrlBroadcastFragmentModule_ProvideStreamStatsViewFactoryFactory create(IrlBroadcastFragmentModule module, Provider<ContextWrapper> contextWrapperProvider, Provider<Experience> experienceProvider, Provider<Boolean> isTabletDeviceProvider, Provider<TransitionHelper> transitionHelperProvider) {
    return new IrlBroadcastFragmentModule_ProvideStreamStatsViewFactoryFactory(module, contextWrapperProvider, experienceProvider, isTabletDeviceProvider, transitionHelperProvider);
  }

  public static StreamStatsViewDelegateFactory provideStreamStatsViewFactory(
      IrlBroadcastFragmentModule instance, ContextWrapper contextWrapper, Experience experience,
      boolean isTabletDevice, TransitionHelper transitionHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideStreamStatsViewFactory(contextWrapper, experience, isTabletDevice, transitionHelper));
  }
}
