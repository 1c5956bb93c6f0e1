package com.dornedex.daktarbhai.activities.phr.view_report;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.lipid.LipidList.LipidContent;
import com.dornedex.daktarbhai.model.phr.lipid.LipidList.LipidRange;
import com.dornedex.daktarbhai.model.phr.liver.items.LiverContent;
import com.dornedex.daktarbhai.model.phr.liver.range.LiverRange;
import java.util.ArrayList;

public final class ViewReportDetails extends BaseActivity implements URLConstant {

    //lipid Panel
    private LinearLayout electrolyteContainer;
    /**
     * Appends one inflated row per lipid report to electrolyteContainer, in list order. Nothing is
     * cleared first, so a second call adds a second set of rows, and an empty list adds none.
     */
    private final void addLipidRows(ArrayList<LipidContent> contentArrayList, LipidRange lipidRange) {
        for (int i = 0; i < contentArrayList.size(); i++) {

            // Inflate the layout for each row
            View itemView = LayoutInflater.from(this).inflate(2131558742, null);

            TextView time = itemView.findViewById(R.id.tv_taken_date_lipid);
            TextView total_cholesterol_unit = itemView.findViewById(R.id.cholesterol_unit);
            TextView total_cholesterol_normal = itemView.findViewById(R.id.cholesterol_normal);
            TextView total_cholesterol_result = itemView.findViewById(R.id.cholesterol_result);
            TextView triglycerides_unit = itemView.findViewById(R.id.triglycerides_unit);
            TextView triglycerides_normal = itemView.findViewById(R.id.triglycerides_normal);
            TextView triglycerides_result = itemView.findViewById(R.id.triglycerides_result);
            TextView hdl_unit = itemView.findViewById(R.id.hdl_unit);
            TextView hdl_normal = itemView.findViewById(R.id.hdl_normal);
            TextView hdl_result = itemView.findViewById(R.id.hdl_result);
            TextView ldl_unit = itemView.findViewById(R.id.ldl_unit);
            TextView ldl_normal = itemView.findViewById(R.id.ldl_normal);
            TextView ldl_result = itemView.findViewById(R.id.ldl_result);
            TextView tatal_normal = itemView.findViewById(R.id.total_normal);
            TextView tatal_result = itemView.findViewById(R.id.total_result);

            // Units and results come from each report, but the normal column comes from the single
            // lipidRange shared by every row.
            time.setText(contentArrayList.get(i).getReport_datetime());
            total_cholesterol_unit.setText(contentArrayList.get(i).getUnits().getTotal_cholesterol());
            triglycerides_unit.setText(contentArrayList.get(i).getUnits().getTriglycerides());
            hdl_unit.setText(contentArrayList.get(i).getUnits().getHdl());
            ldl_unit.setText(contentArrayList.get(i).getUnits().getLdl());

            // Each range entry is read through getMgBydL(), so the normal column always shows that
            // field whatever unit the row displays.
            total_cholesterol_normal.setText(lipidRange.getTotal_cholesterol().getMgBydL());
            triglycerides_normal.setText(lipidRange.getTriglycerides().getMgBydL());
            hdl_normal.setText(lipidRange.getHdl().getMgBydL());
            ldl_normal.setText(lipidRange.getLdl().getMgBydL());
            // The ratio range is set as text directly, with no getMgBydL() step, unlike the four
            // values above.
            tatal_normal.setText(lipidRange.getTotal_cholesterol_hdl_ratio());

            total_cholesterol_result.setText(contentArrayList.get(i).getTotal_cholesterol());
            triglycerides_result.setText(contentArrayList.get(i).getTriglycerides());
            hdl_result.setText(contentArrayList.get(i).getHdl());
            ldl_result.setText(contentArrayList.get(i).getLdl());
            tatal_result.setText(contentArrayList.get(i).getTotal_cholesterol_hdl_ratio());

            // Calling equals on the literal means a null status falls through to the final else
            // instead of throwing. Only getStatus() itself being null would throw here.
            if ("normal".equals(contentArrayList.get(i).getStatus().getTotal_cholesterol())) {
                // The lipid rows use three backgrounds. "normal" and "pre-high" each get their
                // own, and anything else gets the last one, including null, empty and unknown
                // text.
                total_cholesterol_result.setBackgroundResource(2131231449);
            } else if ("pre-high".equals(contentArrayList.get(i).getStatus().getTotal_cholesterol())) {
                // This is the same drawable the liver rows use for "below".
                total_cholesterol_result.setBackgroundResource(2131231444);
            } else {
                // This is the same drawable the liver rows use for "danger". Here it is also the
                // catch-all for any status not matched above.
                total_cholesterol_result.setBackgroundResource(2131231441);
            }

            // This uses the same three-way mapping as total cholesterol, applied to LDL. Keep all
            // five blocks in step if a status value is added.
            if ("normal".equals(contentArrayList.get(i).getStatus().getLdl())) {
                ldl_result.setBackgroundResource(2131231449);
            } else if ("pre-high".equals(contentArrayList.get(i).getStatus().getLdl())) {
                ldl_result.setBackgroundResource(2131231444);
            } else {
                ldl_result.setBackgroundResource(2131231441);
            }

            if ("normal".equals(contentArrayList.get(i).getStatus().getTriglycerides())) {
                triglycerides_result.setBackgroundResource(2131231449);
            } else if ("pre-high".equals(contentArrayList.get(i).getStatus().getTriglycerides())) {
                triglycerides_result.setBackgroundResource(2131231444);
            } else {
                triglycerides_result.setBackgroundResource(2131231441);
            }

            if ("normal".equals(contentArrayList.get(i).getStatus().getHdl())) {
                hdl_result.setBackgroundResource(2131231449);
            } else if ("pre-high".equals(contentArrayList.get(i).getStatus().getHdl())) {
                hdl_result.setBackgroundResource(2131231444);
            } else {
                hdl_result.setBackgroundResource(2131231441);
            }

            // The ratio follows the same rule, so an unrecognised ratio status shows the last
            // background too.
            if ("normal".equals(contentArrayList.get(i).getStatus().getTotal_cholesterol_hdl_ratio())) {
                tatal_result.setBackgroundResource(2131231449);
            } else if ("pre-high".equals(contentArrayList.get(i).getStatus().getTotal_cholesterol_hdl_ratio())) {
                tatal_result.setBackgroundResource(2131231444);
            } else {
                tatal_result.setBackgroundResource(2131231441);
            }


            // With no container, the row is still built and filled but then discarded, so the loop
            // has no visible effect.
            if (electrolyteContainer != null) {
                electrolyteContainer.addView(itemView);
            }
        }
    }

    //liver Function Panel
    private LinearLayout liverContainer2;

    /**
     * Appends one inflated liver row per report to liverContainer2, in list order, without
     * clearing earlier rows. An empty list adds nothing.
     */
    private final void addLiverRows(ArrayList<LiverContent> contentArrayList, LiverRange liverRange) {
        for (int i = 0; i < contentArrayList.size(); i++) {

            // Inflate the layout for each row
            View itemView = LayoutInflater.from(this).inflate(2131558753, null);

            TextView time = itemView.findViewById(R.id.tv_taken_date_liver);
            // sgpt and sgot have unit and result views but no normal view, so their range column
            // is left as the layout defines it.
            TextView alkaline_phosphate_unit = itemView.findViewById(R.id.alkaline_phosphate_unit);
            TextView total_bilirubin_unit = itemView.findViewById(R.id.total_bilirubin_unit);
            TextView total_protein_unit = itemView.findViewById(R.id.total_protein_unit);
            TextView sgpt_unit = itemView.findViewById(R.id.sgpt_unit);
            TextView sgot_unit = itemView.findViewById(R.id.sgot_unit);
            TextView albumin_unit = itemView.findViewById(R.id.albumin_unit);
            TextView globulin_unit = itemView.findViewById(R.id.globulin_unit);
            TextView ggt_unit = itemView.findViewById(R.id.ggt_unit);
            TextView ast_unit = itemView.findViewById(R.id.ast_unit);
            TextView alt_unit = itemView.findViewById(R.id.alt_unit);

            TextView alkaline_phosphate_normal = itemView.findViewById(R.id.alkaline_phosphate_normal);
            TextView total_bilirubin_normal = itemView.findViewById(R.id.total_bilirubin_normal);
            TextView total_protein_normal = itemView.findViewById(R.id.total_protein_normal);
            TextView albumin_normal = itemView.findViewById(R.id.albumin_normal);
            TextView globulin_normal = itemView.findViewById(R.id.globulin_normal);
            TextView ggt_normal = itemView.findViewById(R.id.ggt_normal);
            TextView ast_normal = itemView.findViewById(R.id.ast_normal);
            TextView alt_normal = itemView.findViewById(R.id.alt_normal);

            TextView alkaline_phosphate_result = itemView.findViewById(R.id.alkaline_phosphate_result);
            TextView total_bilirubin_result = itemView.findViewById(R.id.total_bilirubin_result);
            TextView total_protein_result = itemView.findViewById(R.id.total_protein_result);
            TextView sgpt_result = itemView.findViewById(R.id.sgpt_result);
            TextView sgot_result = itemView.findViewById(R.id.sgot_result);
            TextView albumin_result = itemView.findViewById(R.id.albumin_result);
            TextView globulin_result = itemView.findViewById(R.id.globulin_result);
            TextView ggt_result = itemView.findViewById(R.id.ggt_result);
            TextView ast_result = itemView.findViewById(R.id.ast_result);
            TextView alt_result = itemView.findViewById(R.id.alt_result);


            time.setText(contentArrayList.get(i).getReport_datetime());

            alkaline_phosphate_unit.setText(contentArrayList.get(i).getUnits().getAlkaline_phosphate());
            total_bilirubin_unit.setText(contentArrayList.get(i).getUnits().getTotal_bilirubin());
            total_protein_unit.setText(contentArrayList.get(i).getUnits().getTotal_protein());
            sgpt_unit.setText(contentArrayList.get(i).getUnits().getSgpt());
            sgot_unit.setText(contentArrayList.get(i).getUnits().getSgot());
            albumin_unit.setText(contentArrayList.get(i).getUnits().getAlbumin());
            globulin_unit.setText(contentArrayList.get(i).getUnits().getGlobulin());
            ggt_unit.setText(contentArrayList.get(i).getUnits().getGgt());
            ast_unit.setText(contentArrayList.get(i).getUnits().getAst());
            alt_unit.setText(contentArrayList.get(i).getUnits().getAlt());


            // This builds four lines, each a string resource label, ": ", and one band of the
            // range, in the order normal, below, moderate, danger. The getters' values are
            // concatenated, so a null band shows as "null" rather than throwing.
            alkaline_phosphate_normal.setText(getString(2132018119) + ": " + liverRange.getAlkalinePhosphate().getNormal() + "\n" +
                    getString(2132018522) + ": " + liverRange.getAlkalinePhosphate().getBelow() + "\n" +
                    getString(2132018005) + ": " + liverRange.getAlkalinePhosphate().getModerate() + "\n" +
                    getString(2132018545) + ": " + liverRange.getAlkalinePhosphate().getDanger()
            );


            // This uses the same four-line format and label order as alkaline phosphate, so change
            // both together.
            total_bilirubin_normal.setText(getString(2132018119) + ": " + liverRange.getTotal_bilirubin().getNormal() + "\n" +
                    getString(2132018522) + ": " + liverRange.getTotal_bilirubin().getBelow() + "\n" +
                    getString(2132018005) + ": " + liverRange.getTotal_bilirubin().getModerate() + "\n" +
                    getString(2132018545) + ": " + liverRange.getTotal_bilirubin().getDanger()

            );
            // Total protein and albumin show their range text as given, with no band breakdown.
            total_protein_normal.setText(liverRange.getTotal_protein());
            albumin_normal.setText(liverRange.getAlbumin());
            // Globulin and GGT always show the fixed text "N/A", whatever the range holds.
            globulin_normal.setText(("N/A"));
            ggt_normal.setText(("N/A"));
            // toString() is called on the AST and ALT ranges, so a null range for either throws
            // here. The same null in the concatenations above would not throw.
            ast_normal.setText(liverRange.getAst().toString());
            alt_normal.setText(liverRange.getAlt().toString());

            alkaline_phosphate_result.setText(contentArrayList.get(i).getAlkaline_phosphate());
            total_bilirubin_result.setText(contentArrayList.get(i).getTotal_bilirubin());
            total_protein_result.setText(contentArrayList.get(i).getTotal_protein());
            sgpt_result.setText(contentArrayList.get(i).getSgpt());
            sgot_result.setText(contentArrayList.get(i).getSgot());
            albumin_result.setText(contentArrayList.get(i).getAlbumin());
            globulin_result.setText(contentArrayList.get(i).getGlobulin());
            ggt_result.setText(contentArrayList.get(i).getGgt());
            ast_result.setText(contentArrayList.get(i).getAst());
            alt_result.setText(contentArrayList.get(i).getAlt());


            // A missing status leaves the background unchanged
            String alkaline_phosphate = contentArrayList.get(i).getStatus().getAlkaline_phosphate();
            // A switch on a null String throws NullPointerException, so this check is required.
            // Unlike the lipid rows, there is no default case: null or any unlisted status leaves
            // the layout's own background.
            if (alkaline_phosphate != null) {
                switch (alkaline_phosphate) {

                    // The liver rows use four backgrounds. "danger" and "normal" share drawables
                    // with the lipid rows' fallback and "normal" cases.
                    case "danger":
                        alkaline_phosphate_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        alkaline_phosphate_result.setBackgroundResource(2131231449);
                        break;
                    // "moderate" has a drawable that only the liver rows use.
                    case "moderate":
                        alkaline_phosphate_result.setBackgroundResource(2131231452);
                        break;
                    // "below" uses the drawable that the lipid rows show for "pre-high".
                    case "below":
                        alkaline_phosphate_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            // Each remaining analyte repeats the same null guard and the same four-way mapping. A
            // new status value has to be added to every switch.
            String total_bilirubin = contentArrayList.get(i).getStatus().getTotal_bilirubin();
            if (total_bilirubin != null) {
                switch (total_bilirubin) {

                    case "danger":
                        total_bilirubin_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        total_bilirubin_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        total_bilirubin_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        total_bilirubin_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String total_protein = contentArrayList.get(i).getStatus().getTotal_protein();
            if (total_protein != null) {
                switch (total_protein) {

                    case "danger":
                        total_protein_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        total_protein_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        total_protein_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        total_protein_result.setBackgroundResource(2131231444);
                        break;
                }
            }


            String albumin = contentArrayList.get(i).getStatus().getAlbumin();
            if (albumin != null) {
                switch (albumin) {

                    case "danger":
                        albumin_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        albumin_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        albumin_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        albumin_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            // A globulin status still colours the result even though its normal column is fixed at
            // "N/A".
            String globulin = contentArrayList.get(i).getStatus().getGlobulin();
            if (globulin != null) {
                switch (globulin) {

                    case "danger":
                        globulin_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        globulin_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        globulin_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        globulin_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String ggt = contentArrayList.get(i).getStatus().getGgt();
            if (ggt != null) {
                switch (ggt) {

                    case "danger":
                        ggt_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        ggt_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        ggt_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        ggt_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String ast = contentArrayList.get(i).getStatus().getAst();
            if (ast != null) {
                switch (ast) {

                    case "danger":
                        ast_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        ast_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        ast_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        ast_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String alt = contentArrayList.get(i).getStatus().getAlt();
            if (alt != null) {
                switch (alt) {

                    case "danger":
                        alt_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        alt_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        alt_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        alt_result.setBackgroundResource(2131231444);
                        break;
                }
            }


            // With no container, the built row is dropped, as in the lipid rows.
            if (liverContainer2 != null) {
                liverContainer2.addView(itemView);
            }
        }
    }


}
