/*
 * Lists question topics for a filter screen and highlights the selected one. Tapping a topic
 * records its id and title in shared constants, using the latest slots when the shared detect flag
 * equals "latest" and the featured and popular slots otherwise. It then finishes the hosting
 * Activity with a slide animation. The Context must be that Activity, since it is cast to Activity
 * on every tap.
 */
package torremex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.QuestionTopic;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

public class TopicFilterAdapter extends RecyclerView.Adapter {

    private final Context context;
    private ArrayList topics;
    /**
     * Adapter position of the highlighted topic; -1 highlights none.
     */
    private int selectedPosition = -1;

    public TopicFilterAdapter(Context context, ArrayList topics) {
        this.context = context;
        this.topics = topics;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View topic_item = inflater.inflate(R.layout.topic_select_item, parent, false);
        return new TopicViewHolder(topic_item);
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTopic((TopicViewHolder) holder, position);
    }

    public void bindTopic(TopicViewHolder holder, int index) {
        QuestionTopic topic = (QuestionTopic) topics.get(index);
        // The highlight test and the click use the holder's adapter position, which matches index
        // during normal binding.
        final int position = holder.getAdapterPosition();
        holder.setTitle(topic);
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorLightAccent));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }
        // The captured position reaches onTopicSelected, which indexes topics with it.
        holder.itemView.setOnClickListener(view -> onTopicSelected(position, view));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onTopicSelected(int position, View view) {
        // Recorded before the Activity finishes; notifyDataSetChanged then rebinds so only this
        // row keeps the accent color.
        selectedPosition = position;
        if(DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG.equals("latest")) {
            DaktarbhaiConstants.Question_Topic_Id_Latest = ((QuestionTopic) topics.get(position)).getId();
            DaktarbhaiConstants.Question_Topic_Filter_Name_Latest=((QuestionTopic)topics.get(position)).getTitle();
        }  else {
            DaktarbhaiConstants.Question_Topic_Id_Featured = ((QuestionTopic) topics.get(position)).getId();
            DaktarbhaiConstants.Question_Topic_Filter_Name_Popular=((QuestionTopic)topics.get(position)).getTitle();
        }
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        notifyDataSetChanged();
    }

    /**
     * Inner class; iconView is looked up but setTitle sets only the title text.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        TopicViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            titleView = itemView.findViewById(R.id.txt_topic);
            iconView = itemView.findViewById(R.id.topic_icon);
        }

        void setTitle(QuestionTopic topic) {
            titleView.setText(topic.getTitle());
        }
    }
}
