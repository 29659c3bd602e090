package tv.twitch.android.shared.portrait.clip.theatre;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.clips.ClipModel;

public final class PortraitClipTheatreOverlayFragmentModule_ProvideClipModelFactory implements Factory<ClipModel> {
    public static ClipModel provideClipModel(PortraitClipTheatreOverlayFragmentModule portraitClipTheatreOverlayFragmentModule, Bundle bundle) {
        // The clip model is read from the Bundle by the module; if it is missing and null comes
        // back, injection fails here.
        return Preconditions.checkNotNullFromProvides(portraitClipTheatreOverlayFragmentModule.provideClipModel(bundle));
    }
}
