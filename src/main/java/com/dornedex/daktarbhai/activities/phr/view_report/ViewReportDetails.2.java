package com.dornedex.daktarbhai.activities.phr.view_report;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import api.DaktarBhaiApi;
import api.MainApiClient;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.bmi.BmiRange;
import com.dornedex.daktarbhai.model.phr.bp.BPRange;
import com.dornedex.daktarbhai.model.phr.cbc.cbcItems.CbcRange;
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteRange;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyRange;
import com.dornedex.daktarbhai.model.phr.lipid.LipidList.LipidRange;
import com.dornedex.daktarbhai.model.phr.liver.range.LiverRange;
import com.dornedex.daktarbhai.model.phr.lorleza.range.LorlezaRange;
import com.dornedex.daktarbhai.model.phr.thyroid.range.ThyroidRange;
import com.dornedex.daktarbhai.model.phr.tumor.range.TumorRange;
import com.dornedex.daktarbhai.model.phr.urine.ranges.UrineRange;
import com.dornedex.daktarbhai.model.view_report_model.ViewReportModel;
import com.dornedex.daktarbhai.session.UserSessionManager;
import app.common.PermissionUtils;
import java.util.Collection;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class ViewReportDetails extends BaseActivity implements URLConstant {
	public static final Companion Companion = new Companion(null);
	private PermissionUtils permissionUtils;
	private UserSessionManager sessionManager;
	private final String[] permissions;

	// Each flag that is 1 requests that report section and fills or empties its layout.
	private final void loadReportSections(
			int bmi,
			int bp,
			int glucose,
			int lipid,
			int kidney,
			int electrolyte,
			int cbc,
			int urine,
			int thyroid,
			int liver,
			int tumor,
			int lorleza) {
		// The loading fragment is shown before the request is built. Each callback path then tries
		// to close the loading dialog.
		this.showLoadingFragment();
		DaktarBhaiApi apiServiceReader = MainApiClient.createApi();
		Intrinsics.checkNotNullExpressionValue(
				(Object) apiServiceReader, "getApiService()");
		UserSessionManager userSessionManager = this.sessionManager;
		// A missing session manager sends a null token rather than skipping the request. The
		// twelve flags are forwarded in the same order as this method's parameters.
		Call<ViewReportModel> reportCall = apiServiceReader.getPhrReport(
				userSessionManager != null ? userSessionManager.getSavedUserToken() : null,
				bmi,
				bp,
				glucose,
				lipid,
				kidney,
				electrolyte,
				cbc,
				urine,
				thyroid,
				liver,
				tumor,
				lorleza);
		// The request is handed to ApiHelper together with this activity, and the reply is handled
		// in the anonymous callback below.
		ApiHelper.INSTANCE.enqueueCall(this, reportCall, new Callback<ViewReportModel>() {
			@Override
			public void onFailure(Call<ViewReportModel> apiCall, Throwable throwable) {
				// This callback receives a Throwable and only closes the loading dialog. Section
				// layouts keep whatever they showed before.
				ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
			}

			@Override
			public void onResponse(Call<ViewReportModel> apiCall, Response<ViewReportModel> response) {
				View view;
				// The reply is acted on only when both checks pass. Every other reply goes to the
				// else branch at the end, which only closes the loading dialog.
				if (response.isSuccessful() && response.body() != null) {
					// The dialog is opened again here before any section is drawn, so each
					// section's dismiss call below has a dialog to close.
					ViewReportDetails.showLoadingDialog(ViewReportDetails.this);
					ViewReportModel viewReportModel = response.body();
					// This check repeats the one above on a fresh read of the reply. If it ever
					// sees null, the method returns with the dialog just opened still showing.
					if (viewReportModel == null) {
						return;
					}
					String sCode = viewReportModel.getStatusCode();
					Intrinsics.checkNotNullExpressionValue(sCode, "viewReportModel.statusCode");
					View view2;
					// The status code is compared as text, so "200" matches but a numeric-looking
					// variant such as " 200" does not. Any code other than "200" and "401" leaves
					// every section untouched.
					if (Intrinsics.areEqual(sCode, "200")) {
						// A section is handled only when its flag is exactly 1. Zero, negative or
						// any other value skips it, even if the reply carries records for it.
						// Sections run in a fixed order (bmi, glucose, bp, lipid, kidney,
						// electrolyte, cbc, urine, thyroid, liver, tumor, lorleza), which differs
						// from the parameter order.
						if (bmi == 1) {
							// The record list is cast to Collection only to test emptiness. A null
							// list would throw here rather than fall into the empty branch.
							if (!((Collection) viewReportModel.getBmi().getBmiRecord()).isEmpty()) {
								view2 = ViewReportDetails.getBmiContainer(ViewReportDetails.this);
								if (view2 != null) {
									// The container is shown in both branches, so a requested
									// section is always visible. Only the no-data image decides
									// whether rows or the empty marker appear. 0 is View.VISIBLE.
									view2.setVisibility(0);
								}

								BmiRange bmiRanges = viewReportModel.getBmi().getRange();
								Intrinsics.checkNotNullExpressionValue(bmiRanges, "viewReportModel.bmi.range");
								// The full record list is written to the error log under tag
								// "bmiR" each time this section has data.
								Log.e("bmiR", viewReportModel.getBmi().getBmiRecord().toString());
								ViewReportDetails.addBmiRows(ViewReportDetails.this, viewReportModel.getBmi().getBmiRecord(), bmiRanges);
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_bmi);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_bmi)");
								// 8 is View.GONE, which hides the empty marker and frees its
								// space. The empty branch passes 0 to show it instead.
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 8);
							} else {
								View view3;
								view3 = ViewReportDetails.getBmiContainer(ViewReportDetails.this);
								if (view3 != null) {
									view3.setVisibility(0);
								}
								// The date is set from a string resource and then set to "" a few
								// lines below. Only the final "" stays on screen once this branch
								// ends.
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017492));
								view3 = (View) ViewReportDetails.this.findViewById(R.id.no_data_bmi);
								Intrinsics.checkNotNullExpressionValue(view3, "findViewById(R.id.no_data_bmi)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view3, 0);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							// The dialog is closed once per requested section, not once per reply.
							// With several flags set, the dismiss call runs repeatedly.
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (glucose == 1) {
							if (!((Collection) viewReportModel.getGlucose().getGlucoseRecord()).isEmpty()) {
								view2 = ViewReportDetails.getGlucoseContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								// Glucose rows are added without a range object, unlike the other
								// sections, so no range is read from the reply for glucose.
								ViewReportDetails.addListRows(ViewReportDetails.this, viewReportModel.getGlucose().getGlucoseRecord());
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_glucose);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_glucose)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 8);
							} else {
								view2 = ViewReportDetails.getGlucoseContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017496));
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_glucose);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_glucose)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 0);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (bp == 1) {
							if (!((Collection) viewReportModel.getBp().getBpRecord()).isEmpty()) {
								view2 = ViewReportDetails.getBpContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								BPRange bpRanges = viewReportModel.getBp().getRange();
								Intrinsics.checkNotNullExpressionValue(bpRanges, "viewReportModel.bp.range");
								ViewReportDetails.addBpRows(ViewReportDetails.this, viewReportModel.getBp().getBpRecord(), bpRanges);
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_bp);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_bp)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 8);
							} else {
								view2 = ViewReportDetails.getBpContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017493));
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_bp);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_bp)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 0);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (lipid == 1) {
							if (!((Collection) viewReportModel.getLipid().getLipidRecord()).isEmpty()) {
								view2 = ViewReportDetails.getLipidContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								LipidRange lipidRanges = viewReportModel.getLipid().getRange();
								Intrinsics.checkNotNullExpressionValue(lipidRanges, "viewReportModel.lipid.range");
								ViewReportDetails.addLipidRows(ViewReportDetails.this, viewReportModel.getLipid().getLipidRecord(), lipidRanges);
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Lipid);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Lipid)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 8);
							} else {
								view2 = ViewReportDetails.getLipidContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017498));
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Lipid);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Lipid)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 0);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (kidney == 1) {
							if (!((Collection) viewReportModel.getKidney().getKidneyRecord()).isEmpty()) {
								view2 = ViewReportDetails.getKidneyContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								KidneyRange kidneyRanges = viewReportModel.getKidney().getRange();
								Intrinsics.checkNotNullExpressionValue(kidneyRanges, "viewReportModel.kidney.range");
								ViewReportDetails.addKidneyRows(ViewReportDetails.this, viewReportModel.getKidney().getKidneyRecord(), kidneyRanges);
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Kidney);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Kidney)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 8);
							} else {
								view2 = ViewReportDetails.getKidneyContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017497));
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Kidney);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Kidney)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 0);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (electrolyte == 1) {
							if (!((Collection) viewReportModel.getElectrolyte().getElectrolyteRecord()).isEmpty()) {
								view2 = ViewReportDetails.getElectrolyteContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								ElectrolyteRange electrolyteRange = viewReportModel.getElectrolyte().getRange();
								Intrinsics.checkNotNullExpressionValue(electrolyteRange, "viewReportModel.electrolyte.range");
								ViewReportDetails.addElectrolyteRows(ViewReportDetails.this, viewReportModel.getElectrolyte().getElectrolyteRecord(), electrolyteRange);
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Electrolyte);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Electrolyte)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 8);
							} else {
								view2 = ViewReportDetails.getElectrolyteContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017495));
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Electrolyte);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Electrolyte)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 0);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (cbc == 1) {
							if (!((Collection) viewReportModel.getCbc().getCbcRecord()).isEmpty()) {
								view2 = ViewReportDetails.getCbcContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								CbcRange cbcRanges = viewReportModel.getCbc().getRange();
								Intrinsics.checkNotNullExpressionValue(cbcRanges, "viewReportModel.cbc.range");
								ViewReportDetails.addCbcRows(ViewReportDetails.this, viewReportModel.getCbc().getCbcRecord(), cbcRanges);
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Cbc);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Cbc)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 8);
							} else {
								view2 = ViewReportDetails.getCbcContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017494));
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Cbc);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Cbc)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 0);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (urine == 1) {
							if (!((Collection) viewReportModel.getUrine().getUrineRecord()).isEmpty()) {
								view2 = ViewReportDetails.getUrineContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								UrineRange urineRanges = viewReportModel.getUrine().getRange();
								Intrinsics.checkNotNullExpressionValue(urineRanges, "viewReportModel.urine.range");
								ViewReportDetails.addUrineRows(ViewReportDetails.this, viewReportModel.getUrine().getUrineRecord(), urineRanges);
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Urine);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Urine)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 8);
							} else {
								view2 = ViewReportDetails.getUrineContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017504));
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Urine);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Urine)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 0);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (thyroid == 1) {
							if (!((Collection) viewReportModel.getThyroid().getThyroidRecord()).isEmpty()) {
								// From thyroid onward, a non-empty section reopens the loading
								// dialog before adding rows. It is closed again at the end of the
								// same section block.
								ViewReportDetails.showLoadingDialog(ViewReportDetails.this);
								view2 = ViewReportDetails.getThyroidContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								ThyroidRange thyroidRanges = viewReportModel.getThyroid().getRange();
								Intrinsics.checkNotNullExpressionValue(thyroidRanges, "viewReportModel.thyroid.range");
								ViewReportDetails.addThyroidRows(ViewReportDetails.this, viewReportModel.getThyroid().getThyroidRecord(), thyroidRanges);
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Thyroid);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Thyroid)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 8);
							} else {
								view = ViewReportDetails.getThyroidContainer(ViewReportDetails.this);
								if (view != null) {
									view.setVisibility(0);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017502));
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Thyroid);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Thyroid)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 0);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (liver == 1) {
							if (!((Collection) viewReportModel.getLiver().getLiverRecord()).isEmpty()) {
								ViewReportDetails.showLoadingDialog(ViewReportDetails.this);
								view2 = ViewReportDetails.getLiverContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								LiverRange liverRanges = viewReportModel.getLiver().getRange();
								Intrinsics.checkNotNullExpressionValue(liverRanges, "viewReportModel.liver.range");
								ViewReportDetails.addLiverRows(ViewReportDetails.this, viewReportModel.getLiver().getLiverRecord(), liverRanges);
								// Liver closes the dialog inside each branch instead of after the
								// if/else. Both paths still close it exactly once.
								ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Liver);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Liver)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 8);
							} else {
								view = ViewReportDetails.getLiverContainer(ViewReportDetails.this);
								if (view != null) {
									view.setVisibility(0);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017499));
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Liver);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Liver)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 0);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
								// This is the empty-branch counterpart of the dismiss call in the
								// non-empty branch above. Moving either one out would close the
								// dialog twice or leave one path without a close.
								ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
							}
						}
						if (tumor == 1) {
							if (!((Collection) viewReportModel.getTumorMarker().getTumorRecord()).isEmpty()) {
								ViewReportDetails.showLoadingDialog(ViewReportDetails.this);
								view2 = ViewReportDetails.getTumorContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								TumorRange tumorRanges = viewReportModel.getTumorMarker().getRange();
								Intrinsics.checkNotNullExpressionValue(tumorRanges, "viewReportModel.tumorMarker.range");
								ViewReportDetails.addTumorRows(ViewReportDetails.this, viewReportModel.getTumorMarker().getTumorRecord(), tumorRanges);
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Tumor);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Tumor)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 8);
							} else {
								view = ViewReportDetails.getTumorContainer(ViewReportDetails.this);
								if (view != null) {
									view.setVisibility(0);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017503));
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Tumor);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Tumor)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 0);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (lorleza == 1) {
							if (!((Collection) viewReportModel.getLorleza().getLorlezaRecord()).isEmpty()) {
								ViewReportDetails.showLoadingDialog(ViewReportDetails.this);
								view2 = ViewReportDetails.getLorlezaContainer(ViewReportDetails.this);
								if (view2 != null) {
									view2.setVisibility(0);
								}
								LorlezaRange lorlezaRanges = viewReportModel.getLorleza().getRange();
								Intrinsics.checkNotNullExpressionValue(lorlezaRanges, "viewReportModel.lorleza.range");
								ViewReportDetails.addLorlezaRows(ViewReportDetails.this, viewReportModel.getLorleza().getLorlezaRecord(), lorlezaRanges);
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Lorleza);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Lorleza)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 8);
							} else {
								view = ViewReportDetails.getLorlezaContainer(ViewReportDetails.this);
								if (view != null) {
									view.setVisibility(0);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017501));
								view = (View) ViewReportDetails.this.findViewById(R.id.no_data_Lorleza);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Lorleza)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, 0);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
					} else {
						UserSessionManager sessionManager1;
						// A "401" status reaches the session manager only when one is present.
						// With no session manager, the reply is dropped silently.
						if (Intrinsics.areEqual(sCode, "401") && (sessionManager1 = ViewReportDetails.getSessionManager(ViewReportDetails.this)) != null) {
							sessionManager1.userAccessDenied();
						}
					}
				} else {
					// This branch runs when the reply fails the check above. It closes the dialog
					// and makes no change to any section.
					ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
				}
			}
		});
	}
}
