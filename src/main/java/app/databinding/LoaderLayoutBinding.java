/*
 * Holds a progress bar and a message text for a loading view. The protected constructor stores
 * them from views a subclass has already located, and there is no inflate factory.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoaderLayoutBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final TextView messageText;

    protected LoaderLayoutBinding(Object bindingComponent,
                                  View root,
                                  int localFieldCount,
                                  ProgressBar progressBar,
                                  TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.messageText = messageText;
    }
}
