/*
 * Binds a vaccination record to a card. setVaccineData stores the data object and marks it dirty,
 * requestRebind schedules executeBindings, and executeBindings reads five string getters and
 * writes them into six text views. The private constructor resolves 24 slots from the root, passes
 * 23 views up to the parent, and keeps six text views locally because those are the ones it
 * writes. A dirty mask, guarded by synchronizing on this binding, decides whether a rebind has
 * work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineData;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class VaccineCardBinding extends VaccineBinding{

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Seventeen ids map to slots 7 to 23. Slots 0 to 6 are absent from the table and are found
     * through tags, which the constructor clears afterwards.
     */
    private static final SparseIntArray viewsWithIds;
    private final MaterialCardView cardRoot;
    // The six bound text views, found by their binding tags in layout order.
    private final TextView vaccineNameView;
    private final TextView firstVaccineView;
    private final TextView secondVaccineView;
    private final TextView secondVaccineInfoView;
    private final TextView boosterVaccineView;
    private final TextView updatedAtView;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363014, 7);
        viewsWithIds.put(2131364396, 8);
        viewsWithIds.put(2131362104, 9);
        viewsWithIds.put(2131362097, 10);
        viewsWithIds.put(2131364379, 11);
        viewsWithIds.put(2131364375, 12);
        viewsWithIds.put(2131364376, 13);
        viewsWithIds.put(2131364378, 14);
        viewsWithIds.put(2131364182, 15);
        viewsWithIds.put(2131364184, 16);
        viewsWithIds.put(2131364185, 17);
        viewsWithIds.put(2131361894, 18);
        viewsWithIds.put(2131361895, 19);
        viewsWithIds.put(2131364371, 20);
        viewsWithIds.put(2131364372, 21);
        viewsWithIds.put(2131364373, 22);
        viewsWithIds.put(2131364370, 23);
    }

    // 0x1: vaccine data changed, 0x2: full invalidation
    private long dirtyFlags = -1;

    @Override
    public void setVaccineData(CovidVaccineData vaccineData) {
        // The data is stored before the flag is set and before the rebind is requested, so the
        // scheduled executeBindings reads the new object.
        this.vaccineData = vaccineData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // requestRebind defers the view work to a later frame rather than running it now. Several
        // set calls made before then lead to a single rebind.
        super.requestRebind();
    }

    public VaccineCardBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty-four slots: the root, six tagged text views and the seventeen table entries (1 +
        // 6 + 17).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includes, viewsWithIds));
    }

    private VaccineCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument slots are not in ascending order; for example, the third argument is slot 3
        // and the last is slot 2. Slots 1 to 6 also feed the local text view fields below, so the
        // parent and this class share those views.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
        );
        this.vaccineNameView = (TextView) bindings[1];
        this.firstVaccineView = (TextView) bindings[2];
        this.secondVaccineView = (TextView) bindings[3];
        this.secondVaccineInfoView = (TextView) bindings[4];
        this.boosterVaccineView = (TextView) bindings[5];
        this.updatedAtView = (TextView) bindings[6];
        // Tags are cleared once the views are resolved. These six views, together with the root,
        // are the ones mapBindings found by tag rather than by id.
        this.boosterVaccineView.setTag(null);
        this.firstVaccineView.setTag(null);
        this.secondVaccineView.setTag(null);
        this.secondVaccineInfoView.setTag(null);
        this.cardRoot = (MaterialCardView) bindings[0];
        this.cardRoot.setTag(null);
        this.updatedAtView.setTag(null);
        this.vaccineNameView.setTag(null);
        setRootTag(root);
        // Sets the mask to the full-invalidation bit, so the first executeBindings fills all six
        // text views even before any data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask instead of ORing into it, which drops any pending 0x1 bit.
            // Nothing is lost, because both bits trigger the same full rewrite.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied to a local and the field cleared inside one lock. A setVaccineData
        // that runs during this rebind therefore sets a fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CovidVaccineData vaccineData = this.vaccineData;
        java.lang.String vaccineDataBoosterVaccineName = null;
        java.lang.String vaccineDataFirstVaccineDate = null;
        java.lang.String vaccineDataSecondVaccineDate = null;
        java.lang.String vaccineDataUpdatedAt = null;
        java.lang.String vaccineDataVaccineName = null;

        // Either bit passes the 0x3 test. After construction the mask is 0x2; a later
        // setVaccineData makes it 0x3, and 0x3 & 0x3 is nonzero, so the getters are read.
        if ((dirtyFlags & 0x3L) != 0) {

            // With null data, every string stays null and the text views are given null text
            // rather than being skipped.
            if (vaccineData != null) {
                // read vaccineData.booster_vaccine_name
                vaccineDataBoosterVaccineName = vaccineData.getBooster_vaccine_name();
                // read vaccineData.first_vaccine_date
                vaccineDataFirstVaccineDate = vaccineData.getFirst_vaccine_date();
                // read vaccineData.second_vaccine_date
                vaccineDataSecondVaccineDate = vaccineData.getSecond_vaccine_date();
                // read vaccineData.updated_at
                vaccineDataUpdatedAt = vaccineData.getUpdated_at();
                // read vaccineData.vaccine_name
                vaccineDataVaccineName = vaccineData.getVaccine_name();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.boosterVaccineView, vaccineDataBoosterVaccineName);
            TextViewBindingAdapter.setText(this.firstVaccineView, vaccineDataFirstVaccineDate);
            TextViewBindingAdapter.setText(this.secondVaccineView, vaccineDataSecondVaccineDate);
            // The second vaccine date is written to two views, so both of them show the same
            // value.
            TextViewBindingAdapter.setText(this.secondVaccineInfoView, vaccineDataSecondVaccineDate);
            TextViewBindingAdapter.setText(this.updatedAtView, vaccineDataUpdatedAt);
            TextViewBindingAdapter.setText(this.vaccineNameView, vaccineDataVaccineName);
        }
    }

    /**
     * Returns false for every id, so data reaches this binding only through setVaccineData.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
