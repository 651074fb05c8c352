/*
 * Switches an item between its progress bar and its text according to one loading flag. setLoading
 * stores the flag, ORs bit 0x1 into dirtyFlags under the lock and requests a rebind.
 * executeBindings takes and clears the flags and, when bit 0x1 or the full-invalidation bit 0x2 is
 * set, sets both visibilities from the flag. The static inflate and bind factories build an
 * instance, and bind checks the root view's tag first.
 */
package com.prinetra.university.component_consult.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prinetra.university.R;

public class ItemImLoadingTopBinding extends android.databinding.ViewDataBinding  {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds = null;
	@NonNull
	private final android.widget.FrameLayout container;
	@NonNull
	private final android.widget.ProgressBar progressBar;
	@NonNull
	private final android.widget.TextView loadingText;
	private long dirtyFlags = -1L;

	public ItemImLoadingTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Three slots: the root container, the progress bar and the text. None of them is looked
		// up by id.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.container = (android.widget.FrameLayout) bindings[0];
		this.container.setTag(null);
		this.progressBar = (android.widget.ProgressBar) bindings[1];
		this.progressBar.setTag(null);
		this.loadingText = (android.widget.TextView) bindings[2];
		this.loadingText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 alone forces a full refresh, because the 0x3 mask in executeBindings
				// includes it.
				dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Check if the dirty flag was set to any non-zero value, indicating it was dirty.
			return dirtyFlags != 0;
		}
	}



	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only id 26 is recognized and routed to setLoading; any other id returns false.
		if (26 == variableId) {
			setLoading((Boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Nullable
	private boolean loading;

	public void setLoading(boolean Loading) {
		this.loading = Loading;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(26);
		super.requestRebind();
	}
	public boolean isLoading() {
		return this.loading;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The copy is taken and the field zeroed under the lock, so a setLoading during this
			// pass re-marks 0x1 and triggers a new pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// localize variables for thread safety
		boolean loading = this.loading;
		int progressBarVisibility = 0;
		int loadingTextVisibility = 0;

		if ((dirtyFlags & 0x3L) != 0) {
			// the higher bits record which branch the condition took
			if((dirtyFlags & 0x3L) != 0) {
				// These bits go only into the local copy after the field was cleared, so they
				// never make the binding dirty again.
				if(loading) {
					dirtyFlags |= 0x8L;
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x4L;
					dirtyFlags |= 0x10L;
				}
			}
			// Example: loading true gives the progress bar 8 (View.GONE) and the text 0
			// (View.VISIBLE); false gives the reverse. The two values are always opposite, so
			// exactly one of the two views is shown.
			progressBarVisibility = ((loading) ? (8) : (0));
			loadingTextVisibility = ((loading) ? (0) : (8));
		}
		if ((dirtyFlags & 0x3L) != 0) {
			this.progressBar.setVisibility(progressBarVisibility);
			this.loadingText.setVisibility(loadingTextVisibility);
		}
	}
	@NonNull
	public static ItemImLoadingTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemImLoadingTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return (ItemImLoadingTopBinding)DataBindingUtil.inflate(inflater, R.layout.consult_item_im_loading_top, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ItemImLoadingTopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemImLoadingTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent and no attachment, then uses bind so that the tag check applies.
		return bind(inflater.inflate(R.layout.consult_item_im_loading_top, null, false), bindingComponent);
	}
	@NonNull
	public static ItemImLoadingTopBinding bind(@NonNull android.view.View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemImLoadingTopBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
		// Views whose root tag does not name the loading layout are rejected with a
		// RuntimeException before any child is cast.
		if (!"layout/consult_item_im_loading_top_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemImLoadingTopBinding(bindingComponent, view);
	}
}
