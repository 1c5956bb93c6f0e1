/*
 * Shows a map of nearby hospitals under a collapsing toolbar and lists the same hospitals in a
 * RecyclerView below it. onCreate sizes the map and asks for it asynchronously; onMapReady builds
 * and connects a GoogleApiClient; onConnected reads the last known location and calls
 * fetchNearestHospitals, which plots one tagged marker per hospital. onLocationChanged draws a
 * single blue marker for the device and then stops updates. Tapping a hospital marker opens a
 * details dialog and writes the hospital id and current coordinates into static fields of
 * DaktarbhaiConstants, which act as shared state. Every callback that touches the map relies on
 * onMapReady having run first, which holds because the client is only built there.
 */
package com.dornedex.daktarbhai.activities.nearestHospitals;

import app.dialogs.HospitalDetailsDialog;
import app.dialogs.LoadingDialogFragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.SearchHospitalActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalContent;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalRecord;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.hospital.NearestHospitalAdapter;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import java.util.ArrayList;

public class NearestHospitalMapFinalActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, SensorEventListener,
        GoogleMap.OnMarkerClickListener, URLConstant {

    /**
     * Set only in onMapReady; the location, camera, fetch and permission callbacks all dereference
     * it.
     */
    private GoogleMap map;

    /**
     * Built and connected in onMapReady and disconnected in onDestroy.
     */
    GoogleApiClient googleApiClient;
    /**
     * Replaced with a new request on each onConnected.
     */
    LocationRequest locationRequest;

    /**
     * Holds the last known location from onConnected, then is overwritten by the first update in
     * onLocationChanged.
     */
    Location currentLocation;
    Marker locationMarker;
    /**
     * Assigned only in onConnected from the last known location, so both stay 0.0 when that
     * location is null; onMarkerClick copies them into the shared constants.
     */
    double currentLatitude ;
    double currentLongitude ;

    /**
     * Added in degrees to the sensor azimuth; nothing in this class assigns it, so it keeps its
     * default of 0.
     */
    float bearingOffset;

    /**
     * Created in onCreate; showLoadingDialog calls isAdded on it without a null check, so it must
     * exist before any fetch.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * After the plotting loop this refers to the marker of the last hospital in the list.
     */
    private Marker lastHospitalMarker;
    /**
     * Used as the loop index in the fetch callback; when the loop completes it equals the list
     * size.
     */
    int hospitalCount;
    private RecyclerView hospitalRecyclerView;
    private NearestHospitalAdapter hospitalAdapter;
    RecyclerView.LayoutManager layoutManager;

    AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;

    private Context activityContext;

    /**
     * A string flag, not a boolean; it becomes "true" only after a granted permission result for
     * request code 200.
     */
    String locationPermissionGranted = "false";



    /**
     * Reached from both the back button and the toolbar Up button.
     */
    private void openSearchHospital() {
        final Intent intent = new Intent(this, SearchHospitalActivity.class);
        startActivity(intent);
    }

    /**
     * The isAdded check skips a dialog that was never shown or is already gone.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingDialog() {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        // Showing a DialogFragment after the state is saved would make its commit throw
        // IllegalStateException, and the isAdded check stops the same dialog from being added
        // twice under one tag.
        if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
        }
    }

    /**
     * Cancel has a null listener, so it only closes the dialog; only OK runs the given listener.
     */
    private void showAlertDialog(
            final String message,
            final DialogInterface.OnClickListener onOkPressListener) {

        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.alert_dialog_ok), onOkPressListener)
                .setNegativeButton(getString(R.string.alert_dialog_cancel), null)
                .create()
                .show();
    }

    private void updateCameraBearing(float bearing) {

        // Copies the current target, zoom and tilt and changes only the bearing; moveCamera
        // applies it at once with no animation.
        CameraPosition cameraPosition = CameraPosition.builder(map.getCameraPosition())
                .bearing(bearing)
                .build();

        map.moveCamera(CameraUpdateFactory
                .newCameraPosition(cameraPosition));
    }



    /**
     * Runs once the map exists; building the client here guarantees the map is set before any
     * location callback uses it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        buildGoogleApiClient();


        // Below Android M permissions come from install time, so this check reflects the manifest;
        // without either permission the method returns before the marker listener is registered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // On M and later the my-location layer is not enabled here but in
            // onRequestPermissionsResult after a grant.
            map.setMyLocationEnabled(true);
        }
        map.setOnMarkerClickListener(this);
    }

    /**
     * Returning false in both branches keeps the map's default handling, which centres the camera
     * on the marker and opens its info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The user's own marker has no hospital id, so it only gets the map's default handling.
        if (marker.getTag() == null) {
            return false;
        }
        // show with a transaction commits that transaction itself, so no separate commit is
        // needed.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        HospitalDetailsDialog dialog = new HospitalDetailsDialog();

        dialog.show(fragmentTransaction, "Description");

        // The hospital id is the marker's tag; it is written after the dialog has been asked to show.
        DaktarbhaiConstants.NEAREST_HOSPITAL_ID = marker.getTag().toString();
        DaktarbhaiConstants.HOSPITAL_ID = marker.getTag().toString();
        DaktarbhaiConstants.nearestHospitalFlag = "true";

        // These are the coordinates from onConnected, so they are 0.0 when no last known location
        // was found.
        DaktarbhaiConstants.CURRENT_LAT = currentLatitude;
        DaktarbhaiConstants.CURRENT_LON = currentLongitude;

        return false;

    }

    /**
     * Called with a fix after onConnected requested updates, which happens only when fine location
     * permission is granted.
     */
    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;

        // Removing the old marker first keeps at most one current-position marker on the map.
        if (locationMarker != null) {
            locationMarker.remove();
        }

        final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        final MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(getString(R.string.current_position));
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
        locationMarker = map.addMarker(markerOptions);

        // The camera is centred instantly, then zoom is animated to level 12, about city scale.
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        map.animateCamera(CameraUpdateFactory.zoomTo(12));

        if (googleApiClient != null) {
            // Updates are removed after the first fix, so this listener handles one location.
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }


    }


    /**
     * connect is asynchronous; the result arrives in onConnected or onConnectionFailed.
     */
    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    @Override
    protected void onDestroy() {
        // The fused API needs a connected client, so updates are removed only when connected;
        // disconnect runs either way.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Called from onConnected with the last known coordinates; the loading dialog stays up until a
     * successful response or a failure arrives.
     */
    public void fetchNearestHospitals(Double latitude, Double longitude) {


        showLoadingDialog();

        // Double.toString gives the shortest exact form, for example 23.8103 becomes "23.8103",
        // while values below 0.001 in magnitude use E notation such as "1.0E-4".
        String latitudeString = Double.toString(latitude);
        String longitudeString = Double.toString(longitude);

        DaktarBhaiApi api = MainApiClient.createApi();

        final ApiCall<HospitalRecord> searchHospitalsCall;

        //Condition Check for Nearest from Hospital Discount.....//


        if (DaktarbhaiConstants.NEAREST_HOSPITAL_FROM_DISCOUNT ){
            // The discount flag is a static shared field; when true the list endpoint also gets
            // the search distance from a string resource.
            searchHospitalsCall = api.getNearbyHospitalList("web", latitudeString, longitudeString, getString(R.string.distance));
        }else {
            searchHospitalsCall = api.getNearbyHospitals("web",latitudeString, longitudeString);
        }


        // enqueueCall runs the request asynchronously and reports back through this callback.
        ApiHelper.INSTANCE.enqueueCall(this, searchHospitalsCall, new ApiCallback() {
            @Override
            public void onResponse(final ApiCall call, final ApiResponse response) {
                if (response.isSuccessful()) {


                    dismissLoadingDialog();



                    // The status code inside the body is a string; a null status or any value
                    // other than "200" leaves the map and list unchanged.
                    if (((HospitalRecord) response.body()).getStatusCode() != null) {

                        if (((HospitalRecord) response.body()).getStatusCode().equals("200")) {

                            final ArrayList<HospitalContent> hospitalServiceArrayList = ((HospitalRecord) response.body()).getHospitals();

                            // Both static fields refer to the same list object.
                            DaktarbhaiConstants.NEAREST_HOSPITAL = hospitalServiceArrayList;

                            DaktarbhaiConstants.hospitalServiceArrayList = hospitalServiceArrayList;

                            // An empty list shows a not-found toast and adds no markers.
                            if (hospitalServiceArrayList.size() > 0) {



                                // A new adapter replaces any earlier one, so the list shows only
                                // this response.
                                hospitalAdapter = new NearestHospitalAdapter(hospitalServiceArrayList);
                                hospitalRecyclerView.setAdapter(hospitalAdapter);



                                final int size = hospitalServiceArrayList.size();

                                for (hospitalCount = 0; hospitalCount < size; hospitalCount++) {

                                    // Coordinates are parsed in full from the server strings; a
                                    // null coordinate throws NullPointerException, which ends the
                                    // loop with the remaining hospitals unplotted.
                                    double hospitalLatitude = Double.parseDouble(hospitalServiceArrayList.get(hospitalCount).getLatitude());
                                    double hospitalLongitude = Double.parseDouble(hospitalServiceArrayList.get(hospitalCount).getLongitude());


                                    LatLng hospitalLatLNG = new LatLng(hospitalLatitude, hospitalLongitude);

                                    // Hospitals get semi-transparent azure markers, which keeps
                                    // them apart from the blue current-position marker.
                                    lastHospitalMarker = map.addMarker(new MarkerOptions().position(hospitalLatLNG)
                                            .title(hospitalServiceArrayList.get(hospitalCount).getName())
                                            .snippet(hospitalServiceArrayList.get(hospitalCount).getDescription())
                                            .alpha(0.8f)
                                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));

                                    // The id tag is how onMarkerClick tells a hospital from the
                                    // device marker; a hospital with a null id would be treated
                                    // like the device marker.
                                    lastHospitalMarker.setTag(hospitalServiceArrayList.get(hospitalCount).getId());


                                    // These shared fields are overwritten on every pass, so
                                    // afterwards they describe the last hospital: with three
                                    // hospitals, hospitalServicerPosition ends at 2.
                                    DaktarbhaiConstants.HOSPITAL_SERVICES = hospitalServiceArrayList.get(hospitalCount).getServices();
                                    DaktarbhaiConstants.hospitalServicerPosition = hospitalCount;
                                    DaktarbhaiConstants.NEAREST_HOSPITAL_IMAGE = hospitalServiceArrayList.get(hospitalCount).getImage();
                                    DaktarbhaiConstants.NEAREST_HOSPITAL_NAME = hospitalServiceArrayList.get(hospitalCount).getName();
                                    DaktarbhaiConstants.NEAREST_HOSPITAL_ADDRESS = hospitalServiceArrayList.get(hospitalCount).getAddress();
                                    DaktarbhaiConstants.NEAREST_HOSPITAL_EMAIL = hospitalServiceArrayList.get(hospitalCount).getEmail();
                                    DaktarbhaiConstants.NEAREST_HOSPITAL_MOBILE = hospitalServiceArrayList.get(hospitalCount).getMobile();
                                    DaktarbhaiConstants.NEAREST_HOSPITAL_LATITUDE = hospitalServiceArrayList.get(hospitalCount).getLatitude();
                                    DaktarbhaiConstants.NEAREST_HOSPITAL_LONGITUDE = hospitalServiceArrayList.get(hospitalCount).getLongitude();

                                    System.out.println("clicked" + hospitalCount);

                                }
                            } else {
                                ToastHelper.INSTANCE.showErrorToast(activityContext, getString(R.string.hospital_not_found));
                            }


                        }
                    }
                }

            }

            @Override
            public void onFailure(final ApiCall call, final Throwable t) {

                dismissLoadingDialog();
            }
        });
    }

    /**
     * The default back action finishes this screen and the search screen is then started in its
     * place.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openSearchHospital();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_hospital_map);

        final Toolbar nearestHospitalMapToolbar = findViewById(R.id.nearest_hospital_map_toolbar);

        setSupportActionBar(nearestHospitalMapToolbar);

        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        activityContext = NearestHospitalMapFinalActivity.this;

        hospitalRecyclerView = findViewById(R.id.hospital_list_recycler_view);
        hospitalRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        hospitalRecyclerView.setLayoutManager(layoutManager);
        hospitalRecyclerView.setNestedScrollingEnabled(false);

        appBarLayout = findViewById(R.id.appBar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        //For Window Height Configuration......//
        Display display = getWindowManager().getDefaultDisplay();
        // getSize fills the point with the display width and height in pixels.
        Point size = new Point();
        display.getSize(size);
        int height = size.y;

        final SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);

        ViewGroup.LayoutParams params = mapFragment.getView().getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1920 px tall display gives
        // 1920*5/8 = 1200 px, and 1001 gives 5005/8 = 625.
        params.height = ((height*5)/8);
        mapFragment.getView().setLayoutParams(params);


        //End.....//



        //Collapse Toolbar Title.....//
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

        // With canDrag returning false the app bar cannot be dragged by touching it directly.
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
        layoutParams.setBehavior(behavior);


        // The scroll range is read once, on the first offset change; with a range of 300 the
        // toolbar counts as collapsed when the offset reaches -300, showing the title, and the
        // title is cleared again as soon as it expands.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isTitleShown = false;
            int scrollRange = -1;


            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.nearest_hospitals));

                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowTitleEnabled(true);

                    isTitleShown = true;
                } else if (isTitleShown) {
                    collapsingToolbar.setTitle("");
                    isTitleShown = false;
                }
            }
        });

        // Looks up the child with id 2 inside the map fragment's view and casts its params, which
        // assumes that child's parent is a RelativeLayout.
        View locationButton = mapFragment.getView().findViewById(2);

        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();

        // A rule value of 0 clears top alignment; the view is then pinned to the bottom with 30 px
        // right and bottom margins.
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        relativeLayoutParams.setMargins(0, 0, 30, 30);


        // The child with id 3 gets the same bottom pinning and 30 px margins.
        View locationCompass = mapFragment.getView().findViewById(3);

        RelativeLayout.LayoutParams key =(RelativeLayout.LayoutParams) locationCompass.getLayoutParams();

        key.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        key.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        key.setMargins(0,0, 30,30);

        // Being cancelable lets the user dismiss the loading dialog before the request ends.
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);


        final SupportMapFragment mapFragment1 = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls onMapReady on the main thread, and that starts the location chain.
        mapFragment1.getMapAsync(this);


    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_nearest_hospital, menu);
        // The menu is shared with NearestHospitalMapActivity, whose refresh item this screen does not handle.
        menu.removeItem(R.id.menu_hospital_refresh);
        return true;
    }

    /**
     * Refresh starts this screen's own launch intent again without finishing the current one; with
     * no network it only shows a toast.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case R.id.refresh_action:

                if (NetworkUtils.isNetworkAvailable(activityContext)) {
                    final Intent refreshIntent = getIntent();
                    startActivity(refreshIntent);
                } else {
                    ToastHelper.INSTANCE.showErrorToast(activityContext, getString(R.string.internet_connection_alert));
                }

                return true;

            case android.R.id.home:
                openSearchHospital();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 is the request code used when re-requesting fine location from the rationale
        // dialog.
        switch (requestCode) {
            case 200:
                // Either fine or coarse permission is enough to enable the my-location layer.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // We can now safely use the API we requested access to
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED||
                            ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        map.setMyLocationEnabled(true);

                        locationPermissionGranted = "true";
                    }
                } else if (grantResults.length > 0) {
                    // Permission was denied
                    ToastHelper.INSTANCE.showErrorToast(activityContext, getString(R.string.location_permission_denied_alert));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The rationale dialog appears only when the system says to explain; its
                        // OK asks again with code 200, which comes back here.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {

                            showAlertDialog(getString(R.string.location_permission_alert), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int whichButton) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
                                    }
                                }
                            });
                        }
                    }
                }
        }
    }



    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    /**
     * Each rotation-vector event sets the camera bearing from the device heading.
     */
    @Override
    public void onSensorChanged(final SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            // getRotationMatrixFromVector fills a 3x3 matrix, nine floats, from the rotation
            // vector.
            final float[] rotationMatrix = new float[9];
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

            final float[] remappedR = new float[3];
            // getOrientation writes azimuth, pitch and roll in radians; only the azimuth, index 0,
            // is used.
            SensorManager.getOrientation(rotationMatrix, remappedR);

            // For example an azimuth of π/2 radians becomes 90 degrees, pointing the camera east
            // when the offset is 0.
            updateCameraBearing((float)(Math.toDegrees(remappedR[0]) + bearingOffset));
        }
    }



    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {


    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    /**
     * Runs once the client connects and starts both the location marker and the hospital fetch.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        locationRequest = new LocationRequest();
        // Updates are asked for every second at balanced power, but onLocationChanged removes them
        // after the first fix.
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);


        // Updates are requested only with fine permission; the last location needs fine or coarse
        // permission, and without either there is none.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }

        currentLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ? LocationServices.FusedLocationApi.getLastLocation(googleApiClient) : null;

        // Without a last known location nothing is fetched and no hospitals appear; a later update
        // only moves the device marker.
        if (currentLocation == null) {
            Log.e("erro", "erro00");
        }
        else {
            //If everything went fine lets get latitude and longitude
            currentLatitude = currentLocation.getLatitude();
            currentLongitude = currentLocation.getLongitude();

            // The coordinates are published to the shared constants before the fetch starts.
            DaktarbhaiConstants.CURRENT_LAT = currentLatitude;
            DaktarbhaiConstants.CURRENT_LON = currentLongitude;

            //Fetch Nearest Hospitals by Location
            fetchNearestHospitals(currentLatitude, currentLongitude);
        }

    }

}
