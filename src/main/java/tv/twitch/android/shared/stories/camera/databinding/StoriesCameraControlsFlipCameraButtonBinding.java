/*
 * Binds the flip camera button layout, a RelativeLayout root that must contain one ImageView.
 * inflate builds the root and calls bind. bind finds the image among the root's children and
 * either wraps both or throws with the missing id's name.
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

public final class StoriesCameraControlsFlipCameraButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flipCameraButton;

  private StoriesCameraControlsFlipCameraButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flipCameraButton) {
    this.rootView = rootView;
    this.flipCameraButton = flipCameraButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesCameraControlsFlipCameraButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // The labelled block gives a single exit for the failure case; with only one lookup, reaching
    // the throw means flip_camera_button was absent.
    missingId: {
      id = R.id.flip_camera_button;
      ImageView flipCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (flipCameraButton == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new StoriesCameraControlsFlipCameraButtonBinding((RelativeLayout) rootView,
          flipCameraButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StoriesCameraControlsFlipCameraButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesCameraControlsFlipCameraButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root without attaching it, so the inflater
    // returns the root rather than the parent.
    View root = inflater.inflate(R.layout.stories_camera_controls_flip_camera_button, parent, false);
    // Attaching afterwards requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
