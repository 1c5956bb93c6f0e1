/*
 * Shows one hospital's name, address, phone, email and distance from a stored current position in
 * a bottom-aligned dialog, with share, map and details actions. onCreateView binds the views,
 * creates a loading dialog and immediately calls loadHospital, which fetches the hospital
 * identified by DaktarbhaiConstants.HOSPITAL_ID. Only a successful response whose body carries
 * status code "200" fills the views and attaches the three button listeners, so the buttons do
 * nothing until then.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.nearestHospitals.NearestHospitalDetailsActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalContent;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalObject;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.ToastHelper;

import api.MainApiClient;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import network.ApiCallback;
import network.ApiCall;
import network.ApiResponse;

public class HospitalDetailsDialog extends DialogFragment implements URLConstant {

    private Context context;
    /**
     * Created in onCreateView before loadHospital runs; showLoadingDialog dereferences it without
     * a null check, so it must not be called earlier.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * Copied from the response and read again at click time by the share and map listeners.
     */
    String hospitalName;
    String hospitalAddress;
    String hospitalMobile;
    String hospitalEmail;
    String hospitalLatitude;
    String hospitalLongitude;

    private TextView nameView;
    private TextView addressView;
    private TextView distanceView;
    private TextView mobileView;
    private TextView emailView;
    private AppCompatTextView mapButton;
    private AppCompatTextView detailsButton;
    private AppCompatTextView shareButton;

    private void showLoadingDialog() {
        FragmentManager fragmentManager = getParentFragmentManager();
        // Showing a fragment after its manager has saved state throws, so the spinner is skipped
        // instead; the isAdded check keeps a repeated call from adding it twice.
        if (fragmentManager.isStateSaved()) return;
        if (loadingDialog.isAdded()) return;
        loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
    }

    private void dismissLoading() {
        // Does nothing when the spinner was never created or is not currently added.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    public void loadHospital() {
        showLoadingDialog();
        ApiCall<HospitalObject> call = MainApiClient.createApi().getHospitalDetails(DaktarbhaiConstants.HOSPITAL_ID);
        // ApiHelper receives the view lifecycle owner along with the call.
        ApiHelper.INSTANCE.enqueueCall(getViewLifecycleOwner(), call, new ApiCallback<HospitalObject>() {
            @Override
            public void onResponse(ApiCall<HospitalObject> call, ApiResponse<HospitalObject> response) {
                // An unsuccessful HTTP response only hides the spinner and shows no toast, unlike
                // onFailure and the bad-body branches.
                if (response.isSuccessful()) {
                    dismissLoading();

                    if (response.body() != null) {
                        // This string status code comes from the body and is separate from the
                        // HTTP success checked above.
                        if (response.body().getStatusCode().equals("200")) {

                            HospitalContent hospital = response.body().getHospital();

                            hospitalName = hospital.getName();
                            hospitalAddress = hospital.getAddress();
                            hospitalMobile = hospital.getMobile();
                            hospitalEmail = hospital.getEmail();
                            hospitalLatitude = hospital.getLatitude();
                            hospitalLongitude = hospital.getLongitude();

                            nameView.setText(hospitalName);
                            addressView.setText(hospitalAddress);
                            mobileView.setText(hospitalMobile);
                            emailView.setText(hospitalEmail);

                            // Both points use an empty provider name; only their coordinates
                            // matter to distanceTo. The hospital coordinates arrive as strings and
                            // are parsed here.
                            Location startPoint=new Location("");
                            startPoint.setLatitude(DaktarbhaiConstants.CURRENT_LAT);
                            startPoint.setLongitude(DaktarbhaiConstants.CURRENT_LON);

                            Location endPoint=new Location("");
                            endPoint.setLatitude(Double.parseDouble(hospitalLatitude));
                            endPoint.setLongitude(Double.parseDouble(hospitalLongitude));

                            // distance in kilometres, rounded to one decimal place
                            double distanceKm = startPoint.distanceTo(endPoint)/1000;
                            // distanceTo returns metres, so 3000 m gives 3.0, which "#.#" formats
                            // as "3"; US symbols keep '.' as the separator so Double.parseDouble
                            // can read it back, and String.valueOf then shows "3.0". 2345 m gives
                            // 2.3.
                            String roundedDistance=new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(distanceKm);
                            distanceView.setText(String.valueOf(Double.parseDouble(roundedDistance)));

                            // Attached only after the fields are filled, so sharing sends the
                            // loaded name, address, phone and email as one plain-text line.
                            shareButton.setOnClickListener(view -> {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT, hospitalName +
                                        " Address :  " + hospitalAddress +
                                        " Mobile : " + hospitalMobile +
                                        " Email : " + hospitalEmail
                                );
                                startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
                            });

                            mapButton.setOnClickListener(view -> {
                                // The loc: query places a pin at the coordinates, with the
                                // hospital name in parentheses as its label.
                                String strUri = "http://maps.google.com/maps?q=loc:" + hospitalLatitude + "," + hospitalLongitude + " (" + hospitalName + ")";
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
                                startActivity(intent);
                            });

                            detailsButton.setOnClickListener(view -> {
                                // Starts the details screen with no extras, so nothing about this
                                // hospital travels in the intent.
                                final Intent intent = new Intent(getActivity(), NearestHospitalDetailsActivity.class);
                                startActivity(intent);
                            });


                        } else {
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.unknown_error_code_2));
                        }
                    } else {
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.unknown_error_code_2));
                    }

                } else {

                    dismissLoading();

                }
            }

            @Override
            public void onFailure(ApiCall<HospitalObject> call, Throwable t) {
                dismissLoading();
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.unknown_error_code_2));

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hospital_details, container, false);

        // requestFeature is only accepted before the window's content is set, so it is done while
        // the view is still being built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        // Kept for the toasts shown from the network callbacks.
        context = getActivity();

        loadingDialog = new LoadingDialogFragment();
        // Cancelable, so the user can close the spinner with back while the request is pending.
        loadingDialog.setCancelable(true);

        mapButton=view.findViewById(R.id.live_stream);
        detailsButton=view.findViewById(R.id.details);
        shareButton=view.findViewById(R.id.share);

        nameView = view.findViewById(R.id.hospitalTV);
        addressView = view.findViewById(R.id.addressTV);
        mobileView = view.findViewById(R.id.phoneTV);
        emailView = view.findViewById(R.id.emailTV);
        distanceView = view.findViewById(R.id.hospitalDistanceTV);

        // Runs the request each time the view is created; all views are bound just above, so the
        // callback can fill them.
        loadHospital();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // super.onStart shows the dialog, so the size set afterwards makes it span the full
            // width with content height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
