/*
 * Holds typed references to the views of one form layout (radio buttons and their groups, text
 * inputs, labels, images, five expandable panels, a card, a button, an app bar and a toolbar), so
 * callers reach each view through a field instead of looking it up. A concrete subclass maps the
 * inflated views and passes them to the protected constructor in a fixed order. The static inflate
 * methods inflate the layout through the data binding runtime and cast the result to this type. No
 * variables are declared here, so the subclass decides what, if anything, gets bound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.dornedex.daktarbhai.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Abstract because the rebinding hooks that ViewDataBinding declares, such as executeBindings,
 * setVariable and invalidateAll, are left to the subclass; callers hold this type and use only its
 * fields.
 */
public abstract class ExpandableFormBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  /**
   * Fields follow the constructor's parameter order rather than being grouped by type, so related
   * views such as radio buttons and the groups that hold them are spread through the list.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final RadioButton radioButton6;

  @NonNull
  public final RadioButton radioButton7;

  @NonNull
  public final RadioButton radioButton8;

  @NonNull
  public final RadioButton radioButton9;

  @NonNull
  public final RadioButton radioButton10;

  /**
   * The seventeen TextView fields are plain labels, separate from the text inputs; since this
   * class binds no variables, any text shown in them is set by the code holding the binding.
   */
  @NonNull
  public final TextView textView1;

  /**
   * Five ImageView references; only the views are stored, so any image they show comes from the
   * layout or from the holder of the binding.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  /**
   * The only button besides the radio buttons; this class sets no click listener, so any handler
   * is attached to this reference by the caller.
   */
  @NonNull
  public final MaterialButton materialButton;

  /**
   * There are 56 RadioButton fields and 28 RadioGroup fields held as separate references; the
   * layout decides which button sits in which group, and only buttons inside the same RadioGroup
   * uncheck each other when one is checked.
   */
  @NonNull
  public final RadioButton radioButton11;

  @NonNull
  public final RadioButton radioButton12;

  @NonNull
  public final RadioButton radioButton13;

  @NonNull
  public final RadioButton radioButton14;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RadioButton radioButton15;

  @NonNull
  public final RadioButton radioButton16;

  @NonNull
  public final RadioButton radioButton17;

  @NonNull
  public final RadioButton radioButton18;

  @NonNull
  public final RadioButton radioButton19;

  @NonNull
  public final RadioButton radioButton20;

  /**
   * Five panels from the imported expandable-layout library; whether each is expanded lives in the
   * view itself, and this class keeps only the reference.
   */
  @NonNull
  public final ExpandableLayout expandablePanel1;

  @NonNull
  public final ExpandableLayout expandablePanel2;

  @NonNull
  public final ExpandableLayout expandablePanel3;

  @NonNull
  public final ExpandableLayout expandablePanel4;

  @NonNull
  public final ExpandableLayout expandablePanel5;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final RadioButton radioButton21;

  @NonNull
  public final RadioButton radioButton22;

  @NonNull
  public final RadioButton radioButton23;

  @NonNull
  public final RadioButton radioButton24;

  @NonNull
  public final RadioButton radioButton25;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final RadioButton radioButton26;

  /**
   * Seventeen text inputs; no entered value is copied into this class, so reading the form means
   * taking the current text from each field when it is needed.
   */
  @NonNull
  public final TextInputEditText inputField1;

  @NonNull
  public final TextInputEditText inputField2;

  @NonNull
  public final TextInputEditText inputField3;

  @NonNull
  public final TextInputEditText inputField4;

  @NonNull
  public final TextInputEditText inputField5;

  @NonNull
  public final TextInputEditText inputField6;

  @NonNull
  public final TextInputEditText inputField7;

  @NonNull
  public final TextInputEditText inputField8;

  @NonNull
  public final TextInputEditText inputField9;

  @NonNull
  public final TextInputEditText inputField10;

  @NonNull
  public final TextInputEditText inputField11;

  @NonNull
  public final TextInputEditText inputField12;

  @NonNull
  public final TextInputEditText inputField13;

  @NonNull
  public final TextInputEditText inputField14;

  @NonNull
  public final TextInputEditText inputField15;

  @NonNull
  public final TextInputEditText inputField16;

  @NonNull
  public final TextInputEditText inputField17;

  @NonNull
  public final RadioButton radioButton27;

  @NonNull
  public final RadioButton radioButton28;

  @NonNull
  public final RadioButton radioButton29;

  @NonNull
  public final RadioButton radioButton30;

  /**
   * The single card field; its look comes from the layout, since only the reference is kept here.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final RadioButton radioButton31;

  @NonNull
  public final RadioButton radioButton32;

  @NonNull
  public final RadioButton radioButton33;

  @NonNull
  public final RadioButton radioButton34;

  @NonNull
  public final RadioButton radioButton35;

  @NonNull
  public final RadioButton radioButton36;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final RadioButton radioButton37;

  @NonNull
  public final RadioButton radioButton38;

  @NonNull
  public final RadioButton radioButton39;

  @NonNull
  public final RadioButton radioButton40;

  @NonNull
  public final RadioButton radioButton41;

  @NonNull
  public final RadioButton radioButton42;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final RadioButton radioButton43;

  @NonNull
  public final RadioButton radioButton44;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final RadioButton radioButton45;

  @NonNull
  public final RadioButton radioButton46;

  /**
   * A RadioGroup reports its checked button through getCheckedRadioButtonId(), which returns -1
   * while nothing is checked, so callers must handle -1 before the user picks an option.
   */
  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioGroup radioGroup3;

  @NonNull
  public final RadioGroup radioGroup4;

  @NonNull
  public final RadioGroup radioGroup5;

  @NonNull
  public final RadioGroup radioGroup6;

  @NonNull
  public final RadioGroup radioGroup7;

  @NonNull
  public final RadioGroup radioGroup8;

  @NonNull
  public final RadioGroup radioGroup9;

  @NonNull
  public final RadioGroup radioGroup10;

  @NonNull
  public final RadioGroup radioGroup11;

  @NonNull
  public final RadioGroup radioGroup12;

  @NonNull
  public final RadioGroup radioGroup13;

  @NonNull
  public final RadioGroup radioGroup14;

  @NonNull
  public final RadioGroup radioGroup15;

  @NonNull
  public final RadioGroup radioGroup16;

  @NonNull
  public final RadioGroup radioGroup17;

  @NonNull
  public final RadioGroup radioGroup18;

  @NonNull
  public final RadioGroup radioGroup19;

  @NonNull
  public final RadioGroup radioGroup20;

  @NonNull
  public final RadioGroup radioGroup21;

  @NonNull
  public final RadioGroup radioGroup22;

  @NonNull
  public final RadioGroup radioGroup23;

  @NonNull
  public final RadioGroup radioGroup24;

  @NonNull
  public final RadioGroup radioGroup25;

  @NonNull
  public final RadioGroup radioGroup26;

  @NonNull
  public final RadioGroup radioGroup27;

  @NonNull
  public final RadioGroup radioGroup28;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final RadioButton radioButton47;

  @NonNull
  public final RadioButton radioButton48;

  @NonNull
  public final RadioButton radioButton49;

  @NonNull
  public final RadioButton radioButton50;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final RadioButton radioButton51;

  @NonNull
  public final RadioButton radioButton52;

  @NonNull
  public final RadioButton radioButton53;

  @NonNull
  public final RadioButton radioButton54;

  @NonNull
  public final TextView textView17;

  /**
   * Whether this toolbar becomes the activity's action bar, for example through
   * setSupportActionBar, is left to the caller.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RadioButton radioButton55;

  @NonNull
  public final RadioButton radioButton56;

  /**
   * Takes the binding component, the root view and the local field count for the base class, then
   * one view per field in a fixed positional order. Many adjacent parameters share a type, so
   * passing two RadioButtons or two RadioGroups in swapped order still compiles but leaves each
   * field pointing at the other's view; the subclass call must match this order exactly.
   */
  protected ExpandableFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton1, RadioButton radioButton2, AppBarLayout appBarLayout,
      RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5,
      RadioButton radioButton6, RadioButton radioButton7, RadioButton radioButton8,
      RadioButton radioButton9, RadioButton radioButton10, TextView textView1, ImageView imageView1,
      ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5,
      MaterialButton materialButton, RadioButton radioButton11, RadioButton radioButton12,
      RadioButton radioButton13, RadioButton radioButton14, TextView textView2,
      RadioButton radioButton15, RadioButton radioButton16, RadioButton radioButton17,
      RadioButton radioButton18, RadioButton radioButton19, RadioButton radioButton20,
      ExpandableLayout expandablePanel1, ExpandableLayout expandablePanel2,
      ExpandableLayout expandablePanel3, ExpandableLayout expandablePanel4,
      ExpandableLayout expandablePanel5, TextView textView3, TextView textView4,
      RadioButton radioButton21, RadioButton radioButton22, RadioButton radioButton23,
      RadioButton radioButton24, RadioButton radioButton25, TextView textView5,
      RadioButton radioButton26, TextInputEditText inputField1, TextInputEditText inputField2,
      TextInputEditText inputField3, TextInputEditText inputField4, TextInputEditText inputField5,
      TextInputEditText inputField6, TextInputEditText inputField7, TextInputEditText inputField8,
      TextInputEditText inputField9, TextInputEditText inputField10, TextInputEditText inputField11,
      TextInputEditText inputField12, TextInputEditText inputField13,
      TextInputEditText inputField14, TextInputEditText inputField15,
      TextInputEditText inputField16, TextInputEditText inputField17, RadioButton radioButton27,
      RadioButton radioButton28, RadioButton radioButton29, RadioButton radioButton30,
      MaterialCardView materialCardView, RadioButton radioButton31, RadioButton radioButton32,
      RadioButton radioButton33, RadioButton radioButton34, RadioButton radioButton35,
      RadioButton radioButton36, TextView textView6, TextView textView7, TextView textView8,
      RadioButton radioButton37, RadioButton radioButton38, RadioButton radioButton39,
      RadioButton radioButton40, RadioButton radioButton41, RadioButton radioButton42,
      TextView textView9, TextView textView10, TextView textView11, RadioButton radioButton43,
      RadioButton radioButton44, TextView textView12, RadioButton radioButton45,
      RadioButton radioButton46, RadioGroup radioGroup1, RadioGroup radioGroup2,
      RadioGroup radioGroup3, RadioGroup radioGroup4, RadioGroup radioGroup5,
      RadioGroup radioGroup6, RadioGroup radioGroup7, RadioGroup radioGroup8,
      RadioGroup radioGroup9, RadioGroup radioGroup10, RadioGroup radioGroup11,
      RadioGroup radioGroup12, RadioGroup radioGroup13, RadioGroup radioGroup14,
      RadioGroup radioGroup15, RadioGroup radioGroup16, RadioGroup radioGroup17,
      RadioGroup radioGroup18, RadioGroup radioGroup19, RadioGroup radioGroup20,
      RadioGroup radioGroup21, RadioGroup radioGroup22, RadioGroup radioGroup23,
      RadioGroup radioGroup24, RadioGroup radioGroup25, RadioGroup radioGroup26,
      RadioGroup radioGroup27, RadioGroup radioGroup28, TextView textView13, TextView textView14,
      RadioButton radioButton47, RadioButton radioButton48, RadioButton radioButton49,
      RadioButton radioButton50, TextView textView15, TextView textView16,
      RadioButton radioButton51, RadioButton radioButton52, RadioButton radioButton53,
      RadioButton radioButton54, TextView textView17, MaterialToolbar toolbar,
      RadioButton radioButton55, RadioButton radioButton56) {
    // The base class uses _localFieldCount to size the listeners it keeps for observable fields; a
    // subclass that passes 0 has none.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments in parameter order with no null check, so a missing view would show up
    // only when a caller later dereferences that field.
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.appBarLayout = appBarLayout;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
    this.radioButton8 = radioButton8;
    this.radioButton9 = radioButton9;
    this.radioButton10 = radioButton10;
    this.textView1 = textView1;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.materialButton = materialButton;
    this.radioButton11 = radioButton11;
    this.radioButton12 = radioButton12;
    this.radioButton13 = radioButton13;
    this.radioButton14 = radioButton14;
    this.textView2 = textView2;
    this.radioButton15 = radioButton15;
    this.radioButton16 = radioButton16;
    this.radioButton17 = radioButton17;
    this.radioButton18 = radioButton18;
    this.radioButton19 = radioButton19;
    this.radioButton20 = radioButton20;
    this.expandablePanel1 = expandablePanel1;
    this.expandablePanel2 = expandablePanel2;
    this.expandablePanel3 = expandablePanel3;
    this.expandablePanel4 = expandablePanel4;
    this.expandablePanel5 = expandablePanel5;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.radioButton21 = radioButton21;
    this.radioButton22 = radioButton22;
    this.radioButton23 = radioButton23;
    this.radioButton24 = radioButton24;
    this.radioButton25 = radioButton25;
    this.textView5 = textView5;
    this.radioButton26 = radioButton26;
    this.inputField1 = inputField1;
    this.inputField2 = inputField2;
    this.inputField3 = inputField3;
    this.inputField4 = inputField4;
    this.inputField5 = inputField5;
    this.inputField6 = inputField6;
    this.inputField7 = inputField7;
    this.inputField8 = inputField8;
    this.inputField9 = inputField9;
    this.inputField10 = inputField10;
    this.inputField11 = inputField11;
    this.inputField12 = inputField12;
    this.inputField13 = inputField13;
    this.inputField14 = inputField14;
    this.inputField15 = inputField15;
    this.inputField16 = inputField16;
    this.inputField17 = inputField17;
    this.radioButton27 = radioButton27;
    this.radioButton28 = radioButton28;
    this.radioButton29 = radioButton29;
    this.radioButton30 = radioButton30;
    this.materialCardView = materialCardView;
    this.radioButton31 = radioButton31;
    this.radioButton32 = radioButton32;
    this.radioButton33 = radioButton33;
    this.radioButton34 = radioButton34;
    this.radioButton35 = radioButton35;
    this.radioButton36 = radioButton36;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.radioButton37 = radioButton37;
    this.radioButton38 = radioButton38;
    this.radioButton39 = radioButton39;
    this.radioButton40 = radioButton40;
    this.radioButton41 = radioButton41;
    this.radioButton42 = radioButton42;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.radioButton43 = radioButton43;
    this.radioButton44 = radioButton44;
    this.textView12 = textView12;
    this.radioButton45 = radioButton45;
    this.radioButton46 = radioButton46;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.radioGroup3 = radioGroup3;
    this.radioGroup4 = radioGroup4;
    this.radioGroup5 = radioGroup5;
    this.radioGroup6 = radioGroup6;
    this.radioGroup7 = radioGroup7;
    this.radioGroup8 = radioGroup8;
    this.radioGroup9 = radioGroup9;
    this.radioGroup10 = radioGroup10;
    this.radioGroup11 = radioGroup11;
    this.radioGroup12 = radioGroup12;
    this.radioGroup13 = radioGroup13;
    this.radioGroup14 = radioGroup14;
    this.radioGroup15 = radioGroup15;
    this.radioGroup16 = radioGroup16;
    this.radioGroup17 = radioGroup17;
    this.radioGroup18 = radioGroup18;
    this.radioGroup19 = radioGroup19;
    this.radioGroup20 = radioGroup20;
    this.radioGroup21 = radioGroup21;
    this.radioGroup22 = radioGroup22;
    this.radioGroup23 = radioGroup23;
    this.radioGroup24 = radioGroup24;
    this.radioGroup25 = radioGroup25;
    this.radioGroup26 = radioGroup26;
    this.radioGroup27 = radioGroup27;
    this.radioGroup28 = radioGroup28;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.radioButton47 = radioButton47;
    this.radioButton48 = radioButton48;
    this.radioButton49 = radioButton49;
    this.radioButton50 = radioButton50;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.radioButton51 = radioButton51;
    this.radioButton52 = radioButton52;
    this.radioButton53 = radioButton53;
    this.radioButton54 = radioButton54;
    this.textView17 = textView17;
    this.toolbar = toolbar;
    this.radioButton55 = radioButton55;
    this.radioButton56 = radioButton56;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, which stays null unless the app
   * has set one; the two-argument form accepts null.
   */
  @NonNull
  public static ExpandableFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply a specific binding component, which the runtime hands to binding adapters
   * that need one.
   */
  @NonNull
  public static ExpandableFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the root's layout_ attributes are not
    // resolved against a container and the caller must attach the root, for example with
    // setContentView(getRoot()). The runtime creates the binding class registered for this layout;
    // the cast throws ClassCastException if that class does not extend this type.
    return (ExpandableFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_elder_care_follow_up_request_registration, null, false, component);
  }
}
