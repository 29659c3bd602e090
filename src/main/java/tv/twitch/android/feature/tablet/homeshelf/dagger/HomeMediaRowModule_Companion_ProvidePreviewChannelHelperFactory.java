/*
 * Supplies a PreviewChannelHelper on demand. get() fetches a Context from the provider and passes
 * it to the static providePreviewChannelHelper. That method calls the module companion's method
 * and makes checkNotNullFromProvides throw on a null result. The companion method runs again on
 * every get() call, and create is a static alternative to the constructor.
 */
package tv.twitch.android.feature.tablet.homeshelf.dagger;

import android.content.Context;

import com.google.android.mediahome.video.PreviewChannelHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeMediaRowModule_Companion_ProvidePreviewChannelHelperFactory implements Factory<PreviewChannelHelper> {
    private final Provider<Context> contextProvider;

    public HomeMediaRowModule_Companion_ProvidePreviewChannelHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PreviewChannelHelper get() {
        return providePreviewChannelHelper(contextProvider.get());
    }

    public static PreviewChannelHelper providePreviewChannelHelper(Context context) {
        return Preconditions.checkNotNullFromProvides(HomeMediaRowModule.Companion.providePreviewChannelHelper(context));
    }

    public static HomeMediaRowModule_Companion_ProvidePreviewChannelHelperFactory create(Provider<Context> contextProvider) {
        return new HomeMediaRowModule_Companion_ProvidePreviewChannelHelperFactory(contextProvider);
    }
}
