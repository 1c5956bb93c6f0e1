/*
 * Lets the user choose a day and an available time slot with one chamber of a doctor before moving
 * on to the booking submission screen. onCreate binds the views, then starts two independent
 * requests. One reads an appointment date for the VC doctor and sets the date picker's range. The
 * other fetches the schedule for the doctor id and date kept in DaktarbhaiConstants; its response
 * copies doctor details into static fields and lists the slots of the chamber whose id equals
 * appointChamberID, or otherwise shows a no-data layout with a call button. Picking a date clears
 * the slots and fetches again, and tapping an available slot stores its time and schedule id and
 * enables the continue button.
 */
package com.dornedex.daktarbhai.activities.bookAppointment;

import app.dialogs.MessageBottomSheet;
import app.dialogs.LoadingDialogFragment;

import ui.adapters.TimeSlotAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.appoint_model.AppointDoctorContents;
import com.dornedex.daktarbhai.model.appoint_model.AppointmentDoctor;
import com.dornedex.daktarbhai.model.appoint_model.ChambersSchedule;
import com.dornedex.daktarbhai.model.appoint_model.TimeSlot;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.horizontal_calendar.DayScrollDatePicker;

import app.common.NetworkUtils;
import app.common.RecyclerItemClickListener;

import listeners.DatePickerListener;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import api.MainApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SpecialistDoctorSchedule extends BaseActivity implements URLConstant, DatePickerListener {
    private ArrayList<ChambersSchedule> chambers;
    /**
     * Slots of the matching chamber, the list handed to the adapter; the click listener reads it
     * by adapter position.
     */
    private ArrayList<TimeSlot> slots;
    private TimeSlotAdapter slotAdapter;
    private LoadingDialogFragment loadingDialog;
    private RecyclerView slotsRecyclerView;
    private MaterialButton submitButton;
    private Context context;
    // facebook contact button event instance
    AppEventsLogger eventLogger;
    private UserSessionManager sessionManager;
    RecyclerView.LayoutManager layoutManager;
    private AppointDoctorContents doctorContents;
    private DayScrollDatePicker datePicker;
    private MaterialButton callButton;
    private TextView messageText;
    private RelativeLayout noDataLayout;
    /**
     * Set to the current time in initViews; setStartingDate adds 15 days to this same instance on
     * every call.
     */
    private Calendar calendar;

    private void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    private void dismissLoadingDialog() {
        Fragment frg = loadingDialog;
        if (frg != null && frg.isAdded())
            loadingDialog.dismiss();
    }


    /**
     * Must run before any request or listener, since the callbacks use the views, sessionManager
     * and loadingDialog set here.
     */
    private void initViews() {
        context = this;
        sessionManager = new UserSessionManager(context);

        Toolbar toolbarAsActionBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbarAsActionBar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        eventLogger = AppEventsLogger.newLogger(this);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(R.string.title_profile);
        }

        loadingDialog = new LoadingDialogFragment();
        datePicker = findViewById(R.id.datePickerTimeline);
        submitButton = findViewById(R.id.continue_button);
        messageText = findViewById(R.id.slot_disclaim_text);
        noDataLayout = findViewById(R.id.no_data_layout);
        callButton = findViewById(R.id.call_button);
        slotsRecyclerView = findViewById(R.id.slots_view);
        // Slots are laid out three per row.
        layoutManager = new GridLayoutManager(context, 3);
        slotsRecyclerView.setLayoutManager(layoutManager);

        calendar = Calendar.getInstance();
    }

    private void callClinic(View view){
        logContactEvent();
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12345"));
        startActivity(callIntent);
    }

    // The date comes as yyyy-MM-dd; the picker then spans from it to 15 days from today.
    private void setStartingDate(String date){
        Log.d("GetStartingDate", "sd: "+date);
        // Expects exactly three dash-separated parts in year, month, day order; any other input
        // makes the parse or the index access throw. The month stays 1-based here, matching the
        // value computed for the end date.
        String[] separated = date.split("-");
        int toDay = Integer.parseInt(separated[2]);
        int toMonth = Integer.parseInt(separated[1]);
        int toYear = Integer.parseInt(separated[0]);

        // Calendar months are 0-based, hence the +1 below, so both dates use 1-based months.
        // Adding days also rolls the month and year when needed; for example, 15 days after the
        // 20th of a 30-day month lands on the 5th of the next month.
        calendar.add(Calendar.DATE, 15);
        int futureMonth = calendar.get(Calendar.MONTH)+1;
        int futureDay = calendar.get(Calendar.DAY_OF_MONTH);
        int futureYear = calendar.get(Calendar.YEAR);

        datePicker.setStartDate(toDay, toMonth, toYear);
        datePicker.setEndDate(futureDay, futureMonth, futureYear);
    }

    private void showLoadingDialog() {

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Skipped once state is saved, because showing a dialog then would commit a fragment
        // transaction too late and throw.
        if (fragmentManager.isStateSaved()) return;

        if (!loadingDialog.isAdded())
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
    }

    public void showErrorDialog() {
        DialogFragment dialog = new MessageBottomSheet(getResources().getString(R.string.network_error), "", getString(R.string.control_ok), null);
        // Not cancelable, so a back press or an outside tap does not close it.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "#Common_Message_Bottom_Dialog");
    }

    public void fetchDoctorSchedule(String doctorId, final String appointDate) {
        showLoadingDialog();
        // Passes the saved user token along with the doctor id and date.
        ApiCall<AppointmentDoctor> call = MainApiClient.createApi().getDoctorDetails(doctorId, appointDate, sessionManager.getSavedUserToken());

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<AppointmentDoctor>() {
            @Override
            public void onFailure(ApiCall<AppointmentDoctor> call, Throwable t) {
                // A failed request shows the no-data layout with its call button.
                dismissLoadingDialog();
                showNoData();
            }

            @Override
            public void onResponse(ApiCall<AppointmentDoctor> call, ApiResponse<AppointmentDoctor> response) {
                dismissLoadingDialog();
                // A null body only closes the dialog and leaves the views as they were.
                if(response.body() == null)
                    return;

                // The status code is a string inside the body and is compared with "200" here; the
                // HTTP success flag is not checked.
                if(response.body().getStatusCode().equals("200")){
                    doctorContents = response.body().getDoctor();

                    // Overwrites the shared appointment date with the date the server selected,
                    // before the doctor contents are checked.
                    DaktarbhaiConstants.appointment_date = response.body().getSelected().getAppointment_date();
                    if (!doctorContents.toString().isEmpty()) {

                        // The image is copied even when null, while the other fields are only
                        // replaced by non-null values, so otherwise their earlier values stay.
                        DaktarbhaiConstants.DOCTOR_IMAGE_ICON = doctorContents.getImage();
                        if (doctorContents.getId() != null)
                            DaktarbhaiConstants.doctor_id = doctorContents.getId();
                        if (doctorContents.getName() != null)
                            DaktarbhaiConstants.DOCTOR_NAME = doctorContents.getName();
                        if (doctorContents.getSpecialities() != null)
                            DaktarbhaiConstants.DOCTOR_SPECIFICATION = doctorContents.getSpecialities();
                        if (doctorContents.getQualification() != null)
                            DaktarbhaiConstants.DOCTOR_QUALIFICATION = doctorContents.getQualification();
                        if (doctorContents.getAddress() != null)
                            DaktarbhaiConstants.DOCTOR_ADDRESS = doctorContents.getAddress();

                        chambers = response.body().getDoctor().getChambers();

                        if (chambers.size() > 0) {
                            for (ChambersSchedule chamber : chambers) {
                                // Only the chamber whose id equals appointChamberID is shown; when
                                // none matches, neither the slot list nor the views change.
                                if (chamber.getChamberId() == DaktarbhaiConstants.appointChamberID) {
                                    slots = chamber.getSlots();

                                    // An empty chamber falls back to the no-data layout instead of
                                    // showing an empty grid.
                                    if (slots.size() > 0) {
                                        slotsRecyclerView.setVisibility(View.VISIBLE);
                                        noDataLayout.setVisibility(View.GONE);
                                        messageText.setVisibility(View.VISIBLE);

                                        slotAdapter = new TimeSlotAdapter(context, slots);
                                        slotsRecyclerView.setAdapter(slotAdapter);
                                    } else {
                                        showNoData();
                                    }
                                }
                            }
                        } else {
                            showNoData();
                        }
                    } else {
                        showNoData();
                    }
                }
                else
                    showNoData();
            }
        });
    }

    public void fetchVcAppointmentDate(){
        // This request sends the token with a "Bearer " prefix and asks for VC_BOOK_APP_DOCTOR_ID
        // rather than doctorID. Failures are only logged, which leaves the picker range as it was.
        ApiCall<AppointmentDoctor> call = MainApiClient.createApi().getVCDoctorDetailWithAuth("Bearer "+sessionManager.getSavedUserToken(), DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID);
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<AppointmentDoctor>() {
            @Override
            public void onFailure(ApiCall<AppointmentDoctor> call, Throwable t) {
                Log.d("GetStartingDate", "vc error, "+t.getMessage());
            }

            @Override
            public void onResponse(ApiCall<AppointmentDoctor> call, ApiResponse<AppointmentDoctor> response) {

                if(response.isSuccessful() && response.body() != null){
                    String statusCode = response.body().getStatusCode();
                    if(statusCode.equals("200")){
                        Log.d("GetStartingDate", "vc success");
                        // The selected appointment date becomes the first day of the picker.
                        setStartingDate(response.body().getSelected().getAppointment_date());
                    } else{
                        Log.d("GetStartingDate", "vc failed"+statusCode);
                    }

                }

            }
        });
    }

    public void logContactEvent(){
        eventLogger.logEvent("Contact");
    }


    public void showNoData(){
        slotsRecyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);

        // The call button is wired only here, so it responds only after no data has been shown;
        // each call replaces the previous listener.
        callButton.setOnClickListener(view -> { callClinic(view); });
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it finishes with the slide animation directly.
        finishWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_doctor_schedule);

        initViews();

        // Runs alongside the schedule request below, and the two responses may arrive in either
        // order.
        fetchVcAppointmentDate();

        datePicker.setDateSelectedListener(this);

        // Set before the first fetch so onDateSelected and the click listener have a list even
        // before any response arrives.
        slots = new ArrayList<>();

        // Stays disabled until an available slot is tapped.
        submitButton.setEnabled(false);
        if (NetworkUtils.isNetworkAvailable(this)) {
            fetchDoctorSchedule(DaktarbhaiConstants.doctorID, DaktarbhaiConstants.appointment_date_doctor);
        }else{
            showErrorDialog();
        }

        slotsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, slotsRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An unavailable slot only shows a message and leaves the button state unchanged.
                if (!slots.get(position).getSlotAvailability()) {

                    DialogFragment dialog = new MessageBottomSheet(getResources().getString(R.string.slot_not_available), "", getString(R.string.control_ok), null);
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), "#Common_Message_Bottom_Dialog");

                } else if (slots.get(position).getSlotAvailability()) {
                    // The chosen time and schedule id are kept in static fields of
                    // DaktarbhaiConstants rather than passed with the intent.
                    DaktarbhaiConstants.doctor_appointment_time = slots.get(position).getSlot_time();
                    DaktarbhaiConstants.doctor_schedule_id = slots.get(position).getDoctor_schedule_id();
                    submitButton.setEnabled(true);

                    // Each tap on an available slot sets a new listener that replaces the previous
                    // one; it opens the submission screen without extras.
                    submitButton.setOnClickListener(clickedView -> {
                        Intent openSubmitActivity = new Intent(context, DoctorAppointmentSubmitActivity.class);
                        startActivity(openSubmitActivity);
                    });
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Finishes here and still passes the item to super below.
            finishWithTransition();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDateSelected(Date date) {
        if (date != null) {
            // Clears the old slots and refreshes the adapter so the previous day's times disappear
            // while the new request runs. The submit button is disabled until a slot of the new
            // day is tapped.
            slots.clear();
            if (slotAdapter != null)
                slotAdapter.notifyDataSetChanged();
            submitButton.setEnabled(false);
            if (NetworkUtils.isNetworkAvailable(context)) {
                // The schedule is requested with the date formatted as yyyy-MM-dd, and the same
                // text is stored in selected_date.
                String selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
                fetchDoctorSchedule(DaktarbhaiConstants.doctorID, selectedDate);
                // Stored after the request is queued; the response callback does not read it.
                DaktarbhaiConstants.selected_date = selectedDate;
            }
            else showErrorDialog();
        }
    }
}
