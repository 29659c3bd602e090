package tv.twitch.android.app.consumer;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjectionModule;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Singleton;
import tv.twitch.android.api.ChannelApi;
import tv.twitch.android.api.tags.DebugTagInjectorImpl;
import tv.twitch.android.app.core.navigation.BrowserRouterImpl;
import tv.twitch.android.feature.viewer.landing.FireflyPreferencesImpl;
import tv.twitch.android.models.tags.DebugTagInjector;
import tv.twitch.android.network.clientintegrity.ClientIntegrityTokenManager;
import tv.twitch.android.network.clientintegrity.ClientIntegrityTokenManagerImpl;
import tv.twitch.android.provider.experiments.AnnualRecapExperiment;
import tv.twitch.android.provider.experiments.ExperimentHelper;
import tv.twitch.android.provider.experiments.helpers.CorePlayerAdaptiveAutoQualityExperiment;
import tv.twitch.android.provider.experiments.helpers.CorePlayerSynchronizedReleaseExperiment;
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment;
import tv.twitch.android.provider.experiments.helpers.ParseAdPlayerEventExperiment;
import tv.twitch.android.provider.experiments.helpers.PlayerSelectionExperiment;
import tv.twitch.android.provider.experiments.helpers.TargetingParamsProvider;
import tv.twitch.android.routing.routers.BrowserRouter;
import tv.twitch.android.shared.api.pub.channel.IChannelApi;
import tv.twitch.android.shared.experiments.AnnualRecapExperimentImpl;
import tv.twitch.android.shared.experiments.ExperimentHelperImpl;
import tv.twitch.android.shared.experiments.helpers.CorePlayerAdaptiveAutoQualityExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.CorePlayerSynchronizedReleaseExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.GuestStarExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.ParseAdPlayerEventExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.PlayerSelectionExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.TargetingParamsProviderImpl;
import tv.twitch.android.shared.preferences.FireflyPreferences;

/**
 * The app's object graph: one Dagger component per Hilt scope, nested here so that Dagger names the
 * root's implementation DaggerTwitchApplication_HiltComponents_SingletonC, the class
 * Hilt_TwitchApplication builds. Each component lists the modules of its scope and implements the
 * generated injectors of the classes it injects; the Hilt_ base classes cast their component to those
 * injectors. Compiled in the build's Dagger pass (dagger-compiler), after the app's own classes.
 *
 * The components implement the injectors of the classes that are in the build. The full sets, which the
 * components take on as their classes come in:
 * <ul>
 * <li>SingletonC: TwitchApplication_GeneratedInjector, HiltWrapper_CastOptionsProvider_CastOptionsEntryPoint,
 * TwitchDevicePlugin.TwitchDevicePluginEntryPoint, TwitchPortalTwilightPlugin.TwitchPortalTwilightPluginEntryPoint,
 * TwitchGlideModule.TwitchGlideModuleEntryPoint.
 * <li>ActivityC: the _GeneratedInjector of LandingActivity, BroadcastActivity, StreamControlsSettingsActivity,
 * BroadcastActionConfirmationActivity, WebViewActivity, ChannelPreferencesActivity, ClipEditorEditTitleActivity,
 * ExpandableAdsActivity, GuestStarParticipationActivity, PrimeLinkingActivity, StoriesComposerActivity,
 * StoriesShareActivity, ViewerLandingActivity, MainActivity, LoginActivity, SettingsActivity,
 * TwitchExpandedControllerActivity.
 * <li>FragmentC: the _GeneratedInjector of StreamControlsMainSettingsFragment, MessageBubblesSettingsFragment,
 * TwitchHiltFragment, DiscoveryFeedPagerFragment, DiscoveryFeedHomeFragment, ExpandableAdFragment,
 * ExploreBrowseFragment, ExploreCategoryFragment, ExploreCategoryListFragment, ExploreClipsListFragment,
 * ExploreSearchBarFragment, ExploreStreamsListFragment, ExploreSectionedVideoListFragment, ExploreVideoListFragment,
 * ChannelProfileFragment, ChannelProfileHeaderFragment, TheatreModeFragment_Live, ViewerActivityFragment,
 * FollowingDrawerFragment, ViewerProfileFragment, VastAdOverrideFragment, TwitchMiniControllerFragment,
 * FireflyOnboardingDialogFragment, DebugPortalFragmentDialogFragment, SavantSettingsDebugDialogFragment,
 * PortalFragment, PortraitClipTheatreFragment, PortraitClipTheatreOverlayFragment, ProfileClipsListFragment,
 * ProfileClipsListSortAndFilterFragment, PortalReportDialogFragment.
 * <li>ServiceC: TwitchFCMListenerService_GeneratedInjector.
 * <li>ClipEditorActivityC (the clip editor's own component, ClipEditorActivityComponent):
 * ClipEditorEditTitleActivity.ClipEditorEntryPoint.
 * </ul>
 */
public final class TwitchApplication_HiltComponents {
  private TwitchApplication_HiltComponents() {
  }

  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * App-wide interfaces that nothing else binds, each to the one class of the tree that implements it
   * (the start's graph: the launcher activity and its deep-link handling reach them).
   */
  @Module
  interface AppBindingsModule {
    @Binds
    AnnualRecapExperiment bindAnnualRecapExperiment(AnnualRecapExperimentImpl impl);

    @Binds
    BrowserRouter bindBrowserRouter(BrowserRouterImpl impl);

    @Binds
    ClientIntegrityTokenManager bindClientIntegrityTokenManager(ClientIntegrityTokenManagerImpl impl);

    @Binds
    CorePlayerAdaptiveAutoQualityExperiment bindCorePlayerAdaptiveAutoQualityExperiment(
        CorePlayerAdaptiveAutoQualityExperimentImpl impl);

    @Binds
    CorePlayerSynchronizedReleaseExperiment bindCorePlayerSynchronizedReleaseExperiment(
        CorePlayerSynchronizedReleaseExperimentImpl impl);

    @Binds
    DebugTagInjector bindDebugTagInjector(DebugTagInjectorImpl impl);

    @Binds
    ExperimentHelper bindExperimentHelper(ExperimentHelperImpl impl);

    @Binds
    FireflyPreferences bindFireflyPreferences(FireflyPreferencesImpl impl);

    @Binds
    GuestStarExperiment bindGuestStarExperiment(GuestStarExperimentImpl impl);

    @Binds
    IChannelApi bindChannelApi(ChannelApi impl);

    @Binds
    ParseAdPlayerEventExperiment bindParseAdPlayerEventExperiment(ParseAdPlayerEventExperimentImpl impl);

    @Binds
    PlayerSelectionExperiment bindPlayerSelectionExperiment(PlayerSelectionExperimentImpl impl);

    @Binds
    TargetingParamsProvider bindTargetingParamsProvider(TargetingParamsProviderImpl impl);
  }

  /** Root, app-wide component, built by Hilt_TwitchApplication with the application as its context. */
  @Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          AndroidInjectionModule.class,
          AppBindingsModule.class
      }
  )
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
    @Component.Builder
    public interface Builder {
      Builder applicationContextModule(ApplicationContextModule applicationContextModule);

      SingletonC build();
    }
  }

  /** Survives configuration changes; parent of the activity and view model components. */
  @ActivityRetainedScoped
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /** Activity-scoped component; parent of the fragment component. */
  @ActivityScoped
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @FragmentScoped
  @Subcomponent
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @ServiceScoped
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /** Backs the Hilt view models with the factories map. */
  @ViewModelScoped
  @Subcomponent(modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class)
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }
}
