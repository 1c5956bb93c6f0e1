/*
 * Backs the user's own question list, where each row shows a publish status badge, the topic
 * titles, a shortened description, counts, and edit and repost buttons whose visibility depends on
 * that status. Like the other paged lists it appends items, replaces them with setItems, and adds
 * or removes a blank loading row at the end, which getItemViewType marks as type 1 only while
 * hasFooter is true. Row taps open the answer screen after setting a shared constant to
 * "myQuestion". The edit button writes several shared constants and then opens the question editor
 * for subscribers or shows an upgrade dialog otherwise. The repost button shows the first repost
 * note as a toast.
 */
package torremex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.squareup.picasso.Picasso;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.questions_doctors.AskQuestionDoctorsActivity;
import com.dornedex.daktarbhai.activities.questions_doctors.AnswerDetailsActivity;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMexContent;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.QuestionTopic;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.RepostDetails;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.PicassoImageLoader;
import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of LorreMexContent; while hasFooter is true its last entry is the blank loading
     * placeholder.
     */
    private List items;
    private boolean hasFooter = false;
    private final Context context;
    /**
     * Read on each edit tap to choose between the editor and the upgrade dialog.
     */
    private final UserSessionManager sessionManager;

    public MyQuestionAdapter(Context context, UserSessionManager sessionManager) {
        this.context = context;
        this.sessionManager = sessionManager;
        items = new ArrayList<>();
    }

    private RecyclerView.ViewHolder createMyQuestionViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View item_view;
        item_view = inflater.inflate(R.layout.my_questions_item, parent, false);
        return new MyQuestionAdapter.MyQuestionViewHolder(item_view);
    }

    public void addItem(LorreMexContent content) {
        items.add(content);
        // Notifies only the new last index, so existing rows are not rebound.
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List item) {
        for (Object o : item) {
            addItem((LorreMexContent) o);
        }
    }

    /**
     * Replaces the contents and redraws every row; hasFooter is not changed here, so
     * getItemViewType keeps reading it against the new last position.
     */
    public void setItems(List item) {
        if (!items.isEmpty()) {
            items.clear();
        }
        items.addAll(item);
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        // Set before the insert so the new placeholder binds as the loading row.
        hasFooter = true;
        addItem(new LorreMexContent());
    }

    public LorreMexContent getItem(int position) {
        return (LorreMexContent) this.items.get(position);
    }

    public void removeLoadingFooter() {
        hasFooter = false;
        // Removes the last entry whatever it is; on an empty list the index is -1 and getItem
        // throws IndexOutOfBoundsException.
        int position = items.size() - 1;
        LorreMexContent content = getItem(position);

        if (content != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // 1 marks the loading footer row, 0 a question row
    @Override
    public int getItemViewType(int position) {
        // With 6 entries and the footer on, only position 5 is type 1; with the footer off every
        // position is 0.
        return (position == items.size() - 1 && hasFooter) ? 1 : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LorreMexContent content = (LorreMexContent) items.get(position);

        // Loading rows have nothing to bind.
        if (getItemViewType(position) != 0) {

        } else {
            MyQuestionViewHolder questionHolder = (MyQuestionViewHolder) holder;
            String publish_status = content.getPublish_status();
            // Any casing of "Discard" is shown as "Discarded". The badge checks below compare
            // exactly, so "Pending" and "Approved" get their own styles and every other value,
            // including "Discarded" or a differently cased "pending", gets the discard background
            // and icon.
            if (publish_status.equalsIgnoreCase("Discard")){
                publish_status = "Discarded";
            }
            MyQuestionViewHolder.getStatusView(questionHolder).setText(publish_status);
            if (publish_status.equals("Pending")) {
                MyQuestionViewHolder.getStatusLayout(questionHolder).setBackgroundResource(R.drawable.shape_status_pending_bg);
                MyQuestionViewHolder.getStatusIconView(questionHolder).setImageResource(R.drawable.ic_pending_icon);
            } else if (publish_status.equals("Approved")) {
                MyQuestionViewHolder.getStatusLayout(questionHolder).setBackgroundResource(R.drawable.shape_status_approved_bg);
                MyQuestionViewHolder.getStatusIconView(questionHolder).setImageResource(R.drawable.ic_check_icon);
            } else {
                MyQuestionViewHolder.getStatusLayout(questionHolder).setBackgroundResource(R.drawable.shape_status_discard_bg);
                MyQuestionViewHolder.getStatusIconView(questionHolder).setImageResource(R.drawable.ic_discard_info_icon);
            }
            String description = "";
            // Texts over 250 characters become their first 180 plus eight dots: 400 characters
            // give 188, while 250 stay whole.
            if (content.getDescription().length() > 250) {
                description = content.getDescription().substring(0, 180) + "........";
            } else {
                description = content.getDescription();
            }

            // Topic titles joined with commas by getTopicsText, then parsed as HTML like the
            // description.
            MyQuestionViewHolder.getTopicsView(questionHolder).setText(Html.fromHtml(getTopicsText(position)));
            MyQuestionViewHolder.getDescriptionView(questionHolder).setText(Html.fromHtml(description));
            // The relative date is followed by a middle dot and a space.
            MyQuestionViewHolder.getDateView(questionHolder).setText(content.getPublished_before() + "\u00b7" + " ");
            MyQuestionViewHolder.getAnswerCountView(questionHolder).setText(content.get_info().getTotal_answer());
            MyQuestionViewHolder.getViewCountView(questionHolder).setText(content.get_info().getTotal_view());
            // Only a question with exactly one topic shows a topic image: that topic's image_path
            // is loaded at 30 by 30, with the heart drawable passed along to the loader.
            if (((LorreMexContent) items.get(position)).getTopics().size() == 1) {
                String image_path = ((QuestionTopic) ((LorreMexContent) items.get(position)).getTopics().get(0)).getImage_path();
                PicassoImageLoader.loadImageResized(context, image_path, ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_heart_icon_doctor_topic, null), MyQuestionViewHolder.getImageView(questionHolder), 30, 30);

            } else {
                // Cancelling the view's pending Picasso request stops an image started for this
                // row's earlier question from arriving after the icon is cleared.
                Picasso.get().cancelRequest(MyQuestionViewHolder.getImageView(questionHolder));
                MyQuestionViewHolder.getImageView(questionHolder).setImageDrawable(null);
            }

            // Repost shows only for a pending question with at least one repost entry, which also
            // keeps showRepostDetails from reading an empty list. This test ignores case while the
            // edit test below does not.
            if (publish_status.equalsIgnoreCase("Pending") && content.getRepost_details().size()>0) {
                MyQuestionViewHolder.getRepostButton(questionHolder).setVisibility(View.VISIBLE);
            } else {
                MyQuestionViewHolder.getRepostButton(questionHolder).setVisibility(View.GONE);
            }

            // The listener is attached even when the button is hidden; a GONE view receives no
            // taps.
            MyQuestionViewHolder.getRepostButton(questionHolder).setOnClickListener(view -> {
                showRepostDetails(content, view);
            });

            // Editing is offered only for the exact status "Pending".
            if (publish_status.equals("Pending")) {
                MyQuestionViewHolder.getEditButton(questionHolder).setVisibility(View.VISIBLE);
            } else {
                MyQuestionViewHolder.getEditButton(questionHolder).setVisibility(View.GONE);
            }

            MyQuestionViewHolder.getEditButton(questionHolder).setOnClickListener(view -> {
                onEditClick(content, view);
            });

            // Row taps open the question captured at this bind, replacing the listener from the
            // row's earlier use.
            holder.itemView.setOnClickListener(view -> {
                openMyAnswerDetails(content, view);
            });
        }
    }

    /**
     * Joins the titles of the row's topics with ", " and no separator after the last: titles Heart
     * and Skin give "Heart, Skin". text is refreshed after each append, so it ends as the full
     * string; with no topics it stays empty.
     */
    private String getTopicsText(int position) {
        StringBuilder stringBuilder = new StringBuilder();
        String text = "";
        for (int i = 0; i < ((LorreMexContent) items.get(position)).getTopics().size(); i++) {
            if (i == ((LorreMexContent) items.get(position)).getTopics().size()-1) {
                stringBuilder.append(((QuestionTopic) ((LorreMexContent) items.get(position)).getTopics().get(i)).getTitle());
            } else {
                stringBuilder.append(((QuestionTopic) ((LorreMexContent) items.get(position)).getTopics().get(i)).getTitle()).append(", ");
            }
            text = stringBuilder.toString();
        }

        return text;
    }

    private void showRepostDetails(LorreMexContent content, View v) {
        // Only the first repost entry is shown; its requested_details is parsed as HTML for the
        // long toast.
        String repostInfo=((RepostDetails) content.getRepost_details().get(0)).getRequested_details();
        Toast.makeText(context,Html.fromHtml(repostInfo),Toast.LENGTH_LONG).show();
    }

    private void onEditClick(LorreMexContent content, View v) {
        // These shared values are written before the subscription check, so they are set whether
        // the editor opens or the upgrade dialog is shown.
        DaktarbhaiConstants.Transaction_Edit_To_MyQuestion = true;
        DaktarbhaiConstants.Transaction_MyQuestion_To_Edit_Description = false;
        DaktarbhaiConstants.Transaction_MyQuestion_To_Select_Topic = false;
        DaktarbhaiConstants.QUESTION_ID = content.getId();

        if (sessionManager.isSubscribe()) {
            Intent intent = new Intent(context, AskQuestionDoctorsActivity.class);
            context.startActivity(intent);
        } else {
            CommonUtils.showUpgradePremiumDialog(context);
        }
    }

    private void openMyAnswerDetails(LorreMexContent content, View view) {
        // The shared flag is set before startActivity; NEW_TASK lets the start work from a Context
        // that is not an Activity.
        DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG="myQuestion";
        Intent intent = new Intent(context, AnswerDetailsActivity.class);
        Bundle b = new Bundle();
        b.putString("id", content.getId());
        intent.putExtras(b);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        viewHolder = null;
        // getItemViewType returns only 0 or 1, so one of these cases applies to every row it
        // types.
        switch (viewType) {
            case 0:
                viewHolder = createMyQuestionViewHolder(parent, inflater);
                break;
            case 1:
                View loading_view = inflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new MyQuestionAdapter.LoadingViewHolder(loading_view);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Caches the row views once at inflation; topicsView is the view with the title id, which here
     * shows topic names.
     */
    protected static class MyQuestionViewHolder extends RecyclerView.ViewHolder {

        private final TextView descriptionView;
        private final TextView dateView;
        private final TextView answerCountView;
        private final TextView viewCountView;
        private final TextView topicsView;
        private final TextView statusView;
        private final ImageView statusIcon;
        private final ImageView imageView;
        private final MaterialButton repostButton;
        private final MaterialButton editButton;
        private final LinearLayout statusLayout;


        public MyQuestionViewHolder(View itemView) {
            super(itemView);
            statusLayout = itemView.findViewById(R.id.status_layout);
            statusIcon = itemView.findViewById(R.id.status_icon);
            statusView = itemView.findViewById(R.id.status_item_tv);
            descriptionView = itemView.findViewById(R.id.question_description_item_tv);
            dateView = itemView.findViewById(R.id.date_item_tv);
            answerCountView = itemView.findViewById(R.id.answer_count_item_tv);
            topicsView = itemView.findViewById(R.id.title_questions_item_tv);
            viewCountView = itemView.findViewById(R.id.view_count_item_tv);
            imageView = itemView.findViewById(R.id.topic_image_item_imageView);
            repostButton = itemView.findViewById(R.id.repost_btn);
            editButton = itemView.findViewById(R.id.edit_btn);
        }

        static ImageView getImageView(MyQuestionViewHolder holder) {
            return holder.imageView;
        }

        static ImageView getStatusIconView(MyQuestionViewHolder holder) {
            return holder.statusIcon;
        }

        static MaterialButton getEditButton(MyQuestionViewHolder holder) {
            return holder.editButton;
        }

        static MaterialButton getRepostButton(MyQuestionViewHolder holder) {
            return holder.repostButton;
        }

        static LinearLayout getStatusLayout(MyQuestionViewHolder holder) {
            return holder.statusLayout;
        }

        static TextView getAnswerCountView(MyQuestionViewHolder holder) {
            return holder.answerCountView;
        }

        static TextView getViewCountView(MyQuestionViewHolder holder) {
            return holder.viewCountView;
        }

        static TextView getTopicsView(MyQuestionViewHolder holder) {
            return holder.topicsView;
        }

        static TextView getDateView(MyQuestionViewHolder holder) {
            return holder.dateView;
        }

        static TextView getDescriptionView(MyQuestionViewHolder holder) {
            return holder.descriptionView;
        }

        static TextView getStatusView(MyQuestionViewHolder holder) {
            return holder.statusView;
        }
    }

    /**
     * Bare holder for the loading row; nothing is bound into it.
     */
    protected static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
