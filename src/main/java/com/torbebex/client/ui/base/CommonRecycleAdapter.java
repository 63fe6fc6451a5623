/*
 * Generic RecyclerView adapter base over item type T, using CommonViewHolder holders.
 */
package com.torbebex.client.ui.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

}
