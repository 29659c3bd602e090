package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the feedback sub-screen name; a null return from the module is rejected.
 */
public final class IrlBroadcastFeedbackFormModule_ProvideBroadcastFeedbackSubScreenNameFactory implements Factory<String> {
    public static String provideBroadcastFeedbackSubScreenName(IrlBroadcastFeedbackFormModule module) {
        String provideBroadcastFeedbackSubScreenName = module.provideBroadcastFeedbackSubScreenName();
        Preconditions.checkNotNullFromProvides(provideBroadcastFeedbackSubScreenName);
        return provideBroadcastFeedbackSubScreenName;
    }
}
