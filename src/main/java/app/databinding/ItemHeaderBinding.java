/*
 * Binds an item header layout without data binding. bind finds three required child views by id
 * and throws if any is missing. inflate creates the layout, optionally adds it to a parent, and
 * then binds it.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

public final class ItemHeaderBinding {
	public final TextView headerView;
	public final MaterialToolbar root;
	private final LinearLayout rootView;
	public final TextView toolbar;

	private ItemHeaderBinding(LinearLayout rootView, TextView headerView, TextView toolbar, MaterialToolbar root) {
		this.rootView = rootView;
		this.headerView = headerView;
		this.toolbar = toolbar;
		this.root = root;
	}

	public static ItemHeaderBinding bind(View view) {
		// id of the view looked up last, reported when that view is missing
		int id = 2131362178;
		TextView headerView = (TextView)ViewBindings.findChildViewById(view, 2131362178);
		if (headerView != null) {
			id = 2131362551;
			TextView toolbar = (TextView)ViewBindings.findChildViewById(view, 2131362551);
			if (toolbar != null) {
				id = 2131364392;
				MaterialToolbar root = (MaterialToolbar)ViewBindings.findChildViewById(view, 2131364392);
				if (root != null) {
					// The view passed in must itself be a LinearLayout, or this cast throws
					// ClassCastException.
					return new ItemHeaderBinding((LinearLayout)view, headerView, toolbar, root);
				}
			}
		}

		String resourceName = view.getResources().getResourceName(id);
		// Only the first missing id is reported, because the lookups stop at the first null.
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static ItemHeaderBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the inflater from attaching, so a non-null parent only supplies
		// layout parameters. When attachToParent is true, parent must not be null.
		View view = inflater.inflate(2131558475, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}

		return bind(view);
	}

	public LinearLayout getRoot() {
		return this.rootView;
	}
}
