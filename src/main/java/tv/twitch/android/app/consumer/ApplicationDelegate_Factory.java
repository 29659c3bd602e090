/*
 * Builds ApplicationDelegate instances for Dagger from twelve providers, one for each constructor
 * argument. create stores the providers through a private constructor without reading them. get
 * then asks every provider for a value and passes the values in a fixed order to newInstance,
 * which calls the ApplicationDelegate constructor. Nothing is cached here, so each get call
 * constructs a new delegate, although what each provider hands back is up to that provider.
 */
package tv.twitch.android.app.consumer;

import android.app.Application;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import tv.twitch.android.core.buildconfig.IBuildConfig;
import tv.twitch.android.core.work.TwitchWorkerFactory;
import tv.twitch.android.network.NorvoMexTracker;
import tv.twitch.android.network.retrofit.UserAgentHolder;
import tv.twitch.android.shared.analytics.memory.RamUsageCollector;
import tv.twitch.android.shared.login.components.NorvoMexLoggingExperiment;
import tv.twitch.android.shared.notifications.impl.PushNotificationUtil;
import tv.twitch.android.shared.notifications.pub.IPushNotificationTracker;
import tv.twitch.android.shared.player.factory.ReleasablePlayerFactory;

public final class ApplicationDelegate_Factory implements Factory<ApplicationDelegate> {
  /**
   * Each field holds a Provider rather than a value, so a dependency is resolved only when get
   * runs, not when the factory is created.
   */
  private final Provider<Application> application;
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
  private final Provider<ApplicationLifecycleController> applicationLifecycleController;
  private final Provider<PushNotificationUtil> pushNotificationUtil;
  private final Provider<TwitchWorkerFactory> workerFactory;
  private final Provider<IPushNotificationTracker> pushNotificationTracker;
  private final Provider<RamUsageCollector> ramUsageCollector;
  private final Provider<NorvoMexTracker> norvoMexTracker;
  private final Provider<ReleasablePlayerFactory> releasablePlayerFactory;
  private final Provider<NorvoMexLoggingExperiment> norvoMexLoggingExperiment;
  private final Provider<IBuildConfig> buildConfig;
  private final Provider<UserAgentHolder> userAgentHolder;

  /**
   * Private, so instances come only from create; the parameter order matches both the field list
   * and the create signature.
   */
  private ApplicationDelegate_Factory(Provider<Application> applicationProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApplicationLifecycleController> applicationLifecycleControllerProvider,
      Provider<PushNotificationUtil> pushNotificationUtilProvider,
      Provider<TwitchWorkerFactory> workerFactoryProvider,
      Provider<IPushNotificationTracker> pushNotificationTrackerProvider,
      Provider<RamUsageCollector> ramUsageCollectorProvider,
      Provider<NorvoMexTracker> norvoMexTrackerProvider,
      Provider<ReleasablePlayerFactory> releasablePlayerFactoryProvider,
      Provider<NorvoMexLoggingExperiment> norvoMexLoggingExperimentProvider,
      Provider<IBuildConfig> buildConfigProvider,
      Provider<UserAgentHolder> userAgentHolderProvider) {
    this.application = applicationProvider;
    this.androidInjector = androidInjectorProvider;
    this.applicationLifecycleController = applicationLifecycleControllerProvider;
    this.pushNotificationUtil = pushNotificationUtilProvider;
    this.workerFactory = workerFactoryProvider;
    this.pushNotificationTracker = pushNotificationTrackerProvider;
    this.ramUsageCollector = ramUsageCollectorProvider;
    this.norvoMexTracker = norvoMexTrackerProvider;
    this.releasablePlayerFactory = releasablePlayerFactoryProvider;
    this.norvoMexLoggingExperiment = norvoMexLoggingExperimentProvider;
    this.buildConfig = buildConfigProvider;
    this.userAgentHolder = userAgentHolderProvider;
  }

  @Override
  public ApplicationDelegate get() {
    // Every provider is queried on every call, left to right, so a provider that throws makes get
    // fail before any delegate is built or any later provider is asked.
    return newInstance(application.get(), androidInjector.get(), applicationLifecycleController.get(), pushNotificationUtil.get(), workerFactory.get(), pushNotificationTracker.get(), ramUsageCollector.get(), norvoMexTracker.get(), releasablePlayerFactory.get(), norvoMexLoggingExperiment.get(), buildConfig.get(), userAgentHolder.get());
  }

  /**
   * Only wraps the providers and performs no lookup, so a provider that would later fail or return
   * null is not noticed here.
   */
  public static ApplicationDelegate_Factory create(Provider<Application> applicationProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApplicationLifecycleController> applicationLifecycleControllerProvider,
      Provider<PushNotificationUtil> pushNotificationUtilProvider,
      Provider<TwitchWorkerFactory> workerFactoryProvider,
      Provider<IPushNotificationTracker> pushNotificationTrackerProvider,
      Provider<RamUsageCollector> ramUsageCollectorProvider,
      Provider<NorvoMexTracker> norvoMexTrackerProvider,
      Provider<ReleasablePlayerFactory> releasablePlayerFactoryProvider,
      Provider<NorvoMexLoggingExperiment> norvoMexLoggingExperimentProvider,
      Provider<IBuildConfig> buildConfigProvider,
      Provider<UserAgentHolder> userAgentHolderProvider) {
    return new ApplicationDelegate_Factory(applicationProvider, androidInjectorProvider, applicationLifecycleControllerProvider, pushNotificationUtilProvider, workerFactoryProvider, pushNotificationTrackerProvider, ramUsageCollectorProvider, norvoMexTrackerProvider, releasablePlayerFactoryProvider, norvoMexLoggingExperimentProvider, buildConfigProvider, userAgentHolderProvider);
  }

  /**
   * Builds a delegate straight from ready values and bypasses the providers entirely. No argument
   * is checked, so a null is passed on to the ApplicationDelegate constructor unchanged.
   */
  public static ApplicationDelegate newInstance(Application application,
      DispatchingAndroidInjector<Object> androidInjector,
      ApplicationLifecycleController applicationLifecycleController,
      PushNotificationUtil pushNotificationUtil, TwitchWorkerFactory workerFactory,
      IPushNotificationTracker pushNotificationTracker, RamUsageCollector ramUsageCollector,
      NorvoMexTracker norvoMexTracker, ReleasablePlayerFactory releasablePlayerFactory,
      NorvoMexLoggingExperiment norvoMexLoggingExperiment, IBuildConfig buildConfig,
      UserAgentHolder userAgentHolder) {
    // The argument order must follow the ApplicationDelegate constructor's parameter order;
    // because every parameter type here is distinct, a reordering would fail to compile rather
    // than swap dependencies.
    return new ApplicationDelegate(application, androidInjector, applicationLifecycleController, pushNotificationUtil, workerFactory, pushNotificationTracker, ramUsageCollector, norvoMexTracker, releasablePlayerFactory, norvoMexLoggingExperiment, buildConfig, userAgentHolder);
  }
}
