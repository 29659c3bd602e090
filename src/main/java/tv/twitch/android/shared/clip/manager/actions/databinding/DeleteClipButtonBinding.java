/*
 * Wraps a delete clip button layout whose root is itself an ImageView, so the binding has no child
 * fields. inflate() builds the view from the layout id, optionally adds it to a parent, and passes
 * it to bind().
 */
package tv.twitch.android.shared.clip.manager.actions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import tv.twitch.android.shared.clip.manager.actions.R;

public final class DeleteClipButtonBinding implements ViewBinding {
  private final ImageView rootView;

  private DeleteClipButtonBinding(ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static DeleteClipButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeleteClipButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens only through the explicit addView below; a null parent with attachToParent
    // set throws there.
    View root = inflater.inflate(R.layout.delete_clip_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeleteClipButtonBinding bind(View rootView) {
    // Rejects a null root right away with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be an ImageView; any other type throws a ClassCastException.
    return new DeleteClipButtonBinding((ImageView) rootView);
  }
}
