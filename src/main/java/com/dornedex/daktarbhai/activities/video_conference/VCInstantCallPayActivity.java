/*
 * Loads a doctor's video-consultation details for an instant call, then either forwards at once to
 * the instant-call confirmation screen or shows the fee, time slots and a date picker. Startup
 * runs two requests in order. The starting-date request stores the booking date and sets the
 * picker's range. Its callback, whether it succeeds or fails, then starts the details request with
 * the stored doctor id and date. The details callback fills the views, copies doctor fields into
 * static fields of DaktarbhaiConstants and takes the fee from the first chamber; a non-empty fee
 * other than "0" sends the user on. Picking a day reruns the details request, and tapping an
 * available slot rewires the pay button to the slot confirmation screen.
 */
package com.dornedex.daktarbhai.activities.video_conference;

import ui.adapters.TimeSlotAdapter;

import app.dialogs.LoadingDialogFragment;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.dornedex.daktarbhai.session.SharedHelper;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.horizontal_calendar.DayScrollDatePicker;

import api.MainApiClient;
import app.common.NetworkUtils;
import app.common.RecyclerItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Registered as its own date picker listener in onCreate, so picker selections arrive in
 * onDateSelected.
 */
public class VCInstantCallPayActivity extends BaseActivity implements URLConstant, listeners.DatePickerListener {

    /**
     * Set to this activity in initViews. It is used for Glide, the adapter, intents and the
     * session manager, and it is null until initViews runs.
     */
    private Context context;

    /**
     * Chambers of the last loaded doctor; only the first entry supplies the fee and slots.
     */
    private ArrayList<ChambersSchedule> chambers;
    /**
     * Slots for the current day. The first chamber's list replaces it on each details load,
     * onDateSelected clears it in place, and the slot tap handler reads it by index when a slot is
     * tapped.
     */
    private ArrayList<TimeSlot> timeSlots;
    /**
     * Last doctor returned by the details request. It is saved through SharedHelper and copied
     * into DaktarbhaiConstants before moving on to the instant-call confirmation.
     */
    private AppointDoctorContents doctorContents;
    private TimeSlotAdapter timeSlotAdapter;
    private UserSessionManager sessionManager;
    private RecyclerView slotRecycler;
    RecyclerView.LayoutManager layoutManager;
    private ImageView doctorImage;
    private TextView doctorNameView, specialtyView, qualificationView, designationView, feeView, returnVisitLabel;
    private Button payButton;
    /**
     * Fee text taken from the first chamber. It stays empty until a details load picks a fee;
     * while it is empty or "0", neither pay path opens a confirmation screen.
     */
    private String visitFee = "";
    /**
     * Either "regular" or "return", passed to the next screen as the visit_type extra.
     */
    private String visitType = "regular";
    private TextView noSlotsView;
    private RelativeLayout slotsPlaceholder;
    private MaterialButton bookButton;
    /**
     * Reused by applyStartingDate to work out the end of the range; calendar.set overwrites its
     * value on each call.
     */
    private Calendar calendar;
    private DayScrollDatePicker datePicker;
    private LoadingDialogFragment loadingDialog;
    private CoordinatorLayout coordinatorLayout;
    /**
     * True only when the launching intent carried a non-empty id; then the details callback also
     * sets the stored specialty name from the doctor.
     */
    boolean hasDoctorIdExtra = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558513);
        // Extras may be absent. A missing or empty id leaves the doctor id already stored in
        // DaktarbhaiConstants in use.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("id")) {
                String idString = extras.getString("id");
                if (idString != null && !idString.isEmpty()) {
                    // fetchStartingDate and onDateSelected read the doctor id from this static
                    // field, not from the extras.
                    DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID = idString;
                    hasDoctorIdExtra = true;
                }
            }
        }
        initViews();
        // datePicker is looked up in initViews, so this registration has to come after that call.
        datePicker.setDateSelectedListener(this);
        // Starts as an empty list so the tap handler and onDateSelected have a non-null list
        // before the first details load.
        timeSlots = new ArrayList<>();
        if(NetworkUtils.isNetworkAvailable(this)){
            // The details request is sent from the starting-date callback, after the fetched date
            // has been stored.
            showLoadingDialog();
            fetchStartingDate();
        }else {
            // Without a network neither request is sent, so the content and picker stay hidden.
            showNoNetworkMessage();
        }
        // The tap position indexes whatever timeSlots holds at tap time. Tapping an unavailable
        // slot changes nothing, so the pay button keeps its earlier listener.
        slotRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, slotRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (timeSlots.get(position).getSlotAvailability()) {
                    payButton.setEnabled(true);
                    // Replaces the default onPayClicked listener. After a slot tap, the pay button
                    // opens VCConfirmActivity and this activity stays open. Each available tap
                    // installs a new listener, so the last tapped slot wins.
                    payButton.setOnClickListener(v -> {
                        if (!visitFee.isEmpty() && !visitFee.equalsIgnoreCase("0")) {
                            DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE = visitFee;
                            // Time and schedule id are read from the list when the button is
                            // pressed, not when the slot was tapped.
                            DaktarbhaiConstants.VC_BOOK_APP_TIME = timeSlots.get(position).getSlot_time();
                            DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_SCHEDULE_ID = timeSlots.get(position).getDoctor_schedule_id();

                            Bundle bundle = new Bundle();
                            bundle.putString("visit_type", visitType);
                            Intent intent = new Intent(context, VCConfirmActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(2130772017, 2130772018);
                        }
                    });
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }
    @Override
    public void onBackPressed() {
        // Back goes through closeActivity, so the exit uses the same transition as the toolbar up
        // button.
        closeActivity();
    }

    private void closeActivity(){
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }


    /**
     * Must run before any request, because it sets context, the session manager that supplies the
     * token, and the views the callbacks write to.
     */
    private void initViews(){
        context = this;
        setupToolbar();
        loadingDialog = new LoadingDialogFragment();
        datePicker = findViewById(R.id.day_scroll_picker);
        // The date picker and the main content start hidden. They are shown once the details load
        // and the screen does not move on.
        datePicker.setVisibility(View.GONE);
        sessionManager = new UserSessionManager(context);
        coordinatorLayout = findViewById(R.id.coordinator_frame_layout);
        coordinatorLayout.setVisibility(View.GONE);
        doctorImage = findViewById(R.id.doctor_pic_image_view);
        doctorNameView = findViewById(R.id.doctor_name_text_view);
        specialtyView = findViewById(R.id.doctor_specialty_text_view);
        qualificationView = findViewById(R.id.doctor_qualification_text_view);
        designationView = findViewById(R.id.doctor_designation_text_view);
        feeView = findViewById(R.id.fee_text_view);
        returnVisitLabel = findViewById(R.id.return_visit_text_view);
        payButton = findViewById(R.id.confirm_button);

        noSlotsView = findViewById(R.id.book_button_center_text_view_one);
        slotsPlaceholder = findViewById(R.id.slots_relative_layout);
        bookButton = findViewById(R.id.book_button);
        slotRecycler = findViewById(R.id.slot_recycler_view);
        // Slots are laid out three per row.
        layoutManager = new GridLayoutManager(context, 3);
        slotRecycler.setLayoutManager(layoutManager);
        calendar = Calendar.getInstance();
        slotRecycler.setVisibility(View.GONE);
        payButton.setEnabled(true);
        // Default pay action until an available slot is tapped; it uses whatever fee the last
        // details load set.
        payButton.setOnClickListener(this::onPayClicked);
    }

    /**
     * Does nothing while visitFee is empty or "0". Otherwise it saves the doctor, publishes it
     * through DaktarbhaiConstants, opens the instant-call confirmation with the visit type and
     * finishes, so going back from there skips this screen.
     */
    private void onPayClicked(View view){
        if (!visitFee.isEmpty() && !visitFee.equalsIgnoreCase("0")) {
            DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE = visitFee;
            SharedHelper.saveDoctor(doctorContents, context);
            Bundle bundle = new Bundle();
            bundle.putString("visit_type", visitType);
            DaktarbhaiConstants.appointmentDoctorContents = doctorContents;
            Intent intent = new Intent(context, VCCInstantCallConfirmActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(2130772017, 2130772018);
            finish();
        }
    }

    private void dismissLoadingDialog() {
        // The dialog may never have been shown, for instance when startup found no network, so it
        // is dismissed only when attached.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingDialog() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Showing a dialog fragment after the state is saved throws, so the dialog is skipped
        // then; the isAdded check keeps an already shown dialog from being shown twice.
        if (!fragmentManager.isStateSaved()) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
            }
        }
    }
    public void showNoNetworkMessage(){
        // Builds a bottom sheet that holds only a message. The user cannot cancel it, and its
        // callback only logs the same text.
        final MessageBottomSheet dialog = new MessageBottomSheet(getResources().getString(2132017341),
                "",
                "",
                this::logMessage);
        dialog.setCancelable(false);
        if (!dialog.isAdded()) {
            dialog.show(this.getSupportFragmentManager(), "#Common_Message_Bottom_Dialog");
        }

    }
    private void logMessage(){
        Log.d("Message:", getResources().getString(2132017341));
    }
    /**
     * Requests the doctor for the given date with the user's token. Both callbacks dismiss the
     * loading dialog first. A reply that fails, has no body or carries a status other than "200"
     * changes nothing on screen and shows no message.
     */
    public void fetchDoctorDetails(String doctorId, String date){
        showLoadingDialog();
        network.ApiCall<AppointmentDoctor> patientCall = MainApiClient.createApi().getDoctorDetails(
                doctorId,
                date,
                sessionManager.getSavedUserToken());
        Log.d("VideoConference","creds-- id, date: " + doctorId + " " + date);
        ApiHelper.INSTANCE.enqueueCall(
                this,
                patientCall,
                new network.ApiCallback<AppointmentDoctor>() {
                    @Override
                    public void onResponse(@NonNull network.ApiCall<AppointmentDoctor> call, @NonNull network.ApiResponse<AppointmentDoctor> response) {
                        dismissLoadingDialog();
                        if(response.isSuccessful()){
                            if(response.body()!=null){
                                String statusCode =  response.body().getStatusCode();
                                String oldPatient = response.body().getOldPatient();
                                // The status is the body's own text field, compared as a string,
                                // not the HTTP code.
                                if(statusCode.equals("200")) { // success
                                    doctorContents = response.body().getDoctor();
                                    Log.d("VideoConference","response id, date: " + doctorId + " " + date);
                                    // The stored specialty name is refreshed only for screens
                                    // opened with an id extra; otherwise the earlier stored value
                                    // stays.
                                    if(hasDoctorIdExtra && doctorContents != null){
                                        DaktarbhaiConstants.VC_BOOK_APP_SPECIALTY_NAME = doctorContents.getSpecialities();
                                    }
                                    // Every view update and the fee choice sit inside this check.
                                    // When no doctor comes back, visitFee keeps its previous value
                                    // for the forwarding check after this block.
                                    if (!(doctorContents == null) && !doctorContents.toString().isEmpty()) {
                                        DaktarbhaiConstants.VC_DOCTOR_IMAGE_ICON = doctorContents.getImage();
                                        // The image URL is stored statically before Glide loads it
                                        // into the header, with a placeholder shown while it
                                        // loads.
                                        com.bumptech.glide.Glide.with(context).load(DaktarbhaiConstants.VC_DOCTOR_IMAGE_ICON)
                                                .centerCrop()
                                                .placeholder(2131231133)
                                                .into(doctorImage);
                                        if(doctorContents != null && doctorContents.getName() != null){
                                            doctorNameView.setText(doctorContents.getName());
                                            DaktarbhaiConstants.VC_DOCTOR_NAME = doctorContents.getName();
                                        }
                                        if(doctorContents != null && doctorContents.getSpecialities() != null){
                                            specialtyView.setText(doctorContents.getSpecialities());
                                            DaktarbhaiConstants.VC_DOCTOR_SPECIFICATION = doctorContents.getSpecialities();
                                        }
                                        if(doctorContents != null && doctorContents.getMobile() != null){
                                            DaktarbhaiConstants.VC_DOCTOR_MOBILE = doctorContents.getMobile();
                                        }
                                        // A missing or empty qualification hides its view and
                                        // leaves VC_DOCTOR_QUALIFICATION at its old value.
                                        if(doctorContents != null && doctorContents.getQualification() != null && !doctorContents.getQualification().equals("")){
                                            qualificationView.setVisibility(View.VISIBLE);
                                            // Turns the HTML into plain text and joins blocks
                                            // separated by a blank line with commas. Example:
                                            // plain text "MBBS\n\nFCPS\n\n" becomes "MBBS, FCPS,
                                            // ", and the trailing check cuts at the last comma to
                                            // give "MBBS, FCPS".
                                            String qualificationText = Html.fromHtml(doctorContents.getQualification()).toString();
                                            qualificationText = qualificationText.replaceAll("\n\n", ", ");
                                            if (qualificationText.endsWith(", ")) {
                                                qualificationText = qualificationText.substring(0, qualificationText.lastIndexOf(","));
                                            }
                                            qualificationView.setText(qualificationText);
                                            DaktarbhaiConstants.VC_DOCTOR_QUALIFICATION = qualificationText;
                                        } else {
                                            qualificationView.setVisibility(View.GONE);
                                        }

                                        if(doctorContents != null && doctorContents.getDesignation() != null && !doctorContents.getDesignation().equals("")){
                                            designationView.setVisibility(View.VISIBLE);
                                            // Same formatting as the qualification above.
                                            String designationText = Html.fromHtml(doctorContents.getDesignation()).toString();
                                            designationText = designationText.replaceAll("\n\n", ", ");
                                            if (designationText.endsWith(", ")) {
                                                designationText = designationText.substring(0, designationText.lastIndexOf(","));
                                            }
                                            designationView.setText(designationText);
                                            DaktarbhaiConstants.VC_DOCTOR_DESIGNATION = designationText;
                                        } else {
                                            designationView.setVisibility(View.GONE);
                                            // Cleared so that a doctor without a designation does
                                            // not keep the value stored for an earlier doctor.
                                            DaktarbhaiConstants.VC_DOCTOR_DESIGNATION = null;
                                        }
                                        chambers = response.body().getDoctor().getChambers();
                                        if(chambers != null && chambers.size() > 0){
                                            slotsPlaceholder.setVisibility(View.GONE);
                                            // Only the first chamber is used for fee and slots;
                                            // any further chambers are ignored.
                                            ChambersSchedule schedule = chambers.get(0);
                                            if(schedule != null){
                                                // returning patients pay the return-visit price when one is set
                                                String fee;
                                                // Example: an old patient ("yes" in any letter case)
                                                // with return price "500" gets fee "500" and type
                                                // "return". If that price is missing or empty, the
                                                // new-visit price is used with type "regular", and
                                                // with neither price the fee is "0".
                                                if(oldPatient != null && oldPatient.equalsIgnoreCase("YES") && schedule.getFixed_return_visit_price() != null && !schedule.getFixed_return_visit_price().isEmpty()){
                                                    fee = schedule.getFixed_return_visit_price();
                                                    visitType = "return";
                                                    returnVisitLabel.setVisibility(View.VISIBLE);
                                                }else if(schedule.getFixed_new_visit_price() != null && !schedule.getFixed_new_visit_price().isEmpty()){
                                                    fee = schedule.getFixed_new_visit_price();
                                                    visitType = "regular";
                                                    returnVisitLabel.setVisibility(View.GONE);
                                                }else {
                                                    fee = "0";
                                                    visitType = "regular";
                                                    returnVisitLabel.setVisibility(View.GONE);
                                                }
                                                visitFee = fee;
                                                // The shown fee is the raw fee text followed by a
                                                // string resource.
                                                String temp = visitFee + getResources().getString(2132018364);
                                                feeView.setText(temp);
                                                // Replaced only when the first chamber is non-null;
                                                // otherwise the previous list reaches the size check
                                                // below.
                                                timeSlots = schedule.getSlots();
                                            }
                                            // A fresh adapter is built over this same list object,
                                            // so clearing it in onDateSelected and notifying
                                            // empties what is shown.
                                            if(timeSlots.size() > 0){
                                                slotsPlaceholder.setVisibility(View.GONE);
                                                noSlotsView.setVisibility(View.GONE);
                                                timeSlotAdapter = new TimeSlotAdapter(context, timeSlots);
                                                slotRecycler.setAdapter(timeSlotAdapter);
                                            }else {
                                                slotRecycler.setVisibility(View.GONE);
                                                slotsPlaceholder.setVisibility(View.GONE);
                                                noSlotsView.setVisibility(View.GONE);
                                                // With no slots for the day, the book button opens
                                                // the phone dialer instead.
                                                bookButton.setOnClickListener(v -> dialSupport());
                                            }
                                        }else {
                                            slotRecycler.setVisibility(View.GONE);
                                            slotsPlaceholder.setVisibility(View.GONE);
                                            noSlotsView.setVisibility(View.GONE);
                                            // With no chambers at all, the book button also opens
                                            // the dialer.
                                            bookButton.setOnClickListener(v -> dialSupportAgain());
                                        }
                                    }
                                    // Runs on every successful details load, including those after
                                    // a date change. A non-empty fee other than "0" forwards to
                                    // the instant-call confirmation and finishes; only an empty or
                                    // zero fee leaves the user here, with the content and date
                                    // picker revealed.
                                    if (!visitFee.isEmpty() && !visitFee.equalsIgnoreCase("0")) {
                                        DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE = visitFee;
                                        SharedHelper.saveDoctor(doctorContents, context);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("visit_type", visitType);
                                        DaktarbhaiConstants.appointmentDoctorContents = doctorContents;
                                        Intent intent = new Intent(context, VCCInstantCallConfirmActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        overridePendingTransition(2130772017, 2130772018);
                                        finish();
                                    } else {
                                        coordinatorLayout.setVisibility(View.VISIBLE);
                                        datePicker.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull network.ApiCall<AppointmentDoctor> call, @NonNull Throwable t) {
                        dismissLoadingDialog();
                        // Any transport failure is reported with the no-network sheet.
                        showNoNetworkMessage();
                    }
                }
        );
    }

    /**
     * Asks for the doctor's selected appointment date. The token is sent with a "Bearer " prefix
     * here, while fetchDoctorDetails passes the saved token as it is. Both callbacks go on to
     * fetchDoctorDetails, so the details load runs once whatever this request returns.
     */
    public void fetchStartingDate(){
        String cacheId = "Bearer " + sessionManager.getSavedUserToken();
        String doctorId = DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID;
        network.ApiCall<AppointmentDoctor> patientCall = MainApiClient.createApi().getVCDoctorDetailWithAuth(
                cacheId, doctorId
        );
        ApiHelper.INSTANCE.enqueueCall(
                this,
                patientCall,
                new network.ApiCallback<AppointmentDoctor>() {
                    @Override
                    public void onResponse(@NonNull network.ApiCall<AppointmentDoctor> call, @NonNull network.ApiResponse<AppointmentDoctor> response) {
                        if(response.isSuccessful()){
                            if(response.body()!=null){
                                String statusCode =  response.body().getStatusCode();
                                if(statusCode.equals("200")) { // success
                                    Log.d("GetStartingDate","vc success");
                                    // On status "200", the selected appointment date sets the
                                    // stored booking date and the picker range.
                                    String startingDate = response.body().getSelected().getAppointment_date();
                                    applyStartingDate(startingDate);
                                }else {
                                    Log.d("GetStartingDate","vc failed" + statusCode);

                                }
                            }
                        }
                        // Reads the date from the static field. It uses the date applyStartingDate
                        // just stored, or the date stored earlier when none arrived.
                        fetchDoctorDetails(DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID, DaktarbhaiConstants.VC_BOOK_APP_DATE);
                    }

                    @Override
                    public void onFailure(@NonNull network.ApiCall<AppointmentDoctor> call, @NonNull Throwable t) {
                        Log.d("GetStartingDate","vc error, " + t.getMessage());
                        // A failed request still loads the details, using whatever date was stored
                        // before.
                        fetchDoctorDetails(DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID, DaktarbhaiConstants.VC_BOOK_APP_DATE);
                    }
                }
        );

    }
    /**
     * Stores the date, then sets the picker range from that day to fifteen days later. The text
     * must split on "-" into at least three numeric parts, year first; otherwise the array index
     * or parseInt throws.
     */
    private void applyStartingDate(String startingDate){
        Log.d("GetStartingDate","vc: " + startingDate);
        DaktarbhaiConstants.VC_BOOK_APP_DATE = startingDate;
        // startingDate is yyyy-MM-dd
        String[] startDateArr = startingDate.split("-");

        int startDay = Integer.parseInt(startDateArr[2]);
        int startMonth = Integer.parseInt(startDateArr[1]);
        int startYear = Integer.parseInt(startDateArr[0]);

        // the selectable range ends 15 days from the starting date
        calendar.set(startYear, startMonth - 1, startDay);
        // Calendar.add carries over into the next month or year, so the end is a real calendar
        // date.
        calendar.add(Calendar.DATE, 15);
        // Example: if the starting date is 20 January, the end is 4 February, which gives month
        // 1 + 1 = 2, day 4.
        int roomMonth = calendar.get(Calendar.MONTH) + 1;// MONTH is zero-based
        int roomDay = calendar.get(Calendar.DAY_OF_MONTH);
        int roomYear = calendar.get(Calendar.YEAR);

        // The picker takes day, month and year with a one-based month, the same form as the parsed
        // parts.
        datePicker.setStartDate(startDay, startMonth, startYear); // keep the start
        datePicker.setEndDate(roomDay, roomMonth, roomYear);
    }
    /**
     * Opens the dialer with the number filled in; with ACTION_DIAL the user still has to place the
     * call.
     */
    private void dialSupport() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12345"));
        startActivity(intent);
    }
    /**
     * Same dial action, used when the doctor has no chambers.
     */
    private void dialSupportAgain() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12345"));
        startActivity(intent);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The case has no break or return, so after closing, the item still goes to the superclass
        // and its result is returned.
        switch(item.getItemId()) {
            case android.R.id.home:
                closeActivity();
        }
        return super.onOptionsItemSelected(item);
    }
    public void setupToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(2132017345);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            // Shows the up arrow, which arrives in onOptionsItemSelected as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onDateSelected(Date date) {
        // A null date is ignored.
        if(date != null) {
            // The shown slots are emptied at once, even when no network is available and no new
            // request follows.
            timeSlots.clear();
            if (timeSlotAdapter != null) timeSlotAdapter.notifyDataSetChanged();

            if(NetworkUtils.isNetworkAvailable(context)){
                // The yyyy-MM-dd form is stored into the shared constant and sent to the server.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                String dateFormated = sdf.format(date);
                DaktarbhaiConstants.VC_BOOK_APP_DATE = dateFormated;
                // A date change runs the full details callback, so a non-zero fee found for the
                // new day also forwards to the instant-call confirmation.
                fetchDoctorDetails(DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID, dateFormated);
            }else {
                showNoNetworkMessage();
            }
        }
    }
}
