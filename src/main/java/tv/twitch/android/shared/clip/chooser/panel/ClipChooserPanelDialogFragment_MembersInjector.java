/*
 * Static helpers that write a ContextWrapper and a StoriesClipChooserPanelPresenter straight into
 * a ClipChooserPanelDialogFragment's fields, one field per call, with no checks on the values
 * passed in.
 */
package tv.twitch.android.shared.clip.chooser.panel;

import android.content.ContextWrapper;

public final class ClipChooserPanelDialogFragment_MembersInjector {
  public static void injectContextWrapper(ClipChooserPanelDialogFragment instance,
      ContextWrapper contextWrapper) {
    instance.contextWrapper = contextWrapper;
  }

  public static void injectPresenter(ClipChooserPanelDialogFragment instance,
      StoriesClipChooserPanelPresenter presenter) {
    instance.presenter = presenter;
  }
}
