/*
 * Shows one hospital's details, fetched by the id held in the shared static
 * DaktarbhaiConstants.HOSPITAL_ID, and links out to its doctors, discounts, the map and the phone
 * dialer. onCreate wires every view in initViews first and then, only when the network is
 * available, calls loadHospital. loadHospital shows a loading dialog and enqueues the details
 * request; on a body status of "200" with a hospital it reveals the content, fills each row
 * through fillHospitalViews, copies some fields into DaktarbhaiConstants for later screens, and
 * attaches the collapsing-title listener. Both Back and Up start NearestHospitalMapFinalActivity.
 */
package com.dornedex.daktarbhai.activities.nearestHospitals;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.GetDiscountActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalDoctors;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalContent;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalObject;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.MainApiClient;
import app.common.NetworkUtils;
import app.common.PicassoImageLoader;
import app.common.ToastHelper;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import java.util.ArrayList;

public class NearestHospitalDetailsActivity extends BaseActivity implements URLConstant {

    private ImageView hospitalImage;
    private Context context;
    /**
     * Each *Layout is a whole row that fillHospitalViews hides when the row has nothing to show;
     * the text views hold the individual values.
     */
    private LinearLayout mobileLayout, landphoneLayout,addressLayout,districtLayout,areaLayout, emailLayout,locationLayout;
    private TextView nameText, mobileText, mobile2Text, landphoneText, landphone2Text, addressText, districtText, areaText, emailText, mobileSeparator, landphoneSeparator;
    TextView mapLinkText;

    ArrayList services;
    private ListView listView;
    /**
     * Built by fillHospitalViews and opened by the location row's click listener.
     */
    private String mapUrl;

    private CollapsingToolbarLayout collapsingToolbar = null;
    /**
     * Latitude and longitude start empty, so the location row's click does nothing until
     * fillHospitalViews copies a hospital's non-empty coordinates here; they stay "" if either
     * coordinate is missing.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Created once in initViews and shared by showLoadingDialog and hideLoadingDialog.
     */
    private LoadingDialogFragment loadingDialog;

    TextView doctorsLink, discountLink;
    private WebView descriptionView;
    /**
     * String.format replaces %s with the hospital description as given, wrapped in justified black
     * 14px body text for the WebView.
     */
    String descriptionTemplate = "<html><body style=\"text-align:justify;color:black;font-size: 14px\"> %s </body></Html>";

    /**
     * Back does not call super, so instead of finishing this screen it starts
     * NearestHospitalMapFinalActivity on top of it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NearestHospitalMapFinalActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_hospital_details);
        // initViews must run first, because the next two lines use collapsingToolbar, which is
        // only assigned there.
        initViews();
        initNoop();
        setToolbarTextAppearance();
        collapsingToolbar.setTitle(" ");

        // Without a network only a toast is shown; loadHospital is not called and nothing here
        // retries.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadHospital();

        } else {
            ToastHelper.INSTANCE.showErrorToast(this,
                getString(R.string.no_internet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up also opens the map screen, then still falls through to the default handling.
        if (id == android.R.id.home){
            startActivity(new Intent(this, NearestHospitalMapFinalActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }


    //initView of all views
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.nearest_hospital_details_toolbar);
        hospitalImage = findViewById(R.id.hospital_image);
        locationLayout = findViewById(R.id.location_layout);
        collapsingToolbar = findViewById(R.id.collapsing_tool_bar);
        collapsingToolbar.setTitle("");
        context = this;

        doctorsLink = findViewById(R.id.hospital_doctors_link);
        discountLink = findViewById(R.id.hospital_discount_link);

        loadingDialog = new LoadingDialogFragment();
        // Cancelable, so the user can dismiss the loading dialog while the request is in flight.
        loadingDialog.setCancelable(true);

        setSupportActionBar(toolbar);
        // The support action bar exists only after setSupportActionBar, and the null check covers
        // the case where none is attached.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);            ab.setTitle(getString(R.string.details));
        }
        
        nameText = findViewById(R.id.details_hospital_name);

        mapLinkText = findViewById(R.id.google_map);
        descriptionView=findViewById(R.id.details_hospital_description);
        listView = findViewById(R.id.service_list);

        mobileLayout = findViewById(R.id.mobile_layout);
        landphoneLayout = findViewById(R.id.phone_layout);
        addressLayout = findViewById(R.id.address_layout);
        areaLayout = findViewById(R.id.area_layout);
        districtLayout = findViewById(R.id.district_layout);
        emailLayout = findViewById(R.id.email_layout);
        emailText = findViewById(R.id.details_hospital_email);

        districtText = findViewById(R.id.details_hospital_district);
        areaText = findViewById(R.id.details_hospital_area);
        mobileText = findViewById(R.id.details_hospital_mobile);
        mobile2Text = findViewById(R.id.details_hospital_mobile2);
        landphoneText = findViewById(R.id.details_hospital_landphone);
        landphone2Text = findViewById(R.id.details_hospital_landphone2);
        landphoneSeparator = findViewById(R.id.landphoneSeparator);
        mobileSeparator = findViewById(R.id.mobileSeparator);
        addressText = findViewById(R.id.details_hospital_address);

        // ORs in the underline flag so the map text looks like a link without dropping the flags
        // it already has.
        mapLinkText.setPaintFlags(mapLinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        doctorsLink.setOnClickListener(view -> {
            // Copies the nearest hospital id into the shared HOSPITAL_ID, sets the back marker and
            // clears the search flag before starting the doctors screen.
            DaktarbhaiConstants.HOSPITAL_ID = DaktarbhaiConstants.NEAREST_HOSPITAL_ID;
            DaktarbhaiConstants.NEAREST_HOSPITAL_BACK = "nearestHospital";
            DaktarbhaiConstants.panelDoctorSearchFlag = false;
             startActivity(new Intent(NearestHospitalDetailsActivity.this, PanelHospitalDoctors.class));
        });

        // Starts GetDiscountActivity with no extras.
        discountLink.setOnClickListener(view -> {
            Intent doctorsIntent = new Intent(NearestHospitalDetailsActivity.this, GetDiscountActivity.class);
            startActivity(doctorsIntent);
        });

        locationLayout.setOnClickListener(view -> {
            // Reads the fields rather than the hospital, so before a load completes, or for a
            // hospital without both coordinates, the tap is ignored.
            if(!NearestHospitalDetailsActivity.this.latitude.isEmpty() && !NearestHospitalDetailsActivity.this.longitude.isEmpty()){
             Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
              startActivity(intent);
            }
        });
    }

    /**
     * An empty number is ignored. On Android 6.0 and later the dialer opens only if CALL_PHONE is
     * already granted; otherwise an error toast is shown, and this method never asks for the
     * permission.
     */
    private void dialNumber(String number) {
        if (!number.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!hasPermission(android.Manifest.permission.CALL_PHONE)) {
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.call_permission_denied));
                } else {
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
        }
    }

    private boolean hasPermission(String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Shows the hospital name only while the app bar is fully collapsed. The total scroll range is
     * read once, on the first callback. With a range of 300 the offset runs from 0 to -300, and at
     * -300 the sum 300 + -300 is 0, so the title is set. Any later offset resets it to " " and
     * clears isShow. Each call adds a further listener.
     */
    private void observeCollapsingTitle(final String title) {
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(title);
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

   //load data on views of nearest hospitals
    private void fillHospitalViews(HospitalContent hospital) {
        // Fills each row from the hospital, hiding any row whose value hasTextrejects. It also
        // records the coordinates and the map URL used by the location row.
        nameText.setText(hospital.getName());

        if (hasText(hospital.getAddress())) {
            addressText.setText(hospital.getAddress());
        } else {
            addressLayout.setVisibility(View.GONE);
        }

        // Only a null description hides the WebView; an empty one still loads the template with an
        // empty body.
        if (hospital.getDescription() != null)
            descriptionView .loadData(String.format(descriptionTemplate, hospital.getDescription()), "text/html", "utf-8");

        else
            descriptionView.setVisibility(View.GONE);

        if (hasText(hospital.getEmail())) {
            emailText.setText(hospital.getEmail());
        } else {
            emailLayout.setVisibility(View.GONE);
        }
        if (hasText(hospital.getDistrict_name())) {
            districtText.setText(hospital.getDistrict_name());
        } else {
            districtLayout.setVisibility(View.GONE);
        }
        if (hasText(hospital.getArea_name())) {
            areaText.setText(hospital.getArea_name());
        } else {
            areaLayout.setVisibility(View.GONE);
        }

        //show google map link if latitude and longitude are not empty
        if (hasText(hospital.getLatitude()) && hasText(hospital.getLongitude())) {
            latitude = hospital.getLatitude();
            longitude = hospital.getLongitude();
        }
        mapUrl = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " (" + hospital.getName() + ")";

        if (hasText(latitude) && hasText(longitude)) {
            locationLayout.setVisibility(View.VISIBLE);
        } else {
            locationLayout.setVisibility(View.GONE);
        }

        if (hasText(hospital.getImage())) {
            // Loads the image resized to 270 by 170, passing the hospital_icon drawable as well;
            // with no image URL the icon is set directly.
            PicassoImageLoader.loadImageResized(context, hospital.getImage(), context.getResources().getDrawable(R.drawable.hospital_icon)
                    , hospitalImage, 270, 170);
        } else {
            hospitalImage.setImageResource(R.drawable.hospital_icon);
        }

        if (hasText(hospital.getMobile())) {
            mobileText.setText(hospital.getMobile());
        } else {
            mobileText.setVisibility(View.GONE);
        }
        // The comma separator is tied to the second number only: it is shown when mobile_2 exists
        // and hidden with it otherwise. The landphone pair below follows the same rule.
        if (hasText(hospital.getMobile_2())) {
            mobile2Text.setText(hospital.getMobile_2());
            mobileSeparator.setText(",");
        } else {
            mobile2Text.setVisibility(View.GONE);
            mobileSeparator.setVisibility(View.GONE);
        }
        if (hasText(hospital.getLandphone())) {
            landphoneText.setText(hospital.getLandphone());
        } else {
            landphoneText.setVisibility(View.GONE);
        }
        if (hasText(hospital.getLandphone_2())) {
            landphone2Text.setText(hospital.getLandphone_2());
            landphoneSeparator.setText(",");
        } else {
            landphone2Text.setVisibility(View.GONE);
            landphoneSeparator.setVisibility(View.GONE);
        }

        // The whole row is hidden only when both of its numbers are missing; a single missing
        // number just hides its own text view.
        if (!hasText(hospital.getMobile()) && !hasText(hospital.getMobile_2())) {
            mobileLayout.setVisibility(View.GONE);
        }
        if (!hasText(hospital.getLandphone()) && !hasText(hospital.getLandphone_2())) {
            landphoneLayout.setVisibility(View.GONE);
        }

        // Each listener reads the view's current text when tapped and passes it to dialNumber.
        mobileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialNumber(mobileText.getText().toString());
            }
        });

        mobile2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialNumber(mobile2Text.getText().toString());
            }
        });

        landphoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialNumber(landphoneText.getText().toString());
            }
        });

        landphone2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialNumber(landphone2Text.getText().toString());
            }
        });

        // Keeps the service list on the activity; loadHospital also stores it in
        // DaktarbhaiConstants.HOSPITAL_SERVICES.
        services = hospital.getServices();

    }

    private void initNoop() {

    }

    /**
     * Only null and "" count as empty; a string of spaces counts as text.
     */
    private boolean hasText(String text) {
        return text != null && !text.equals("");
    }

    private void hideLoadingDialog() {
        // Dismisses only a dialog that is currently added, so a repeated call after it is gone
        // does nothing.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Showing a DialogFragment after the state is saved throws IllegalStateException, so the
        // call is skipped then; the isAdded check prevents showing the same dialog twice.
        if (fragmentManager.isStateSaved() || loadingDialog.isAdded()) {
            return;
        }
        loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
    }

    private void setToolbarTextAppearance() {
        // Separate styles for the collapsed and the expanded title.
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.expandedappbar);
    }

        //Call Api nearest hospitals details
        public void loadHospital() {
            showLoadingDialog();
            // Uses whatever HOSPITAL_ID the opening screen left in DaktarbhaiConstants; this
            // screen reads no intent extras.
            ApiCall<HospitalObject> call = MainApiClient.createApi().getHospitalDetails(DaktarbhaiConstants.HOSPITAL_ID);
            ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<HospitalObject>() {

                @Override
                public void onFailure(ApiCall<HospitalObject> call, Throwable t) {
                    // The dialog is hidden before the toast on both failure and response, so it
                    // never outlives the request.
                    hideLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.failed_request_without_edit));
                }

                @Override
                public void onResponse(ApiCall<HospitalObject> call, ApiResponse<HospitalObject> response) {
                    hideLoadingDialog();
                    // A non-successful HTTP response shows no message. Past that check, the body's
                    // status is a string: "200" renders the hospital, "400" shows the
                    // request-failed toast, and any other code shows nothing.
                    if (response.isSuccessful()) {
                        final String status = response.body().getStatusCode();
                        if (status.equals("200")) {
                            final HospitalContent hospital = response.body().getHospital();

                            if (hospital != null) {
                                // The content container is made visible only once there is a
                                // hospital to fill it.
                                findViewById(R.id.hospital_details_content).setVisibility(View.VISIBLE);

                                fillHospitalViews(hospital);
                                // Published in static fields for screens opened later to read.
                                DaktarbhaiConstants.HOSPITAL_SERVICES = hospital.getServices();
                                DaktarbhaiConstants.NEAREST_HOSPITAL_IMAGE = hospital.getImage();
                                DaktarbhaiConstants.NEAREST_HOSPITAL_NAME = hospital.getName();
                                DaktarbhaiConstants.NEAREST_HOSPITAL_ADDRESS = hospital.getAddress();

                                // Registered after the views are filled, so the collapsed title
                                // carries the loaded name.
                                observeCollapsingTitle(hospital.getName());
                            } else {
                                ToastHelper.INSTANCE.showErrorToast(context,
                                    getString(R.string.no_result));
                            }
                            hideLoadingDialog();
                        } else if (status.equals("400")) {
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.failed_request_without_edit));
                        }
                    }
                }
            });
        }
}
