/*
 * Shows a horizontal strip of frame-type tabs above a vertical list with the content of the
 * selected tab. initData reads the tab data and start index from the intent, may append one extra
 * tab taken from the type2 list, marks the start tab and loads its content. A tab tap moves the
 * selection, recomputes requestType and currentTypeId, and loads again. loadFrameContent sends
 * those two fields as request parameters and fills contentAdapter from the reply, reading type 1
 * as sentences and vocabularies and type 2 as idioms.
 */
package com.torbebex.client.ui.activity.hearhot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;
import com.torbebex.client.entity.speakhot.FremeXiyuData;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.torbebex.client.ui.activity.hearhot.adapter.FrameGuideContentAdapter;
import com.torbebex.client.ui.activity.hearhot.adapter.FrameGuideTabAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FrameGuidenceActivity extends BaseActivity implements ItemClickListener {


    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_headback)
    TextView tvHeadback;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.head_all)
    LinearLayout headAll;

    @BindView(R.id.rv_frame_table)
    RecyclerView rvFrameTable;

    @BindView(R.id.rv_frame_content)
    RecyclerView rvFrameContent;



    private FrameGuideContentAdapter contentAdapter;
    private FrameGuideTabAdapter tabAdapter;
    private ScenePracticeListData scenePracticeData;
    /**
     * Position of the selected tab; -1 means none is selected yet, so there is no old selection to
     * clear.
     */
    private int selectedTabIndex = -1;
    /**
     * Request type sent with each load: 1 for a type1 tab, 2 for the appended tab; it also picks
     * the class used to parse the reply.
     */
    private int requestType = 1;
    /**
     * Id of the selected tab's bean, sent as the id parameter.
     */
    private int currentTypeId = 0;
    private String logTag = "FrameGuidenceActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_frameguidence;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // Expects a ScenePracticeListData under "data" and a tab index under "index". If the data
        // is missing, it returns with nothing set up.
        scenePracticeData = (ScenePracticeListData) getIntent().getExtras().getSerializable("data");
        if(scenePracticeData == null || scenePracticeData.getData() == null )return;
        selectedTabIndex = getIntent().getExtras().getInt("index");
        // 下标等于type1长度时为随后追加的习语标签

        if ( selectedTabIndex == scenePracticeData.getData().getType1().size() ) {
            requestType = 2;
            tvTabTitle.setText("推荐运用的习语");
        } else {
            requestType = 1;
            // Concatenating with "" turns a null name into the text "null" rather than passing
            // null to setText.
            tvTabTitle.setText(""+scenePracticeData.getData().getType1().get(selectedTabIndex).getName());
        }

        tvTitle.setText("框架指导");
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rvFrameContent.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager mg = new LinearLayoutManager(this);
        mg.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFrameTable.setLayoutManager(mg);

        tabAdapter= new FrameGuideTabAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                // Only the old and new positions change, so just those two rows are redrawn.
                if(selectedTabIndex != -1){
                    ((ScenePracticeListData.DataBean.Type1Bean) tabAdapter.getData().get(selectedTabIndex)).setIsSelection(0);
                    tabAdapter.notifyItemChanged(selectedTabIndex);
                }
                ((ScenePracticeListData.DataBean.Type1Bean) tabAdapter.getData().get(position)).setIsSelection(1);
                tabAdapter.notifyItemChanged(position);

                selectedTabIndex = position;
                currentTypeId = ((ScenePracticeListData.DataBean.Type1Bean) tabAdapter.getItem(position)).getId();
                //最后一位是推荐习语
                if (position == tabAdapter.getData().size() - 1 && scenePracticeData.getData().getType2() != null) {
                    requestType = 2;
                } else {
                    requestType = 1;
                }
                if("习语".equals(((ScenePracticeListData.DataBean.Type1Bean) tabAdapter.getItem(position)).getName())){
                    tvTabTitle.setText("推荐运用的习语");
                }else{
                    tvTabTitle.setText(((ScenePracticeListData.DataBean.Type1Bean) tabAdapter.getItem(position)).getName());
                }

                loadFrameContent();
            }
        });
        rvFrameTable.setAdapter(tabAdapter);

        // The extra tab is appended after the index check above, so that check compares against
        // the original type1 size; e.g. with four type1 tabs, index 4 now names the appended fifth
        // tab. When type2 is present it must hold at least one entry.
        if(scenePracticeData.getData().getType2()!= null){
            ScenePracticeListData.DataBean.Type1Bean bean2 = new ScenePracticeListData.DataBean.Type1Bean();
            bean2.setName(""+scenePracticeData.getData().getType2().get(0).getName());
            bean2.setId(scenePracticeData.getData().getType2().get(0).getId());
            scenePracticeData.getData().getType1().add(bean2);
        }
        // The start tab is marked selected before the list reaches the tab adapter, so it is drawn
        // selected from the first frame.
        scenePracticeData.getData().getType1().get(selectedTabIndex).setIsSelection(1);
        tabAdapter.update(scenePracticeData.getData().getType1());
        currentTypeId = scenePracticeData.getData().getType1().get(selectedTabIndex).getId();
        // The activity is the content list's click listener, and its onItemClick does nothing.
        contentAdapter = new FrameGuideContentAdapter(FrameGuidenceActivity.this);
        rvFrameContent.setAdapter(contentAdapter);
        loadFrameContent();

    }

    private void loadFrameContent() {
        // These copies record what this request asked for, so its reply can be checked against the
        // selection when it arrives: if tab A is tapped and then tab B before A's reply comes
        // back, A's reply no longer matches and is dropped.
        final int sentType = requestType;
        final int sentTypeId = currentTypeId;
        // Requests are tagged with the activity's uuid, so OkGo can cancel them together by that
        // tag.
        OkGo.<String>get(HttpUrl.experienceFrameInfoUrl)
                .tag(uuid)
                .params("id", currentTypeId)
                .params("type", requestType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The parse class follows the type sent with this request, and a
                        // response for a tab that is no longer selected is dropped.
                        if (sentType != requestType || sentTypeId != currentTypeId) return;
                        if (sentType == 1) {
                            FrameGuidenceContentData frameGuidenceContentData = GsonUtil.fromJson(response.body(), FrameGuidenceContentData.class);
                            if (frameGuidenceContentData == null) return;
                            // Only a reply whose msg is "success" changes the list; any other
                            // reply leaves the content shown before.
                            if ("success".equals(frameGuidenceContentData.getMsg())) {
                                contentAdapter.setSentences(frameGuidenceContentData.getData().getFrameSentences());
                                contentAdapter.setVocabularies(frameGuidenceContentData.getData().getFrameVocabularys());
                                // The content itself is held by the setters above; the two empty
                                // strings only set the list to two rows.
                                List<String> second = new ArrayList<>();
                                second.add("");
                                second.add("");
                                contentAdapter.update(second);
                            }
                        } else {
                            FremeXiyuData frameGuidenceContentData = GsonUtil.fromJson(response.body(), FremeXiyuData.class);
                            if (frameGuidenceContentData == null) return;
                            if ("success".equals(frameGuidenceContentData.getMsg())) {
                                contentAdapter.setIdioms(frameGuidenceContentData.getData().getFrameIdioms());
                                // One placeholder per idiom makes the row count equal the idiom
                                // count, e.g. three idioms give three rows.
                                List<String> second = new ArrayList<>();
                                for (int i = 0; i < frameGuidenceContentData.getData().getFrameIdioms().size(); i++) {
                                    second.add("1");
                                }
                                contentAdapter.update(second);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failures are counted as a "net_error" analytics event, and the
                        // content shown before stays in place.
                        MobclickAgent.onEvent(getActivity(), "net_error");
                    }

                });

    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is used; all loading happens in this activity.
        return null;
    }

    @Override
    public void onItemClick(View itemView, int position) {

    }

}
