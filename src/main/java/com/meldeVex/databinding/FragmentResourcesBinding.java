/*
 * Holds typed references to the views of the fragment_resources layout. inflate builds the tree
 * from R.layout.fragment_resources, optionally adds it to a parent and passes the root to bind.
 * bind looks up each required view by id in a fixed order. It then either builds the binding
 * through the private constructor or throws NullPointerException naming the first id it could not
 * find. Since only bind calls the constructor, every public field is non-null once an instance
 * exists.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

/**
 * Binds fragment_resources: the two breadcrumb labels, the create-link button and the
 * folder and document lists.
 */
public final class FragmentResourcesBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed LinearLayout because bind casts the root to
   * that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createLinkBtn;

  @NonNull
  public final TextView level1FolderName;

  @NonNull
  public final TextView level2FolderName;

  /**
   * resourceRecycler and resourcesDocumentsRecycler are two separate RecyclerViews, each found
   * under its own id and null-checked on its own.
   */
  @NonNull
  public final RecyclerView resourceRecycler;

  @NonNull
  public final RecyclerView resourcesDocumentsRecycler;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentResourcesBinding(@NonNull LinearLayout rootView, @NonNull TextView createLinkBtn,
      @NonNull TextView level1FolderName, @NonNull TextView level2FolderName,
      @NonNull RecyclerView resourceRecycler, @NonNull RecyclerView resourcesDocumentsRecycler) {
    this.rootView = rootView;
    this.createLinkBtn = createLinkBtn;
    this.level1FolderName = level1FolderName;
    this.level2FolderName = level2FolderName;
    this.resourceRecycler = resourceRecycler;
    this.resourcesDocumentsRecycler = resourcesDocumentsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so no LayoutParams are generated for the root and the returned view is left
   * detached.
   */
  @NonNull
  public static FragmentResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here returns the inflated root rather than parent, as bind requires.
    View root = inflater.inflate(R.layout.fragment_resources, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourcesBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last looked-up id, so the exception names whichever view was missing first.
    missingId: {
      id = R.id.createLinkBtn;
      TextView createLinkBtn = rootView.findViewById(id);
      if (createLinkBtn == null) {
        break missingId;
      }

      id = R.id.level1FolderName;
      TextView level1FolderName = rootView.findViewById(id);
      if (level1FolderName == null) {
        break missingId;
      }

      id = R.id.level2FolderName;
      TextView level2FolderName = rootView.findViewById(id);
      if (level2FolderName == null) {
        break missingId;
      }

      id = R.id.resourceRecycler;
      RecyclerView resourceRecycler = rootView.findViewById(id);
      if (resourceRecycler == null) {
        break missingId;
      }

      id = R.id.resourcesDocumentsRecycler;
      RecyclerView resourcesDocumentsRecycler = rootView.findViewById(id);
      if (resourcesDocumentsRecycler == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new FragmentResourcesBinding((LinearLayout) rootView, createLinkBtn, level1FolderName,
          level2FolderName, resourceRecycler, resourcesDocumentsRecycler);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // for example, a layout without createLinkBtn reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
