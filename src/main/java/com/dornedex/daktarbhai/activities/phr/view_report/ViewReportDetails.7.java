package com.dornedex.daktarbhai.activities.phr.view_report;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.lorleza.items.LorlezaContent;
import com.dornedex.daktarbhai.model.phr.lorleza.range.LorlezaRange;
import com.dornedex.daktarbhai.session.UserSessionManager;

import app.common.AgeCalculator;
import strings.StringChecks;
import java.util.ArrayList;

/**
 * Fills a report screen with the saved user's name and age and one lorleza row per entry. It
 * implements URLConstant to make that interface's constants available here.
 */
public final class ViewReportDetails extends BaseActivity implements URLConstant {
    private LinearLayout reportContainer;
    private TextView nameTextView;
    private TextView ageTextView;
    private UserSessionManager sessionManager;

    // Shows the saved user's name and age, falling back to a placeholder text when missing.
    private final void showUserInfo() {
        // Every read below goes back to the session manager instead of keeping a value, so each
        // step tolerates a null manager on its own.
        UserSessionManager manager = this.sessionManager;
        String savedUserName = manager != null ? manager.getSavedUserName() : null;
        // A blank name counts as missing, just like null, so whitespace-only names get the
        // placeholder.
        if (savedUserName != null && !StringChecks.isBlank(savedUserName)) {
            TextView nameView = this.nameTextView;
            if (nameView != null) {
                UserSessionManager current = this.sessionManager;
                // The name is fetched again rather than reusing savedUserName. It is shown as
                // returned on this second call.
                nameView.setText(current != null ? current.getSavedUserName() : null);
            }
        } else {
            TextView nameView = this.nameTextView;
            if (nameView != null) {
                nameView.setText(2132018617);
            }
        }
        UserSessionManager dobManager = this.sessionManager;
        // Age is shown only when the date of birth is non-null and not blank. Otherwise control
        // falls through to the placeholder below.
        if ((dobManager != null ? dobManager.getSavedUserDOB() : null) != null) {
            UserSessionManager current = this.sessionManager;
            String savedUserDOB = current != null ? current.getSavedUserDOB() : null;
            if (savedUserDOB != null && !StringChecks.isBlank(savedUserDOB)) {
                try {
                    TextView ageView = this.ageTextView;
                    if (ageView == null) {
                        // The return skips the placeholder when there is no age view, so nothing
                        // else is touched.
                        return;
                    }
                    UserSessionManager latest = this.sessionManager;
                    ageView.setText(AgeCalculator.calculateAge(latest != null ? latest.getSavedUserDOB() : null));
                    return;
                } catch (Exception e) {
                    Log.e("error", e.toString());
                    return;
                }
            }
        }
        // This is reached only when the date of birth is null or blank. The same placeholder text
        // is used as for a missing name.
        TextView ageView = this.ageTextView;
        if (ageView != null) {
            ageView.setText(2132018617);
        }
    }

    /**
     * Adds one inflated row to the report container for each lorleza entry, in list order; an
     * empty list adds nothing. Each entry and its units and status objects, and every test inside
     * range, must be non-null, or the getter chains below throw.
     */
    private final void addLorlezaRows(ArrayList<LorlezaContent> lorleza, LorlezaRange range) {
        int size = lorleza.size();
        for (int i = 0; i < size; i++) {
            // A null parent means the layout's root layout params are not applied at inflation.
            // The row is attached later with addView, which uses the container's default params.
            View inflate = LayoutInflater.from(this).inflate(2131558869, (ViewGroup) null);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_taken_date_lorleza);
            TextView textView2 = (TextView) inflate.findViewById(R.id.hbsag_unit);
            TextView textView3 = (TextView) inflate.findViewById(R.id.hbsag_normal);
            TextView textView4 = (TextView) inflate.findViewById(R.id.hbsag_result);
            TextView textView5 = (TextView) inflate.findViewById(R.id.tpha_unit);
            TextView textView6 = (TextView) inflate.findViewById(R.id.tpha_normal);
            TextView textView7 = (TextView) inflate.findViewById(R.id.tpha_result);
            TextView textView8 = (TextView) inflate.findViewById(R.id.aso_titer_unit);
            TextView textView9 = (TextView) inflate.findViewById(R.id.aso_titer_normal);
            TextView textView10 = (TextView) inflate.findViewById(R.id.aso_titer_result);
            TextView textView11 = (TextView) inflate.findViewById(R.id.ra_value_unit);
            TextView textView12 = (TextView) inflate.findViewById(R.id.ra_value_normal);
            TextView textView13 = (TextView) inflate.findViewById(R.id.ra_value_result);
            TextView textView14 = (TextView) inflate.findViewById(R.id.crp_value_unit);
            TextView textView15 = (TextView) inflate.findViewById(R.id.crp_value_normal);
            TextView textView16 = (TextView) inflate.findViewById(R.id.crp_value_result);
            TextView textView17 = (TextView) inflate.findViewById(R.id.widal_unit);
            TextView textView18 = (TextView) inflate.findViewById(R.id.widal_normal);
            TextView textView19 = (TextView) inflate.findViewById(R.id.widal_result);
            TextView textView20 = (TextView) inflate.findViewById(R.id.vdrl_unit);
            TextView textView21 = (TextView) inflate.findViewById(R.id.vdrl_normal);
            TextView textView22 = (TextView) inflate.findViewById(R.id.vdrl_result);
            textView.setText(lorleza.get(i).getReport_datetime());
            // Only ASO titer and CRP take their unit from the entry. Every other test shows the
            // fixed text "N/A" whatever the entry holds.
            textView2.setText("N/A");
            textView5.setText("N/A");
            textView8.setText(lorleza.get(i).getUnits().getAso_titer());
            textView11.setText("N/A");
            textView14.setText(lorleza.get(i).getUnits().getCrp());
            textView17.setText("N/A");
            textView20.setText("N/A");
            // The normal-range cell holds one labelled line per band, joined with "\n". For
            // example, if the three labels resolve to A, B and C, the cell shows "A: <normal>",
            // "B: <moderate>" and "C: <danger>" on three lines.
            textView3.setText(getString(2132018119) + ": " + range.getHbsag().getNormal() + "\n" + getString(2132018005) + ": " + range.getHbsag().getModerate() + "\n" + getString(2132018545) + ": " + range.getHbsag().getDanger());
            textView6.setText(getString(2132018119) + ": " + range.getTpha().getNormal() + "\n" + getString(2132018005) + ": " + range.getTpha().getModerate() + "\n" + getString(2132018545) + ": " + range.getTpha().getDanger());
            // ASO titer, CRP and Widal add a fourth "below" band between normal and moderate.
            // HBsAg, TPHA and RA show only three bands.
            textView9.setText(getString(2132018119) + ": " + range.getAso_titer().getNormal() + "\n" + getString(2132018522) + ": " + range.getAso_titer().getBelow() + "\n" + getString(2132018005) + ": " + range.getAso_titer().getModerate() + "\n" + getString(2132018545) + ": " + range.getAso_titer().getDanger());
            textView12.setText(getString(2132018119) + ": " + range.getRa().getNormal() + "\n" + getString(2132018005) + ": " + range.getRa().getModerate() + "\n" + getString(2132018545) + ": " + range.getRa().getDanger());
            textView15.setText(getString(2132018119) + ": " + range.getCrp().getNormal() + "\n" + getString(2132018522) + ": " + range.getCrp().getBelow() + "\n" + getString(2132018005) + ": " + range.getCrp().getModerate() + "\n" + getString(2132018545) + ": " + range.getCrp().getDanger());
            textView18.setText(getString(2132018119) + ": " + range.getWidal().getNormal() + "\n" + getString(2132018522) + ": " + range.getWidal().getBelow() + "\n" + getString(2132018005) + ": " + range.getWidal().getModerate() + "\n" + getString(2132018545) + ": " + range.getWidal().getDanger());
            // VDRL shows only the normal and danger bands, even though its status switch still
            // handles moderate and below.
            textView21.setText(getString(2132018119) + ": " + range.getVdrl().getNormal() + "\n" + getString(2132018545) + ": " + range.getVdrl().getDanger());
            textView4.setText(lorleza.get(i).getHbsag());
            textView7.setText(lorleza.get(i).getTpha());
            textView10.setText(lorleza.get(i).getAso_titer());
            textView13.setText(lorleza.get(i).getRa());
            textView16.setText(lorleza.get(i).getCrp());
            textView19.setText(lorleza.get(i).getWidal());
            textView22.setText(lorleza.get(i).getVdrl());
            // Only the exact lowercase values "danger", "normal", "moderate" and "below" change
            // the background. A null or any other status leaves the cell with its default
            // background from the row layout.
            String hbsag = lorleza.get(i).getStatus().getHbsag();
            if (hbsag != null) {
                switch (hbsag) {
                    case "danger":
                        textView4.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        textView4.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        textView4.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        textView4.setBackgroundResource(2131231444);
                        break;
                    default:
                        break;
                }
            }
            String tpha = lorleza.get(i).getStatus().getTpha();
            if (tpha != null) {
                switch (tpha) {
                    case "danger":
                        textView7.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        textView7.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        textView7.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        textView7.setBackgroundResource(2131231444);
                        break;
                    default:
                        break;
                }
            }
            String aso_titer = lorleza.get(i).getStatus().getAso_titer();
            if (aso_titer != null) {
                switch (aso_titer) {
                    case "danger":
                        textView10.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        textView10.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        textView10.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        textView10.setBackgroundResource(2131231444);
                        break;
                    default:
                        break;
                }
            }
            String ra2 = lorleza.get(i).getStatus().getRa();
            if (ra2 != null) {
                switch (ra2) {
                    case "danger":
                        textView13.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        textView13.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        textView13.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        textView13.setBackgroundResource(2131231444);
                        break;
                    default:
                        break;
                }
            }
            String crp = lorleza.get(i).getStatus().getCrp();
            if (crp != null) {
                switch (crp) {
                    case "danger":
                        textView16.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        textView16.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        textView16.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        textView16.setBackgroundResource(2131231444);
                        break;
                    default:
                        break;
                }
            }
            String vdrl = lorleza.get(i).getStatus().getVdrl();
            if (vdrl != null) {
                switch (vdrl) {
                    case "danger":
                        textView22.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        textView22.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        textView22.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        textView22.setBackgroundResource(2131231444);
                        break;
                    default:
                        break;
                }
            }
            // Widal is checked after VDRL here. Each switch targets only its own result view, so
            // the order of these blocks does not affect what is shown.
            String widal = lorleza.get(i).getStatus().getWidal();
            if (widal != null) {
                switch (widal) {
                    case "danger":
                        textView19.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        textView19.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        textView19.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        textView19.setBackgroundResource(2131231444);
                        break;
                    default:
                        break;
                }
            }
            // When the container is null, rows are still built and then dropped. The loop keeps
            // running for every entry anyway.
            LinearLayout linearLayout = this.reportContainer;
            if (linearLayout != null) {
                linearLayout.addView(inflate);
            }
        }
    }
}
