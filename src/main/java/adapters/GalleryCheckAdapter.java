/*
 * Backs an AdapterView of local image files with optional checkboxes, tracking which positions are
 * checked and refusing to select files over a size limit. Each row's checkbox carries its position
 * as a tag. A single shared listener uses that tag to find the file path and update
 * selectedStates, then tells the hosting CustomGalleryActivity to refresh its submit button.
 * getSelectedPaths turns the checked positions back into paths in list order.
 */
package adapters;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.cashClaim.CustomGalleryActivity;

import java.io.File;
import java.util.ArrayList;

public class GalleryCheckAdapter extends BaseAdapter {

    /**
     * Shared by every row's checkbox; the context must be a CustomGalleryActivity, or the cast
     * after each change throws. The limit is 10485760 bytes, 10 × 1024 × 1024, and the test is
     * strictly greater, so a file of exactly that size is accepted.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // Files larger than 10 MB cannot be selected
                if (new File((String) paths.get(((Integer) buttonView.getTag()).intValue())).length() > 10485760) {
                    Toast.makeText(context, context.getString(2132017769), Toast.LENGTH_SHORT).show();
                    // Unchecking fires this listener again with isChecked false, which records the
                    // position as unselected and refreshes the button before this call returns.
                    buttonView.setChecked(false);
                    return;
                }
            }

            selectedStates.put((Integer) buttonView.getTag(), isChecked);
            ((CustomGalleryActivity) context).updateSubmitButton();
        }
    };
    private final Context context;
    private final ArrayList paths;
    private final boolean showCheckBox;
    /**
     * Checked state keyed by row position; positions that were never touched read as false.
     */
    private final SparseBooleanArray selectedStates;

    public GalleryCheckAdapter(Context context, ArrayList paths, boolean showCheckBox) {
        this.context = context;
        this.paths = paths;
        this.showCheckBox = showCheckBox;
        this.selectedStates = new SparseBooleanArray();
    }

    /**
     * Walks every position in order, so the result keeps the order of paths. Example: with three
     * paths and positions 0 and 2 checked, it returns the first and third paths.
     */
    public ArrayList getSelectedPaths() {
        ArrayList selectedPaths = new ArrayList();
        for (int i = 0; i < this.paths.size(); i++) {
            if (this.selectedStates.get(i)) {
                selectedPaths.add(this.paths.get(i));
            }

        }
        return selectedPaths;
    }

    public int getCount() {
        return this.paths.size();
    }

    public Object getItem(int position) {
        return this.paths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row keeps its views, so a layout is inflated only when none is passed in.
        if (view == null) {
            view = layoutInflater.inflate(2131558700, viewGroup, false);
        }

        CheckBox checkBox = view.findViewById(R.id.checkBoxSelect);
        ImageView imageView = view.findViewById(R.id.galleryImageView);

        if (!this.showCheckBox) {
            checkBox.setVisibility(View.GONE);
        }

        com.bumptech.glide.Glide.with(context).load("file://" + paths.get(position)).placeholder(2131231256).apply(new RequestOptions().override(300, 300)).into(imageView);
        // The tag is set before setChecked. On a recycled row whose box still has the listener,
        // any callback fired by setChecked then writes to this row's position rather than the old
        // one.
        checkBox.setTag(Integer.valueOf(position));
        checkBox.setChecked(this.selectedStates.get(position));
        checkBox.setOnCheckedChangeListener(checkListener);

        return view;
    }
}
