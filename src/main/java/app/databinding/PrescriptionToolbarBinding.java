/*
 * Abstract binding that exposes a toolbar and three child bindings for included layouts, with
 * factory methods that inflate its layout. PrescriptionScreenBinding supplies the children and
 * forwards binding work to them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class PrescriptionToolbarBinding extends ViewDataBinding {
    public final ContentPrescriptionListBinding prescriptionListLayout;
    public final ImageTextItemBinding noPrescriptionLayout;
    public final InternetCheckBinding internetCheckLayout;
    public final MaterialToolbar toolbar;

    protected PrescriptionToolbarBinding(Object root, View rootView, int hw, ContentPrescriptionListBinding prescriptionListLayout, ImageTextItemBinding imageTextItemBinding, InternetCheckBinding internetCheckBinding, MaterialToolbar toolbar) {
        super(root, rootView, hw);
        this.prescriptionListLayout = prescriptionListLayout;
        // The parameter names differ from the fields: the ImageTextItemBinding becomes
        // noPrescriptionLayout and the InternetCheckBinding becomes internetCheckLayout.
        this.noPrescriptionLayout = imageTextItemBinding;
        this.internetCheckLayout = internetCheckBinding;
        this.toolbar = toolbar;
    }

    public static PrescriptionToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PrescriptionToolbarBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates detached from any parent; the cast holds only if the generated binding for this
        // layout resource extends this class.
        return (PrescriptionToolbarBinding)ViewDataBinding.inflateInternal(inflater, 2131558501, null, false, component);
    }
}
