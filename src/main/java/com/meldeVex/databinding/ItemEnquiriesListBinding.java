/*
 * Wraps item_enquiries_list, whose root is a ConstraintLayout: inflate builds the tree, and bind
 * finds four TextViews and one ImageView by ID and stores them in final public fields through the
 * private constructor. Any absent ID makes bind throw a NullPointerException that names it, so a
 * returned binding always has all five views.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

public final class ItemEnquiriesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView courseText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView enquiryText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView threeDotImg;

  private ItemEnquiriesListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView courseText,
      @NonNull TextView dateText, @NonNull TextView enquiryText, @NonNull TextView nameText,
      @NonNull ImageView threeDotImg) {
    this.rootView = rootView;
    this.courseText = courseText;
    this.dateText = dateText;
    this.enquiryText = enquiryText;
    this.nameText = nameText;
    this.threeDotImg = threeDotImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnquiriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnquiriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it. Attachment happens only through the
    // addView below, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_enquiries_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnquiriesListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check jumps to the code after the block with id still set to that lookup. For
    // example, a layout missing nameText reports nameText even though courseText, dateText and
    // enquiryText were found.
    missingId: {
      id = R.id.courseText;
      TextView courseText = rootView.findViewById(id);
      if (courseText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.enquiryText;
      TextView enquiryText = rootView.findViewById(id);
      if (enquiryText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.threeDotImg;
      ImageView threeDotImg = rootView.findViewById(id);
      if (threeDotImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemEnquiriesListBinding((ConstraintLayout) rootView, courseText, dateText,
          enquiryText, nameText, threeDotImg);
    }
    // The int ID is resolved to its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
