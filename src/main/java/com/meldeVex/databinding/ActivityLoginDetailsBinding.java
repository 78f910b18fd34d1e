/*
 * Finds the back button, change-password link and e-mail label of the login-details layout. The
 * inflate methods build the tree and hand its root to bind. bind returns a binding only when all
 * three children are present, and otherwise it throws.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

/**
 * Binds activity_login_details: the e-mail label, change-password link and back button.
 */
public final class ActivityLoginDetailsBinding implements ViewBinding {
  /**
   * Only getRoot reads this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvEmail;

  private ActivityLoginDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView tvChangePassword, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.tvChangePassword = tvChangePassword;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root is not attached, and the caller adds it where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned View as the layout root, so bind searches the
    // right tree. parent.addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDetailsBinding bind(@NonNull View rootView) {
    // Each step sets id before it searches, so a break leaves id on the missing view. The order is
    // backBtn, tvChangePassword, tvEmail, so if both of the last two are absent, the exception
    // names tvChangePassword.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.tvChangePassword;
      TextView tvChangePassword = rootView.findViewById(id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ActivityLoginDetailsBinding((LinearLayout) rootView, backBtn, tvChangePassword,
          tvEmail);
    }
    // For example, a missing tvEmail gives a message that ends in "id/tvEmail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
