/*
 * Collects an elder-care follow-up form on top of a request object passed in through the launching
 * intent, then posts it to the server and moves on to payment. onCreate reads the serializable
 * "request" extra into the shared request field and then calls initViews. initViews inflates the
 * binding and wires every text field and yes/no radio group to write straight into that object as
 * the user edits. Five arrow icons open and close collapsible panels through matching boolean
 * flags. The submit button checks connectivity, then submitRequest sends the object through the
 * API while a loading dialog shows, and a status of 200 opens the payment chooser.
 */
package com.dornedex.daktarbhai.activities.elder_care;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ExpandableFormBinding;

import app.dialogs.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.model.elder_care.ElderCareFollowUpRequest;
import com.dornedex.daktarbhai.model.elder_care.ElderCareFollowUpRequestStoreResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import helpers.DatePickerHelper;
import helpers.TimePickerHelper;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two pieces of state are read by almost every handler: binding, set once in initViews, and
 * request, set once in onCreate. Both must be assigned before any listener fires. Otherwise the
 * access guards throw UninitializedPropertyAccessException instead of passing null on.
 */
public final class ElderCareFollowUpRegistrationActivity extends BaseActivity {
   /**
    * Built in initViews. submitRequest reads the saved user token and user id from it, so
    * submitting before initViews has run would throw at the uninitialized guard.
    */
   private UserSessionManager userSessionManager;
   private TimePickerHelper appHelper;
   private DatePickerHelper deviceHelper;
   /**
    * Loading indicator shown while submitRequest's call is in flight. It stays unset until
    * initViews, so getPDialog throws if it is called earlier. The field is public and has
    * accessors, so other code can replace it through setPDialog.
    */
   public LoadingDialog pDialog;
   /**
    * Generated view binding for the expandable form layout. It is assigned once in initViews, and
    * every handler reaches its views through it, re-reading the field each time behind the same
    * uninitialized guard.
    */
   private ExpandableFormBinding binding;
   /**
    * The single form model that every listener changes in place and that submitRequest reads field
    * by field. Only onCreate replaces it, so edits made here build up on whatever the launching
    * screen put in the extra.
    */
   private ElderCareFollowUpRequest request;
   /**
    * Open/closed flags for the five collapsible panels. They start false, so the first tap on an
    * arrow opens its panel. Each handler flips its flag before touching the panel and the icon, so
    * both read the same new value.
    */
   private boolean isSection1Expanded;
   private boolean isSection2Expanded;
   private boolean isSection3Expanded;
   private boolean isSection4Expanded;
   private boolean isSection5Expanded;

   /**
    * Click handler for imageView1. It flips isSection1Expanded, applies it to expandablePanel1 and
    * swaps the arrow to point up when open and down when closed. Example: the first tap takes the
    * flag from false to true, opens the panel and shows the up arrow; a second tap reverses all
    * three.
    */
   private static final void onSection1ToggleClick(ElderCareFollowUpRegistrationActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // The flag is flipped first so that both the panel call and the icon choice below use the
      // new state rather than the old one.
      this$0.isSection1Expanded = !this$0.isSection1Expanded;
      ExpandableFormBinding panelBinding = this$0.binding;
      ExpandableFormBinding arrowBinding = null;
      // binding is null only if initViews has not run yet. The Kotlin helper throws in that case,
      // so the null assignment after it never takes effect.
      if (panelBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         panelBinding = null;
      }

      panelBinding.expandablePanel1.setExpanded(this$0.isSection1Expanded);
      // binding is read again for the arrow icon, with the same uninitialized guard; on the normal
      // path arrowBinding ends up as the same binding used for the panel.
      ExpandableFormBinding current = this$0.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         arrowBinding = current;
      }

      arrowBinding.imageView1.setImageResource(
         this$0.isSection1Expanded
            ? com.dornedex.daktarbhai.R.drawable.ic_arrow_drop_up_white_24dp
            : com.dornedex.daktarbhai.R.drawable.ic_arrow_drop_down_white_24dp
      );
   }

   /**
    * Same toggle for the second section: flips isSection2Expanded, then opens or closes
    * expandablePanel2 and points imageView2 up when open, down when closed.
    */
   private static final void onSection2ToggleClick(ElderCareFollowUpRegistrationActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Flipping before the two view updates keeps the panel state and the arrow direction in step
      // for every tap.
      this$0.isSection2Expanded = !this$0.isSection2Expanded;
      ExpandableFormBinding panelBinding = this$0.binding;
      ExpandableFormBinding arrowBinding = null;
      if (panelBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         panelBinding = null;
      }

      panelBinding.expandablePanel2.setExpanded(this$0.isSection2Expanded);
      ExpandableFormBinding current = this$0.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         arrowBinding = current;
      }

      arrowBinding.imageView2.setImageResource(
         this$0.isSection2Expanded
            ? com.dornedex.daktarbhai.R.drawable.ic_arrow_drop_up_white_24dp
            : com.dornedex.daktarbhai.R.drawable.ic_arrow_drop_down_white_24dp
      );
   }

   /**
    * Though it is the third toggle, this handler drives expandablePanel5 and imageView5, which is
    * the icon initViews attaches it to. If the layout ids change, this pairing and the listener
    * registration must be updated together, or one arrow would open another panel.
    */
   private static final void onSection3ToggleClick(ElderCareFollowUpRegistrationActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // isSection3Expanded holds the open state of expandablePanel5, not of a panel with a
      // matching number.
      this$0.isSection3Expanded = !this$0.isSection3Expanded;
      ExpandableFormBinding panelBinding = this$0.binding;
      ExpandableFormBinding arrowBinding = null;
      if (panelBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         panelBinding = null;
      }

      panelBinding.expandablePanel5.setExpanded(this$0.isSection3Expanded);
      ExpandableFormBinding current = this$0.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         arrowBinding = current;
      }

      arrowBinding.imageView5.setImageResource(
         this$0.isSection3Expanded
            ? com.dornedex.daktarbhai.R.drawable.ic_arrow_drop_up_white_24dp
            : com.dornedex.daktarbhai.R.drawable.ic_arrow_drop_down_white_24dp
      );
   }

   /**
    * Fourth toggle, paired with expandablePanel3 and imageView3. Its flag is isSection4Expanded,
    * so the flag number and the view number differ here as well.
    */
   private static final void onSection4ToggleClick(ElderCareFollowUpRegistrationActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.isSection4Expanded = !this$0.isSection4Expanded;
      ExpandableFormBinding panelBinding = this$0.binding;
      ExpandableFormBinding arrowBinding = null;
      if (panelBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         panelBinding = null;
      }

      panelBinding.expandablePanel3.setExpanded(this$0.isSection4Expanded);
      ExpandableFormBinding current = this$0.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         arrowBinding = current;
      }

      arrowBinding.imageView3.setImageResource(
         this$0.isSection4Expanded
            ? com.dornedex.daktarbhai.R.drawable.ic_arrow_drop_up_white_24dp
            : com.dornedex.daktarbhai.R.drawable.ic_arrow_drop_down_white_24dp
      );
   }

   /**
    * Fifth toggle, paired with expandablePanel4 and imageView4. It follows the same flip, expand
    * and arrow-swap order as the other four.
    */
   private static final void onSection5ToggleClick(ElderCareFollowUpRegistrationActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.isSection5Expanded = !this$0.isSection5Expanded;
      ExpandableFormBinding panelBinding = this$0.binding;
      ExpandableFormBinding arrowBinding = null;
      if (panelBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         panelBinding = null;
      }

      panelBinding.expandablePanel4.setExpanded(this$0.isSection5Expanded);
      ExpandableFormBinding current = this$0.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         arrowBinding = current;
      }

      arrowBinding.imageView4.setImageResource(
         this$0.isSection5Expanded
            ? com.dornedex.daktarbhai.R.drawable.ic_arrow_drop_up_white_24dp
            : com.dornedex.daktarbhai.R.drawable.ic_arrow_drop_down_white_24dp
      );
   }

   /**
    * Submit-button handler. It sends the current request only when NetworkUtils reports a
    * connection. Otherwise it shows a warning toast and leaves the form as it is, so the user can
    * retry. No field is checked for completeness here, so whatever the listeners have written,
    * including answers never chosen, goes to submitRequest as it stands.
    */
   private static final void onSubmitClick(ElderCareFollowUpRegistrationActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      if (NetworkUtils.isNetworkAvailable(this$0)) {
         // request is set in onCreate before any listener exists, so this guard throws rather than
         // passing null to submitRequest.
         ElderCareFollowUpRequest current = this$0.request;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            current = null;
         }

         this$0.submitRequest(current);
      } else {
         ToastHelper.INSTANCE.showWarningToast(this$0, this$0.getString(com.dornedex.daktarbhai.R.string.internet_error_message));
      }
   }

   /**
    * Maps the bowel-habit radio group (radioGroup5) to the strings "ok" and "not ok" on the
    * request. Any other checked id, such as -1 when the group is cleared, matches neither case and
    * leaves the earlier value in place.
    */
   private static final void onBowelHabitChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // target is filled inside whichever case matches. It stays null only on the path where the
      // guard throws, so the setter call is never reached with null.
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         // Each case reads request again through the uninitialized guard before writing. The two
         // cases differ only in the string they store.
         case com.dornedex.daktarbhai.R.id.radioBowelHabit_notOK: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.setBowel_habit("not ok");
            // The break keeps the not-OK case from running into the OK case, which would overwrite
            // the value with "ok" straight away.
            break;
         }
         // The last case needs no break because the switch ends after it.
         case com.dornedex.daktarbhai.R.id.radioBowelHabit_ok: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.setBowel_habit("ok");
         }
      }
   }

   /**
    * Same pattern for the bladder-habit group (radioGroup4): the notOK id writes "not ok", the ok
    * id writes "ok", and anything else is ignored. These exact lowercase strings are what
    * submitRequest sends, so changing them changes the submitted payload.
    */
   private static final void onBladderHabitChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioBladderHabit_notOK: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.setBladder_habit("not ok");
            // Without this break a not-OK choice would fall into the next case and be replaced by
            // "ok".
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioBladderHabit_ok: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.setBladder_habit("ok");
         }
      }
   }

   /**
    * Food-habit group (radioGroup15). It writes "ok" or "not ok" through setFood_habit, and
    * submitRequest reads the value back with getFood_habit. An unrecognised checked id leaves the
    * field unchanged.
    */
   private static final void onFoodHabitChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioFoodHabit_notOK: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.setFood_habit("not ok");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioFoodHabit_ok: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.setFood_habit("ok");
         }
      }
   }

   /**
    * Sleep-habit group (radioGroup25). It writes "ok" or "not ok" through setSleep_habit. Like the
    * other habit groups it uses ok/not ok wording, while the illness questions below use yes/no.
    */
   private static final void onSleepHabitChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioSleepHabit_notOK: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.setSleep_habit("not ok");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioSleepHabit_ok: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.setSleep_habit("ok");
         }
      }
   }

   /**
    * Yes/no questions write "yes" or "no" instead of the habit wording. This one (radioGroup11)
    * stores the diabetes-patient answer with set_diabetes_patient, and submitRequest reads it back
    * with is_diabetes_patient.
    */
   private static final void onDiabetesPatientChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioDiabetesPatient_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_diabetes_patient("no");
            // The break stops a "no" from being overwritten by the "yes" case below.
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioDiabetesPatient_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_diabetes_patient("yes");
         }
      }
   }

   /**
    * radioGroup7: whether diabetes is checked regularly, stored as "yes"/"no" with
    * set_check_diabetes_regularly. It is independent of the diabetes-patient answer, so both are
    * stored and sent even when they contradict each other.
    */
   private static final void onCheckDiabetesRegularlyChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioCheckDiabetesRegularly_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_check_diabetes_regularly("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioCheckDiabetesRegularly_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_check_diabetes_regularly("yes");
         }
      }
   }

   /**
    * radioGroup12: whether diabetes medicine is being taken. The medicine name comes separately
    * from inputField4, and choosing "no" here does not clear any text already typed there.
    */
   private static final void onDiabetesMedicineTakingChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioDiabetesMedicineTaking_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_diabetes_medicine_taking("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioDiabetesMedicineTaking_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_diabetes_medicine_taking("yes");
         }
      }
   }

   /**
    * radioGroup2: whether blood pressure is checked monthly. The value is "yes" or "no", and an
    * unrecognised id leaves the earlier value.
    */
   private static final void onBpCheckMonthlyOnceChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioBpCheckMonthlyOnce_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_bp_check_monthly_once("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioBpCheckMonthlyOnce_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_bp_check_monthly_once("yes");
         }
      }
   }

   /**
    * radioGroup18: high blood-pressure patient answer, sent through is_high_bp_patient. The
    * blood-pressure medicine text from inputField1 is kept whatever is chosen here.
    */
   private static final void onHighBpPatientChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioHighBpPatient_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_high_bp_patient("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioHighBpPatient_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_high_bp_patient("yes");
         }
      }
   }

   /**
    * radioGroup3: whether pressure is checked regularly, stored as "yes"/"no". It is read
    * separately from the monthly-check answer in submitRequest.
    */
   private static final void onCheckPressureRegularlyChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioCheckPressureRegularly_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_check_pressure_regularly("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioCheckPressureRegularly_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_check_pressure_regularly("yes");
         }
      }
   }

   /**
    * radioGroup22: other respiratory illnesses. This is a separate field from the
    * respiratory-problem group (radioGroup24), and each is sent on its own.
    */
   private static final void onOtherRespiratoryIllnessesChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioOtherRespiratoryIllnesses_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_other_respiratory_illnesses("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioOtherRespiratoryIllnesses_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_other_respiratory_illnesses("yes");
         }
      }
   }

   /**
    * radioGroup16: gastritis or heartburn, stored as "yes" or "no" through
    * set_gastritis_heartburn.
    */
   private static final void onGastritisHeartburnChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioGastritisHeartburn_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_gastritis_heartburn("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioGastritisHeartburn_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_gastritis_heartburn("yes");
         }
      }
   }

   /**
    * radioGroup28: problem with urination. It follows the same two-case switch, with no change
    * when the checked id is neither option.
    */
   private static final void onProblemInUrinationChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioProblemInUrination_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_problem_in_urination("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioProblemInUrination_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_problem_in_urination("yes");
         }
      }
   }

   /**
    * radioGroup23: surgery in the past. Only the yes/no answer is recorded; any details would have
    * to go into a free-text field such as others_problem.
    */
   private static final void onSurgeryInPastChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioSurgeryInPast_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_surgery_in_past("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioSurgeryInPast_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_surgery_in_past("yes");
         }
      }
   }

   /**
    * radioGroup17: history of heart attack, stored with set_heart_attack and read back by
    * is_heart_attack.
    */
   private static final void onHeartAttackChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioHeartAttack_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_heart_attack("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioHeartAttack_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_heart_attack("yes");
         }
      }
   }

   /**
    * radioGroup19: kidney disease. The kidney disease name, medicine and duration come from
    * inputField6, inputField8 and inputField7, and choosing "no" here does not clear them; all are
    * submitted as they stand.
    */
   private static final void onKidneyDiseaseChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioKidneyDisease_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_kidney_disease("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioKidneyDisease_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_kidney_disease("yes");
         }
      }
   }

   /**
    * radioGroup13: kidney dialysis. The weekly dialysis count is typed into inputField5 and is
    * kept whatever is chosen here.
    */
   private static final void onKidneyDialysisChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioKidneyDialysis_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_kidney_dialysis("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioKidneyDialysis_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_kidney_dialysis("yes");
         }
      }
   }

   /**
    * radioGroup9: whether regular checkups are done. The last checkup results come as free text
    * from inputField14.
    */
   private static final void onRegularCheckChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioRegularCheck_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_regular_check("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioRegularCheck_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_regular_check("yes");
         }
      }
   }

   /**
    * radioGroup26: stroke or stroke syndrome, stored through set_stroke_or_stroke_syndrome. The
    * diagnosis text comes from inputField16.
    */
   private static final void onStrokeSyndromeChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioStrokeSyndrome_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_stroke_or_stroke_syndrome("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioStrokeSyndrome_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_stroke_or_stroke_syndrome("yes");
         }
      }
   }

   /**
    * radioGroup27: whether the patient was treated for stroke, stored as "yes" or "no"
    * independently of the stroke answer.
    */
   private static final void onTreatedForStrokeChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioTreatedForStroke_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_treated_for_stroke("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioTreatedForStroke_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_treated_for_stroke("yes");
         }
      }
   }

   /**
    * radioGroup21: weakness in the limbs. The setter is set_feel_any_weakness_in_limbs and the
    * getter read in submitRequest is is_feel_any_weakness_in_limbs.
    */
   private static final void onLimbWeaknessChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioLimbWeakness_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_feel_any_weakness_in_limbs("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioLimbWeakness_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_feel_any_weakness_in_limbs("yes");
         }
      }
   }

   /**
    * radioGroup20: whether the weakness is increasing. It is recorded even when the limb-weakness
    * answer is "no", since the handlers do not depend on each other.
    */
   private static final void onWeaknessIncreasingChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioWeaknessIncreasing_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_weakness_increasing("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioWeaknessIncreasing_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_weakness_increasing("yes");
         }
      }
   }

   /**
    * radioGroup14: history of falls or fainting, stored through set_falls_or_fainting_history.
    */
   private static final void onFallsOrFaintingChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioFallsOrFainting_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_falls_or_fainting_history("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioFallsOrFainting_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_falls_or_fainting_history("yes");
         }
      }
   }

   /**
    * radioGroup8: checked by a neurologist. The neurologist diagnosis and medication come from
    * inputField2 and inputField10 and are kept whatever is chosen here.
    */
   private static final void onCheckedByNeurologistChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioCheckedByNeurologist_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_checked_by_neurologist("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioCheckedByNeurologist_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_checked_by_neurologist("yes");
         }
      }
   }

   /**
    * radioGroup1: allergy history, stored as "yes" or "no". An unrecognised id, such as after
    * clearCheck, keeps the earlier answer instead of resetting it.
    */
   private static final void onAllergyHistoryChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioAllergyHistory_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_allergy_history("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioAllergyHistory_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_allergy_history("yes");
         }
      }
   }

   /**
    * radioGroup10: COVID-19 vaccination answer. The ids are radioCovid_no and radioCovid_yes, and
    * the value goes through set_covid19_vaccinate.
    */
   private static final void onCovid19VaccinateChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioCovid_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_covid19_vaccinate("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioCovid_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_covid19_vaccinate("yes");
         }
      }
   }

   /**
    * radioGroup6: carcinoma, stored through set_carcinoma and read back by is_carcinoma.
    */
   private static final void onCarcinomaChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioCarcinoma_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_carcinoma("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioCarcinoma_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_carcinoma("yes");
         }
      }
   }

   /**
    * radioGroup24: respiratory problem, stored through set_respiratory_problem. It is sent
    * alongside the separate other-respiratory-illnesses answer.
    */
   private static final void onRespiratoryProblemChecked(
      ElderCareFollowUpRegistrationActivity this$0, RadioGroup view, int checkedId
   ) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ElderCareFollowUpRequest target = null;
      switch (checkedId) {
         case com.dornedex.daktarbhai.R.id.radioRespiratoryProblem_no: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_respiratory_problem("no");
            break;
         }
         case com.dornedex.daktarbhai.R.id.radioRespiratoryProblem_yes: {
            ElderCareFollowUpRequest current = this$0.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               target = current;
            }

            target.set_respiratory_problem("yes");
         }
      }
   }

   /**
    * Returns the loading dialog, or throws UninitializedPropertyAccessException when initViews has
    * not assigned one. The trailing return null is never reached, because the helper throws.
    */
   public final LoadingDialog getPDialog() {
      LoadingDialog dialog = this.pDialog;
      if (dialog != null) {
         return dialog;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("pDialog");
         return null;
      }
   }

   /**
    * The Kotlin parameter check rejects null, so this setter cannot put pDialog back to null; only
    * a direct write to the public field could.
    */
   public final void setPDialog(LoadingDialog dialog) {
      Intrinsics.checkNotNullParameter(dialog, "<set-?>");
      this.pDialog = dialog;
   }

   /**
    * Back goes through closeActivity instead of the superclass, so leaving with Back uses the same
    * slide transition as the toolbar Up arrow.
    */
   public void onBackPressed() {
      this.closeActivity();
   }

   /**
    * The order here matters. request must be set before initViews, because initViews registers
    * listeners that write into it and a guard would throw on an unset field.
    */
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The model arrives under the "request" key. The sender must use that key and put a
      // Serializable ElderCareFollowUpRequest there, or the cast below throws ClassCastException.
      Bundle extras = this.getIntent().getExtras();
      Serializable serializable;
      if (extras != null) {
         serializable = extras.getSerializable("request");
      } else {
         serializable = null;
      }

      ElderCareFollowUpRequest currentRequest;
      // With no request extra, finish is requested but onCreate carries on with a fresh empty
      // request. This way initViews still finds both binding and request assigned while the
      // activity winds down.
      if (serializable == null) {
         this.closeActivity();
         currentRequest = new ElderCareFollowUpRequest();
      } else {
         currentRequest = (ElderCareFollowUpRequest)serializable;
      }

      this.request = currentRequest;
      // Both picker helpers are built with this activity as their argument, before the views
      // exist.
      this.appHelper = new TimePickerHelper(this);
      this.deviceHelper = new DatePickerHelper(this);
      this.initViews();
   }

   /**
    * The toolbar Up arrow (android.R.id.home, enabled in setupToolbar) closes the screen through
    * closeActivity. Every item, home included, is still passed to the superclass, and its result
    * is returned.
    */
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      if (item.getItemId() == android.R.id.home) {
         this.closeActivity();
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * Builds the screen and connects each input to the request. It registers 17 text watchers, 28
    * radio-group listeners, 5 arrow toggles and the submit button. It must run after request is
    * set and before any submission, since it also creates the session manager and loading dialog
    * that submitRequest relies on.
    */
   private final void initViews() {
      // Inflated with the activity's layout inflater and no parent; setContentView below attaches
      // the root view.
      ExpandableFormBinding inflated = ExpandableFormBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
      this.binding = inflated;
      ExpandableFormBinding formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      this.setContentView(formBinding.getRoot());
      // The binding is held as ViewDataBinding here only to call setLifecycleOwner, which lets any
      // LiveData bound in the layout follow this activity's lifecycle.
      ViewDataBinding viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         viewBinding = null;
      }

      viewBinding.setLifecycleOwner(this);
      // The session manager and loading dialog are created here rather than in onCreate, so
      // submitRequest and showLoadingDialog depend on initViews having run.
      this.userSessionManager = new UserSessionManager(this);
      this.setPDialog(new LoadingDialog());
      // setCancelable(true) lets the user close the loading dialog while the request is in flight.
      // The callbacks then find it no longer added, and dismissLoadingDialog does nothing.
      this.getPDialog().setCancelable(true);
      // setupToolbar reads binding.toolbar, so it has to come after the binding assignment above.
      this.setupToolbar();
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // Text watchers copy the whole field content into the request on every change in
      // onTextChanged; beforeTextChanged and afterTextChanged are empty. Example: typing "fever"
      // here calls setChief_complain five times, ending with "fever", and clearing the field
      // stores an empty string rather than null.
      formBinding.inputField9.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            // String.valueOf turns the CharSequence into a String; a null s would become the text
            // "null".
            current.setChief_complain(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // Each radio group passes its checked id to the matching static handler together with this
      // activity. The handlers ignore the group argument and decide by id alone.
      formBinding.radioGroup10
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onCovid19VaccinateChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup6
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onCarcinomaChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup24
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onRespiratoryProblemChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup1
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onAllergyHistoryChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // inputField17 holds the supportive-device text, copied into the request on every edit.
      formBinding.inputField17.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setSupportive_device(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // inputField15 holds the smoking or tobacco-use history as free text, with no format checks.
      formBinding.inputField15.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setSmoking_or_tobacco_use_history(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // The habit groups (radioGroup5, 4, 15, 25) store "ok"/"not ok"; every other group below
      // stores "yes"/"no".
      formBinding.radioGroup5
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onBowelHabitChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup4
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onBladderHabitChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup15
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onFoodHabitChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup25
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onSleepHabitChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // inputField13 holds the regular medication text, sent as typed.
      formBinding.inputField13.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setRegular_medication(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup11
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onDiabetesPatientChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup7
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onCheckDiabetesRegularlyChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // inputField3 holds the diabetes duration as text. It is never parsed as a number, so any
      // input the field accepts is sent unchanged.
      formBinding.inputField3.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setDiabetes_duration(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup12
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onDiabetesMedicineTakingChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // inputField4 holds the diabetes medicine name or names.
      formBinding.inputField4.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setDiabetes_medicine(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup2
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onBpCheckMonthlyOnceChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup18
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onHighBpPatientChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup3
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onCheckPressureRegularlyChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // inputField1 holds the blood-pressure medicine text.
      formBinding.inputField1.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setBp_medicine(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup22
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onOtherRespiratoryIllnessesChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup16
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onGastritisHeartburnChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup28
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onProblemInUrinationChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup23
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onSurgeryInPastChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup17
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onHeartAttackChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // inputField11 holds other problems as free text.
      formBinding.inputField11.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setOthers_problem(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup19
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onKidneyDiseaseChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // The three kidney fields are separate watchers: inputField6 holds the disease name,
      // inputField8 the medicine and inputField7 how long the patient has had it.
      formBinding.inputField6.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setKidney_disease_name(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.inputField8.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setKidney_disease_medicine(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.inputField7.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setKidney_disease_suffering_duration(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup13
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onKidneyDialysisChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // inputField5 holds the weekly dialysis count as text, sent through
      // setTotal_kidney_dialysis_per_week without numeric conversion.
      formBinding.inputField5.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setTotal_kidney_dialysis_per_week(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup9
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onRegularCheckChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // inputField14 holds the last checkup results.
      formBinding.inputField14.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setLast_report_checkup_results(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup26
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onStrokeSyndromeChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // inputField16 holds the stroke-syndrome diagnosis.
      formBinding.inputField16.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setStroke_syndrome_diagnosis(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup27
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onTreatedForStrokeChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup21
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onLimbWeaknessChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup20
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onWeaknessIncreasingChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup14
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onFallsOrFaintingChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.radioGroup8
         .setOnCheckedChangeListener(
            (OnCheckedChangeListener)(new OnCheckedChangeListener() {
               public final void onCheckedChanged(RadioGroup group, int checkedId) {
                  ElderCareFollowUpRegistrationActivity.onCheckedByNeurologistChecked(
                     ElderCareFollowUpRegistrationActivity.this, group, checkedId
                  );
               }
            })
         );
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // inputField2 and inputField10 hold the neurologist's diagnosis and the prescribed
      // medication.
      formBinding.inputField2.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setNeurologist_diagnosis(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.inputField10.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setNeurologist_diagnosis_medication(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // inputField12 holds anything else the user wants to share, sent as other_thing_to_share.
      formBinding.inputField12.addTextChangedListener(new TextWatcher() {
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            ElderCareFollowUpRequest current = ElderCareFollowUpRegistrationActivity.this.request;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               current = null;
            }

            current.setOther_thing_to_share(String.valueOf(s));
         }

         public void afterTextChanged(Editable s) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // Each arrow icon is its own tap target, and the lambdas pass this activity to the static
      // handlers. Pairing: imageView1 and imageView2 drive the first two handlers, imageView5 the
      // third, imageView3 the fourth and imageView4 the fifth.
      formBinding.imageView1.setOnClickListener(view -> onSection1ToggleClick(this, view));
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.imageView2.setOnClickListener(view -> onSection2ToggleClick(this, view));
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.imageView5.setOnClickListener(view -> onSection3ToggleClick(this, view));
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.imageView3.setOnClickListener(view -> onSection4ToggleClick(this, view));
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.imageView4.setOnClickListener(view -> onSection5ToggleClick(this, view));
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // The submit button is wired last, once every field listener is in place.
      formBinding.materialButton.setOnClickListener(view -> onSubmitClick(this, view));
   }

   /**
    * Sets the toolbar title from a string resource, installs the toolbar as the support action bar
    * and enables the Up arrow that onOptionsItemSelected handles. getSupportActionBar is
    * null-checked before the arrow is enabled.
    */
   private final void setupToolbar() {
      ExpandableFormBinding formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      formBinding.toolbar.setTitle(this.getResources().getString(com.dornedex.daktarbhai.R.string.elder_care_follow_up_registration_list_title));
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      this.setSupportActionBar(formBinding.toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }
   }

   /**
    * Sends the store call built from the request's fields plus the session token and user id. The
    * API parameters are positional, so this argument list must follow storeElderCareFollowUp's
    * declared order; two neighbouring String arguments swapped here would still compile and send
    * each value under the other's field.
    */
   private final void submitRequest(ElderCareFollowUpRequest request) {
      // A new API instance is made for each submission through MainApiClient.
      DaktarBhaiApi api = MainApiClient.createApi();
      UserSessionManager sessionManager = this.userSessionManager;
      UserSessionManager idSessionManager = null;
      if (sessionManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
         sessionManager = null;
      }

      // The token and user id come from the saved session, not from the form. The second session
      // read repeats the uninitialized guard before getSavedUserID.
      String token = sessionManager.getSavedUserToken();
      sessionManager = this.userSessionManager;
      if (sessionManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
      } else {
         idSessionManager = sessionManager;
      }

      String userID = idSessionManager.getSavedUserID();
      // Every request field is read into a local first, including ones this screen never edits
      // (name, date of birth, address, emergency contacts, follow-up date and time). Those are
      // sent as they came in the intent extra.
      String name = request.getName();
      String doctorChangeAt = request.getDoctor_change_at();
      String dateOfBirth = request.getDate_of_birth();
      String spouseName = request.getSpouse_name();
      String occupation = request.getOccupation();
      String address = request.getAddress();
      String nextFollowupDate = request.getNext_followup_date();
      String followupDay = request.getFollowup_day();
      String followupTime = request.getFollowup_time();
      String sleepingTime = request.getSleeping_time();
      String sleepHabit = request.getSleep_habit();
      String foodHabit = request.getFood_habit();
      String carcinoma = request.is_carcinoma();
      String respiratoryProblem = request.is_respiratory_problem();
      String allergyHistory = request.is_allergy_history();
      String bowelHabit = request.getBowel_habit();
      String bladderHabit = request.getBladder_habit();
      String regularMedication = request.getRegular_medication();
      String diabetesPatient = request.is_diabetes_patient();
      String checkDiabetesRegularly = request.is_check_diabetes_regularly();
      String diabetesDuration = request.getDiabetes_duration();
      String diabetesMedicineTaking = request.is_diabetes_medicine_taking();
      String diabetesMedicine = request.getDiabetes_medicine();
      String bpCheckMonthlyOnce = request.is_bp_check_monthly_once();
      String highBpPatient = request.is_high_bp_patient();
      String heartAttack = request.is_heart_attack();
      String bpMedicine = request.getBp_medicine();
      String checkPressureRegularly = request.is_check_pressure_regularly();
      String otherRespiratoryIllnesses = request.is_other_respiratory_illnesses();
      String gastritisHeartburn = request.is_gastritis_heartburn();
      String problemInUrination = request.is_problem_in_urination();
      String surgeryInPast = request.is_surgery_in_past();
      String othersProblem = request.getOthers_problem();
      String otherThingToShare = request.getOther_thing_to_share();
      String requestFor = request.getRequest_for();
      String emergencyContactNumber = request.getEmergency_contact_number();
      String emergencyEmailAddress = request.getEmergency_email_address();
      String emergencyContactPersonName = request.getEmergency_contact_person_name();
      String emergencyContactPersonRelation = request.getEmergency_contact_person_relation();
      String primaryDoctorContactNumber = request.getPrimary_doctor_contact_number();
      String covid19Vaccinate = request.is_covid19_vaccinate();
      String supportiveDevice = request.getSupportive_device();
      String smokingOrTobaccoUseHistory = request.getSmoking_or_tobacco_use_history();
      String kidneyDisease = request.is_kidney_disease();
      String kidneyDiseaseMedicine = request.getKidney_disease_medicine();
      String kidneyDiseaseName = request.getKidney_disease_name();
      String kidneyDiseaseSufferingDuration = request.getKidney_disease_suffering_duration();
      String kidneyDialysis = request.is_kidney_dialysis();
      String totalKidneyDialysisPerWeek = request.getTotal_kidney_dialysis_per_week();
      String regularCheck = request.is_regular_check();
      String lastReportCheckupResults = request.getLast_report_checkup_results();
      String strokeOrStrokeSyndrome = request.is_stroke_or_stroke_syndrome();
      String strokeSyndromeDiagnosis = request.getStroke_syndrome_diagnosis();
      String treatedForStroke = request.is_treated_for_stroke();
      String feelAnyWeaknessInLimbs = request.is_feel_any_weakness_in_limbs();
      String weaknessIncreasing = request.is_weakness_increasing();
      String fallsOrFaintingHistory = request.is_falls_or_fainting_history();
      String checkedByNeurologist = request.is_checked_by_neurologist();
      String neurologistDiagnosis = request.getNeurologist_diagnosis();
      String neurologistDiagnosisMedication = request.getNeurologist_diagnosis_medication();
      String chiefComplain = request.getChief_complain();
      String monthlyFollowUpSummary = request.getMonthly_followup_summary();
      String requestAt = request.getRequest_at();
      // payment_amount is an Integer and may be null. It is sent as its decimal text, for example
      // 1500 becomes "1500", or as null when it is missing.
      Integer paymentAmount = request.getPayment_amount();
      // Literal arguments fill some positions with fixed values. Only the named locals, the token,
      // userID and the patient mobile and email read inline at the end come from state.
      Call<ElderCareFollowUpRequestStoreResponse> storeCall = api
         .storeElderCareFollowUp(
            token,
            "YOUR_API_KEY",
            "YOUR_API_SECRET",
            userID,
            name,
            "",
            doctorChangeAt,
            "",
            "",
            dateOfBirth,
            spouseName,
            occupation,
            address,
            0,
            nextFollowupDate,
            followupDay,
            followupTime,
            sleepingTime,
            sleepHabit,
            foodHabit,
            carcinoma,
            respiratoryProblem,
            allergyHistory,
            bowelHabit,
            bladderHabit,
            regularMedication,
            diabetesPatient,
            checkDiabetesRegularly,
            diabetesDuration,
            diabetesMedicineTaking,
            diabetesMedicine,
            bpCheckMonthlyOnce,
            highBpPatient,
            heartAttack,
            bpMedicine,
            checkPressureRegularly,
            otherRespiratoryIllnesses,
            gastritisHeartburn,
            problemInUrination,
            surgeryInPast,
            othersProblem,
            otherThingToShare,
            requestFor,
            emergencyContactNumber,
            emergencyEmailAddress,
            emergencyContactPersonName,
            emergencyContactPersonRelation,
            primaryDoctorContactNumber,
            covid19Vaccinate,
            supportiveDevice,
            smokingOrTobaccoUseHistory,
            kidneyDisease,
            kidneyDiseaseMedicine,
            kidneyDiseaseName,
            kidneyDiseaseSufferingDuration,
            kidneyDialysis,
            totalKidneyDialysisPerWeek,
            regularCheck,
            lastReportCheckupResults,
            strokeOrStrokeSyndrome,
            strokeSyndromeDiagnosis,
            treatedForStroke,
            feelAnyWeaknessInLimbs,
            weaknessIncreasing,
            fallsOrFaintingHistory,
            checkedByNeurologist,
            neurologistDiagnosis,
            neurologistDiagnosisMedication,
            chiefComplain,
            monthlyFollowUpSummary,
            requestAt,
            0,
            0,
            "",
            0,
            paymentAmount != null ? paymentAmount.toString() : null,
            "",
            "",
            request.getPatient_mobile(),
            request.getPatient_email_address()
         );
      // The dialog is shown after the call is built and before it is queued, so either callback
      // can dismiss it. If showing was skipped because state was saved, dismissLoadingDialog's
      // isAdded check makes the dismiss do nothing.
      this.showLoadingDialog();
      // Fails with a NullPointerException before queueing if the API returned no call object.
      Intrinsics.checkNotNullExpressionValue(storeCall, "list");
      // The call is queued through the shared enqueue extension, which receives this activity
      // along with the callback.
      ExtensionsKt.enqueue(storeCall, this, new Callback<ElderCareFollowUpRequestStoreResponse>() {
         @Override
         public void onResponse(Call<ElderCareFollowUpRequestStoreResponse> call, Response<ElderCareFollowUpRequestStoreResponse> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            ElderCareFollowUpRegistrationActivity.this.dismissLoadingDialog();
            ElderCareFollowUpRequestStoreResponse body = response.body();
            // A null body or a non-successful response does nothing beyond dismissing the dialog;
            // only a parsed, successful response moves on to the status check.
            if (body != null) {
               if (response.isSuccessful()) {
                  // The server status code is compared as text, so it matches whether status_code
                  // holds the number 200 or the string "200". A null status code becomes "null"
                  // and takes the error branch.
                  if (Intrinsics.areEqual(String.valueOf(body.getStatus_code()), "200")) {
                     ToastHelper.INSTANCE.showSuccessToast(ElderCareFollowUpRegistrationActivity.this, ElderCareFollowUpRegistrationActivity.this.getString(com.dornedex.daktarbhai.R.string.elder_care_follow_up_registration_success_message));
                     ElderCareFollowUpRequest seniorCitizen = body.getSenior_citizen();
                     Integer id;
                     String requestId;
                     // The new record id is read with care: if senior_citizen or its id is
                     // missing, requestId is null. Example: an id of 42 is stored as "42".
                     if (seniorCitizen != null && (id = seniorCitizen.getId()) != null) {
                        requestId = id.toString();
                     } else {
                        requestId = null;
                     }

                     // Stored in a static field on DaktarbhaiConstants, so it outlives this screen
                     // and is overwritten by each successful submission, null included.
                     DaktarbhaiConstants.ELDER_CARE_FOLLOW_UP_REQUEST_ID = requestId;
                     // Two string extras tell the payment chooser which service this is and which
                     // screen it came from.
                     Bundle bundle = new Bundle();
                     bundle.putString("service_name", "elder-care");
                     bundle.putString("navigatedFrom", "ElderCareFollowUpRequestListActivity");
                     Intent intent = new Intent(ElderCareFollowUpRegistrationActivity.this, PGWChooseActivity.class);
                     intent.putExtras(bundle);
                     // This activity is not finished here, so it stays on the back stack behind
                     // the payment chooser.
                     ElderCareFollowUpRegistrationActivity.this.startActivity(intent);
                     // The forward slide is the reverse of closeActivity's transition.
                     ElderCareFollowUpRegistrationActivity.this
                        .overridePendingTransition(
                           com.dornedex.daktarbhai.R.anim.activity_slide_in_right, com.dornedex.daktarbhai.R.anim.activity_slide_out_left
                        );
                  } else {
                     ToastHelper toastHelper = ToastHelper.INSTANCE;
                     ElderCareFollowUpRegistrationActivity activity = ElderCareFollowUpRegistrationActivity.this;
                     // The server's own status text is shown when present; otherwise the generic
                     // server-error string is used.
                     String status = body.getStatus();
                     if (status == null) {
                        status = ElderCareFollowUpRegistrationActivity.this.getString(com.dornedex.daktarbhai.R.string.server_error_message);
                        Intrinsics.checkNotNullExpressionValue(status, "getString(R.string.server_error_message)");
                     }

                     toastHelper.showErrorToast(activity, status);
                  }
               }
            }
         }

         @Override
         public void onFailure(Call<ElderCareFollowUpRequestStoreResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            ElderCareFollowUpRegistrationActivity.this.dismissLoadingDialog();
            ToastHelper.INSTANCE.showErrorToast(ElderCareFollowUpRegistrationActivity.this, ElderCareFollowUpRegistrationActivity.this.getString(com.dornedex.daktarbhai.R.string.server_error_message));
         }
      });
   }

   /**
    * Shows the dialog only when the fragment manager has not saved its state and the dialog is not
    * already added. The first check avoids a fragment transaction after onSaveInstanceState; the
    * second keeps a quick second tap from adding the same dialog twice.
    */
   private final void showLoadingDialog() {
      if (!this.getSupportFragmentManager().isStateSaved() && !this.getPDialog().isAdded()) {
         // The dialog is shown under a fixed tag in the support fragment manager.
         this.getPDialog().show(this.getSupportFragmentManager(), "#Custom_Loading_Dialog");
      }
   }

   /**
    * Dismisses only when the dialog is added, so a callback that arrives after a skipped show or
    * after the user cancelled the dialog does nothing.
    */
   private final void dismissLoadingDialog() {
      if (this.getPDialog().isAdded()) {
         this.getPDialog().dismiss();
      }
   }

   /**
    * Finishes the activity and applies the slide-left/slide-right transition. Back, the Up arrow
    * and onCreate (when no request was supplied) all close the screen this way.
    */
   private final void closeActivity() {
      this.finish();
      this.overridePendingTransition(com.dornedex.daktarbhai.R.anim.activity_slide_in_left, com.dornedex.daktarbhai.R.anim.activity_slide_out_right);
   }
}
