/*
 * Shows an editable form for an elder-care follow-up request, keeps that request in step with the
 * form as the user types, and submits it to the server. onCreate reads the request passed in the
 * launching intent and creates the picker helpers. initViews then inflates the layout and wires
 * the listeners, and showRequestData copies stored values into the fields; the listeners read both
 * the request and the binding, so both must be set before any of them fires. Each text field has a
 * watcher that writes its text into one request property, and a focus listener, and together they
 * show a companion label while the field is focused or holds non-blank text. A toggle group
 * switches the request between "self" and "others", prefilling or clearing the patient's contact
 * values, and a 200 status from the submit call opens the payment chooser.
 */
package com.dornedex.daktarbhai.activities.elder_care;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.databinding.ProfileEditBinding;

import app.dialogs.LoadingDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.model.commonStatus.ApiError;
import com.dornedex.daktarbhai.model.elder_care.ElderCareFollowUpRequest;
import com.dornedex.daktarbhai.model.elder_care.ElderCareFollowUpRequestStoreResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import helpers.DatePickerHelper;
import helpers.TimePickerHelper;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.DaktarBhaiApi;
import api.MainApiClient;

/**
 * The layout binding's field names do not match the request properties they edit, so go by the
 * watchers in initViews: for example, weightInput holds the name and genderText is its label, and
 * heightInput holds the patient mobile and photoHintText is its label. Every binding or request
 * access first checks for null and throws Kotlin's uninitialized-property exception, so the
 * assignment to null after each throw never runs.
 */
public final class ElderCareFollowUpPersonalInfoActivity extends BaseActivity implements View.OnFocusChangeListener {
   /**
    * Created in initViews. It supplies the token and user id for submitRequest, and the saved
    * name, mobile and email used to prefill the form when "self" is checked.
    */
   private UserSessionManager userSessionManager;
   /**
    * The loading dialog shown while the submit call runs. It is set in initViews, and getPDialog
    * throws until then.
    */
   public LoadingDialog pDialog;
   /**
    * Set once in initViews. Any method that touches views, including setupToolbar and
    * showRequestData, must run after that assignment.
    */
   private ProfileEditBinding binding;
   /**
    * The request being edited. onCreate sets it before initViews; the watchers and the toggle then
    * mutate it in place, and the same object is passed to submitRequest.
    */
   private ElderCareFollowUpRequest request;
   /**
    * Read only when notesInput is clicked, to pick a sleeping time.
    */
   private TimePickerHelper phrTimePicker;
   private DatePickerHelper progressHelper;

   /**
    * Returns the dialog, or throws an uninitialized-property exception naming "pDialog" if
    * initViews has not yet run; the return of null is never reached.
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

   public final void setPDialog(LoadingDialog dialog) {
      this.pDialog = dialog;
   }

   /**
    * Finishes the activity and applies a custom exit transition pair. Back, the toolbar up button,
    * and onCreate when no request was passed all use it.
    */
   private final void closeWithAnimation() {
      this.finish();
      this.overridePendingTransition(2130772016, 2130772019);
   }

   /**
    * Dismisses only while the dialog is added. A second call, or a call after showLoadingDialog
    * skipped the show, therefore does nothing.
    */
   private final void dismissLoadingDialog() {
      if (this.getPDialog().isAdded()) {
         this.getPDialog().dismiss();
      }

   }

   /**
    * Builds the screen and wires every listener. It reads the request field inside the watchers
    * and once directly to set request_for, so onCreate must assign the request before calling it.
    */
   private final void initViews() {
      // Inflating and storing the binding comes first, because every later step in this method
      // reads this.binding.
      ProfileEditBinding inflated = ProfileEditBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      if (inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         inflated = null;
      }

      this.setContentView(inflated.getRoot());
      ViewDataBinding dataBinding = this.binding;
      if (dataBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         dataBinding = null;
      }

      // Ties data-binding observers to this activity's lifecycle.
      dataBinding.setLifecycleOwner(this);
      this.userSessionManager = new UserSessionManager(this);
      // The dialog is made cancelable, so the user can dismiss it while the call is still running;
      // the callbacks then see it is no longer added and skip their own dismiss.
      this.setPDialog(new LoadingDialog());
      this.getPDialog().setCancelable(true);
      // setupToolbar reads the binding, so it must run after the assignment above.
      this.setupToolbar();
      ProfileEditBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Focus listeners pair each field with the same label its watcher controls: weightInput with
      // genderText, heightInput with photoHintText, zipInput with nameLabel, emailInput with
      // phoneLabel, addressInput with emailLabel, cityInput with addressLabel, phoneInput with
      // cityLabel, bloodGroupInput with dobText, remarksInput with helpText, notesInput with
      // errorText, ageInput with remarksLabel, and nameInput with titleText.
      currentBinding.weightInput.setOnFocusChangeListener((view, hasFocus) -> {
         onNameFocusChanged(this, view, hasFocus);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.heightInput.setOnFocusChangeListener((view, hasFocus) -> {
         onPatientMobileFocusChanged(this, view, hasFocus);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.zipInput.setOnFocusChangeListener((view, hasFocus) -> {
         onPatientEmailFocusChanged(this, view, hasFocus);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.emailInput.setOnFocusChangeListener((view, hasFocus) -> {
         onEmergencyContactNumberFocusChanged(this, view, hasFocus);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.addressInput.setOnFocusChangeListener((view, hasFocus) -> {
         onEmergencyContactPersonNameFocusChanged(this, view, hasFocus);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.cityInput.setOnFocusChangeListener((view, hasFocus) -> {
         onEmergencyContactPersonRelationFocusChanged(this, view, hasFocus);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.phoneInput.setOnFocusChangeListener((view, hasFocus) -> {
         onEmergencyEmailFocusChanged(this, view, hasFocus);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.bloodGroupInput.setOnFocusChangeListener((view, hasFocus) -> {
         onOccupationFocusChanged(this, view, hasFocus);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.remarksInput.setOnFocusChangeListener((view, hasFocus) -> {
         onSpouseNameFocusChanged(this, view, hasFocus);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.notesInput.setOnFocusChangeListener((view, hasFocus) -> {
         onSleepingTimeFocusChanged(this, view, hasFocus);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.ageInput.setOnFocusChangeListener((view, hasFocus) -> {
         onFoodHabitFocusChanged(this, view, hasFocus);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.nameInput.setOnFocusChangeListener((view, hasFocus) -> {
         onAddressFocusChanged(this, view, hasFocus);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Stores weightInput's text as the request name on every change. genderText is visible when
      // the name is non-blank or the field has focus, and gone otherwise. For example, two spaces
      // typed into the focused field count as blank but keep the label visible, and the focus
      // listener hides it when focus leaves. Watchers also fire on setText, so showRequestData and
      // the toggle update the request and labels through them.
      currentBinding.weightInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            ElderCareFollowUpRequest currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            ProfileEditBinding viewBinding = null;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            // String.valueOf on the text never yields null here, so once the field has changed the
            // property holds at least "" rather than null.
            currentRequest.setName(String.valueOf(charSequence));
            currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            String name = currentRequest.getName();
            if (name != null && !StringsKt.isBlank(name)) {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               viewBinding.genderText.setVisibility(View.VISIBLE);
            } else {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               if (viewBinding.weightInput.isFocused()) {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.genderText.setVisibility(View.VISIBLE);
               } else {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.genderText.setVisibility(View.GONE);
               }
            }
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Stores heightInput's text as the patient mobile and drives photoHintText with the same
      // non-blank-or-focused rule as the name field. The length filter set later in initViews and
      // in the toggle handler limits what can be typed here.
      currentBinding.heightInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            ElderCareFollowUpRequest currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            ProfileEditBinding viewBinding = null;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            currentRequest.setPatient_mobile(String.valueOf(charSequence));
            currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            String patientMobile = currentRequest.getPatient_mobile();
            if (patientMobile != null && !StringsKt.isBlank(patientMobile)) {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               viewBinding.photoHintText.setVisibility(View.VISIBLE);
            } else {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               if (viewBinding.heightInput.isFocused()) {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.photoHintText.setVisibility(View.VISIBLE);
               } else {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.photoHintText.setVisibility(View.GONE);
               }
            }
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Stores zipInput's text as the patient email address and drives nameLabel with the
      // non-blank-or-focused rule. The toggle's "others" case clears this property through
      // showRequestData.
      currentBinding.zipInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            ElderCareFollowUpRequest currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            ProfileEditBinding viewBinding = null;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            currentRequest.setPatient_email_address(String.valueOf(charSequence));
            currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            String patientEmail = currentRequest.getPatient_email_address();
            if (patientEmail != null && !StringsKt.isBlank(patientEmail)) {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               viewBinding.nameLabel.setVisibility(View.VISIBLE);
            } else {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               if (viewBinding.zipInput.isFocused()) {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.nameLabel.setVisibility(View.VISIBLE);
               } else {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.nameLabel.setVisibility(View.GONE);
               }
            }
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Stores emailInput's text as the emergency contact number and drives phoneLabel with the
      // non-blank-or-focused rule.
      currentBinding.emailInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            ElderCareFollowUpRequest currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            ProfileEditBinding viewBinding = null;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            currentRequest.setEmergency_contact_number(String.valueOf(charSequence));
            currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            String emergencyContactNumber = currentRequest.getEmergency_contact_number();
            if (emergencyContactNumber != null && !StringsKt.isBlank(emergencyContactNumber)) {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               viewBinding.phoneLabel.setVisibility(View.VISIBLE);
            } else {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               if (viewBinding.emailInput.isFocused()) {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.phoneLabel.setVisibility(View.VISIBLE);
               } else {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.phoneLabel.setVisibility(View.GONE);
               }
            }
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Stores addressInput's text as the emergency contact person's name and drives emailLabel
      // with the non-blank-or-focused rule.
      currentBinding.addressInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            ElderCareFollowUpRequest currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            ProfileEditBinding viewBinding = null;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            currentRequest.setEmergency_contact_person_name(String.valueOf(charSequence));
            currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            String emergencyContactPersonName = currentRequest.getEmergency_contact_person_name();
            if (emergencyContactPersonName != null && !StringsKt.isBlank(emergencyContactPersonName)) {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               viewBinding.emailLabel.setVisibility(View.VISIBLE);
            } else {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               if (viewBinding.addressInput.isFocused()) {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.emailLabel.setVisibility(View.VISIBLE);
               } else {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.emailLabel.setVisibility(View.GONE);
               }
            }
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Stores cityInput's text as the emergency contact person's relation and drives addressLabel
      // with the non-blank-or-focused rule.
      currentBinding.cityInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            ElderCareFollowUpRequest currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            ProfileEditBinding viewBinding = null;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            currentRequest.setEmergency_contact_person_relation(String.valueOf(charSequence));
            currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            String emergencyContactPersonRelation = currentRequest.getEmergency_contact_person_relation();
            if (emergencyContactPersonRelation != null && !StringsKt.isBlank(emergencyContactPersonRelation)) {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               viewBinding.addressLabel.setVisibility(View.VISIBLE);
            } else {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               if (viewBinding.cityInput.isFocused()) {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.addressLabel.setVisibility(View.VISIBLE);
               } else {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.addressLabel.setVisibility(View.GONE);
               }
            }
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Stores phoneInput's text as the emergency email address and drives cityLabel with the
      // non-blank-or-focused rule.
      currentBinding.phoneInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            ElderCareFollowUpRequest currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            ProfileEditBinding viewBinding = null;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            currentRequest.setEmergency_email_address(String.valueOf(charSequence));
            currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            String emergencyEmail = currentRequest.getEmergency_email_address();
            if (emergencyEmail != null && !StringsKt.isBlank(emergencyEmail)) {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               viewBinding.cityLabel.setVisibility(View.VISIBLE);
            } else {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               if (viewBinding.phoneInput.isFocused()) {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.cityLabel.setVisibility(View.VISIBLE);
               } else {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.cityLabel.setVisibility(View.GONE);
               }
            }
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Stores bloodGroupInput's text as the occupation and drives dobText with the
      // non-blank-or-focused rule. showRequestData does not fill this field, so the stored
      // occupation only changes when the user types here.
      currentBinding.bloodGroupInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            ElderCareFollowUpRequest currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            ProfileEditBinding viewBinding = null;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            currentRequest.setOccupation(String.valueOf(charSequence));
            currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            String occupation = currentRequest.getOccupation();
            if (occupation != null && !StringsKt.isBlank(occupation)) {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               viewBinding.dobText.setVisibility(View.VISIBLE);
            } else {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               if (viewBinding.bloodGroupInput.isFocused()) {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.dobText.setVisibility(View.VISIBLE);
               } else {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.dobText.setVisibility(View.GONE);
               }
            }
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Stores remarksInput's text as the spouse name and drives helpText with the
      // non-blank-or-focused rule.
      currentBinding.remarksInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            ElderCareFollowUpRequest currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            ProfileEditBinding viewBinding = null;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            currentRequest.setSpouse_name(String.valueOf(charSequence));
            currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            String spouseName = currentRequest.getSpouse_name();
            if (spouseName != null && !StringsKt.isBlank(spouseName)) {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               viewBinding.helpText.setVisibility(View.VISIBLE);
            } else {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               if (viewBinding.remarksInput.isFocused()) {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.helpText.setVisibility(View.VISIBLE);
               } else {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.helpText.setVisibility(View.GONE);
               }
            }
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Stores notesInput's text as the sleeping time and drives errorText with the
      // non-blank-or-focused rule. The text usually arrives from the time picker opened by the
      // click listener below, and this watcher fires on that write as well.
      currentBinding.notesInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            ElderCareFollowUpRequest currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            ProfileEditBinding viewBinding = null;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            currentRequest.setSleeping_time(String.valueOf(charSequence));
            currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            String sleepingTime = currentRequest.getSleeping_time();
            if (sleepingTime != null && !StringsKt.isBlank(sleepingTime)) {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               viewBinding.errorText.setVisibility(View.VISIBLE);
            } else {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               if (viewBinding.notesInput.isFocused()) {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.errorText.setVisibility(View.VISIBLE);
               } else {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.errorText.setVisibility(View.GONE);
               }
            }
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // A click on notesInput opens the time picker on that view. Whatever the picker writes
      // reaches the request through the watcher above.
      currentBinding.notesInput.setOnClickListener((view) -> {
         onSleepingTimeClick(this, view);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Stores ageInput's text as the food habit and drives remarksLabel with the
      // non-blank-or-focused rule.
      currentBinding.ageInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            ElderCareFollowUpRequest currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            ProfileEditBinding viewBinding = null;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            currentRequest.setFood_habit(String.valueOf(charSequence));
            currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            String foodHabit = currentRequest.getFood_habit();
            if (foodHabit != null && !StringsKt.isBlank(foodHabit)) {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               viewBinding.remarksLabel.setVisibility(View.VISIBLE);
            } else {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               if (viewBinding.ageInput.isFocused()) {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.remarksLabel.setVisibility(View.VISIBLE);
               } else {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.remarksLabel.setVisibility(View.GONE);
               }
            }
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Stores nameInput's text as the address and drives titleText with the non-blank-or-focused
      // rule.
      currentBinding.nameInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            ElderCareFollowUpRequest currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            ProfileEditBinding viewBinding = null;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            currentRequest.setAddress(String.valueOf(charSequence));
            currentRequest = ElderCareFollowUpPersonalInfoActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            String address = currentRequest.getAddress();
            if (address != null && !StringsKt.isBlank(address)) {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               viewBinding.titleText.setVisibility(View.VISIBLE);
            } else {
               viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  viewBinding = null;
               }

               if (viewBinding.nameInput.isFocused()) {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.titleText.setVisibility(View.VISIBLE);
               } else {
                  viewBinding = ElderCareFollowUpPersonalInfoActivity.this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     viewBinding = null;
                  }

                  viewBinding.titleText.setVisibility(View.GONE);
               }
            }
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Starts the patient mobile field at a 14-character limit, matching the "self" default set
      // just below. The toggle's "others" case tightens it to 11 and the "self" case restores 14.
      currentBinding.heightInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
      ElderCareFollowUpRequest pendingRequest = this.request;
      if (pendingRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException("request");
         pendingRequest = null;
      }

      // Defaults request_for to "self" so the submitted request has a value even if the toggle
      // never fires. This overwrites any request_for value the passed request carried.
      pendingRequest.setRequest_for("self");
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Each toggle change reaches onRequestForChecked, which ignores uncheck events and acts only
      // on the button being checked.
      currentBinding.genderToggleGroup.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
         onRequestForChecked(this, group, checkedId, isChecked);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // The save button runs onSubmitClick, which checks connectivity before sending.
      currentBinding.saveButton.setOnClickListener((view) -> {
         onSubmitClick(this, view);
      });
   }

   /**
    * Shows the loading dialog only when the fragment manager has not saved its state and the
    * dialog is not already added. This keeps a quick second submit from adding it twice and avoids
    * showing it after the activity has saved its state.
    */
   private final void showLoadingDialog() {
      if (!this.getSupportFragmentManager().isStateSaved() && !this.getPDialog().isAdded()) {
         LoadingDialog dialog = this.getPDialog();
         dialog.show(this.getSupportFragmentManager(), "#Custom_Loading_Dialog");
      }

   }

   /**
    * Sends the whole request to the store endpoint and handles the reply on the callback. Token
    * and user id are read from the session at call time rather than stored on the request, so a
    * changed session affects the next submit.
    */
   private final void submitRequest(ElderCareFollowUpRequest followUpRequest) {
      // A fresh API instance is created for each submit.
      DaktarBhaiApi api = MainApiClient.createApi();
      UserSessionManager sessionManager = this.userSessionManager;
      if (sessionManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
         sessionManager = null;
      }

      String savedUserToken = sessionManager.getSavedUserToken();
      UserSessionManager idSessionManager = this.userSessionManager;
      if (idSessionManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
         idSessionManager = null;
      }

      String savedUserId = idSessionManager.getSavedUserID();
      // Every request property is read into a local and passed unchanged. The request object
      // itself is not modified here, so a failed submit leaves the form state as it was.
      String name = followUpRequest.getName();
      String doctorChangeAt = followUpRequest.getDoctor_change_at();
      String dateOfBirth = followUpRequest.getDate_of_birth();
      String spouseName = followUpRequest.getSpouse_name();
      String occupation = followUpRequest.getOccupation();
      String address = followUpRequest.getAddress();
      String nextFollowupDate = followUpRequest.getNext_followup_date();
      String followupDay = followUpRequest.getFollowup_day();
      String followupTime = followUpRequest.getFollowup_time();
      String sleepingTime = followUpRequest.getSleeping_time();
      String sleepHabit = followUpRequest.getSleep_habit();
      String foodHabit = followUpRequest.getFood_habit();
      String isCarcinoma = followUpRequest.is_carcinoma();
      String isRespiratoryProblem = followUpRequest.is_respiratory_problem();
      String isAllergyHistory = followUpRequest.is_allergy_history();
      String bowelHabit = followUpRequest.getBowel_habit();
      String bladderHabit = followUpRequest.getBladder_habit();
      String regularMedication = followUpRequest.getRegular_medication();
      String isDiabetesPatient = followUpRequest.is_diabetes_patient();
      String isCheckDiabetesRegularly = followUpRequest.is_check_diabetes_regularly();
      String diabetesDuration = followUpRequest.getDiabetes_duration();
      String isDiabetesMedicineTaking = followUpRequest.is_diabetes_medicine_taking();
      String diabetesMedicine = followUpRequest.getDiabetes_medicine();
      String isBpCheckMonthlyOnce = followUpRequest.is_bp_check_monthly_once();
      String isHighBpPatient = followUpRequest.is_high_bp_patient();
      String isHeartAttack = followUpRequest.is_heart_attack();
      String bpMedicine = followUpRequest.getBp_medicine();
      String isCheckPressureRegularly = followUpRequest.is_check_pressure_regularly();
      String isOtherRespiratoryIllnesses = followUpRequest.is_other_respiratory_illnesses();
      String isGastritisHeartburn = followUpRequest.is_gastritis_heartburn();
      String isProblemInUrination = followUpRequest.is_problem_in_urination();
      String isSurgeryInPast = followUpRequest.is_surgery_in_past();
      String othersProblem = followUpRequest.getOthers_problem();
      String otherThingToShare = followUpRequest.getOther_thing_to_share();
      String requestFor = followUpRequest.getRequest_for();
      String emergencyContactNumber = followUpRequest.getEmergency_contact_number();
      String emergencyEmailAddress = followUpRequest.getEmergency_email_address();
      String emergencyContactPersonName = followUpRequest.getEmergency_contact_person_name();
      String emergencyContactPersonRelation = followUpRequest.getEmergency_contact_person_relation();
      String primaryDoctorContactNumber = followUpRequest.getPrimary_doctor_contact_number();
      String isCovid19Vaccinate = followUpRequest.is_covid19_vaccinate();
      String supportiveDevice = followUpRequest.getSupportive_device();
      String smokingHistory = followUpRequest.getSmoking_or_tobacco_use_history();
      String isKidneyDisease = followUpRequest.is_kidney_disease();
      String kidneyDiseaseMedicine = followUpRequest.getKidney_disease_medicine();
      String kidneyDiseaseName = followUpRequest.getKidney_disease_name();
      String kidneyDiseaseSufferingDuration = followUpRequest.getKidney_disease_suffering_duration();
      String isKidneyDialysis = followUpRequest.is_kidney_dialysis();
      String totalKidneyDialysisPerWeek = followUpRequest.getTotal_kidney_dialysis_per_week();
      String isRegularCheck = followUpRequest.is_regular_check();
      String lastReportCheckupResults = followUpRequest.getLast_report_checkup_results();
      String isStrokeOrStrokeSyndrome = followUpRequest.is_stroke_or_stroke_syndrome();
      String strokeSyndromeDiagnosis = followUpRequest.getStroke_syndrome_diagnosis();
      String isTreatedForStroke = followUpRequest.is_treated_for_stroke();
      String isFeelAnyWeaknessInLimbs = followUpRequest.is_feel_any_weakness_in_limbs();
      String isWeaknessIncreasing = followUpRequest.is_weakness_increasing();
      String isFallsOrFaintingHistory = followUpRequest.is_falls_or_fainting_history();
      String isCheckedByNeurologist = followUpRequest.is_checked_by_neurologist();
      String neurologistDiagnosis = followUpRequest.getNeurologist_diagnosis();
      String neurologistDiagnosisMedication = followUpRequest.getNeurologist_diagnosis_medication();
      String chiefComplain = followUpRequest.getChief_complain();
      String monthlyFollowupSummary = followUpRequest.getMonthly_followup_summary();
      String requestAt = followUpRequest.getRequest_at();
      // The amount is an Integer on the request but is sent as a string, or as null.
      Integer paymentAmount = followUpRequest.getPayment_amount();
      // The API takes its arguments by position, so this order must match the
      // storeElderCareFollowUp signature exactly. The literal "" and 0 arguments are always sent
      // as fixed values, whatever the request holds. A null payment amount is sent as null, and
      // any other amount as its decimal string, for example 500 becomes "500".
      Call<ElderCareFollowUpRequestStoreResponse> submitCall = api.storeElderCareFollowUp(savedUserToken, "API_KEY_PLACEHOLDER", "API_SECRET_PLACEHOLDER", savedUserId, name, "", doctorChangeAt, "", "", dateOfBirth, spouseName, occupation, address, 0, nextFollowupDate, followupDay, followupTime, sleepingTime, sleepHabit, foodHabit, isCarcinoma, isRespiratoryProblem, isAllergyHistory, bowelHabit, bladderHabit, regularMedication, isDiabetesPatient, isCheckDiabetesRegularly, diabetesDuration, isDiabetesMedicineTaking, diabetesMedicine, isBpCheckMonthlyOnce, isHighBpPatient, isHeartAttack, bpMedicine, isCheckPressureRegularly, isOtherRespiratoryIllnesses, isGastritisHeartburn, isProblemInUrination, isSurgeryInPast, othersProblem, otherThingToShare, requestFor, emergencyContactNumber, emergencyEmailAddress, emergencyContactPersonName, emergencyContactPersonRelation, primaryDoctorContactNumber, isCovid19Vaccinate, supportiveDevice, smokingHistory, isKidneyDisease, kidneyDiseaseMedicine, kidneyDiseaseName, kidneyDiseaseSufferingDuration, isKidneyDialysis, totalKidneyDialysisPerWeek, isRegularCheck, lastReportCheckupResults, isStrokeOrStrokeSyndrome, strokeSyndromeDiagnosis, isTreatedForStroke, isFeelAnyWeaknessInLimbs, isWeaknessIncreasing, isFallsOrFaintingHistory, isCheckedByNeurologist, neurologistDiagnosis, neurologistDiagnosisMedication, chiefComplain, monthlyFollowupSummary, requestAt, 0, 0, "", 0, paymentAmount != null ? paymentAmount.toString() : null, "", "", followUpRequest.getPatient_mobile(), followUpRequest.getPatient_email_address());
      // The dialog is shown before the call is queued, and both callbacks dismiss it first.
      this.showLoadingDialog();
      ExtensionsKt.enqueue(submitCall, this, new Callback() {
         @Override
         public void onResponse(Call call, Response response) {
            // Dismissal comes before any branching, so each response path, including the silent
            // return, closes the dialog.
            ElderCareFollowUpPersonalInfoActivity.this.dismissLoadingDialog();
            ElderCareFollowUpRequestStoreResponse storeResponse = (ElderCareFollowUpRequestStoreResponse)response.body();
            // A null body shows the generic failure message after the dialog is dismissed.
            // Retrofit leaves body() null for non-2xx responses, so those end up there too.
            if (storeResponse != null) {
               // A body that is present but arrives with an unsuccessful HTTP code returns here
               // without any toast.
               if (!response.isSuccessful()) {
                  return;
               }

               // Compares the status code as text. For example, a status code of 200 becomes "200"
               // and matches, while a null status code becomes "null" and falls through to the
               // error toast.
               if (Intrinsics.areEqual(String.valueOf(storeResponse.getStatus_code()), "200")) {
                  // Shows the success toast before navigating; the user sees it over the payment
                  // screen.
                  ToastHelper.INSTANCE.showSuccessToast(ElderCareFollowUpPersonalInfoActivity.this, ElderCareFollowUpPersonalInfoActivity.this.getString(2132018297));
                  // Takes the id from the returned senior_citizen object. For example, id 42 gives
                  // "42", while a missing object or a null id leaves requestId null, and
                  // navigation still proceeds.
                  ElderCareFollowUpRequest seniorCitizen = storeResponse.getSenior_citizen();
                  String requestId = null;
                  Integer id;
                  if (seniorCitizen != null) {
                     id = seniorCitizen.getId();
                     if (id != null) {
                        requestId = id.toString();
                     }
                  }

                  // Remembered so the payment screen can attach the payment to this request
                  DaktarbhaiConstants.ELDER_CARE_FOLLOW_UP_REQUEST_ID = requestId;
                  // The payment chooser receives "elder-care" as service_name and the list
                  // screen's name as navigatedFrom.
                  Bundle extras = new Bundle();
                  extras.putString("service_name", "elder-care");
                  extras.putString("navigatedFrom", "ElderCareFollowUpRequestListActivity");
                  Intent intent = new Intent(ElderCareFollowUpPersonalInfoActivity.this, PGWChooseActivity.class);
                  intent.putExtras(extras);
                  ElderCareFollowUpPersonalInfoActivity.this.startActivity(intent);
                  // This activity is not finished here, so it stays on the back stack beneath the
                  // payment chooser.
                  ElderCareFollowUpPersonalInfoActivity.this.overridePendingTransition(2130772017, 2130772018);
               } else {
                  ToastHelper errorToast = ToastHelper.INSTANCE;
                  ElderCareFollowUpPersonalInfoActivity activity = ElderCareFollowUpPersonalInfoActivity.this;
                  Context context = activity;
                  // Uses the server's error message when both the error object and its message are
                  // present, and otherwise falls back to the generic failure string, which is also
                  // used for a null body and on failure.
                  ApiError error = storeResponse.getError();
                  String errorMessage;
                  if (error != null) {
                     errorMessage = error.getMessage();
                  } else {
                     errorMessage = null;
                  }

                  String message = errorMessage;
                  if (errorMessage == null) {
                     message = ElderCareFollowUpPersonalInfoActivity.this.getString(2132018344);
                  }

                  errorToast.showErrorToast(context, message);
               }
            } else {
               ToastHelper.INSTANCE.showErrorToast(ElderCareFollowUpPersonalInfoActivity.this, ElderCareFollowUpPersonalInfoActivity.this.getString(2132018344));
            }

         }

         @Override
         public void onFailure(Call call, Throwable t) {
            // Reached when the call cannot complete, for example with no connection or an
            // unreadable body. The dialog is dismissed and the generic failure message is shown.
            ElderCareFollowUpPersonalInfoActivity.this.dismissLoadingDialog();
            ToastHelper.INSTANCE.showErrorToast(ElderCareFollowUpPersonalInfoActivity.this, ElderCareFollowUpPersonalInfoActivity.this.getString(2132018344));
         }
      });
   }

   /**
    * Sets the toolbar title from a string resource, installs the toolbar as the support action
    * bar, and enables the up arrow. Pressing that arrow reaches onOptionsItemSelected as
    * android.R.id.home.
    */
   private final void setupToolbar() {
      ProfileEditBinding currentBinding = this.binding;
      ProfileEditBinding toolbarBinding = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.toolbar.setTitle(this.getResources().getString(2132018627));
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         toolbarBinding = currentBinding;
      }

      // The action bar can be absent, so the up arrow is enabled only when getSupportActionBar
      // returns one.
      this.setSupportActionBar(toolbarBinding.toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

   }

   @Override
   public void onBackPressed() {
      // Back goes through closeWithAnimation instead of the default, so it applies the same exit
      // transition as the up button.
      this.closeWithAnimation();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The request is read under the key "request". Missing extras or a missing key both leave
      // serializable null.
      Bundle extras = this.getIntent().getExtras();
      Serializable serializable = null;
      if (extras != null) {
         serializable = extras.getSerializable("request");
      }

      Object followUpRequest;
      if (serializable == null) {
         // Without a passed request the screen closes, but still works on an empty one
         this.closeWithAnimation();
         followUpRequest = new ElderCareFollowUpRequest();
      } else {
         // A serializable of another type under the same key would throw ClassCastException here.
         followUpRequest = (ElderCareFollowUpRequest)serializable;
      }

      this.request = (ElderCareFollowUpRequest)followUpRequest;
      // Both helpers are created before initViews, because the notesInput click listener it
      // installs reads phrTimePicker.
      this.phrTimePicker = new TimePickerHelper(this);
      this.progressHelper = new DatePickerHelper(this);
      // initViews must run before showRequestData, so the watchers are already attached when the
      // fields are filled and the labels match the loaded values.
      this.initViews();
      this.showRequestData();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Up closes the screen, but super is still called and its result returned for every item.
      if (item.getItemId() == android.R.id.home) {
         this.closeWithAnimation();
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * Copies seven request values into their fields: name, patient mobile, patient email, emergency
    * number, emergency email, emergency person name and relation. Each setText fires that field's
    * watcher, which writes the same text back and updates its label. A null property is shown as
    * empty text and is then stored as "". bloodGroupInput, remarksInput, notesInput, ageInput and
    * nameInput are not set here and keep their current text.
    */
   private final void showRequestData() {
      ProfileEditBinding currentBinding = this.binding;
      ElderCareFollowUpRequest lastRequest = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      TextView textView = currentBinding.weightInput;
      ElderCareFollowUpRequest currentRequest = this.request;
      if (currentRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException("request");
         currentRequest = null;
      }

      textView.setText(currentRequest.getName());
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      TextView fieldView = currentBinding.heightInput;
      currentRequest = this.request;
      if (currentRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException("request");
         currentRequest = null;
      }

      fieldView.setText(currentRequest.getPatient_mobile());
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      textView = currentBinding.zipInput;
      currentRequest = this.request;
      if (currentRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException("request");
         currentRequest = null;
      }

      textView.setText(currentRequest.getPatient_email_address());
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      fieldView = currentBinding.emailInput;
      currentRequest = this.request;
      if (currentRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException("request");
         currentRequest = null;
      }

      fieldView.setText(currentRequest.getEmergency_contact_number());
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      fieldView = currentBinding.phoneInput;
      currentRequest = this.request;
      if (currentRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException("request");
         currentRequest = null;
      }

      fieldView.setText(currentRequest.getEmergency_email_address());
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      fieldView = currentBinding.addressInput;
      currentRequest = this.request;
      if (currentRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException("request");
         currentRequest = null;
      }

      fieldView.setText(currentRequest.getEmergency_contact_person_name());
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      fieldView = currentBinding.cityInput;
      currentRequest = this.request;
      if (currentRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException("request");
      } else {
         lastRequest = currentRequest;
      }

      fieldView.setText(lastRequest.getEmergency_contact_person_relation());
   }

   /**
    * Hides the soft keyboard when a view this listener is attached to loses focus; gaining focus
    * does nothing.
    */
   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      if (!hasFocus) {
         ExtensionsKt.hideKeyboard(this);
      }

   }

   /**
    * Shows genderText whenever weightInput gains focus. On losing focus it is shown only if the
    * stored name is non-blank. For example, leaving the field with the name "" or "  " hides the
    * label, and leaving it with "Ana" keeps it visible. The view argument is not read.
    */
   private static final void onNameFocusChanged(ElderCareFollowUpPersonalInfoActivity activity, View view, boolean hasFocus) {
      boolean blank = true;
      ProfileEditBinding currentBinding = activity.binding;
      ElderCareFollowUpRequest currentRequest = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      View label = currentBinding.genderText;
      int visibility;
      if (!hasFocus) {
         currentRequest = activity.request;
         if (currentRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            currentRequest = null;
         }

         CharSequence value = currentRequest.getName();
         if (value != null && !StringsKt.isBlank(value)) {
            blank = false;
         }

         if (blank) {
            visibility = View.GONE;
            label.setVisibility(visibility);
            return;
         }
      }

      visibility = View.VISIBLE;
      label.setVisibility(visibility);
   }

   /**
    * Same rule as onNameFocusChanged, for photoHintText and the stored patient mobile.
    */
   private static final void onPatientMobileFocusChanged(ElderCareFollowUpPersonalInfoActivity activity, View view, boolean hasFocus) {
      boolean blank = true;
      ProfileEditBinding currentBinding = activity.binding;
      ElderCareFollowUpRequest currentRequest = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      View label = currentBinding.photoHintText;
      int visibility;
      if (!hasFocus) {
         currentRequest = activity.request;
         if (currentRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            currentRequest = null;
         }

         CharSequence value = currentRequest.getPatient_mobile();
         if (value != null && !StringsKt.isBlank(value)) {
            blank = false;
         }

         if (blank) {
            visibility = View.GONE;
            label.setVisibility(visibility);
            return;
         }
      }

      visibility = View.VISIBLE;
      label.setVisibility(visibility);
   }

   /**
    * Same rule as onNameFocusChanged, for nameLabel and the stored patient email address.
    */
   private static final void onPatientEmailFocusChanged(ElderCareFollowUpPersonalInfoActivity activity, View view, boolean hasFocus) {
      boolean blank = true;
      ProfileEditBinding currentBinding = activity.binding;
      ElderCareFollowUpRequest currentRequest = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      View label = currentBinding.nameLabel;
      int visibility;
      if (!hasFocus) {
         currentRequest = activity.request;
         if (currentRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            currentRequest = null;
         }

         CharSequence value = currentRequest.getPatient_email_address();
         if (value != null && !StringsKt.isBlank(value)) {
            blank = false;
         }

         if (blank) {
            visibility = View.GONE;
            label.setVisibility(visibility);
            return;
         }
      }

      visibility = View.VISIBLE;
      label.setVisibility(visibility);
   }

   /**
    * Same rule as onNameFocusChanged, for phoneLabel and the stored emergency contact number.
    */
   private static final void onEmergencyContactNumberFocusChanged(ElderCareFollowUpPersonalInfoActivity activity, View view, boolean hasFocus) {
      boolean blank = true;
      ProfileEditBinding currentBinding = activity.binding;
      ElderCareFollowUpRequest currentRequest = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      View label = currentBinding.phoneLabel;
      int visibility;
      if (!hasFocus) {
         currentRequest = activity.request;
         if (currentRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            currentRequest = null;
         }

         CharSequence value = currentRequest.getEmergency_contact_number();
         if (value != null && !StringsKt.isBlank(value)) {
            blank = false;
         }

         if (blank) {
            visibility = View.GONE;
            label.setVisibility(visibility);
            return;
         }
      }

      visibility = View.VISIBLE;
      label.setVisibility(visibility);
   }

   /**
    * Same rule as onNameFocusChanged, for emailLabel and the stored emergency contact person's
    * name.
    */
   private static final void onEmergencyContactPersonNameFocusChanged(ElderCareFollowUpPersonalInfoActivity activity, View view, boolean hasFocus) {
      boolean blank = true;
      ProfileEditBinding currentBinding = activity.binding;
      ElderCareFollowUpRequest currentRequest = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      View label = currentBinding.emailLabel;
      int visibility;
      if (!hasFocus) {
         currentRequest = activity.request;
         if (currentRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            currentRequest = null;
         }

         CharSequence value = currentRequest.getEmergency_contact_person_name();
         if (value != null && !StringsKt.isBlank(value)) {
            blank = false;
         }

         if (blank) {
            visibility = View.GONE;
            label.setVisibility(visibility);
            return;
         }
      }

      visibility = View.VISIBLE;
      label.setVisibility(visibility);
   }

   /**
    * Same rule as onNameFocusChanged, for addressLabel and the stored emergency contact person's
    * relation.
    */
   private static final void onEmergencyContactPersonRelationFocusChanged(ElderCareFollowUpPersonalInfoActivity activity, View view, boolean hasFocus) {
      boolean blank = true;
      ProfileEditBinding currentBinding = activity.binding;
      ElderCareFollowUpRequest currentRequest = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      View label = currentBinding.addressLabel;
      int visibility;
      if (!hasFocus) {
         currentRequest = activity.request;
         if (currentRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            currentRequest = null;
         }

         CharSequence value = currentRequest.getEmergency_contact_person_relation();
         if (value != null && !StringsKt.isBlank(value)) {
            blank = false;
         }

         if (blank) {
            visibility = View.GONE;
            label.setVisibility(visibility);
            return;
         }
      }

      visibility = View.VISIBLE;
      label.setVisibility(visibility);
   }

   /**
    * Same rule as onNameFocusChanged, for cityLabel and the stored emergency email address.
    */
   private static final void onEmergencyEmailFocusChanged(ElderCareFollowUpPersonalInfoActivity activity, View view, boolean hasFocus) {
      boolean blank = true;
      ProfileEditBinding currentBinding = activity.binding;
      ElderCareFollowUpRequest currentRequest = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      View label = currentBinding.cityLabel;
      int visibility;
      if (!hasFocus) {
         currentRequest = activity.request;
         if (currentRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            currentRequest = null;
         }

         CharSequence value = currentRequest.getEmergency_email_address();
         if (value != null && !StringsKt.isBlank(value)) {
            blank = false;
         }

         if (blank) {
            visibility = View.GONE;
            label.setVisibility(visibility);
            return;
         }
      }

      visibility = View.VISIBLE;
      label.setVisibility(visibility);
   }

   /**
    * Same rule as onNameFocusChanged, for dobText and the stored occupation.
    */
   private static final void onOccupationFocusChanged(ElderCareFollowUpPersonalInfoActivity activity, View view, boolean hasFocus) {
      boolean blank = true;
      ProfileEditBinding currentBinding = activity.binding;
      ElderCareFollowUpRequest currentRequest = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      View label = currentBinding.dobText;
      int visibility;
      if (!hasFocus) {
         currentRequest = activity.request;
         if (currentRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            currentRequest = null;
         }

         CharSequence value = currentRequest.getOccupation();
         if (value != null && !StringsKt.isBlank(value)) {
            blank = false;
         }

         if (blank) {
            visibility = View.GONE;
            label.setVisibility(visibility);
            return;
         }
      }

      visibility = View.VISIBLE;
      label.setVisibility(visibility);
   }

   /**
    * Same rule as onNameFocusChanged, for helpText and the stored spouse name.
    */
   private static final void onSpouseNameFocusChanged(ElderCareFollowUpPersonalInfoActivity activity, View view, boolean hasFocus) {
      boolean blank = true;
      ProfileEditBinding currentBinding = activity.binding;
      ElderCareFollowUpRequest currentRequest = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      View label = currentBinding.helpText;
      int visibility;
      if (!hasFocus) {
         currentRequest = activity.request;
         if (currentRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            currentRequest = null;
         }

         CharSequence value = currentRequest.getSpouse_name();
         if (value != null && !StringsKt.isBlank(value)) {
            blank = false;
         }

         if (blank) {
            visibility = View.GONE;
            label.setVisibility(visibility);
            return;
         }
      }

      visibility = View.VISIBLE;
      label.setVisibility(visibility);
   }

   /**
    * Same rule as onNameFocusChanged, for errorText and the stored sleeping time.
    */
   private static final void onSleepingTimeFocusChanged(ElderCareFollowUpPersonalInfoActivity activity, View view, boolean hasFocus) {
      boolean blank = true;
      ProfileEditBinding currentBinding = activity.binding;
      ElderCareFollowUpRequest currentRequest = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      View label = currentBinding.errorText;
      int visibility;
      if (!hasFocus) {
         currentRequest = activity.request;
         if (currentRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            currentRequest = null;
         }

         CharSequence value = currentRequest.getSleeping_time();
         if (value != null && !StringsKt.isBlank(value)) {
            blank = false;
         }

         if (blank) {
            visibility = View.GONE;
            label.setVisibility(visibility);
            return;
         }
      }

      visibility = View.VISIBLE;
      label.setVisibility(visibility);
   }

   /**
    * Same rule as onNameFocusChanged, for remarksLabel and the stored food habit.
    */
   private static final void onFoodHabitFocusChanged(ElderCareFollowUpPersonalInfoActivity activity, View view, boolean hasFocus) {
      boolean blank = true;
      ProfileEditBinding currentBinding = activity.binding;
      ElderCareFollowUpRequest currentRequest = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      View label = currentBinding.remarksLabel;
      int visibility;
      if (!hasFocus) {
         currentRequest = activity.request;
         if (currentRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            currentRequest = null;
         }

         CharSequence value = currentRequest.getFood_habit();
         if (value != null && !StringsKt.isBlank(value)) {
            blank = false;
         }

         if (blank) {
            visibility = View.GONE;
            label.setVisibility(visibility);
            return;
         }
      }

      visibility = View.VISIBLE;
      label.setVisibility(visibility);
   }

   /**
    * Same rule as onNameFocusChanged, for titleText and the stored address.
    */
   private static final void onAddressFocusChanged(ElderCareFollowUpPersonalInfoActivity activity, View view, boolean hasFocus) {
      boolean blank = true;
      ProfileEditBinding currentBinding = activity.binding;
      ElderCareFollowUpRequest currentRequest = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      View label = currentBinding.titleText;
      int visibility;
      if (!hasFocus) {
         currentRequest = activity.request;
         if (currentRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            currentRequest = null;
         }

         CharSequence value = currentRequest.getAddress();
         if (value != null && !StringsKt.isBlank(value)) {
            blank = false;
         }

         if (blank) {
            visibility = View.GONE;
            label.setVisibility(visibility);
            return;
         }
      }

      visibility = View.VISIBLE;
      label.setVisibility(visibility);
   }

   /**
    * Opens the time picker targeting notesInput. Both the picker and the binding must already be
    * set, which onCreate guarantees before the listener exists.
    */
   private static final void onSleepingTimeClick(ElderCareFollowUpPersonalInfoActivity activity, View view) {
      TimePickerHelper timePicker = activity.phrTimePicker;
      ProfileEditBinding targetBinding = null;
      if (timePicker == null) {
         Intrinsics.throwUninitializedPropertyAccessException("phrTimePicker");
         timePicker = null;
      }

      ProfileEditBinding currentBinding = activity.binding;
      if (currentBinding != null) {
         targetBinding = currentBinding;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      timePicker.showTimePicker(targetBinding.notesInput);
   }

   /**
    * Acts only when a button becomes checked, so the uncheck event of the previously selected
    * button is ignored. Each case edits the request first, and showRequestData then pushes the
    * values into the fields.
    */
   private static final void onRequestForChecked(ElderCareFollowUpPersonalInfoActivity activity, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
      if (isChecked) {
         ProfileEditBinding currentBinding = null;
         ElderCareFollowUpRequest nameTarget = null;
         ElderCareFollowUpRequest mobileTarget = null;
         ElderCareFollowUpRequest emailTarget = null;
         ElderCareFollowUpRequest typeTarget = null;
         switch (checkedId) {
            // Request for the signed-in user: prefill from the saved session
            case 2131363670:
               currentBinding = activity.binding;
               if (currentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  currentBinding = null;
               }

               // Restores the 14-character limit on the patient mobile field for "self".
               currentBinding.heightInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
               nameTarget = activity.request;
               if (nameTarget == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("request");
                  nameTarget = null;
               }

               UserSessionManager sessionManager = activity.userSessionManager;
               if (sessionManager == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
                  sessionManager = null;
               }

               // Prefills name, mobile and email from the saved session values, so anything typed
               // into those fields before switching is replaced.
               nameTarget.setName(sessionManager.getSavedUserName());
               mobileTarget = activity.request;
               if (mobileTarget == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("request");
                  mobileTarget = null;
               }

               sessionManager = activity.userSessionManager;
               if (sessionManager == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
                  sessionManager = null;
               }

               mobileTarget.setPatient_mobile(sessionManager.getSavedUserMobile());
               emailTarget = activity.request;
               if (emailTarget == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("request");
                  emailTarget = null;
               }

               sessionManager = activity.userSessionManager;
               if (sessionManager == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
                  sessionManager = null;
               }

               emailTarget.setPatient_email_address(sessionManager.getSavedUserEmail());
               typeTarget = activity.request;
               if (typeTarget == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("request");
                  typeTarget = null;
               }

               // Sets request_for to "self"; this value is sent to the server unchanged.
               typeTarget.setRequest_for("self");
               break;
            // Request for someone else: clear the patient's contact fields
            case 2131363761:
               currentBinding = activity.binding;
               if (currentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  currentBinding = null;
               }

               // Limits the patient mobile field to 11 characters for "others". For example, with
               // this filter in place, typing a twelfth digit is rejected.
               currentBinding.heightInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
               mobileTarget = activity.request;
               if (mobileTarget == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("request");
                  mobileTarget = null;
               }

               // Clears name, mobile and email to "" rather than null. The watchers then see blank
               // text and hide the labels of unfocused fields.
               mobileTarget.setName("");
               emailTarget = activity.request;
               if (emailTarget == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("request");
                  emailTarget = null;
               }

               emailTarget.setPatient_mobile("");
               typeTarget = activity.request;
               if (typeTarget == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("request");
                  typeTarget = null;
               }

               typeTarget.setPatient_email_address("");
               typeTarget = activity.request;
               if (typeTarget == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("request");
               } else {
                  // Sets request_for to "others"; this value is sent to the server unchanged.
                  typeTarget.setRequest_for("others");
               }
         }

         // Also runs for a checked id that matches neither case, which simply redisplays the
         // current request values.
         activity.showRequestData();
      }

   }

   /**
    * Sends the current request only when a network is available. No field is validated here, so
    * blank values are submitted as they are.
    */
   private static final void onSubmitClick(ElderCareFollowUpPersonalInfoActivity activity, View view) {
      if (NetworkUtils.isNetworkAvailable(activity)) {
         ElderCareFollowUpRequest currentRequest = activity.request;
         if (currentRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            currentRequest = null;
         }

         activity.submitRequest(currentRequest);
      } else {
         // Without a network, shows a warning toast, and neither the request nor the dialog
         // changes.
         ToastHelper.INSTANCE.showWarningToast(activity, activity.getString(2132017341));
      }

   }
}
