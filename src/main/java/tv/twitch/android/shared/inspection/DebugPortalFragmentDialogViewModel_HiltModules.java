package tv.twitch.android.shared.inspection;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The Hilt view model modules of DebugPortalFragmentDialogViewModel: its key marks it as a Hilt view model
 * (in the activity retained component) and its binding creates it (in the view model component).
 */
public final class DebugPortalFragmentDialogViewModel_HiltModules {
  private DebugPortalFragmentDialogViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(DebugPortalFragmentDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DebugPortalFragmentDialogViewModel vm);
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
    @ClassKey(DebugPortalFragmentDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
