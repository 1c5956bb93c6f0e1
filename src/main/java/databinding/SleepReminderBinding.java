package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;

/**
 * View binding of layout sleep_reminder (the sleep reminder screen).
 */
public final class SleepReminderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SwitchCompat reminderSwitch;
    public final SwitchCompat darkModeSwitch;
    public final SwitchCompat notifySwitch;
    public final MaterialButton saveButton;
    public final MaterialButton closeButton;
    public final ImageView sleepIcon;
    public final ImageView avatarImage;
    public final TextView footerText;
    public final TextView versionText;

    private SleepReminderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.reminderSwitch = rootView.findViewById(R.id.reminderSwitch);
        this.darkModeSwitch = rootView.findViewById(R.id.darkModeSwitch);
        this.notifySwitch = rootView.findViewById(R.id.notifySwitch);
        this.saveButton = rootView.findViewById(R.id.saveButton);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.sleepIcon = rootView.findViewById(R.id.sleepIcon);
        this.avatarImage = rootView.findViewById(R.id.avatarImage);
        this.footerText = rootView.findViewById(R.id.footerText);
        this.versionText = rootView.findViewById(R.id.versionText);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SleepReminderBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.sleep_reminder, null, false);
        return new SleepReminderBinding((LinearLayout) root);
    }
}
