/*
 * Wraps fragment_teacher_course, whose root is a NestedScrollView: inflate creates the view tree,
 * and bind collects three children by ID in the order listed and stores them in final public
 * fields. The first absent ID stops binding with a NullPointerException that names it.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

public final class FragmentTeacherCourseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout createTutorCourse;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final TextView subTitle;

  private FragmentTeacherCourseBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout createTutorCourse, @NonNull RecyclerView rvCourse,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.createTutorCourse = createTutorCourse;
    this.rvCourse = rvCourse;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add getRoot to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_teacher_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherCourseBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the failed lookup. For example, if createTutorCourse exists
    // but rvCourse does not, rvCourse is reported and subTitle is never searched.
    missingId: {
      id = R.id.createTutorCourse;
      LinearLayout createTutorCourse = rootView.findViewById(id);
      if (createTutorCourse == null) {
        break missingId;
      }

      id = com.myTutorhub.englishguru.R.id.rvCourse;
      RecyclerView rvCourse = rootView.findViewById(id);
      if (rvCourse == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      return new FragmentTeacherCourseBinding((NestedScrollView) rootView, createTutorCourse,
          rvCourse, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
