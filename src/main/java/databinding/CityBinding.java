package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dornedex.daktarbhai.R;

/**
 * Views of the city screen (layout city): the chosen city, the two ways to choose it and the
 * confirm button.
 */
public final class CityBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvCity;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final Button button;

    private CityBinding(View rootView) {
        this.rootView = rootView;
        this.tvCity = rootView.findViewById(R.id.tvCity);
        this.firstLayout = rootView.findViewById(R.id.firstLayout);
        this.secondLayout = rootView.findViewById(R.id.secondLayout);
        this.button = rootView.findViewById(R.id.button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static CityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CityBinding(root);
    }
}
