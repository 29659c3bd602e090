/*
 * Declares the consumer app's dependency-injection graph as a tree of Dagger components, one per
 * Hilt lifetime: the app-wide root SingletonC, the activity-retained component, and under it the
 * activity, fragment and view model components, with the service component directly under the root
 * and the clip editor's component under the activity's. A parent reaches a child only through a
 * builder module, whose @Binds maps Hilt's generic builder interface to the child's builder.
 * Hilt's component managers fetch those builders through the entry-point interfaces that the
 * parents implement. The module interfaces and classes map the app's interfaces to
 * implementations, hand out platform and process-wide objects, and declare sets and maps that
 * feature modules fill. Objects scoped to a component, such as the event subjects at the root or
 * the back-press manager of each activity, are built once per component instance and shared by
 * everything injected from it or its children.
 */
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
import tv.twitch.android.login.LoginActivity_GeneratedInjector;
import tv.twitch.android.feature.viewer.main.MainActivity_GeneratedInjector;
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
import tv.twitch.android.app.core.LandingActivity_GeneratedInjector;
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
import tv.twitch.android.routing.routers.IntentRouter;
import tv.twitch.android.shared.navigation.IntentRouterImpl;
import tv.twitch.android.routing.routers.LoginRouter;
import tv.twitch.android.login.LoginRouterImpl;
import tv.twitch.android.routing.routers.EmailRouter;
import tv.twitch.android.shared.email.router.EmailRouterImpl;
import tv.twitch.android.routing.routers.BroadcastRouter;
import tv.twitch.android.broadcast.routers.BroadcastRouterImpl;
import tv.twitch.android.routing.routers.CategoryRouter;
import tv.twitch.android.feature.creator.stories.router.CreatorStoriesAllStoriesEntryRouter;
import tv.twitch.android.routing.routers.ProfileRouter;
import tv.twitch.android.feature.profile.navigation.MainActivityProfileRouterImpl;
import tv.twitch.android.routing.routers.StreamManagerRouter;
import tv.twitch.android.routing.routers.InspectionRouter;
import tv.twitch.android.shared.inspection.InspectionRouterImpl;
import tv.twitch.android.routing.routers.SettingsRouter;
import tv.twitch.android.settings.SettingsRouterImpl;
import tv.twitch.android.routing.routers.TheatreRouter;
import tv.twitch.android.feature.theatre.TheatreRouterImpl;
import tv.twitch.android.routing.routers.StoriesTheatreRouter;
import tv.twitch.android.feature.stories.theatre.router.StoriesTheatreRouterImpl;
import tv.twitch.android.routing.routers.StoriesComposerRouter;
import tv.twitch.android.feature.stories.composer.router.StoriesComposerRouterImpl;
import tv.twitch.android.provider.social.WhisperRouter;
import tv.twitch.android.feature.social.WhisperRouterImpl;
import tv.twitch.android.routing.routers.FollowedRouter;
import tv.twitch.android.feature.followed.router.FollowedRouterImpl;
import tv.twitch.android.routing.routers.DiscoveryRouter;
import tv.twitch.android.feature.discovery.router.DiscoveryRouterImpl;
import tv.twitch.android.routing.routers.BrowseRouter;
import tv.twitch.android.routing.routers.InventoryRouter;
import tv.twitch.android.routing.routers.NotificationCenterRouter;
import tv.twitch.android.shared.report.pub.ReportDialogRouter;
import tv.twitch.android.shared.report.impl.ReportDialogRouterImpl;
import tv.twitch.android.shared.gueststar.pub.GuestStarRouter;
import tv.twitch.android.feature.gueststar.routers.GuestStarRouterImpl;
import tv.twitch.android.routing.routers.BrowseVerticalsRouter;
import tv.twitch.android.feature.browse.router.BrowseVerticalsRouterImpl;
import tv.twitch.android.feature.annual.recaps.pub.RecapsRouter;
import tv.twitch.android.feature.annual.recaps.RecapsRouterImpl;
import tv.twitch.android.routing.routers.SettingsMenuRouter;
import tv.twitch.android.feature.settings.menu.SettingsMenuRouterImpl;
import tv.twitch.android.routing.routers.ShareBugReportRouter;
import tv.twitch.android.feature.share.bug.report.ShareBugReportRouterImpl;
import tv.twitch.android.routing.routers.UserEducationRouter;
import tv.twitch.android.shared.onboarding.usereducation.UserEducationRouterImpl;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import tv.twitch.android.util.UniqueDeviceIdentifier;
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackerFactory;
import tv.twitch.android.shared.analytics.availability.InternalAvailabilityTracker;
import tv.twitch.android.core.analytics.AnalyticsTracker;
import tv.twitch.android.feature.pictureinpicture.pub.PictureInPictureServiceStarter;
import tv.twitch.android.feature.pictureinpicture.PictureInPictureServiceStarterImpl;
import tv.twitch.android.core.activities.SnackbarViewContainer;
import tv.twitch.android.core.activities.permissions.PermissionRequestLauncherModel;
import tv.twitch.android.core.activities.permissions.PermissionRequestLauncherPermission;
import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;
import javax.inject.Provider;
import java.util.ArrayList;
import java.util.List;
import tv.twitch.android.app.core.dagger.modules.TwitchAppModule;
import tv.twitch.android.feature.viewer.main.dagger.PrimaryActivityModule;
import tv.twitch.android.shared.creator.briefs.network.dagger.CreatorBriefsNetworkModule;
import tv.twitch.android.shared.billing.dagger.BillingModule;
import tv.twitch.android.shared.bits.dagger.BitsModule;
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionsModule;
import tv.twitch.android.shared.video.ads.sdk.ClientSideAdsModule;
import tv.twitch.android.search.dagger.SearchNavigationModule;
import tv.twitch.android.login.dagger.LoginActivityFragmentsBindingModule;
import tv.twitch.android.feature.viewer.main.dagger.MainActivityFragmentsBindingModule;
import tv.twitch.android.shared.ads.pub.ConsentApi;
import tv.twitch.android.shared.ads.network.ConsentApiImpl;
import tv.twitch.android.shared.follow.pub.IFollowApi;
import tv.twitch.android.shared.follow.network.FollowApi;
import tv.twitch.android.shared.follow.pub.IFollowedContentFirstPageApi;
import tv.twitch.android.shared.follow.network.FollowedContentFirstPageApi;
import tv.twitch.android.shared.player.network.stream.IStreamApi;
import tv.twitch.android.shared.player.network.stream.StreamApi;
import tv.twitch.android.shared.api.pub.bits.BitsApi;
import tv.twitch.android.api.BitsApiImpl;
import tv.twitch.android.shared.billing.pub.api.PurchaseApi;
import tv.twitch.android.api.PurchaseApiImpl;
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment;
import tv.twitch.android.shared.experiments.helpers.MeowSubsExperimentImpl;
import tv.twitch.android.provider.experiments.helpers.PrimeLinkingExperiment;
import tv.twitch.android.shared.experiments.helpers.PrimeLinkingExperimentImpl;
import tv.twitch.android.provider.experiments.helpers.LowerBitsSkuExperiment;
import tv.twitch.android.shared.experiments.helpers.LowerBitsSkuExperimentImpl;
import tv.twitch.android.provider.experiments.helpers.LeaderboardsWebViewSourceExperiment;
import tv.twitch.android.shared.experiments.helpers.LeaderboardsWebViewSourceExperimentImpl;
import tv.twitch.android.shared.challenge.gates.IChallengeGatesManager;
import tv.twitch.android.shared.challenge.gates.ChallengeGatesManager;
import tv.twitch.android.shared.notification.center.pub.NotificationCenterApi;
import tv.twitch.android.shared.notification.center.network.NotificationCenterApiImpl;
import tv.twitch.android.shared.notifications.pub.InAppNotificationManager;
import tv.twitch.android.shared.notifications.impl.InAppNotificationManagerImpl;
import tv.twitch.android.feature.forced.updates.pub.ForcedUpdateEligibility;
import tv.twitch.android.feature.forced.updates.impl.ForcedUpdateEligibilityPresenter;
import tv.twitch.android.app.broadcast.BroadcastProvider;
import tv.twitch.android.shared.broadcast.CurrentUserLiveStatusProvider;
import tv.twitch.android.provider.social.IChatThreadManager;
import tv.twitch.android.feature.social.ChatThreadManager;
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksTheaterDebugMenu;
import tv.twitch.android.shared.watchstreaks.impl.WatchStreaksTheaterDebugMenuImpl;
import tv.twitch.android.feature.tos.update.pub.TermsAndPolicyDebugMenu;
import tv.twitch.android.feature.tos.update.TermsAndPolicyDebugMenuImpl;
import tv.twitch.android.shared.amazon.login.AmazonLoginSdkWrapper;
import tv.twitch.android.shared.amazon.login.AmazonLoginSdkWrapperImpl;
import tv.twitch.android.feature.tos.update.pub.TermsAndPolicyDialogPresenter;
import tv.twitch.android.feature.tos.update.TermsAndPolicyDialogPresenterImpl;
import tv.twitch.android.routing.routers.INavigationController;
import tv.twitch.android.feature.viewer.main.navigation.NavigationController;
import tv.twitch.android.shared.ui.elements.util.DebugToolbarMenu;
import tv.twitch.android.feature.viewer.main.navigation.DebugToolbarMenuImpl;
import tv.twitch.android.feature.viewer.main.dagger.MainActivityDebugModule;
import tv.twitch.android.provider.experiments.helpers.DJDiscoveryExperiment;
import tv.twitch.android.shared.experiments.helpers.DJDiscoveryExperimentImpl;
import tv.twitch.android.provider.experiments.helpers.AnimatedEmotesExperiment;
import tv.twitch.android.shared.experiments.helpers.AnimatedEmotesExperimentImpl;
import tv.twitch.android.provider.experiments.helpers.GigantifiedEmotesExperiment;
import tv.twitch.android.shared.experiments.helpers.GigantifiedEmotesExperimentImpl;
import tv.twitch.android.provider.experiments.helpers.MessageEffectsExperiment;
import tv.twitch.android.shared.experiments.helpers.MessageEffectsExperimentImpl;
import tv.twitch.android.shared.games.pub.GamesApi;
import tv.twitch.android.shared.games.network.GamesApiImpl;
import tv.twitch.android.feature.tos.update.pub.api.PolicyUpdateApi;
import tv.twitch.android.feature.tos.update.network.PolicyUpdateApiImpl;
import tv.twitch.android.provider.social.IWhispersApi;
import tv.twitch.android.feature.social.WhispersApi;
import tv.twitch.android.provider.social.IWhispersParser;
import tv.twitch.android.feature.social.WhispersParser;
import tv.twitch.android.shared.api.pub.debug.DebugApi;
import tv.twitch.android.shared.theatre.network.DebugApiImpl;
import tv.twitch.android.shared.chat.pub.api.ChatDebugApi;
import tv.twitch.android.shared.chat.network.debug.ChatDebugApiImpl;
import tv.twitch.android.shared.chat.pub.api.IChatBadgesApi;
import tv.twitch.android.shared.chat.network.chatbadges.ChatBadgesApi;
import tv.twitch.android.shared.chat.pub.model.ChatMessageTokenizerWrapper;
import tv.twitch.android.shared.chat.ChatMessageTokenizerWrapperImpl;
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper;
import tv.twitch.android.shared.preview.blur.PreviewBlurHelper;
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksDebugPreferences;
import tv.twitch.android.shared.watchstreaks.impl.WatchStreaksDebugPreferencesImpl;
import tv.twitch.android.core.buildconfig.BuildCiData;
import tv.twitch.android.core.buildconfig.AppBuildCiData;
import tv.twitch.android.feature.forced.updates.pub.ForcedUpdateRouter;
import tv.twitch.android.feature.forced.updates.impl.ForcedUpdateRouterImpl;
import tv.twitch.android.routing.routers.OnboardingRouter;
import tv.twitch.android.routing.routers.CatalogRouter;
import tv.twitch.android.catalog.router.CatalogRouterImpl;
import tv.twitch.android.routing.routers.DebugRouter;
import tv.twitch.android.feature.viewer.main.debug.DebugRouterImpl;
import tv.twitch.android.routing.routers.WebViewDialogRouter;
import tv.twitch.android.shared.webview.WebViewDialogFragmentUtil;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityContainerController;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityContainerControllerImpl;
import tv.twitch.android.routing.routers.NavTagManager;
import tv.twitch.android.models.onboarding.UserEducationType;
import tv.twitch.android.shared.onboarding.usereducation.UserEducationDialogConfigProvider;
import tv.twitch.android.shared.notifications.impl.NotificationUserEducationDialogConfigProvider;
import java.util.Collections;
import tv.twitch.android.app.consumer.dagger.factory.PrimaryFragmentActivityMenuItemProviderFactory;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider;
import tv.twitch.android.routing.routers.DiscoveryFeedRouter;
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedRouterImpl;
import tv.twitch.android.broadcast.gamebroadcast.settings.StreamControlsSettingsActivity_GeneratedInjector;
import tv.twitch.android.broadcast.permission.BroadcastActionConfirmationActivity_GeneratedInjector;
import tv.twitch.android.core.activities.webview.WebViewActivity_GeneratedInjector;
import tv.twitch.android.feature.channelprefs.ChannelPreferencesActivity_GeneratedInjector;
import tv.twitch.android.feature.gueststar.GuestStarParticipationActivity_GeneratedInjector;
import tv.twitch.android.feature.prime.linking.activity.PrimeLinkingActivity_GeneratedInjector;
import tv.twitch.android.feature.stories.composer.StoriesShareActivity_GeneratedInjector;
import tv.twitch.android.shared.chromecast.view.TwitchExpandedControllerActivity_GeneratedInjector;
import tv.twitch.android.shared.ads.pub.network.DigitalServiceActApi;
import tv.twitch.android.shared.ads.network.DigitalServiceActApiImpl;
import tv.twitch.android.routing.routers.ReferralLinkRouter;
import tv.twitch.android.feature.referral.link.ReferralLinkRouterImpl;
import tv.twitch.android.routing.routers.IChannelPreferencesRouter;
import tv.twitch.android.feature.channelprefs.ChannelPreferencesRouter;
import tv.twitch.android.feature.explore.search.ExploreSearchBarFragment_GeneratedInjector;
import tv.twitch.android.feature.profile.viewerlanding.ChannelProfileFragment_GeneratedInjector;
import tv.twitch.android.feature.viewer.landing.followingdrawer.FollowingDrawerFragment_GeneratedInjector;
import tv.twitch.android.shared.ads.debug.VastAdOverrideFragment_GeneratedInjector;
import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerFragment_GeneratedInjector;
import tv.twitch.android.shared.inspection.DebugPortalFragmentDialogFragment_GeneratedInjector;
import tv.twitch.android.shared.inspection.SavantSettingsDebugDialogFragment_GeneratedInjector;
import tv.twitch.android.shared.portal.PortalFragment_GeneratedInjector;
import tv.twitch.android.shared.profile.clips.list.ProfileClipsListFragment_GeneratedInjector;
import tv.twitch.android.shared.profile.clips.list.ProfileClipsListSortAndFilterFragment_GeneratedInjector;
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment;
import tv.twitch.android.shared.experiments.helpers.IvsBroadcastingExperimentImpl;
import tv.twitch.android.provider.experiments.helpers.MultiLanguageSelectorExperiment;
import tv.twitch.android.shared.experiments.helpers.MultiLanguageSelectorImpl;
import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment;
import tv.twitch.android.shared.experiments.helpers.MobileBroadcastingExperimentImpl;
import tv.twitch.android.broadcast.gamebroadcast.settings.StreamControlsMainSettingsFragment_GeneratedInjector;
import tv.twitch.android.feature.explore.browse.ExploreBrowseFragment_GeneratedInjector;
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity_GeneratedInjector;
import tv.twitch.android.provider.experiments.helpers.FireflyExperiment;
import tv.twitch.android.feature.viewer.landing.FireflyExperimentImpl;
import tv.twitch.android.shared.purchaser.dagger.PurchaseModule;
import tv.twitch.android.feature.viewer.landing.dagger.ViewerActivityModule;
import tv.twitch.android.feature.viewer.landing.dagger.ViewerLandingAppBarModule;
import tv.twitch.android.feature.viewer.landing.dagger.ViewerLandingPermissionLauncherModule;
import tv.twitch.android.feature.viewer.landing.dagger.ViewerLandingNavModule;
import tv.twitch.android.shared.firefly.onboarding.FireflyOnboardingNavigationModule;
import tv.twitch.android.shared.language.picker.LanguagePickerNavigationModule;
import tv.twitch.android.feature.discovery.feed.dagger.DiscoveryFeedNavigationModule;
import tv.twitch.android.feature.explore.dagger.ViewerExploreNavModule;
import tv.twitch.android.feature.profile.viewerlanding.ChannelProfileNavModule;
import tv.twitch.android.feature.collections.dagger.CollectionsNavigationModule;
import tv.twitch.android.shared.profile.clips.list.ProfileClipsListNavModule;
import tv.twitch.android.app.consumer.dagger.ServicesBindingModule;
import tv.twitch.android.shared.share.panel.dagger.ShareBroadcastReceiverModule;
import tv.twitch.android.shared.notifications.impl.BroadcastReceiverModule;
import tv.twitch.android.shared.mediadownloader.DownloadBroadcastReceiverModule;
import tv.twitch.android.feature.tablet.homeshelf.dagger.HomeMediaRowModule;
import tv.twitch.android.core.hermes.dagger.HermesModule;
import tv.twitch.android.shared.homemediarow.network.HomeMediaRowApiImpl;
import tv.twitch.android.shared.homemediarow.pub.HomeMediaRowApi;
import tv.twitch.android.shared.chromecast.HiltWrapper_CastOptionsProvider_CastOptionsEntryPoint;
import tv.twitch.android.shared.portal.TwitchDevicePlugin;
import tv.twitch.android.shared.portal.TwitchPortalTwilightPlugin;
import tv.twitch.android.shared.notifications.impl.TwitchFCMListenerService_GeneratedInjector;
import tv.twitch.android.app.consumer.dagger.BenchmarkActivitiesBindingModule;
import tv.twitch.android.core.services.ActiveServicesCounter;
import tv.twitch.android.shared.analytics.memory.RamUsageCollector;
import tv.twitch.android.shared.drops.dagger.InventoryModule;
import tv.twitch.android.shared.drops.network.DropsInventoryApiImpl;
import tv.twitch.android.shared.drops.pub.api.DropsInventoryApi;
import tv.twitch.android.app.consumer.dagger.factory.routers.BrowseRouterFactory;
import tv.twitch.android.app.consumer.dagger.factory.routers.CategoryRouterFactory;
import tv.twitch.android.app.consumer.dagger.factory.routers.CreatorContentRouterFactory;
import tv.twitch.android.app.consumer.dagger.factory.routers.CreatorStoriesAllStoriesEntryRouterFactory;
import tv.twitch.android.app.consumer.dagger.factory.routers.InternalCreatorContentRouterFactory;
import tv.twitch.android.app.consumer.dagger.factory.routers.InventoryRouterFactory;
import tv.twitch.android.app.consumer.dagger.factory.routers.NotificationCenterRouterFactory;
import tv.twitch.android.app.consumer.dagger.factory.routers.OnboardingRouterFactory;
import tv.twitch.android.app.consumer.dagger.factory.routers.StreamManagerRouterFactory;
import tv.twitch.android.app.consumer.dagger.factory.routers.VideoRouterFactory;
import tv.twitch.android.app.consumer.dagger.factory.routers.WhispersListRouterFactory;
import tv.twitch.android.feature.broadcast.irl.routing.IrlBroadcastRouterImpl;
import tv.twitch.android.feature.collections.CollectionsRouterImpl;
import tv.twitch.android.feature.creator.content.InternalCreatorContentRouter;
import tv.twitch.android.feature.creator.content.clips.CreatorContentRouter;
import tv.twitch.android.feature.prime.linking.routers.PrimeLinkingRouterImpl;
import tv.twitch.android.feature.social.UserSearchRouterImpl;
import tv.twitch.android.feature.viewer.main.router.MainActivityRouterImpl;
import tv.twitch.android.routing.routers.BitsRouter;
import tv.twitch.android.routing.routers.CollectionsRouter;
import tv.twitch.android.routing.routers.IrlBroadcastRouter;
import tv.twitch.android.routing.routers.KisaDialogRouter;
import tv.twitch.android.routing.routers.LandingRouter;
import tv.twitch.android.routing.routers.MainActivityRouter;
import tv.twitch.android.routing.routers.ModStrikeDialogRouter;
import tv.twitch.android.routing.routers.PhoneRouter;
import tv.twitch.android.routing.routers.PrimeLinkingRouter;
import tv.twitch.android.routing.routers.SubscriptionRouter;
import tv.twitch.android.routing.routers.TagsRouter;
import tv.twitch.android.routing.routers.TwoFactorAuthRouter;
import tv.twitch.android.routing.routers.UserSearchRouter;
import tv.twitch.android.routing.routers.VideoRouter;
import tv.twitch.android.routing.routers.WhispersListRouter;
import tv.twitch.android.shared.bits.BitsRouterImpl;
import tv.twitch.android.shared.login.components.phonenumber.router.PhoneRouterImpl;
import tv.twitch.android.provider.background.audio.IAudioDeviceManager;
import tv.twitch.android.shared.ads.network.RequestInfoApiImpl;
import tv.twitch.android.shared.ads.pub.network.RequestInfoApi;
import tv.twitch.android.shared.background.audio.AudioDeviceManager;
import tv.twitch.android.shared.playback.session.id.manager.IPlaybackSessionIdManager;
import tv.twitch.android.shared.playback.session.id.manager.PlaybackSessionIdManager;
import java.util.Random;
import android.media.AudioManager;
import tv.twitch.android.provider.experiments.helpers.DisableAudioOnlyExperiment;
import tv.twitch.android.shared.experiments.DisableAudioOnlyExperimentImpl;
import tv.twitch.android.shared.login.components.twofactorauth.router.TwoFactorAuthRouterImpl;
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeDialogRouterImpl;
import tv.twitch.android.shared.navigation.LandingRouterImpl;
import tv.twitch.android.shared.permissions.KisaDialogRouterImpl;
import tv.twitch.android.shared.subscriptions.SubscriptionRouterImpl;
import tv.twitch.android.shared.tags.TagsRouterImpl;
import tv.twitch.android.shared.chat.dagger.ChatDialogFragmentsBindingModule;
import tv.twitch.android.shared.chat.dagger.ChatConnectionModule;
import tv.twitch.android.feature.social.dagger.SocialDialogModule;
import tv.twitch.android.shared.moderation.strikestatus.dagger.ModStrikeTimeoutDialogFragmentBindingModule;
import tv.twitch.android.shared.moderation.strikestatus.dagger.ModStrikeWarningDialogFragmentBindingModule;
import tv.twitch.android.shared.report.impl.dagger.WebViewReportFragmentsBindingModule;
import tv.twitch.android.shared.report.impl.dagger.RxMVPPortalWebViewReportFragmentsBindingModule;
import tv.twitch.android.feature.drops.dagger.DropsFragmentBindingModule;
import tv.twitch.android.shared.report.impl.dagger.PortalReportDialogFragmentModule;
import tv.twitch.android.shared.report.impl.webview.PortalReportDialogFragment_GeneratedInjector;
import android.content.ContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.text.NumberFormat;
import tv.twitch.android.api.LeaderboardApiImpl;
import tv.twitch.android.core.apollo.schema.ProfileInfoParser;
import tv.twitch.android.core.user.dagger.PhoneNumberModule;
import tv.twitch.android.feature.profile.network.ProfileCardParser;
import tv.twitch.android.feature.social.WhispersTracker;
import tv.twitch.android.provider.experiments.helpers.ApplicationAnimationsExperiment;
import tv.twitch.android.provider.experiments.helpers.CombinedChatExperiment;
import tv.twitch.android.provider.experiments.helpers.LeaderboardsExperiment;
import tv.twitch.android.provider.experiments.helpers.SubsCtaLeaderboardExperiment;
import tv.twitch.android.provider.experiments.helpers.WatchStreaksExperiment;
import tv.twitch.android.provider.social.IWhispersTracker;
import tv.twitch.android.shared.api.pub.chatsettings.AnimatedEmotesSettingCalloutApi;
import tv.twitch.android.shared.api.pub.chatsettings.AnimatedEmotesSettingsApi;
import tv.twitch.android.shared.api.pub.leaderboards.LeaderboardApi;
import tv.twitch.android.shared.chat.ChatDialogRouterImpl;
import tv.twitch.android.shared.chat.chatroom.ChatRoomPubSubClientImpl;
import tv.twitch.android.shared.chat.dagger.SharedChatModule;
import tv.twitch.android.shared.chat.network.extensions.ExtensionsApiImpl;
import tv.twitch.android.shared.chat.network.identity.ChatIdentityApiImpl;
import tv.twitch.android.shared.chat.network.info.ChatInfoApiImpl;
import tv.twitch.android.shared.chat.network.moderation.ModerationApiImpl;
import tv.twitch.android.shared.chat.network.moderation.ModerationSettingsApiImpl;
import tv.twitch.android.shared.chat.network.moderation.UnbanRequestApiImpl;
import tv.twitch.android.shared.chat.network.pinnedchat.gql.PinnedChatMessageApi;
import tv.twitch.android.shared.chat.network.pinnedchat.gql.PinnedChatMessageApiImpl;
import tv.twitch.android.shared.chat.network.settings.AnimatedEmotesSettingCalloutApiImpl;
import tv.twitch.android.shared.chat.network.settings.AnimatedEmotesSettingsApiImpl;
import tv.twitch.android.shared.chat.network.settings.ReadableChatColorsApiImpl;
import tv.twitch.android.shared.chat.pub.ChatDialogRouter;
import tv.twitch.android.shared.chat.pub.api.ChatIdentityApi;
import tv.twitch.android.shared.chat.pub.api.ChatInfoApi;
import tv.twitch.android.shared.chat.pub.api.ExtensionsApi;
import tv.twitch.android.shared.chat.pub.api.ModerationApi;
import tv.twitch.android.shared.chat.pub.api.ModerationSettingsApi;
import tv.twitch.android.shared.chat.pub.api.ReadableChatColorsApi;
import tv.twitch.android.shared.chat.pub.api.ResubNotificationApi;
import tv.twitch.android.shared.chat.pub.api.UnbanRequestApi;
import tv.twitch.android.shared.chat.pub.chatroom.ChatRoomPubSubClient;
import tv.twitch.android.shared.community.points.pub.CommunityPointsApi;
import tv.twitch.android.shared.community.points.pub.GoalsApi;
import tv.twitch.android.shared.communitypoints.network.CommunityPointsApiImpl;
import tv.twitch.android.shared.communitypoints.network.GoalsApiImpl;
import tv.twitch.android.shared.emotes.network.EmoteApiImpl;
import tv.twitch.android.shared.emotes.pub.EmoteApi;
import tv.twitch.android.shared.experiments.helpers.ApplicationAnimationsExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.CombinedChatExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.LeaderboardsExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.SubsCtaLeaderboardExperimentImpl;
import tv.twitch.android.shared.experiments.helpers.WatchStreaksExperimentImpl;
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeManager;
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeManagerImpl;
import tv.twitch.android.shared.notifications.impl.NotificationsPermissionsHelper;
import tv.twitch.android.shared.notifications.network.NotificationsApi;
import tv.twitch.android.shared.notifications.pub.INotificationsApi;
import tv.twitch.android.shared.notifications.pub.INotificationsPermissionsHelper;
import tv.twitch.android.shared.resub.data.ResubNotificationApiImpl;
import tv.twitch.android.shared.watchstreaks.impl.WatchStreaksDebugPubSubModule;
import tv.twitch.android.shared.watchstreaks.impl.WatchStreaksPreferencesImpl;
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksPreferences;
import tv.twitch.chat.library.websocket.WebSocketFactory;
import tv.twitch.android.shared.chat.sdk.ChatWebSocketFactory;
import tv.twitch.chat.library.repo.emotes.UserEmoteSetsRepository;
import tv.twitch.android.shared.chat.sdk.UserEmoteSetsRepositoryImpl;
import tv.twitch.chat.library.repo.modactions.ChatModeratorActionsRepository;
import tv.twitch.android.shared.chat.sdk.ChatModeratorActionsRepositoryImpl;
import tv.twitch.chat.library.repo.bits.BitsConfigRepository;
import tv.twitch.android.shared.chat.sdk.BitsConfigRepositoryImpl;
import tv.twitch.chat.library.analytics.ClientEventLogger;
import tv.twitch.android.shared.chat.sdk.ClientEventLoggerImpl;
import tv.twitch.android.shared.polls.pub.PollsApi;
import tv.twitch.android.shared.communitypoints.network.PollsApiImpl;
import tv.twitch.android.shared.chat.pub.api.VipApi;
import tv.twitch.android.shared.chat.network.VipApiImpl;
import tv.twitch.android.models.debug.DebugEventProvider;
import tv.twitch.android.feature.viewer.main.debug.DebugController;
import tv.twitch.android.shared.video.bookmarks.pub.IVideoBookmarkApi;
import tv.twitch.android.shared.viewer.network.VideoBookmarkApi;
import tv.twitch.android.shared.raids.IRaidsApi;
import tv.twitch.android.shared.raids.RaidsApi;
import tv.twitch.android.shared.shoutouts.pub.IShoutoutsApi;
import tv.twitch.android.shared.shoutouts.network.ShoutoutsApi;
import tv.twitch.android.provider.experiments.helpers.TheatreOverlaySubscribeButtonExperiment;
import tv.twitch.android.shared.experiments.helpers.TheatreOverlaySubscribeButtonExperimentImpl;
import tv.twitch.android.shared.chat.pub.api.ChatHistoryApi;
import tv.twitch.android.shared.chat.network.history.ChatHistoryApiImpl;
import tv.twitch.android.shared.api.pub.billing.UserResidenceApi;
import tv.twitch.android.api.UserResidenceApiImpl;
import tv.twitch.android.shared.chat.pub.api.ChatUserApi;
import tv.twitch.android.shared.chat.network.chatuser.ChatUserApiImpl;
import tv.twitch.android.shared.chat.pub.ChatUserParser;
import tv.twitch.android.shared.chat.network.chatuser.ChatUserParserImpl;
import tv.twitch.android.shared.search.pub.SearchApi;
import tv.twitch.android.shared.search.network.SearchApiImpl;
import tv.twitch.android.shared.combinedchat.CombinedChatDataSource;
import tv.twitch.android.shared.combinedchat.CombinedChatDataSourceImpl;
import tv.twitch.android.shared.combinedchat.CombinedChatBanStateDataSource;
import tv.twitch.android.shared.combinedchat.CombinedChatBanStateDataSourceImpl;
import tv.twitch.android.util.NumberFormatUtil;
import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.core.activities.HasBottomNavigation;
import tv.twitch.android.shared.billing.router.BillingRouter;
import tv.twitch.android.shared.billing.router.BillingRouterImpl;
import tv.twitch.android.shared.emotes.pub.ChatLibEmoteApi;
import tv.twitch.android.shared.emotes.network.ChatLibEmoteApiImpl;
import tv.twitch.android.shared.combinedchat.CombinedChatSessionFetcher;
import tv.twitch.android.shared.combinedchat.CombinedChatSessionFetcherImpl;
import tv.twitch.android.shared.combinedchat.CombinedChatSessionPubSubClient;
import tv.twitch.android.shared.combinedchat.CombinedChatSessionPubSubClientImpl;
import tv.twitch.android.shared.schedule.pub.ScheduleApi;
import tv.twitch.android.shared.schedule.network.ScheduleApiImpl;
import tv.twitch.android.shared.qna.pub.api.QnASessionApi;
import tv.twitch.android.shared.qna.network.gql.QnaSessionApiImpl;
import tv.twitch.android.shared.drops.pub.api.DropsInventoryApi;
import tv.twitch.android.shared.drops.network.DropsInventoryApiImpl;
import tv.twitch.android.util.DateProvider;
import tv.twitch.android.util.DateProviderImpl;
import tv.twitch.android.shared.api.pub.creatorgoals.CreatorGoalsApi;
import tv.twitch.android.api.CreatorGoalsApiImpl;
import tv.twitch.android.shared.chat.pub.api.HypeTrainApi;
import tv.twitch.android.shared.chat.network.hypetrain.HypeTrainApiImpl;
import tv.twitch.android.shared.report.impl.webview.PortalReportViewModel_HiltModules;
import tv.twitch.android.shared.portal.PortalViewModel_HiltModules;
import dagger.multibindings.ElementsIntoSet;
import java.util.HashSet;
import tv.twitch.android.api.typeadapterfactory.ChatPubSubTypeAdapterFactories;
import tv.twitch.android.shared.community.points.api.CommunityPointsTypeAdapterFactories;
import tv.twitch.android.shared.celebrations.typeadapterfactory.CelebrationsTypeAdapterFactories;
import tv.twitch.android.shared.moderation.strikestatus.pubsub.ModStrikePubSubTypeAdapterFactories;
import tv.twitch.android.shared.shoutouts.network.pubsub.ShoutoutPubSubTypeAdapterFactory;
import tv.twitch.android.shared.stream.pubsub.StreamUpdateTypeAdapterFactory;
import tv.twitch.android.shared.activityfeed.data.ActivityFeedTypeAdapterFactories;
import tv.twitch.android.shared.chat.moderation.ModerationActionTypeAdapterFactory;
import tv.twitch.android.shared.chat.moderation.UserModerationNotificationTypeAdapterFactory;
import tv.twitch.android.shared.combinedchat.CombinedChatSessionTypeAdapterFactory;
import tv.twitch.android.shared.watchstreaks.impl.ViewerMilestoneTypeAdapterFactory;
import tv.twitch.android.feature.drops.dagger.DropsNavigationModule;
import tv.twitch.android.feature.social.dagger.WhispersListNavigationModule;
import tv.twitch.android.shared.viewer.pub.IDiscoverApi;
import tv.twitch.android.shared.viewer.network.DiscoverApi;
import tv.twitch.android.provider.experiments.helpers.NewGamePillExperiment;
import tv.twitch.android.shared.experiments.helpers.NewGamePillExperimentImpl;
import tv.twitch.android.shared.display.ads.routers.ExpandableAdsRouter;
import tv.twitch.android.feature.expandable.ads.routers.ExpandableAdsRouterImpl;
import tv.twitch.android.core.activities.HasCustomizableHeader;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityBannerProvider;
import tv.twitch.android.app.consumer.dagger.factory.PrimaryFragmentActivityBannerProviderFactory;
import tv.twitch.android.shared.ads.pub.PixelTrackingClient;
import tv.twitch.android.shared.ads.tracking.PixelTrackingClientImpl;
import tv.twitch.android.routing.routers.TurboRouter;
import tv.twitch.android.app.consumer.dagger.factory.routers.TurboRouterFactory;
import tv.twitch.android.routing.routers.RecommendationsRouter;
import tv.twitch.android.shared.recommendations.routers.RecommendationsRouterImpl;
import tv.twitch.android.feature.profile.pub.ProfileApi;
import tv.twitch.android.feature.profile.network.ProfileApiImpl;
import tv.twitch.android.shared.collections.pub.ICollectionsApi;
import tv.twitch.android.shared.collections.network.CollectionsApi;
import tv.twitch.android.shared.api.pub.clips.IClipsApi;
import tv.twitch.android.api.ClipsApi;
import tv.twitch.android.provider.experiments.helpers.FeaturedClipsExperiment;
import tv.twitch.android.shared.experiments.helpers.FeaturedClipsExperimentImpl;
import tv.twitch.android.shared.player.visibility.PlayerVisibilityProvider;
import tv.twitch.android.shared.player.visibility.PlayerVisibilityProviderImpl;
import tv.twitch.android.shared.preferences.AutoPlaySettingProvider;
import tv.twitch.android.shared.ui.elements.GlideHelper;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityProvider;
import tv.twitch.android.feature.profile.dagger.ProfileViewPagerModule;
import android.app.DownloadManager;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityTopNavProvider;
import tv.twitch.android.provider.primary.fragment.activity.NoopPrimaryFragmentActivityTopNavProvider;
import tv.twitch.android.feature.viewer.main.navigation.ToolbarPresenter;
import tv.twitch.android.feature.viewer.main.MainActivity;
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;
import tv.twitch.android.feature.collections.dagger.CollectionsFragmentBindingModule;
import tv.twitch.android.feature.clip.editor.edit_title.ClipEditorEditTitleActivity;
import tv.twitch.android.feature.clip.editor.edit_title.ClipEditorEditTitleActivity_GeneratedInjector;
import tv.twitch.android.feature.clip.editor.dagger.ClipEditorActivityComponent;
import tv.twitch.android.feature.clip.editor.dagger.ClipEditorEditTitleActivityModule;
import tv.twitch.android.feature.clip.editor.network.ClipEditorApi;
import tv.twitch.android.feature.clip.editor.network.ClipEditorApiImpl;
import tv.twitch.android.shared.chromecast.IChromecastHelper;
import tv.twitch.android.shared.chromecast.ChromecastHelper;
import tv.twitch.android.feature.stories.composer.StoriesComposerActivity_GeneratedInjector;
import tv.twitch.android.feature.stories.composer.dagger.StoriesComposerActivityModule;
import tv.twitch.android.feature.stories.composer.dagger.StoriesComposerFragmentBindingModule;
import tv.twitch.android.shared.creator.briefs.data.dagger.StoriesComposerActivityResultLaunchersModule;
import tv.twitch.android.shared.creator.briefs.publishing.manager.di.StoriesPublishingManagerModule;
import tv.twitch.android.shared.video.upload.pub.VideoAssetUploader;
import tv.twitch.android.shared.video.upload.network.VideoAssetUploaderImpl;
import tv.twitch.android.shared.video.upload.pub.VideoUploadApi;
import tv.twitch.android.shared.video.upload.network.VideoUploadApiImpl;
import tv.twitch.android.shared.video.upload.network.di.VideoUploadNetworkModule;
import tv.twitch.android.shared.login.components.dagger.SharedLoginModule;
import tv.twitch.android.shared.email.dagger.module.EmailFragmentsBindingModule;
import tv.twitch.android.shared.bits.dagger.BitsPurchaseDialogFragmentBindingModule;
import tv.twitch.android.shared.subscriptions.dagger.MeowStandardGiftSubscriptionDialogFragmentBindingModule;
import tv.twitch.android.shared.commerce.notices.subscriptions.dagger.PriceIncreaseNoticeBottomSheetFragmentBindingModule;
import tv.twitch.android.shared.mature.content.dagger.MatureContentDisclosureFragmentBindingModule;
import tv.twitch.android.feature.prime.linking.dagger.PrimeLinkingFragmentsBindingModule;
import tv.twitch.android.shared.map.sdk.auth.MAPAuthConsumer;
import tv.twitch.android.shared.map.sdk.auth.MAPAuthRepository;
import tv.twitch.android.shared.map.sdk.auth.MAPAuthUpdater;
import tv.twitch.android.shared.bits.dagger.BitsChatDataModule;
import tv.twitch.android.shared.games.list.network.GamesListApiImpl;
import tv.twitch.android.shared.games.list.pub.GamesListApi;
import tv.twitch.android.provider.experiments.helpers.SubscriberBadgeExperiment;
import tv.twitch.android.shared.experiments.helpers.SubscriberBadgeExperimentImpl;
import tv.twitch.android.shared.subscriptions.network.TurboApiImpl;
import tv.twitch.android.shared.subscriptions.pub.turbo.TurboApi;
import tv.twitch.android.shared.firefly.onboarding.FireflyOnboardingDialogFragment_GeneratedInjector;
import tv.twitch.android.shared.firefly.onboarding.FireflyOnboardingViewModel_HiltModules;
import tv.twitch.android.shared.firefly.onboarding.dagger.FireflyOnboardingModule;
import tv.twitch.android.shared.tags.dagger.TagNavigationModule;
import tv.twitch.android.search.dagger.SearchFragmentsBindingModule;
import tv.twitch.android.feature.explore.dagger.ExploreFragmentsBindingModule;
import tv.twitch.android.feature.discovery.feed.dagger.DiscoveryFeedOverflowMenuFragmentBindingModule;
import tv.twitch.android.shared.tags.ITagApi;
import tv.twitch.android.shared.tags.network.TagApi;
import tv.twitch.android.shared.verticals.pub.IVerticalsApi;
import tv.twitch.android.shared.verticals.network.VerticalsApi;
import tv.twitch.android.shared.discovery.preferences.pub.IContentDiscoveryPreferenceApi;
import tv.twitch.android.shared.discovery.preferences.network.ContentDiscoveryPreferenceApi;
import tv.twitch.android.shared.search.pub.SearchSuggestionApi;
import tv.twitch.android.shared.search.network.SearchSuggestionApiImpl;
import tv.twitch.android.provider.experiments.helpers.PersonalizedBrowseExperiment;
import tv.twitch.android.shared.experiments.helpers.PersonalizedBrowseExperimentImpl;
import tv.twitch.android.provider.experiments.helpers.CarouselRemoveViewBeforeAddingExperiment;
import tv.twitch.android.shared.experiments.helpers.CarouselRemoveViewBeforeAddingExperimentImpl;
import tv.twitch.android.core.fetchers.RefreshPolicy;
import tv.twitch.android.shared.ui.elements.navigation.BottomNavigationPresenter;
import tv.twitch.android.feature.viewer.landing.activity.ViewerActivityFragment_GeneratedInjector;
import tv.twitch.android.feature.viewer.landing.profile.ViewerProfileFragment_GeneratedInjector;
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementRouter;
import tv.twitch.android.feature.schedule.management.impl.ScheduleManagementRouterImpl;
import tv.twitch.android.app.core.FragmentScreenNameModule;
import tv.twitch.android.feature.discovery.feed.tab.DiscoveryFeedHomeFragment_ScreenNameModule;
import tv.twitch.android.feature.explore.browse.ExploreBrowseFragment_ScreenNameModule;
import tv.twitch.android.feature.explore.categorylist.ExploreCategoryListFragment_ScreenNameModule;
import tv.twitch.android.feature.explore.streamlist.ExploreStreamsListFragment_ScreenNameModule;
import tv.twitch.android.feature.viewer.landing.profile.ViewerProfileFragment_ScreenNameModule;
import tv.twitch.android.feature.theatre.TheatreModeFragment_Live_GeneratedInjector;
import tv.twitch.android.feature.theatre.dagger.module.LiveTheatreFragmentModule;
import tv.twitch.android.feature.theatre.dagger.module.LiveAdsModule;
import tv.twitch.android.feature.theatre.dagger.module.CommonTheatreModeFragmentModule;
import tv.twitch.android.feature.theatre.dagger.module.TheatreArgumentsModule;
import tv.twitch.android.feature.theatre.dagger.module.ProdPlayerEventProviderModule;
import tv.twitch.android.feature.theatre.dagger.module.TheatrePlayerOverrideStateModule;
import tv.twitch.android.feature.theatre.dagger.module.TheatreExperimentsModule;
import tv.twitch.android.app.consumer.dagger.AdFactoriesModule;
import tv.twitch.android.shared.ads.dagger.SharedAdsModule;
import tv.twitch.android.shared.chat.network.channelcapabilities.ChannelCapabilitiesApiImpl;
import tv.twitch.android.shared.chat.pub.api.ChannelCapabilitiesApi;
import tv.twitch.android.shared.chat.network.channelcapabilities.ChannelCapabilitiesFetcherImpl;
import tv.twitch.android.shared.chat.pub.api.ChannelCapabilitiesFetcher;
import tv.twitch.android.shared.viewer.network.ChommentsApiImpl;
import tv.twitch.android.shared.chomments.pub.ChommentsApi;
import tv.twitch.android.feature.expandable.ads.dagger.ExpandableAdsActivityModule;
import tv.twitch.android.feature.expandable.ads.ExpandableAdFragment_GeneratedInjector;
import tv.twitch.android.feature.expandable.ads.activity.ExpandableAdsActivity_GeneratedInjector;
import tv.twitch.android.shared.qna.impl.dagger.QnaModule;
import tv.twitch.android.shared.ads.network.SponsoredStreamsApiStandIn;
import tv.twitch.android.shared.ads.pub.network.SponsoredStreamsApi;
import tv.twitch.android.shared.ads.network.ChannelSkinsApiImpl;
import tv.twitch.android.shared.ads.pub.network.ChannelSkinsApi;
import tv.twitch.android.shared.ads.network.RecordAdEventApiImpl;
import tv.twitch.android.shared.ads.pub.network.RecordAdEventApi;
import tv.twitch.android.shared.ads.network.BountyApiImpl;
import tv.twitch.android.shared.ads.pub.network.BountyApi;
import tv.twitch.android.shared.watchstreaks.impl.ViewerMilestonePubSubClientImpl;
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestonePubSubClient;
import tv.twitch.android.shared.watchstreaks.impl.WatchStreaksModule;
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionsDataModule;
import tv.twitch.android.shared.hypetrain.HypeTrainModule;
import tv.twitch.android.shared.qna.pub.dagger.QnaDataModule;
import tv.twitch.android.shared.callouts.dagger.PrivateCalloutsUpdateModule;
import tv.twitch.android.shared.raids.CommonRaidsDataModule;
import tv.twitch.android.shared.bits.dagger.ChatCommerceRequestDataModule;
import tv.twitch.android.shared.player.playback.ActivityScopedTheatrePlayerStateRepository;
import tv.twitch.android.shared.player.models.PlayerPresenterState;
import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.shared.drops.network.DropsMutatorImpl;
import tv.twitch.android.shared.drops.pub.api.DropsMutator;
import tv.twitch.android.shared.drops.network.DropsFetcherImpl;
import tv.twitch.android.shared.drops.pub.api.DropsFetcher;
import tv.twitch.android.shared.qna.impl.QnaExperimentImpl;
import tv.twitch.android.shared.qna.pub.QnaExperiment;
import tv.twitch.android.shared.qna.network.gql.QnaSubmissionApiImpl;
import tv.twitch.android.shared.qna.pub.api.QnaSubmissionApi;
import tv.twitch.android.feature.theatre.dagger.module.subscription.LegacyDefaultSubscriptionTheatreModule;
import tv.twitch.android.feature.theatre.dagger.module.subscription.DefaultSubscriptionTheatreModule;
import tv.twitch.android.feature.theatre.dagger.module.subscription.BaseSubscriptionTheatreModule;
import tv.twitch.android.shared.audio.ads.AudioAdsModule;
import tv.twitch.android.shared.chromecast.CastModule;
import tv.twitch.android.shared.creator.goals.CreatorGoalsModule;
import tv.twitch.android.shared.qna.pub.dagger.QnaCommonModule;
import tv.twitch.android.shared.pip.PipModule;
import tv.twitch.android.shared.resub.ResubNetworkModule;
import tv.twitch.android.shared.sub.highlight.SubHighlightsDataModule;
import tv.twitch.android.shared.extensions.dagger.ExtensionsModule;
import tv.twitch.android.shared.mature.content.dagger.MatureContentFilteringModule;
import tv.twitch.android.shared.mature.content.dagger.MatureContentDataModule;
import tv.twitch.android.shared.leaderboards.dagger.LeaderboardsModule;
import tv.twitch.android.shared.community.points.dagger.CommunityPointsModule;
import tv.twitch.android.shared.callouts.dagger.PrivateCalloutsModule;
import tv.twitch.android.feature.theatre.refactor.dagger.DefaultTheatreCommunityHighlightsConfigModule;
import tv.twitch.android.shared.gueststar.dagger.ProdGuestStarChannelPubSubClientModule;
import tv.twitch.android.shared.gueststar.dagger.GuestStarRequestToJoinPubsubClientModule;
import tv.twitch.android.shared.gueststar.dagger.GuestStarDebugEventsEnabledModule;
import tv.twitch.android.shared.gueststar.dagger.GuestStarModule;
import tv.twitch.android.shared.one.chat.dagger.OneChatDataModule;
import tv.twitch.android.shared.one.chat.dagger.OneChatModule;
import tv.twitch.android.feature.theatre.dagger.module.TheatreBindingsModule;
import tv.twitch.android.util.RandomUtil;
import tv.twitch.android.shared.watchstreaks.impl.ViewerMilestoneShareHelperImpl;
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestoneShareHelper;
import tv.twitch.android.shared.experiments.helpers.DelayedPrerollExperimentImpl;
import tv.twitch.android.provider.experiments.helpers.DelayedPrerollExperiment;
import tv.twitch.android.shared.experiments.helpers.DeterministicLoadingExperimentImpl;
import tv.twitch.android.provider.experiments.helpers.DeterministicLoadingExperiment;
import tv.twitch.android.shared.experiments.helpers.TurboUpsellExperimentImpl;
import tv.twitch.android.provider.experiments.helpers.TurboUpsellExperiment;
import tv.twitch.android.shared.ads.tracking.Traverser;
import tv.twitch.android.shared.ads.pub.ObstructingViewsTraverser;
import tv.twitch.android.shared.raids.RaidsAdPolicy;
import tv.twitch.android.shared.chat.pub.IRaidsAdsPolicy;
import tv.twitch.android.shared.gueststar.pubsub.DropInsPubSubClient;
import tv.twitch.android.shared.gueststar.pub.pubsub.IDropInsPubSubClient;
import tv.twitch.android.shared.gueststar.pubsub.GuestStarUserPubSubClient;
import tv.twitch.android.shared.gueststar.pub.pubsub.IGuestStarUserPubSubClient;
import tv.twitch.android.shared.gueststar.network.models.GuestStarModelProcessor;
import tv.twitch.android.shared.gueststar.pub.GuestStarModelParser;
import tv.twitch.android.shared.gueststar.network.DropInsApi;
import tv.twitch.android.shared.gueststar.pub.IDropInsApi;
import tv.twitch.android.shared.gueststar.network.GuestStarApi;
import tv.twitch.android.shared.gueststar.pub.IGuestStarApi;
import tv.twitch.android.shared.gueststar.network.RequestToJoinApi;
import tv.twitch.android.shared.gueststar.pub.IRequestToJoinApi;
import tv.twitch.android.shared.ad.vast.parser.impl.converter.VastConverter2;
import tv.twitch.android.shared.ad.vast.parser.pub.VastConverter;
import tv.twitch.android.shared.ad.vast.parser.impl.VastParser2;
import tv.twitch.android.shared.ad.vast.parser.pub.VastParser;
import tv.twitch.android.shared.ad.edge.api.AdEdgeApiClientImpl;
import tv.twitch.android.shared.ads.pub.AdEdgeApiClient;
import tv.twitch.android.shared.ads.dsa.DSADialogStatusProviderImpl;
import tv.twitch.android.shared.ads.pub.DSADialogStatusProvider;
import tv.twitch.android.shared.ads.AdsLoudnessNormalizer;
import tv.twitch.android.shared.ads.pub.IAdsLoudnessNormalizer;
import tv.twitch.android.shared.chat.network.moments.CommunityMomentsApiImpl;
import tv.twitch.android.shared.chat.pub.api.CommunityMomentsApi;
import tv.twitch.android.shared.theatre.network.MultiStreamApiImpl;
import tv.twitch.android.shared.theatre.network.MultiStreamApi;
import tv.twitch.android.shared.watchstreaks.impl.WatchStreaksTrackerImpl;
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksTracker;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import tv.twitch.android.feature.theatre.Live_ScreenNameModule;
import tv.twitch.android.feature.theatre.dagger.module.highlights.TheatreCommunityHighlightDataModule;
import tv.twitch.android.shared.theatre.data.pub.TheatreCommerceRequestModule;
import tv.twitch.android.shared.messageinput.impl.dagger.MessageInputDataModule;
import tv.twitch.android.shared.messageinput.impl.dagger.ChatDrawersDataModule;
import tv.twitch.android.shared.chat.dagger.CommunityHighlightModule;
import tv.twitch.android.shared.chat.dagger.CommonChatDataModule;
import tv.twitch.android.shared.chat.dagger.ChatRulesModule;
import tv.twitch.android.shared.chat.dagger.ChatModule;
import tv.twitch.android.shared.chat.dagger.ChatMetadataDataModule;
import tv.twitch.android.shared.chat.dagger.ChatMessagesModule;
import tv.twitch.android.shared.chat.dagger.ChatHeaderModule;
import tv.twitch.android.shared.chat.dagger.ChatHeaderDataModule;
import tv.twitch.android.shared.player.overlay.dagger.LiveOverlayDataModule;
import tv.twitch.android.shared.player.overlay.dagger.CommonOverlayDataModule;
import tv.twitch.android.feature.theatre.refactor.dagger.StreamSettingsDataModule;
import tv.twitch.android.feature.theatre.refactor.dagger.LiveCommerceDataModule;
import tv.twitch.android.feature.theatre.refactor.dagger.LiveChatDataModule;
import tv.twitch.android.feature.theatre.refactor.dagger.CommonTheatreDataModule;
import tv.twitch.android.feature.theatre.refactor.dagger.LiveChannelDataModule;
import tv.twitch.android.settings.SettingsActivity_GeneratedInjector;
import tv.twitch.android.settings.dagger.SettingsActivityModule;
import tv.twitch.android.settings.dagger.SettingsActivityResultLaunchersModule;
import tv.twitch.android.settings.dagger.SettingsFragmentBindingModule;
import tv.twitch.android.shared.notifications.pub.NotificationSettingsFetcher;
import tv.twitch.android.shared.notifications.network.NotificationSettingsFetcherImpl;
import tv.twitch.android.shared.account.connection.pub.AccountConnectionsApi;
import tv.twitch.android.shared.account.connection.network.AccountConnectionsApiImpl;
import tv.twitch.android.shared.edit.profile.pub.EditProfileApi;
import tv.twitch.android.shared.edit.profile.network.EditProfileApiImpl;
import tv.twitch.android.shared.socialmedia.pub.SocialLinksApi;
import tv.twitch.android.shared.socialmedia.network.SocialLinksApiImpl;
import tv.twitch.android.shared.activityfeed.pub.ActivityFeedApi;
import tv.twitch.android.shared.activityfeed.data.gql.ActivityFeedApiV2ApiImpl;
import tv.twitch.android.shared.activityfeed.pub.ActivityFeedPreferences;
import tv.twitch.android.shared.activityfeed.ActivityFeedPreferencesImpl;
import tv.twitch.android.shared.ui.menus.core.MenuAdapterBinder;
import tv.twitch.android.shared.notifications.pub.NotificationSettingsApi;
import tv.twitch.android.shared.notifications.network.NotificationSettingsApiImpl;
import tv.twitch.android.feature.notification.center.dagger.NotificationCenterFragmentBindingModule;
import tv.twitch.android.feature.channelprefs.dagger.ChannelPreferencesFragmentsBindingModule;
import tv.twitch.android.shared.autohost.pub.AutohostSettingsApi;
import tv.twitch.android.shared.autohost.network.AutohostSettingsApiImpl;
import tv.twitch.android.shared.viewer.pub.raid.RaidSettingsApi;
import tv.twitch.android.shared.viewer.network.raidsettings.RaidSettingsApiImpl;
import tv.twitch.android.shared.ui.elements.popup.PopupWindowCompatWrapper;
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListUpdater;
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListProvider;
import tv.twitch.android.app.consumer.dagger.BroadcastActivityFragmentsBindingModule;
import tv.twitch.android.broadcast.dagger.BroadcastActivityModule;
import tv.twitch.android.broadcast.activity.BroadcastActivity_GeneratedInjector;
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.StreamKeyProvider;
import tv.twitch.android.shared.creator.broadcast.stream.key.StreamKeyProviderImpl;
import tv.twitch.android.shared.network.info.pub.NetworkIpApi;
import tv.twitch.android.shared.network.info.network.NetworkIpApiImpl;
import tv.twitch.android.app.broadcast.GameBroadcastServiceStatusProvider;
import tv.twitch.android.shared.broadcast.GameBroadcastServiceRepository;
import tv.twitch.android.shared.broadcast.dagger.BroadcastingDatabaseModule;
import tv.twitch.android.core.fragments.ToolbarProvider;
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.StreamKeyApi;
import tv.twitch.android.shared.creator.broadcast.stream.key.network.StreamKeyApiImpl;
import tv.twitch.android.provider.experiments.helpers.CreatorSettingsMenuExperiment;
import tv.twitch.android.shared.experiments.helpers.CreatorSettingsMenuExperimentImpl;
import tv.twitch.android.provider.experiments.helpers.ScheduleManagementExperiment;
import tv.twitch.android.shared.experiments.helpers.ScheduleManagementExperimentImpl;
import tv.twitch.android.shared.clip.manager.pub.ClipManagerApi;
import tv.twitch.android.shared.clip.manager.network.ClipManagerApiImpl;
import tv.twitch.android.shared.creator.analytics.pub.CreatorAnalyticsApi;
import tv.twitch.android.shared.creator.analytics.network.CreatorAnalyticsApiImpl;
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementApi;
import tv.twitch.android.shared.schedule.management.network.ScheduleManagementApiImpl;
import tv.twitch.android.app.core.router.TransitionRouter;
import tv.twitch.android.feature.creator.main.transitions.CreatorModeTransitionRouter;
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementEventConsumer;
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementEventUpdater;
import tv.twitch.android.feature.schedule.management.impl.ScheduleManagementEventCoordinator;
import tv.twitch.android.broadcast.gamebroadcast.settings.messages.MessageBubblesSettingsFragment_GeneratedInjector;
import tv.twitch.android.feature.gueststar.dagger.GuestStarParticipationFragmentsBindingModule;
import tv.twitch.android.feature.gueststar.dagger.GuestStarParticipationFragmentsProdBindingModule;
import tv.twitch.android.feature.gueststar.dagger.GuestStarActivityModule;
import tv.twitch.android.shared.creator.home.CreatorHomeNavigationModule;
import tv.twitch.android.feature.creator.content.fragment.CreatorContentNavigationModule;
import tv.twitch.android.shared.creator.analytics.stream.summary.dagger.CreatorAnalyticsNavigationModule;
import tv.twitch.android.feature.stream.manager.CreatorStreamManagerNavigationModule;
import tv.twitch.android.feature.notification.center.dagger.NotificationCenterNavigationModule;
import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.discovery.feed.dagger.SharedDiscoveryFeedModule;
import tv.twitch.android.feature.discovery.feed.dagger.DiscoveryFeedHomeFragmentModule;
import tv.twitch.android.feature.discovery.feed.dagger.DiscoveryFeedArgumentsModule;
import tv.twitch.android.feature.discovery.feed.dagger.DiscoveryFeedFragmentModule;
import tv.twitch.android.feature.discovery.feed.dagger.DiscoveryFeedCoreModule;
import tv.twitch.android.feature.discovery.feed.dagger.DiscoveryFeedPagerFragmentModule;
import tv.twitch.android.feature.discovery.feed.dagger.DiscoveryFeedPagerSharedDataModule;
import tv.twitch.android.feature.discovery.feed.dagger.DiscoveryFeedStoriesShelfModule;
import tv.twitch.android.feature.discovery.feed.tab.DiscoveryFeedHomeFragment_GeneratedInjector;
import tv.twitch.android.feature.discovery.feed.pager.DiscoveryFeedPagerFragment_GeneratedInjector;
import tv.twitch.android.shared.in_feed_ads.dagger.InFeedAdsModule;
import tv.twitch.android.shared.viewer.network.di.ViewerNetworkModule;
import tv.twitch.android.feature.discovery.feed.player.DiscoveryFeedPlaybackSettingsProvider;
import tv.twitch.android.feature.discovery.feed.player.DiscoveryFeedPlaybackSettingsUpdater;
import tv.twitch.android.feature.discovery.feed.player.DiscoveryFeedPlaybackSettingsRepository;
import tv.twitch.android.feature.discovery.feed.subfeeds.SubFeedsStateProvider;
import tv.twitch.android.feature.discovery.feed.subfeeds.SubFeedsStateUpdater;
import tv.twitch.android.feature.discovery.feed.subfeeds.DiscoveryFeedSubFeedsRepository;
import tv.twitch.android.feature.discovery.feed.analytics.DiscoveryFeedNavigationInfoProvider;
import tv.twitch.android.feature.discovery.feed.analytics.DiscoverFeedSessionManager;
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedNavigationInfo;
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoProvider;
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoUpdater;
import tv.twitch.android.shared.portrait.clip.theatre.PortraitClipTheatreFragment_GeneratedInjector;
import tv.twitch.android.shared.portrait.clip.theatre.PortraitClipTheatreOverlayFragment_GeneratedInjector;
import tv.twitch.android.shared.portrait.clip.theatre.PortraitClipTheatreNavModule;
import tv.twitch.android.shared.portrait.clip.theatre.PortraitClipTheatreHiltModule;
import tv.twitch.android.shared.portrait.clip.theatre.PortraitClipTheatreOverlayFragment_ScreenNameModule;
import tv.twitch.android.shared.portrait.clip.theatre.PortraitClipTheatreViewModelModule;
import tv.twitch.android.shared.portrait.clip.theatre.PortraitClipTheatreViewModel_HiltModules;
import tv.twitch.android.shared.profile.clips.list.ProfileClipsListViewModel_HiltModules;
import tv.twitch.android.shared.profile.clips.list.ProfileClipsListViewModelModule;
import tv.twitch.android.feature.explore.category.ExploreCategoryViewModel_HiltModules;
import tv.twitch.android.feature.explore.ExploreContentTypeViewModel_HiltModules;
import tv.twitch.android.feature.explore.streamlist.StreamSortAndFilterViewModel_HiltModules;
import tv.twitch.android.feature.explore.cliplist.ClipsSortAndFilterViewModel_HiltModules;
import tv.twitch.android.feature.explore.tracking.ExplorePageSessionViewModel_HiltModules;
import tv.twitch.android.feature.explore.categorylist.CategorySortAndFilterViewModel_HiltModules;
import tv.twitch.android.feature.explore.videolist.ExploreVideoListViewModel_HiltModules;
import tv.twitch.android.feature.profile.viewerlanding.ChannelProfileHeaderViewModel_HiltModules;
import tv.twitch.android.feature.explore.category.ExploreCategoryFragment_GeneratedInjector;
import tv.twitch.android.feature.explore.categorylist.ExploreCategoryListFragment_GeneratedInjector;
import tv.twitch.android.feature.explore.cliplist.ExploreClipsListFragment_GeneratedInjector;
import tv.twitch.android.feature.explore.streamlist.ExploreStreamsListFragment_GeneratedInjector;
import tv.twitch.android.feature.explore.videolist.ExploreVideoListFragment_GeneratedInjector;
import tv.twitch.android.feature.explore.videolist.ExploreSectionedVideoListFragment_GeneratedInjector;
import tv.twitch.android.feature.profile.viewerlanding.ChannelProfileHeaderFragment_GeneratedInjector;
import tv.twitch.android.shared.streams.list.dagger.StreamsListModule;
import tv.twitch.android.shared.games.list.dagger.GamesListModule;
import tv.twitch.android.shared.clips.list.ClipsFeedArgumentsModule;
import tv.twitch.android.shared.videos.list.dagger.FilterableVideosArgumentsModule;
import tv.twitch.android.shared.videos.list.dagger.VideoListArgumentsModule;
import tv.twitch.android.feature.explore.dagger.ExploreCategoryArgumentsModule;
import tv.twitch.android.feature.profile.dagger.ChannelProfileHeaderFragmentModule;
import tv.twitch.android.feature.explore.dagger.ExploreListsFragmentModule;
import tv.twitch.android.feature.explore.dagger.ExploreViewModelArgumentsModule;
import tv.twitch.android.shared.recommendations.pub.RecommendedContentApi;
import tv.twitch.android.shared.recommendations.network.RecommendedContentApiImpl;
import tv.twitch.android.feature.viewer.landing.bottomnavigation.BottomNavigationViewModel_HiltModules;
import tv.twitch.android.feature.viewer.landing.followingdrawer.FollowingDrawerViewModel_HiltModules;
import tv.twitch.android.feature.explore.browse.ExploreBrowseViewModel_HiltModules;
import tv.twitch.android.feature.explore.search.ExploreRecentSearchesViewModel_HiltModules;
import tv.twitch.android.shared.streams.list.dagger.StreamsListArgumentsModule;
import tv.twitch.android.feature.profile.viewerlanding.ChannelProfileViewModel_HiltModules;
import tv.twitch.android.feature.viewer.landing.profile.ViewerProfileViewModel_HiltModules;
import tv.twitch.android.shared.inspection.DebugPortalFragmentDialogViewModel_HiltModules;
import tv.twitch.android.shared.inspection.SavantSettingsDebugDialogViewModel_HiltModules;
import tv.twitch.android.shared.portal.PortalFragmentEventViewModel_HiltModules;
import tv.twitch.android.shared.portal.RedirectedToAmazonFederateViewModel_HiltModules;
import tv.twitch.android.shared.portal.TwitchBridgeFragmentViewModel_HiltModules;
import tv.twitch.android.shared.profile.clips.list.ProfileClipsListSortAndFilterViewModel_HiltModules;
import tv.twitch.android.feature.viewer.landing.profile.ViewerProfileViewModelModule;
import tv.twitch.android.feature.viewer.landing.activity.ViewerActivityViewModel_HiltModules;
import tv.twitch.android.core.fragments.hilt.TwitchHiltFragment_GeneratedInjector;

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
 * Bound so far: the start's graph (the Application, the launcher, the main activity and the login activity with its
 * fragments), the activities and Hilt fragments whose graphs are whole; the others wait on their screens' bindings.
 */
public final class TwitchApplication_HiltComponents {

  /**
   * The class only holds the nested component and module declarations. The private constructor
   * keeps it from being instantiated, since Dagger reads the annotations and writes its own
   * implementing classes.
   */
  private TwitchApplication_HiltComponents() {
  }

  /**
   * Installed on SingletonC, so the retained component is a direct child of the root and can use
   * every app-wide binding. Naming it in subcomponents is what lets the root graph supply its
   * builder.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Hilt's retained-component manager asks the root, through the builder entry point that
     * SingletonC implements, for an ActivityRetainedComponentBuilder. This line resolves that
     * generic type to ActivityRetainedC's own builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC rather than on the root. Each activity component therefore
   * hangs under a retained component that outlives configuration changes: activity-scoped objects
   * are rebuilt for each new activity instance, while retained ones carry over.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager gets this builder through ActivityComponentBuilderEntryPoint, which
     * ActivityRetainedC implements. Without this line the manager's request for
     * ActivityComponentBuilder would have no binding.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on ActivityC, so every fragment component is a child of its activity's component. A
   * fragment's graph therefore receives the same activity-scoped instances, such as the back-press
   * manager and the window-insets holder, as its activity and sibling fragments.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager reaches this builder through FragmentComponentBuilderEntryPoint,
     * implemented by ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * The service component sits directly under the root. An injected service sees app-wide bindings
   * but nothing from any activity graph.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager requests ServiceComponentBuilder through
     * ServiceComponentBuilderEntryPoint, which SingletonC implements.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so view models can inject retained-scope and app-wide bindings
   * but never activity-scoped ones. An object tied to one activity instance cannot be held by a
   * view model that outlives it.
   */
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

    /**
     * Makes an unqualified Context resolve to the Application that ApplicationContextModule holds.
     * Code injected from an activity or fragment graph also gets the application for a plain
     * Context. The preference files, system services and device id in AppProvidesModule are
     * therefore all obtained from the application context, which lives as long as the process.
     */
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

    /**
     * The PlayerConfiguration factory in AppProvidesModule captures this binding, so every player
     * configuration that factory builds reads this implementation of the experiment.
     */
    @Binds
    PlayerSelectionExperiment bindPlayerSelectionExperiment(PlayerSelectionExperimentImpl impl);

    /**
     * Every SpadeInfoProvider request in the graph, from any component, is served by
     * DebugLogSpadeInfoProvider; this file declares no other binding for the interface.
     */
    @Binds
    SpadeInfoProvider bindSpadeInfoProvider(DebugLogSpadeInfoProvider impl);

    @Binds
    TargetingParamsProvider bindTargetingParamsProvider(TargetingParamsProviderImpl impl);

    /**
     * The second interface that AppBuildConfig serves; see the IBuildConfig binding above.
     */
    @Binds
    TrustedTwitchSessionTokenStore bindTrustedTwitchSessionTokenStore(AppBuildConfig impl);

    /**
     * Code that asks for the network package's AppSessionIdProvider receives the analytics
     * package's AppSessionIdTracker. The session id it reads is therefore whatever that tracker
     * holds.
     */
    @Binds
    AppSessionIdProvider bindAppSessionIdProvider(AppSessionIdTracker impl);

    @Binds
    ICoreUserApi bindCoreUserApi(CoreUserApi impl);

    @Binds
    DialogRouter bindDialogRouter(DialogRouterImpl impl);

    /**
     * The same binding is the input to provideDiscoverFeedSessionManager, so the feed session
     * manager is constructed with this experiment implementation.
     */
    @Binds
    DiscoveryFeedExperiment bindDiscoveryFeedExperiment(DiscoveryFeedExperimentImpl impl);

    /**
     * Fragment navigation requested as IFragmentRouter is carried out by FragmentUtilWrapper.
     * Because the binding sits on the root, the wrapper's own dependencies must all be app-wide.
     */
    @Binds
    IFragmentRouter bindFragmentRouter(FragmentUtilWrapper impl);

    @Binds
    ILoginManager bindLoginManager(LoginManager impl);

    @Binds
    IPushNotificationTracker bindPushNotificationTracker(PushNotificationTracker impl);

    @Binds
    PlayerPoolExperiment bindPlayerPoolExperiment(PlayerPoolExperimentImpl impl);

    /**
     * The second interface that ExperimentHelperImpl serves; instance sharing works as described
     * at the ExperimentHelper binding.
     */
    @Binds
    SavantValueProvider bindSavantValueProvider(ExperimentHelperImpl impl);

    @Binds
    StoriesExperiment bindStoriesExperiment(StoriesExperimentImpl impl);

    /**
     * The third interface that ExperimentHelperImpl serves, alongside ExperimentHelper and
     * SavantValueProvider.
     */
    @Binds
    TagSubOnlyLiveEligibilityProvider bindTagSubOnlyLiveEligibilityProvider(ExperimentHelperImpl impl);

    @Binds
    ConsentApi bindConsentApi(ConsentApiImpl impl);

    @Binds
    IFollowApi bindFollowApi(FollowApi impl);

    @Binds
    IFollowedContentFirstPageApi bindFollowedContentFirstPageApi(FollowedContentFirstPageApi impl);

    @Binds
    IStreamApi bindStreamApi(StreamApi impl);

    @Binds
    BitsApi bindBitsApi(BitsApiImpl impl);

    @Binds
    PurchaseApi bindPurchaseApi(PurchaseApiImpl impl);

    @Binds
    MeowSubsExperiment bindMeowSubsExperiment(MeowSubsExperimentImpl impl);

    @Binds
    PrimeLinkingExperiment bindPrimeLinkingExperiment(PrimeLinkingExperimentImpl impl);

    @Binds
    LowerBitsSkuExperiment bindLowerBitsSkuExperiment(LowerBitsSkuExperimentImpl impl);

    @Binds
    LeaderboardsWebViewSourceExperiment bindLeaderboardsWebViewSourceExperiment(LeaderboardsWebViewSourceExperimentImpl impl);

    @Binds
    IChallengeGatesManager bindChallengeGatesManager(ChallengeGatesManager impl);

    @Binds
    NotificationCenterApi bindNotificationCenterApi(NotificationCenterApiImpl impl);

    @Binds
    InAppNotificationManager bindInAppNotificationManager(InAppNotificationManagerImpl impl);

    /**
     * Callers see forced-update eligibility through an interface whose implementation is a
     * presenter class. The presenter is built from the root graph, so everything it injects must
     * be an app-wide binding.
     */
    @Binds
    ForcedUpdateEligibility bindForcedUpdateEligibility(ForcedUpdateEligibilityPresenter impl);

    /**
     * The app package's BroadcastProvider is answered by the shared broadcast package's
     * CurrentUserLiveStatusProvider.
     */
    @Binds
    BroadcastProvider bindBroadcastProvider(CurrentUserLiveStatusProvider impl);

    @Binds
    IChatThreadManager bindChatThreadManager(ChatThreadManager impl);

    @Binds
    WatchStreaksTheaterDebugMenu bindWatchStreaksTheaterDebugMenu(WatchStreaksTheaterDebugMenuImpl impl);

    @Binds
    TermsAndPolicyDebugMenu bindTermsAndPolicyDebugMenu(TermsAndPolicyDebugMenuImpl impl);

    /** The Gson type adapters of the realtime messages, contributed by the modules of their features. */
    @Multibinds
    Set<TypeAdapterFactory> typeAdapterFactories();

    /** The app's workers, by class, for the worker factory, each contributed by its feature's module. */
    @Multibinds
    Map<Class<? extends ListenableWorker>, AssistedWorkerFactory<? extends ListenableWorker>> workerFactories();

    @Binds
    DJDiscoveryExperiment bindDJDiscoveryExperiment(DJDiscoveryExperimentImpl impl);

    @Binds
    AnimatedEmotesExperiment bindAnimatedEmotesExperiment(AnimatedEmotesExperimentImpl impl);

    @Binds
    GigantifiedEmotesExperiment bindGigantifiedEmotesExperiment(GigantifiedEmotesExperimentImpl impl);

    @Binds
    MessageEffectsExperiment bindMessageEffectsExperiment(MessageEffectsExperimentImpl impl);

    @Binds
    GamesApi bindGamesApi(GamesApiImpl impl);

    @Binds
    PolicyUpdateApi bindPolicyUpdateApi(PolicyUpdateApiImpl impl);

    @Binds
    IWhispersApi bindWhispersApi(WhispersApi impl);

    @Binds
    IWhispersParser bindWhispersParser(WhispersParser impl);

    @Binds
    DebugApi bindDebugApi(DebugApiImpl impl);

    @Binds
    ChatDebugApi bindChatDebugApi(ChatDebugApiImpl impl);

    @Binds
    IChatBadgesApi bindChatBadgesApi(ChatBadgesApi impl);

    @Binds
    ChatMessageTokenizerWrapper bindChatMessageTokenizerWrapper(ChatMessageTokenizerWrapperImpl impl);

    @Binds
    IPreviewBlurHelper bindPreviewBlurHelper(PreviewBlurHelper impl);

    @Binds
    WatchStreaksDebugPreferences bindWatchStreaksDebugPreferences(WatchStreaksDebugPreferencesImpl impl);

    @Binds
    BuildCiData bindBuildCiData(AppBuildCiData impl);

    @Binds
    DigitalServiceActApi bindDigitalServiceActApi(DigitalServiceActApiImpl impl);

    @Binds
    IvsBroadcastingExperiment bindIvsBroadcastingExperiment(IvsBroadcastingExperimentImpl impl);

    @Binds
    MultiLanguageSelectorExperiment bindMultiLanguageSelectorExperiment(MultiLanguageSelectorImpl impl);

    @Binds
    MobileBroadcastingExperiment bindMobileBroadcastingExperiment(MobileBroadcastingExperimentImpl impl);

    @Binds
    FireflyExperiment bindFireflyExperiment(FireflyExperimentImpl impl);

    @Binds
    HomeMediaRowApi bindHomeMediaRowApi(HomeMediaRowApiImpl impl);

    /**
     * Calls made through ActiveServicesCounter run in the memory-analytics class
     * RamUsageCollector.
     */
    @Binds
    ActiveServicesCounter bindActiveServicesCounter(RamUsageCollector impl);

    @Binds
    DropsInventoryApi bindDropsInventoryApi(DropsInventoryApiImpl impl);

    @Binds
    IAudioDeviceManager bindAudioDeviceManager(AudioDeviceManager impl);

    @Binds
    RequestInfoApi bindRequestInfoApi(RequestInfoApiImpl impl);

    @Binds
    DisableAudioOnlyExperiment bindDisableAudioOnlyExperiment(DisableAudioOnlyExperimentImpl impl);

    @Binds
    ScheduleApi bindScheduleApi(ScheduleApiImpl impl);

    @Binds
    IDiscoverApi bindDiscoverApi(DiscoverApi impl);

    @Binds
    ApplicationAnimationsExperiment bindApplicationAnimationsExperiment(ApplicationAnimationsExperimentImpl impl);

    @Binds
    NewGamePillExperiment bindNewGamePillExperiment(NewGamePillExperimentImpl impl);

    @Binds
    ExpandableAdsRouter bindExpandableAdsRouter(ExpandableAdsRouterImpl impl);

    @Binds
    PixelTrackingClient bindPixelTrackingClient(PixelTrackingClientImpl impl);

    @Binds
    ChatRoomPubSubClient bindChatRoomPubSubClient(ChatRoomPubSubClientImpl impl);

    @Binds
    WatchStreaksExperiment bindWatchStreaksExperiment(WatchStreaksExperimentImpl impl);

    @Binds
    EmoteApi bindEmoteApi(EmoteApiImpl impl);

    @Binds
    WatchStreaksPreferences bindWatchStreaksPreferences(WatchStreaksPreferencesImpl impl);

    @Binds
    IWhispersTracker bindIWhispersTracker(WhispersTracker impl);

    @Binds
    ChatDialogRouter bindChatDialogRouter(ChatDialogRouterImpl impl);

    @Binds
    ModStrikeManager bindModStrikeManager(ModStrikeManagerImpl impl);

    @Binds
    UnbanRequestApi bindUnbanRequestApi(UnbanRequestApiImpl impl);

    @Binds
    CommunityPointsApi bindCommunityPointsApi(CommunityPointsApiImpl impl);

    @Binds
    GoalsApi bindGoalsApi(GoalsApiImpl impl);

    @Binds
    ChatInfoApi bindChatInfoApi(ChatInfoApiImpl impl);

    @Binds
    ModerationSettingsApi bindModerationSettingsApi(ModerationSettingsApiImpl impl);

    @Binds
    ChatIdentityApi bindChatIdentityApi(ChatIdentityApiImpl impl);

    @Binds
    AnimatedEmotesSettingsApi bindAnimatedEmotesSettingsApi(AnimatedEmotesSettingsApiImpl impl);

    @Binds
    AnimatedEmotesSettingCalloutApi bindAnimatedEmotesSettingCalloutApi(AnimatedEmotesSettingCalloutApiImpl impl);

    @Binds
    ReadableChatColorsApi bindReadableChatColorsApi(ReadableChatColorsApiImpl impl);

    @Binds
    ResubNotificationApi bindResubNotificationApi(ResubNotificationApiImpl impl);

    @Binds
    ExtensionsApi bindExtensionsApi(ExtensionsApiImpl impl);

    @Binds
    PinnedChatMessageApi bindPinnedChatMessageApi(PinnedChatMessageApiImpl impl);

    @Binds
    ModerationApi bindModerationApi(ModerationApiImpl impl);

    @Binds
    LeaderboardApi bindLeaderboardApi(LeaderboardApiImpl impl);

    @Binds
    SubsCtaLeaderboardExperiment bindSubsCtaLeaderboardExperiment(SubsCtaLeaderboardExperimentImpl impl);

    @Binds
    LeaderboardsExperiment bindLeaderboardsExperiment(LeaderboardsExperimentImpl impl);

    @Binds
    CombinedChatExperiment bindCombinedChatExperiment(CombinedChatExperimentImpl impl);

    /**
     * The core schema's ProfileInfoParser resolves to the profile feature's ProfileCardParser, so
     * profile parsing requested anywhere in the graph uses that class.
     */
    @Binds
    ProfileInfoParser bindProfileInfoParser(ProfileCardParser impl);

    @Binds
    PollsApi bindPollsApi(PollsApiImpl impl);

    @Binds
    VipApi bindVipApi(VipApiImpl impl);

    /**
     * DebugEventProvider is supplied by the main feature's DebugController. Since the binding is
     * on the root, the controller's own dependencies must be root-level too.
     */
    @Binds
    DebugEventProvider bindDebugEventProvider(DebugController impl);

    @Binds
    IVideoBookmarkApi bindIVideoBookmarkApi(VideoBookmarkApi impl);

    @Binds
    IRaidsApi bindIRaidsApi(RaidsApi impl);

    @Binds
    IShoutoutsApi bindIShoutoutsApi(ShoutoutsApi impl);

    @Binds
    TheatreOverlaySubscribeButtonExperiment bindTheatreOverlaySubscribeButtonExperiment(TheatreOverlaySubscribeButtonExperimentImpl impl);

    @Binds
    ChatHistoryApi bindChatHistoryApi(ChatHistoryApiImpl impl);

    @Binds
    UserResidenceApi bindUserResidenceApi(UserResidenceApiImpl impl);

    @Binds
    ChatUserApi bindChatUserApi(ChatUserApiImpl impl);

    @Binds
    ChatUserParser bindChatUserParser(ChatUserParserImpl impl);

    @Binds
    SearchApi bindSearchApi(SearchApiImpl impl);

    @Binds
    CombinedChatDataSource bindCombinedChatDataSource(CombinedChatDataSourceImpl impl);

    @Binds
    CombinedChatBanStateDataSource bindCombinedChatBanStateDataSource(CombinedChatBanStateDataSourceImpl impl);

    @Binds
    ChatLibEmoteApi bindChatLibEmoteApi(ChatLibEmoteApiImpl impl);

    @Binds
    CombinedChatSessionFetcher bindCombinedChatSessionFetcher(CombinedChatSessionFetcherImpl impl);

    @Binds
    CombinedChatSessionPubSubClient bindCombinedChatSessionPubSubClient(CombinedChatSessionPubSubClientImpl impl);

    @Binds
    QnASessionApi bindQnASessionApi(QnaSessionApiImpl impl);

    @Binds
    DateProvider bindDateProvider(DateProviderImpl impl);

    @Binds
    CreatorGoalsApi bindCreatorGoalsApi(CreatorGoalsApiImpl impl);

    @Binds
    HypeTrainApi bindHypeTrainApi(HypeTrainApiImpl impl);

    @Binds
    ProfileApi bindProfileApi(ProfileApiImpl impl);

    @Binds
    INotificationsPermissionsHelper bindNotificationsPermissionsHelper(NotificationsPermissionsHelper impl);

    @Binds
    ICollectionsApi bindCollectionsApi(CollectionsApi impl);

    @Binds
    IClipsApi bindClipsApi(ClipsApi impl);

    @Binds
    FeaturedClipsExperiment bindFeaturedClipsExperiment(FeaturedClipsExperimentImpl impl);

    @Binds
    PlayerVisibilityProvider bindPlayerVisibilityProvider(PlayerVisibilityProviderImpl impl);

    /**
     * AppSettingsManager is bound in this file only through provideAppSettingsManager. The
     * autoplay setting provider is therefore the object that
     * AppSettingsManager.Companion.getInstance() returns, the same one handed to code that injects
     * AppSettingsManager directly.
     */
    @Binds
    AutoPlaySettingProvider bindAutoPlaySettingProvider(AppSettingsManager impl);

    @Binds
    INotificationsApi bindNotificationsApi(NotificationsApi impl);

    @Binds
    ClipEditorApi bindClipEditorApi(ClipEditorApiImpl impl);

    @Binds
    IChromecastHelper bindChromecastHelper(ChromecastHelper impl);

    @Binds
    VideoAssetUploader bindVideoAssetUploader(VideoAssetUploaderImpl impl);

    @Binds
    VideoUploadApi bindVideoUploadApi(VideoUploadApiImpl impl);

    /**
     * MAPAuthRepository serves both this updater interface and the consumer interface on the next
     * binding. Writes through one reach readers of the other in the same object only if
     * MAPAuthRepository is scoped.
     */
    @Binds
    MAPAuthUpdater bindMAPAuthUpdater(MAPAuthRepository impl);

    /**
     * The reader side of the same repository as MAPAuthUpdater above.
     */
    @Binds
    MAPAuthConsumer bindMAPAuthConsumer(MAPAuthRepository impl);

    @Binds
    GamesListApi bindGamesListApi(GamesListApiImpl impl);

    @Binds
    SubscriberBadgeExperiment bindSubscriberBadgeExperiment(SubscriberBadgeExperimentImpl impl);

    @Binds
    TurboApi bindTurboApi(TurboApiImpl impl);

    @Binds
    ITagApi bindTagApi(TagApi impl);

    @Binds
    IVerticalsApi bindVerticalsApi(VerticalsApi impl);

    @Binds
    IContentDiscoveryPreferenceApi bindContentDiscoveryPreferenceApi(ContentDiscoveryPreferenceApi impl);

    @Binds
    SearchSuggestionApi bindSearchSuggestionApi(SearchSuggestionApiImpl impl);

    @Binds
    PersonalizedBrowseExperiment bindPersonalizedBrowseExperiment(PersonalizedBrowseExperimentImpl impl);

    @Binds
    CarouselRemoveViewBeforeAddingExperiment bindCarouselRemoveViewBeforeAddingExperiment(
        CarouselRemoveViewBeforeAddingExperimentImpl impl);

    // Group B1: the theatre and its ads

    @Binds
    MultiStreamApi bindMultiStreamApi(MultiStreamApiImpl impl);

    @Binds
    CommunityMomentsApi bindCommunityMomentsApi(CommunityMomentsApiImpl impl);

    @Binds
    IAdsLoudnessNormalizer bindAdsLoudnessNormalizer(AdsLoudnessNormalizer impl);

    @Binds
    DSADialogStatusProvider bindDSADialogStatusProvider(DSADialogStatusProviderImpl impl);

    @Binds
    IRequestToJoinApi bindRequestToJoinApi(RequestToJoinApi impl);

    @Binds
    IGuestStarApi bindGuestStarApi(GuestStarApi impl);

    @Binds
    IDropInsApi bindDropInsApi(DropInsApi impl);

    /**
     * Requests for GuestStarModelParser get the network package's GuestStarModelProcessor.
     */
    @Binds
    GuestStarModelParser bindGuestStarModelParser(GuestStarModelProcessor impl);

    @Binds
    IGuestStarUserPubSubClient bindGuestStarUserPubSubClient(GuestStarUserPubSubClient impl);

    @Binds
    IDropInsPubSubClient bindDropInsPubSubClient(DropInsPubSubClient impl);

    @Binds
    IRaidsAdsPolicy bindRaidsAdsPolicy(RaidsAdPolicy impl);

    /**
     * The ads package's ObstructingViewsTraverser interface is implemented by the tracking
     * package's Traverser.
     */
    @Binds
    ObstructingViewsTraverser bindObstructingViewsTraverser(Traverser impl);

    @Binds
    TurboUpsellExperiment bindTurboUpsellExperiment(TurboUpsellExperimentImpl impl);

    @Binds
    DeterministicLoadingExperiment bindDeterministicLoadingExperiment(DeterministicLoadingExperimentImpl impl);

    @Binds
    DelayedPrerollExperiment bindDelayedPrerollExperiment(DelayedPrerollExperimentImpl impl);

    @Binds
    QnaSubmissionApi bindQnaSubmissionApi(QnaSubmissionApiImpl impl);

    @Binds
    QnaExperiment bindQnaExperiment(QnaExperimentImpl impl);

    /**
     * Drops reads and writes are bound to separate classes: DropsFetcherImpl here and
     * DropsMutatorImpl next. Either side can be replaced without touching the other.
     */
    @Binds
    DropsFetcher bindDropsFetcher(DropsFetcherImpl impl);

    @Binds
    DropsMutator bindDropsMutator(DropsMutatorImpl impl);

    @Binds
    ViewerMilestonePubSubClient bindViewerMilestonePubSubClient(ViewerMilestonePubSubClientImpl impl);

    @Binds
    BountyApi bindBountyApi(BountyApiImpl impl);

    @Binds
    RecordAdEventApi bindRecordAdEventApi(RecordAdEventApiImpl impl);

    @Binds
    ChannelSkinsApi bindChannelSkinsApi(ChannelSkinsApiImpl impl);

    @Binds
    SponsoredStreamsApi bindSponsoredStreamsApi(SponsoredStreamsApiStandIn impl);

    @Binds
    ChommentsApi bindChommentsApi(ChommentsApiImpl impl);

    /**
     * The capabilities fetcher and the capabilities API, on the next line, are distinct
     * implementation classes bound independently.
     */
    @Binds
    ChannelCapabilitiesFetcher bindChannelCapabilitiesFetcher(ChannelCapabilitiesFetcherImpl impl);

    @Binds
    ChannelCapabilitiesApi bindChannelCapabilitiesApi(ChannelCapabilitiesApiImpl impl);

    @Binds
    NotificationSettingsFetcher bindNotificationSettingsFetcher(NotificationSettingsFetcherImpl impl);

    @Binds
    AccountConnectionsApi bindAccountConnectionsApi(AccountConnectionsApiImpl impl);

    @Binds
    EditProfileApi bindEditProfileApi(EditProfileApiImpl impl);

    @Binds
    SocialLinksApi bindSocialLinksApi(SocialLinksApiImpl impl);

    /**
     * ActivityFeedApi resolves to the V2 GraphQL implementation. The activity-feed Gson adapters
     * that AppProvidesModule adds to the type-adapter set are likewise the V2 factories.
     */
    @Binds
    ActivityFeedApi bindActivityFeedApi(ActivityFeedApiV2ApiImpl impl);

    @Binds
    ActivityFeedPreferences bindActivityFeedPreferences(ActivityFeedPreferencesImpl impl);

    @Binds
    NotificationSettingsApi bindNotificationSettingsApi(NotificationSettingsApiImpl impl);

    @Binds
    AutohostSettingsApi bindAutohostSettingsApi(AutohostSettingsApiImpl impl);

    @Binds
    RaidSettingsApi bindRaidSettingsApi(RaidSettingsApiImpl impl);

    /**
     * The stream-key provider and the stream-key API further down are bound to separate
     * implementation classes.
     */
    @Binds
    StreamKeyProvider bindStreamKeyProvider(StreamKeyProviderImpl impl);

    @Binds
    NetworkIpApi bindNetworkIpApi(NetworkIpApiImpl impl);

    /**
     * The app's GameBroadcastServiceStatusProvider is read from the shared broadcast package's
     * GameBroadcastServiceRepository.
     */
    @Binds
    GameBroadcastServiceStatusProvider bindGameBroadcastServiceStatusProvider(GameBroadcastServiceRepository impl);

    @Binds
    StreamKeyApi bindStreamKeyApi(StreamKeyApiImpl impl);

    @Binds
    CreatorSettingsMenuExperiment bindCreatorSettingsMenuExperiment(CreatorSettingsMenuExperimentImpl impl);

    @Binds
    ScheduleManagementExperiment bindScheduleManagementExperiment(ScheduleManagementExperimentImpl impl);

    @Binds
    ClipManagerApi bindClipManagerApi(ClipManagerApiImpl impl);

    @Binds
    CreatorAnalyticsApi bindCreatorAnalyticsApi(CreatorAnalyticsApiImpl impl);

    @Binds
    ScheduleManagementApi bindScheduleManagementApi(ScheduleManagementApiImpl impl);

    /**
     * DiscoveryFeedPlaybackSettingsRepository serves both this read side and the write side on the
     * next line. A change made through the updater is visible to provider readers only when both
     * resolve to one instance, which depends on the repository's own scope.
     */
    @Binds
    DiscoveryFeedPlaybackSettingsProvider bindDiscoveryFeedPlaybackSettingsProvider(DiscoveryFeedPlaybackSettingsRepository impl);

    /**
     * The write side of the playback-settings repository bound as the provider above.
     */
    @Binds
    DiscoveryFeedPlaybackSettingsUpdater bindDiscoveryFeedPlaybackSettingsUpdater(DiscoveryFeedPlaybackSettingsRepository impl);

    /**
     * The same provider/updater pairing as the playback settings, here for the sub-feed state held
     * by DiscoveryFeedSubFeedsRepository.
     */
    @Binds
    SubFeedsStateProvider bindSubFeedsStateProvider(DiscoveryFeedSubFeedsRepository impl);

    /**
     * The updater half of the sub-feed pair; it shares an object with the provider only under a
     * scope on DiscoveryFeedSubFeedsRepository.
     */
    @Binds
    SubFeedsStateUpdater bindSubFeedsStateUpdater(DiscoveryFeedSubFeedsRepository impl);

    /**
     * A generic DataProvider/DataUpdater pair keyed by DiscoveryFeedNavigationInfo. Dagger tells
     * these apart from other DataProvider and DataUpdater bindings by the full type argument, so
     * another feature's DataProvider of a different type cannot collide with this one.
     */
    @Binds
    DataProvider<DiscoveryFeedNavigationInfo> bindDiscoveryFeedNavigationInfoProvider(DiscoveryFeedNavigationInfoProvider impl);

    /**
     * The writer for the same navigation info, backed by the same
     * DiscoveryFeedNavigationInfoProvider class as the reader above.
     */
    @Binds
    DataUpdater<DiscoveryFeedNavigationInfo> bindDiscoveryFeedNavigationInfoUpdater(DiscoveryFeedNavigationInfoProvider impl);

    @Binds
    FeedSessionInfoProvider bindFeedSessionInfoProvider(DiscoverFeedSessionManager impl);

    /**
     * The write side of the one session manager that FeedSessionInfoProvider also returns.
     */
    @Binds
    FeedSessionInfoUpdater bindFeedSessionInfoUpdater(DiscoverFeedSessionManager impl);

    @Binds
    RecommendedContentApi bindRecommendedContentApi(RecommendedContentApiImpl impl);
  }

  /**
   * App-wide objects that the graph hands out but does not build: the process-wide instances
   * (Kotlin objects and the classes' own shared instances), the named preference files, and the
   * factories the tree declares as interfaces.
   */
  @Module
  static final class AppProvidesModule {
    /**
     * Every method is static, so Dagger calls them without ever creating the module; the private
     * constructor makes that explicit.
     */
    private AppProvidesModule() {
    }

    @Provides
    static AdIdentifierProvider provideAdIdentifierProvider() {
      // A Kotlin companion accessor. The class keeps its own process-wide instance, so no Dagger
      // scope is needed to hold one copy, and this method only hands it out on each request.
      return AdIdentifierProvider.Companion.getInstance();
    }

    @Provides
    static AppSettingsManager provideAppSettingsManager() {
      // The same companion pattern as AdIdentifierProvider. This is also the object behind the
      // AutoPlaySettingProvider binding in AppBindingsModule.
      return AppSettingsManager.Companion.getInstance();
    }

    /** Sign-in, sign-up, password and verification requests go to the accounts service. */
    @Provides
    @Singleton
    static AccountApi.AccountService provideAccountService(@Named("interpolRetrofit") Retrofit retrofit) {
      // Retrofit.create builds a dynamic proxy that implements the service interface from its
      // annotations. @Singleton makes that proxy once per graph. The Retrofit used is selected by
      // the interpolRetrofit qualifier, and a graph with no binding under that name fails to
      // compile.
      return retrofit.create(AccountApi.AccountService.class);
    }

    @Provides
    static ApplicationContext provideApplicationContext() {
      // Hands out ApplicationContext's own static instance on each request; Dagger adds no
      // caching.
      return ApplicationContext.getInstance();
    }

    @Provides
    @Named("bitsPrefs")
    static SharedPreferences provideBitsPrefs(Context context) {
      // Preference files are told apart only by their @Named qualifier. A SharedPreferences
      // parameter without one of these names has no binding in this module, and a misspelt name
      // fails at compile time as a missing binding. SharedPrefsUtil decides which file each name
      // opens, using the application Context from bindContext.
      return SharedPrefsUtil.Companion.getBitsPrefs(context);
    }

    @Provides
    @Named("commerceNoticesPrefs")
    static SharedPreferences provideCommerceNoticesPrefs(Context context) {
      // Unscoped like every preference provider here, so SharedPrefsUtil is asked again on each
      // injection rather than once per graph.
      return SharedPrefsUtil.Companion.getCommerceNoticesPrefs(context);
    }

    @Provides
    static CookieManager provideCookieManager() {
      // WebView's process-wide cookie store. Objects injected with it read and write the same
      // cookies as any WebView in the app.
      return CookieManager.getInstance();
    }

    @Provides
    static FirebaseInstanceId provideFirebaseInstanceId() {
      // The instance of the default Firebase app, returned on each request.
      return FirebaseInstanceId.getInstance();
    }

    @Provides
    static Device provideDevice(Context context) {
      // Called on every injection because the method is unscoped; any reuse of a Device object is
      // up to Device.create.
      return Device.create(context);
    }

    @Provides
    static PackageManager providePackageManager(Context context) {
      // Read from the application context on each injection.
      return context.getPackageManager();
    }

    @Provides
    static LocaleUtil provideLocaleUtil() {
      // Unscoped like Device: LocaleUtil.create runs for each object that injects it.
      return LocaleUtil.create();
    }

    /** One thread for the realtime connections' state (pubsub, hermes), so their maps need no locks. */
    @Provides
    @Singleton
    @Named("SingleThreadCoroutineScope")
    static CoroutineScope provideSingleThreadCoroutineScope() {
      // SupervisorJob(null) has no parent, so the scope ends only when it is cancelled explicitly,
      // and a child coroutine that fails does not cancel its siblings or the scope. The dispatcher
      // wraps a one-thread executor, and @Singleton gives every holder of this named scope that
      // same thread for the life of the graph. A second graph built from SingletonC.Builder would
      // start a thread of its own.
      return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)
          .plus(ExecutorsKt.from(Executors.newSingleThreadExecutor())));
    }

    /** The realtime sockets open on the app's default HTTP client. */
    @Provides
    static WebSocket.Factory provideWebSocketFactory(@Named("defaultClient") OkHttpClient client) {
      // OkHttpClient itself implements WebSocket.Factory, so the default client is returned as the
      // factory. Sockets therefore share its connection pool, dispatcher and interceptors, and
      // nothing new is built here.
      return client;
    }

    @Provides
    static BuildConfigUtil provideBuildConfigUtil() {
      // A Kotlin object, returned as its INSTANCE field. The same pattern recurs below for
      // CrashReporterUtil, FileUtil, LoggerUtil, NumberFormatUtil, GlideHelper, RandomUtil and the
      // other INSTANCE providers.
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
      // Built by Retrofit.create like the account service, but from the Retrofit qualified as
      // clientIntegrityRetrofit. @Singleton keeps one proxy per graph.
      return retrofit.create(ClientIntegrityApi.ClientIntegrityService.class);
    }

    @Provides
    static CredentialsListenersHolder provideCredentialsListenersHolder() {
      // Returns the companion-held holder, so listeners registered through one injected reference
      // are held by the same object every injection returns.
      return CredentialsListenersHolder.Companion.getInstance();
    }

    @Provides
    static FileUtil provideFileUtil() {
      return FileUtil.INSTANCE;
    }

    @Provides
    @Singleton
    static GuestStarPreferences provideGuestStarPreferences(Context context) {
      // Built with new, unlike the companion-held objects around it. @Singleton makes this the one
      // instance per graph, constructed with the application context.
      return new GuestStarPreferencesImpl(context);
    }

    /** The device's language and region, which links and requests carry. */
    @Provides
    static Locale provideLocale() {
      // Unscoped, so Locale.getDefault() is read again for each object that injects it. An object
      // keeps the locale from the moment it was built, and a later language change reaches only
      // objects created afterwards.
      return Locale.getDefault();
    }

    /** The network errors that any request reports, for the app-wide listeners. */
    @Provides
    @Singleton
    static PublishSubject<GlobalNetworkErrorEvent> provideGlobalNetworkErrorSubject() {
      // @Singleton, so the code that pushes network errors and the listeners that read them meet
      // on one subject. A PublishSubject delivers only to observers subscribed when onNext is
      // called: an error emitted before any listener subscribes is dropped, not replayed.
      return PublishSubject.create();
    }

    @Provides
    static Flowable<GlobalNetworkErrorEvent> provideGlobalNetworkErrors(
        PublishSubject<GlobalNetworkErrorEvent> subject) {
      // Unscoped: each injection wraps the singleton subject in a new Flowable, and all of them
      // see the same events. BUFFER keeps events that a slow subscriber has not yet requested in
      // an unbounded queue, instead of dropping them or failing with MissingBackpressureException.
      return subject.toFlowable(BackpressureStrategy.BUFFER);
    }

    /** The challenge gates (extra verification) that GraphQL responses ask for. */
    @Provides
    @Singleton
    static PublishSubject<GlobalChallengeGatesEvent> provideGlobalChallengeGatesSubject() {
      // The same shape as the network-error subject: one PublishSubject per graph, and events sent
      // before a listener subscribes are lost.
      return PublishSubject.create();
    }

    @Provides
    static LoggerUtil provideLoggerUtil() {
      return LoggerUtil.INSTANCE;
    }

    @Provides
    static NetworkManager provideNetworkManager() {
      // NetworkManager's companion instance; every injection site gets the object the class itself
      // keeps.
      return NetworkManager.Companion.getInstance();
    }

    @Provides
    static PageViewMediumContentPairProvider providePageViewMediumContentPairProvider() {
      return PageViewMediumContentPairProvider.INSTANCE;
    }

    @Provides
    static PlayerConfiguration.Factory providePlayerConfigurationFactory(
        PlayerSelectionExperiment playerSelectionExperiment, FabricUtil fabricUtil) {
      // The lambda is the factory. Each call builds a new PlayerConfiguration with the experiment
      // and FabricUtil that were captured when the factory was provided. The parameter order
      // differs on the two sides: the factory takes contentFormat then forceExoPlayer, while the
      // constructor takes forceExoPlayer before contentFormat. Editing either signature means
      // keeping this mapping in step.
      return (contentFormat, forceExoPlayer) ->
          new PlayerConfiguration(playerSelectionExperiment, fabricUtil, forceExoPlayer, contentFormat);
    }

    @Provides
    @Named("debugPrefs")
    static SharedPreferences provideDebugPrefs(Context context) {
      // The debug-settings file, selected by name like the other preference files.
      return SharedPrefsUtil.Companion.getDebugPrefs(context);
    }

    @Provides
    @Named("languageTagPrefs")
    static SharedPreferences provideLanguageTagPrefs(Context context) {
      // The language-tag preference file, selected by its own qualifier.
      return SharedPrefsUtil.Companion.getLanguageTagPrefs(context);
    }

    @Provides
    @Named("videoQualityPrefs")
    static SharedPreferences provideVideoQualityPrefs(Context context) {
      // Video-quality preferences, opened through SharedPrefsUtil on each injection.
      return SharedPrefsUtil.Companion.getVideoQualityPrefs(context);
    }

    @Provides
    @Named("spadePrefs")
    static SharedPreferences provideSpadePrefs(Context context) {
      // The preference file behind the spadePrefs name; it is separate from the Spade service
      // below, which is a Retrofit proxy.
      return SharedPrefsUtil.Companion.getSpadePrefs(context);
    }

    @Provides
    @Singleton
    static SpadeApi.SpadeService provideSpadeService(@Named("spadeRetrofit") Retrofit retrofit) {
      // One proxy per graph, from the Retrofit qualified as spadeRetrofit; the account,
      // client-integrity and profile-upload services each take their own named Retrofit.
      return retrofit.create(SpadeApi.SpadeService.class);
    }

    /** The signed-in account's auth token, which the API requests carry. */
    @Provides
    static UserAccountProvider provideUserAccountProvider(TwitchAccountManager accountManager) {
      // The method reference is evaluated per call. Each request for a token on the provider goes
      // to the account manager at that moment, so a long-lived holder of this provider follows
      // sign-in and sign-out without being recreated.
      return accountManager::getAuthToken;
    }

    /** The background computations' scheduler (purchase and moderation timers). */
    @Provides
    @Named("computationScheduler")
    static Scheduler provideComputationScheduler() {
      // RxJava's shared computation pool, sized to the number of processors. The qualifier keeps
      // it apart from the main-thread Scheduler below, which has the same type.
      return Schedulers.computation();
    }

    /** The install's own id, which ad and purchase requests carry. */
    @Provides
    @Named("deviceId")
    static String provideDeviceId(UniqueDeviceIdentifier uniqueDeviceIdentifier, Context context) {
      // Unscoped, so getUniqueID runs on each injection of the qualified String. String is a
      // common type, and the deviceId name is all that separates this binding from any other
      // String.
      return uniqueDeviceIdentifier.getUniqueID(context);
    }

    /** A tracker per screen, reporting under the screen name it is made for. */
    @Provides
    static AvailabilityTrackerFactory provideAvailabilityTrackerFactory(AnalyticsTracker analyticsTracker,
        BuildConfigUtil buildConfigUtil, @Named("availabilityTrackingEnabled") boolean isEnabled) {
      // The factory captures the tracker, BuildConfigUtil and the enabled flag once; each call
      // then makes a new InternalAvailabilityTracker for the screen name given. The boolean comes
      // from the availabilityTrackingEnabled binding when the factory is provided, and every
      // tracker the factory makes shares that value.
      return screenName -> new InternalAvailabilityTracker(analyticsTracker, buildConfigUtil, screenName, isEnabled);
    }

    @Provides
    static PictureInPictureServiceStarter providePictureInPictureServiceStarter() {
      // Built with new on each injection, so holders do not share one starter object.
      return new PictureInPictureServiceStarterImpl();
    }

    @Provides
    static NavTagManager provideNavTagManager() {
      // A Kotlin object's INSTANCE, so tags set through any injected reference are visible through
      // every other one.
      return NavTagManager.INSTANCE;
    }

    @Provides
    static Flowable<GlobalChallengeGatesEvent> provideGlobalChallengeGates(
        PublishSubject<GlobalChallengeGatesEvent> subject) {
      // A Flowable view of the challenge-gates subject. Like the network-error stream, it is new
      // per injection and buffered without bound.
      return subject.toFlowable(BackpressureStrategy.BUFFER);
    }

    /** The user-education dialogs that features configure, by the type each config names. */
    @Provides
    static Map<UserEducationType, UserEducationDialogConfigProvider> provideUserEducationDialogConfigProviders(
        NotificationUserEducationDialogConfigProvider notification) {
      // Collections.singletonMap is immutable with exactly one entry. A lookup of any
      // UserEducationType other than NOTIFICATION returns null, and put throws
      // UnsupportedOperationException. Supporting another type means adding a parameter and
      // building a larger map here.
      return Collections.singletonMap(UserEducationType.NOTIFICATION, notification);
    }

    @Provides
    static TimeProfiler provideTimeProfiler() {
      // TimeProfiler's companion instance, shared by all injection sites so their timings
      // accumulate in one profiler.
      return TimeProfiler.Companion.getInstance();
    }

    @Provides
    static IPlaybackSessionIdManager providePlaybackSessionIdManager() {
      // This interface binding and the concrete one further down both return
      // PlaybackSessionIdManager.INSTANCE. Code asking for either type shares the same session-id
      // state.
      return PlaybackSessionIdManager.INSTANCE;
    }

    @Provides
    static AudioManager provideAudioManager(Context context) {
      // getSystemService returns Object, hence the cast. Because the Context is the application,
      // this is the application's AudioManager, not any activity's.
      return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Provides
    @Named("chatRulesPrefs")
    static SharedPreferences provideChatRulesPrefs(Context context) {
      // The chat-rules preference file, resolved by its qualifier like the others.
      return SharedPrefsUtil.Companion.getChatRulesPrefs(context);
    }

    /** The main thread's scheduler, for the presenters that post their results there. */
    @Provides
    @Named("mainThreadScheduler")
    static Scheduler provideMainThreadScheduler() {
      // AndroidSchedulers.mainThread posts work to the main Looper. Presenters that observe on
      // this qualified scheduler touch their views only from that thread.
      return AndroidSchedulers.mainThread();
    }

    /** Numbers shown to the user (leaderboard scores) in the device's locale. */
    @Provides
    static NumberFormat provideNumberFormat() {
      // NumberFormat.getInstance returns a new formatter for the default locale on each call.
      // Because the method is unscoped, holders never share one formatter; NumberFormat instances
      // are not synchronized. The locale is the one current when the holder is built.
      return NumberFormat.getInstance();
    }

    @Provides
    static NumberFormatUtil provideNumberFormatUtil() {
      // A Kotlin object, returned as is.
      return NumberFormatUtil.INSTANCE;
    }

    @Provides
    static PlaybackSessionIdManager provideConcretePlaybackSessionIdManager() {
      // The concrete-type request for the same INSTANCE that providePlaybackSessionIdManager
      // returns for the interface.
      return PlaybackSessionIdManager.INSTANCE;
    }

    /** The Gson type adapters of the realtime messages: chat's, the community features' and a stream's updates. */
    @Provides
    @ElementsIntoSet
    static Set<TypeAdapterFactory> provideChatAndCommunityTypeAdapterFactories(ChatPubSubTypeAdapterFactories chat,
        CommunityPointsTypeAdapterFactories communityPoints, CelebrationsTypeAdapterFactories celebrations,
        ModStrikePubSubTypeAdapterFactories modStrike, ShoutoutPubSubTypeAdapterFactory shoutouts,
        ActivityFeedTypeAdapterFactories activityFeed, StreamUpdateTypeAdapterFactory streamUpdates) {
      // Starts from chat's factories and merges each group in turn. HashSet drops duplicates by
      // equals, so a factory object returned by two groups ends up in the set once, and the set
      // has no defined iteration order.
      Set<TypeAdapterFactory> factories = new HashSet<>(chat.getFactories());
      factories.addAll(communityPoints.getFactories());
      factories.addAll(celebrations.getFactories());
      factories.addAll(modStrike.getFactories());
      factories.addAll(shoutouts.getFactories());
      // The activity-feed group contributes its V2 factories, not any other list it may keep.
      factories.addAll(activityFeed.getV2Factories());
      factories.addAll(streamUpdates.getFactories());
      // @ElementsIntoSet adds these elements to the Set of TypeAdapterFactory declared with
      // @Multibinds in AppBindingsModule, alongside what the type-adapter modules on the root
      // contribute. Returning an empty set here would add nothing and raise no error.
      return factories;
    }

    @Provides
    static GlideHelper provideGlideHelper() {
      // Glide's helper object, returned as its INSTANCE.
      return GlideHelper.INSTANCE;
    }

    @Provides
    static DownloadManager provideDownloadManager(Context context) {
      // The system download service, looked up from the application context and cast from Object
      // on each injection.
      return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    // Group B1: the theatre and its ads
    @Provides
    static RandomUtil provideRandomUtil() {
      // RandomUtil's single instance, shared by every injection site.
      return RandomUtil.INSTANCE;
    }

    @Provides
    @Named("matureContentPrefs")
    static SharedPreferences provideMatureContentPrefs(Context context) {
      // The mature-content preference file, opened through SharedPrefsUtil by name.
      return SharedPrefsUtil.Companion.getMatureContentPrefs(context);
    }

    /** Profile images go up to the upload URL that the profile service hands out. */
    @Provides
    @Singleton
    static EditProfileApiImpl.ProfileUploadService provideProfileUploadService(@Named("krakenRetrofit") Retrofit retrofit) {
      // Built from the Retrofit named krakenRetrofit, unlike the account, spade and
      // client-integrity services, which each use their own named Retrofit. @Singleton keeps one
      // proxy per graph.
      return retrofit.create(EditProfileApiImpl.ProfileUploadService.class);
    }

    @Provides
    static PopupWindowCompatWrapper providePopupWindowCompatWrapper() {
      // A Kotlin object; nothing is constructed per request.
      return PopupWindowCompatWrapper.INSTANCE;
    }

    @Provides
    @Named("runCommercialPrefs")
    static SharedPreferences provideRunCommercialPrefs(Context context) {
      // The run-commercial preference file, one more name in the same SharedPrefsUtil scheme.
      return SharedPrefsUtil.Companion.getRunCommercialPrefs(context);
    }

    /** The feed's sessions, one a feed location: read and updated through the one manager. */
    @Provides
    @Singleton
    static DiscoverFeedSessionManager provideDiscoverFeedSessionManager(DiscoveryFeedExperiment discoveryFeedExperiment) {
      // Built here with new rather than through a constructor binding. @Singleton keeps one
      // manager per graph, and the provider and updater @Binds in AppBindingsModule both return
      // it.
      return new DiscoverFeedSessionManager(discoveryFeedExperiment);
    }
  }

  /** Per activity: its window insets, keyboard state, back presses, action bar and inflater. */
  @Module
  interface ActivityBindingsModule {
    /** One back-press manager per activity, so every screen's callbacks share its order. */
    @Binds
    @ActivityScoped
    BackPressManager bindBackPressManager(ActivityBackPressManager impl);

    /** The activity as an AppCompatActivity, for the presenters that drive its action bar. */
    @Provides
    static AppCompatActivity provideAppCompatActivity(FragmentActivity activity) {
      // A hard cast of the Hilt-bound activity. An activity that is not an AppCompatActivity
      // throws ClassCastException, but only if something injected in that activity actually
      // requests AppCompatActivity, since Dagger calls this method only on demand.
      return (AppCompatActivity) activity;
    }

    /** The activity itself, for the screens that show snackbars in its container. */
    @Provides
    static SnackbarViewContainer provideSnackbarViewContainer(FragmentActivity activity) {
      // The same unchecked-cast pattern. Only activities that implement SnackbarViewContainer may
      // host screens that inject it; elsewhere the request fails with ClassCastException at
      // injection time.
      return (SnackbarViewContainer) activity;
    }

    /** The permissions that the activity's screens ask for, each screen contributing its list. */
    @Multibinds
    Set<List<PermissionRequestLauncherPermission>> requestedPermissions();

    @Provides
    static PermissionRequestLauncherModel providePermissionRequestLauncherModel(
        Set<List<PermissionRequestLauncherPermission>> permissions) {
      // Flattens every screen's list into one. Set iteration has no defined order, so the combined
      // order is unspecified, and a permission named in two lists appears twice. With no
      // contributions the @Multibinds declaration gives an empty set and the model gets an empty
      // list. Example: the lists [A] and [B, C] yield three entries, as [A, B, C] or [B, C, A].
      List<PermissionRequestLauncherPermission> all = new ArrayList<>();
      for (List<PermissionRequestLauncherPermission> list : permissions) {
        all.addAll(list);
      }
      // A new model for each injection, since nothing here is scoped.
      return new PermissionRequestLauncherModel(all);
    }

    /** The navigator's resolvers, by destination class, contributed by the screens' modules. */
    @Multibinds
    Map<Class<? extends NavigationDestination>, NavigationResolver<NavigationDestination>> navigationResolvers();

    /** The activity's action bar, when it has one. */
    @Provides
    @Nullable
    static ActionBar provideActionBar(FragmentActivity activity) {
      // Uses an instanceof check instead of a cast, so a plain FragmentActivity yields null
      // instead of failing. getSupportActionBar can itself return null when the theme supplies no
      // action bar, so injectors must handle null on both paths.
      return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    /** The activity itself where it holds extra views, a no-op container elsewhere. */
    @Provides
    static ExtraViewContainer provideExtraViewContainer(ExtraViewContainerFactory factory) {
      // Delegates to ExtraViewContainerFactory on every injection; the factory alone decides which
      // container comes back.
      return factory.create();
    }

    /** The main activity's menu items where it hosts the screen, a no-op provider elsewhere. */
    @Provides
    static PrimaryFragmentActivityMenuItemProvider providePrimaryFragmentActivityMenuItemProvider(
        PrimaryFragmentActivityMenuItemProviderFactory factory) {
      // The same factory delegation as the extra-view container, called anew for each injection.
      return factory.create();
    }

    /** A fresh five-minute refresh policy for each fetcher of the activity's screens that asks for one. */
    @Provides
    static RefreshPolicy provideRefreshPolicy() {
      // No scope, so each fetcher that injects a RefreshPolicy holds its own object; two fetchers
      // never hold the same policy.
      return RefreshPolicy.createDefault();
    }

    @Provides
    static LayoutInflater provideLayoutInflater(FragmentActivity activity) {
      // The activity's own inflater, bound to the activity context, so views inflated with it take
      // the activity's theme.
      return activity.getLayoutInflater();
    }

    /**
     * Bindings in this module are installed on ActivityC. They exist only inside an activity's
     * graph and its fragments' graphs, so a service or a root-level object cannot inject
     * AmazonLoginSdkWrapper.
     */
    @Binds
    AmazonLoginSdkWrapper bindAmazonLoginSdkWrapper(AmazonLoginSdkWrapperImpl impl);

    @Binds
    TermsAndPolicyDialogPresenter bindTermsAndPolicyDialogPresenter(TermsAndPolicyDialogPresenterImpl impl);

    /**
     * Activity-level and unscoped: each injection resolves to NavigationController's own binding,
     * whose scope decides whether screens of one activity share it.
     */
    @Binds
    INavigationController bindNavigationController(NavigationController impl);

    @Binds
    DebugToolbarMenu bindDebugToolbarMenu(DebugToolbarMenuImpl impl);

    /**
     * Keyboard state is bound per activity graph, since the implementation lives alongside the
     * activity's views.
     */
    @Binds
    KeyboardStateProvider bindKeyboardStateProvider(KeyboardStateProviderImpl impl);

    @Provides
    @ActivityScoped
    static WindowInsetsHolder provideWindowInsetsHolder() {
      // @ActivityScoped: one holder per activity component, so all fragments of an activity read
      // and write the same insets object. A new activity instance after a configuration change
      // gets a fresh holder.
      return new WindowInsetsHolder();
    }

    /**
     * The container controller is resolved inside the activity graph, so its implementation may
     * depend on the activity's own bindings.
     */
    @Binds
    PrimaryFragmentActivityContainerController bindPrimaryFragmentActivityContainerController(PrimaryFragmentActivityContainerControllerImpl impl);

    /** The routers that differ by host activity, each picked by its factory from the activity's type. */
    @Provides
    static BrowseRouter provideBrowseRouter(BrowseRouterFactory factory) {
      // Calls the factory on each injection. Whether the router is new or reused is up to the
      // factory; no scope here caches it.
      return factory.createBrowseRouter();
    }

    @Provides
    static CategoryRouter provideCategoryRouter(CategoryRouterFactory factory) {
      // The same per-injection factory call as the browse router.
      return factory.createCategoryRouter();
    }

    @Provides
    static CreatorContentRouter provideCreatorContentRouter(CreatorContentRouterFactory factory) {
      // Asks the factory for a router each time a screen injects CreatorContentRouter.
      return factory.createRouter();
    }

    @Provides
    static CreatorStoriesAllStoriesEntryRouter provideCreatorStoriesAllStoriesEntryRouter(
        CreatorStoriesAllStoriesEntryRouterFactory factory) {
      // The stories-entry router comes from its factory on every request, like the routers around
      // it.
      return factory.createRouter();
    }

    @Provides
    static InternalCreatorContentRouter provideInternalCreatorContentRouter(InternalCreatorContentRouterFactory factory) {
      return factory.createRouter();
    }

    @Provides
    static InventoryRouter provideInventoryRouter(InventoryRouterFactory factory) {
      // The inventory router is chosen by its factory per injection.
      return factory.createRouter();
    }

    @Provides
    static NotificationCenterRouter provideNotificationCenterRouter(NotificationCenterRouterFactory factory) {
      return factory.createRouter();
    }

    @Provides
    static OnboardingRouter provideOnboardingRouter(OnboardingRouterFactory factory) {
      // This factory's method is create, not createRouter as for the others; it is also called for
      // each injection.
      return factory.create();
    }

    @Provides
    static StreamManagerRouter provideStreamManagerRouter(StreamManagerRouterFactory factory) {
      return factory.createStreamManagerRouter();
    }

    @Provides
    static TurboRouter provideTurboRouter(TurboRouterFactory factory) {
      // The Turbo router is produced by TurboRouterFactory.create on each request.
      return factory.create();
    }

    @Provides
    static VideoRouter provideVideoRouter(VideoRouterFactory factory) {
      // The video router comes from its factory on each injection.
      return factory.createVideoRouter();
    }

    @Provides
    static WhispersListRouter provideWhispersListRouter(WhispersListRouterFactory factory) {
      // The whispers-list router is also picked per injection by its factory.
      return factory.createRouter();
    }

    /** The main activity itself, whose action bar collapses as the tabs' lists scroll. */
    @Provides
    static HasCollapsibleActionBar provideHasCollapsibleActionBar(FragmentActivity activity) {
      // An unchecked cast: injecting this from an activity that does not implement
      // HasCollapsibleActionBar throws ClassCastException.
      return (HasCollapsibleActionBar) activity;
    }

    /** The main activity itself, whose header the tabs customise. */
    @Provides
    static HasCustomizableHeader provideHasCustomizableHeader(FragmentActivity activity) {
      // Fails the same way as the other casts when the activity does not implement
      // HasCustomizableHeader.
      return (HasCustomizableHeader) activity;
    }

    /** The main activity's banners where it hosts the screen, a no-op provider elsewhere. */
    @Provides
    static PrimaryFragmentActivityBannerProvider providePrimaryFragmentActivityBannerProvider(
        PrimaryFragmentActivityBannerProviderFactory factory) {
      // The banner provider is picked by its factory on each injection, like the menu-item
      // provider.
      return factory.create();
    }

    @Provides
    static PrimaryFragmentActivityProvider providePrimaryFragmentActivityProvider(FragmentActivity activity) {
      // An unchecked cast: injecting this from an activity that does not implement
      // PrimaryFragmentActivityProvider throws ClassCastException.
      return (PrimaryFragmentActivityProvider) activity;
    }

    /** The main activity's toolbar, which the profile sets up; a no-op elsewhere. */
    @Provides
    static PrimaryFragmentActivityTopNavProvider providePrimaryFragmentActivityTopNavProvider(
        FragmentActivity activity, Provider<ToolbarPresenter> toolbarPresenter,
        Provider<NoopPrimaryFragmentActivityTopNavProvider> noop) {
      // The Provider parameters defer construction: only the chosen branch calls get(). A non-main
      // activity never builds a ToolbarPresenter, and the main activity never builds the no-op.
      // The test is instanceof MainActivity, so a subclass of MainActivity also takes the toolbar
      // branch.
      return activity instanceof MainActivity ? toolbarPresenter.get() : noop.get();
    }

    /** The activity's bottom navigation: the activity's own, else the main activity's bar presenter. */
    @Provides
    static HasBottomNavigation provideHasBottomNavigation(FragmentActivity activity,
        Provider<BottomNavigationPresenter> bottomNavigationPresenter) {
      // The activity wins when it implements HasBottomNavigation. Only otherwise is the Provider
      // asked for a BottomNavigationPresenter, so activities with their own bottom navigation
      // never construct the presenter.
      return activity instanceof HasBottomNavigation
          ? (HasBottomNavigation) activity : bottomNavigationPresenter.get();
    }

    // Group B1: the theatre's player state, kept for the activity across its theatres
    @Binds
    DataUpdater<PlayerPresenterState> bindActivityScopedTheatrePlayerStateUpdater(
        ActivityScopedTheatrePlayerStateRepository repository);

    /** A menu list of its own for each settings screen, on a section adapter. */
    @Provides
    static MenuAdapterBinder provideMenuAdapterBinder(FragmentActivity activity) {
      // A new binder for each injection, made from the activity, so two settings screens never
      // share one menu adapter.
      return MenuAdapterBinder.Companion.create(activity);
    }

    /** The channel preferences screens share one hosting list: the search dialog updates what the list shows. */
    @Binds
    AutohostListUpdater bindAutohostListUpdater(AutohostListProvider impl);

    /** The activity itself, for the screens that set the title and visibility of its toolbar. */
    @Provides
    static ToolbarProvider provideToolbarProvider(FragmentActivity activity) {
      // Unchecked like the other activity casts: an activity that does not implement
      // ToolbarProvider fails with ClassCastException when a screen injects it.
      return (ToolbarProvider) activity;
    }

    /** The schedule screens share one event coordinator: an edited segment reaches the schedule list. */
    @Binds
    ScheduleManagementEventConsumer bindScheduleManagementEventConsumer(ScheduleManagementEventCoordinator impl);

    @Binds
    ScheduleManagementEventUpdater bindScheduleManagementEventUpdater(ScheduleManagementEventCoordinator impl);
  }

  /** The routers of the screens, each to its implementation (app-wide: each call takes the activity). */
  @Module
  interface RoutersModule {
    /**
     * These routers are bound on the root component, so each implementation must be built from
     * app-wide bindings only. Dagger rejects a root binding that depends on anything from
     * ActivityC, such as FragmentActivity.
     */
    @Binds
    IntentRouter bindIntentRouter(IntentRouterImpl impl);

    @Binds
    LoginRouter bindLoginRouter(LoginRouterImpl impl);

    @Binds
    EmailRouter bindEmailRouter(EmailRouterImpl impl);

    @Binds
    BroadcastRouter bindBroadcastRouter(BroadcastRouterImpl impl);

    /**
     * Profile navigation for the whole app resolves to MainActivityProfileRouterImpl, whichever
     * activity starts it.
     */
    @Binds
    ProfileRouter bindProfileRouter(MainActivityProfileRouterImpl impl);

    @Binds
    InspectionRouter bindInspectionRouter(InspectionRouterImpl impl);

    @Binds
    SettingsRouter bindSettingsRouter(SettingsRouterImpl impl);

    @Binds
    TheatreRouter bindTheatreRouter(TheatreRouterImpl impl);

    @Binds
    StoriesTheatreRouter bindStoriesTheatreRouter(StoriesTheatreRouterImpl impl);

    @Binds
    StoriesComposerRouter bindStoriesComposerRouter(StoriesComposerRouterImpl impl);

    @Binds
    WhisperRouter bindWhisperRouter(WhisperRouterImpl impl);

    @Binds
    FollowedRouter bindFollowedRouter(FollowedRouterImpl impl);

    @Binds
    DiscoveryRouter bindDiscoveryRouter(DiscoveryRouterImpl impl);

    @Binds
    ReportDialogRouter bindReportDialogRouter(ReportDialogRouterImpl impl);

    @Binds
    GuestStarRouter bindGuestStarRouter(GuestStarRouterImpl impl);

    @Binds
    BrowseVerticalsRouter bindBrowseVerticalsRouter(BrowseVerticalsRouterImpl impl);

    @Binds
    RecapsRouter bindRecapsRouter(RecapsRouterImpl impl);

    @Binds
    SettingsMenuRouter bindSettingsMenuRouter(SettingsMenuRouterImpl impl);

    @Binds
    ShareBugReportRouter bindShareBugReportRouter(ShareBugReportRouterImpl impl);

    @Binds
    UserEducationRouter bindUserEducationRouter(UserEducationRouterImpl impl);

    @Binds
    ForcedUpdateRouter bindForcedUpdateRouter(ForcedUpdateRouterImpl impl);

    @Binds
    CatalogRouter bindCatalogRouter(CatalogRouterImpl impl);

    @Binds
    DebugRouter bindDebugRouter(DebugRouterImpl impl);

    /**
     * WebViewDialogRouter is served by WebViewDialogFragmentUtil. Callers of the router interface
     * run that utility class's code.
     */
    @Binds
    WebViewDialogRouter bindWebViewDialogRouter(WebViewDialogFragmentUtil impl);

    @Binds
    DiscoveryFeedRouter bindDiscoveryFeedRouter(DiscoveryFeedRouterImpl impl);

    @Binds
    ReferralLinkRouter bindReferralLinkRouter(ReferralLinkRouterImpl impl);

    @Binds
    IChannelPreferencesRouter bindChannelPreferencesRouter(ChannelPreferencesRouter impl);

    @Binds
    BitsRouter bindBitsRouter(BitsRouterImpl impl);

    @Binds
    SubscriptionRouter bindSubscriptionRouter(SubscriptionRouterImpl impl);

    @Binds
    PrimeLinkingRouter bindPrimeLinkingRouter(PrimeLinkingRouterImpl impl);

    @Binds
    TwoFactorAuthRouter bindTwoFactorAuthRouter(TwoFactorAuthRouterImpl impl);

    @Binds
    CollectionsRouter bindCollectionsRouter(CollectionsRouterImpl impl);

    @Binds
    TagsRouter bindTagsRouter(TagsRouterImpl impl);

    @Binds
    UserSearchRouter bindUserSearchRouter(UserSearchRouterImpl impl);

    @Binds
    RecommendationsRouter bindRecommendationsRouter(RecommendationsRouterImpl impl);

    @Binds
    ModStrikeDialogRouter bindModStrikeDialogRouter(ModStrikeDialogRouterImpl impl);

    @Binds
    KisaDialogRouter bindKisaDialogRouter(KisaDialogRouterImpl impl);

    @Binds
    IrlBroadcastRouter bindIrlBroadcastRouter(IrlBroadcastRouterImpl impl);

    /**
     * The main-activity router is app-wide like the others here, so it cannot hold a reference to
     * any particular MainActivity through injection.
     */
    @Binds
    MainActivityRouter bindMainActivityRouter(MainActivityRouterImpl impl);

    @Binds
    LandingRouter bindLandingRouter(LandingRouterImpl impl);

    @Binds
    PhoneRouter bindPhoneRouter(PhoneRouterImpl impl);

    @Binds
    BillingRouter bindBillingRouter(BillingRouterImpl impl);

    @Binds
    ScheduleManagementRouter bindScheduleManagementRouter(ScheduleManagementRouterImpl impl);

    /**
     * Every TransitionRouter caller gets the creator mode's CreatorModeTransitionRouter.
     */
    @Binds
    TransitionRouter bindTransitionRouter(CreatorModeTransitionRouter impl);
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
          PubSubModule.class,
          TwitchAppModule.class,
          PrimaryActivityModule.class,
          CreatorBriefsNetworkModule.class,
          BillingModule.class,
          BitsModule.class,
          SubscriptionsModule.class,
          ClientSideAdsModule.class,
          PurchaseModule.class,
          RoutersModule.class,
          SearchNavigationModule.class,
          MainActivityDebugModule.class,
          ServicesBindingModule.class,
          ShareBroadcastReceiverModule.class,
          BroadcastReceiverModule.class,
          DownloadBroadcastReceiverModule.class,
          HomeMediaRowModule.class,
          HermesModule.class,
          BenchmarkActivitiesBindingModule.class,
          InventoryModule.class,
          SharedChatModule.class,
          ChatConnectionModule.class,
          PhoneNumberModule.class,
          WatchStreaksDebugPubSubModule.class,
          ModerationActionTypeAdapterFactory.class,
          UserModerationNotificationTypeAdapterFactory.class,
          CombinedChatSessionTypeAdapterFactory.class,
          ViewerMilestoneTypeAdapterFactory.class,
          ProfileViewPagerModule.class,
          StoriesPublishingManagerModule.class,
          VideoUploadNetworkModule.class,
          QnaModule.class,
          BroadcastingDatabaseModule.class,
          tv.twitch.android.shared.raidable.channels.list.RaidableChannelsModule.class
      }
  )
  public abstract static class SingletonC implements TwitchApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent,
      HiltWrapper_CastOptionsProvider_CastOptionsEntryPoint,
      TwitchDevicePlugin.TwitchDevicePluginEntryPoint,
      TwitchPortalTwilightPlugin.TwitchPortalTwilightPluginEntryPoint {
    // The builder takes only ApplicationContextModule, which holds the Application. Dagger must
    // therefore be able to create every other listed module on its own: either all methods are
    // static or abstract, or the module has a no-argument constructor.
    @Component.Builder
    public interface Builder {
      /**
       * Must be called before build(). Dagger's generated build() throws IllegalStateException
       * when a module it cannot create itself was not supplied.
       */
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
          HiltWrapper_SavedStateHandleModule.class,
          ViewerActivityModule.class,
          PortalReportViewModel_HiltModules.KeyModule.class,
          PortalViewModel_HiltModules.KeyModule.class,
          FireflyOnboardingViewModel_HiltModules.KeyModule.class,
          PortraitClipTheatreViewModel_HiltModules.KeyModule.class,
          ProfileClipsListViewModel_HiltModules.KeyModule.class,
          ExploreCategoryViewModel_HiltModules.KeyModule.class,
          ExploreContentTypeViewModel_HiltModules.KeyModule.class,
          StreamSortAndFilterViewModel_HiltModules.KeyModule.class,
          ClipsSortAndFilterViewModel_HiltModules.KeyModule.class,
          ExplorePageSessionViewModel_HiltModules.KeyModule.class,
          CategorySortAndFilterViewModel_HiltModules.KeyModule.class,
          ExploreVideoListViewModel_HiltModules.KeyModule.class,
          ChannelProfileHeaderViewModel_HiltModules.KeyModule.class,
          BottomNavigationViewModel_HiltModules.KeyModule.class,
          FollowingDrawerViewModel_HiltModules.KeyModule.class,
          ExploreBrowseViewModel_HiltModules.KeyModule.class,
          ExploreRecentSearchesViewModel_HiltModules.KeyModule.class,
          ChannelProfileViewModel_HiltModules.KeyModule.class,
          ViewerProfileViewModel_HiltModules.KeyModule.class,
          DebugPortalFragmentDialogViewModel_HiltModules.KeyModule.class,
          SavantSettingsDebugDialogViewModel_HiltModules.KeyModule.class,
          PortalFragmentEventViewModel_HiltModules.KeyModule.class,
          RedirectedToAmazonFederateViewModel_HiltModules.KeyModule.class,
          TwitchBridgeFragmentViewModel_HiltModules.KeyModule.class,
          ProfileClipsListSortAndFilterViewModel_HiltModules.KeyModule.class,
          ViewerActivityViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Adds nothing to Hilt's ActivityRetainedComponentBuilder. Hilt's retained-component manager
    // creates this component and keeps it across configuration changes of one activity.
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
          LoginActivityFragmentsBindingModule.class,
          MainActivityFragmentsBindingModule.class,
          ViewerLandingAppBarModule.class,
          ViewerLandingPermissionLauncherModule.class,
          ViewerLandingNavModule.class,
          FireflyOnboardingNavigationModule.class,
          LanguagePickerNavigationModule.class,
          DiscoveryFeedNavigationModule.class,
          ViewerExploreNavModule.class,
          ChannelProfileNavModule.class,
          TagNavigationModule.class,
          CollectionsNavigationModule.class,
          ProfileClipsListNavModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ChatDialogFragmentsBindingModule.class,
          SocialDialogModule.class,
          ModStrikeTimeoutDialogFragmentBindingModule.class,
          ModStrikeWarningDialogFragmentBindingModule.class,
          WebViewReportFragmentsBindingModule.class,
          RxMVPPortalWebViewReportFragmentsBindingModule.class,
          DropsFragmentBindingModule.class,
          DropsNavigationModule.class,
          WhispersListNavigationModule.class,
          CollectionsFragmentBindingModule.class,
          ClipEditorActivityCBuilderModule.class,
          StoriesComposerActivityModule.class,
          StoriesComposerFragmentBindingModule.class,
          StoriesComposerActivityResultLaunchersModule.class,
          SharedLoginModule.class,
          EmailFragmentsBindingModule.class,
          BitsPurchaseDialogFragmentBindingModule.class,
          MeowStandardGiftSubscriptionDialogFragmentBindingModule.class,
          PriceIncreaseNoticeBottomSheetFragmentBindingModule.class,
          MatureContentDisclosureFragmentBindingModule.class,
          PrimeLinkingFragmentsBindingModule.class,
          BitsChatDataModule.class,
          SearchFragmentsBindingModule.class,
          ExploreFragmentsBindingModule.class,
          DiscoveryFeedOverflowMenuFragmentBindingModule.class,
          ExpandableAdsActivityModule.class,
          SettingsActivityModule.class,
          SettingsActivityResultLaunchersModule.class,
          SettingsFragmentBindingModule.class,
          NotificationCenterFragmentBindingModule.class,
          ChannelPreferencesFragmentsBindingModule.class,
          BroadcastActivityFragmentsBindingModule.class,
          BroadcastActivityModule.class,
          GuestStarParticipationFragmentsBindingModule.class,
          GuestStarParticipationFragmentsProdBindingModule.class,
          GuestStarActivityModule.class,
          CreatorHomeNavigationModule.class,
          CreatorContentNavigationModule.class,
          CreatorAnalyticsNavigationModule.class,
          CreatorStreamManagerNavigationModule.class,
          NotificationCenterNavigationModule.class,
          SharedDiscoveryFeedModule.class,
          PortraitClipTheatreNavModule.class
      }
  )
  public abstract static class ActivityC implements LandingActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      ViewerLandingActivity_GeneratedInjector,
      StreamControlsSettingsActivity_GeneratedInjector,
      BroadcastActionConfirmationActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      ChannelPreferencesActivity_GeneratedInjector,
      GuestStarParticipationActivity_GeneratedInjector,
      PrimeLinkingActivity_GeneratedInjector,
      StoriesShareActivity_GeneratedInjector,
      TwitchExpandedControllerActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      ClipEditorEditTitleActivity_GeneratedInjector,
      StoriesComposerActivity_GeneratedInjector,
      ExpandableAdsActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      BroadcastActivity_GeneratedInjector {
    // Through Hilt's ActivityComponentBuilder the activity instance is bound.
    // HiltWrapper_ActivityModule then exposes it as the FragmentActivity that
    // ActivityBindingsModule's methods receive.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @FragmentScoped
  @Subcomponent(
      modules = {
          PortalReportDialogFragmentModule.class,
          FragmentScreenNameModule.class,
          DiscoveryFeedHomeFragment_ScreenNameModule.class,
          ExploreBrowseFragment_ScreenNameModule.class,
          ExploreCategoryListFragment_ScreenNameModule.class,
          ExploreStreamsListFragment_ScreenNameModule.class,
          ViewerProfileFragment_ScreenNameModule.class,
          LiveTheatreFragmentModule.class,
          LiveAdsModule.class,
          CommonTheatreModeFragmentModule.class,
          TheatreArgumentsModule.class,
          ProdPlayerEventProviderModule.class,
          TheatrePlayerOverrideStateModule.class,
          TheatreExperimentsModule.class,
          AdFactoriesModule.class,
          SharedAdsModule.class,
          LiveChannelDataModule.class,
          CommonTheatreDataModule.class,
          LiveChatDataModule.class,
          LiveCommerceDataModule.class,
          StreamSettingsDataModule.class,
          CommonOverlayDataModule.class,
          LiveOverlayDataModule.class,
          PlayerModule.class,
          ChatHeaderDataModule.class,
          ChatHeaderModule.class,
          ChatMessagesModule.class,
          ChatMetadataDataModule.class,
          ChatModule.class,
          ChatRulesModule.class,
          CommonChatDataModule.class,
          CommunityHighlightModule.class,
          ChatDrawersDataModule.class,
          MessageInputDataModule.class,
          TheatreCommerceRequestModule.class,
          TheatreCommunityHighlightDataModule.class,
          Live_ScreenNameModule.class,
          FragmentArgumentsModule.class,
          TheatreBindingsModule.class,
          OneChatModule.class,
          OneChatDataModule.class,
          GuestStarModule.class,
          GuestStarDebugEventsEnabledModule.class,
          GuestStarRequestToJoinPubsubClientModule.class,
          ProdGuestStarChannelPubSubClientModule.class,
          DefaultTheatreCommunityHighlightsConfigModule.class,
          PrivateCalloutsModule.class,
          CommunityPointsModule.class,
          LeaderboardsModule.class,
          MatureContentDataModule.class,
          MatureContentFilteringModule.class,
          ExtensionsModule.class,
          SubHighlightsDataModule.class,
          ResubNetworkModule.class,
          PipModule.class,
          QnaCommonModule.class,
          InventoryModule.class,
          CreatorGoalsModule.class,
          PhoneNumberModule.class,
          CastModule.class,
          AudioAdsModule.class,
          BaseSubscriptionTheatreModule.class,
          DefaultSubscriptionTheatreModule.class,
          LegacyDefaultSubscriptionTheatreModule.class,
          ChatCommerceRequestDataModule.class,
          CommonRaidsDataModule.class,
          PrivateCalloutsUpdateModule.class,
          QnaDataModule.class,
          HypeTrainModule.class,
          SubscriptionsDataModule.class,
          WatchStreaksModule.class,
          DiscoveryFeedHomeFragmentModule.class,
          DiscoveryFeedArgumentsModule.class,
          DiscoveryFeedFragmentModule.class,
          DiscoveryFeedCoreModule.class,
          DiscoveryFeedPagerFragmentModule.class,
          DiscoveryFeedPagerSharedDataModule.class,
          DiscoveryFeedStoriesShelfModule.class,
          ViewerNetworkModule.class,
          InFeedAdsModule.class,
          PortraitClipTheatreHiltModule.class,
          PortraitClipTheatreOverlayFragment_ScreenNameModule.class,
          StreamsListModule.class,
          GamesListModule.class,
          ClipsFeedArgumentsModule.class,
          FilterableVideosArgumentsModule.class,
          VideoListArgumentsModule.class,
          ExploreCategoryArgumentsModule.class,
          ChannelProfileHeaderFragmentModule.class,
          ExploreListsFragmentModule.class
      }
  )
  public abstract static class FragmentC implements StreamControlsMainSettingsFragment_GeneratedInjector,
      ExploreBrowseFragment_GeneratedInjector,
      ExploreSearchBarFragment_GeneratedInjector,
      ChannelProfileFragment_GeneratedInjector,
      FollowingDrawerFragment_GeneratedInjector,
      VastAdOverrideFragment_GeneratedInjector,
      TwitchMiniControllerFragment_GeneratedInjector,
      DebugPortalFragmentDialogFragment_GeneratedInjector,
      SavantSettingsDebugDialogFragment_GeneratedInjector,
      PortalFragment_GeneratedInjector,
      ProfileClipsListFragment_GeneratedInjector,
      ProfileClipsListSortAndFilterFragment_GeneratedInjector,
      PortalReportDialogFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent,
      FireflyOnboardingDialogFragment_GeneratedInjector,
      ViewerActivityFragment_GeneratedInjector,
      ViewerProfileFragment_GeneratedInjector,
      TheatreModeFragment_Live_GeneratedInjector,
      ExpandableAdFragment_GeneratedInjector,
      MessageBubblesSettingsFragment_GeneratedInjector,
      DiscoveryFeedHomeFragment_GeneratedInjector,
      DiscoveryFeedPagerFragment_GeneratedInjector,
      PortraitClipTheatreFragment_GeneratedInjector,
      PortraitClipTheatreOverlayFragment_GeneratedInjector,
      ExploreCategoryFragment_GeneratedInjector,
      ExploreCategoryListFragment_GeneratedInjector,
      ExploreClipsListFragment_GeneratedInjector,
      ExploreStreamsListFragment_GeneratedInjector,
      ExploreVideoListFragment_GeneratedInjector,
      ExploreSectionedVideoListFragment_GeneratedInjector,
      ChannelProfileHeaderFragment_GeneratedInjector,
      TwitchHiltFragment_GeneratedInjector {
    // Hilt's FragmentComponentBuilder binds the Fragment instance, which is the Fragment that
    // provideArguments reads.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Services get a component directly under the root with no modules of their own. The one
   * injected service sees app-wide bindings plus the Service instance that Hilt's builder binds.
   */
  @ServiceScoped
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      TwitchFCMListenerService_GeneratedInjector {
    /**
     * Inherits Hilt's ServiceComponentBuilder unchanged; the service passed to it is the only
     * instance it adds.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /** Backs the Hilt view models with the factories map. */
  @ViewModelScoped
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          PortalReportViewModel_HiltModules.BindsModule.class,
          PortalViewModel_HiltModules.BindsModule.class,
          FireflyOnboardingViewModel_HiltModules.BindsModule.class,
          PortraitClipTheatreViewModel_HiltModules.BindsModule.class,
          PortraitClipTheatreViewModelModule.class,
          ProfileClipsListViewModel_HiltModules.BindsModule.class,
          ProfileClipsListViewModelModule.class,
          ExploreCategoryViewModel_HiltModules.BindsModule.class,
          ExploreContentTypeViewModel_HiltModules.BindsModule.class,
          StreamSortAndFilterViewModel_HiltModules.BindsModule.class,
          ClipsSortAndFilterViewModel_HiltModules.BindsModule.class,
          ExplorePageSessionViewModel_HiltModules.BindsModule.class,
          CategorySortAndFilterViewModel_HiltModules.BindsModule.class,
          ExploreVideoListViewModel_HiltModules.BindsModule.class,
          ChannelProfileHeaderViewModel_HiltModules.BindsModule.class,
          StreamsListArgumentsModule.class,
          ExploreViewModelArgumentsModule.class,
          BottomNavigationViewModel_HiltModules.BindsModule.class,
          FollowingDrawerViewModel_HiltModules.BindsModule.class,
          ExploreBrowseViewModel_HiltModules.BindsModule.class,
          ExploreRecentSearchesViewModel_HiltModules.BindsModule.class,
          ChannelProfileViewModel_HiltModules.BindsModule.class,
          ViewerProfileViewModel_HiltModules.BindsModule.class,
          DebugPortalFragmentDialogViewModel_HiltModules.BindsModule.class,
          SavantSettingsDebugDialogViewModel_HiltModules.BindsModule.class,
          PortalFragmentEventViewModel_HiltModules.BindsModule.class,
          RedirectedToAmazonFederateViewModel_HiltModules.BindsModule.class,
          TwitchBridgeFragmentViewModel_HiltModules.BindsModule.class,
          ProfileClipsListSortAndFilterViewModel_HiltModules.BindsModule.class,
          ViewerProfileViewModelModule.class,
          ViewerActivityViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Hilt's ViewModelComponentBuilder supplies each view model's SavedStateHandle and lifecycle,
    // which is why the argument modules above can read SavedStateHandle. Each view model here
    // needs both its KeyModule on ActivityRetainedC and its BindsModule on this component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed on ActivityC, so the clip editor's component is created from an activity component
   * and can use every activity and app binding, FragmentActivity included.
   */
  @Module(subcomponents = ClipEditorActivityC.class)
  interface ClipEditorActivityCBuilderModule {
    /**
     * Binds the feature's own ClipEditorActivityComponent.Builder type to this builder. The title
     * editor asks for the feature interface and never has to name the generated component.
     */
    @Binds
    ClipEditorActivityComponent.Builder bind(ClipEditorActivityC.Builder builder);
  }

  /**
   * The clip editor's own component under the activity's (ClipEditorActivityComponent): the title editor builds one
   * per activity and takes its presenter through the entry point.
   */
  @Subcomponent(modules = {ClipEditorEditTitleActivityModule.class, PlayerModule.class})
  public abstract static class ClipEditorActivityC implements ClipEditorActivityComponent,
      ClipEditorEditTitleActivity.ClipEditorEntryPoint,
      GeneratedComponent {
    // Inherits all its methods from ClipEditorActivityComponent.Builder, so the feature interface
    // alone defines what is supplied before build(). The component carries no scope annotation, so
    // bindings from its two modules are created anew for each request; PlayerModule sits on
    // FragmentC as well, and each component gets its own bindings from it.
    @Subcomponent.Builder
    interface Builder extends ClipEditorActivityComponent.Builder {
    }
  }

  /**
   * The arguments of the Hilt fragment that is injected (the fragment's own bundle, which the screens may change, or an
   * empty one).
   */
  @Module
  static final class FragmentArgumentsModule {
    /**
     * Only a static method, so Dagger never instantiates the module.
     */
    private FragmentArgumentsModule() {
    }

    /**
     * Unscoped: each request reads the fragment's arguments again. An object built after the
     * fragment's arguments were replaced sees the new Bundle.
     */
    @Provides
    static Bundle provideArguments(Fragment fragment) {
      // getArguments returns the fragment's own Bundle object, so changes made through the
      // injected Bundle are written into the fragment's arguments.
      Bundle arguments = fragment.getArguments();
      // With no arguments set, a new empty Bundle is returned instead of null, so consumers need
      // no null check. That Bundle is not attached to the fragment, and each request gets a
      // different one, so changes made to it are not kept.
      return arguments != null ? arguments : new Bundle();
    }
  }
}
