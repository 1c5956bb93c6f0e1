package com.dornedex.daktarbhai.activities.phr.view_report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.thyroid.items.ThyroidContent;
import com.dornedex.daktarbhai.model.phr.thyroid.range.ThyroidRange;
import com.dornedex.daktarbhai.model.phr.tumor.items.TumorContent;
import com.dornedex.daktarbhai.model.phr.tumor.range.TumorRange;
import java.util.ArrayList;

/**
 * Screen that lists a user's thyroid and tumor marker reports, one inflated row per report. Each
 * row shows the taken date, the unit, reference-range text and the result per analyte, with the
 * result's background chosen from the report's status string.
 */
public final class ViewReportDetails extends BaseActivity implements URLConstant {
    /**
     * Parent for thyroid rows. While it is null, bindThyroidRows shows nothing.
     */
    private LinearLayout thyroidContainer;
    /**
     * Parent for tumor marker rows. While it is null, bindTumorRows shows nothing.
     */
    private LinearLayout sampleLayout;

    /**
     * Inflates one row per thyroid report, binds its values, units, reference ranges
     * and status colours, and adds it to the thyroid container.
     */
    private void bindThyroidRows(ArrayList<ThyroidContent> report, ThyroidRange range) {
        // Rows are appended in list order and nothing is cleared, so calling this twice stacks
        // duplicate rows. An empty list adds no rows.
        for (int i = 0; i < report.size(); i++) {
            // A null parent drops the root layout_ attributes. The row then takes the container's
            // default params when it is added below.
            View itemView = LayoutInflater.from(this).inflate(2131558879, null);

            TextView takenDate = itemView.findViewById(R.id.tv_taken_date_thyroid);
            TextView tshUnit = itemView.findViewById(R.id.tsh_unit);
            TextView tsh_normal = itemView.findViewById(R.id.tsh_normal);
            TextView tsh_result = itemView.findViewById(R.id.tsh_result);
            TextView tt4_unit = itemView.findViewById(R.id.tt4_unit);
            TextView tt4_normal = itemView.findViewById(R.id.tt4_normal);
            TextView tt4_result = itemView.findViewById(R.id.tt4_result);
            TextView ft4_unit = itemView.findViewById(R.id.ft4_unit);
            TextView ft4_normal = itemView.findViewById(R.id.ft4_normal);
            TextView ft4_result = itemView.findViewById(R.id.ft4_result);
            TextView total_t3_unit = itemView.findViewById(R.id.total_t3_unit);
            TextView total_t3_normal = itemView.findViewById(R.id.total_t3_normal);
            TextView total_t3_result = itemView.findViewById(R.id.total_t3_result);
            TextView ft3_unit = itemView.findViewById(R.id.ft3_unit);
            TextView ft3_normal = itemView.findViewById(R.id.ft3_normal);
            TextView ft3_result = itemView.findViewById(R.id.ft3_result);

            // Units and status are read from each entry without null checks, so every element must
            // supply both.
            takenDate.setText(report.get(i).getReport_datetime());
            tshUnit.setText(report.get(i).getUnits().getTsh());
            tt4_unit.setText(report.get(i).getUnits().getTt4());
            ft4_unit.setText(report.get(i).getUnits().getFt4());
            total_t3_unit.setText(report.get(i).getUnits().getTotal_t3());
            ft3_unit.setText(report.get(i).getUnits().getFt3());

            // The four labels and their order (normal, below, moderate, danger) match the tumor
            // rows, so both report types read alike. The range and each per-analyte entry must be
            // non-null, and the text is rebuilt for every row even though the range is shared.
            tsh_normal.setText(getString(2132018119) + ": " + range.getTsh().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getTsh().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getTsh().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getTsh().getDanger());
            tt4_normal.setText(getString(2132018119) + ": " + range.getTt4().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getTt4().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getTt4().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getTt4().getDanger());
            ft4_normal.setText(getString(2132018119) + ": " + range.getFt4().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getFt4().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getFt4().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getFt4().getDanger());
            total_t3_normal.setText(getString(2132018119) + ": " + range.getTotal_t3().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getTotal_t3().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getTotal_t3().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getTotal_t3().getDanger());
            ft3_normal.setText(getString(2132018119) + ": " + range.getFt3().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getFt3().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getFt3().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getFt3().getDanger());
            tsh_result.setText(report.get(i).getTsh());
            tt4_result.setText(report.get(i).getTt4());
            ft4_result.setText(report.get(i).getFt4());
            total_t3_result.setText(report.get(i).getTotal_t3());
            ft3_result.setText(report.get(i).getFt3());

            // A null or unrecognised status keeps the layout's background. Only the exact
            // lowercase strings shown pick a background, and the mapping matches the tumor rows.
            String tsh = report.get(i).getStatus().getTsh();
            if (tsh != null) {
                switch (tsh) {
                    case "danger":
                        tsh_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        tsh_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        tsh_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        tsh_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String tt4 = report.get(i).getStatus().getTt4();
            if (tt4 != null) {
                switch (tt4) {
                    case "danger":
                        tt4_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        tt4_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        tt4_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        tt4_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String ft4 = report.get(i).getStatus().getFt4();
            if (ft4 != null) {
                switch (ft4) {
                    case "danger":
                        ft4_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        ft4_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        ft4_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        ft4_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String total_t3 = report.get(i).getStatus().getTotal_t3();
            if (total_t3 != null) {
                switch (total_t3) {
                    case "danger":
                        total_t3_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        total_t3_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        total_t3_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        total_t3_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String ft3 = report.get(i).getStatus().getFt3();
            if (ft3 != null) {
                switch (ft3) {
                    case "danger":
                        ft3_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        ft3_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        ft3_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        ft3_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            // If the thyroid container is null, the bound row is discarded silently and the loop
            // carries on.
            ViewGroup group = thyroidContainer;
            if (group != null) {
                group.addView(itemView);
            }
        }
    }

    /**
     * Inflates one row per tumor marker report, binds its values, units, reference ranges
     * and status colours, and adds it to the tumor container.
     */
    private void bindTumorRows(ArrayList<TumorContent> report, TumorRange range) {
        // Rows are appended after whatever the container already holds and nothing is cleared
        // first, so calling this again with the same list adds a second copy of every row. An
        // empty list adds nothing.
        for (int i = 0; i < report.size(); i++) {
            // Inflating with a null parent means the layout_ attributes on the row's root are
            // ignored, so addView gives the row the container's default layout params. Passing the
            // container here with attachToRoot false would keep them.
            View itemView = LayoutInflater.from(this).inflate(2131558886, null);

            TextView takenDate = itemView.findViewById(R.id.tv_taken_date_tumor);
            TextView ca15Unit = itemView.findViewById(R.id.ca15_unit);
            TextView ca15Normal = itemView.findViewById(R.id.ca15_normal);
            TextView ca15Result = itemView.findViewById(R.id.ca15_result);
            TextView ca125Unit = itemView.findViewById(R.id.ca125_unit);
            TextView ca125Normal = itemView.findViewById(R.id.ca125_normal);
            TextView ca125Result = itemView.findViewById(R.id.ca125_result);
            TextView alphaUnit = itemView.findViewById(R.id.alpha_unit);
            TextView alphaNormal = itemView.findViewById(R.id.alpha_normal);
            TextView alphaResult = itemView.findViewById(R.id.alpha_result);
            TextView carcinoUnit = itemView.findViewById(R.id.carcino_unit);
            TextView carcinoNormal = itemView.findViewById(R.id.carcino_normal);
            TextView carcinoResult = itemView.findViewById(R.id.carcino_result);
            TextView prostateUnit = itemView.findViewById(R.id.prostate_unit);
            TextView prostateNormal = itemView.findViewById(R.id.prostate_normal);
            TextView prostateResult = itemView.findViewById(R.id.prostate_result);

            // Each report entry's units and status objects are dereferenced without a check, so
            // they must be non-null for every element.
            takenDate.setText(report.get(i).getReport_datetime());
            ca15Unit.setText(report.get(i).getUnits().getCa15());
            ca125Unit.setText(report.get(i).getUnits().getCa125());
            alphaUnit.setText(report.get(i).getUnits().getAlpha());
            carcinoUnit.setText(report.get(i).getUnits().getCarcino());
            prostateUnit.setText(report.get(i).getUnits().getProstate());

            // The range is the same for every row, yet the label text is rebuilt on each pass. The
            // range and each of its per-marker entries must be non-null, or this line throws
            // before the row is added. Each line reads label, ": " and value, in the order normal,
            // below, moderate, danger.
            ca15Normal.setText(getString(2132018119) + ": " + range.getCa15().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getCa15().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getCa15().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getCa15().getDanger());
            ca125Normal.setText(getString(2132018119) + ": " + range.getCa125().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getCa125().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getCa125().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getCa125().getDanger());
            alphaNormal.setText(getString(2132018119) + ": " + range.getAlpha().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getAlpha().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getAlpha().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getAlpha().getDanger());
            carcinoNormal.setText(getString(2132018119) + ": " + range.getCarcino().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getCarcino().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getCarcino().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getCarcino().getDanger());
            // The prostate range has no moderate level.
            prostateNormal.setText(getString(2132018119) + ": " + range.getProstate().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getProstate().getBelow() + "\n" +
                    getString(2132018545) + ": " + range.getProstate().getDanger());

            ca15Result.setText(report.get(i).getCa15());
            ca125Result.setText(report.get(i).getCa125());
            alphaResult.setText(report.get(i).getAlpha());
            carcinoResult.setText(report.get(i).getCarcino());
            prostateResult.setText(report.get(i).getProstate());

            // Matching is exact and case-sensitive. A null status, or any string other than the
            // four listed, leaves the layout's own background on the result view. The same
            // status-to-background mapping is used for every marker, in both methods.
            String ca15 = report.get(i).getStatus().getCa15();
            if (ca15 != null) {
                switch (ca15) {
                    case "danger":
                        ca15Result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        ca15Result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        ca15Result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        ca15Result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String ca125 = report.get(i).getStatus().getCa125();
            if (ca125 != null) {
                switch (ca125) {
                    case "danger":
                        ca125Result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        ca125Result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        ca125Result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        ca125Result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String alpha = report.get(i).getStatus().getAlpha();
            if (alpha != null) {
                switch (alpha) {
                    case "danger":
                        alphaResult.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        alphaResult.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        alphaResult.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        alphaResult.setBackgroundResource(2131231444);
                        break;
                }
            }

            String carcino = report.get(i).getStatus().getCarcino();
            if (carcino != null) {
                switch (carcino) {
                    case "danger":
                        carcinoResult.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        carcinoResult.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        carcinoResult.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        carcinoResult.setBackgroundResource(2131231444);
                        break;
                }
            }

            // Only three statuses are matched for prostate, in line with its three-level range
            // text. A "moderate" status therefore leaves the result's background as the layout
            // defines it, and does not fall through to another colour.
            String prostate = report.get(i).getStatus().getProstate();
            if (prostate != null) {
                switch (prostate) {
                    case "danger":
                        prostateResult.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        prostateResult.setBackgroundResource(2131231449);
                        break;
                    case "below":
                        prostateResult.setBackgroundResource(2131231444);
                        break;
                }
            }

            // When the container has not been set, each row is still inflated and bound but then
            // dropped, so the screen shows no tumor rows at all. The loop does not end early.
            ViewGroup group = sampleLayout;
            if (group != null) {
                group.addView(itemView);
            }
        }
    }
}
