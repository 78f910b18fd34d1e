/*
 * Finds the views of the exclusive-fee screen. The inflate methods build the view tree and pass
 * its root to bind. bind looks up each required child by id, and it either returns a binding that
 * holds all of them or throws, naming the first child that was not found.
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
 * Binds activity_exclusive_fee: back button and the two tabs. The layout also holds the
 * fragmentContainer that BaseActivity.setFragment fills.
 */
public final class ActivityExclusiveFeeBinding implements ViewBinding {
  /**
   * This field is private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discountBtn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView specialFeeBtn;

  private ActivityExclusiveFeeBinding(@NonNull LinearLayout rootView, @NonNull TextView discountBtn,
      @NonNull ImageView ivBack, @NonNull TextView specialFeeBtn) {
    this.rootView = rootView;
    this.discountBtn = discountBtn;
    this.ivBack = ivBack;
    this.specialFeeBtn = specialFeeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call always passes false for attaching, so it returns the layout's own root rather than
    // the parent. Any attaching is done by hand on the next line, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_exclusive_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveFeeBinding bind(@NonNull View rootView) {
    // id holds the id that was searched for last, so after a break it names the view that was not
    // found. The checks run in the order discountBtn, ivBack, specialFeeBtn, and only the first
    // missing one is reported.
    int id;
    missingId: {
      id = R.id.discountBtn;
      TextView discountBtn = rootView.findViewById(id);
      if (discountBtn == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.specialFeeBtn;
      TextView specialFeeBtn = rootView.findViewById(id);
      if (specialFeeBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ActivityExclusiveFeeBinding((LinearLayout) rootView, discountBtn, ivBack,
          specialFeeBtn);
    }
    // getResourceName gives the package-qualified name. For example, a missing ivBack gives a
    // message ending in "id/ivBack".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
