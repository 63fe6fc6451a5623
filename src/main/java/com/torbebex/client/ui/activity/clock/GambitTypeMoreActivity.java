/*
 * Shows a screen of topic tags read from a GambitTypeData passed in the intent extras and handles
 * a tap on one tag. initData reads the mode ("type") and the data, sets the listeners and builds
 * the tag views through setupTags. The styling of each tag comes from its selection flag and
 * activity type. In onTagClick, mode 1 opens the topic screen for the tapped tag's id and closes
 * this one. Any other mode marks the tag selected, cuts the list down to six, and returns it to
 * the caller as the activity result.
 */
package com.torbebex.client.ui.activity.clock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GambitTypeMoreActivity extends BaseActivity implements TagFlowLayout.OnTagClickListener {

    /**
     * Set in initData before setupTags runs; getView uses it to inflate each tag.
     */
    private LayoutInflater inflater;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.labelList)
    TagFlowLayout labelList;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;


    /**
     * Read from the extras and changed in place by onTagClick before it is sent back as the
     * result.
     */
    private GambitTypeData gambitData;
    /**
     * The field starts at 0, but initData reads it with a default of 1, so a missing "type" extra
     * selects the navigation branch.
     */
    private int type = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_label;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        inflater = getLayoutInflater();
        tvTitle.setText("选择标签");

        type = getIntent().getExtras().getInt("type", 1);
        gambitData = (GambitTypeData) getIntent().getExtras().getSerializable("data");
        labelList.setOnTagClickListener(this);
        ivLeft.setOnClickListener(view -> finish());

        // With no data, the back button still works but no adapter is set, so no tags are shown.
        if (gambitData == null) {
            return;
        }
        setupTags(gambitData.getData());

    }

    @Override
    public void initListeners() {

    }

    private void setupTags(List<GambitTypeData.DataBean> data) {
        // A null or empty list leaves the flow layout without an adapter.
        if (data != null && data.size() > 0) {
            TagAdapter<GambitTypeData.DataBean> tagAdapter = new TagAdapter<GambitTypeData.DataBean>(data) {
                @Override
                public View getView(FlowLayout parent, int position, GambitTypeData.DataBean item) {
                    // Passing labelList as parent with attachToRoot false gives the item layout
                    // params that fit the flow layout, and the adapter adds the view itself.
                    RelativeLayout tagCheckBox = (RelativeLayout) inflater.inflate(R.layout.item_tv_gambit_large, labelList, false);
                    TextView textView = tagCheckBox.findViewById(R.id.tv_content);
                    ImageView ivTag = tagCheckBox.findViewById(R.id.iv_tag);
                    // The selection flag sets the base style first, then activity types 1 and 2
                    // replace the background and text color. A tag with isSelection 1 and
                    // activityType 2 therefore shows the blue background with #006aff text, not
                    // the checked style.
                    if (item.getIsSelection() == 1) {
                        textView.setBackgroundResource(R.drawable.bg_gambit_type_checked);
                        textView.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        textView.setBackgroundResource(R.drawable.bg_gambit_type_unchecked);
                        textView.setTextColor(Color.parseColor("#333333"));
                    }

                    if (item.getActivityType() == 1) {
                        ivTag.setVisibility(View.VISIBLE);
                        ivTag.setImageResource(R.drawable.hot); //热
                        textView.setBackgroundResource(R.drawable.bg_gambit_type_red);
                        textView.setTextColor(Color.parseColor("#ff2f2f"));
                    } else {
                        if (item.getActivityType() == 2) {
                            ivTag.setVisibility(View.VISIBLE);
                            ivTag.setImageResource(R.drawable.new0903); //新
                            textView.setBackgroundResource(R.drawable.bg_gambit_type_blue);
                            textView.setTextColor(Color.parseColor("#006aff"));
                        } else {
                            ivTag.setVisibility(View.GONE);//不显示
                        }
                    }

                    // Only the "综合" topic is shown bare; any other topic is wrapped in hashes, so
                    // "abc" shows as "#abc#".
                    if ("综合".equals(item.getGambit())) {
                        textView.setText(item.getGambit());
                    } else {
                        textView.setText("#" + item.getGambit() + "#");
                    }

                    return tagCheckBox;
                }
            };
            this.labelList.setAdapter(tagAdapter);
            tagAdapter.notifyDataChanged();
        }
    }


    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Every path returns true, so the tap always counts as handled.
        if (gambitData == null || gambitData.getData() == null) {
            return true;
        }
        // In mode 1 the tapped bean is not marked selected; only its id is passed on.
        if (type == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeId", gambitData.getData().get(position).getId());
            navigateWithExtrasAndFinish(ClockGambitTypeActivity.class, bundle);
        } else {
            Intent intent = new Intent();
            // The tapped bean is marked selected in place and the list shrinks to at most six.
            // For position 8 the result is [tag8, tag0..tag4]. For position 3 it is tags 0..5 in
            // order (or as many as there are), with tag3 selected.
            if (position >= 6) { // tag outside the first six: put it first, followed by the first five
                List<GambitTypeData.DataBean> dataBeanList = new ArrayList<>();
                gambitData.getData().get(position).setIsSelection(1);
                dataBeanList.add(gambitData.getData().get(position));

                // Indexes 0 to 4 always exist here, because position 6 or above means the list has
                // at least seven items.
                for (int i = 0; i < 5; i++) {
                    dataBeanList.add(gambitData.getData().get(i));
                }
                // setData replaces the list inside the same object that is then put into the
                // intent, so the caller gets the shortened list.
                gambitData.setData(dataBeanList);
                intent.putExtra("gambitData", gambitData);
            } else {
                List<GambitTypeData.DataBean> dataBeanList = new ArrayList<>();
                gambitData.getData().get(position).setIsSelection(1);
                for (int i = 0; i < 6 && i < gambitData.getData().size(); i++) {
                    dataBeanList.add(gambitData.getData().get(i));

                }
                gambitData.setData(dataBeanList);
                intent.putExtra("gambitData", gambitData);
            }
            // "click" is the index in the full list, not in the shortened one: for position 8 the
            // tapped bean now sits at index 0 of the returned list.
            intent.putExtra("click", position);

            // RESULT_OK with this intent, followed by finish, sends the choice back to the
            // activity that opened this screen for a result.
            setResult(RESULT_OK, intent);
            finish();


        }
        return true;
    }
}
