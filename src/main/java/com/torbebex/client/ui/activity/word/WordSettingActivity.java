/*
 * Lets the user pick word-practice settings (the blank interval, the pronunciation and one of four
 * play modes) and saves them back into the lexicon data kept in shared preferences. initData
 * parses that stored JSON into dataBean and displays its values, falling back to defaults for
 * missing ones. Clicks go through the same update methods, which both redraw the selection icons
 * and record the choice in the playMode, blankTime and pronounce fields. saveSettings copies those
 * fields into dataBean, writes it back as JSON and closes the screen. A guide image is shown on
 * the first resume only.
 */
package com.torbebex.client.ui.activity.word;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;

public class WordSettingActivity extends BaseActivity {
    /**
     * Current choices; they start at the same defaults initData falls back to and change only
     * through the update methods.
     */
    private String playMode = "拼写";
    private int blankTime = 4, pronounce = 1;
    @BindView(R.id.bt_interval_3)
    ImageView rbInterval3;
    @BindView(R.id.bt_interval_4)
    ImageView rbInterval4;
    @BindView(R.id.bt_interval_5)
    ImageView rbInterval5;
    @BindView(R.id.bt_interval_6)
    ImageView rbInterval6;
    @BindView(R.id.bt_pronounce_like_1)
    ImageView rbBritish;
    @BindView(R.id.bt_pronounce_like_2)
    ImageView rbAmerican;

    @BindView(R.id.rl_spell)
    ImageView rbSpell;
    @BindView(R.id.rl_speed)
    ImageView rbSpeed;
    @BindView(R.id.rl_listen)
    ImageView rbListen;
    @BindView(R.id.rl_sign)
    ImageView rbSign;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;

    @BindView(R.id.tv_word_post_setting)
    TextView tvWordPostSetting;

    /**
     * Parsed from the stored lexicon data; it stays null when nothing is stored or parsing fails,
     * and saveSettings then writes nothing.
     */
    private WordDepoListData.DataBean dataBean;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wordsetting;
    }

    @Override
    public void initData() {
        // When nothing is stored, no update method runs: the icons keep their layout state and the
        // fields keep their defaults.
        String data = (String) SharedPreferenceUtil.getData(WordDepoListData.SP_WORD_LEXICON_DATA, "");
        if (!TextUtils.isEmpty(data)) {
            dataBean = GsonUtil.fromJson(data, WordDepoListData.DataBean.class);
            // These locals shadow the fields and are replaced only by non-empty or positive stored
            // values; a stored blankTime of 0, for example, still shows as 4.
            String playMode = "拼写";
            int blankTime = 4;
            int pronounce=1;
            if (dataBean != null) {
                if (!TextUtils.isEmpty(dataBean.getPlayMode())) {
                    playMode = dataBean.getPlayMode();
                }
                if (dataBean.getBlankTime() > 0) {
                    blankTime = dataBean.getBlankTime();
                }
                if (dataBean.getPronounce() > 0) {
                    pronounce = dataBean.getPronounce();
                }
            }
            // Each update method also writes its field, so these calls load the stored choices
            // into the fields that saveSettings reads.
            updateIntervalSelection(blankTime);  // 更新单词间隔
            updatePlayModeSelection(playMode);   // 更新模式
            updatePronounceSelection(pronounce);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set to true right after the guide is shown, so the guide appears only on a
        // resume where the flag is still false.
        boolean openGuideWordSettingNet = DataPreferences.getInstance().isOpenGuideWordSetting();
        if(!openGuideWordSettingNet){
            ivGuide.setVisibility(View.VISIBLE);
            DataPreferences.getInstance().setOpenGuideWordSetting(true);
        }
    }

    /**
     * Marks exactly one of the four interval icons and stores the value; an out-of-range value
     * such as 7 falls to the default branch and selects 4.
     */
    private void updateIntervalSelection(int interval) {
        switch (interval) {
            case 3:
                rbInterval3.setImageResource(R.drawable.ic_xuanzhong);
                rbInterval4.setImageResource(R.drawable.ic_weixuanzhong);
                rbInterval5.setImageResource(R.drawable.ic_weixuanzhong);
                rbInterval6.setImageResource(R.drawable.ic_weixuanzhong);
                blankTime = 3;
                break;
            case 4:
                rbInterval3.setImageResource(R.drawable.ic_weixuanzhong);
                rbInterval4.setImageResource(R.drawable.ic_xuanzhong);
                rbInterval5.setImageResource(R.drawable.ic_weixuanzhong);
                rbInterval6.setImageResource(R.drawable.ic_weixuanzhong);
                blankTime = 4;
                break;
            case 5:
                rbInterval3.setImageResource(R.drawable.ic_weixuanzhong);
                rbInterval4.setImageResource(R.drawable.ic_weixuanzhong);
                rbInterval5.setImageResource(R.drawable.ic_xuanzhong);
                rbInterval6.setImageResource(R.drawable.ic_weixuanzhong);
                blankTime = 5;
                break;
            case 6:
                rbInterval3.setImageResource(R.drawable.ic_weixuanzhong);
                rbInterval4.setImageResource(R.drawable.ic_weixuanzhong);
                rbInterval5.setImageResource(R.drawable.ic_weixuanzhong);
                rbInterval6.setImageResource(R.drawable.ic_xuanzhong);
                blankTime = 6;
                break;
            default:
                rbInterval3.setImageResource(R.drawable.ic_weixuanzhong);
                rbInterval4.setImageResource(R.drawable.ic_xuanzhong);
                rbInterval5.setImageResource(R.drawable.ic_weixuanzhong);
                rbInterval6.setImageResource(R.drawable.ic_weixuanzhong);
                blankTime = 4;
                break;
        }
    }
    /**
     * Any value other than 2 selects the rbBritish icon and stores 1; a stored 3, for example,
     * becomes 1.
     */
    private void updatePronounceSelection(int pronounce) {
        switch (pronounce) {
            case 1:
                rbBritish.setImageResource(R.drawable.ic_xuanzhong);
                rbAmerican.setImageResource(R.drawable.ic_weixuanzhong);
                this.pronounce = 1;
                break;
            case 2:
                rbBritish.setImageResource(R.drawable.ic_weixuanzhong);
                rbAmerican.setImageResource(R.drawable.ic_xuanzhong);
                this.pronounce = 2;
                break;
            default:
                rbBritish.setImageResource(R.drawable.ic_xuanzhong);
                rbAmerican.setImageResource(R.drawable.ic_weixuanzhong);
                this.pronounce = 1;
                break;
        }
    }

    /**
     * Mode strings are matched exactly, and an unknown one falls back to 拼写, so playMode always
     * holds one of the four mode strings.
     */
    private void updatePlayModeSelection(String mode) {
        switch (mode) {
            case "拼写":
                rbSpell.setImageResource(R.drawable.ic_xuanzhong);
                rbSpeed.setImageResource(R.drawable.ic_weixuanzhong);
                rbListen.setImageResource(R.drawable.ic_weixuanzhong);
                rbSign.setImageResource(R.drawable.ic_weixuanzhong);
                playMode = "拼写";
                break;
            case "速记":
                rbSpell.setImageResource(R.drawable.ic_weixuanzhong);
                rbSpeed.setImageResource(R.drawable.ic_xuanzhong);
                rbListen.setImageResource(R.drawable.ic_weixuanzhong);
                rbSign.setImageResource(R.drawable.ic_weixuanzhong);
                playMode = "速记";
                break;
            case "听写":
                rbSpell.setImageResource(R.drawable.ic_weixuanzhong);
                rbSpeed.setImageResource(R.drawable.ic_weixuanzhong);
                rbListen.setImageResource(R.drawable.ic_xuanzhong);
                rbSign.setImageResource(R.drawable.ic_weixuanzhong);
                playMode = "听写";
                break;
            case "提示拼写":
                rbSpell.setImageResource(R.drawable.ic_weixuanzhong);
                rbSpeed.setImageResource(R.drawable.ic_weixuanzhong);
                rbListen.setImageResource(R.drawable.ic_weixuanzhong);
                rbSign.setImageResource(R.drawable.ic_xuanzhong);
                playMode = "提示拼写";
                break;
            default:
                rbSpell.setImageResource(R.drawable.ic_xuanzhong);
                rbSpeed.setImageResource(R.drawable.ic_weixuanzhong);
                rbListen.setImageResource(R.drawable.ic_weixuanzhong);
                rbSign.setImageResource(R.drawable.ic_weixuanzhong);
                playMode = "拼写";
                break;
        }
    }

    @OnClick({R.id.bt_interval_3, R.id.bt_interval_4, R.id.bt_interval_5, R.id.bt_interval_6,
            R.id.rl_spell, R.id.rl_speed, R.id.rl_listen, R.id.rl_sign, R.id.iv_left, R.id.tv_word_post_setting,R.id.bt_pronounce_like_1, R.id.bt_pronounce_like_2, R.id.tv_right})
    public void onViewClicked(View view) {
        // Interval, pronunciation and mode clicks change only the fields and icons; nothing is
        // stored until tv_word_post_setting is tapped, and iv_left closes the screen without
        // saving.
        switch (view.getId()) {
            case R.id.bt_interval_3:
                updateIntervalSelection(3);
                break;
            case R.id.bt_interval_4:
                updateIntervalSelection(4);
                break;
            case R.id.bt_interval_5:
                updateIntervalSelection(5);
                break;
            case R.id.bt_interval_6:
                updateIntervalSelection(6);
                break;
            case R.id.bt_pronounce_like_1:
                updatePronounceSelection(1);
                break;
            case R.id.bt_pronounce_like_2:
                updatePronounceSelection(2);
                break;
            case R.id.rl_spell:
                updatePlayModeSelection("拼写");
                break;
            case R.id.rl_speed:
                updatePlayModeSelection("速记");
                break;
            case R.id.rl_listen:
                updatePlayModeSelection("听写");
                break;
            case R.id.rl_sign:
                updatePlayModeSelection("提示拼写");
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Opens the mode explanation as a web page in PlayVideoWebActivity, passing its
                // title and url as extras.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.cut_word_model_explain));
                bundle.putString("url", "https://www.lexicon-guide.example/appPage/GuidanceLexicon.html");
                navigateWithExtras(PlayVideoWebActivity.class,bundle);
                break;
            case R.id.tv_word_post_setting:
                saveSettings();
                break;
        }
    }

    /**
     * Overwrites the stored lexicon JSON with the edited dataBean, which keeps the other values it
     * parsed; when dataBean is null the screen just closes without writing.
     */
    private void saveSettings() {
        if (dataBean != null) {
            dataBean.setPlayMode(playMode);
            dataBean.setBlankTime(blankTime);
            dataBean.setPronounce(pronounce);
            SharedPreferenceUtil.putData(WordDepoListData.SP_WORD_LEXICON_DATA, GsonUtil.toJson(dataBean));
        }
        finish();
    }

}
