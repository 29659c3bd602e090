package tv.twitch.android.shared.share.downloadable.menu.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.Lazy;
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
    /**
     * The trackers and ShareUtil arrive as Lazy, so they are only built when the wrapper first
     * calls get on them. A null wrapper throws at provision time.
     */
    public static ShareableDownloadWrapper provideShareableDownloadWrapper(ShareDownloadableMenuDialogFragmentModule instance, FragmentActivity activity, ShareableDownload shareableDownload, Lazy<ClipManagerTracker> clipManagerTracker, Lazy<ClipMobileShareTracker> clipMobileShareTracker, Lazy<ShareUtil> shareUtil, CreatorBriefsEligibilityProvider creatorBriefsEligibilityProvider, StoriesExperiment storiesExperiment, TwitchAccountManager accountManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideShareableDownloadWrapper(activity, shareableDownload, clipManagerTracker, clipMobileShareTracker, shareUtil, creatorBriefsEligibilityProvider, storiesExperiment, accountManager));
    }
}
