/*
 * Binds the irl_broadcast_controls layout to four ImageView buttons (action overflow, microphone,
 * swap camera and switch scene) under a ConstraintLayout root. inflate creates the view tree and
 * hands it to bind, which looks up each button by ID in that fixed order. bind returns a binding
 * only when all four are found. If any lookup returns null, the labeled block is exited and a
 * NullPointerException naming that button's resource is thrown.
 */
package tv.twitch.android.feature.broadcast.irl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.broadcast.irl.R;

public final class IrlBroadcastControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionOverflowButton;

  @NonNull
  public final ImageView microphoneButton;

  @NonNull
  public final ImageView swapCameraButton;

  @NonNull
  public final ImageView switchSceneButton;

  private IrlBroadcastControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionOverflowButton, @NonNull ImageView microphoneButton,
      @NonNull ImageView swapCameraButton, @NonNull ImageView switchSceneButton) {
    this.rootView = rootView;
    this.actionOverflowButton = actionOverflowButton;
    this.microphoneButton = microphoneButton;
    this.swapCameraButton = swapCameraButton;
    this.switchSceneButton = switchSceneButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IrlBroadcastControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller has to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IrlBroadcastControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag matters: with true, inflate would return the parent, and bind would then
    // search from the parent instead of the controls root.
    View root = inflater.inflate(R.layout.irl_broadcast_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IrlBroadcastControlsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the missing button's ID. For
    // example, if the microphone view is absent, id equals R.id.microphone_button when the
    // exception is built.
    int id;
    missingId: {
      id = R.id.action_overflow_button;
      ImageView actionOverflowButton = ViewBindings.findChildViewById(rootView, id);
      if (actionOverflowButton == null) {
        break missingId;
      }

      id = R.id.microphone_button;
      ImageView microphoneButton = ViewBindings.findChildViewById(rootView, id);
      if (microphoneButton == null) {
        break missingId;
      }

      id = R.id.swap_camera_button;
      ImageView swapCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (swapCameraButton == null) {
        break missingId;
      }

      id = R.id.switch_scene_button;
      ImageView switchSceneButton = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneButton == null) {
        break missingId;
      }

      return new IrlBroadcastControlsBinding((ConstraintLayout) rootView, actionOverflowButton,
          microphoneButton, swapCameraButton, switchSceneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
