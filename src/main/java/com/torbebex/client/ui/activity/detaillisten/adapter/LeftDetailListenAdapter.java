/*
 * Renders the drawer's genre rows and, under a row that has sub-genres, a three-column grid built
 * from the shared list passed to setGenreList. Three pieces of state decide each bind: whether the
 * grid is open, which sub-genre was checked last, and which sub-genre the row's tag names. A tap
 * in the grid goes through onGenreClick. It moves the checked mark, closes the grid, rebinds every
 * row and posts the chosen name. setGenreList must run before the rows bind for any grid or tag to
 * appear, because a null list hides both.
 */
package com.torbebex.client.ui.activity.detaillisten.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.IELTSListData;
import com.torbebex.client.entity.listening.LeftDetailListenData;
import com.torbebex.client.eventbus.DefaultEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The genre drawer of NewDetailListenActivity: one row a genre; a genre with sub-genres (剑雅)
 * unfolds their grid under its row, and a sub-genre tapped there is handed to the screen as a
 * sticky DefaultEvent.
 */
public class LeftDetailListenAdapter extends BaseAdapter<LeftDetailListenData.DataBean, BaseViewHolder> {

    private Context context;
    private List<IELTSListData> genreList;
    /**
     * When false, bindView hides every grid. onGenreClick sets it to false, so the grid closes
     * after a pick.
     */
    private boolean genreExpanded;
    // The sub-genre checked last, unchecked when another one is tapped
    private int selectedGenre = -1;
    // The sub-genre shown as the tag of its parent row
    private int checkedGenre = -1;

    public LeftDetailListenAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    /**
     * Stores the references only and triggers no rebind, so a change shows up only on the next
     * bind.
     */
    public void setGenreList(Context context, List<IELTSListData> genreList, boolean genreExpanded) {
        this.context = context;
        this.genreList = genreList;
        this.genreExpanded = genreExpanded;
    }

    /**
     * A value of -1 means there is nothing to uncheck, and onGenreClick skips any index outside
     * the list.
     */
    public void setSelectedGenre(int selectedGenre) {
        this.selectedGenre = selectedGenre;
    }

    public void setCheckedGenre(int checkedGenre) {
        this.checkedGenre = checkedGenre;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_left_detail_listen, parent), getItemClickListener());
    }

    @Override
    protected void bindView(BaseViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        LeftDetailListenData.DataBean item = getItem(position);
        holder.mTitle.setText(item.getName());
        holder.mTitle.setTextColor(Color.parseColor(item.isChecked() ? "#3071f2" : "#333333"));
        // A row counts as having sub-genres only when its own genre list is non-null and the
        // shared list is set. The grid it shows is always built from the shared list, not from the
        // row's own list.
        boolean hasGenres = item.getGenres() != null && genreList != null;
        // The tag stays blank unless checkedGenre is a valid index. With a list of five,
        // checkedGenre 2 shows the third name, while -1 or 5 shows nothing.
        holder.mTag.setText(hasGenres && checkedGenre >= 0 && checkedGenre < genreList.size()
                ? genreList.get(checkedGenre).getName() : "");
        if (hasGenres && genreExpanded) {
            // A fresh grid adapter is built on each bind. Its callback passes only the index, and
            // onGenreClick looks that index up in genreList.
            IELTSAdapter ieltsAdapter = new IELTSAdapter((view, index) -> onGenreClick(index));
            ieltsAdapter.update(genreList);
            holder.rvGenre.setLayoutManager(new GridLayoutManager(context, 3));
            holder.rvGenre.setAdapter(ieltsAdapter);
            holder.rvGenre.setVisibility(View.VISIBLE);
        } else {
            // Recycled holders may still show a grid from an earlier bind, so rows without one
            // must hide it explicitly.
            holder.rvGenre.setVisibility(View.GONE);
        }
    }

    /**
     * Expects genreList to be set and index to be inside it, which holds because the index comes
     * from a grid built from that list. Example: the previous pick was 1 and 3 is tapped; item 1
     * is unchecked, item 3 is checked, and both selectedGenre and checkedGenre become 3.
     */
    private void onGenreClick(int index) {
        if (selectedGenre >= 0 && selectedGenre < genreList.size()) {
            genreList.get(selectedGenre).setChecked(false);
        }
        genreList.get(index).setChecked(true);
        selectedGenre = index;
        checkedGenre = index;
        genreExpanded = false;
        // Rebinds every row so the tag shows the new name and, since genreExpanded is now false,
        // every grid is hidden.
        notifyDataSetChanged();
        // The event is sticky, so a subscriber that registers after the post still receives the
        // last chosen name.
        EventBus.getDefault().postSticky(new DefaultEvent(genreList.get(index).getName()));
    }

    static class ViewHolder extends BaseViewHolder {
        TextView mTitle;
        TextView mTag;
        RecyclerView rvGenre;

        ViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            mTitle = view.findViewById(R.id.mTitle);
            mTag = view.findViewById(R.id.mTag);
            rvGenre = view.findViewById(R.id.rv_genre);
        }
    }
}
