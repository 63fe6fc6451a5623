/*
 * Fragment showing one check-in card, identified by the "id" and "type" arguments. initViews reads
 * both, starts a request for the card's dynamic info and fills the content view with a fixed
 * sample text. The response is only logged, so the other bound views keep their layout defaults. A
 * handler message 181757 shares a picture through WxShareUtil.
 */
package com.torbebex.client.ui.activity.clock;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

public class ClockCardFragment extends BaseFragment {

    @BindView(R.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.voice_rv)
    RecyclerView voiceRv;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_invite_icon)
    RoundedImageView ivInviteIcon;
    @BindView(R.id.tv_invite_name)
    TextView tvInviteName;
    @BindView(R.id.rl_card1_head)
    LinearLayout rlCard1Head;
    @BindView(R.id.iv_card_bg)
    ImageView ivCardBg;
    @BindView(R.id.rl_card1)
    RelativeLayout rlCard1;

    private int cardType = 0;
    private int cardId = 0;

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == 181757) {
            // Java assertions are off unless enabled, so by default this line does not stop
            // execution when there is no parent fragment.
            assert getParentFragment() != null;
            // Sharing needs a host activity, so a detached fragment ignores the message.
            if (getActivity() == null) {
                return;
            }
            WxShareUtil.sharePicToWx(getActivity(), 2);
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clockcardday;
    }

    @Override
    public void initViews(View view) {
        // getArguments must be non-null, so the fragment has to be created with an arguments
        // bundle; a missing id or type reads as 0.
        cardId = getArguments().getInt("id", 0);
        cardType = getArguments().getInt("type", 0);
        loadCardData();
        String t = "口语当季话题——Coming home\n" +
                "以及6个相关高频小话题\n" +
                "· You should say\n" +
                "· something you feel nausdaugic\n" +
                "· something you feel nausdaugic\n" +
                "· something you miss\n" +
                "· something you feel nausdaugic\n" +
                "· something you feel nausdaugic\n" +
                "· something you miss";
        tvContent.setText(t);
    }

    private void loadCardData() {
        // The request is tagged with the fragment's uuid so it can be found by that tag; only
        // success is handled, and failures get StringCallback's default handling.
        OkGo.<String>get(HttpUrl.clockDynamicInfoUrl).tag(uuid)
                .params("dynamicId", cardId)
                .params("type", cardType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(pageName, "onSuccess: " + response.body());
                    }
                });
    }

    /**
     * Nothing is loaded here; the request is made from initViews instead.
     */
    @Override
    public void loadData() {
    }
}
