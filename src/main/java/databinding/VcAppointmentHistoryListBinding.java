/*
 * Inflates activity_vc_appointment_history_list and looks up every view once in the constructor,
 * so callers reach the views as fields instead of calling findViewById. Two nested bindings wrap
 * the empty-state view and the content block. The content binding exposes an upcoming section and
 * a history section, each with its own RecyclerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornedex.daktarbhai.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout activity_vc_appointment_history_list (the video consultation history).
 */
public final class VcAppointmentHistoryListBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Each field is looked up once; a layout without the matching id leaves that field null, and
     * the failure shows up only when the field is used.
     */
    public final Toolbar toolbar;
    public final MaterialButton doctorButton;
    public final EmptyView emptyView;
    public final Content content;

    private VcAppointmentHistoryListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.doctorButton = rootView.findViewById(R.id.doctor_button);
        // The view is wrapped as found, so a missing id passes null into EmptyView.
        this.emptyView = new EmptyView(rootView.findViewById(R.id.vc_empty_view));
        // The vc_history_content view must be a LinearLayout, because Content takes one; any other
        // view type fails the implied cast.
        this.content = new Content(rootView.findViewById(R.id.vc_history_content));
    }

    public static VcAppointmentHistoryListBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params are not applied here. The root must
        // be a LinearLayout, or the cast throws.
        return new VcAppointmentHistoryListBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_vc_appointment_history_list, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The empty state shown when the user has no video consultations. */
    public static final class EmptyView implements ViewBinding {
        private final View rootView;

        EmptyView(View rootView) {
            this.rootView = rootView;
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }

    /** The upcoming and past consultations, each in its own section. */
    public static final class Content implements ViewBinding {
        private final LinearLayout rootView;
        public final LinearLayout upcomingSection;
        public final RecyclerView upcomingRecycler;
        public final LinearLayout historySection;
        public final RecyclerView historyRecycler;

        Content(LinearLayout rootView) {
            this.rootView = rootView;
            this.upcomingSection = rootView.findViewById(R.id.upcoming_section);
            this.upcomingRecycler = rootView.findViewById(R.id.upcoming_recycler);
            this.historySection = rootView.findViewById(R.id.history_section);
            this.historyRecycler = rootView.findViewById(R.id.history_recycler);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }
}
