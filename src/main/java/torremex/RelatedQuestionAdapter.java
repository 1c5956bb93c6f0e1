/*
 * Shows related questions as rows of shortened description text, and a tap on a row opens the
 * answer screen for that question's id. The adapter holds the list passed to its constructor and
 * takes its Context from the parent in onCreateViewHolder, which runs before any bind or tap uses
 * it. Each construction, count query and bind is also written to the debug log.
 */
package torremex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.questions_doctors.AnswerDetailsActivity;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMexContent;

import java.util.ArrayList;

public class RelatedQuestionAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor with the caller's list itself, not a copy, so later changes to
     * that list show after a notify.
     */
    private ArrayList items = new ArrayList<>();
    private Context context;

    public RelatedQuestionAdapter(ArrayList questions) {
        for (Object lorreMexContent :
                questions) {
            // Each element is cast while logging, so an element that is not a LorreMexContent
            // throws ClassCastException here.
            Log.d("RelatedQuestionAdapter", "Constructor: related list item " + ((LorreMexContent) lorreMexContent).toString());
        }
        this.items = questions;
    }

    @NonNull
    @Override
    public RelatedQuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View relatedItem = inflater.inflate(R.layout.related_question_item, parent, false);
        return new RelatedQuestionViewHolder(relatedItem);
    }

    @Override
    public int getItemCount() {
        Log.d("RelatedQuestionAdapter", "getItemCount: size - " + items.size());
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindRelatedQuestion((RelatedQuestionViewHolder) holder, position);
    }

    public void bindRelatedQuestion(RelatedQuestionViewHolder holder, int position) {
        LorreMexContent content = (LorreMexContent) items.get(position);
        Log.d("RelatedQuestionAdapter", "onBindViewHolder: LorreMexContent - " + content.toString());
        String description = "";

        // Over 100 characters, the first 100 are kept and eight dots appended: 140 characters give
        // 108, while exactly 100 stay whole.
        if (content.getDescription().length() > 100) {
            description = content.getDescription().substring(0, 100) + "........";
        } else {
            description = content.getDescription();
        }

        RelatedQuestionViewHolder.getDescriptionView(holder).setText(description);
        // The lambda captures this bind's position; openAnswerDetails looks up the item at that
        // index when the row is tapped.
        holder.itemView.setOnClickListener(view -> openAnswerDetails(position, view));
    }

    private void openAnswerDetails(int position, View view) {
        Intent intent = new Intent(context, AnswerDetailsActivity.class);
        Bundle b = new Bundle();
        b.putString("id", ((LorreMexContent) items.get(position)).getId());
        intent.putExtras(b);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static class RelatedQuestionViewHolder extends RecyclerView.ViewHolder {

        private final TextView descriptionView;


        RelatedQuestionViewHolder(View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.question_description_item_tv);
        }

        static TextView getDescriptionView(RelatedQuestionViewHolder holder) {
            return holder.descriptionView;
        }
    }
}
