/*
 * Assigns StoriesShareActivity's eligibility provider and its toast utility straight into fields.
 * The toast utility arrives wrapped in a dagger Lazy, so the ToastUtil itself is created only when
 * the activity first calls get on it.
 */
package tv.twitch.android.feature.stories.composer;

import dagger.Lazy;

import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider;
import tv.twitch.android.util.ToastUtil;

public final class StoriesShareActivity_MembersInjector {
    public static void injectCreatorBriefsEligibilityProvider(StoriesShareActivity storiesShareActivity, CreatorBriefsEligibilityProvider creatorBriefsEligibilityProvider) {
        storiesShareActivity.creatorBriefsEligibilityProvider = creatorBriefsEligibilityProvider;
    }

    public static void injectToastUtil(StoriesShareActivity storiesShareActivity, Lazy<ToastUtil> lazy) {
        storiesShareActivity.toastUtil = lazy;
    }
}
