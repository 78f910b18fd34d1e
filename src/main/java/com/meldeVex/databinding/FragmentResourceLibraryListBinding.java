/*
 * Wraps an inflated fragment_resource_library_list view tree and exposes its root LinearLayout and
 * five child views as final fields. Either inflate overload builds the tree and passes it to bind,
 * which looks each child up by id in sequence. It returns a binding only when all five are
 * present, and otherwise throws naming the first missing id. The binding only collects references
 * and configures none of the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

/**
 * Binds fragment_resource_library_list, shared by ResourceLibraryActivity and
 * ResourcesLibraryFragment: breadcrumb, create button and the folder and document lists.
 */
public final class FragmentResourceLibraryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createassignmentBtn;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView ivBack;

  /**
   * The binding sets no adapter or layout manager on this list or on resourceFolderRv; a
   * RecyclerView without a layout manager shows no items.
   */
  @NonNull
  public final RecyclerView resourceDocumentRv;

  @NonNull
  public final RecyclerView resourceFolderRv;

  /**
   * Private; reached only from bind after every lookup has returned non-null.
   */
  private FragmentResourceLibraryListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createassignmentBtn, @NonNull TextView folderName,
      @NonNull ImageView ivBack, @NonNull RecyclerView resourceDocumentRv,
      @NonNull RecyclerView resourceFolderRv) {
    this.rootView = rootView;
    this.createassignmentBtn = createassignmentBtn;
    this.folderName = folderName;
    this.ivBack = ivBack;
    this.resourceDocumentRv = resourceDocumentRv;
    this.resourceFolderRv = resourceFolderRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourceLibraryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a non-null parent with attachToParent false gives the root LayoutParams matching that
   * parent's type without adding it, for callers that attach the view themselves.
   */
  @NonNull
  public static FragmentResourceLibraryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here returns the inflated root rather than parent, as bind requires.
    View root = inflater.inflate(R.layout.fragment_resource_library_list, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      // Adds the root as the last child of parent; with attachToParent true and a null parent this
      // line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceLibraryListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last looked-up id, so the exception names whichever view was missing first.
    missingId: {
      // Lookups run in declaration order, so with createassignmentBtn and resourceFolderRv both
      // missing, the message names createassignmentBtn.
      id = R.id.createassignmentBtn;
      TextView createassignmentBtn = rootView.findViewById(id);
      if (createassignmentBtn == null) {
        break missingId;
      }

      id = R.id.folderName;
      TextView folderName = rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.resourceDocumentRv;
      RecyclerView resourceDocumentRv = rootView.findViewById(id);
      if (resourceDocumentRv == null) {
        break missingId;
      }

      // The last check; passing it means all five children exist under rootView at some depth.
      id = R.id.resourceFolderRv;
      RecyclerView resourceFolderRv = rootView.findViewById(id);
      if (resourceFolderRv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new FragmentResourceLibraryListBinding((LinearLayout) rootView, createassignmentBtn,
          folderName, ivBack, resourceDocumentRv, resourceFolderRv);
    }
    // getResourceName turns the failed id into "package:type/name" so the message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
