package tv.twitch.android.shared.inspection;

/**
 * Always reports true, marking the view model key as present for the keyed view model lookup.
 */
public final class DebugPortalFragmentDialogViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
