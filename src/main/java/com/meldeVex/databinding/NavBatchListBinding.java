/*
 * Wraps nav_batch_list, whose root is a CoordinatorLayout: inflate builds the tree, and bind finds
 * an ImageView and a RecyclerView by ID and stores them in final public fields. A missing view
 * ends bind with a NullPointerException that names its ID.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

public final class NavBatchListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView createBatchBtn;

  @NonNull
  public final RecyclerView rvBatch;

  private NavBatchListBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView createBatchBtn,
      @NonNull RecyclerView rvBatch) {
    this.rootView = rootView;
    this.createBatchBtn = createBatchBtn;
    this.rvBatch = rvBatch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavBatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavBatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root joins it through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_batch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavBatchListBinding bind(@NonNull View rootView) {
    int id;
    // If createBatchBtn is absent, rvBatch is never looked up and createBatchBtn is the ID named
    // in the exception.
    missingId: {
      id = com.myTutorhub.englishguru.R.id.createBatchBtn;
      ImageView createBatchBtn = rootView.findViewById(id);
      if (createBatchBtn == null) {
        break missingId;
      }

      id = com.myTutorhub.englishguru.R.id.rvBatch;
      RecyclerView rvBatch = rootView.findViewById(id);
      if (rvBatch == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout fails with ClassCastException if the layout's top element has
      // another type.
      return new NavBatchListBinding((CoordinatorLayout) rootView, createBatchBtn, rvBatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
