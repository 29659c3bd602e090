/*
 * Binds the flash button layout: a RelativeLayout root whose single required child is an
 * ImageView. The inflate overloads create that root and pass it to bind. bind returns a binding
 * only if the image is found among the root's children and throws otherwise.
 */
package tv.twitch.android.shared.stories.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.stories.camera.R;

public final class StoriesCameraControlsFlashButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flashButton;

  private StoriesCameraControlsFlashButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flashButton) {
    this.rootView = rootView;
    this.flashButton = flashButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesCameraControlsFlashButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Breaking out of this block jumps to the error path with id still holding flash_button, the
    // only id checked.
    missingId: {
      id = R.id.flash_button;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of a different type throws
      // ClassCastException even though the button was found.
      return new StoriesCameraControlsFlashButtonBinding((RelativeLayout) rootView, flashButton);
    }
    // The message names the missing view by its full resource name, for example one ending in
    // id/flash_button, rather than by the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StoriesCameraControlsFlashButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesCameraControlsFlashButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stories_camera_controls_flash_button, parent, false);
    // Adding the view here rather than in the inflater keeps root as the value passed to bind; a
    // true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
