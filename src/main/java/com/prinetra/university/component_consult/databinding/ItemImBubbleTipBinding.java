/*
 * Shows one string in the text view of an instant-message tip item. setText stores the string, ORs
 * bit 0x1 into dirtyFlags under the lock and requests a rebind. executeBindings then takes and
 * clears the flags and writes the text when either the text bit or the full-invalidation bit 0x2
 * is set. The static inflate and bind factories build an instance, and bind checks the root view's
 * tag first.
 */
package com.prinetra.university.component_consult.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prinetra.university.R;

public class ItemImBubbleTipBinding extends android.databinding.ViewDataBinding  {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds = null;
	@NonNull
	private final android.widget.FrameLayout container;
	@NonNull
	private final android.widget.TextView messageText;
	private long dirtyFlags = -1L;

	public ItemImBubbleTipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Two slots: index 0 holds the root FrameLayout and index 1 the message text view.
		// Clearing their tags afterwards leaves the views free for other use.
		final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
		this.container = (android.widget.FrameLayout) bindings[0];
		this.container.setTag(null);
		this.messageText = (android.widget.TextView) bindings[1];
		this.messageText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 marks a full invalidation, and the 0x3 mask in executeBindings covers it.
				// The first pass after construction therefore always writes the text, even while
				// it is still null.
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
		// Only id 42 is recognized; any other id returns false and changes nothing.
		if (42 == variableId) {
			setText((String) variable);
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
	private String text;

	public void setText(@Nullable String Text) {
		this.text = Text;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(42);
		super.requestRebind();
	}
	@Nullable
	public String getText() {
		return this.text;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Zeroing the field under the lock before reading text means a setText racing with
			// this pass sets 0x1 again and schedules a new pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// localize variables for thread safety
		java.lang.String text = this.text;
		// Example: setText("hi") sets 0x1, and 0x1 & 0x3 is non-zero, so messageText shows "hi". A
		// pass that starts with flags 0 writes nothing.
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.messageText, text);
		}
	}
	@NonNull
	public static ItemImBubbleTipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemImBubbleTipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return (ItemImBubbleTipBinding)DataBindingUtil.inflate(inflater, R.layout.consult_item_im_bubble_tip, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ItemImBubbleTipBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemImBubbleTipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent and no attachment, then routes through bind so that the tag
		// check applies.
		return bind(inflater.inflate(R.layout.consult_item_im_bubble_tip, null, false), bindingComponent);
	}
	@NonNull
	public static ItemImBubbleTipBinding bind(@NonNull android.view.View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemImBubbleTipBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
		// Views whose root tag does not name the tip layout are rejected with a RuntimeException.
		if (!"layout/consult_item_im_bubble_tip_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemImBubbleTipBinding(bindingComponent, view);
	}
}
