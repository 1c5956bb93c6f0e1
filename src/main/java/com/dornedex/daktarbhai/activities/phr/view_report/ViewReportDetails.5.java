package com.dornedex.daktarbhai.activities.phr.view_report;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteContent;
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteRange;
import com.dornedex.daktarbhai.model.phr.glucose.GlucoseContent;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyContent;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyRange;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Shows report details as one inflated row per result entry, appended to the electrolyte, glucose
 * or kidney containers. A container that is null silently drops its rows.
 */
public final class ViewReportDetails extends BaseActivity implements URLConstant {
    private LinearLayout cbcContainer;
    private LinearLayout kidneyContainer;
    private LinearLayout dateLayout;

    // Result backgrounds: 2131231449 for "normal", 2131231441 for "high", 2131231444 otherwise.
    private void addElectrolyteRows(ArrayList<ElectrolyteContent> details, ElectrolyteRange range) {
        for (int i = 0; i < details.size(); ++i) {
            // The view is inflated with no parent and attached later by addView, so the layout's
            // root layout parameters are not applied from a parent.
            View electrolyteView = LayoutInflater.from(this).inflate(2131558681, null);

            TextView tvDate = electrolyteView.findViewById(R.id.tv_taken_date_electrolyte);
            TextView sodiumUnit = electrolyteView.findViewById(R.id.sodium_unit);
            TextView sodiumNormal = electrolyteView.findViewById(R.id.sodium_normal);
            TextView sodiumResult = electrolyteView.findViewById(R.id.sodium_result);
            TextView potassiumUnit = electrolyteView.findViewById(R.id.potassium_unit);
            TextView potassiumNormal = electrolyteView.findViewById(R.id.potassium_normal);
            TextView potassiumResult = electrolyteView.findViewById(R.id.potassium_result);
            TextView chlorideUnit = electrolyteView.findViewById(R.id.chloride_unit);
            TextView chlorideNormal = electrolyteView.findViewById(R.id.chloride_normal);
            TextView chlorideResult = electrolyteView.findViewById(R.id.chloride_result);
            TextView bicarbonateUnit = electrolyteView.findViewById(R.id.bicarbonate_unit);
            TextView bicarbonateNormal = electrolyteView.findViewById(R.id.bicarbonate_normal);
            TextView bicarbonateResult = electrolyteView.findViewById(R.id.bicarbonate_result);
            TextView phNormal = electrolyteView.findViewById(R.id.ph_normal);
            TextView phResult = electrolyteView.findViewById(R.id.ph_result);


            tvDate.setText(details.get(i).getReportDatetime());
            sodiumUnit.setText(details.get(i).getUnits().getSodium());
            potassiumUnit.setText(details.get(i).getUnits().getPotassium());
            chlorideUnit.setText(details.get(i).getUnits().getChloride());
            bicarbonateUnit.setText(details.get(i).getUnits().getBicarbonate());
            sodiumNormal.setText(range.getSodium());
            potassiumNormal.setText(range.getPotassium());
            chlorideNormal.setText(range.getChloride());
            bicarbonateNormal.setText(range.getBicarbonate());
            phNormal.setText(range.getpH());
            sodiumResult.setText(details.get(i).getSodium());
            potassiumResult.setText(details.get(i).getPotassium());
            chlorideResult.setText(details.get(i).getChloride());
            bicarbonateResult.setText(details.get(i).getBicarbonate());
            phResult.setText(details.get(i).getpH());
            // A status that is neither "normal" nor "high", including null or a different case
            // such as "Normal", falls through to the third background. Objects.equals keeps a null
            // status from throwing here.
            if (Objects.equals(details.get(i).getStatus().getSodium(), "normal")) {
                sodiumResult.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getSodium(), "high")) {
                sodiumResult.setBackgroundResource(2131231441);
            } else {
                sodiumResult.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getPotassium(), "normal")) {
                potassiumResult.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getPotassium(), "high")) {
                potassiumResult.setBackgroundResource(2131231441);
            } else {
                potassiumResult.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getChloride(), "normal")) {
                chlorideResult.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getChloride(), "high")) {
                chlorideResult.setBackgroundResource(2131231441);
            } else {
                chlorideResult.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getBicarbonate(), "normal")) {
                bicarbonateResult.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getBicarbonate(), "high")) {
                bicarbonateResult.setBackgroundResource(2131231441);
            } else {
                bicarbonateResult.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getpH(), "normal")) {
                phResult.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getpH(), "high")) {
                phResult.setBackgroundResource(2131231441);
            } else {
                phResult.setBackgroundResource(2131231444);
            }
            // When dateLayout is null, the row is still inflated and filled but never shown.
            if (dateLayout != null) {
                dateLayout.addView(electrolyteView);
            }

        }
    }

    /**
     * Adds one row per glucose entry to cbcContainer, in list order. Unlike the other sections,
     * the normal range here is fixed text chosen by the type, not taken from the server.
     */
    private void addGlucoseRows(ArrayList<GlucoseContent> glucoseArrayList) {
        for (int i = 0; i < glucoseArrayList.size(); ++i) {
            // The row is inflated without a parent and attached at the end of the loop body.
            View view = LayoutInflater.from(this).inflate(2131558732, null);
            TextView tvDate = view.findViewById(R.id.tvout_glucose_date);
            TextView tvType = view.findViewById(R.id.tvout_glucose_type);
            TextView tvDaytime = view.findViewById(R.id.tvout_glucose_daytime);
            TextView tvUnit = view.findViewById(R.id.tvout_glucose_unit);
            TextView tvNormalLevel = view.findViewById(R.id.tvout_glucose_normal);
            TextView tvResult = view.findViewById(R.id.tvout_glucose_result);
            tvDate.setText(glucoseArrayList.get(i).getReportDatetime());
            try {
                // Capitalize the first letter of the test type
                String type = glucoseArrayList.get(i).getType();
                // An empty type makes substring(0, 1) throw and a null type throws too; both land
                // in the catch below, which shows the type unchanged. For "fasting" this yields
                // "Fasting".
                String firstLetterUpper = type.substring(0, 1);
                Locale locale = Locale.getDefault();
                String upperFirstLetter = firstLetterUpper.toUpperCase(locale);
                type = type.substring(1);
                type = upperFirstLetter + type;
                // The label is the localized string resource followed by ": " and the capitalized
                // type.
                tvType.setText(this.getString(2132018503) + ": " + type);
            } catch (Exception e) {
                Log.e("exception", "text");
                // The fallback shows the raw type; string concatenation renders a null type as
                // "null".
                tvType.setText(this.getString(2132018503) + ": " + glucoseArrayList.get(i).getType());
            }
            tvDaytime.setText(glucoseArrayList.get(i).getDaytime());

            tvUnit.setText(glucoseArrayList.get(i).getUnit());
            tvResult.setText(glucoseArrayList.get(i).getLevel());

            // Types other than plain glucose are shown with a percentage range and unit
            String type = glucoseArrayList.get(i).getType();
            Locale locale = Locale.getDefault();
            // Lower-casing first makes the check case-insensitive, so "Glucose" and "GLUCOSE" both
            // get the plain glucose range and the server-given unit.
            String lowerType = type.toLowerCase(locale);
            if (Objects.equals(lowerType, "glucose")) {
                // Every non-glucose type overrides the unit set above with "%", so the order of
                // these two setText calls matters.
                tvNormalLevel.setText("3.9 - 7.7");
            } else {
                tvNormalLevel.setText("4.5% - 6.3%");
                tvUnit.setText("%");
            }
            // Switch on the status string: "normal", "above" or "below"
            String status = glucoseArrayList.get(i).getStatus();
            if (status != null) {
                // The status is matched by hash code first and then confirmed with equals(), so a
                // string that only shares a hash with "normal", "above" or "below" still gets no
                // background. Any other status, including null, leaves the row's default
                // background untouched.
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 92611485) {
                        // "below" takes the same background as the non-normal, non-high results in
                        // the electrolyte and kidney rows, and "above" takes the "high" one.
                        if (hashCode == 93621297 && status.equals("below")) {
                            tvResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("above")) {
                        tvResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    tvResult.setBackgroundResource(2131231449);
                }
            }
            if (cbcContainer != null) {
                cbcContainer.addView(view);
            }
        }
    }

    /**
     * Adds one row per kidney result to kidneyContainer, in list order. Creatinine and uric acid
     * ranges come split by sex, and phosphate by adult and child. The same range object is used
     * for every row.
     */
    private void addKidneyRows(ArrayList<KidneyContent> details, KidneyRange range) {
        for (int i = 0; i < details.size(); ++i) {
            View view = LayoutInflater.from(this).inflate(2131558729, null);
            TextView tvDate = view.findViewById(R.id.tv_taken_date_kidney);
            TextView urea_unit = view.findViewById(R.id.urea_unit);
            TextView urea_normal = view.findViewById(R.id.urea_normal);
            TextView urea_result = view.findViewById(R.id.urea_result);
            TextView uric_unit = view.findViewById(R.id.uric_unit);
            TextView uric_normal = view.findViewById(R.id.uric_normal);
            TextView uric_result = view.findViewById(R.id.uric_result);


            TextView creatinine_unit = view.findViewById(R.id.creatinine_unit);
            TextView creatinine_normal = view.findViewById(R.id.creatinine_normal);
            TextView creatinine_result = view.findViewById(R.id.creatinine_result);
            TextView calcium_unit = view.findViewById(R.id.calcium_unit);
            TextView calcium_normal = view.findViewById(R.id.calcium_normal);
            TextView calcium_result = view.findViewById(R.id.calcium_result);


            TextView phosphate_unit = view.findViewById(R.id.phosphate_unit);
            TextView phosphate_normal = view.findViewById(R.id.phosphate_normal);
            TextView phosphate_result = view.findViewById(R.id.phosphate_result);
            TextView eGER_unit = view.findViewById(R.id.eGER_unit);
            TextView eGER_normal = view.findViewById(R.id.eGER_normal);
            TextView eGER_result = view.findViewById(R.id.eGER_result);
            tvDate.setText(details.get(i).getReportDatetime());
            urea_unit.setText(details.get(i).getUnits().getSerumUreaLevel());
            calcium_unit.setText(details.get(i).getUnits().getSerumCalcium());
            creatinine_unit.setText(details.get(i).getUnits().getSerumCreatinine());
            uric_unit.setText(details.get(i).getUnits().getSerumUricAcid());
            phosphate_unit.setText(details.get(i).getUnits().getSerumPhosphate());
            eGER_unit.setText(details.get(i).getUnits().geteGFR());
            urea_normal.setText(range.getSerumUreaLevel());
            // This builds two lines, the first label with the male value and the second label with
            // the female value. Note that the second label is followed by " :" rather than ": ".
            creatinine_normal.setText(this.getString(2132018594) + ": " + range.getSerumCreatinine().getMale() + "\n" + this.getString(2132018569) + " :" + range.getSerumCreatinine().getFemale());
            uric_normal.setText(this.getString(2132018594) + ": " + range.getSerumUricAcid().getMale() + "\n" + this.getString(2132018569) + " :" + range.getSerumUricAcid().getFemale());
            calcium_normal.setText(range.getSerumCalcium());
            // The adult and child phosphate values are joined on one line with no separator added
            // between them.
            phosphate_normal.setText(this.getString(2132017220) + ": " + range.getSerumPhosphate().getAdult() + this.getString(2132017343) + ": " + range.getSerumPhosphate().getChild());
            eGER_normal.setText(range.geteGFR());
            urea_result.setText(details.get(i).getSerumUreaLevel());
            creatinine_result.setText(details.get(i).getSerumCreatinine());
            uric_result.setText(details.get(i).getSerumUricAcid());
            calcium_result.setText(details.get(i).getSerumCalcium());
            phosphate_result.setText(details.get(i).getSerumPhosphate());
            eGER_result.setText(details.get(i).geteGFR());
            // The same three-way background rule as the electrolyte rows applies here. Any status
            // other than "normal" or "high" gets the third background.
            if (Objects.equals(details.get(i).getStatus().getSerumUreaLevel(), "normal")) {
                urea_result.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getSerumUreaLevel(), "high")) {
                urea_result.setBackgroundResource(2131231441);
            } else {
                urea_result.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getSerumCreatinine(), "normal")) {
                creatinine_result.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getSerumCreatinine(), "high")) {
                creatinine_result.setBackgroundResource(2131231441);
            } else {
                creatinine_result.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getSerumUricAcid(), "normal")) {
                uric_result.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getSerumUricAcid(), "high")) {
                uric_result.setBackgroundResource(2131231441);
            } else {
                uric_result.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getSerumCalcium(), "normal")) {
                calcium_result.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getSerumCalcium(), "high")) {
                calcium_result.setBackgroundResource(2131231441);
            } else {
                calcium_result.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getSerumPhosphate(), "normal")) {
                phosphate_result.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getSerumPhosphate(), "high")) {
                phosphate_result.setBackgroundResource(2131231441);
            } else {
                phosphate_result.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().geteGFR(), "normal")) {
                eGER_result.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().geteGFR(), "high")) {
                eGER_result.setBackgroundResource(2131231441);
            } else {
                eGER_result.setBackgroundResource(2131231444);
            }
            // When kidneyContainer is null, the row is still built but is not displayed.
            if (kidneyContainer != null) {
                kidneyContainer.addView(view);
            }
        }
    }

}
