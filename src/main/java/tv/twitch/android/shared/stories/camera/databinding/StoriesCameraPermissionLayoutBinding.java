/*
 * Binds the camera permission layout, a ConstraintLayout root with a grant access Button and a
 * SubtitleLarge description. The inflate overloads create the root and pass it to bind. bind finds
 * the button and then the description, and returns a binding only if both exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package tv.twitch.android.shared.stories.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleLarge;
import tv.twitch.android.shared.stories.camera.R;

public final class StoriesCameraPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button grantAccessButton;

  @NonNull
  public final SubtitleLarge permissionDescription;

  private StoriesCameraPermissionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button grantAccessButton, @NonNull SubtitleLarge permissionDescription) {
    this.rootView = rootView;
    this.grantAccessButton = grantAccessButton;
    this.permissionDescription = permissionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesCameraPermissionLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // id is reassigned before each lookup so that the break leaves it on the view that failed; a
    // layout missing both views reports grant_access_button.
    missingId: {
      id = R.id.grant_access_button;
      Button grantAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (grantAccessButton == null) {
        break missingId;
      }

      id = R.id.permission_description;
      SubtitleLarge permissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescription == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new StoriesCameraPermissionLayoutBinding((ConstraintLayout) rootView, grantAccessButton,
          permissionDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StoriesCameraPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root's layout attributes are not turned
    // into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesCameraPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stories_camera_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so the checks are the same
    // for both paths.
    return bind(root);
  }
}
