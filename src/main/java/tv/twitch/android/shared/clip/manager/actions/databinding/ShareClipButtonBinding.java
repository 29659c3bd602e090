/*
 * Wraps a share clip button layout whose root is a LoadingIconButton, so the binding just holds
 * that root. inflate() builds the view, optionally adds it to a parent, and always passes it
 * through bind().
 */
package tv.twitch.android.shared.clip.manager.actions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import tv.twitch.android.shared.clip.manager.actions.R;
import tv.twitch.android.shared.ui.elements.loading.LoadingIconButton;

public final class ShareClipButtonBinding implements ViewBinding {
  private final LoadingIconButton rootView;

  private ShareClipButtonBinding(LoadingIconButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public LoadingIconButton getRoot() {
    return rootView;
  }

  public static ShareClipButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShareClipButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, the parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.share_clip_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShareClipButtonBinding bind(View rootView) {
    // A null root throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class makes this cast throw a ClassCastException.
    return new ShareClipButtonBinding((LoadingIconButton) rootView);
  }
}
