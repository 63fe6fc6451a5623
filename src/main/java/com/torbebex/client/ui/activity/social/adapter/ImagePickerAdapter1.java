/*
 * Shows picked images in a grid and, while fewer than maxCount are held, one extra cell that acts
 * as an add button. setImages copies the list and appends an empty ImageItem for that cell, and
 * getImages strips it off again. Each holder either loads its image through ImagePicker's loader
 * or shows the add icon. Clicks go to the registered listener with the image position, or with -1
 * for the add cell.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbebex.client.R;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter1  extends RecyclerView.Adapter {

    private OnRecyclerViewItemClickListener itemClickListener;
    private List<ImageItem> images;
    private LayoutInflater inflater;
    private Context context;
    private boolean hasAddItem;
    private int maxCount;
    private String logTag = ImagePickerAdapter1.class.getName();
    /**
     * Read on each bind, so a change shows only on rows bound afterwards.
     */
    private int addIconResId = R.drawable.more_pic_or_video;
    public void setAddIconResId(int resRd)
    {
        this.addIconResId = resRd;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSelectedPic((SelectedPicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSelectedPicViewHolder(parent, viewType);
    }


    //点击事件接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter1(Context context, List<ImageItem> images, int maxCount){
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setImages(images);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * getItemCount here sees the copy before the placeholder is added. With maxCount 9, three
     * images give four cells including the add cell; nine images give nine cells and no add cell.
     */
    public void setImages(List<ImageItem> images){
        this.images = new ArrayList<>(images);
        if(getItemCount() < maxCount){
            this.images.add(new ImageItem());
            hasAddItem = true;
        }else{
            hasAddItem = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages(){
        // With the placeholder present, a new list without the last item is returned; without it,
        // the internal list itself is returned.
        if(hasAddItem)   return new ArrayList<>(images.subList(0,images.size()-1));
        else return images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public SelectedPicViewHolder createSelectedPicViewHolder(ViewGroup parent, int viewType)
    {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.list_item_image, parent, false));
    }

    public void bindSelectedPic(SelectedPicViewHolder holder, int position)
    {
        holder.bind(position);
    }

    //自定义ViewHolder
    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView picImage;
        /**
         * Value handed to the click listener; -1 marks the add cell.
         */
        private int position;
        private LinearLayout picContainer;
        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            picImage = (ImageView) itemView.findViewById(R.id.dy_rv_img);
            picContainer = (LinearLayout) itemView.findViewById(R.id.rl_image);
        }

        public void bind(int position){
            // The cast needs rl_image's layout params to be GridLayoutManager.LayoutParams. Each
            // side is a third of the screen width minus 15dp in pixels, so on a 1080-pixel screen
            // it is 360 minus that offset.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) picContainer.getLayoutParams();
            params.height = ScreenUtils.getScreenWidth(context)/3- DensityUtil.dip2px(context,15);
            params.width = ScreenUtils.getScreenWidth(context)/3- DensityUtil.dip2px(context,15);
              picContainer.setLayoutParams(params);
            itemView.setOnClickListener(this);
            ImageItem item = images.get(position);
            if(hasAddItem && position == getItemCount()-1){
                picImage.setImageResource(addIconResId);
                this.position = -1;
            }else{
                // The context given to the constructor must be an Activity for this cast.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, picImage, 0, 0);
                this.position = position;
            }

        }

        @Override
        public void onClick(View view) {
            // Without a listener, clicks are ignored.
            if(itemClickListener != null){
                itemClickListener.onItemClick(view, position);
            }

        }
    }
}
