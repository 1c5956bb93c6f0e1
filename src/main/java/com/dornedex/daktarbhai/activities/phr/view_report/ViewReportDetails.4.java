package com.dornedex.daktarbhai.activities.phr.view_report;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.cbc.cbcItems.CbcContent;
import com.dornedex.daktarbhai.model.phr.cbc.cbcItems.CbcRange;
import java.util.ArrayList;

/**
 * Activity that renders saved CBC (blood count) reports, one inflated row per report, stacked
 * inside imageLayout.
 */
public final class ViewReportDetails extends BaseActivity implements URLConstant {
    /**
     * Container that receives every inflated CBC row. If it is null, rows are still built but
     * never shown.
     */
    private LinearLayout imageLayout;

    // Inflates one CBC report row per entry and appends it to imageLayout.
    private final void populateCbcRows(ArrayList cbcRows, CbcRange normalRange) {

        // An empty list adds nothing, leaving the container as it was. Each pass builds a fresh
        // view, so hiding a section or setting a background in one row never carries over to the
        // next.
        for (int i = 0; i < cbcRows.size(); i++) {

            // The row is inflated without a parent so it can be added to imageLayout at the end of
            // this pass. With a null root, layout parameters on the XML root are not applied, and
            // the row takes the container's defaults.
            View itemView = LayoutInflater.from(ViewReportDetails.this).inflate(2131558573, null);

            // All lookups search only this row's view tree. The same ids in earlier rows do not
            // clash.
            TextView takenDateTV = (TextView) itemView.findViewById(R.id.tv_taken_date_cbc);
            TextView hemoglobinUnit = (TextView) itemView.findViewById(R.id.hemoglobin_unit);
            TextView hemoglobinNormal = (TextView) itemView.findViewById(R.id.hemoglobin_normal);
            TextView hemoglobinResult = (TextView) itemView.findViewById(R.id.hemoglobin_result);
            TextView rbcUnit = (TextView) itemView.findViewById(R.id.rbc_unit);
            TextView rbcNormal = (TextView) itemView.findViewById(R.id.rbc_normal);
            TextView rbcResult = (TextView) itemView.findViewById(R.id.rbc_result);
            TextView pcvUnit = (TextView) itemView.findViewById(R.id.pcv_unit);
            TextView pcvNormal = (TextView) itemView.findViewById(R.id.pcv_normal);
            TextView pcvResult = (TextView) itemView.findViewById(R.id.pcv_result);
            TextView mcvUnit = (TextView) itemView.findViewById(R.id.mcv_unit);
            TextView mcvNormal = (TextView) itemView.findViewById(R.id.mcv_normal);
            TextView mcvResult = (TextView) itemView.findViewById(R.id.mcv_result);
            TextView mchUnit = (TextView) itemView.findViewById(R.id.mch_unit);
            TextView mchNormal = (TextView) itemView.findViewById(R.id.mch_normal);
            TextView mchResult = (TextView) itemView.findViewById(R.id.mch_result);
            TextView mchcUnit = (TextView) itemView.findViewById(R.id.mchc_unit);
            TextView mchcNormal = (TextView) itemView.findViewById(R.id.mchc_normal);
            TextView mchcResult = (TextView) itemView.findViewById(R.id.mchc_result);
            TextView rwdUnit = (TextView) itemView.findViewById(R.id.rwd_unit);
            TextView rwdNormal = (TextView) itemView.findViewById(R.id.rwd_normal);
            TextView rwdResult = (TextView) itemView.findViewById(R.id.rwd_result);
            TextView totalWbcUnit = (TextView) itemView.findViewById(R.id.total_wbc_unit);
            TextView totalWbcNormal = (TextView) itemView.findViewById(R.id.total_wbc_normal);
            TextView totalWbcResult = (TextView) itemView.findViewById(R.id.total_wbc_result);
            TextView plateletsUnit = (TextView) itemView.findViewById(R.id.platelets_unit);
            TextView plateletsNormal = (TextView) itemView.findViewById(R.id.platelets_normal);
            TextView plateletsResult = (TextView) itemView.findViewById(R.id.platelets_result);
            TextView neutrophilsUnit = (TextView) itemView.findViewById(R.id.neutrophils_unit);
            TextView neutrophilsNormal = (TextView) itemView.findViewById(R.id.neutrophils_normal);
            TextView neutrophilsResult = (TextView) itemView.findViewById(R.id.neutrophils_result);
            TextView lymphocytesUnit = (TextView) itemView.findViewById(R.id.lymphocytes_unit);
            TextView lymphocytesResult = (TextView) itemView.findViewById(R.id.lymphocytes_result);
            TextView lymphocytesNormal = (TextView) itemView.findViewById(R.id.lymphocytes_normal);
            TextView monocytesUnit = (TextView) itemView.findViewById(R.id.monocytes_unit);
            TextView monocytesNormal = (TextView) itemView.findViewById(R.id.monocytes_normal);
            TextView monocytesResult = (TextView) itemView.findViewById(R.id.monocytes_result);
            TextView basophilsUnit = (TextView) itemView.findViewById(R.id.basophils_unit);
            TextView basophilsNormal = (TextView) itemView.findViewById(R.id.basophils_normal);
            TextView basophilsResult = (TextView) itemView.findViewById(R.id.basophils_result);
            TextView whiteCellCountUnit = (TextView) itemView.findViewById(R.id.white_cell_count_unit);
            TextView whiteCellCountNormal = (TextView) itemView.findViewById(R.id.white_cell_count_normal);
            TextView whiteCellCountResult = (TextView) itemView.findViewById(R.id.white_cell_count_result);
            TextView esrUnit = (TextView) itemView.findViewById(R.id.esr_unit);
            TextView esrNormal = (TextView) itemView.findViewById(R.id.esr_normal);
            TextView esrResult = (TextView) itemView.findViewById(R.id.esr_result);
            TextView eosinophilsUnit = (TextView) itemView.findViewById(R.id.eosinophils_unit);
            TextView eosinophilsNormal = (TextView) itemView.findViewById(R.id.eosinophils_normal);
            TextView eosinophilsResult = (TextView) itemView.findViewById(R.id.eosinophils_result);
            TextView pdwUnit = (TextView) itemView.findViewById(R.id.pdw_unit);
            TextView pdwNormal = (TextView) itemView.findViewById(R.id.pdw_normal);
            TextView pdwResult = (TextView) itemView.findViewById(R.id.pdw_result);
            TextView mpvUnit = (TextView) itemView.findViewById(R.id.mpv_unit);
            TextView mpvNormal = (TextView) itemView.findViewById(R.id.mpv_normal);
            TextView mpvResult = (TextView) itemView.findViewById(R.id.mpv_result);
            TextView plateletcriptUnit = (TextView) itemView.findViewById(R.id.plateletcript_unit);
            TextView plateletcriptNormal = (TextView) itemView.findViewById(R.id.plateletcript_normal);
            TextView plateletcriptResult = (TextView) itemView.findViewById(R.id.plateletcript_result);

            // Wrapper layouts for the five optional measurements (PCV, MCV, RDW-style "rwd", MCH,
            // MCHC). They are hidden as a whole when the report has no value for them. The "mvc"
            // id wraps MCV and is used as named.
            LinearLayout linear_pcv_layout = (LinearLayout) itemView.findViewById(R.id.linear_pcv_layout);
            LinearLayout linear_mvc_layout = (LinearLayout) itemView.findViewById(R.id.linear_mvc_layout);
            LinearLayout linear_rwd_layout = (LinearLayout) itemView.findViewById(R.id.linear_rwd_layout);
            LinearLayout linear_mch_layout = (LinearLayout) itemView.findViewById(R.id.linear_mch_layout);
            LinearLayout linear_mchc_layout = (LinearLayout) itemView.findViewById(R.id.linear_mchc_layout);

            // Unit labels come from the report itself, not from normalRange, so each row shows the
            // units its own report was recorded in.
            hemoglobinUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getHemoglobin());
            rbcUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getRbc());
            pcvUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getPcv());
            mcvUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getMcv());
            mchUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getMch());
            mchcUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getMchc());
            rwdUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getRwd());
            totalWbcUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getTotal_wbc());
            plateletsUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getPlatelets());
            neutrophilsUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getNeutrophils());
            lymphocytesUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getLymphocytes());
            monocytesUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getMonocytes());
            basophilsUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getBasophils());
            whiteCellCountUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getWhite_cell_count());
            esrUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getEsr());
            eosinophilsUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getEosinophils());
            pdwUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getPdw());
            mpvUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getMpv());
            plateletcriptUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getPlateletcript());

            // Hemoglobin and RBC ranges depend on sex, so the cell holds two lines: a label string
            // then the male range, a newline, then a label string and the female range.
            hemoglobinNormal.setText(getString(2132018594) + ": " + normalRange.getHemoglobinRange().getMale() + "\n" + getString(2132018569) + ": " + normalRange.getHemoglobinRange().getFemale());
            rbcNormal.setText(getString(2132018594) + ": " + normalRange.getRbcRange().getMale() + "\n" + getString(2132018569) + ": " + normalRange.getRbcRange().getFemale());
            // Every other normal range is a single value shared by all rows. normalRange is the
            // same object for the whole loop.
            pcvNormal.setText(normalRange.getPcv());
            mcvNormal.setText(normalRange.getMcv());
            mchNormal.setText(normalRange.getMch());
            mchcNormal.setText(normalRange.getMchc());
            rwdNormal.setText(normalRange.getRwd());
            totalWbcNormal.setText(normalRange.getTotal_wbc());
            plateletsNormal.setText(normalRange.getPlatelets());
            neutrophilsNormal.setText(normalRange.getNeutrophils());
            lymphocytesNormal.setText(normalRange.getLymphocytes());
            monocytesNormal.setText(normalRange.getMonocytes());
            basophilsNormal.setText(normalRange.getBasophils());
            whiteCellCountNormal.setText(normalRange.getWhite_cell_count());
            esrNormal.setText(normalRange.getEsr());
            eosinophilsNormal.setText(normalRange.getEosinophils());
            pdwNormal.setText(normalRange.getPdw());
            mpvNormal.setText(normalRange.getMpv());
            plateletcriptNormal.setText(normalRange.getPlateletcript());

            // The taken date is shown as delivered by the report, with no reformatting here.
            takenDateTV.setText(((CbcContent) cbcRows.get(i)).getReportDatetime());

            // These results are always set, even when null, and their sections stay visible.
            hemoglobinResult.setText(((CbcContent) cbcRows.get(i)).getHemoglobin());
            rbcResult.setText(((CbcContent) cbcRows.get(i)).getRbc());
            // A null value hides the whole section, including its unit and normal range. A
            // non-null value, even an empty string, keeps the section and shows it.
            if (((CbcContent) cbcRows.get(i)).getPcv() == null) {
                linear_pcv_layout.setVisibility(View.GONE);
            } else {
                pcvResult.setText(((CbcContent) cbcRows.get(i)).getPcv());
            }
            if (((CbcContent) cbcRows.get(i)).getMcv() == null) {
                linear_mvc_layout.setVisibility(View.GONE);
            } else {
                mcvResult.setText(((CbcContent) cbcRows.get(i)).getMcv());
            }
            if (((CbcContent) cbcRows.get(i)).getMchc() == null) {
                linear_mchc_layout.setVisibility(View.GONE);
            } else {
                mchcResult.setText(((CbcContent) cbcRows.get(i)).getMchc());
            }
            if (((CbcContent) cbcRows.get(i)).getRwd() == null) {
                linear_rwd_layout.setVisibility(View.GONE);
            } else {
                rwdResult.setText(((CbcContent) cbcRows.get(i)).getRwd());
            }
            if (((CbcContent) cbcRows.get(i)).getMch() == null) {
                linear_mch_layout.setVisibility(View.GONE);
            } else {
                mchResult.setText(((CbcContent) cbcRows.get(i)).getMch());
            }
            // The rest of the results have no hide logic and always keep their section visible.
            totalWbcResult.setText(((CbcContent) cbcRows.get(i)).getTotal_wbc());
            plateletsResult.setText(((CbcContent) cbcRows.get(i)).getPlatelets());
            neutrophilsResult.setText(((CbcContent) cbcRows.get(i)).getNeutrophils());
            lymphocytesResult.setText(((CbcContent) cbcRows.get(i)).getLymphocytes());
            monocytesResult.setText(((CbcContent) cbcRows.get(i)).getMonocytes());
            basophilsResult.setText(((CbcContent) cbcRows.get(i)).getBasophils());
            whiteCellCountResult.setText(((CbcContent) cbcRows.get(i)).getWhite_cell_count());
            esrResult.setText(((CbcContent) cbcRows.get(i)).getEsr());
            eosinophilsResult.setText(((CbcContent) cbcRows.get(i)).getEosinophils());
            pdwResult.setText(((CbcContent) cbcRows.get(i)).getPdw());
            mpvResult.setText(((CbcContent) cbcRows.get(i)).getMpv());
            plateletcriptResult.setText(((CbcContent) cbcRows.get(i)).getPlateletcript());

            // Each result gets a background by its status: "normal", "high" or "below".
            String status = ((CbcContent) cbcRows.get(i)).getStatus().getHemoglobin();
            // A null status leaves the result with its layout default background. So does any
            // string other than the three handled.
            if (status != null) {
                // This is a switch on a string written out as hash comparisons. Each hash match is
                // confirmed with equals before acting, so another string with a colliding hash
                // gets no background.
                int hashCode = status.hashCode();
                // Each value maps to one fixed drawable. "normal", "high" and "below" get three
                // different backgrounds, and the same three are used for every measurement.
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        // The hash alone is not enough; equals must also match.
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            hemoglobinResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        hemoglobinResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    hemoglobinResult.setBackgroundResource(2131231449);
                }
            }


            // The same status-to-background mapping is repeated for each measurement below. A
            // change to one status string or drawable has to be made in every block to keep the
            // rows consistent.
            status = ((CbcContent) cbcRows.get(i)).getStatus().getRbc();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            rbcResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        rbcResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    rbcResult.setBackgroundResource(2131231449);
                }
            }


            // The background is set even when the PCV section was hidden above. That has no
            // visible effect because the parent is gone.
            status = ((CbcContent) cbcRows.get(i)).getStatus().getPcv();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            pcvResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        pcvResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    pcvResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getMcv();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            mcvResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        mcvResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    mcvResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getMch();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            mchResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        mchResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    mchResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getMchc();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            mchcResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        mchcResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    mchcResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getRwd();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            rwdResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        rwdResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    rwdResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getTotal_wbc();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            totalWbcResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        totalWbcResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    totalWbcResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getPlatelets();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            plateletsResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        plateletsResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    plateletsResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getNeutrophils();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            neutrophilsResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        neutrophilsResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    neutrophilsResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getLymphocytes();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            lymphocytesResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        lymphocytesResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    lymphocytesResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getMonocytes();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            monocytesResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        monocytesResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    monocytesResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getBasophils();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            basophilsResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        basophilsResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    basophilsResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getWhite_cell_count();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            whiteCellCountResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        whiteCellCountResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    whiteCellCountResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getEsr();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            esrResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        esrResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    esrResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getEosinophils();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            eosinophilsResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        eosinophilsResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    eosinophilsResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getPdw();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            pdwResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        pdwResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    pdwResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getMpv();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            mpvResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        mpvResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    mpvResult.setBackgroundResource(2131231449);
                }
            }

            // This is the last status block. A measurement added to the report needs its own
            // lookup, unit, normal range, result and status block, like the ones above.
            status = ((CbcContent) cbcRows.get(i)).getStatus().getPlateletcript();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            plateletcriptResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        plateletcriptResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    plateletcriptResult.setBackgroundResource(2131231449);
                }
            }

            // The row is added only after it is fully filled in. The container is read into a
            // local and null-checked on every pass, so a missing container silently drops all
            // rows.
            LinearLayout linearLayout = imageLayout;
            if (linearLayout != null) {
                linearLayout.addView(itemView);
            }
        }
    }

}
