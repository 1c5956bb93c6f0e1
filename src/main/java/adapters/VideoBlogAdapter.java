/*
 * Shows videos as a thumbnail and title. It keeps its own list, which setItems refills, and a tap
 * starts the YouTube player activity with the video's link.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.video.YoutubeVideoPlayActivity;
import com.dornedex.daktarbhai.model.video.VideoBlogsItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's video list: a thumbnail and title per video; a tap plays it.
 */
public class VideoBlogAdapter extends RecyclerView.Adapter<VideoBlogAdapter.VideoViewHolder> {

    private final Activity activity;
    /**
     * Owned here; setItems copies entries in, so later changes to the caller's list don't show.
     */
    private final List<VideoBlogsItem> items = new ArrayList<>();

    public VideoBlogAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces every entry and redraws all rows; no diffing.
     */
    public void setItems(List<VideoBlogsItem> videos) {
        items.clear();
        items.addAll(videos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_blog, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        VideoBlogsItem video = items.get(position);
        holder.title.setText(video.getTitle());
        // A null or empty thumbnail URL skips loading.
        if (video.getThumbnailImage() != null && !video.getThumbnailImage().isEmpty()) {
            Picasso.get().load(video.getThumbnailImage()).into(holder.thumbnail);
        } else {
            // Cancels any load still pending for this recycled ImageView, so an older row's image
            // can't arrive late. Clearing the drawable removes the image it showed before.
            Picasso.get().cancelRequest(holder.thumbnail);
            holder.thumbnail.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, YoutubeVideoPlayActivity.class);
            // The player activity reads the link from the "video_url" extra.
            intent.putExtra("video_url", video.getVideoLink());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title;

        VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.video_thumbnail);
            title = itemView.findViewById(R.id.video_title);
        }
    }
}
