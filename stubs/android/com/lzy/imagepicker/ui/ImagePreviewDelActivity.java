// Stand-in for lzy ImagePicker's ImagePreviewDelActivity: pages through the chosen pictures, deletes some, and hands the rest back.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> items;
    private int current;
    private TextView title;
    private ImageView image;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (items == null) {
            items = new ArrayList<>();
        }
        current = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> onBackPressed());
        title = new TextView(this);
        Button delete = new Button(this);
        delete.setText("删除");
        // The picture is deleted at once, whereas ImagePicker's own preview activity first asks
        // for confirmation in a dialog.
        delete.setOnClickListener(v -> deleteCurrent());
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(delete);
        root.addView(bar);
        image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // a tap on the picture moves on to the next one
        image.setOnClickListener(v -> {
            if (!items.isEmpty()) {
                current = (current + 1) % items.size();
                show();
            }
        });
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show();
    }

    private void deleteCurrent() {
        if (items.isEmpty()) {
            return;
        }
        items.remove(current);
        if (items.isEmpty()) {
            onBackPressed();
            return;
        }
        current = Math.min(current, items.size() - 1);
        show();
    }

    private void show() {
        if (items.isEmpty()) {
            title.setText("0/0");
            image.setImageDrawable(null);
            return;
        }
        current = Math.max(0, Math.min(current, items.size() - 1));
        title.setText((current + 1) + "/" + items.size());
        ImagePicker.getInstance().getImageLoader().displayImage(this, items.get(current).path, image, 0, 0);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
