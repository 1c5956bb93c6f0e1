/*
 * Shows thyroid test records as cards, one per list element. Each card has the report date and,
 * for TSH, TT4, FT4, total T3 and FT3, the unit, the reference ranges shared by every card, and
 * the value with a background chosen from its reported status. The card's icon opens a popup menu.
 * Edit copies the record into static fields and starts the editing activity. Delete asks for
 * confirmation and then calls the server to remove the record. The Context comes from the parent
 * when view holders are created, and binding, menus, the dialog and navigation all use it.
 */
package thyroid.ui;

import app.dialogs.TwoButtonBottomSheet;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.thyroid.CreateThyroidActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.model.phr.thyroid.items.ThyroidContent;
import com.dornedex.daktarbhai.model.phr.thyroid.range.ThyroidRange;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.MainApiClient;

import app.common.HtmlUtils;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import helpers.PopupMenuHelper;

import java.util.ArrayList;

public class ThyroidContentAdapter extends RecyclerView.Adapter implements URLConstant {

    /**
     * One set of reference ranges is used for every card. Each of the five measurements supplies
     * normal, below, moderate and danger text.
     */
    private final ThyroidRange range;
    /**
     * Assigned straight from the constructor argument, so a delete removes the element from the
     * caller's list as well. Elements are cast to ThyroidContent when bound.
     */
    private final ArrayList items;
    /**
     * Null until onCreateViewHolder runs. confirmDelete casts it to AppCompatActivity, so the
     * RecyclerView must live in such an activity.
     */
    private Context context;
    /**
     * Keeps the latest confirmation sheet so its own callbacks can dismiss it. Each confirmDelete
     * call replaces it.
     */
    private TwoButtonBottomSheet consentDialog;


    public ThyroidContentAdapter(ArrayList itemList, ThyroidRange range) {
        this.items = itemList;
        this.range = range;
    }

    @NonNull
    @Override
    public ThyroidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured here because the constructor receives no Context, and every later step reads
        // this field.
        context = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches the card itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_thyroid_history_card, parent, false);
        return new ThyroidViewHolder(itemView);
    }

    /**
     * Shows a non-cancelable confirmation sheet and deletes on OK. The row is removed only when
     * the server answers status code "200". A "401" ends the session, other codes leave the list
     * unchanged without any message, and a network failure shows an error.
     */
    public void confirmDelete(int position, ThyroidContent item) {
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {

            @Override
            public void onOk() {
                // A new session manager per confirmation supplies the saved token and handles the
                // "401" reply.
                UserSessionManager userSessionManager = new UserSessionManager(context);
                if (NetworkUtils.isNetworkAvailable(context)) {
                    MainApiClient.createApi().deleteThyroidRecord(item.getId(), userSessionManager.getSavedUserToken())
                            .enqueue(new ApiCallback() {
                                @Override
                                public void onResponse(@NonNull ApiCall call, @NonNull ApiResponse response) {
                                    // A reply that is not successful at the HTTP level, or that
                                    // has no body, is dropped without any message. Only the body's
                                    // status code string decides the outcome.
                                    if (response.isSuccessful() && response.body() != null) {
                                        String statusCode = ((APIStatus) response.body()).getStatusCode();
                                        if (statusCode.equals("200")) {
                                            ToastHelper.INSTANCE.showSuccessToast(context, context.getString(R.string.msg_delete_common_success));
                                            // The record is found again, as rows may have
                                            // shifted since the card was bound.
                                            int index = items.indexOf(item);
                                            if (index >= 0) {
                                                items.remove(index);
                                                notifyItemRemoved(index);
                                                // Rows from the removed index onward are rebound so
                                                // their captured positions refresh. For example,
                                                // deleting index 2 of five rows moves the records at
                                                // 3 and 4 to 2 and 3.
                                                notifyItemRangeChanged(index, items.size());
                                            }
                                        } else if (statusCode.equals("401")) {
                                            userSessionManager.userAccessDenied();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull ApiCall call, @NonNull Throwable t) {
                                    // Runs for transport errors such as a timeout, not for server
                                    // status codes.
                                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.someThingWrong));
                                }
                            });

                } else {
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.msg_no_internet));
                }
                // Runs right after the request is queued, before any reply. The sheet closes
                // whatever the outcome, while the callbacks still use context later.
                consentDialog.dismiss();
            }

            @Override
            public void onCancel() {
                consentDialog.dismiss();
            }
        }, context.getString(R.string.msg_are_you_sure_delete), "", context.getString(R.string.title_cancel), context.getString(R.string.title_ok));
        // With cancel disabled, only the two buttons close the sheet, and each of them dismisses
        // it.
        consentDialog.setCancelable(false);
        // The tag identifies this sheet in the activity's fragment manager.
        consentDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "#User_Consent_Common_Dialog");

    }

    /**
     * Passes the record through static fields instead of Intent extras. The values stay there
     * until the next write, and the edit flag is set to true before the activity starts.
     */
    public void openEditScreen(ThyroidContent item) {
        DaktarbhaiConstants.THYROID_ID = item.getId();
        DaktarbhaiConstants.THYROID_DATE = item.getTaken_datetime();
        DaktarbhaiConstants.THYROID_TSH = item.getTsh();
        DaktarbhaiConstants.THYROID_FT3 = item.getFt3();
        DaktarbhaiConstants.THYROID_FT4 = item.getFt4();
        DaktarbhaiConstants.THYROID_TOTAL_T3 = item.getTotal_t3();
        DaktarbhaiConstants.THYROID_TT4 = item.getTt4();
        DaktarbhaiConstants.THYROID_REMARKS = item.getAdditional_notes();
        DaktarbhaiConstants.THYROID_EDIT_STATUS = true;

        Intent intent = new Intent(context, CreateThyroidActivity.class);
        context.startActivity(intent);
    }

    /**
     * The menu is anchored on the holder's edit icon. Its listener carries the item and position
     * captured when the card was bound.
     */
    private void showOptionsMenu(ThyroidViewHolder holder, ThyroidContent item, int position, View anchor) {
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(context, holder.editIcon);
        popupMenu.inflate(R.menu.history_menu);
        popupMenu.setOnMenuItemClickListener(menuItem -> onMenuItemClick(item, position, menuItem));
        popupMenu.show();
    }

    /**
     * Only the edit and delete ids act. Any other id does nothing, and false is returned in every
     * case.
     */
    private boolean onMenuItemClick(ThyroidContent item, int position, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.m_edit) {
            openEditScreen(item);
        } else if (menuItem.getItemId() == R.id.m_delete) {
            confirmDelete(position, item);
        }
        return false;
    }

    /**
     * Reads the record at the holder's adapter position rather than the position argument. That
     * adapter position is captured for the menu, and confirmDelete later finds the record again
     * with indexOf.
     */
    public void bindItem(ThyroidViewHolder holder, int position) {
        int adapterPosition = holder.getAdapterPosition();
        ThyroidContent thyroidItem = (ThyroidContent) items.get(adapterPosition);

        holder.dateView.setText(thyroidItem.getReport_datetime());

        // Unit strings go through HtmlUtils.toUnitHtml so that any markup they hold is rendered
        // rather than shown as text.
        holder.tshUnit.setText(HtmlUtils.toUnitHtml(thyroidItem.getUnits().getTsh()));
        holder.tt4Unit.setText(HtmlUtils.toUnitHtml(thyroidItem.getUnits().getTt4()));
        holder.ft4Unit.setText(HtmlUtils.toUnitHtml(thyroidItem.getUnits().getFt4()));
        holder.totalT3Unit.setText(HtmlUtils.toUnitHtml(thyroidItem.getUnits().getTotal_t3()));
        holder.ft3Unit.setText(HtmlUtils.toUnitHtml(thyroidItem.getUnits().getFt3()));

        // Each range block is four lines joined by "\n", in the order normal, below, moderate,
        // high, for example "<normal label>: <normal value>". The danger value is shown under the
        // high label.
        final String tshRange = context.getString(R.string.normal) + ": " + range.getTsh().getNormal() + "\n" +
                context.getString(R.string.below) + ": " + range.getTsh().getBelow() + "\n" +
                context.getString(R.string.moderate) + ": " + range.getTsh().getModerate() + "\n" +
                context.getString(R.string.high) + ": " + range.getTsh().getDanger();
        final String tt4Range = context.getString(R.string.normal) + ": " + range.getTt4().getNormal() + "\n" +
                context.getString(R.string.below) + ": " + range.getTt4().getBelow() + "\n" +
                context.getString(R.string.moderate) + ": " + range.getTt4().getModerate() + "\n" +
                context.getString(R.string.high) + ": " + range.getTt4().getDanger();

        // toRangeHtml turns the newline-separated text into the displayed form.
        holder.tshRange.setText(HtmlUtils.toRangeHtml(tshRange));
        holder.tt4Range.setText(HtmlUtils.toRangeHtml(tt4Range));

        final String ft4Range = context.getString(R.string.normal) + ": " + range.getFt4().getNormal() + "\n" +
                context.getString(R.string.below) + ": " + range.getFt4().getBelow() + "\n" +
                context.getString(R.string.moderate) + ": " + range.getFt4().getModerate() + "\n" +
                context.getString(R.string.high) + ": " + range.getFt4().getDanger();

        holder.ft4Range.setText(HtmlUtils.toRangeHtml(ft4Range));


        final String totalT3Range = context.getString(R.string.normal) + ": " + range.getTotal_t3().getNormal() + "\n" +
                context.getString(R.string.below) + ": " + range.getTotal_t3().getBelow() + "\n" +
                context.getString(R.string.moderate) + ": " + range.getTotal_t3().getModerate() + "\n" +
                context.getString(R.string.high) + ": " + range.getTotal_t3().getDanger();

        holder.totalT3Range.setText(HtmlUtils.toRangeHtml(totalT3Range));


        final String ft3Range = context.getString(R.string.normal) + ": " + range.getFt3().getNormal() + "\n" +
                context.getString(R.string.below) + ": " + range.getFt3().getBelow() + "\n" +
                context.getString(R.string.moderate) + ": " + range.getFt3().getModerate() + "\n" +
                context.getString(R.string.high) + ": " + range.getFt3().getDanger();

        holder.ft3Range.setText(HtmlUtils.toRangeHtml(ft3Range));

        // Values are set as received, with no formatting or unit conversion.
        holder.tshValue.setText(thyroidItem.getTsh());
        holder.tt4Value.setText(thyroidItem.getTt4());
        holder.ft4Value.setText(thyroidItem.getFt4());
        holder.totalT3Value.setText(thyroidItem.getTotal_t3());
        holder.ft3Value.setText(thyroidItem.getFt3());

        // The listener is reset on every bind so a recycled card never keeps an earlier record.
        holder.editIcon.setOnClickListener(view -> showOptionsMenu(holder, thyroidItem, adapterPosition, view));

        // Colour each value by the status reported for it
        switch (thyroidItem.getStatus().getTsh()) {
            // "normal" maps to green, "below" to yellow, "moderate" to orange and "danger" to red.
            // The same mapping repeats for each measurement below.
            case "normal":
                holder.tshValue.setBackgroundResource(R.drawable.background_green_rectangular_left_radius);
                break;
            case "below":
                holder.tshValue.setBackgroundResource(R.drawable.background_yellow_rectangular_left_radius);
                break;
            case "moderate":
                holder.tshValue.setBackgroundResource(R.drawable.background_orange_rectangular_left_radius);
                break;
            case "danger":
                holder.tshValue.setBackgroundResource(R.drawable.background_red_rectangular_left_radius);
                break;
        }
        // A status outside the four cases sets no background, so the view keeps the one from its
        // previous binding or layout. A null status throws NullPointerException, as does any
        // switch on a String.
        switch (thyroidItem.getStatus().getTt4()) {
            case "normal":
                holder.tt4Value.setBackgroundResource(R.drawable.background_green_rectangular_left_radius);
                break;
            case "below":
                holder.tt4Value.setBackgroundResource(R.drawable.background_yellow_rectangular_left_radius);
                break;
            case "moderate":
                holder.tt4Value.setBackgroundResource(R.drawable.background_orange_rectangular_left_radius);
                break;
            case "danger":
                holder.tt4Value.setBackgroundResource(R.drawable.background_red_rectangular_left_radius);
                break;
        }
        switch (thyroidItem.getStatus().getFt4()) {
            case "normal":
                holder.ft4Value.setBackgroundResource(R.drawable.background_green_rectangular_left_radius);
                break;
            case "below":
                holder.ft4Value.setBackgroundResource(R.drawable.background_yellow_rectangular_left_radius);
                break;
            case "moderate":
                holder.ft4Value.setBackgroundResource(R.drawable.background_orange_rectangular_left_radius);
                break;
            case "danger":
                holder.ft4Value.setBackgroundResource(R.drawable.background_red_rectangular_left_radius);
                break;
        }
        switch (thyroidItem.getStatus().getTotal_t3()) {
            case "normal":
                holder.totalT3Value.setBackgroundResource(R.drawable.background_green_rectangular_left_radius);
                break;
            case "below":
                holder.totalT3Value.setBackgroundResource(R.drawable.background_yellow_rectangular_left_radius);
                break;
            case "moderate":
                holder.totalT3Value.setBackgroundResource(R.drawable.background_orange_rectangular_left_radius);
                break;
            case "danger":
                holder.totalT3Value.setBackgroundResource(R.drawable.background_red_rectangular_left_radius);
                break;
        }
        switch (thyroidItem.getStatus().getFt3()) {
            case "normal":
                holder.ft3Value.setBackgroundResource(R.drawable.background_green_rectangular_left_radius);
                break;
            case "below":
                holder.ft3Value.setBackgroundResource(R.drawable.background_yellow_rectangular_left_radius);
                break;
            case "moderate":
                holder.ft3Value.setBackgroundResource(R.drawable.background_orange_rectangular_left_radius);
                break;
            case "danger":
                holder.ft3Value.setBackgroundResource(R.drawable.background_red_rectangular_left_radius);
                break;
        }
    }

    /**
     * Reads the shared list, so a removal in confirmDelete lowers the count at once.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ThyroidViewHolder instances.
        bindItem((ThyroidViewHolder) holder, position);
    }

    /**
     * Looks up every view once per inflated card, so binding does no further searches.
     */
    static class ThyroidViewHolder extends RecyclerView.ViewHolder {
        TextView dateView, tshUnit, tt4Unit, ft4Unit, totalT3Unit, ft3Unit;
        TextView tshRange, tt4Range, ft4Range, totalT3Range, ft3Range;
        TextView tshValue, tt4Value, ft4Value, totalT3Value, ft3Value;
        ImageView editIcon;

        ThyroidViewHolder(@NonNull View itemView) {
            super(itemView);

            dateView = itemView.findViewById(R.id.thyroidDate);
            editIcon = itemView.findViewById(R.id.thyroidEditIcon);
            tshUnit = itemView.findViewById(R.id.tshUnit);
            tshRange = itemView.findViewById(R.id.tshRange);
            tshValue = itemView.findViewById(R.id.tshValue);

            // The TT4 fields are bound to the ids named t4, not tt4.
            tt4Unit = itemView.findViewById(R.id.t4Unit);
            tt4Range = itemView.findViewById(R.id.t4Range);
            tt4Value = itemView.findViewById(R.id.t4value);

            ft4Unit = itemView.findViewById(R.id.ft4Unit);
            ft4Range = itemView.findViewById(R.id.ft4Range);
            ft4Value = itemView.findViewById(R.id.ft4value);

            // The total T3 unit field uses the id totalT3, and its range uses t3Range.
            totalT3Unit = itemView.findViewById(R.id.totalT3);
            totalT3Range = itemView.findViewById(R.id.t3Range);
            totalT3Value = itemView.findViewById(R.id.totalT3value);

            ft3Unit = itemView.findViewById(R.id.ft3Unit);
            ft3Range = itemView.findViewById(R.id.ft3Range);
            ft3Value = itemView.findViewById(R.id.ft3value);
        }
    }
}
