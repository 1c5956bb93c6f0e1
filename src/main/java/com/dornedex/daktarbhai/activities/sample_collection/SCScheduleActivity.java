/*
 * Collects a sample-collection booking (time, email, address, date and a division, district and
 * area) and hands it to SCInvoiceActivity through static fields in DaktarbhaiConstants rather than
 * Intent extras. The three location spinners form a chain: divisions load when the screen opens,
 * picking a division clears the lower spinners and loads districts, and picking a district loads
 * areas. Each loaded list is kept in a field while the spinner shows a prompt row followed by the
 * names, so spinner position p matches list index p - 1. The date input is bounded to a window
 * starting two days out and writes its pick straight into the shared date field, and the submit
 * button validates the text fields before copying everything across.
 */
package com.dornedex.daktarbhai.activities.sample_collection;

import adapters.SpinnerTextAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;

import api.MainApiClient;

import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.sample_collection.address.AreaListResponse;
import com.dornedex.daktarbhai.model.sample_collection.address.AreasItem;
import com.dornedex.daktarbhai.model.sample_collection.address.DistrictsItem;
import com.dornedex.daktarbhai.model.sample_collection.address.DistrictsListResponse;
import com.dornedex.daktarbhai.model.sample_collection.address.DivisionListResponse;
import com.dornedex.daktarbhai.model.sample_collection.address.DivisionsItem;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import kotlin.Unit;

import app.databinding.ButtonCardToolbarBinding;

import app.dialogs.LoadingDialog;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import listeners.DatePickerListener;

import helpers.TimePickerHelper;

import kotlin.text.StringsKt;

/**
 * Implements DatePickerListener so the date input can report picks back through onDateSelected,
 * which onCreate registers.
 */
public final class SCScheduleActivity extends BaseActivity implements URLConstant, DatePickerListener {
   /**
    * Assigned in setupLayout; every other view access goes through it, so setupLayout must run
    * before anything else touches the views, as onCreate ensures.
    */
   private ButtonCardToolbarBinding binding;
   /**
    * Created in setupLayout at the current time and moved forward by setupDatePickers.
    */
   private Calendar calendar;
   private TimePickerHelper timePickerHelper;
   /**
    * The three lists start empty and are replaced wholesale by the setters in the load callbacks,
    * never appended to. Element i is shown at spinner position i + 1.
    */
   private List divisions = new ArrayList();
   private List districts = new ArrayList();
   private List areas = new ArrayList();

   /**
    * Shared by the back button and the toolbar home button so both leave with the same custom
    * transition.
    */
   private final void exitScreen() {
      this.finish();
      this.overridePendingTransition(2130772016, 2130772019);
   }

   /**
    * Shows progress, requests the areas of one district and hides progress on every outcome. Only
    * a successful response with a non-null body, status 200 and a non-empty area list replaces the
    * areas field and rebuilds the area spinner. A network failure, error status, null body or
    * empty list shows the same error toast and leaves both the spinner and the field as they were.
    */
   private final void loadAreas(String districtId) {
      ExtensionsKt.showProgress(this);
      ApiCall<AreaListResponse> list = MainApiClient.createApi().getSpecificAreas(districtId);
      ExtensionsKt.enqueue(list, this, new ApiCallback() {
         @Override
         public void onFailure(ApiCall call, Throwable t) {
            ExtensionsKt.hideProgress(SCScheduleActivity.this);
            Context context = SCScheduleActivity.this;
            ToastHelper.INSTANCE.showErrorToast(context, context.getString(2132018344));
         }

         @Override
         public void onResponse(ApiCall call, ApiResponse response) {
            ExtensionsKt.hideProgress(SCScheduleActivity.this);
            AreaListResponse body = (AreaListResponse)response.body();
            // The status is compared here as a number, whereas the district and division loaders
            // compare it with the string "200".
            if (response.isSuccessful() && body != null && body.getStatusCode() == Integer.parseInt("200")) {
               Collection receivedAreas = body.getAreas();
               if (receivedAreas != null && !receivedAreas.isEmpty()) {
                  SCScheduleActivity.this.setAreas(body.getAreas());
                  // The prompt goes first so each name lands one position after its list index,
                  // matching the p - 1 lookups elsewhere.
                  ArrayList names = new ArrayList();
                  names.add(SCScheduleActivity.this.getString(2132018324));
                  Iterator iterator = SCScheduleActivity.this.getAreas().iterator();

                  while(iterator.hasNext()) {
                     names.add(((AreasItem)iterator.next()).getAreaName());
                  }

                  SCScheduleActivity.this.setSpinnerAdapter(SCScheduleActivity.this.binding.scheduleContent.areaSpinner, names);
                  return;
               }
            }

            Context context = SCScheduleActivity.this;
            ToastHelper.INSTANCE.showErrorToast(context, context.getString(2132018344));
         }
      });
   }

   /**
    * Same flow as loadAreas, but for the districts of one division, with "sample-collection"
    * passed as the second request argument.
    */
   private final void loadDistricts(String divisionId) {
      ExtensionsKt.showProgress(this);
      ApiCall<DistrictsListResponse> list = MainApiClient.createApi().getSpecificDistricts(divisionId, "sample-collection");
      ExtensionsKt.enqueue(list, this, new ApiCallback() {
         @Override
         public void onFailure(ApiCall call, Throwable t) {
            ExtensionsKt.hideProgress(SCScheduleActivity.this);
            Context context = SCScheduleActivity.this;
            ToastHelper.INSTANCE.showErrorToast(context, context.getString(2132018344));
         }

         @Override
         public void onResponse(ApiCall call, ApiResponse response) {
            ExtensionsKt.hideProgress(SCScheduleActivity.this);
            DistrictsListResponse body = (DistrictsListResponse)response.body();
            // Objects.equals succeeds only if getStatusCode returns something equal to the String
            // "200"; an Integer 200 would not match.
            if (response.isSuccessful() && body != null && Objects.equals(body.getStatusCode(), "200")) {
               Collection receivedDistricts = body.getDistricts();
               if (receivedDistricts != null && !receivedDistricts.isEmpty()) {
                  SCScheduleActivity.this.setDistricts(body.getDistricts());
                  ArrayList names = new ArrayList();
                  names.add(SCScheduleActivity.this.getString(2132018327));
                  Iterator iterator = SCScheduleActivity.this.getDistricts().iterator();

                  while(iterator.hasNext()) {
                     names.add(((DistrictsItem)iterator.next()).getDistrictName());
                  }

                  // The district list and spinner rows are replaced together, so their positions
                  // stay aligned.
                  SCScheduleActivity.this.setSpinnerAdapter(SCScheduleActivity.this.binding.scheduleContent.districtSpinner, names);
                  return;
               }
            }

            Context context = SCScheduleActivity.this;
            ToastHelper.INSTANCE.showErrorToast(context, context.getString(2132018344));
         }
      });
   }

   /**
    * Fetches all sample-collection divisions when the screen opens. It always returns
    * Unit.INSTANCE straight away; the spinner fills later in the callback.
    */
   private final Unit loadDivisions() {
      ExtensionsKt.showProgress(this);
      // Unlike the other two loaders, this request takes no parent id, only the
      // "sample-collection" argument.
      ApiCall<DivisionListResponse> list = MainApiClient.createApi().getAllDivisions("sample-collection");
      ExtensionsKt.enqueue(list, this, new ApiCallback() {
         @Override
         public void onFailure(ApiCall call, Throwable t) {
            ExtensionsKt.hideProgress(SCScheduleActivity.this);
            Context context = SCScheduleActivity.this;
            ToastHelper.INSTANCE.showErrorToast(context, context.getString(2132018344));
         }

         @Override
         public void onResponse(ApiCall call, ApiResponse response) {
            ExtensionsKt.hideProgress(SCScheduleActivity.this);
            DivisionListResponse body = (DivisionListResponse)response.body();
            if (response.isSuccessful() && body != null && Objects.equals(body.getStatusCode(), "200")) {
               Collection receivedDivisions = body.getDivisions();
               if (receivedDivisions != null && !receivedDivisions.isEmpty()) {
                  SCScheduleActivity.this.setDivisions(body.getDivisions());
                  ArrayList names = new ArrayList();
                  names.add(SCScheduleActivity.this.getString(2132018328));
                  Iterator iterator = SCScheduleActivity.this.getDivisions().iterator();

                  while(iterator.hasNext()) {
                     names.add(((DivisionsItem)iterator.next()).getDivisionName());
                  }

                  // Until this runs, the division spinner holds only the prompt row, so no
                  // division can be picked.
                  SCScheduleActivity.this.setSpinnerAdapter(SCScheduleActivity.this.binding.scheduleContent.divisionSpinner, names);
                  return;
               }
            }

            Context context = SCScheduleActivity.this;
            ToastHelper.INSTANCE.showErrorToast(context, context.getString(2132018344));
         }
      });
      return Unit.INSTANCE;
   }

   /**
    * Static so it can serve as a method-reference style click handler; the clicked view is ignored
    * and the time field is always the target.
    */
   private static final void openTimePicker(SCScheduleActivity activity, View view) {
      activity.timePickerHelper.showTimePicker(activity.binding.scheduleContent.timeInput);
   }

   private final boolean isValidEmail(String email) {
      boolean valid;
      if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
         valid = true;
      } else {
         valid = false;
      }

      return valid;
   }

   /**
    * Checks run in a fixed order (time, then email, then address), and only the first failure is
    * reported. Nothing is stored unless all three pass. Only an empty string counts as missing, so
    * an address of a single space passes.
    */
   private static final void submitSchedule(SCScheduleActivity activity, View view) {
      String time = activity.binding.scheduleContent.timeInput.getText().toString();
      String email = activity.binding.scheduleContent.emailInput.getText().toString();
      String address = activity.binding.scheduleContent.addressInput.getText().toString();
      if (time.length() == 0) {
         ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(2132018242));
      } else if (!activity.isValidEmail(email)) {
         ToastHelper.INSTANCE.showErrorToast(activity, activity.getResources().getString(2132017646));
      } else if (address.length() == 0) {
         ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(2132018211));
      } else {
         // These static fields are the hand-off to the next screen and stay set after this
         // activity finishes.
         DaktarbhaiConstants.SC_SCHEDULE_TIME = time;
         DaktarbhaiConstants.SC_SCHEDULE_EMAIL = email;
         // The fixed location stands where a spinner still shows its prompt row
         DaktarbhaiConstants.SC_SCHEDULE_DIVISION_ID = "1";
         DaktarbhaiConstants.SC_SCHEDULE_DIVISION_NAME = "Dhaka";
         DaktarbhaiConstants.SC_SCHEDULE_DISTRICT_ID = "26";
         DaktarbhaiConstants.SC_SCHEDULE_DISTRICT_NAME = "Dhaka";
         DaktarbhaiConstants.SC_SCHEDULE_AREA_ID = "27";
         DaktarbhaiConstants.SC_SCHEDULE_AREA_NAME = "Gulshan 2";
         // Position 0 is the prompt row and keeps the fixed value. For example, with divisions [A,
         // B] loaded and row 2 selected, index 1 is read and B is stored.
         int position = activity.binding.scheduleContent.divisionSpinner.getSelectedItemPosition();
         if (position > 0) {
            DivisionsItem division = (DivisionsItem)activity.getDivisions().get(position - 1);
            DaktarbhaiConstants.SC_SCHEDULE_DIVISION_ID = String.valueOf(division.getDivisionId());
            DaktarbhaiConstants.SC_SCHEDULE_DIVISION_NAME = division.getDivisionName();
         }

         position = activity.binding.scheduleContent.districtSpinner.getSelectedItemPosition();
         if (position > 0) {
            // Selecting a division resets this spinner to its prompt row, and rows are added only
            // together with a new districts list, so a position above 0 indexes the list it was
            // built from.
            DistrictsItem district = (DistrictsItem)activity.getDistricts().get(position - 1);
            DaktarbhaiConstants.SC_SCHEDULE_DISTRICT_ID = String.valueOf(district.getDistrictId());
            DaktarbhaiConstants.SC_SCHEDULE_DISTRICT_NAME = district.getDistrictName();
         }

         position = activity.binding.scheduleContent.areaSpinner.getSelectedItemPosition();
         if (position > 0) {
            // Selecting a district does not reset this spinner. While a new area request is
            // pending, or after it fails, the rows and the areas list still describe the
            // previously chosen district.
            AreasItem area = (AreasItem)activity.getAreas().get(position - 1);
            DaktarbhaiConstants.SC_SCHEDULE_AREA_ID = String.valueOf(area.getAreaId());
            DaktarbhaiConstants.SC_SCHEDULE_AREA_NAME = area.getAreaName();
         }

         DaktarbhaiConstants.SC_SCHEDULE_ADDRESS = address;
         // The date was already stored by setupDatePickers or onDateSelected, so it is not set here.
         Intent intent = new Intent(activity, SCInvoiceActivity.class);
         activity.startActivity(intent);
         activity.overridePendingTransition(2130772017, 2130772018);
      }
   }

   /**
    * Sets an adapter holding only the prompt, so the selection is position 0. It is used at
    * startup and again to clear stale areas when a new division is chosen.
    */
   private final void initAreaSpinner() {
      ArrayList items = new ArrayList();
      items.add(this.getString(2132018324));
      SpinnerTextAdapter adapter = new SpinnerTextAdapter(this, items);
      this.binding.scheduleContent.areaSpinner.setAdapter(adapter);
   }

   /**
    * Same as initAreaSpinner, for districts; called at startup and before each district load.
    */
   private final void initDistrictSpinner() {
      ArrayList items = new ArrayList();
      items.add(this.getString(2132018327));
      SpinnerTextAdapter adapter = new SpinnerTextAdapter(this, items);
      this.binding.scheduleContent.districtSpinner.setAdapter(adapter);
   }

   /**
    * Called only from setupLayout, so the division spinner shows just the prompt until
    * loadDivisions succeeds.
    */
   private final void initDivisionSpinner() {
      ArrayList items = new ArrayList();
      items.add(this.getString(2132018328));
      SpinnerTextAdapter adapter = new SpinnerTextAdapter(this, items);
      this.binding.scheduleContent.divisionSpinner.setAdapter(adapter);
   }

   /**
    * Builds a new adapter on every call instead of updating the old one.
    */
   private final void setSpinnerAdapter(Spinner spinner, ArrayList items) {
      SpinnerTextAdapter adapter = new SpinnerTextAdapter(this, items);
      spinner.setAdapter(adapter);
   }

   private final void setupDatePickers() {
      // The earliest date is two days ahead, the latest fifteen days from today
      long minDateMillis = System.currentTimeMillis() + 172800000L;
      // The fixed pattern and Locale.US give ASCII digits in year-month-day order, which the split
      // below depends on.
      String dateString = (new SimpleDateFormat("yyyy-MM-dd", Locale.US)).format(new Date(minDateMillis));
      // This default stays unless onDateSelected later replaces it, so submitting without picking a
      // date books the earliest date.
      DaktarbhaiConstants.SC_SCHEDULE_DATE = dateString;
      // A limit of 0 means no limit, so the string splits into three parts: index 0 is the year, 1
      // the month and 2 the day. The month here is already 1 to 12, so it needs no adjustment.
      String[] dateParts = StringsKt.split(dateString, new String[]{"-"}, false, 0).toArray(new String[0]);
      int minDay = Integer.parseInt(dateParts[2]);
      int minMonth = Integer.parseInt(dateParts[1]);
      int minYear = Integer.parseInt(dateParts[0]);
      // This moves the shared calendar forward 15 days, and the
      // change carries into any later read of it.
      this.calendar.add(Calendar.DAY_OF_MONTH, 15);
      // Calendar.MONTH counts from zero, so 1 is added to get the month as 1 to
      // 12. The day-month-year order then matches setStartDate.
      int maxMonth = this.calendar.get(Calendar.MONTH) + 1;
      int maxDay = this.calendar.get(Calendar.DAY_OF_MONTH);
      int maxYear = this.calendar.get(Calendar.YEAR);
      // The bounds are passed as day, month, year, which is the reverse of the formatted string.
      this.binding.scheduleContent.dateInput.setStartDate(minDay, minMonth, minYear);
      this.binding.scheduleContent.dateInput.setEndDate(maxDay, maxMonth, maxYear);
   }

   /**
    * Order matters: the binding must exist before the toolbar and listeners are set, and the
    * calendar must exist before onCreate calls setupDatePickers. The spinners get their prompt
    * rows before the division request starts, so they show something while it runs.
    */
   private final void setupLayout() {
      this.binding = ButtonCardToolbarBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.getRoot());
      this.setupToolbar();
      (new LoadingDialog()).setCancelable(true);
      this.timePickerHelper = new TimePickerHelper(this);
      this.calendar = Calendar.getInstance();
      this.binding.scheduleContent.timeInput.setOnClickListener(view -> openTimePicker(this, view));
      this.initDivisionSpinner();
      this.initDistrictSpinner();
      this.initAreaSpinner();
      // When offline, only a toast is shown. The division list stays empty, and nothing here
      // retries the load.
      if (NetworkUtils.isNetworkAvailable(this)) {
         this.loadDivisions();
      } else {
         ToastHelper.INSTANCE.showErrorToast(this, this.getString(2132017341));
      }

   }

   /**
    * Enables the up arrow, which onOptionsItemSelected turns into exitScreen.
    */
   public final void setupToolbar() {
      this.binding.toolbar.setTitle(2132018158);
      this.setSupportActionBar(this.binding.toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

   }

   /**
    * The getters return the live lists, not copies; the callbacks and submitSchedule index into
    * them by spinner position.
    */
   public final List getAreas() {
      return this.areas;
   }

   public final List getDistricts() {
      return this.districts;
   }

   public final List getDivisions() {
      return this.divisions;
   }

   /**
    * Does not call super; exitScreen finishes the activity itself so its transition applies.
    */
   @Override
   public void onBackPressed() {
      this.exitScreen();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setupLayout();
      // Must follow setupLayout, because it reads the calendar and binding created there.
      this.setupDatePickers();
      this.binding.scheduleContent.dateInput.setDateSelectedListener(this);
      this.binding.button.setOnClickListener(view -> submitSchedule(this, view));
      this.binding.scheduleContent.divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView parent, View view, int position, long id) {
            // Position 0 is the prompt, so selecting it does nothing and leaves the lower spinners
            // untouched. This also means the initial selection at position 0 triggers no load.
            if (position != 0) {
               String divisionId = String.valueOf(((DivisionsItem)SCScheduleActivity.this.getDivisions().get(position - 1)).getDivisionId());
               if (NetworkUtils.isNetworkAvailable(SCScheduleActivity.this)) {
                  // Both lower spinners are cleared before the request, so rows from a previous
                  // division vanish at once. In the offline branch they are kept.
                  SCScheduleActivity.this.initDistrictSpinner();
                  SCScheduleActivity.this.initAreaSpinner();
                  SCScheduleActivity.this.loadDistricts(divisionId);
               } else {
                  Context context = SCScheduleActivity.this;
                  ToastHelper.INSTANCE.showErrorToast(context, context.getString(2132017341));
               }
            }

         }

         @Override
         public void onNothingSelected(AdapterView parent) {
         }
      });
      this.binding.scheduleContent.districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView parent, View view, int position, long id) {
            // Unlike the division listener, this does not clear the area spinner before loading.
            if (position != 0) {
               String districtId = String.valueOf(((DistrictsItem)SCScheduleActivity.this.getDistricts().get(position - 1)).getDistrictId());
               if (NetworkUtils.isNetworkAvailable(SCScheduleActivity.this)) {
                  SCScheduleActivity.this.loadAreas(districtId);
               } else {
                  Context context = SCScheduleActivity.this;
                  ToastHelper.INSTANCE.showErrorToast(context, context.getString(2132017341));
               }
            }

         }

         @Override
         public void onNothingSelected(AdapterView parent) {
         }
      });
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // android.R.id.home is the up arrow enabled in setupToolbar. After exitScreen the item is
      // still passed to super, and its result is returned.
      if (item.getItemId() == android.R.id.home) {
         this.exitScreen();
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onDateSelected(Date date) {
      if (date != null) {
         DaktarbhaiConstants.SC_SCHEDULE_DATE = (new SimpleDateFormat("yyyy-MM-dd", Locale.US)).format(date);
      }

   }

   /**
    * The setters store the reference they are given, so the field then refers to that same list
    * object.
    */
   public final void setAreas(List areas) {
      this.areas = areas;
   }

   public final void setDistricts(List districts) {
      this.districts = districts;
   }

   public final void setDivisions(List divisions) {
      this.divisions = divisions;
   }
}
