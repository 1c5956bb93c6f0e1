package app.binding;

import androidx.databinding.DataBindingComponent;

/**
 * The binding component that the dialogs pass to DataBindingUtil.inflate.
 */
public class BindingComponent implements DataBindingComponent {
}
