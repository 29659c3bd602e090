package tv.twitch.android.feature.broadcast.irl.dagger;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Derives the ContextWrapper that the other factories consume from the FragmentActivity.
 */
public final class IrlBroadcastFragmentModule_ProvideContextWrapperFactory implements Factory<ContextWrapper> {
    public static ContextWrapper provideContextWrapper(IrlBroadcastFragmentModule module, FragmentActivity fragmentActivity) {
        ContextWrapper provideContextWrapper = module.provideContextWrapper(fragmentActivity);
        Preconditions.checkNotNullFromProvides(provideContextWrapper);
        return provideContextWrapper;
    }
}
