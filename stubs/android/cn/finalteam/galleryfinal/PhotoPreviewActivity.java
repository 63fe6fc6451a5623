// Stand-in for GalleryFinal's PhotoPreviewActivity: shows the photo at "index" of "photo_list"; a tap closes it.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class PhotoPreviewActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);
        image.setOnClickListener(v -> finish());
        List<PhotoInfo> photos = (List<PhotoInfo>) getIntent().getSerializableExtra("photo_list");
        int index = getIntent().getIntExtra("index", 0);
        if (photos != null && index >= 0 && index < photos.size()) {
            // Only this one photo is shown; GalleryFinal's preview pages through the whole list in
            // a ViewPager.
            Glide.with(this).load(photos.get(index).getPhotoPath()).into(image);
        }
    }
}
