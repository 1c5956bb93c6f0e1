/*
 * Shows a doctor's details and bookable video-conference time slots for one day, then hands the
 * picked slot to the confirm screen. On create it copies the intent's doctor id into the shared
 * static DaktarbhaiConstants fields and builds the views. It then requests the doctor's starting
 * date, and that callback sets the date picker range before it requests the schedule for the
 * stored date. The schedule response fills the header, picks a fee and visit type from the first
 * chamber, and loads that chamber's slots into a three-column grid. Picking a date clears the grid
 * and repeats the schedule request. Later screens get their values mostly through the static
 * constants, not through intent extras.
 */
package com.dornedex.daktarbhai.activities.video_conference;

import ui.adapters.TimeSlotAdapter;

import app.dialogs.LoadingDialog;
import app.dialogs.MessageBottomSheet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import api.MainApiClient;
import app.common.NetworkUtils;
import app.common.RecyclerItemClickListener;
import listeners.DatePickerListener;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Schedule time slot screen
 */

public class VCTimeSlotWithScheduleActivity extends BaseActivity implements URLConstant, DatePickerListener {
    /**
     * Doctor payload from the latest successful schedule response; each later one replaces it.
     */
    private AppointDoctorContents doctorContents;
    /**
     * Chambers from the latest response; only the first element is ever read.
     */
    private ArrayList chambers;
    /**
     * TimeSlot items behind the grid. Click positions index into this list, so it must stay the
     * list the current adapter shows; schedule responses replace it and onDateSelected clears it.
     */
    private ArrayList timeSlots;
    RecyclerView.LayoutManager layoutManager;
    private TimeSlotAdapter timeSlotAdapter;
    private ImageView doctorImage;
    /**
     * Fee for the chosen visit type, as text. It stays empty until a schedule response sets it,
     * and openConfirm will not proceed while it is empty or "0".
     */
    private String visitFee = "";
    /**
     * Either "regular" or "return"; it reaches the confirm screen as the "visit_type" extra.
     */
    private String visitType = "regular";
    private TextView doctorName, specialityText, qualificationText, designationText, visitFeeText, returnVisitBadge, slotsHint;
    private RecyclerView timeSlotList;
    private Button bookButton;
    private RelativeLayout noSlotsLayout;
    private MaterialButton helplineButton;
    /**
     * Always this activity; set in initViews.
     */
    private Context context;
    private UserSessionManager sessionManager;
    private DayScrollDatePicker datePicker;
    private LoadingDialog loadingDialog;
    /**
     * Reused by setStartingDate to work out the end of the picker range.
     */
    private Calendar calendar;

    /**
     * True only when the intent carried a non-empty "id". It gates copying the specialities into
     * VC_BOOK_APP_SPECIALTY_NAME.
     */
    boolean hasDoctorIdExtra = false;

    /**
     * Both the back press and the toolbar home button come here, so they finish with the same exit
     * animation.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(R.anim.slide_out_lefttoright_slow, 2130772019);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * Runs when the no-connection sheet's OK is pressed; it only logs the message.
     */
    private void logMessage() {
        Log.d("Message:", this.getResources().getString(R.string.not_connected_yet_dialog_message));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vc_time_slot_with_schedule);

        // The id goes into a static constant rather than a field because fetchStartingDate and
        // onDateSelected read it from there. Without the extra, whatever value an earlier screen
        // left in it is used.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.containsKey("id")) {
            String doctorId = bundle.getString("id");
            if (doctorId != null && !doctorId.isEmpty()) {
                DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID = doctorId;
                hasDoctorIdExtra = true;
            }
        }
        initViews();
        // The starting-date request is asynchronous. The first schedule request is sent from its
        // callback, after the fetched date has been stored.
        fetchStartingDate();
        datePicker.setDateSelectedListener(this);
        // Starts empty so that onDateSelected and the click listener have a list before any
        // schedule response arrives.
        timeSlots = new ArrayList();
        // Stays disabled until an available slot is tapped.
        bookButton.setEnabled(false);

        //show loading at first time
        if (NetworkUtils.isNetworkAvailable(this)) {
            // showLoadingDialog checks isAdded, so the later call from fetchAppointmentDoctor is
            // guarded in the same way.
            showLoadingDialog();
        } else {
            showNoConnectionDialog();
        }

        // Item taps are caught with a touch listener on the list rather than inside the adapter.
        // The position it reports indexes timeSlots directly.
        timeSlotList.addOnItemTouchListener(new RecyclerItemClickListener(this, timeSlotList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on unavailable slots change nothing. Each available tap replaces the
                // button's listener, so the button books the slot tapped last.
                if (((TimeSlot) timeSlots.get(position)).getSlotAvailability()) {
                    bookButton.setEnabled(true);
                    bookButton.setOnClickListener(v -> openConfirm(position, v));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

            private void openConfirm(int position, View view) {
                // Books only with a non-empty fee other than "0". visitFee becomes "0" when the
                // first chamber has no new-visit price, and a tap then does nothing.
                if (!visitFee.isEmpty() && !visitFee.equalsIgnoreCase("0")) {

                    // The confirm screen reads fee, time and schedule id from these static fields.
                    // Only the visit type travels as an extra.
                    DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE = visitFee;
                    DaktarbhaiConstants.VC_BOOK_APP_TIME = ((TimeSlot) timeSlots.get(position)).getSlot_time();
                    DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_SCHEDULE_ID = ((TimeSlot) timeSlots.get(position)).getDoctor_schedule_id();

                    Bundle bundle = new Bundle();
                    bundle.putString("visit_type", visitType);
                    Intent intent = new Intent(context, VCConfirmActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_right_to_left, 2130772018);
                }
            }
        }));

    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_time_slot);
        setSupportActionBar(toolbar);

        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Must run before fetchStartingDate, because that method uses sessionManager and the callbacks
     * use datePicker and the views.
     */
    private void initViews() {
        context = this;
        setupToolbar();

        loadingDialog = new LoadingDialog();
        datePicker = findViewById(R.id.dp_select_date);

        sessionManager = new UserSessionManager(context);
        doctorImage = findViewById(R.id.doctor_image);
        doctorName = findViewById(R.id.doctor_name_text_view);
        specialityText = findViewById(R.id.doctor_speciality_text_view);
        qualificationText = findViewById(R.id.doctor_qualification_text_view);
        designationText = findViewById(R.id.doctor_designation_text_view);
        visitFeeText = findViewById(R.id.vc_visit_fee_textView);
        returnVisitBadge = findViewById(R.id.return_visit_badge_textView);
        bookButton = findViewById(R.id.book_vc_appointment_button);
        slotsHint = findViewById(R.id.vc_slot_hint_textView);
        noSlotsLayout = findViewById(R.id.no_slot_for);
        helplineButton = findViewById(R.id.dial_dbhai_number);

        timeSlotList = findViewById(R.id.time_slot_recycler_view);
        // Slots are laid out three per row.
        layoutManager = new GridLayoutManager(context, 3);
        timeSlotList.setLayoutManager(layoutManager);

        calendar = Calendar.getInstance();
    }

    /**
     * The isAdded check skips dismissing a dialog that is not currently shown.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Showing a fragment after the state is saved throws IllegalStateException, so the dialog
        // is skipped in that case and when it is already added.
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    public void showNoConnectionDialog() {
        MessageBottomSheet noConnectDialog = new MessageBottomSheet(
                this.getResources().getString(R.string.not_connected_yet_dialog_message),
                "",
                getString(R.string.control_ok),
                this::logMessage);

        // The sheet can't be dismissed by tapping outside; the user has to press OK.
        noConnectDialog.setCancelable(false);
        if (noConnectDialog.isAdded()) {
            return;
        } else {
            noConnectDialog.show(getSupportFragmentManager(), "#Common_Message_Bottom_Dialog");
        }
    }

    /**
     * Fetch Doctor Schedule from server
     *
     * @param doctorId Doctor Id
     * @param date     Date
     */
    public void fetchAppointmentDoctor(String doctorId, String date) {

        // Shown for every schedule request; both callbacks below dismiss it.
        showLoadingDialog();

        // The token is passed as it is here, while fetchStartingDate sends it with a "Bearer "
        // prefix.
        ApiCall<AppointmentDoctor> call = MainApiClient.createApi().getVCDoctorDetail(doctorId, date, sessionManager.getSavedUserToken());

        Log.d("VideoConference", "creds-- id, date,token,: " + doctorId + " " + date);

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                // On failure the dialog closes and the views keep whatever they showed before.
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                dismissLoadingDialog();

                // A null body, an unsuccessful response or a status other than "200" leaves the
                // screen as it was, apart from closing the dialog.
                if (response.isSuccessful() && response.body() != null) {

                    String statusCode = ((AppointmentDoctor) response.body()).getStatusCode();
                    String oldPatient = ((AppointmentDoctor) response.body()).getOldPatient();
                    // i is never changed; it only serves as the start index 0 when trailing
                    // separators are trimmed below.
                    int i = 0;

                    if (statusCode.equals("200")) {

                        doctorContents = ((AppointmentDoctor) response.body()).getDoctor();

                        Log.d("VideoConference", "response id, date,token,: " + doctorId + " " + date);

                        // The speciality is copied into the booking constant only when this screen
                        // was opened with an id extra.
                        if (hasDoctorIdExtra && doctorContents != null) {
                            DaktarbhaiConstants.VC_BOOK_APP_SPECIALTY_NAME = doctorContents.getSpecialities();
                        }


                        if (doctorContents != null && !doctorContents.toString().isEmpty()) {


                            // The image URL is also kept for later screens; Glide shows the
                            // placeholder until it loads or if it fails.
                            DaktarbhaiConstants.VC_DOCTOR_IMAGE_ICON = doctorContents.getImage();
                            com.bumptech.glide.Glide.with(context)
                                    .load(DaktarbhaiConstants.VC_DOCTOR_IMAGE_ICON)
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_person_gradient_24px)
                                    .into(doctorImage);


                            if (doctorContents.getName() != null) {
                                doctorName.setText(doctorContents.getName());
                                DaktarbhaiConstants.VC_DOCTOR_NAME = doctorContents.getName();
                            }

                            if (doctorContents.getSpecialities() != null) {
                                specialityText.setText(doctorContents.getSpecialities());
                                DaktarbhaiConstants.VC_DOCTOR_SPECIFICATION = doctorContents.getSpecialities();
                            }

                            if (doctorContents.getMobile() != null) {
                                DaktarbhaiConstants.VC_DOCTOR_MOBILE = doctorContents.getMobile();
                            }

                            if (doctorContents.getQualification() != null && !doctorContents.getQualification().equals("")) {
                                qualificationText.setVisibility(View.VISIBLE);
                                String rawQualification;
                                // The HTML is flattened and blank-line breaks become commas. For
                                // example, parsed text "MBBS\n\nFCPS\n\n" becomes "MBBS, FCPS, ",
                                // and the trim below cuts it at the last comma to give "MBBS,
                                // FCPS".
                                rawQualification = Html.fromHtml(doctorContents.getQualification()).toString().replaceAll("\n\n", ", ");
                                if (rawQualification.endsWith(", ")) {
                                    rawQualification = rawQualification.substring(i, rawQualification.lastIndexOf(","));
                                }
                                qualificationText.setText(rawQualification);
                                DaktarbhaiConstants.VC_DOCTOR_QUALIFICATION = rawQualification;
                            } else {
                                // The view is hidden, but VC_DOCTOR_QUALIFICATION keeps whatever
                                // it held before.
                                qualificationText.setVisibility(View.GONE);
                            }

                            if (doctorContents.getDesignation() != null && !doctorContents.getDesignation().equals("")) {
                                designationText.setVisibility(View.VISIBLE);
                                String rawDesignation;
                                // Same flattening and trimming as the qualification above.
                                rawDesignation = Html.fromHtml(doctorContents.getDesignation()).toString().replaceAll("\n\n", ", ");
                                if (rawDesignation.endsWith(", ")) {
                                    rawDesignation = rawDesignation.substring(i, rawDesignation.lastIndexOf(","));
                                }
                                designationText.setText(rawDesignation);
                                DaktarbhaiConstants.VC_DOCTOR_DESIGNATION = rawDesignation;
                            } else {
                                designationText.setVisibility(View.GONE);
                                // Cleared so later screens don't read a designation left from an
                                // earlier doctor.
                                DaktarbhaiConstants.VC_DOCTOR_DESIGNATION = null;
                            }


                            // Read again from the body. This is the same doctor object held in
                            // doctorContents.
                            chambers = ((AppointmentDoctor) response.body()).getDoctor().getChambers();


                            if (chambers != null && chambers.size() > 0) {
                                noSlotsLayout.setVisibility(View.GONE);

                                // Only the first chamber supplies the fee and the slots.
                                ChambersSchedule chamber = (ChambersSchedule) chambers.get(0);


                                if (chamber != null) {
                                    String fixedReturnVisitPrice = ((ChambersSchedule) chambers.get(0)).getFixed_return_visit_price();


                                    boolean isReturnVisitEligible = false;

                                    // A return visit needs both oldPatient equal to "YES", in any
                                    // letter case, and a non-empty fixed return price. If
                                    // oldPatient is "yes" but the price is empty, the code falls
                                    // through to the new-visit price.
                                    if (oldPatient != null && oldPatient.equalsIgnoreCase("YES")) {
                                        if (fixedReturnVisitPrice != null && !fixedReturnVisitPrice.isEmpty()) {
                                            isReturnVisitEligible = true;
                                        }
                                    }

                                    if (isReturnVisitEligible) {

                                        visitType = "return";
                                        visitFee = ((ChambersSchedule) chambers.get(0)).getFixed_return_visit_price();
                                        returnVisitBadge.setVisibility(View.VISIBLE);
                                    } else {

                                        // Uses the new-visit price when it is present; otherwise
                                        // the fee becomes "0", which blocks booking in
                                        // openConfirm.
                                        if (((ChambersSchedule) chambers.get(0)).getFixed_new_visit_price() != null && !((ChambersSchedule) chambers.get(0)).getFixed_new_visit_price().isEmpty()) {
                                            visitFee = ((ChambersSchedule) chambers.get(0)).getFixed_new_visit_price();
                                            visitType = "regular";
                                            returnVisitBadge.setVisibility(View.GONE);
                                        } else {
                                            visitFee = "0";
                                            visitType = "regular";
                                            returnVisitBadge.setVisibility(View.GONE);
                                        }
                                    }
                                    // The fee is shown followed by the suffix from the string
                                    // resource.
                                    visitFeeText.setText(visitFee + getResources().getString(R.string.vc_visit_fee_text));
                                    // The list is replaced, not refilled, so a new adapter is
                                    // built below for it.
                                    timeSlots = ((ChambersSchedule) chambers.get(0)).getSlots();
                                }

                                // If the first chamber is null, this checks whatever timeSlots
                                // already held, which is empty after a date change.
                                if (timeSlots.size() > 0) {
                                    timeSlotList.setVisibility(View.VISIBLE);
                                    noSlotsLayout.setVisibility(View.GONE);
                                    slotsHint.setVisibility(View.VISIBLE);

                                    // A new adapter for each response, bound to the new list so
                                    // that click positions match.
                                    timeSlotAdapter = new TimeSlotAdapter(context, timeSlots);
                                    timeSlotList.setAdapter(timeSlotAdapter);
                                } else {
                                    timeSlotList.setVisibility(View.GONE);
                                    noSlotsLayout.setVisibility(View.VISIBLE);
                                    slotsHint.setVisibility(View.GONE);

                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user still places the call.
                                    helplineButton.setOnClickListener(this::dialHelplineWithSlots);
                                }


                            } else {
                                timeSlotList.setVisibility(View.GONE);
                                noSlotsLayout.setVisibility(View.VISIBLE);
                                slotsHint.setVisibility(View.GONE);

                                // The layout is the same as the empty-slot case; only the handler
                                // used differs.
                                helplineButton.setOnClickListener(this::dialHelplineWithoutSlots);
                            }


                        }
                    }
                }
            }

            private void dialHelplineWithSlots(View view) {
                Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100"));
                startActivity(mIntent);
            }

            private void dialHelplineWithoutSlots(View view) {
                Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100"));
                startActivity(mIntent);
            }
        });

    }

    public void fetchStartingDate() {

        // Fetches the date the booking should start from, authenticated with a Bearer header.
        ApiCall<AppointmentDoctor> call = MainApiClient.createApi().getVCDoctorDetailWithAuth("Bearer " + sessionManager.getSavedUserToken(), DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID);

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {

                Log.d("GetStartingDate", "vc error, " + t.getMessage());
                // Even on failure the schedule is still requested, using whatever VC_BOOK_APP_DATE
                // already holds.
                fetchAppointmentDoctor(DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID, DaktarbhaiConstants.VC_BOOK_APP_DATE);
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {

                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = ((AppointmentDoctor) response.body()).getStatusCode();
                    if (statusCode.equals("200")) {
                        Log.d("GetStartingDate", "vc success");
                        // Only a "200" status moves the picker and the stored date. Any other
                        // outcome leaves both unchanged.
                        setStartingDate(((AppointmentDoctor) response.body()).getSelected().getAppointment_date());
                    } else {
                        Log.d("GetStartingDate", "vc failed" + statusCode);
                    }
                }
                // Runs after setStartingDate, so that the request below reads the date just
                // stored.
                fetchAppointmentDoctor(DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID, DaktarbhaiConstants.VC_BOOK_APP_DATE);

            }
        });

    }

    /**
     * Expects "yyyy-MM-dd": split on "-" gives year, month and day in that order. A value in
     * another format makes parseInt or the array index throw.
     */
    private void setStartingDate(String getStartingDate) {
        Log.d("GetStartingDate", "vc: " + getStartingDate);
        //update the date picker with the scheduled date of the doctor

        DaktarbhaiConstants.VC_BOOK_APP_DATE = getStartingDate;
        String[] mDisplayDate = getStartingDate.split("-");

        int day = Integer.parseInt(mDisplayDate[2]);
        int month = Integer.parseInt(mDisplayDate[1]);
        // The month here is 1-based, as written in the string, and is converted for Calendar
        // below.
        int year = Integer.parseInt(mDisplayDate[0]);

        // The end of the range is measured from the starting date. The calendar is reset to that
        // date first, so each call counts 15 days from the date it receives.
        calendar.set(year, month - 1, day);
        // Adding days rolls into the next month or year. For example, day 20 of a 31-day month
        // plus 15 gives day 4 of the following month, and lastMonth adds 1 back to Calendar's
        // 0-based month.
        calendar.add(Calendar.DAY_OF_MONTH, 15);
        int lastDay = calendar.get(Calendar.DAY_OF_MONTH);
        int lastMonth = calendar.get(Calendar.MONTH) + 1;
        int lastYear = calendar.get(Calendar.YEAR);

        // The picker takes day, month and year with a 1-based month, for both ends of the range.
        datePicker.setStartDate(day, month, year);
        datePicker.setEndDate(lastDay, lastMonth, lastYear);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen the same way the back press does.
        if (item.getItemId() == android.R.id.home) {
            closeActivity();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fired by the date picker through setDateSelectedListener, which onCreate registers.
     */
    @Override
    public void onDateSelected(Date date) {

        if (date != null) {
            // The grid is emptied and the button disabled at once, so a slot from the previous
            // date can't be booked while the new day loads.
            timeSlots.clear();
            if (timeSlotAdapter != null) {
                timeSlotAdapter.notifyDataSetChanged();
            }
            bookButton.setEnabled(false);
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Locale.US keeps the digits ASCII, so the text matches the "yyyy-MM-dd" form that
                // setStartingDate parses.
                SimpleDateFormat formattedDate
                        = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                fetchAppointmentDoctor(DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID, formattedDate.format(date));

                // Stored after the request is enqueued; the request already uses the same
                // formatted value, and later screens read it from here.
                DaktarbhaiConstants.VC_BOOK_APP_DATE = formattedDate.format(date);
            } else {
                // Offline, the grid stays empty and no request is sent.
                showNoConnectionDialog();
            }
        }
    }

}
