/*
 * Finds the views of activity_otp. inflate builds the tree and passes its root to bind. bind looks
 * up each of the four children by id, in the order they are declared, and builds the binding only
 * when all four are present. When one is missing, bind throws a NullPointerException that carries
 * the resource name of the first missing child.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

/**
 * Binds activity_otp: the OTP field, the resend link, the countdown and the verify button.
 */
public final class ActivityOtpBinding implements ViewBinding {
  /**
   * This field is private and is read only by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView tvForgotPass;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView verify;

  private ActivityOtpBinding(@NonNull LinearLayout rootView, @NonNull EditText etEmail,
      @NonNull TextView tvForgotPass, @NonNull TextView tvMobile, @NonNull TextView verify) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.tvForgotPass = tvForgotPass;
    this.tvMobile = tvMobile;
    this.verify = verify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root still has to be added somewhere by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's root, not the parent. Because the
    // root is then added by hand, a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so a break leaves it on the view that was not found. The
    // lookups run in the order etEmail, tvForgotPass, tvMobile, verify, and only the first miss is
    // reported.
    int id;
    missingId: {
      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tvForgotPass;
      TextView tvForgotPass = rootView.findViewById(id);
      if (tvForgotPass == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.verify;
      TextView verify = rootView.findViewById(id);
      if (verify == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ActivityOtpBinding((LinearLayout) rootView, etEmail, tvForgotPass, tvMobile,
          verify);
    }
    // For example, if verify is absent, the message ends in "id/verify".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
