/*
 * Supplies the broadcast feedback sub-screen name String for injection, obtained from
 * IrlBroadcastFeedbackFormModule. get() and the static helper both end in one module call followed
 * by a null check. The factory stores only the module and keeps no earlier result.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IrlBroadcastFeedbackFormModule_ProvideBroadcastFeedbackSubScreenNameFactory implements Factory<String> {
    private final IrlBroadcastFeedbackFormModule module;

    public IrlBroadcastFeedbackFormModule_ProvideBroadcastFeedbackSubScreenNameFactory(IrlBroadcastFeedbackFormModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideBroadcastFeedbackSubScreenName(this.module);
    }

    public static IrlBroadcastFeedbackFormModule_ProvideBroadcastFeedbackSubScreenNameFactory create(IrlBroadcastFeedbackFormModule module) {
        return new IrlBroadcastFeedbackFormModule_ProvideBroadcastFeedbackSubScreenNameFactory(module);
    }

    public static String provideBroadcastFeedbackSubScreenName(IrlBroadcastFeedbackFormModule module) {
        String provideBroadcastFeedbackSubScreenName = module.provideBroadcastFeedbackSubScreenName();
        // A null value from the module fails here with a NullPointerException instead of reaching
        // the class that receives it.
        Preconditions.checkNotNullFromProvides(provideBroadcastFeedbackSubScreenName);
        return provideBroadcastFeedbackSubScreenName;
    }
}
