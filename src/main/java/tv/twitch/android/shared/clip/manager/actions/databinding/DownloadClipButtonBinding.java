/*
 * Wraps a download clip button layout whose root is a LoadingIconButton and which has no child
 * views to look up. inflate() creates the view, adds it to the parent only when asked, and passes
 * it to bind().
 */
package tv.twitch.android.shared.clip.manager.actions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import tv.twitch.android.shared.clip.manager.actions.R;
import tv.twitch.android.shared.ui.elements.loading.LoadingIconButton;

public final class DownloadClipButtonBinding implements ViewBinding {
  private final LoadingIconButton rootView;

  private DownloadClipButtonBinding(LoadingIconButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public LoadingIconButton getRoot() {
    return rootView;
  }

  public static DownloadClipButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DownloadClipButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated without attaching; attachToParent only controls the manual
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.download_clip_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DownloadClipButtonBinding bind(View rootView) {
    // Fails fast with a NullPointerException naming rootView before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast succeeds only if the layout's root is a LoadingIconButton; otherwise a
    // ClassCastException is thrown.
    return new DownloadClipButtonBinding((LoadingIconButton) rootView);
  }
}
