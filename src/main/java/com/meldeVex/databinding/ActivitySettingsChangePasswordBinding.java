/*
 * Wraps an inflated activity_settings_change_password view tree and exposes its root LinearLayout
 * and six child views as final fields. Both inflate overloads funnel into bind, which resolves the
 * children by id one after another. It returns a binding only if all six are found, and otherwise
 * throws with the name of the first missing id. The binding holds view references only; it reads
 * and stores no field values itself.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

/**
 * Binds activity_settings_change_password: three password fields and the change, cancel and
 * back buttons.
 */
public final class ActivitySettingsChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText confirmPassword;

  /**
   * Filled from the lookup of R.id.currrentPassword in bind; renaming that id in the layout means
   * updating the reference there too.
   */
  @NonNull
  public final EditText currrentPassword;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChange;

  /**
   * Private, so instances come only from bind, which has already rejected any null child before
   * calling here.
   */
  private ActivitySettingsChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull EditText confirmPassword,
      @NonNull EditText currrentPassword, @NonNull EditText newPassword, @NonNull TextView tvCancel,
      @NonNull TextView tvChange) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.confirmPassword = confirmPassword;
    this.currrentPassword = currrentPassword;
    this.newPassword = newPassword;
    this.tvCancel = tvCancel;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without LayoutParams until it is attached
    // elsewhere, for example by setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here returns the inflated root rather than parent, as bind requires.
    View root = inflater.inflate(R.layout.activity_settings_change_password, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last looked-up id, so the exception names whichever view was missing first.
    missingId: {
      // The block exits at the first null, so if both confirmPassword and tvChange are missing the
      // exception names confirmPassword, the earlier lookup.
      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      EditText confirmPassword = rootView.findViewById(id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.currrentPassword;
      EditText currrentPassword = rootView.findViewById(id);
      if (currrentPassword == null) {
        break missingId;
      }

      id = R.id.newPassword;
      EditText newPassword = rootView.findViewById(id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ActivitySettingsChangePasswordBinding((LinearLayout) rootView, backBtn,
          confirmPassword, currrentPassword, newPassword, tvCancel, tvChange);
    }
    // getResourceName yields "package:type/name"; an id unknown to these resources would raise
    // Resources.NotFoundException here instead of the NPE below.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a mismatch between layout and binding appears only at runtime, when bind is
    // first called on that tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
