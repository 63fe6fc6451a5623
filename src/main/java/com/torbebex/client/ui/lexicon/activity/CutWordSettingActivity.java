/*
 * Edits the play mode, pronunciation and playback interval of the bank cached in shared
 * preferences. initView decodes that bank, copies its values into playMode, pronounce and
 * blankTime, and marks the matching option in each of three two-column grids by option id. Option
 * clicks change only these fields. The save button writes them back into the cached bank JSON,
 * which CutWordIndexActivity re-reads in its onResume, and closes the screen; back closes without
 * saving. A guide image is shown on the first resume only.
 */
package com.torbebex.client.ui.lexicon.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.CutWordSettingBean;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.ui.lexicon.adapter.CutWordSettingAdapter;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CutWordSettingActivity extends BaseActivity {

    public CustomActionbar actionBar;
    public RecyclerView modeRecycler, pronounceRecycler, intervalRecycler;
    public ImageView guideImage;

    /**
     * Decoded from preferences in initView; when there is no cached bank it stays null and saving
     * only closes the screen.
     */
    public WordDepoListData.DataBean depoData;
    public CutWordSettingAdapter modeAdapter, pronounceAdapter, intervalAdapter;

    /**
     * An index into WordDepoListData.PLAY_MODES matching the mode option ids 0 to 3;
     * saveSettingsAndFinish converts it back to the mode value.
     */
    public int playMode = 0;

    /**
     * Holds the interval option id, which is also the stored value, from 3 to 6. The default of 4
     * is the option drawn with the extra icon.
     */
    public int blankTime = 4;

    /**
     * Option id 0 or 1 from pronounceOptions, stored into the bank unchanged.
     */
    public int pronounce = 0;


    /**
     * The three grids share one adapter type, and each selection is marked by option id, not by
     * list position.
     */
    private void initAdapters() {
        // 模式
        modeAdapter = new CutWordSettingAdapter(modeOptions());
        modeAdapter.setOnItemClickListener(this::onModeItemClick);
        modeRecycler.setAdapter(modeAdapter);
        modeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // 发音
        pronounceAdapter = new CutWordSettingAdapter(pronounceOptions());
        pronounceAdapter.setOnItemClickListener(this::onPronounceItemClick);
        pronounceRecycler.setAdapter(pronounceAdapter);
        pronounceRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // 播放间隔
        intervalAdapter = new CutWordSettingAdapter(intervalOptions());
        intervalAdapter.setOnItemClickListener(this::onIntervalItemClick);
        intervalRecycler.setAdapter(intervalAdapter);
        intervalRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    private void onModeItemClick(BaseQuickAdapter adapter, View view, int position) {
        CutWordSettingBean clickedItem = modeAdapter.getItem(position);
        if (clickedItem == null) {
            return;
        }
        // Marks the clicked option; the new value is only kept in the field until the save button
        // writes it.
        modeAdapter.setSelectedId(clickedItem.getId());

        playMode = clickedItem.getId();
    }

    private void onPronounceItemClick(BaseQuickAdapter adapter, View view, int position) {
        CutWordSettingBean clickedItem = pronounceAdapter.getItem(position);
        if (clickedItem == null) {
            return;
        }
        pronounceAdapter.setSelectedId(clickedItem.getId());

        pronounce = clickedItem.getId();
    }

    private void onIntervalItemClick(BaseQuickAdapter adapter, View view, int position) {
        CutWordSettingBean clickedItem = intervalAdapter.getItem(position);
        if (clickedItem == null) {
            return;
        }
        intervalAdapter.setSelectedId(clickedItem.getId());

        blankTime = clickedItem.getId();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void openGuidance(View view) {
        SimpleUtils.onAvClick(new WebData("https://www.app.example/appPage/GuidanceLexicon.html", getString(R.string.cut_word_model_explain)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cut_word_setting;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        actionBar.getBtBackLeft().setOnClickListener(this::onBackClicked);
        TextViewDrawableUtils.setTextViewLeftDrawable(context, actionBar.getTvActionbarRight(), R.drawable.ic_moshishuom);
        actionBar.getTvActionbarRight().setOnClickListener(this::openGuidance);

        // Read before initAdapters, but the selection is applied after it, because setSelectedId
        // needs the adapters to exist.
        String normalDepoData = (String) SharedPreferenceUtil.getInstance().getNotClear(WordDepoListData.SP_WORD_LEXICON_DATA, "");

        initAdapters();

        if (!TextUtils.isEmpty(normalDepoData)) {
            depoData = GsonUtil.fromJson(normalDepoData, WordDepoListData.DataBean.class);
            if (depoData != null) {
                // indexOf returns -1 for a mode not in PLAY_MODES, and Math.max turns that into 0,
                // the first option.
                playMode = Math.max(0, WordDepoListData.PLAY_MODES.indexOf(depoData.getPlayMode()));
                // A blank time of 0 or less keeps the default of 4.
                if (depoData.getBlankTime() > 0) {
                    blankTime = depoData.getBlankTime();
                }
                pronounce = depoData.getPronounce();
            }
        }

        modeAdapter.setSelectedId(playMode);
        pronounceAdapter.setSelectedId(pronounce);
        intervalAdapter.setSelectedId(blankTime);
    }

    @Override
    public void setClickListeners() {
        findViewById(R.id.tv_word_post_setting).setOnClickListener(this::onViewClicked);
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void findViews() {
        actionBar = findViewById(R.id.mCustomActionbar);
        modeRecycler = findViewById(R.id.mRvMode);
        pronounceRecycler = findViewById(R.id.mRvPronounce);
        intervalRecycler = findViewById(R.id.mRvInterval);
        guideImage = findViewById(R.id.iv_guide);
    }

    /**
     * The ids 0 to 3 are positions in WordDepoListData.PLAY_MODES, so this list and PLAY_MODES
     * must stay in the same order.
     */
    public final List<CutWordSettingBean> modeOptions() {
        List<CutWordSettingBean> options = new ArrayList<>();
        options.add(new CutWordSettingBean(getString(R.string.cut_word_model_setting_1), getString(R.string.cut_word_model_setting_tip_1), 0));
        options.add(new CutWordSettingBean(getString(R.string.cut_word_model_setting_2), getString(R.string.cut_word_model_setting_tip_1), 1));
        options.add(new CutWordSettingBean(getString(R.string.cut_word_model_setting_3), getString(R.string.cut_word_model_setting_tip_3), 2));
        options.add(new CutWordSettingBean(getString(R.string.cut_word_model_setting_4), getString(R.string.cut_word_model_setting_tip_4), 3));
        return options;
    }

    public final List<CutWordSettingBean> pronounceOptions() {
        List<CutWordSettingBean> options = new ArrayList<>();
        options.add(new CutWordSettingBean(getString(R.string.cut_word_pronounce_like_1), 0));
        options.add(new CutWordSettingBean(getString(R.string.cut_word_pronounce_like_2), 1));
        return options;
    }

    /**
     * Each id is the interval value itself, copied straight into blankTime and saved.
     */
    public final List<CutWordSettingBean> intervalOptions() {
        List<CutWordSettingBean> options = new ArrayList<>();
        options.add(new CutWordSettingBean(getString(R.string.cut_word_interval_1), 3));
        options.add(new CutWordSettingBean(getString(R.string.cut_word_interval_2), R.drawable.ic_tuijian, 4));
        options.add(new CutWordSettingBean(getString(R.string.cut_word_interval_3), 5));
        options.add(new CutWordSettingBean(getString(R.string.cut_word_interval_4), 6));
        return options;
    }

    public final void saveSettingsAndFinish() {
        if (depoData != null) {
            // Converts the stored index back to the mode value before the bank is serialized under
            // the key the index screen reads.
            depoData.setPlayMode(WordDepoListData.PLAY_MODES.get(playMode));
            depoData.setBlankTime(blankTime);
            depoData.setPronounce(pronounce);
            SharedPreferenceUtil.getInstance().putNotClear(WordDepoListData.SP_WORD_LEXICON_DATA, GsonUtil.toJson(depoData));
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set as soon as the guide is shown, so later resumes never show it again.
        boolean isOpenGuide = (boolean) SharedPreferenceUtil.getInstance().getNotClear("IsOpenGuideWordSetting", false);
        if (!isOpenGuide) {
            guideImage.setVisibility(View.VISIBLE);
            SharedPreferenceUtil.getInstance().putNotClear("IsOpenGuideWordSetting", true);
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_word_post_setting) {
            saveSettingsAndFinish();
        }
    }

}
