/*
 * Shows picked images in a grid of square cells, plus one trailing add cell while fewer than
 * maxCount images are chosen. updateImages copies the given list and appends a blank ImageItem as
 * that add cell, so getItemCount, bind and getSelectedImages all rely on showAddButton to tell
 * real images from the placeholder. Each holder sizes its cell, loads the picture through the
 * ImagePicker image loader and reports taps to the registered listener, passing -1 for the add
 * cell.
 */
package com.torbebex.client.ui.social.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.torbebex.client.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 *   (九宫格)图片适配器。
 */

public class ImagePickerAdapter1 extends RecyclerView.Adapter<ImagePickerAdapter1.SelectedPicViewHolder>  {

    private String  TAG=ImagePickerAdapter1.class.getName();

    private Context mContext;
    private int maxCount;

    private boolean showAddButton; //是否需要展示添加按钮

    private LayoutInflater inflater;
    private List<ImageItem> images;
    private OnRecyclerViewItemClickListener mListener;

    /**
     * mContext must be an Activity, because bind casts it to one when loading images.
     */
    public ImagePickerAdapter1(Context mContext, List<ImageItem> data, int maxCount) {
        this.mContext = mContext;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(mContext);
        updateImages(data);
    }



    @NonNull
    @Override
    public SelectedPicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.list_item_image, viewGroup, false);
        return new SelectedPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView image;
        LinearLayout  container;
        int position;

        SelectedPicViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.dy_rv_img);
            container = (LinearLayout) view.findViewById(R.id.rl_image);
        }

        void bind(int position) {
            // The cast only holds when the container is the item's root view laid out by a
            // GridLayoutManager.
            GridLayoutManager.LayoutParams layoutParams= (GridLayoutManager.LayoutParams) container.getLayoutParams();
            // Three cells per screen width, each minus 15 dp; for example a 1080 px wide screen
            // where 15 dp is 45 px gives 360 - 45 = 315 px square cells.
            layoutParams.height=ScreenUtils.getScreenWidth(mContext)/3 - DensityUtil.dip2px(mContext,15);
            layoutParams.width=ScreenUtils.getScreenWidth(mContext)/3 - DensityUtil.dip2px(mContext,15);
            container.setLayoutParams(layoutParams);

            itemView.setOnClickListener(this);
            ImageItem item = images.get(position);
            // When showAddButton is set the placeholder is always last, so the last index is the
            // add cell and item is the blank placeholder, which is not drawn.
            if (showAddButton && position == getItemCount()-1) {
                image.setImageResource(addImageResId);//显示加号图片
                // -1 tells the click listener that the add cell was tapped rather than an image.
                this.position = -1;
            } else {
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path,
                        image, 0, 0);
                this.position = position;
            }
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onItemClick(view, position);
            }
        }
    }



    /**
     * Icon for the add cell; changing it after binding only shows on the next bind.
     */
    private int addImageResId = R.drawable.more_pic_or_video;
    public void setAddImageResId(int addImageResId) {
        this.addImageResId = addImageResId;
    }
    public void updateImages(List<ImageItem> images) {
        this.images = new ArrayList<>(images);
        // Counted after copying but before the placeholder is added: with maxCount 9, four images
        // become five items with an add cell, and nine images stay nine with none.
        if (getItemCount() < maxCount) {
            this.images.add(new ImageItem());
            showAddButton = true;
        } else {
            showAddButton = false;
        }
        notifyDataSetChanged();
    }
    /**
     * Strips the trailing placeholder when present; otherwise returns the adapter's own list.
     */
    public List<ImageItem> getSelectedImages() {
        if (showAddButton) {
            return new ArrayList<>(images.subList(0, images.size()-1));
        } else {
            return images;
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public int getItemCount() {
        return images.size();
    }
}
