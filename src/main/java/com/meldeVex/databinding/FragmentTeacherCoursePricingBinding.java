/*
 * Wraps fragment_teacher_course_pricing: inflate creates the view tree from the resource, and bind
 * looks up twenty-three child views and passes them with the LinearLayout root to the private
 * constructor, which stores each in a final public field. The lookups run one after another in the
 * same order as the constructor's parameters. The first ID that finds no view ends bind with a
 * NullPointerException naming it, so a returned binding never holds a null field. IDs written in
 * snake case, such as checkBox_enquaries or one_time_layout, are held in camelCase fields.
 */
package com.meldeVex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldeVex.R;

public final class FragmentTeacherCoursePricingBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chargesLyt;

  @NonNull
  public final RadioGroup chargesRadioGroup;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox checkBoxEnquaries;

  @NonNull
  public final EditText courseInclude;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView currencyText2;

  @NonNull
  public final CheckBox dashboardCheckbox;

  @NonNull
  public final TextView monthlyCurrencyText;

  @NonNull
  public final CheckBox monthlyPaymentCheckbox;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView oneTimeCurrencyText;

  @NonNull
  public final RelativeLayout oneTimeLayout;

  @NonNull
  public final CheckBox onetimePaymentCheckbox;

  @NonNull
  public final RelativeLayout paymentFrequencyLyt;

  @NonNull
  public final EditText pricing;

  @NonNull
  public final EditText pricingMonthly;

  @NonNull
  public final TextView stepOne;

  @NonNull
  public final TextView stepTwo;

  @NonNull
  public final RadioButton studentRadioBtn;

  @NonNull
  public final RadioButton teacherRadioBtn;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView titleTxtMonthly;

  /**
   * Parameters run in the same order as the fields and as bind's lookups. Adding a view means
   * changing the field, this signature, the lookup and the constructor call together. Because many
   * arguments share a type, such as the TextViews, a misordered call still compiles and stores a
   * view in the wrong field.
   */
  private FragmentTeacherCoursePricingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chargesLyt, @NonNull RadioGroup chargesRadioGroup,
      @NonNull CheckBox checkBox, @NonNull CheckBox checkBoxEnquaries,
      @NonNull EditText courseInclude, @NonNull TextView currencyText,
      @NonNull TextView currencyText2, @NonNull CheckBox dashboardCheckbox,
      @NonNull TextView monthlyCurrencyText, @NonNull CheckBox monthlyPaymentCheckbox,
      @NonNull Button nextBtn, @NonNull TextView oneTimeCurrencyText,
      @NonNull RelativeLayout oneTimeLayout, @NonNull CheckBox onetimePaymentCheckbox,
      @NonNull RelativeLayout paymentFrequencyLyt, @NonNull EditText pricing,
      @NonNull EditText pricingMonthly, @NonNull TextView stepOne, @NonNull TextView stepTwo,
      @NonNull RadioButton studentRadioBtn, @NonNull RadioButton teacherRadioBtn,
      @NonNull TextView titleTxt, @NonNull TextView titleTxtMonthly) {
    this.rootView = rootView;
    this.chargesLyt = chargesLyt;
    this.chargesRadioGroup = chargesRadioGroup;
    this.checkBox = checkBox;
    this.checkBoxEnquaries = checkBoxEnquaries;
    this.courseInclude = courseInclude;
    this.currencyText = currencyText;
    this.currencyText2 = currencyText2;
    this.dashboardCheckbox = dashboardCheckbox;
    this.monthlyCurrencyText = monthlyCurrencyText;
    this.monthlyPaymentCheckbox = monthlyPaymentCheckbox;
    this.nextBtn = nextBtn;
    this.oneTimeCurrencyText = oneTimeCurrencyText;
    this.oneTimeLayout = oneTimeLayout;
    this.onetimePaymentCheckbox = onetimePaymentCheckbox;
    this.paymentFrequencyLyt = paymentFrequencyLyt;
    this.pricing = pricing;
    this.pricingMonthly = pricingMonthly;
    this.stepOne = stepOne;
    this.stepTwo = stepTwo;
    this.studentRadioBtn = studentRadioBtn;
    this.teacherRadioBtn = teacherRadioBtn;
    this.titleTxt = titleTxt;
    this.titleTxtMonthly = titleTxtMonthly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherCoursePricingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherCoursePricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params. The explicit addView below
    // attaches the root and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_teacher_course_pricing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherCoursePricingBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the code after it can still read the last ID
    // tried.
    int id;
    missingId: {
      id = R.id.chargesLyt;
      // The result of findViewById is cast to the variable's type, so a view of another class
      // under this ID throws ClassCastException instead of reaching the missing-ID message.
      RelativeLayout chargesLyt = rootView.findViewById(id);
      if (chargesLyt == null) {
        break missingId;
      }

      id = R.id.chargesRadioGroup;
      RadioGroup chargesRadioGroup = rootView.findViewById(id);
      if (chargesRadioGroup == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // The resource ID checkBox_enquaries feeds the field checkBoxEnquaries; the layout must keep
      // this exact ID spelling for the lookup to succeed.
      id = R.id.checkBox_enquaries;
      CheckBox checkBoxEnquaries = rootView.findViewById(id);
      if (checkBoxEnquaries == null) {
        break missingId;
      }

      id = R.id.courseInclude;
      EditText courseInclude = rootView.findViewById(id);
      if (courseInclude == null) {
        break missingId;
      }

      id = R.id.currencyText;
      TextView currencyText = rootView.findViewById(id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.currencyText2;
      TextView currencyText2 = rootView.findViewById(id);
      if (currencyText2 == null) {
        break missingId;
      }

      id = R.id.dashboardCheckbox;
      CheckBox dashboardCheckbox = rootView.findViewById(id);
      if (dashboardCheckbox == null) {
        break missingId;
      }

      id = R.id.monthlyCurrencyText;
      TextView monthlyCurrencyText = rootView.findViewById(id);
      if (monthlyCurrencyText == null) {
        break missingId;
      }

      id = R.id.monthly_payment_checkbox;
      CheckBox monthlyPaymentCheckbox = rootView.findViewById(id);
      if (monthlyPaymentCheckbox == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.oneTimeCurrencyText;
      TextView oneTimeCurrencyText = rootView.findViewById(id);
      if (oneTimeCurrencyText == null) {
        break missingId;
      }

      // one_time_layout is held as oneTimeLayout, while the similarly named oneTimeCurrencyText
      // above uses a camelCase ID.
      id = R.id.one_time_layout;
      RelativeLayout oneTimeLayout = rootView.findViewById(id);
      if (oneTimeLayout == null) {
        break missingId;
      }

      id = R.id.onetime_payment_checkbox;
      CheckBox onetimePaymentCheckbox = rootView.findViewById(id);
      if (onetimePaymentCheckbox == null) {
        break missingId;
      }

      id = R.id.payment_frequency_lyt;
      RelativeLayout paymentFrequencyLyt = rootView.findViewById(id);
      if (paymentFrequencyLyt == null) {
        break missingId;
      }

      id = R.id.pricing;
      EditText pricing = rootView.findViewById(id);
      if (pricing == null) {
        break missingId;
      }

      // pricing and pricing_monthly are separate IDs, and both must exist, so a layout lacking
      // either one fails bind.
      id = R.id.pricing_monthly;
      EditText pricingMonthly = rootView.findViewById(id);
      if (pricingMonthly == null) {
        break missingId;
      }

      id = R.id.stepOne;
      TextView stepOne = rootView.findViewById(id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.stepTwo;
      TextView stepTwo = rootView.findViewById(id);
      if (stepTwo == null) {
        break missingId;
      }

      // The two RadioButtons are found by searching all of rootView; bind does not check that they
      // sit inside chargesRadioGroup.
      id = R.id.studentRadioBtn;
      RadioButton studentRadioBtn = rootView.findViewById(id);
      if (studentRadioBtn == null) {
        break missingId;
      }

      id = R.id.teacherRadioBtn;
      RadioButton teacherRadioBtn = rootView.findViewById(id);
      if (teacherRadioBtn == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // titleTxt_monthly is the last lookup, so it is reported only when every earlier ID
      // resolved.
      id = R.id.titleTxt_monthly;
      TextView titleTxtMonthly = rootView.findViewById(id);
      if (titleTxtMonthly == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast fails with
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentTeacherCoursePricingBinding((LinearLayout) rootView, chargesLyt,
          chargesRadioGroup, checkBox, checkBoxEnquaries, courseInclude, currencyText,
          currencyText2, dashboardCheckbox, monthlyCurrencyText, monthlyPaymentCheckbox, nextBtn,
          oneTimeCurrencyText, oneTimeLayout, onetimePaymentCheckbox, paymentFrequencyLyt, pricing,
          pricingMonthly, stepOne, stepTwo, studentRadioBtn, teacherRadioBtn, titleTxt,
          titleTxtMonthly);
    }
    // If the pricing view is missing, for example, the message ends with the full resource name of
    // R.id.pricing, and the views found before it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
