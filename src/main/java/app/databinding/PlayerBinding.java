/*
 * Abstract base for a video player layout. It exposes an ExoPlayer PlayerView, its SubtitleView,
 * two thumbnail images, two controller containers and a loading bar. VideoPlayerBinding supplies
 * the views, and the static inflate methods create the binding from the layout resource through
 * the data binding library, with no parent and unattached. The constructor stores each argument
 * under its matching field name, whatever the argument order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

public abstract class PlayerBinding extends ViewDataBinding {
    public final FrameLayout controller;
    public final RelativeLayout controller2;
    public final ProgressBar loading;
    public final PlayerView player;
    public final ImageView thumbnail;
    public final ImageView thumbnail2;
    public final SubtitleView subtitle;
    protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnail, ImageView thumbnail2, FrameLayout controller, RelativeLayout controller2, PlayerView player, ProgressBar loading, SubtitleView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controller = controller;
        this.controller2 = controller2;
        this.loading = loading;
        this.player = player;
        this.thumbnail = thumbnail;
        this.thumbnail2 = thumbnail2;
        this.subtitle = subtitle;
    }
    /**
     * Falls back to the default DataBindingComponent, which is null unless one has been
     * registered.
     */
    public static PlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PlayerBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, 2131558535, null, false, component);
    }
}
