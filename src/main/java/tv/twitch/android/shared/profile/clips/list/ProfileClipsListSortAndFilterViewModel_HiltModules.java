package tv.twitch.android.shared.profile.clips.list;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The Hilt view model modules of ProfileClipsListSortAndFilterViewModel: its key marks it as a Hilt view model
 * (in the activity retained component) and its binding creates it (in the view model component).
 */
public final class ProfileClipsListSortAndFilterViewModel_HiltModules {
  private ProfileClipsListSortAndFilterViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ProfileClipsListSortAndFilterViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileClipsListSortAndFilterViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Hilt view model key module; provide() returns a constant true.
     */
    @Provides
    @IntoMap
    @ClassKey(ProfileClipsListSortAndFilterViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
