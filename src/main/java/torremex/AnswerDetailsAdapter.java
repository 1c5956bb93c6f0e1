/*
 * Fills each row of a list of doctor answers: the publish date, the answer text stripped of HTML,
 * the answering doctor's name, qualifications and avatar, and a divider under every row except the
 * last. The adapter keeps the caller's list as its data. It also keeps a Context captured when a
 * row view is inflated, which bindAnswer reads for the date label and for Glide. AnswerViewHolder
 * looks up the row's views once, so each bind only reads its fields. Every bind sets every view,
 * so a recycled row never keeps values from the answer it showed before.
 */
package torremex;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.ask_doctors_model.Answer.Answer;
import com.dornedex.daktarbhai.model.ask_doctors_model.Answer.DoctorInformation;

import java.util.ArrayList;

public class AnswerDetailsAdapter extends RecyclerView.Adapter {
    private final ArrayList answers;

    /**
     * Set in onCreateViewHolder; RecyclerView creates a holder before it binds one, so bindAnswer
     * can always use it.
     */
    private Context context;

    public AnswerDetailsAdapter(ArrayList answers) {
        this.answers = answers;
    }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View answer_item = inflater.inflate(R.layout.answer_detail_item, parent, false);
        return new AnswerViewHolder(answer_item);
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindAnswer((AnswerViewHolder) holder, position);
    }

    public void bindAnswer(AnswerViewHolder holder, int position) {

        // Builds the label from the published_at string resource, a space and the answer's own
        // date text; the trim removes any whitespace left at the ends.
        String pub_date = context.getString(R.string.published_at) + " " + ((Answer) answers.get(position)).getPublished_at();
        AnswerViewHolder.getDateView(holder).setText(pub_date.trim());
        Log.d("AnswerDetailsAdapter", "onBindViewHolder: answer trim - " + Html.fromHtml(((Answer) answers.get(position)).getAnswer_details()).toString().trim());
        Log.d("AnswerDetailsAdapter", "onBindViewHolder: answer raw - " + ((Answer) answers.get(position)).getAnswer_details());
        // Html.fromHtml turns the stored markup into styled text, toString drops the styling, and
        // trim removes the trailing line breaks that closing paragraph tags leave.
        AnswerViewHolder.getAnswerView(holder).setText(Html.fromHtml(((Answer) answers.get(position)).getAnswer_details()).toString().trim());
        // Only the last row hides its divider; every other row shows it again.
        if (position == getItemCount() - 1) {
            AnswerViewHolder.getDividerView(holder).setVisibility(View.GONE);
        } else {
            AnswerViewHolder.getDividerView(holder).setVisibility(View.VISIBLE);
        }

        DoctorInformation doctor = ((Answer) answers.get(position)).getDoctor();
        // Without doctor data the name, qualification and avatar are cleared.
        if (doctor == null) {
            // Loading null still sets the no_image placeholder and replaces any image request from
            // the row's earlier use; the return skips the doctor fields below.
            Glide.with(context).load((String) null).placeholder(R.drawable.no_image).into(AnswerViewHolder.getImageView(holder));
            AnswerViewHolder.getNameView(holder).setText("");
            AnswerViewHolder.getQualificationView(holder).setText("");
            return;
        }
        // With an empty or missing image URL the avatar is reset to the placeholder.
        if (doctor.getImage() == null || doctor.getImage().isEmpty()) {
            Glide.with(context).load((String) null).placeholder(R.drawable.no_image).into(AnswerViewHolder.getImageView(holder));
        } else {
            // A real URL is loaded with centerCrop, with no_image shown until the image arrives.
            Glide.with(context).load(doctor.getImage()).centerCrop().placeholder(R.drawable.no_image).into(AnswerViewHolder.getImageView(holder));
        }
        if (doctor.getName() != null) {
            AnswerViewHolder.getNameView(holder).setText(Html.fromHtml(doctor.getName()).toString().trim());
        } else {
            AnswerViewHolder.getNameView(holder).setText("");
        }
        if (doctor.getQualification() != null) {
            // Every tag becomes one space, so a run of three adjacent tags turns into three spaces
            // and then one line break: "MBBS<p></p><br>FCPS" becomes "MBBS   FCPS" and then
            // "MBBS\nFCPS". The regex dot does not match line breaks, so a tag split across lines
            // is kept.
            String qualificationString = doctor.getQualification().replaceAll("<.*?>", " ");
            qualificationString = qualificationString.replaceAll(" {3}", "\n");
            qualificationString = qualificationString.trim();

            // Two line breaks in a row, which six adjacent tags produce, are merged into a comma
            // and a space so the entries read on one line.
            if (qualificationString.contains("\n\n")) {
                qualificationString = qualificationString.replaceAll("\n\n", ", ");
            }
            // Runs after the plain check; "\r\n\r\n" holds no "\n\n", so the step above leaves it
            // for this one.
            if (qualificationString.contains("\r\n\r\n")) {
                qualificationString = qualificationString.replaceAll("\r\n\r\n", ", ");
            }
            if (qualificationString.endsWith(", ")) {
                qualificationString = qualificationString.substring(0, qualificationString.lastIndexOf(","));
            }
            AnswerViewHolder.getQualificationView(holder).setText(qualificationString.trim());
        } else {
            AnswerViewHolder.getQualificationView(holder).setText("");
        }

    }

    /**
     * Holds the six row views found once at creation; the static getters let bindAnswer read them
     * by holder.
     */
    static class AnswerViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView dateView;
        private final TextView answerView;
        private final TextView qualificationView;
        private final ImageView imageView;
        private final View dividerView;

        AnswerViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.doctor_name_textView);
            qualificationView = itemView.findViewById(R.id.doctor_details_textView);
            dateView = itemView.findViewById(R.id.answer_date_item_tv);
            answerView = itemView.findViewById(R.id.answer_item_tv);
            imageView = itemView.findViewById(R.id.doctor_avatar_imageView);
            dividerView = itemView.findViewById(R.id.divider_view);
        }

        static TextView getDateView(AnswerViewHolder holder) {
            return holder.dateView;
        }

        static TextView getAnswerView(AnswerViewHolder holder) {
            return holder.answerView;
        }

        static TextView getNameView(AnswerViewHolder holder) {
            return holder.nameView;
        }

        static TextView getQualificationView(AnswerViewHolder holder) {
            return holder.qualificationView;
        }

        static ImageView getImageView(AnswerViewHolder holder) {
            return holder.imageView;
        }

        static View getDividerView(AnswerViewHolder holder) {
            return holder.dividerView;
        }
    }
}
