/*
 * Builds the ShareableDownloadWrapper by gathering the activity, the ShareableDownload and the
 * tracking, sharing, eligibility, experiment and account dependencies, then handing them to the
 * module's provideShareableDownloadWrapper. Five inputs are resolved eagerly on each get(), while
 * ClipManagerTracker, ClipMobileShareTracker and ShareUtil are passed as Lazy handles, so they are
 * created only if something calls get() on them. create stores the module and eight providers, and
 * the static provide method calls the module with inputs that are already resolved and rejects a
 * null result.
 */
package tv.twitch.android.shared.share.downloadable.menu.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.Lazy;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.creator.content.tracking.ClipManagerTracker;
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment;
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider;
import tv.twitch.android.shared.share.downloadable.menu.shareable.ShareableDownload;
import tv.twitch.android.shared.share.downloadable.menu.shareable.ShareableDownloadWrapper;
import tv.twitch.android.shared.share.panel.ShareUtil;
import tv.twitch.android.shared.share.panel.tracking.ClipMobileShareTracker;

public final class ShareDownloadableMenuDialogFragmentModule_ProvideShareableDownloadWrapperFactory implements Factory<ShareableDownloadWrapper> {
    private final ShareDownloadableMenuDialogFragmentModule module;
    private final Provider<FragmentActivity> activityProvider;
    private final Provider<ShareableDownload> shareableDownloadProvider;
    /**
     * Kept as a Provider rather than a resolved value so that get() can wrap it in a Lazy; the two
     * fields below are handled the same way.
     */
    private final Provider<ClipManagerTracker> clipManagerTrackerProvider;
    private final Provider<ClipMobileShareTracker> clipMobileShareTrackerProvider;
    private final Provider<ShareUtil> shareUtilProvider;
    /**
     * Resolved eagerly on every get(), unlike the three Lazy-wrapped providers above.
     */
    private final Provider<CreatorBriefsEligibilityProvider> creatorBriefsEligibilityProviderProvider;
    private final Provider<StoriesExperiment> storiesExperimentProvider;
    private final Provider<TwitchAccountManager> accountManagerProvider;

    public ShareDownloadableMenuDialogFragmentModule_ProvideShareableDownloadWrapperFactory(ShareDownloadableMenuDialogFragmentModule module, Provider<FragmentActivity> activityProvider, Provider<ShareableDownload> shareableDownloadProvider, Provider<ClipManagerTracker> clipManagerTrackerProvider, Provider<ClipMobileShareTracker> clipMobileShareTrackerProvider, Provider<ShareUtil> shareUtilProvider, Provider<CreatorBriefsEligibilityProvider> creatorBriefsEligibilityProviderProvider, Provider<StoriesExperiment> storiesExperimentProvider, Provider<TwitchAccountManager> accountManagerProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.shareableDownloadProvider = shareableDownloadProvider;
        this.clipManagerTrackerProvider = clipManagerTrackerProvider;
        this.clipMobileShareTrackerProvider = clipMobileShareTrackerProvider;
        this.shareUtilProvider = shareUtilProvider;
        this.creatorBriefsEligibilityProviderProvider = creatorBriefsEligibilityProviderProvider;
        this.storiesExperimentProvider = storiesExperimentProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public ShareableDownloadWrapper get() {
        // DoubleCheck.lazy makes a fresh Lazy on each call, so every wrapper gets its own handle
        // that invokes its provider at most once, on its first get(), and caches that value;
        // building the wrapper never touches the tracker or ShareUtil providers. The other five
        // providers are called here in argument order before the module runs.
        return provideShareableDownloadWrapper(this.module, this.activityProvider.get(), this.shareableDownloadProvider.get(), DoubleCheck.lazy(this.clipManagerTrackerProvider), DoubleCheck.lazy(this.clipMobileShareTrackerProvider), DoubleCheck.lazy(this.shareUtilProvider), this.creatorBriefsEligibilityProviderProvider.get(), this.storiesExperimentProvider.get(), this.accountManagerProvider.get());
    }

    /**
     * Only stores the module and providers; nothing is resolved until get() is called.
     */
    public static ShareDownloadableMenuDialogFragmentModule_ProvideShareableDownloadWrapperFactory create(ShareDownloadableMenuDialogFragmentModule module, Provider<FragmentActivity> activityProvider, Provider<ShareableDownload> shareableDownloadProvider, Provider<ClipManagerTracker> clipManagerTrackerProvider, Provider<ClipMobileShareTracker> clipMobileShareTrackerProvider, Provider<ShareUtil> shareUtilProvider, Provider<CreatorBriefsEligibilityProvider> creatorBriefsEligibilityProviderProvider, Provider<StoriesExperiment> storiesExperimentProvider, Provider<TwitchAccountManager> accountManagerProvider) {
        return new ShareDownloadableMenuDialogFragmentModule_ProvideShareableDownloadWrapperFactory(module, activityProvider, shareableDownloadProvider, clipManagerTrackerProvider, clipMobileShareTrackerProvider, shareUtilProvider, creatorBriefsEligibilityProviderProvider, storiesExperimentProvider, accountManagerProvider);
    }

    /**
     * Takes Lazy handles instead of instances, so a caller can put off building the trackers and
     * ShareUtil until the wrapper first calls get() on them.
     */
    public static ShareableDownloadWrapper provideShareableDownloadWrapper(ShareDownloadableMenuDialogFragmentModule instance, FragmentActivity activity, ShareableDownload shareableDownload, Lazy<ClipManagerTracker> clipManagerTracker, Lazy<ClipMobileShareTracker> clipMobileShareTracker, Lazy<ShareUtil> shareUtil, CreatorBriefsEligibilityProvider creatorBriefsEligibilityProvider, StoriesExperiment storiesExperiment, TwitchAccountManager accountManager) {
        // A null wrapper from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideShareableDownloadWrapper(activity, shareableDownload, clipManagerTracker, clipMobileShareTracker, shareUtil, creatorBriefsEligibilityProvider, storiesExperiment, accountManager));
    }
}
