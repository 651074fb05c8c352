/*
 * Callers register a layout id and, optionally, a holder factory for each view type, then hand
 * over the item list. getItemViewType reads each item's type. onCreateViewHolder inflates that
 * type's layout, creates a holder from the factory (or a plain ItemHolder), links it to the
 * adapter and calls bindView once. onBindViewHolder passes the list, the item and the position to
 * bindItem and then flushes the binding. The list is held by reference, so changes made through
 * getItems or setItems show only after the caller sends the matching notify call.
 */
package com.prinetra.university.common_work.binding.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over AdapterItems: each item type has a layout, inflated through data
 * binding, and a factory of the ItemHolder that binds its rows.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<MultiTypeAdapter.BindingViewHolder> {

    public interface ItemTypeFactory {
        ItemHolder createHolder();
    }

    /**
     * Binds one row: bindView once for the row's binding, bindItem for each item shown in it.
     */
    public static class ItemHolder {
        /** The item the row shows now. */
        protected AdapterItem currentItem;
        /** The adapter whose rows this holder binds. */
        protected MultiTypeAdapter attachedAdapter;

        public void bindView(ViewDataBinding binding) {
        }

        /**
         * Overrides should call super, because only this keeps currentItem in step with the row
         * now shown.
         */
        public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
            this.currentItem = item;
        }
    }

    static class BindingViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;
        final ItemHolder holder;

        BindingViewHolder(ViewDataBinding binding, ItemHolder holder) {
            super(binding.getRoot());
            this.binding = binding;
            this.holder = holder;
        }
    }

    /**
     * Both maps are keyed by view type; a type with no layout registered reads as 0 from get.
     */
    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<ItemTypeFactory> factories = new SparseArray<>();
    private List<AdapterItem> items = new ArrayList<>();

    public void setLayout(int layoutId) {
        addLayout(AdapterItem.TYPE_DEFAULT, layoutId);
    }

    public void addLayout(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    public void setItemTypeFactory(ItemTypeFactory factory) {
        addHolderFactory(AdapterItem.TYPE_DEFAULT, factory);
    }

    public void addHolderFactory(int type, ItemTypeFactory factory) {
        factories.put(type, factory);
    }

    public List<AdapterItem> getItems() {
        return items;
    }

    public void setItems(List<AdapterItem> items) {
        this.items = items;
    }

    /** Moves the item at position to the top and shows the move. */
    public void moveToTop(int position) {
        // remove returns the item, which is reinserted at index 0; e.g. position 3 in [a, b, c, d]
        // gives [d, a, b, c], and notifyItemMoved(3, 0) animates exactly that shift.
        items.add(0, items.remove(position));
        notifyItemMoved(position, 0);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layouts.get(viewType), parent, false);
        ItemTypeFactory factory = factories.get(viewType);
        // A type with no factory still gets a working holder that only tracks currentItem.
        ItemHolder holder = factory != null ? factory.createHolder() : new ItemHolder();
        holder.attachedAdapter = this;
        // bindView runs once per created view holder and not per item, because RecyclerView reuses
        // holders for other positions.
        holder.bindView(binding);
        return new BindingViewHolder(binding, holder);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder viewHolder, int position) {
        viewHolder.holder.bindItem(items, items.get(position), position);
        // Applies the binding's pending changes now rather than on the next frame, so the row is
        // measured with its new content.
        viewHolder.binding.executePendingBindings();
    }
}
