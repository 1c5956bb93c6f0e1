package com.dornedex.daktarbhai.activities.phr.view_report;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.urine.ranges.UrineRange;
import com.dornedex.daktarbhai.model.phr.urine.urineItems.UrineContent;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class ViewReportDetails extends BaseActivity implements URLConstant {

    private LinearLayout liverContainer;

    /**
     * Builds one report row per entry in list and adds each to liverContainer in list order. The
     * same crf_range supplies the reference text for every row, while units, results and statuses
     * come from each entry. An empty list adds nothing. A null list, or a null crf_range with a
     * non-empty list, throws before any row is added.
     */
    private  void addReportRows(ArrayList<UrineContent> list, UrineRange crf_range) {

        for (int i=0; i < list.size(); i++) {

            // Each entry gets a freshly inflated row. Inflating with a null parent means the root
            // layout params from the XML are not applied until the view is added to the container.
            View view = LayoutInflater.from(this).inflate(R.layout.view_report_row_list, null);


            TextView tv_taken_date_urine = view.findViewById(R.id.tv_taken_date_urine);

            TextView urine_ph_normal = view.findViewById(R.id.urine_ph_normal);
            TextView urine_ph_result = view.findViewById(R.id.urine_ph_result);

            TextView color_normal = view.findViewById(R.id.color_normal);
            TextView color_result = view.findViewById(R.id.color_result);

            TextView urine_rbc_unit = view.findViewById(R.id.urine_rbc_unit);
            TextView urine_rbc_normal = view.findViewById(R.id.urine_rbc_normal);
            TextView urine_rbc_result = view.findViewById(R.id.urine_rbc_result);

            TextView appearance_normal = view.findViewById(R.id.appearance_normal);
            TextView appearance_result = view.findViewById(R.id.appearance_result);

            TextView sediment_normal = view.findViewById(R.id.sediment_normal);
            TextView sediment_result = view.findViewById(R.id.sediment_result);

            TextView reaction_unit = view.findViewById(R.id.reaction_unit);
            TextView reaction_normal = view.findViewById(R.id.reaction_normal);
            TextView reaction_result = view.findViewById(R.id.reaction_result);

            TextView urine_phosphate_unit = view.findViewById(R.id.urine_phosphate_unit);
            TextView urine_phosphate_normal = view.findViewById(R.id.urine_phosphate_normal);
            TextView urine_phosphate_result = view.findViewById(R.id.urine_phosphate_result);

            TextView urine_glucose_unit = view.findViewById(R.id.urine_glucose_unit);
            TextView urine_glucose_normal = view.findViewById(R.id.urine_glucose_normal);
            TextView urine_glucose_result = view.findViewById(R.id.urine_glucose_result);

            TextView casts_unit = view.findViewById(R.id.casts_unit);
            TextView casts_normal = view.findViewById(R.id.casts_normal);
            TextView casts_result = view.findViewById(R.id.casts_result);

            TextView crystals_unit = view.findViewById(R.id.crystals_unit);
            TextView crystals_normal = view.findViewById(R.id.crystals_normal);
            TextView crystals_result = view.findViewById(R.id.crystals_result);

            TextView albumin_unit = view.findViewById(R.id.albumin_unit);
            TextView albumin_normal = view.findViewById(R.id.albumin_normal);
            TextView albumin_result = view.findViewById(R.id.albumin_result);

            TextView urine_sg_normal = view.findViewById(R.id.urine_sg_normal);
            TextView urine_sg_result = view.findViewById(R.id.urine_sg_result);

            TextView ketones_normal = view.findViewById(R.id.ketones_normal);
            TextView ketones_result = view.findViewById(R.id.ketones_result);

            TextView leucocytes_unit = view.findViewById(R.id.urine_leucosytes_unit);
            TextView leucocytes_normal = view.findViewById(R.id.urine_leucosytes_normal);
            TextView leucocytes_result = view.findViewById(R.id.urine_leucosytes_result);

            TextView erythrocytes_unit = view.findViewById(R.id.erythrocytes_unit);
            TextView erythrocytes_normal = view.findViewById(R.id.erythrocytes_normal);
            TextView erythrocytes_result = view.findViewById(R.id.erythrocytes_result);

            TextView urine_wbc_unit = view.findViewById(R.id.urine_wbc_unit);
            TextView urine_wbc_normal = view.findViewById(R.id.urine_wbc_normal);
            TextView urine_wbc_result = view.findViewById(R.id.urine_wbc_result);

            TextView pus_cell_unit = view.findViewById(R.id.urine_pus_cell_unit);
            TextView pus_cell_normal = view.findViewById(R.id.urine_pus_cell_normal);
            TextView pus_cell_result = view.findViewById(R.id.urine_pus_cell_result);
            TextView pus_cell_status_normal = view.findViewById(R.id.pus_cell_status_normal);
            TextView pus_cell_status_result = view.findViewById(R.id.pus_cell_status_result);

            TextView epithelial_cell_unit = view.findViewById(R.id.urine_epithelial_cell_unit);
            TextView epithelial_cell_result = view.findViewById(R.id.urine_epithelial_cell_result);
            TextView epithelial_cell_status_result = view.findViewById(R.id.epithelial_cell_status_result);


            // Unit labels are read from the entry itself, so two rows can show different units for
            // the same test. getUnits() must not be null for any entry.
            reaction_unit.setText(list.get(i).getUnits().getReaction());
            urine_phosphate_unit.setText(list.get(i).getUnits().getPhosphate());
            urine_glucose_unit.setText(list.get(i).getUnits().getGlucose());
            albumin_unit.setText(list.get(i).getUnits().getAlbumin());

            urine_rbc_unit.setText(list.get(i).getUnits().getRbc_value());
            casts_unit.setText(list.get(i).getUnits().getCasts_value());
            crystals_unit.setText(list.get(i).getUnits().getCrystals());
            leucocytes_unit.setText(list.get(i).getUnits().getLeucocytes());
            erythrocytes_unit.setText(list.get(i).getUnits().getErythrocytes());
            urine_wbc_unit.setText(list.get(i).getUnits().getWbc_value());
            pus_cell_unit.setText(list.get(i).getUnits().getPus_cell_min());
            epithelial_cell_unit.setText(list.get(i).getUnits().getEpithelial_cell_min());



            color_normal.setText(crf_range.getColor());

            appearance_normal.setText(crf_range.getAppearance());

            sediment_normal.setText(crf_range.getSediment());

            reaction_normal.setText(crf_range.getReaction());

            urine_phosphate_normal.setText(crf_range.getPhosphate());

            urine_glucose_normal.setText(crf_range.getGlucose());

            ketones_normal.setText(crf_range.getKetones());

            albumin_normal.setText(crf_range.getAlbumin());

            crystals_normal.setText(crf_range.getCrystals());

            leucocytes_normal.setText(crf_range.getLeucocytes());

            pus_cell_normal.setText(crf_range.getPus_cell_min());

            pus_cell_status_normal.setText(crf_range.getPus_cell_status());

            // The text set here is replaced by the Min/Max text built further down for the same
            // view, so only that later text is shown.
            epithelial_cell_result.setText(crf_range.getEpithelial_cell_min());

            // This status text is also replaced further down by the entry's own epithelial status.
            epithelial_cell_status_result.setText(crf_range.getPus_cell_status());






            // Each band prints getMax() before getMin(). For example, a normal band with max 8 and
            // min 5 reads "Normal: 8-5". Only the normal label is followed by ": ". The moderate
            // and danger labels run straight into their numbers.
            urine_ph_normal.setText(getString(R.string.normal)+": "+crf_range.getPh_value().getNormal().getMax()+"-"+crf_range.getPh_value().getNormal().getMin()
            +"\n"+getString(R.string.moderate)+crf_range.getPh_value().getModerate().getMax()+"-"+crf_range.getPh_value().getModerate().getMin()
            +"\n"+getString(R.string.danger)+crf_range.getPh_value().getDanger().getMax()+"-"+crf_range.getPh_value().getDanger().getMin());

            // Unlike pH, the danger part appends getDanger() as a whole object, so its text comes
            // from that object's string form rather than a max-min pair.
            urine_sg_normal.setText(getString(R.string.normal)+": "+crf_range.getSg().getNormal().getMax()+"-"+crf_range.getSg().getNormal().getMin()
                    +"\n"+getString(R.string.moderate)+crf_range.getSg().getModerate().getMax()+"-"+crf_range.getSg().getModerate().getMin()
                    +"\n"+getString(R.string.danger)+crf_range.getSg().getDanger());

            urine_rbc_normal.setText(getString(R.string.normal)+": "+crf_range.getRbc_value().getNormal().getMax()+"-"+crf_range.getRbc_value().getNormal().getMin()
                    +"\n"+getString(R.string.moderate)+crf_range.getRbc_value().getModerate().getMax()+"-"+crf_range.getRbc_value().getModerate().getMin()
                    +"\n"+getString(R.string.danger)+crf_range.getRbc_value().getDanger());

            casts_normal.setText(getString(R.string.normal)+": "+crf_range.getCasts_value().getNormal().getMax()+"-"+crf_range.getCasts_value().getNormal().getMin()
                    +"\n"+getString(R.string.moderate)+crf_range.getCasts_value().getModerate().getMax()+"-"+crf_range.getCasts_value().getModerate().getMin()
                    +"\n"+getString(R.string.danger)+crf_range.getCasts_value().getDanger());

            erythrocytes_normal.setText(getString(R.string.normal)+": "+crf_range.getErythrocytes().getNormal().getMax()+"-"+crf_range.getErythrocytes().getNormal().getMin()
                    +"\n"+getString(R.string.moderate)+crf_range.getErythrocytes().getModerate().getMax()+"-"+crf_range.getErythrocytes().getModerate().getMin()
                    +"\n"+getString(R.string.danger)+crf_range.getErythrocytes().getDanger());

            urine_wbc_normal.setText(getString(R.string.normal)+": "+crf_range.getWbc_value().getNormal().getMax()+"-"+crf_range.getWbc_value().getNormal().getMin()
                    +"\n"+getString(R.string.moderate)+crf_range.getWbc_value().getModerate().getMax()+"-"+crf_range.getWbc_value().getModerate().getMin()
                    +"\n"+getString(R.string.danger)+crf_range.getWbc_value().getDanger());



            tv_taken_date_urine.setText(list.get(i).getReportDatetime());
            urine_ph_result.setText(list.get(i).getPh_value());

            color_result.setText(list.get(i).getColor());
            appearance_result.setText(list.get(i).getAppearance());
            sediment_result.setText(list.get(i).getSediment());
            reaction_result.setText(list.get(i).getReaction());
            urine_phosphate_result.setText(list.get(i).getPhosphate());
            urine_glucose_result.setText(list.get(i).getGlucose());
            urine_sg_result.setText(list.get(i).getSg());
            ketones_result.setText(list.get(i).getKetones());
            albumin_result.setText(list.get(i).getAlbumin());
            urine_rbc_result.setText(list.get(i).getRbc_value());
            casts_result.setText(list.get(i).getCasts_value());
            crystals_result.setText(list.get(i).getCrystals());
            leucocytes_result.setText(list.get(i).getLeucocytes());
            erythrocytes_result.setText(list.get(i).getErythrocytes());
            urine_wbc_result.setText(list.get(i).getWbc_value());





            // A null min or max becomes an empty string, so that line of the cell is blank rather
            // than showing "null".
            String pus_cell_min=list.get(i).getPus_cell_min() != null? "Min :" +list.get(i).getPus_cell_min() : "";
            String pus_cell_max=list.get(i).getPus_cell_max() != null? "Max :" +list.get(i).getPus_cell_max() : "";

            // trimIndent drops the leading and trailing blank lines and the shared indentation.
            // For example, min "2" and max "5" give "Min :2\nMax :5". If max is null, its line
            // collapses to an empty line, giving "Min :2\n".
            pus_cell_result.setText(StringsKt.trimIndent("\n" +
                    "                "+ pus_cell_min +"\n" +
                    "                "+ pus_cell_max +"\n" +
                    "                "));
            pus_cell_status_result.setText(list.get(i).getPus_cell_status());

            String epithelial_cell_min=list.get(i).getEpithelial_cell_min() != null? "Min :" +list.get(i).getEpithelial_cell_min() : "";
            String epithelial_cell_max=list.get(i).getEpithelial_cell_max() != null? "Max :" +list.get(i).getEpithelial_cell_max() : "";

            epithelial_cell_result.setText(StringsKt.trimIndent("\n" +
                    "                "+epithelial_cell_min +"\n" +
                    "                "+epithelial_cell_max +"\n" +
                    "                "));
            epithelial_cell_status_result.setText(list.get(i).getEpithelial_cell_status());


            // Color Result
            String color_status= list.get(i).getStatus().getColor();

            // The literal is on the left so a null status does not throw. "normal" and "danger"
            // pick their own backgrounds. Anything else, including null or differently cased text,
            // gets the yellow background. The same three-way rule repeats for each field below.
            if ("normal".equals(color_status)){
                color_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(color_status)){
                color_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                color_result.setBackgroundResource(R.drawable.point_yellow);
            }

            // Appearance Result

            String appearance_status= list.get(i).getStatus().getAppearance();

            if ("normal".equals(appearance_status)){
                appearance_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(appearance_status)){
                appearance_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                appearance_result.setBackgroundResource(R.drawable.point_yellow);
            }

            // Sediment Result


            String sediment_status= list.get(i).getStatus().getSediment();

            if ("normal".equals(sediment_status)){
                sediment_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(sediment_status)){
                sediment_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                sediment_result.setBackgroundResource(R.drawable.point_yellow);
            }

            // Reaction Result

            String reaction_status= list.get(i).getStatus().getReaction();

            if ("normal".equals(reaction_status)){
                reaction_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(reaction_status)){
                reaction_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                reaction_result.setBackgroundResource(R.drawable.point_yellow);
            }

            // Phosphate Result

            String phosphate_status= list.get(i).getStatus().getPhosphate();

            if ("normal".equals(phosphate_status)){
                urine_phosphate_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(phosphate_status)){
                urine_phosphate_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                urine_phosphate_result.setBackgroundResource(R.drawable.point_yellow);
            }

            // Glucose Result

            String glucose_status= list.get(i).getStatus().getGlucose();

            if ("normal".equals(glucose_status)){
                urine_glucose_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(glucose_status)){
                urine_glucose_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                urine_glucose_result.setBackgroundResource(R.drawable.point_yellow);
            }
            // Albumin Result
            String albumin_status= list.get(i).getStatus().getAlbumin();

            if ("normal".equals(albumin_status)){
                albumin_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(albumin_status)){
                albumin_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                albumin_result.setBackgroundResource(R.drawable.point_yellow);
            }

            //RBC_VALUE

            String rbc_status= list.get(i).getStatus().getRbc_value();

            if ("normal".equals(rbc_status)){
                urine_rbc_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(rbc_status)){
                urine_rbc_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                urine_rbc_result.setBackgroundResource(R.drawable.point_yellow);
            }

            //Casts_VALUE

            String casts_status= list.get(i).getStatus().getCasts_value();

            if ("normal".equals(casts_status)){
                casts_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(casts_status)){
                casts_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                casts_result.setBackgroundResource(R.drawable.point_yellow);
            }

            //Crystals

            String crystals_status= list.get(i).getStatus().getCrystals();

            if ("normal".equals(crystals_status)){
                crystals_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(crystals_status)){
                crystals_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                crystals_result.setBackgroundResource(R.drawable.point_yellow);
            }


            // The row is fully built even when liverContainer is null, but it is only shown once
            // the container has been set.
            if (liverContainer != null) {
                liverContainer.addView(view);
            }
        }
    }
}
