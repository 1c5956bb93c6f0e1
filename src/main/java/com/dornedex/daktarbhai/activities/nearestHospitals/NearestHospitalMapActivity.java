/*
 * Shows nearby hospitals as map markers above a scrolling list, inside a collapsing app bar that
 * cannot be dragged. On Android M and later it asks for fine location and, once that is granted,
 * starts NearestHospitalMapFinalActivity. When the map is ready it builds and connects a Google
 * API client. onConnected reads the last known location, copies it into DaktarbhaiConstants and
 * calls fetchNearestHospitals, which fills the adapter and adds one tagged marker per hospital.
 * onMapReady sets map before the client exists, so the map is in place before any marker is added.
 * A marker tap opens HospitalDetailsDialog and passes the tapped hospital's id through static
 * DaktarbhaiConstants fields.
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
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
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
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalContent;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalRecord;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.hospital.NearestHospitalAdapter;

import app.common.ToastHelper;
import app.common.NetworkUtils;

import api.DaktarBhaiApi;
import api.MainApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class NearestHospitalMapActivity extends BaseActivity
    implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        SensorEventListener,
        GoogleMap.OnMarkerClickListener,
        URLConstant {
  /**
   * Request code used both by the first request and by the re-request after the rationale dialog,
   * so onRequestPermissionsResult handles both the same way.
   */
  private static final int PERMISSION_REQUEST_LOCATION = 200;

  // Google Map
  private GoogleMap map;
  /**
   * Built and connected in onMapReady, and disconnected in onDestroy.
   */
  GoogleApiClient googleApiClient;
  /**
   * Recreated on every onConnected: one-second interval, balanced power priority.
   */
  LocationRequest locationRequest;
  /**
   * Set first from the last known location in onConnected, then replaced by the fix delivered to
   * onLocationChanged.
   */
  Location currentLocation;
  /**
   * The user's blue marker; the old one is removed before a new one is added, so at most one
   * exists.
   */
  Marker locationMarker;
  /**
   * Stay 0.0 if no last known location was found; onMarkerClick copies them to DaktarbhaiConstants
   * even then.
   */
  double currentLat;
  double currentLon;
  /**
   * Degrees added to the sensor azimuth before it becomes the camera bearing; this class never
   * assigns it, so it stays 0.0f.
   */
  float headingOffset;

  // Loading Dialog
  private LoadingDialogFragment loadingDialog;

  // RecyclerView
  private Marker lastHospitalMarker;
  /**
   * Set to the list size after all markers of a successful fetch are placed.
   */
  int hospitalCount;
  private RecyclerView hospitalRecyclerView;
   private NearestHospitalAdapter hospitalAdapter;
   RecyclerView.LayoutManager layoutManager;
   AppBarLayout appBarLayout;
   private CollapsingToolbarLayout collapsingToolbar;
   private Context context;
   /**
    * Holds the text "true" or "false"; it becomes "true" only in the granted branch of
    * onRequestPermissionsResult.
    */
   String locationPermissionFlag = "false";

  private void closeScreen() {
    NearestHospitalMapActivity.this.finish();
  }

  /**
   * Back and the toolbar home item both go through closeScreen.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    closeScreen();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_hospital_list);

    Toolbar toolbar = findViewById(R.id.toolbar_nearest_hospital);
    setSupportActionBar(toolbar);
    context = this;

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

    // RecyclerView
    hospitalRecyclerView = findViewById(R.id.recyclerView_hospital);
    hospitalRecyclerView.setHasFixedSize(true);

    layoutManager = new LinearLayoutManager(this);
    hospitalRecyclerView.setLayoutManager(layoutManager);
    appBarLayout = findViewById(R.id.hospital_app_bar);
    collapsingToolbar = findViewById(R.id.collapsing_toolbar);

    // Google Map
    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);

    // The map gets 5/8 of the screen height. Multiplying before dividing keeps integer precision:
    // 1600 * 5 / 8 = 1000 px.
    int height = size.y;
    Fragment mapFragment =
        (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.hospitalMap);

    if (mapFragment != null) {
      // An early return here also skips the permission check, the loading dialog and getMapAsync,
      // so onMapReady is never called.
      if (mapFragment.getView() == null) {
        return;
      }
      ViewGroup.LayoutParams params = mapFragment.getView().getLayoutParams();
      params.height = height * 5 / 8;
      mapFragment.getView().setLayoutParams(params);
    }

    // Replaces the app bar's behavior with one whose canDrag is false, so touch drags on the app
    // bar itself do not collapse or expand it.
    CoordinatorLayout.LayoutParams layoutParams =
        (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
    AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
    behavior.setDragCallback(
        new AppBarLayout.Behavior.DragCallback() {
          @Override
          public boolean canDrag(AppBarLayout appBarLayout) {
            return false;
          }
        });
    layoutParams.setBehavior(behavior);

    // Shows the title only when the bar is fully collapsed. The range is cached on the first
    // callback. Example: range 600 and offset -600 sum to 0, so the title appears. Any later
    // offset sets it back to a single space, once.
    appBarLayout.addOnOffsetChangedListener(
        new AppBarLayout.OnOffsetChangedListener() {
          boolean isCollapsed = false;
          int totalScrollRange = -1;

          @Override
          public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (totalScrollRange == -1) {
              totalScrollRange = appBarLayout.getTotalScrollRange();
            }
            if (totalScrollRange + verticalOffset == 0) {
              collapsingToolbar.setTitle(getString(R.string.nearest_hospital));
              isCollapsed = true;
            } else if (isCollapsed) {
              collapsingToolbar.setTitle(" ");
              isCollapsed = false;
            }
          }
        });

    // Location permission
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (hasLocationPermission()) {
        NearestHospitalMapActivity.this.startActivity(
            new Intent(NearestHospitalMapActivity.this.context,
                NearestHospitalMapFinalActivity.class));
      } else {
        requestLocationPermission();
      }
    }

    // Cancelable, so the user can close the spinner while a request is still running.
    loadingDialog = new LoadingDialogFragment();
    loadingDialog.setCancelable(true);

    // getMapAsync calls back onMapReady once the map can be used; everything location-related
    // starts from that call.
    SupportMapFragment m =
        (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.hospitalMap);
    if (m != null) m.getMapAsync(NearestHospitalMapActivity.this);
  }

  /**
   * Checks only fine location; the other checks in this class also accept coarse location.
   */
  private boolean hasLocationPermission() {
    return ContextCompat.checkSelfPermission(
            this.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_nearest_hospital, menu);
    // The menu is shared with NearestHospitalMapFinalActivity, whose refresh item this screen does not handle.
    menu.removeItem(R.id.refresh_action);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == android.R.id.home) {
      closeScreen();
      return true;
    }
    // Starts a new instance of this same activity, which repeats the permission, location and
    // fetch sequence. The current instance is not finished. Without a network it shows only a
    // toast.
    if (id == R.id.menu_hospital_refresh) {
      if (NetworkUtils.isNetworkAvailable(context)) {
        NearestHospitalMapActivity.this.startActivity(
            new Intent(NearestHospitalMapActivity.this.context,
                NearestHospitalMapActivity.class));
      } else {
        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.network_error));
      }

      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * On grant, starts the next screen and then re-checks. With fine location just granted, the else
   * branch usually runs: it enables the my-location layer and sets the flag. On denial it shows a
   * toast. If the platform still allows a rationale, it offers a dialog whose OK asks again. After
   * "don't ask again", only the toast appears.
   */
  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // An empty result array means the request was interrupted, and it is ignored.
    if (requestCode == PERMISSION_REQUEST_LOCATION && grantResults.length > 0) {
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        NearestHospitalMapActivity.this.startActivity(
            new Intent(NearestHospitalMapActivity.this.context,
                NearestHospitalMapFinalActivity.class));

        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
            && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)) {
          NearestHospitalMapActivity.this.startActivity(
              new Intent(NearestHospitalMapActivity.this.context,
                  NearestHospitalMapFinalActivity.class));
        } else {
          // The result can arrive before onMapReady, when map is still null.
          if (map != null) map.setMyLocationEnabled(true);

          locationPermissionFlag = "true";
        }
      } else {
        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.permission_required));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            showAlertDialog(
                getString(R.string.permission_rationale),
                (DialogInterface dialog, int which) -> onPermissionRationaleConfirmed(dialog, which));
          }
        }
      }
    }
  }

  /**
   * Ignores both dialog arguments and only asks for fine location again, with the same request
   * code.
   */
  private void onPermissionRationaleConfirmed(DialogInterface dialog, int which) {
    requestPermissions(
        new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_LOCATION);
  }

  private void requestLocationPermission() {
    ActivityCompat.requestPermissions(
        this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_LOCATION);
  }

  /**
   * Showing a DialogFragment after the state is saved would throw, and isAdded stops a second show
   * of the same instance.
   */
  private void showLoadingDialog() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    if (!fragmentManager.isStateSaved() && !loadingDialog.isAdded()) {
      loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
    }
  }

  /**
   * The null check covers a call before onCreate has created the dialog.
   */
  private void dismissLoadingDialog() {
    if (loadingDialog != null && loadingDialog.isAdded()) {
      loadingDialog.dismiss();
    }
  }

  /**
   * Cancel has no listener, so it only closes the dialog.
   */
  private void showAlertDialog(String message, DialogInterface.OnClickListener onOkClick) {
    new AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(getString(R.string.ok_caps), onOkClick)
        .setNegativeButton(getString(R.string.cancel_caps), null)
        .create()
        .show();
  }

  /**
   * Copies the current camera (target, zoom, tilt) and changes only the bearing. moveCamera
   * applies it instantly, once for each sensor event.
   */
  private void setCameraZoom(float newDegree) {
    CameraPosition camPos = CameraPosition.builder(map.getCameraPosition()).bearing(newDegree).build();
    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(camPos);
    map.moveCamera(cameraUpdate);
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    map = googleMap;

    buildGoogleApiClient();

    // On M and later this check is skipped here, because the my-location layer is enabled in
    // onRequestPermissionsResult. Below M, if neither permission is held, the early return also
    // leaves the marker listener unset.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
              != PackageManager.PERMISSION_GRANTED)
          && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
              != PackageManager.PERMISSION_GRANTED)) {
        return;
      }
      map.setMyLocationEnabled(true);
    }

    map.setOnMarkerClickListener(this);
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // The rotation vector becomes a 3x3 matrix, and orientation[0] is the azimuth in radians, from
    // -π to π. Example: 0.5 rad gives about 28.6°, plus an offset of 0, so the bearing is 28.6°.
    if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {

      // calculate the rotation matrix
      float[] rotationMatrix = new float[9];
      SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

      // get the azimuth value (orientation[0]) in degrees
      float[] orientation = new float[3];
      SensorManager.getOrientation(rotationMatrix, orientation);
      float azimuth = (float) (Math.toDegrees(orientation[0]) + headingOffset);
      setCameraZoom(azimuth);
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {}

  @Override
  public void onConnected(Bundle bundle) {

    // Updates need fine location, but the last-location read below also works with coarse location
    // alone.
    locationRequest = new LocationRequest();
    locationRequest.setInterval(1000);

    locationRequest.setFastestInterval(1000);
    locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      LocationServices.FusedLocationApi.requestLocationUpdates(
          googleApiClient, locationRequest, this);
    }

    if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED)
        && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED)) {
      return;
    }
    currentLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
    // With no cached fix, nothing is fetched and the list stays empty. A later update only moves
    // the user marker.
    if (currentLocation == null) {
      return;
    }

    currentLat = currentLocation.getLatitude();
    currentLon = currentLocation.getLongitude();

    // Published to static fields so other classes can read the user's position.
    DaktarbhaiConstants.CURRENT_LAT = currentLat;
    DaktarbhaiConstants.CURRENT_LON = currentLon;

    // The search text is sent only on the discount endpoint.
    String searchString = getString(R.string.find_nearest_hospital);
    fetchNearestHospitals(currentLat, currentLon, searchString);
  }

  /**
   * connect() is asynchronous; onConnected or onConnectionFailed follows later.
   */
  protected synchronized void buildGoogleApiClient() {
    googleApiClient =
        new GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build();
    googleApiClient.connect();
  }

  @Override
  protected void onDestroy() {
    if (googleApiClient != null) {
      // Removing updates needs a connected client; disconnect is called either way.
      if (googleApiClient.isConnected()) {
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
      }
      googleApiClient.disconnect();
    }
    super.onDestroy();
  }

  @Override
  public void onConnectionSuspended(int cause) {}

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {}

  /**
   * Works as a single shot: after the first fix it removes updates, so the user marker is placed
   * and the camera recentred once per connection. The move is instant, then zoom level 12 is
   * animated.
   */
  @Override
  public void onLocationChanged(Location location) {
    currentLocation = location;

    if (locationMarker != null) {
      locationMarker.remove();
    }
    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
    MarkerOptions markerOptions = new MarkerOptions();

    markerOptions.position(latLng);
    markerOptions.title(getString(R.string.your_location));
    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
    locationMarker = map.addMarker(markerOptions);
    map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    map.animateCamera(CameraUpdateFactory.zoomTo(12));

    if (googleApiClient != null) {
      LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
    }
  } // end of onLocationChanged

  /**
   * A new dialog is created for each tap, so the isAdded guard is always true here. Returning
   * false keeps the map's default tap handling: it shows the info window and centres on the
   * marker. The user's marker has no tag, so tapping it stores the fallback text.
   */
  @Override
  public boolean onMarkerClick(Marker marker) {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    HospitalDetailsDialog dialog = new HospitalDetailsDialog();
    if (!dialog.isAdded()) dialog.show(ft, "Description");

    DaktarbhaiConstants.NEAREST_HOSPITAL_ID =
        marker.getTag() != null ? marker.getTag().toString() : "Your Hospital";
    DaktarbhaiConstants.HOSPITAL_ID = marker.getTag() != null ? marker.getTag().toString() : "Your Hospital";
    DaktarbhaiConstants.nearestHospitalFlag = "true";
    DaktarbhaiConstants.CURRENT_LAT = currentLat;
    DaktarbhaiConstants.CURRENT_LON = currentLon;
    return false;
  }

  // fetching nearest hospital from server
  public void fetchNearestHospitals(Double userLatitude, Double userLongitude, String search) {
    showLoadingDialog();
    String currentLatitude = Double.toString(userLatitude);
    String currentLongitude = Double.toString(userLongitude);

    Call<HospitalRecord> call;
    DaktarBhaiApi daktarbhaiApi = MainApiClient.createApi();

    if (DaktarbhaiConstants.NEAREST_HOSPITAL_FROM_DISCOUNT) {
      call =
          daktarbhaiApi.getNearbyHospitalList(
              "web", currentLatitude, currentLongitude, search);
    } else {
      call = daktarbhaiApi.getNearbyHospitals("web", currentLatitude, currentLongitude);
    }

    ApiHelper.INSTANCE.enqueueCall(
        this,
        call,
        new Callback<HospitalRecord>() {
          @Override
          public void onFailure(Call<HospitalRecord> call, Throwable throwable) {
            // On a network failure the spinner is closed and no message is shown.
            dismissLoadingDialog();
          }

          @Override
          public void onResponse(
              Call<HospitalRecord> call, Response<HospitalRecord> response) {
            dismissLoadingDialog();
            // A non-2xx response or an empty body only closes the spinner.
            if (response.isSuccessful() && response.body() != null) {
              String status = response.body().getStatusCode();

              // The body's own status code is compared as text. Any value other than "200" or
              // "400" is ignored without feedback.
              if (status.equals("200")) {
                ArrayList<HospitalContent> nearestHospital = response.body().getHospitals();
                // The same list reference is stored under both static names.
                DaktarbhaiConstants.NEAREST_HOSPITAL = nearestHospital;
                DaktarbhaiConstants.hospitalServiceArrayList = nearestHospital;
                int i = 0;
                if (nearestHospital.size() > 0) {
                  hospitalAdapter = new NearestHospitalAdapter(nearestHospital);
                  hospitalRecyclerView.setAdapter(hospitalAdapter);

                  // Each latitude and longitude string must parse as a double, or parseDouble
                  // throws inside the callback. Hue 240 - 30 = 210 matches HUE_AZURE, which sets
                  // these markers apart from the blue user marker.
                  while (i < nearestHospital.size()) {
                    // Coordinates are parsed in full from the server strings.
                    double lat =
                        Double.parseDouble(nearestHospital.get(i).getLatitude());
                    double lon =
                        Double.parseDouble(nearestHospital.get(i).getLongitude());
                    LatLng locationMarker = new LatLng(lat, lon);

                    lastHospitalMarker =
                        map.addMarker(
                            new MarkerOptions()
                                .position(locationMarker)
                                .title(nearestHospital.get(i).getName())
                                .snippet(nearestHospital.get(i).getDescription())
                                .alpha(0.8f)
                                .icon(BitmapDescriptorFactory.defaultMarker(240.f - 30.f)));
                    // The tag holds the hospital id that onMarkerClick reads back.
                    if (lastHospitalMarker != null) {
                      lastHospitalMarker.setTag(nearestHospital.get(i).getId());
                    }

                    // These static fields are overwritten on every pass, so after the loop they
                    // hold the last hospital's values. With three hospitals, the position is 2 and
                    // the fields describe index 2.
                    DaktarbhaiConstants.HOSPITAL_SERVICES = nearestHospital.get(i).getServices();
                    DaktarbhaiConstants.hospitalServicerPosition = i;
                    DaktarbhaiConstants.NEAREST_HOSPITAL_IMAGE = nearestHospital.get(i).getImage();
                    DaktarbhaiConstants.NEAREST_HOSPITAL_NAME = nearestHospital.get(i).getName();
                    DaktarbhaiConstants.NEAREST_HOSPITAL_ADDRESS =
                        nearestHospital.get(i).getAddress();
                    DaktarbhaiConstants.NEAREST_HOSPITAL_EMAIL = nearestHospital.get(i).getEmail();
                    DaktarbhaiConstants.NEAREST_HOSPITAL_MOBILE = nearestHospital.get(i).getMobile();
                    DaktarbhaiConstants.NEAREST_HOSPITAL_LATITUDE =
                        nearestHospital.get(i).getLatitude();
                    DaktarbhaiConstants.NEAREST_HOSPITAL_LONGITUDE =
                        nearestHospital.get(i).getLongitude();
                    i++;
                  }

                  hospitalCount = i;
                } else {
                  // For an empty list, the adapter and markers from any earlier fetch stay as they
                  // were.
                  ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_hospital));
                }

              } else if (status.equals("400")) {
                String error = getString(R.string.error_400);
                ToastHelper.INSTANCE.showErrorToast(context, error);
              }
            }
          }
        });
  }
}
