// Stand-in for the rvhelper SDK's BaseMixtureAdapter: a RecyclerView adapter over a data list whose rows may use several holder types.
package com.rallavel.rvhelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseMixtureAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> data = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private ItemLongListener itemLongListener;
    private Context context;

    public BaseMixtureAdapter() {
    }

    public BaseMixtureAdapter(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public abstract RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindView(BaseViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return createCustomViewHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public View getView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public View inflateView(int layoutId, ViewGroup parent) {
        return getView(layoutId, parent);
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public ItemLongListener getItemLongListener() {
        return itemLongListener;
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Appends one item. */
    public void add(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Shows this list from now on: the adapter holds the caller's list, so a caller that changes
     * it and calls notifyDataSetChanged shows the change.
     */
    @SuppressWarnings("unchecked")
    public void update(List<? extends T> items) {
        data = items != null ? (List<T>) items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void insert(T item, int position) {
        data.add(position, item);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
