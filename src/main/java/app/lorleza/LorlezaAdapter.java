/*
 * Feeds a RecyclerView of lab reports. Each row is bound from one LorlezaContent; the shared
 * LorlezaRange supplies the reference text, and each test's status string picks the background of
 * its value. The row menu either copies the report into static fields and opens
 * CreateLorlezaActivity, or opens a confirmation sheet whose ConsentCallback and DeleteCallback
 * reach back through the static accessors at the bottom for the context, the open sheet and the
 * list. The context is taken from the parent in onCreateViewHolder, so every path that uses it
 * assumes a holder has already been created.
 */
package app.lorleza;

import app.common.HtmlUtils;
import app.dialogs.TwoButtonBottomSheet;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.activities.phr.medicalRecords.lorleza.CreateLorlezaActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.lorleza.items.LorlezaContent;
import com.dornedex.daktarbhai.model.phr.lorleza.range.LorlezaRange;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import helpers.LabResultParser;
import helpers.PopupMenuHelper;

import java.util.ArrayList;

/**
 * Lists lorleza reports. Each row shows seven tests with value, unit, reference ranges and a
 * status background, plus a menu to edit or delete the report.
 */
public class LorlezaAdapter extends RecyclerView.Adapter implements URLConstant {
    /**
     * The constructor stores the caller's list itself rather than a copy, so removals made by
     * DeleteCallback are visible to the caller too.
     */
    private final ArrayList<LorlezaContent> contents;
    /**
     * One range set is shared by every row; only the values and statuses differ from report to
     * report.
     */
    private final LorlezaRange range;
    /**
     * This is null until onCreateViewHolder first runs, and the dialogs, toasts, string lookups
     * and activity launch all go through it.
     */
    private Context context;
    /**
     * The field is replaced on each confirmDelete, so ConsentCallback dismisses whichever sheet
     * was stored last.
     */
    private TwoButtonBottomSheet consentDialog;

    public LorlezaAdapter(ArrayList<LorlezaContent> contents, LorlezaRange range) {
        this.contents = contents;
        this.range = range;
    }

    /**
     * Edit and delete are told apart by menu item id, and any other item does nothing; the method
     * returns false for every item.
     */
    private boolean onMenuItemSelected(LorlezaContent content, int pos, MenuItem item) {
        if (item.getItemId() == 2131362652) {
            this.openEditor(content);
        } else if (item.getItemId() == 2131362536) {
            this.confirmDelete(pos, content);
        }

        return false;
    }

    private void showPopupMenu(ContentHolder viewHolder, LorlezaContent content, int pos, View view) {
        // The popup anchors to the row's menu button, not to the clicked view that is passed in.
        PopupMenu popup = PopupMenuHelper.createPopupMenu(this.context, viewHolder.menuButton);
        popup.inflate(2131689478);
        // content and pos are the values captured when the row was last bound, so a row must be
        // rebound after the list shifts for pos to stay current.
        popup.setOnMenuItemClickListener((item) -> this.onMenuItemSelected(content, pos, item));
        popup.show();
    }

    public void confirmDelete(int position, LorlezaContent content) {
        // The sheet gets a fresh ConsentCallback holding this row's content and position, and one
        // of its text arguments is left empty.
        this.consentDialog = new TwoButtonBottomSheet(new ConsentCallback(this, content, position), this.context.getString(2132017255), "", this.context.getString(2132018094), this.context.getString(2132018844));
        // Because the sheet is not cancelable, it closes only through its two buttons, and both of
        // them dismiss it in ConsentCallback.
        this.consentDialog.setCancelable(false);
        // The cast requires the context captured in onCreateViewHolder to be an AppCompatActivity;
        // any other context throws ClassCastException here.
        this.consentDialog.show(((androidx.appcompat.app.AppCompatActivity) this.context).getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    /**
     * Hands the report to CreateLorlezaActivity through static fields rather than intent extras,
     * so all of them must be set before startActivity. LORLEZA_EDIT_STATUS true marks edit mode.
     */
    public void openEditor(LorlezaContent content) {
        DaktarbhaiConstants.LORLEZA_ID = content.getId();
        DaktarbhaiConstants.LORLEZA_EDIT_STATUS = true;
        DaktarbhaiConstants.LORLEZA_DATE = content.getTaken_datetime();
        DaktarbhaiConstants.LORLEZA_ASO_TITER = content.getAso_titer();
        DaktarbhaiConstants.LORLEZA_CRP = content.getCrp();
        DaktarbhaiConstants.LORLEZA_HBSAG = content.getHbsag();
        DaktarbhaiConstants.LORLEZA_RA = content.getRa();
        DaktarbhaiConstants.LORLEZA_TPHA = content.getTpha();
        DaktarbhaiConstants.LORLEZA_VDRL = content.getVdrl();
        // Only the Widal value passes through LabResultParser.parseDilution; the other tests are
        // stored as received.
        DaktarbhaiConstants.LORLEZA_WIDAL = LabResultParser.parseDilution(content.getWidal());
        Intent intent = new Intent(this.context, CreateLorlezaActivity.class);
        this.context.startActivity(intent);
    }

    public void bindContent(final ContentHolder viewHolder, int index) {
        // The holder's adapter position is used instead of the index argument, and this is the
        // value that the menu listener captures.
        final int pos = viewHolder.getAdapterPosition();
        final LorlezaContent content = this.contents.get(pos);
        viewHolder.reportDate.setText(content.getReport_datetime());
        // Five tests take their unit from one fixed string resource, while the ASO titer and CRP
        // units come from the report's own units object.
        viewHolder.hbsagUnit.setText(HtmlUtils.toUnitHtml(this.context.getString(2132018075)));
        viewHolder.tphaUnit.setText(HtmlUtils.toUnitHtml(this.context.getString(2132018075)));
        viewHolder.asoTiterUnit.setText(HtmlUtils.toUnitHtml(content.getUnits().getAso_titer()));
        viewHolder.raUnit.setText(HtmlUtils.toUnitHtml(this.context.getString(2132018075)));
        viewHolder.crpUnit.setText(HtmlUtils.toUnitHtml(content.getUnits().getCrp()));
        viewHolder.widalUnit.setText(HtmlUtils.toUnitHtml(this.context.getString(2132018075)));
        viewHolder.vdrlUnit.setText(HtmlUtils.toUnitHtml(this.context.getString(2132018075)));
        // Each reference line is a label, then ": ", then that level's value from the range, with
        // lines joined by newlines. HBsAg, TPHA and RA list three levels, ASO titer, CRP and Widal
        // add a below level for four, and VDRL lists only two, normal and danger.
        String refValue = this.context.getString(2132018117) + ": " + this.range.getHbsag().getNormal() + "\n" + this.context.getString(2132018606) + ": " + this.range.getHbsag().getModerate() + "\n" + this.context.getString(2132018545) + ": " + this.range.getHbsag().getDanger();
        viewHolder.hbsagRange.setText(HtmlUtils.toRangeHtml(refValue));
        refValue = this.context.getString(2132018117) + ": " + this.range.getTpha().getNormal() + "\n" + this.context.getString(2132018606) + ": " + this.range.getTpha().getModerate() + "\n" + this.context.getString(2132018545) + ": " + this.range.getTpha().getDanger();
        viewHolder.tphaRange.setText(HtmlUtils.toRangeHtml(refValue));
        refValue = this.context.getString(2132018117) + ": " + this.range.getAso_titer().getNormal() + "\n" + this.context.getString(2132018522) + ": " + this.range.getAso_titer().getBelow() + "\n" + this.context.getString(2132018606) + ": " + this.range.getAso_titer().getModerate() + "\n" + this.context.getString(2132018545) + ": " + this.range.getAso_titer().getDanger();
        viewHolder.asoTiterRange.setText(HtmlUtils.toRangeHtml(refValue));
        refValue = this.context.getString(2132018117) + ": " + this.range.getRa().getNormal() + "\n" + this.context.getString(2132018606) + ": " + this.range.getRa().getModerate() + "\n" + this.context.getString(2132018545) + ": " + this.range.getRa().getDanger();
        viewHolder.raRange.setText(HtmlUtils.toRangeHtml(refValue));
        refValue = this.context.getString(2132018117) + ": " + this.range.getCrp().getNormal() + "\n" + this.context.getString(2132018522) + ": " + this.range.getCrp().getBelow() + "\n" + this.context.getString(2132018606) + ": " + this.range.getCrp().getModerate() + "\n" + this.context.getString(2132018545) + ": " + this.range.getCrp().getDanger();
        viewHolder.crpRange.setText(HtmlUtils.toRangeHtml(refValue));
        refValue = this.context.getString(2132018117) + ": " + this.range.getWidal().getNormal() + "\n" + this.context.getString(2132018522) + ": " + this.range.getWidal().getBelow() + "\n" + this.context.getString(2132018606) + ": " + this.range.getWidal().getModerate() + "\n" + this.context.getString(2132018545) + ": " + this.range.getWidal().getDanger();
        viewHolder.widalRange.setText(HtmlUtils.toRangeHtml(refValue));
        refValue = this.context.getString(2132018117) + ": " + this.range.getVdrl().getNormal() + "\n" + this.context.getString(2132018545) + ": " + this.range.getVdrl().getDanger();
        viewHolder.vdrlRange.setText(HtmlUtils.toRangeHtml(refValue));
        // Values are shown as received; the status strings below, not these values, decide the
        // colouring.
        viewHolder.hbsagValue.setText(content.getHbsag());
        viewHolder.tphaValue.setText(content.getTpha());
        viewHolder.asoTiterValue.setText(content.getAso_titer());
        viewHolder.raValue.setText(content.getRa());
        viewHolder.crpValue.setText(content.getCrp());
        viewHolder.widalValue.setText(content.getWidal());
        viewHolder.vdrlValue.setText(content.getVdrl());
        // The listener is set on every bind, so a recycled holder does not keep the listener, or
        // the content, of the row it showed before.
        viewHolder.menuButton.setOnClickListener((view) -> this.showPopupMenu(viewHolder, content, pos, view));
        // Each test's status string picks one of four backgrounds, and the same four serve every
        // test. A null status throws NullPointerException in the switch. Any other value sets
        // nothing and leaves whatever background the recycled view already had.
        String status = content.getStatus().getHbsag();
        switch (status) {
            case "danger":
                viewHolder.hbsagValue.setBackgroundResource(2131231442);
                break;
            case "normal":
                viewHolder.hbsagValue.setBackgroundResource(2131231450);
                break;
            case "moderate":
                viewHolder.hbsagValue.setBackgroundResource(2131231453);
                break;
            case "below":
                viewHolder.hbsagValue.setBackgroundResource(2131231445);
                break;
        }

        status = content.getStatus().getTpha();
        switch (status) {
            case "danger":
                viewHolder.tphaValue.setBackgroundResource(2131231442);
                break;
            case "normal":
                viewHolder.tphaValue.setBackgroundResource(2131231450);
                break;
            case "moderate":
                viewHolder.tphaValue.setBackgroundResource(2131231453);
                break;
            case "below":
                viewHolder.tphaValue.setBackgroundResource(2131231445);
                break;
        }

        status = content.getStatus().getAso_titer();
        switch (status) {
            case "danger":
                viewHolder.asoTiterValue.setBackgroundResource(2131231442);
                break;
            case "normal":
                viewHolder.asoTiterValue.setBackgroundResource(2131231450);
                break;
            case "moderate":
                viewHolder.asoTiterValue.setBackgroundResource(2131231453);
                break;
            case "below":
                viewHolder.asoTiterValue.setBackgroundResource(2131231445);
                break;
        }

        status = content.getStatus().getRa();
        switch (status) {
            case "danger":
                viewHolder.raValue.setBackgroundResource(2131231442);
                break;
            case "normal":
                viewHolder.raValue.setBackgroundResource(2131231450);
                break;
            case "moderate":
                viewHolder.raValue.setBackgroundResource(2131231453);
                break;
            case "below":
                viewHolder.raValue.setBackgroundResource(2131231445);
                break;
        }

        status = content.getStatus().getCrp();
        switch (status) {
            case "danger":
                viewHolder.crpValue.setBackgroundResource(2131231442);
                break;
            case "normal":
                viewHolder.crpValue.setBackgroundResource(2131231450);
                break;
            case "moderate":
                viewHolder.crpValue.setBackgroundResource(2131231453);
                break;
            case "below":
                viewHolder.crpValue.setBackgroundResource(2131231445);
                break;
        }

        // Each switch touches only its own view, so the order of these blocks has no effect on the
        // result.
        status = content.getStatus().getVdrl();
        switch (status) {
            case "danger":
                viewHolder.vdrlValue.setBackgroundResource(2131231442);
                break;
            case "normal":
                viewHolder.vdrlValue.setBackgroundResource(2131231450);
                break;
            case "moderate":
                viewHolder.vdrlValue.setBackgroundResource(2131231453);
                break;
            case "below":
                viewHolder.vdrlValue.setBackgroundResource(2131231445);
                break;
        }

        status = content.getStatus().getWidal();
        switch (status) {
            case "danger":
                viewHolder.widalValue.setBackgroundResource(2131231442);
                break;
            case "normal":
                viewHolder.widalValue.setBackgroundResource(2131231450);
                break;
            case "moderate":
                viewHolder.widalValue.setBackgroundResource(2131231453);
                break;
            case "below":
                viewHolder.widalValue.setBackgroundResource(2131231445);
                break;
        }

    }

    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the only place the context is set; it comes from the RecyclerView and is reused
        // by every later bind, menu and dialog.
        this.context = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the layout parameters from the row's XML apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558723, parent, false);
        return new ContentHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.contents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {
        // The cast holds because onCreateViewHolder creates nothing but ContentHolder.
        this.bindContent((ContentHolder)holder, listPosition);
    }

    /**
     * These package-level accessors let ConsentCallback and DeleteCallback read private state, and
     * they return the live objects, so any change made through them acts on the adapter.
     */
    static TwoButtonBottomSheet getConsentDialog(LorlezaAdapter adapter) {
        return adapter.consentDialog;
    }

    /**
     * The raw-typed live list is returned, and callers that remove from it must send the matching
     * notify calls themselves, as DeleteCallback does.
     */
    static ArrayList getContents(LorlezaAdapter adapter) {
        return adapter.contents;
    }

    static Context getContext(LorlezaAdapter adapter) {
        return adapter.context;
    }

    /**
     * All views of a row are looked up once per holder, so each bind only sets text, backgrounds
     * and the listener.
     */
    static class ContentHolder extends RecyclerView.ViewHolder {
        TextView reportDate;
        ImageView menuButton;
        TextView hbsagUnit;
        TextView hbsagRange;
        TextView hbsagValue;
        TextView tphaUnit;
        TextView tphaRange;
        TextView tphaValue;
        TextView asoTiterUnit;
        TextView asoTiterRange;
        TextView asoTiterValue;
        TextView raUnit;
        TextView raRange;
        TextView raValue;
        TextView crpUnit;
        TextView crpRange;
        TextView crpValue;
        TextView widalUnit;
        TextView widalRange;
        TextView widalValue;
        TextView vdrlUnit;
        TextView vdrlRange;
        TextView vdrlValue;

        ContentHolder(View view) {
            super(view);
            this.reportDate = view.findViewById(2131364336);
            this.menuButton = view.findViewById(2131363841);
            this.hbsagUnit = view.findViewById(2131362975);
            this.hbsagRange = view.findViewById(2131362973);
            this.hbsagValue = view.findViewById(2131362974);
            this.tphaUnit = view.findViewById(2131364425);
            this.tphaRange = view.findViewById(2131364423);
            this.tphaValue = view.findViewById(2131364424);
            this.asoTiterUnit = view.findViewById(2131361979);
            this.asoTiterRange = view.findViewById(2131361976);
            this.asoTiterValue = view.findViewById(2131361977);
            this.raUnit = view.findViewById(2131363890);
            this.raRange = view.findViewById(2131363888);
            this.raValue = view.findViewById(2131363889);
            this.crpUnit = view.findViewById(2131362501);
            this.crpRange = view.findViewById(2131362499);
            this.crpValue = view.findViewById(2131362500);
            this.widalUnit = view.findViewById(2131364832);
            this.widalRange = view.findViewById(2131364829);
            this.widalValue = view.findViewById(2131364830);
            this.vdrlUnit = view.findViewById(2131364792);
            this.vdrlRange = view.findViewById(2131364790);
            this.vdrlValue = view.findViewById(2131364791);
        }
    }
}
