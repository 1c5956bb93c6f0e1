/*
 * Exposes a toolbar screen's MaterialToolbar and three nested bindings, for a header, a footer and
 * an internet check, and inflates that screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarScreenBinding extends ViewDataBinding {

    public final ContentHistoryListDetailsBinding headerBinding;

    public final NoDataFoundBinding footerBinding;

    public final InternetCheckBinding internetCheck;

    public final MaterialToolbar toolbar;

    /**
     * The nested bindings arrive fully built from the subclass, and this constructor only keeps
     * them.
     */
    protected ToolbarScreenBinding(Object bindingComponent, View root, int localFieldCount, ContentHistoryListDetailsBinding headerBinding, NoDataFoundBinding footerBinding, InternetCheckBinding internetCheck, MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.internetCheck = internetCheck;
        this.toolbar = toolbar;
    }

    public static ToolbarScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarScreenBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates detached, with no parent, as the other overload's path does, and casts the
        // result to this class.
        return (ToolbarScreenBinding) ViewDataBinding.inflateInternal(inflater, 2131558509, null, false, bindingComponent);
    }
}
