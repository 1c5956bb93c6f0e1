/*
 * Builds the ExpandableFormBinding for a large form whose root is a ConstraintLayout. The static
 * block maps 132 view ids to slots 1 through 132, and the public constructor has mapBindings fill
 * a 133-slot array from the inflated root. The private constructor casts those slots into radio
 * buttons, radio groups, text fields, expandable sections, a card and toolbar views for the
 * parent. The form declares no variables, so the binding keeps a single dirty flag: invalidateAll
 * sets it, executeBindings clears it without touching any view, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FormBindingImpl extends ExpandableFormBinding {

    /**
     * Stays null because the form includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Lookup table from view id to slot index, shared by all instances and filled once when the
     * class loads.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root layout taken from slot 0. It is private and is kept so its tag can be cleared in the
     * constructor.
     */
    private final ConstraintLayout mboundView0;

    /**
     * Any nonzero value means work is pending. The initial -1 sets every bit, so a new instance
     * counts as dirty even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // With no include entries, mapBindings stores plain views in the slots rather than nested
        // bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers rise from 1 in the order of these puts. Slot 0 is reserved for the root,
        // which is not in this table.
        sViewsWithIds.put(2131361942, 1);
        sViewsWithIds.put(2131364392, 2);
        sViewsWithIds.put(2131362079, 3);
        sViewsWithIds.put(2131362545, 4);
        sViewsWithIds.put(2131363609, 5);
        sViewsWithIds.put(2131362730, 6);
        sViewsWithIds.put(2131363908, 7);
        sViewsWithIds.put(2131362492, 8);
        sViewsWithIds.put(2131362481, 9);
        sViewsWithIds.put(2131363904, 10);
        sViewsWithIds.put(2131362209, 11);
        sViewsWithIds.put(2131362208, 12);
        sViewsWithIds.put(2131363933, 13);
        sViewsWithIds.put(2131364004, 14);
        sViewsWithIds.put(2131364003, 15);
        sViewsWithIds.put(2131363892, 16);
        sViewsWithIds.put(2131361920, 17);
        sViewsWithIds.put(2131361919, 18);
        sViewsWithIds.put(2131364200, 19);
        sViewsWithIds.put(2131362755, 20);
        sViewsWithIds.put(2131364130, 21);
        sViewsWithIds.put(2131362752, 22);
        sViewsWithIds.put(2131363896, 23);
        sViewsWithIds.put(2131362057, 24);
        sViewsWithIds.put(2131362056, 25);
        sViewsWithIds.put(2131363895, 26);
        sViewsWithIds.put(2131362024, 27);
        sViewsWithIds.put(2131362023, 28);
        sViewsWithIds.put(2131363914, 29);
        sViewsWithIds.put(2131362880, 30);
        sViewsWithIds.put(2131362879, 31);
        sViewsWithIds.put(2131363935, 32);
        sViewsWithIds.put(2131364122, 33);
        sViewsWithIds.put(2131364121, 34);
        sViewsWithIds.put(2131363979, 35);
        sViewsWithIds.put(2131362745, 36);
        sViewsWithIds.put(2131362098, 37);
        sViewsWithIds.put(2131362546, 38);
        sViewsWithIds.put(2131363909, 39);
        sViewsWithIds.put(2131362557, 40);
        sViewsWithIds.put(2131362556, 41);
        sViewsWithIds.put(2131363905, 42);
        sViewsWithIds.put(2131362303, 43);
        sViewsWithIds.put(2131362302, 44);
        sViewsWithIds.put(2131362552, 45);
        sViewsWithIds.put(2131362713, 46);
        sViewsWithIds.put(2131363910, 47);
        sViewsWithIds.put(2131362555, 48);
        sViewsWithIds.put(2131362554, 49);
        sViewsWithIds.put(2131362553, 50);
        sViewsWithIds.put(2131362714, 51);
        sViewsWithIds.put(2131363893, 52);
        sViewsWithIds.put(2131362062, 53);
        sViewsWithIds.put(2131362059, 54);
        sViewsWithIds.put(2131363925, 55);
        sViewsWithIds.put(2131362995, 56);
        sViewsWithIds.put(2131362994, 57);
        sViewsWithIds.put(2131363894, 58);
        sViewsWithIds.put(2131362061, 59);
        sViewsWithIds.put(2131362060, 60);
        sViewsWithIds.put(2131362063, 61);
        sViewsWithIds.put(2131362699, 62);
        sViewsWithIds.put(2131363931, 63);
        sViewsWithIds.put(2131363756, 64);
        sViewsWithIds.put(2131363755, 65);
        sViewsWithIds.put(2131363915, 66);
        sViewsWithIds.put(2131362898, 67);
        sViewsWithIds.put(2131362897, 68);
        sViewsWithIds.put(2131363938, 69);
        sViewsWithIds.put(2131364753, 70);
        sViewsWithIds.put(2131364752, 71);
        sViewsWithIds.put(2131363932, 72);
        sViewsWithIds.put(2131363793, 73);
        sViewsWithIds.put(2131363792, 74);
        sViewsWithIds.put(2131363924, 75);
        sViewsWithIds.put(2131362985, 76);
        sViewsWithIds.put(2131362984, 77);
        sViewsWithIds.put(2131363754, 78);
        sViewsWithIds.put(2131362741, 79);
        sViewsWithIds.put(2131362133, 80);
        sViewsWithIds.put(2131362549, 81);
        sViewsWithIds.put(2131363926, 82);
        sViewsWithIds.put(2131363148, 83);
        sViewsWithIds.put(2131363147, 84);
        sViewsWithIds.put(2131363144, 85);
        sViewsWithIds.put(2131362724, 86);
        sViewsWithIds.put(2131363146, 87);
        sViewsWithIds.put(2131362726, 88);
        sViewsWithIds.put(2131363145, 89);
        sViewsWithIds.put(2131362725, 90);
        sViewsWithIds.put(2131363911, 91);
        sViewsWithIds.put(2131362561, 92);
        sViewsWithIds.put(2131362559, 93);
        sViewsWithIds.put(2131362560, 94);
        sViewsWithIds.put(2131362715, 95);
        sViewsWithIds.put(2131363907, 96);
        sViewsWithIds.put(2131362309, 97);
        sViewsWithIds.put(2131362308, 98);
        sViewsWithIds.put(2131363992, 99);
        sViewsWithIds.put(2131362746, 100);
        sViewsWithIds.put(2131362119, 101);
        sViewsWithIds.put(2131362547, 102);
        sViewsWithIds.put(2131363936, 103);
        sViewsWithIds.put(2131364193, 104);
        sViewsWithIds.put(2131364190, 105);
        sViewsWithIds.put(2131364189, 106);
        sViewsWithIds.put(2131362754, 107);
        sViewsWithIds.put(2131363937, 108);
        sViewsWithIds.put(2131364192, 109);
        sViewsWithIds.put(2131364191, 110);
        sViewsWithIds.put(2131363928, 111);
        sViewsWithIds.put(2131363218, 112);
        sViewsWithIds.put(2131363217, 113);
        sViewsWithIds.put(2131363927, 114);
        sViewsWithIds.put(2131363216, 115);
        sViewsWithIds.put(2131363215, 116);
        sViewsWithIds.put(2131363912, 117);
        sViewsWithIds.put(2131362855, 118);
        sViewsWithIds.put(2131362854, 119);
        sViewsWithIds.put(2131363906, 120);
        sViewsWithIds.put(2131362306, 121);
        sViewsWithIds.put(2131362305, 122);
        sViewsWithIds.put(2131362304, 123);
        sViewsWithIds.put(2131362703, 124);
        sViewsWithIds.put(2131363688, 125);
        sViewsWithIds.put(2131362735, 126);
        sViewsWithIds.put(2131362124, 127);
        sViewsWithIds.put(2131362548, 128);
        sViewsWithIds.put(2131363758, 129);
        sViewsWithIds.put(2131362742, 130);
        sViewsWithIds.put(2131362881, 131);
        // This last entry fills slot 132, the highest index of the 133-slot array the constructor
        // requests. Adding a view means adding a put here, raising that size and passing the new
        // slot to the parent.
        sViewsWithIds.put(2131362144, 132);
    }

    public FormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 133 must stay one more than the highest slot in sViewsWithIds, since the root takes
        // slot 0 and a larger slot would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 133, FormBindingImpl.sIncludes, FormBindingImpl.sViewsWithIds));
    }

    private FormBindingImpl(DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {

        // Arguments follow the parent constructor's parameter order, not slot order. The first is
        // the radio button in slot 18, the third is the AppBarLayout in slot 1, and the
        // MaterialToolbar from slot 2 comes third from last. Each cast must match the view type
        // the layout declares under that id, or construction throws ClassCastException. A slot
        // whose id the layout lacks stays null and is passed on as null. The local field count of
        // 0 matches the absence of observable fields, which onFieldChange also reflects.
        super(bindingComponent, root, 0, (RadioButton) bindings[18], (RadioButton) bindings[17], (AppBarLayout) bindings[1], (RadioButton) bindings[28],
                (RadioButton) bindings[27], (RadioButton) bindings[25], (RadioButton) bindings[24], (RadioButton) bindings[54],
                (RadioButton) bindings[60], (RadioButton) bindings[59], (RadioButton) bindings[53], (TextView) bindings[61], (ImageView) bindings[3],
                (ImageView) bindings[37], (ImageView) bindings[101], (ImageView) bindings[127], (ImageView) bindings[80],
                (MaterialButton) bindings[132], (RadioButton) bindings[12], (RadioButton) bindings[11], (RadioButton) bindings[44],
                (RadioButton) bindings[43], (TextView) bindings[123], (RadioButton) bindings[122], (RadioButton) bindings[121],
                (RadioButton) bindings[98], (RadioButton) bindings[97], (RadioButton) bindings[9], (RadioButton) bindings[8],
                (ExpandableLayout) bindings[4], (ExpandableLayout) bindings[38], (ExpandableLayout) bindings[102],
                (ExpandableLayout) bindings[128], (ExpandableLayout) bindings[81], (TextView) bindings[45], (TextView) bindings[50],
                (RadioButton) bindings[49], (RadioButton) bindings[48], (RadioButton) bindings[41], (RadioButton) bindings[40],
                (RadioButton) bindings[93], (TextView) bindings[94], (RadioButton) bindings[92], (TextInputEditText) bindings[62],
                (TextInputEditText) bindings[124], (TextInputEditText) bindings[46], (TextInputEditText) bindings[51],
                (TextInputEditText) bindings[95], (TextInputEditText) bindings[86], (TextInputEditText) bindings[90],
                (TextInputEditText) bindings[88], (TextInputEditText) bindings[6], (TextInputEditText) bindings[126],
                (TextInputEditText) bindings[79], (TextInputEditText) bindings[130], (TextInputEditText) bindings[36],
                (TextInputEditText) bindings[100], (TextInputEditText) bindings[22], (TextInputEditText) bindings[107],
                (TextInputEditText) bindings[20], (RadioButton) bindings[119], (RadioButton) bindings[118], (RadioButton) bindings[31],
                (RadioButton) bindings[30], (MaterialCardView) bindings[131], (RadioButton) bindings[68], (RadioButton) bindings[67],
                (RadioButton) bindings[77], (RadioButton) bindings[76], (RadioButton) bindings[57], (RadioButton) bindings[56],
                (TextView) bindings[85], (TextView) bindings[89], (TextView) bindings[87], (RadioButton) bindings[84], (RadioButton) bindings[83],
                (RadioButton) bindings[116], (RadioButton) bindings[115], (RadioButton) bindings[113], (RadioButton) bindings[112],
                (TextView) bindings[5], (TextView) bindings[125], (TextView) bindings[78], (RadioButton) bindings[65], (RadioButton) bindings[64],
                (TextView) bindings[129], (RadioButton) bindings[74], (RadioButton) bindings[73], (RadioGroup) bindings[16],
                (RadioGroup) bindings[52], (RadioGroup) bindings[58], (RadioGroup) bindings[26], (RadioGroup) bindings[23], (RadioGroup) bindings[10],
                (RadioGroup) bindings[42], (RadioGroup) bindings[120], (RadioGroup) bindings[96], (RadioGroup) bindings[7], (RadioGroup) bindings[39],
                (RadioGroup) bindings[47], (RadioGroup) bindings[91], (RadioGroup) bindings[117], (RadioGroup) bindings[29],
                (RadioGroup) bindings[66], (RadioGroup) bindings[75], (RadioGroup) bindings[55], (RadioGroup) bindings[82],
                (RadioGroup) bindings[114], (RadioGroup) bindings[111], (RadioGroup) bindings[63], (RadioGroup) bindings[72],
                (RadioGroup) bindings[13], (RadioGroup) bindings[32], (RadioGroup) bindings[103], (RadioGroup) bindings[108],
                (RadioGroup) bindings[69], (TextView) bindings[35], (TextView) bindings[99], (RadioButton) bindings[15], (RadioButton) bindings[14],
                (RadioButton) bindings[34], (RadioButton) bindings[33], (TextView) bindings[21], (TextView) bindings[106],
                (RadioButton) bindings[105], (RadioButton) bindings[110], (RadioButton) bindings[109], (RadioButton) bindings[104],
                (TextView) bindings[19], (MaterialToolbar) bindings[2], (RadioButton) bindings[71], (RadioButton) bindings[70]);

        // Cast to ConstraintLayout, so the layout's root must be of that type.
        this.mboundView0 = (ConstraintLayout) bindings[0];

        // Removes the marker tag from the root once the slots are filled.
        this.mboundView0.setTag(null);

        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);

        // Sets the dirty flag and schedules a rebind as the last step, after every field has been
        // assigned.
        invalidateAll();

    }

    /**
     * The form has no variables to write into views, so a pass only clears the flag. After that,
     * hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {

        // The lock makes the cleared flag visible to a hasPendingBindings or invalidateAll call on
        // another thread.
        synchronized (this) {

            this.mDirtyFlags = 0;

        }

    }

    @Override
    public boolean hasPendingBindings() {

        // Reads the flag under the same lock that executeBindings and invalidateAll use to write
        // it.
        synchronized (this) {

            return mDirtyFlags != 0;

        }

    }

    /**
     * Sets the flag before calling requestRebind outside the lock, so the scheduled pass sees
     * pending work. Repeated calls just rewrite 1 and request again.
     */
    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 1;

        }

        requestRebind();

    }

    /**
     * Rejects every variable id by returning false, since the layout declares no variables to
     * assign.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false because no observable fields are registered, so no field change ever triggers
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
