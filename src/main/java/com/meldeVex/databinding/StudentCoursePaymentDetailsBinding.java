/*
 * Holds typed references to every view of the student_course_payment_details layout. inflate
 * builds the tree from R.layout.student_course_payment_details, optionally adds it to a parent and
 * hands the root to bind. bind performs 34 lookups, one per public field, in alphabetical order of
 * id. Once all succeed it calls the private constructor, and otherwise it throws
 * NullPointerException naming the first id not found. Callers then read the public final fields
 * directly, and no field is ever null, since bind checks each one before construction.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

/**
 * Binds student_course_payment_details: the course summary rows, coupon, payment mode and
 * payment frequency choices and the purchase button.
 */
public final class StudentCoursePaymentDetailsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the inflated root to LinearLayout, so a
   * layout whose root is another class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * admissionLyt and admissionTv, like the other ...Lyt / ...Tv pairs below, are a LinearLayout
   * row and a TextView found under separate ids, so the row container and its text are reached
   * independently.
   */
  @NonNull
  public final LinearLayout admissionLyt;

  @NonNull
  public final TextView admissionTv;

  /**
   * amountTv, convenienceChargesTv, discountTextView, netAmountTextView and totalAmountTv are all
   * plain TextViews; the binding holds them only as views and computes nothing from them.
   */
  @NonNull
  public final TextView amountTv;

  /**
   * A TextView, not a Button; the binding attaches no listener, so any click handling has to be
   * set on this field after bind returns.
   */
  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final LinearLayout classLyt;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final TextView convenienceChargesTv;

  /**
   * The layout's only EditText, and so the only field here that takes typed input.
   */
  @NonNull
  public final EditText couponCodeEdt;

  @NonNull
  public final LinearLayout couponLyt;

  @NonNull
  public final LinearLayout courseLyt;

  @NonNull
  public final TextView courseNameTv;

  @NonNull
  public final LinearLayout curriclumLyt;

  @NonNull
  public final TextView curriculamTv;

  @NonNull
  public final LinearLayout discountLyt;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final TextView frequecyNameTv;

  /**
   * The only ImageView in this binding.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout nameLyt;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout netAmountLyt;

  @NonNull
  public final TextView netAmountTextView;

  /**
   * payFrquencyLayout and paymentFrequencyLayout are two distinct ids, each looked up and
   * null-checked on its own, so the layout must contain both.
   */
  @NonNull
  public final LinearLayout payFrquencyLayout;

  @NonNull
  public final LinearLayout paymentFrequencyLayout;

  @NonNull
  public final LinearLayout paymentModeLyt;

  @NonNull
  public final TextView purchaseBtn;

  /**
   * radioGroup and radioGroupPaymentFrequency are separate RadioGroups; each keeps its own single
   * checked button, so checking one in one group never unchecks the other.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroupPaymentFrequency;

  @NonNull
  public final LinearLayout skillLayout;

  @NonNull
  public final TextView skillNameTv;

  @NonNull
  public final LinearLayout subjectLyt;

  @NonNull
  public final TextView subjectTv;

  @NonNull
  public final TextView totalAmountTv;

  @NonNull
  public final LinearLayout tutorNameLyt;

  @NonNull
  public final TextView tutorNameTv;

  /**
   * Takes 35 arguments, rootView first and then the 34 views in the order bind finds them;
   * private, so bind is the only way to build an instance.
   */
  private StudentCoursePaymentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout admissionLyt, @NonNull TextView admissionTv, @NonNull TextView amountTv,
      @NonNull TextView applyBtn, @NonNull LinearLayout classLyt, @NonNull TextView classTv,
      @NonNull TextView convenienceChargesTv, @NonNull EditText couponCodeEdt,
      @NonNull LinearLayout couponLyt, @NonNull LinearLayout courseLyt,
      @NonNull TextView courseNameTv, @NonNull LinearLayout curriclumLyt,
      @NonNull TextView curriculamTv, @NonNull LinearLayout discountLyt,
      @NonNull TextView discountTextView, @NonNull TextView frequecyNameTv,
      @NonNull ImageView ivBack, @NonNull LinearLayout nameLyt, @NonNull TextView nameTv,
      @NonNull LinearLayout netAmountLyt, @NonNull TextView netAmountTextView,
      @NonNull LinearLayout payFrquencyLayout, @NonNull LinearLayout paymentFrequencyLayout,
      @NonNull LinearLayout paymentModeLyt, @NonNull TextView purchaseBtn,
      @NonNull RadioGroup radioGroup, @NonNull RadioGroup radioGroupPaymentFrequency,
      @NonNull LinearLayout skillLayout, @NonNull TextView skillNameTv,
      @NonNull LinearLayout subjectLyt, @NonNull TextView subjectTv,
      @NonNull TextView totalAmountTv, @NonNull LinearLayout tutorNameLyt,
      @NonNull TextView tutorNameTv) {
    this.rootView = rootView;
    this.admissionLyt = admissionLyt;
    this.admissionTv = admissionTv;
    this.amountTv = amountTv;
    this.applyBtn = applyBtn;
    this.classLyt = classLyt;
    this.classTv = classTv;
    this.convenienceChargesTv = convenienceChargesTv;
    this.couponCodeEdt = couponCodeEdt;
    this.couponLyt = couponLyt;
    this.courseLyt = courseLyt;
    this.courseNameTv = courseNameTv;
    this.curriclumLyt = curriclumLyt;
    this.curriculamTv = curriculamTv;
    this.discountLyt = discountLyt;
    this.discountTextView = discountTextView;
    this.frequecyNameTv = frequecyNameTv;
    this.ivBack = ivBack;
    this.nameLyt = nameLyt;
    this.nameTv = nameTv;
    this.netAmountLyt = netAmountLyt;
    this.netAmountTextView = netAmountTextView;
    this.payFrquencyLayout = payFrquencyLayout;
    this.paymentFrequencyLayout = paymentFrequencyLayout;
    this.paymentModeLyt = paymentModeLyt;
    this.purchaseBtn = purchaseBtn;
    this.radioGroup = radioGroup;
    this.radioGroupPaymentFrequency = radioGroupPaymentFrequency;
    this.skillLayout = skillLayout;
    this.skillNameTv = skillNameTv;
    this.subjectLyt = subjectLyt;
    this.subjectTv = subjectTv;
    this.totalAmountTv = totalAmountTv;
    this.tutorNameLyt = tutorNameLyt;
    this.tutorNameTv = tutorNameTv;
  }

  /**
   * Returns the same LinearLayout bind received, which is the view inflate produced when the
   * binding came from inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no LayoutParams from a parent and the result is left
   * detached.
   */
  @NonNull
  public static StudentCoursePaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the parent still supplies LayoutParams for
   * the root, so its layout_width and layout_height take effect once the caller adds it.
   */
  @NonNull
  public static StudentCoursePaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here returns the inflated root rather than parent, as bind requires.
    View root = inflater.inflate(R.layout.student_course_payment_details, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      // Adding after inflating keeps the inflated root as the view bind searches, whichever way
      // attachToParent was set.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All 34 lookups finish before the constructor runs, so a failure partway never leaves a partly
   * filled binding.
   */
  @NonNull
  public static StudentCoursePaymentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last looked-up id, so the exception names whichever view was missing first.
    missingId: {
      // findViewById searches the whole subtree and rootView itself, so a view nested several
      // layouts deep is still found.
      id = R.id.admissionLyt;
      LinearLayout admissionLyt = rootView.findViewById(id);
      if (admissionLyt == null) {
        break missingId;
      }

      id = R.id.admissionTv;
      TextView admissionTv = rootView.findViewById(id);
      if (admissionTv == null) {
        break missingId;
      }

      id = R.id.amountTv;
      TextView amountTv = rootView.findViewById(id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.applyBtn;
      TextView applyBtn = rootView.findViewById(id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.classLyt;
      LinearLayout classLyt = rootView.findViewById(id);
      if (classLyt == null) {
        break missingId;
      }

      id = R.id.classTv;
      TextView classTv = rootView.findViewById(id);
      if (classTv == null) {
        break missingId;
      }

      id = R.id.convenienceChargesTv;
      TextView convenienceChargesTv = rootView.findViewById(id);
      if (convenienceChargesTv == null) {
        break missingId;
      }

      id = R.id.couponCodeEdt;
      // Assigning the generic result to EditText inserts a cast, so a view of another class under
      // couponCodeEdt throws ClassCastException here rather than reaching the missing-id message.
      EditText couponCodeEdt = rootView.findViewById(id);
      if (couponCodeEdt == null) {
        break missingId;
      }

      id = R.id.couponLyt;
      LinearLayout couponLyt = rootView.findViewById(id);
      if (couponLyt == null) {
        break missingId;
      }

      id = R.id.courseLyt;
      LinearLayout courseLyt = rootView.findViewById(id);
      if (courseLyt == null) {
        break missingId;
      }

      id = R.id.courseNameTv;
      TextView courseNameTv = rootView.findViewById(id);
      if (courseNameTv == null) {
        break missingId;
      }

      id = R.id.curriclumLyt;
      LinearLayout curriclumLyt = rootView.findViewById(id);
      if (curriclumLyt == null) {
        break missingId;
      }

      id = R.id.curriculamTv;
      TextView curriculamTv = rootView.findViewById(id);
      if (curriculamTv == null) {
        break missingId;
      }

      id = R.id.discountLyt;
      LinearLayout discountLyt = rootView.findViewById(id);
      if (discountLyt == null) {
        break missingId;
      }

      id = R.id.discountTextView;
      TextView discountTextView = rootView.findViewById(id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.frequecyNameTv;
      TextView frequecyNameTv = rootView.findViewById(id);
      if (frequecyNameTv == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nameLyt;
      LinearLayout nameLyt = rootView.findViewById(id);
      if (nameLyt == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.netAmountLyt;
      LinearLayout netAmountLyt = rootView.findViewById(id);
      if (netAmountLyt == null) {
        break missingId;
      }

      id = R.id.netAmountTextView;
      TextView netAmountTextView = rootView.findViewById(id);
      if (netAmountTextView == null) {
        break missingId;
      }

      // Each field name equals the R.id constant used for it, so renaming an id in the layout
      // means changing the matching lookup, field and constructor parameter together.
      id = R.id.payFrquencyLayout;
      LinearLayout payFrquencyLayout = rootView.findViewById(id);
      if (payFrquencyLayout == null) {
        break missingId;
      }

      id = R.id.paymentFrequencyLayout;
      LinearLayout paymentFrequencyLayout = rootView.findViewById(id);
      if (paymentFrequencyLayout == null) {
        break missingId;
      }

      id = R.id.paymentModeLyt;
      LinearLayout paymentModeLyt = rootView.findViewById(id);
      if (paymentModeLyt == null) {
        break missingId;
      }

      id = R.id.purchaseBtn;
      TextView purchaseBtn = rootView.findViewById(id);
      if (purchaseBtn == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroupPaymentFrequency;
      RadioGroup radioGroupPaymentFrequency = rootView.findViewById(id);
      if (radioGroupPaymentFrequency == null) {
        break missingId;
      }

      id = R.id.skillLayout;
      LinearLayout skillLayout = rootView.findViewById(id);
      if (skillLayout == null) {
        break missingId;
      }

      id = R.id.skillNameTv;
      TextView skillNameTv = rootView.findViewById(id);
      if (skillNameTv == null) {
        break missingId;
      }

      id = R.id.subjectLyt;
      LinearLayout subjectLyt = rootView.findViewById(id);
      if (subjectLyt == null) {
        break missingId;
      }

      id = R.id.subjectTv;
      TextView subjectTv = rootView.findViewById(id);
      if (subjectTv == null) {
        break missingId;
      }

      id = R.id.totalAmountTv;
      TextView totalAmountTv = rootView.findViewById(id);
      if (totalAmountTv == null) {
        break missingId;
      }

      id = R.id.tutorNameLyt;
      LinearLayout tutorNameLyt = rootView.findViewById(id);
      if (tutorNameLyt == null) {
        break missingId;
      }

      id = R.id.tutorNameTv;
      TextView tutorNameTv = rootView.findViewById(id);
      if (tutorNameTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new StudentCoursePaymentDetailsBinding((LinearLayout) rootView, admissionLyt,
          admissionTv, amountTv, applyBtn, classLyt, classTv, convenienceChargesTv, couponCodeEdt,
          couponLyt, courseLyt, courseNameTv, curriclumLyt, curriculamTv, discountLyt,
          discountTextView, frequecyNameTv, ivBack, nameLyt, nameTv, netAmountLyt,
          netAmountTextView, payFrquencyLayout, paymentFrequencyLayout, paymentModeLyt, purchaseBtn,
          radioGroup, radioGroupPaymentFrequency, skillLayout, skillNameTv, subjectLyt, subjectTv,
          totalAmountTv, tutorNameLyt, tutorNameTv);
    }
    // Reached only by a break, with id still holding the failed lookup; since ids are checked
    // alphabetically, a layout missing both couponLyt and tutorNameTv reports couponLyt.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the full resource name, so the first missing view
    // shows up at bind time instead of as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
