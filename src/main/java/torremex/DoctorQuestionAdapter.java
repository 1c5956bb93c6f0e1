/*
 * Backs a paged question list for one filter. Pages are appended with addItem or addItems,
 * replaced with setItems, or dropped with clearItems; while the next page loads, addLoadingFooter
 * appends a placeholder row and removeLoadingFooter takes it off again. getItemViewType marks only
 * the last position as the loading row, and only while hasFooter is true; onCreateViewHolder and
 * onBindViewHolder both branch on that type. Tapping a question row stores filterFlag in a shared
 * constant and opens the answer screen with the question id.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.questions_doctors.AnswerDetailsActivity;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMexContent;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Paged list of questions with an optional loading row at the end; the footer is a blank
 * LorreMexContent added as the last item.
 */
public class DoctorQuestionAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of LorreMexContent; while hasFooter is true its last entry is the blank loading
     * placeholder.
     */
    private List items;
    private boolean hasFooter = false;
    private final Context context;
    /**
     * Copied into DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG each time a question is
     * opened.
     */
    public String filterFlag="";

    public DoctorQuestionAdapter(Context context,String filterFlag) {
        this.context = context;
        items = new ArrayList<>();
        this.filterFlag=filterFlag;
    }

    private RecyclerView.ViewHolder createQuestionViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View item_view;
        item_view = inflater.inflate(R.layout.item_doctor_questions, parent, false);
        return new DoctorQuestionAdapter.QuestionViewHolder(item_view);
    }

    public void addItem(LorreMexContent content) {
        items.add(content);
        // Notifies only the new last index, so existing rows are not rebound.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Inserts one at a time, so each item sends its own insert notification.
     */
    public void addItems(List item) {
        Iterator iterator = item.iterator();
        while (iterator.hasNext()) {
            addItem((LorreMexContent) iterator.next());
        }
    }

    /**
     * Replaces the contents and redraws every row; hasFooter is left as it is, and getItemViewType
     * keeps reading it against the new last position.
     */
    public void setItems(List item) {
        if (!items.isEmpty()){
            items.clear();
        }
        items.addAll(item);
        notifyDataSetChanged();
    }

    /**
     * Empties the list before a reload adds the fetched page.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        // Set before the insert so the placeholder is typed as the loading row when it is first
        // bound.
        hasFooter = true;
        addItem(new LorreMexContent());
    }

    public LorreMexContent getItem(int position) {
        return (LorreMexContent) this.items.get(position);
    }

    public void removeLoadingFooter() {
        hasFooter = false;
        // Removes whatever entry is last; on an empty list the index is -1 and getItem throws
        // IndexOutOfBoundsException.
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
        // With 11 entries and the footer on, position 10 returns 1 and positions 0 to 9 return 0;
        // with the footer off every position returns 0.
        return (position == items.size() - 1 && hasFooter) ? 1 : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Fetched for every row, the footer too; the click listener below is attached to
        // question rows only.
        LorreMexContent content = (LorreMexContent) items.get(position);

        // The loading row has nothing to bind; its layout is shown as inflated.
        if (getItemViewType(position) != 0) {
        } else {
            QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
            String description = "";
            if (content.getDescription() != null) {
                // Texts over 250 characters are cut to their first 180 plus eight dots: a
                // 300-character text becomes 188 characters, while one of 250 stays whole. A null
                // description shows as empty text.
                if (content.getDescription().length() > 250) {
                    description = content.getDescription().substring(0, 180) + "........";
                } else {
                    description = content.getDescription();
                }
            }

            // The title view is always set to empty text.
            QuestionViewHolder.getTitleView(questionHolder).setText(Html.fromHtml(""));
            QuestionViewHolder.getDescriptionView(questionHolder).setText(Html.fromHtml(description));
            QuestionViewHolder.getDateView(questionHolder).setText(content.getPublished_before());
            QuestionViewHolder.getAnswerCountView(questionHolder).setText(content.get_info().getTotal_answer());
            QuestionViewHolder.getViewCountView(questionHolder).setText(content.get_info().getTotal_view());
            // The icon is shown only for single-topic questions; other rows clear it.
            if (((LorreMexContent) items.get(position)).getTopics().size() == 1) {
                QuestionViewHolder.getImageView(questionHolder).setImageResource(R.drawable.ic_heart_icon_doctor_topic);
            } else {
                QuestionViewHolder.getImageView(questionHolder).setImageDrawable(null);
            }
        }

        if (getItemViewType(position) == 0) {
            // The lambda captures this bind's content, so a recycled row opens the question it
            // shows now; each bind replaces the earlier listener.
            holder.itemView.setOnClickListener(view -> {
                openAnswerDetails(content, view);
            });
        }
    }

    private void openAnswerDetails(LorreMexContent content, View view) {
        // Written before startActivity, so the shared value holds this adapter's filter when the
        // answer screen is launched.
        DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG=filterFlag;
        Intent intent = new Intent(context, AnswerDetailsActivity.class);
        Bundle b = new Bundle();
        b.putString("id", content.getId());
        intent.putExtras(b);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        viewHolder = null;
        // getItemViewType returns only 0 or 1, so one of the two cases is taken for every row it
        // types.
        switch (viewType) {
            case 0:
                viewHolder = createQuestionViewHolder(parent, inflater);
                break;
            case 1:
                View loading_view = inflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingViewHolder(loading_view);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Caches the six question-row views, found once when the row is inflated.
     */
    protected static class QuestionViewHolder extends RecyclerView.ViewHolder {

        private final TextView descriptionView;
        private final TextView dateView;
        private final TextView answerCountView;
        private final TextView viewCountView;
        private final TextView titleView;
        private final ImageView imageView;


        public QuestionViewHolder(View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.question_description_item_tv);
            dateView = itemView.findViewById(R.id.date_item_tv);
            answerCountView = itemView.findViewById(R.id.answer_count_item_tv);
            titleView = itemView.findViewById(R.id.title_questions_item_tv);
            viewCountView = itemView.findViewById(R.id.view_count_item_tv);
            imageView = itemView.findViewById(R.id.topic_image_item_imageView);
        }

        static ImageView getImageView(QuestionViewHolder holder) {
            return holder.imageView;
        }

        static TextView getAnswerCountView(QuestionViewHolder holder) {
            return holder.answerCountView;
        }

        static TextView getViewCountView(QuestionViewHolder holder) {
            return holder.viewCountView;
        }

        static TextView getTitleView(QuestionViewHolder holder) {
            return holder.titleView;
        }

        static TextView getDateView(QuestionViewHolder holder) {
            return holder.dateView;
        }

        static TextView getDescriptionView(QuestionViewHolder holder) {
            return holder.descriptionView;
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
