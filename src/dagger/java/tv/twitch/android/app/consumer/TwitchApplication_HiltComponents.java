package tv.twitch.android.app.consumer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Provides;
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
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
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
import dagger.multibindings.Multibinds;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import java.util.Locale;
import java.util.Map;
import javax.inject.Named;
import javax.inject.Singleton;
import retrofit2.Retrofit;
import tv.twitch.android.api.ChannelApi;
import tv.twitch.android.api.dagger.SharedApiModule;
import tv.twitch.android.api.tags.DebugTagInjectorImpl;
import tv.twitch.android.app.core.navigation.BrowserRouterImpl;
import tv.twitch.android.core.activities.WindowInsetsHolder;
import tv.twitch.android.core.analytics.AdIdentifierProvider;
import tv.twitch.android.core.analytics.AppSessionIdTracker;
import tv.twitch.android.core.analytics.SpadeApi;
import tv.twitch.android.core.analytics.SpadeInfoProvider;
import tv.twitch.android.core.buildconfig.AppBuildConfig;
import tv.twitch.android.core.buildconfig.BuildConfigUtil;
import tv.twitch.android.core.buildconfig.IBuildConfig;
import tv.twitch.android.core.buildconfig.TrustedTwitchSessionTokenStore;
import tv.twitch.android.core.crashreporter.CrashReporterUtil;
import tv.twitch.android.core.crashreporter.FabricUtil;
import tv.twitch.android.core.fragments.routing.FragmentUtilWrapper;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.core.user.UserAccountProvider;
import tv.twitch.android.core.work.AssistedWorkerFactory;
import tv.twitch.android.feature.viewer.landing.FireflyPreferencesImpl;
import tv.twitch.android.login.CredentialsListenersHolder;
import tv.twitch.android.models.tags.DebugTagInjector;
import tv.twitch.android.models.tags.TagSubOnlyLiveEligibilityProvider;
import tv.twitch.android.network.AppSessionIdProvider;
import tv.twitch.android.network.GlobalChallengeGatesEvent;
import tv.twitch.android.network.GlobalNetworkErrorEvent;
import tv.twitch.android.network.NetworkManager;
import tv.twitch.android.network.clientintegrity.ClientIntegrityApi;
import tv.twitch.android.network.clientintegrity.ClientIntegrityTokenManager;
import tv.twitch.android.network.clientintegrity.ClientIntegrityTokenManagerImpl;
import tv.twitch.android.network.dagger.CoreNetworkModule;
import tv.twitch.android.preferences.SharedPrefsUtil;
import tv.twitch.android.provider.experiments.AnnualRecapExperiment;
import tv.twitch.android.provider.experiments.ExperimentHelper;
import tv.twitch.android.provider.experiments.SavantValueProvider;
import tv.twitch.android.provider.experiments.helpers.CorePlayerAdaptiveAutoQualityExperiment;
import tv.twitch.android.provider.experiments.helpers.CorePlayerSynchronizedReleaseExperiment;
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment;
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment;
import tv.twitch.android.provider.experiments.helpers.ParseAdPlayerEventExperiment;
import tv.twitch.android.provider.experiments.helpers.PlayerPoolExperiment;
import tv.twitch.android.provider.experiments.helpers.PlayerSelectionExperiment;
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment;
import tv.twitch.android.provider.experiments.helpers.TargetingParamsProvider;
import tv.twitch.android.routing.routers.BrowserRouter;
import tv.twitch.android.routing.routers.DialogRouter;
import tv.twitch.android.routing.routers.IFragmentRouter;
import tv.twitch.android.shared.analytics.DebugLogSpadeInfoProvider;
import tv.twitch.android.shared.analytics.PageViewMediumContentPairProvider;
import tv.twitch.android.shared.analytics.TimeProfiler;
import tv.twitch.android.shared.analytics.dagger.AnalyticsModule;
import tv.twitch.android.shared.api.pub.channel.IChannelApi;
import tv.twitch.android.shared.api.two.account.CoreUserApi;
import tv.twitch.android.shared.experiments.AnnualRecapExperimentImpl;
import tv.twitch.android.shared.experiments.ExperimentHelperImpl;
import tv.twitch.android.shared.experiments.ExperimentsModule;
import tv.twitch.android.shared.experiments.helpers.CorePlayerAdaptiveAutoQualityExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.CorePlayerSynchronizedReleaseExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.DiscoveryFeedExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.GuestStarExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.ParseAdPlayerEventExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.PlayerPoolExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.PlayerSelectionExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.StoriesExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.TargetingParamsProviderImpl;
import tv.twitch.android.shared.gueststar.preferences.GuestStarPreferencesImpl;
import tv.twitch.android.shared.gueststar.pub.GuestStarPreferences;
import tv.twitch.android.shared.login.components.LoginManager;
import tv.twitch.android.shared.login.components.pub.ILoginManager;
import tv.twitch.android.shared.notifications.impl.PushNotificationTracker;
import tv.twitch.android.shared.notifications.pub.IPushNotificationTracker;
import tv.twitch.android.shared.player.models.PlayerConfiguration;
import tv.twitch.android.shared.preferences.AppSettingsManager;
import tv.twitch.android.shared.preferences.FireflyPreferences;
import tv.twitch.android.shared.referrer.di.ReferrerModule;
import tv.twitch.android.shared.ui.elements.dialog.DialogRouterImpl;
import tv.twitch.android.shared.ui.elements.util.KeyboardStateProviderImpl;
import tv.twitch.android.shared.user.pub.ICoreUserApi;
import tv.twitch.android.util.FileUtil;
import tv.twitch.android.util.KeyboardStateProvider;
import tv.twitch.android.util.LoggerUtil;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.webkit.CookieManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.TypeAdapterFactory;
import java.util.Set;
import java.util.concurrent.Executors;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;
import okhttp3.OkHttpClient;
import okhttp3.WebSocket;
import tv.twitch.android.app.consumer.dagger.factory.ExtraViewContainerFactory;
import tv.twitch.android.app.core.ApplicationContext;
import tv.twitch.android.app.core.Device;
import tv.twitch.android.app.core.navigation.ActivityRouterImpl;
import tv.twitch.android.core.activities.ExtraViewContainer;
import tv.twitch.android.core.activities.backpress.ActivityBackPressManager;
import tv.twitch.android.core.activities.backpress.BackPressManager;
import tv.twitch.android.core.activities.webview.WebViewRouterImpl;
import tv.twitch.android.core.crashreporter.CrashReporterModule;
import tv.twitch.android.core.device.locale.LocaleUtil;
import tv.twitch.android.core.fragments.IPictureInPictureSettings;
import tv.twitch.android.core.pubsub.dagger.PubSubModule;
import tv.twitch.android.preferences.SharedPrefsUtil;
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment;
import tv.twitch.android.provider.experiments.helpers.SignUpVerificationExperiment;
import tv.twitch.android.routing.routers.ActivityRouter;
import tv.twitch.android.routing.routers.WebViewRouter;
import tv.twitch.android.shared.api.two.account.GqlAccountApiImpl;
import tv.twitch.android.shared.emotes.dagger.EmotesDatabaseModule;
import tv.twitch.android.shared.experiments.helpers.SignUpVerificationExperimentImpl;
import tv.twitch.android.shared.login.components.InputValidatorImpl;
import tv.twitch.android.shared.login.components.api.AccountApi;
import tv.twitch.android.shared.login.components.pub.GqlAccountApi;
import tv.twitch.android.shared.login.components.pub.InputValidator;
import tv.twitch.android.shared.manifest.fetcher.ManifestApi;
import tv.twitch.android.shared.manifest.fetcher.pub.IManifestApi;
import tv.twitch.android.shared.pip.PictureInPictureSettings;
import tv.twitch.android.shared.player.network.vod.IVodApi;
import tv.twitch.android.shared.player.network.vod.VodApi;
import tv.twitch.android.shared.tags.dagger.FreeformTagsExperimentImpl;
import tv.twitch.android.shared.video.ads.sdk.AdsCookiesModule;
import tv.twitch.android.shared.viewer.network.resumewatching.ResumeWatchingFetcher;
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher;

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
 * The start's graph (the Application, the launcher and the login activity) is bound below. Still to add as their
 * classes come in: TwitchApplication_GeneratedInjector (its ApplicationDelegate waits on GameBroadcastService) with
 * TwitchAppModule and CreatorBriefsNetworkModule in SingletonC; PrimaryActivityModule (it names MainActivity, which is
 * left out; the Application's push notifications, LandingActivity and LoginActivity all reach it through
 * PrimaryFragmentActivityType); then the injectors of LandingActivity and LoginActivity in ActivityC, with the login
 * fragments' LoginActivityFragmentsBindingModule_Contribute* modules and IntentRouter to IntentRouterImpl. The login
 * graph also needs IFollowApi (FollowApi), IUserSubscriptionsManager and ISubscriptionDatabase (subscriptions),
 * InspectionRouter (InspectionRouterImpl) and a
 * PrimaryFragmentActivityContainerController, which has no implementation in the tree.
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
    Context bindContext(Application application);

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
    IBuildConfig bindBuildConfig(AppBuildConfig impl);

    @Binds
    ActivityRouter bindActivityRouter(ActivityRouterImpl impl);

    @Binds
    FreeformTagsExperiment bindFreeformTagsExperiment(FreeformTagsExperimentImpl impl);

    @Binds
    GqlAccountApi bindGqlAccountApi(GqlAccountApiImpl impl);

    @Binds
    IManifestApi bindManifestApi(ManifestApi impl);

    @Binds
    InputValidator bindInputValidator(InputValidatorImpl impl);

    @Binds
    IResumeWatchingFetcher bindResumeWatchingFetcher(ResumeWatchingFetcher impl);

    @Binds
    IVodApi bindVodApi(VodApi impl);

    @Binds
    IPictureInPictureSettings bindPictureInPictureSettings(PictureInPictureSettings impl);

    @Binds
    SignUpVerificationExperiment bindSignUpVerificationExperiment(SignUpVerificationExperimentImpl impl);

    @Binds
    WebViewRouter bindWebViewRouter(WebViewRouterImpl impl);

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
    SpadeInfoProvider bindSpadeInfoProvider(DebugLogSpadeInfoProvider impl);

    @Binds
    TargetingParamsProvider bindTargetingParamsProvider(TargetingParamsProviderImpl impl);

    @Binds
    TrustedTwitchSessionTokenStore bindTrustedTwitchSessionTokenStore(AppBuildConfig impl);

    @Binds
    AppSessionIdProvider bindAppSessionIdProvider(AppSessionIdTracker impl);

    @Binds
    ICoreUserApi bindCoreUserApi(CoreUserApi impl);

    @Binds
    DialogRouter bindDialogRouter(DialogRouterImpl impl);

    @Binds
    DiscoveryFeedExperiment bindDiscoveryFeedExperiment(DiscoveryFeedExperimentImpl impl);

    @Binds
    IFragmentRouter bindFragmentRouter(FragmentUtilWrapper impl);

    @Binds
    ILoginManager bindLoginManager(LoginManager impl);

    @Binds
    IPushNotificationTracker bindPushNotificationTracker(PushNotificationTracker impl);

    @Binds
    PlayerPoolExperiment bindPlayerPoolExperiment(PlayerPoolExperimentImpl impl);

    @Binds
    SavantValueProvider bindSavantValueProvider(ExperimentHelperImpl impl);

    @Binds
    StoriesExperiment bindStoriesExperiment(StoriesExperimentImpl impl);

    @Binds
    TagSubOnlyLiveEligibilityProvider bindTagSubOnlyLiveEligibilityProvider(ExperimentHelperImpl impl);

    /** The Gson type adapters of the realtime messages, contributed by the modules of their features. */
    @Multibinds
    Set<TypeAdapterFactory> typeAdapterFactories();

    /** The app's workers, by class, for the worker factory (none contributed yet: an empty map). */
    @Multibinds
    Map<Class<? extends ListenableWorker>, AssistedWorkerFactory<? extends ListenableWorker>> workerFactories();
  }

  /**
   * App-wide objects that the graph hands out but does not build: the process-wide instances
   * (Kotlin objects and the classes' own shared instances), the named preference files, and the
   * factories the tree declares as interfaces.
   */
  @Module
  static final class AppProvidesModule {
    private AppProvidesModule() {
    }

    @Provides
    static AdIdentifierProvider provideAdIdentifierProvider() {
      return AdIdentifierProvider.Companion.getInstance();
    }

    @Provides
    static AppSettingsManager provideAppSettingsManager() {
      return AppSettingsManager.Companion.getInstance();
    }

    /** Sign-up, password and verification requests go to the accounts service. */
    @Provides
    @Singleton
    static AccountApi.AccountService provideAccountService(@Named("krakenRetrofit") Retrofit retrofit) {
      return retrofit.newBuilder().baseUrl("https://passport.twitch.tv/").build().create(AccountApi.AccountService.class);
    }

    @Provides
    static ApplicationContext provideApplicationContext() {
      return ApplicationContext.getInstance();
    }

    @Provides
    @Named("bitsPrefs")
    static SharedPreferences provideBitsPrefs(Context context) {
      return SharedPrefsUtil.Companion.getBitsPrefs(context);
    }

    @Provides
    @Named("commerceNoticesPrefs")
    static SharedPreferences provideCommerceNoticesPrefs(Context context) {
      return SharedPrefsUtil.Companion.getCommerceNoticesPrefs(context);
    }

    @Provides
    static CookieManager provideCookieManager() {
      return CookieManager.getInstance();
    }

    @Provides
    static FirebaseInstanceId provideFirebaseInstanceId() {
      return FirebaseInstanceId.getInstance();
    }

    @Provides
    static Device provideDevice(Context context) {
      return Device.create(context);
    }

    @Provides
    static PackageManager providePackageManager(Context context) {
      return context.getPackageManager();
    }

    @Provides
    static LocaleUtil provideLocaleUtil() {
      return LocaleUtil.create();
    }

    /** One thread for the realtime connections' state (pubsub, hermes), so their maps need no locks. */
    @Provides
    @Singleton
    @Named("SingleThreadCoroutineScope")
    static CoroutineScope provideSingleThreadCoroutineScope() {
      return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)
          .plus(ExecutorsKt.from(Executors.newSingleThreadExecutor())));
    }

    /** The realtime sockets open on the app's default HTTP client. */
    @Provides
    static WebSocket.Factory provideWebSocketFactory(@Named("defaultClient") OkHttpClient client) {
      return client;
    }

    @Provides
    static BuildConfigUtil provideBuildConfigUtil() {
      return BuildConfigUtil.INSTANCE;
    }

    @Provides
    static CrashReporterUtil provideCrashReporterUtil() {
      return CrashReporterUtil.INSTANCE;
    }

    @Provides
    @Singleton
    static ClientIntegrityApi.ClientIntegrityService provideClientIntegrityService(
        @Named("clientIntegrityRetrofit") Retrofit retrofit) {
      return retrofit.create(ClientIntegrityApi.ClientIntegrityService.class);
    }

    @Provides
    static CredentialsListenersHolder provideCredentialsListenersHolder() {
      return CredentialsListenersHolder.Companion.getInstance();
    }

    @Provides
    static FileUtil provideFileUtil() {
      return FileUtil.INSTANCE;
    }

    @Provides
    @Singleton
    static GuestStarPreferences provideGuestStarPreferences(Context context) {
      return new GuestStarPreferencesImpl(context);
    }

    /** The device's language and region, which links and requests carry. */
    @Provides
    static Locale provideLocale() {
      return Locale.getDefault();
    }

    /** The network errors that any request reports, for the app-wide listeners. */
    @Provides
    @Singleton
    static PublishSubject<GlobalNetworkErrorEvent> provideGlobalNetworkErrorSubject() {
      return PublishSubject.create();
    }

    @Provides
    static Flowable<GlobalNetworkErrorEvent> provideGlobalNetworkErrors(
        PublishSubject<GlobalNetworkErrorEvent> subject) {
      return subject.toFlowable(BackpressureStrategy.BUFFER);
    }

    /** The challenge gates (extra verification) that GraphQL responses ask for. */
    @Provides
    @Singleton
    static PublishSubject<GlobalChallengeGatesEvent> provideGlobalChallengeGatesSubject() {
      return PublishSubject.create();
    }

    @Provides
    static LoggerUtil provideLoggerUtil() {
      return LoggerUtil.INSTANCE;
    }

    @Provides
    static NetworkManager provideNetworkManager() {
      return NetworkManager.Companion.getInstance();
    }

    @Provides
    static PageViewMediumContentPairProvider providePageViewMediumContentPairProvider() {
      return PageViewMediumContentPairProvider.INSTANCE;
    }

    @Provides
    static PlayerConfiguration.Factory providePlayerConfigurationFactory(
        PlayerSelectionExperiment playerSelectionExperiment, FabricUtil fabricUtil) {
      return (contentFormat, forceExoPlayer) ->
          new PlayerConfiguration(playerSelectionExperiment, fabricUtil, forceExoPlayer, contentFormat);
    }

    @Provides
    @Named("debugPrefs")
    static SharedPreferences provideDebugPrefs(Context context) {
      return SharedPrefsUtil.Companion.getDebugPrefs(context);
    }

    @Provides
    @Named("videoQualityPrefs")
    static SharedPreferences provideVideoQualityPrefs(Context context) {
      return SharedPrefsUtil.Companion.getVideoQualityPrefs(context);
    }

    @Provides
    @Named("spadePrefs")
    static SharedPreferences provideSpadePrefs(Context context) {
      return SharedPrefsUtil.Companion.getSpadePrefs(context);
    }

    @Provides
    @Singleton
    static SpadeApi.SpadeService provideSpadeService(@Named("spadeRetrofit") Retrofit retrofit) {
      return retrofit.create(SpadeApi.SpadeService.class);
    }

    /** The signed-in account's auth token, which the API requests carry. */
    @Provides
    static UserAccountProvider provideUserAccountProvider(TwitchAccountManager accountManager) {
      return accountManager::getAuthToken;
    }

    @Provides
    static TimeProfiler provideTimeProfiler() {
      return TimeProfiler.Companion.getInstance();
    }
  }

  /** Per activity: its window insets, keyboard state, back presses, action bar and inflater. */
  @Module
  interface ActivityBindingsModule {
    /** One back-press manager per activity, so every screen's callbacks share its order. */
    @Binds
    @ActivityScoped
    BackPressManager bindBackPressManager(ActivityBackPressManager impl);

    /** The activity's action bar, when it has one. */
    @Provides
    @Nullable
    static ActionBar provideActionBar(FragmentActivity activity) {
      return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    /** The activity itself where it holds extra views, a no-op container elsewhere. */
    @Provides
    static ExtraViewContainer provideExtraViewContainer(ExtraViewContainerFactory factory) {
      return factory.create();
    }

    @Provides
    static LayoutInflater provideLayoutInflater(FragmentActivity activity) {
      return activity.getLayoutInflater();
    }

    @Binds
    KeyboardStateProvider bindKeyboardStateProvider(KeyboardStateProviderImpl impl);

    @Provides
    @ActivityScoped
    static WindowInsetsHolder provideWindowInsetsHolder() {
      return new WindowInsetsHolder();
    }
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
          AppBindingsModule.class,
          AppProvidesModule.class,
          AnalyticsModule.class,
          CoreNetworkModule.class,
          ExperimentsModule.class,
          ReferrerModule.class,
          SharedApiModule.class,
          AdsCookiesModule.class,
          CrashReporterModule.class,
          EmotesDatabaseModule.class,
          PubSubModule.class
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
          ActivityBindingsModule.class,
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
