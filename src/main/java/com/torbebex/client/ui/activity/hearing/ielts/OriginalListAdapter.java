/*
 * Renders the lines of a listening article as a list, each row showing the original text, an
 * optional translation and a highlight for the selected line. Touches on a row's text go through
 * MyClickListener: a long press sends the line's start time to the hosting SectionActivity's
 * handler, and selected text is looked up over the network. A successful lookup opens a
 * full-window word popup with phonetics, translation, pronunciation playback and a collect toggle.
 * The popup, the collect request and playback share the adapter's fields for the latest collect
 * views, one MediaPlayer and the one running play animation.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.netbody.CollectWordBody;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.ui.activity.word.WordDetailActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.widgets.MyClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OriginalListAdapter extends BaseAdapter {

    /**
     * Applies to every row at once; changed only through setShowTranslation, which rebinds all
     * rows.
     */
    private boolean showTranslation = false;
    /**
     * Point at the views of the most recently shown word popup, so a collect response updates
     * whichever popup was opened last.
     */
    private TextView collectWordTv;
    private ImageView collectWordIv;
    /**
     * At most one play animation runs; the image holding it is recorded so starting another can
     * reset it first.
     */
    private AnimationDrawable playingAnimation;
    private ImageView playingImage;
    /**
     * Created lazily by playAudio and released when the popup is dismissed, so each popup starts
     * with a new player.
     */
    private MediaPlayer mediaPlayer;
    private String tag = OriginalListAdapter.class.getSimpleName();
    private MvpBaseFragment fragment;
    private int mode = 1;

    public OriginalListAdapter(ItemClickListener itemClickListener, MvpBaseFragment fragment) {
        super(itemClickListener);
        this.fragment = fragment;
    }


    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.origain_item, parent), getItemClickListener());
    }

    /**
     * Both text fields are set in every branch, including to empty, because a recycled holder
     * would otherwise keep a previous line's text.
     */
    protected  void bindItemView(ViewHolder holder,  final int position) {
        final ArtcleData.OriginalListBean orginalData = (ArtcleData.OriginalListBean) getItem(position);
        if (orginalData == null) return;

        String original;
        if (!TextUtils.isEmpty(orginalData.getOriginal())) {
            // Html.fromHtml treats newlines as plain whitespace, so they are turned into <br> to
            // keep the breaks; for example "A\nB" renders on two lines.
            original = orginalData.getOriginal().replace("\n", "<br>");
            holder.originalTv.setText(Html.fromHtml(original));
        } else {
            holder.originalTv.setText("");
        }

        if (!TextUtils.isEmpty(orginalData.getTranslation())) {
            holder.fanyiTv.setText(orginalData.getTranslation());
        } else {
            holder.fanyiTv.setText("");
        }
        // 设置译文是否显示
        if (showTranslation) holder.fanyiTv.setVisibility(View.VISIBLE);
        else holder.fanyiTv.setVisibility(View.GONE);

        // Selected rows get the orginal_choose background and blue text, others a flat light grey
        // background and dark text, so each bind resets whatever state a recycled row carried.
        if (((ArtcleData.OriginalListBean) getData().get(position)).isSelectOne()) {
            holder.originalAll.setBackgroundResource(R.drawable.orginal_choose);
            holder.originalTv.setTextColor(Color.parseColor("#6e8ce9"));
        } else {
            holder.originalAll.setBackgroundColor(Color.parseColor("#f7f7f7"));
            holder.originalTv.setTextColor(Color.parseColor("#333333"));
        }

        // A new touch listener is attached on each bind and captures this position, so the
        // callbacks act on the item the row currently shows.
        holder.originalTv.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void onLongPress() {
                // The cast requires the fragment to live inside a SectionActivity; the message
                // carries what 1002 and the line's getTimeBeg value as its object.
                Message msg = Message.obtain(((SectionActivity) fragment.getActivity()).handler, 1002, ((ArtcleData.OriginalListBean) getData().get(position)).getTimeBeg());
                msg.sendToTarget();
            }

            @Override
            public void onTextSelected(String text) {
                Log.i(tag, "longClick: " + text);
                // A lone space or an empty selection is not sent to the server.
                if (!" ".equals(text) && !"".equals(text))
                    searchWord(text);
            }

            @Override
            public void onDoubleClick() {
            }
        }));
    }

    /**
     * Only a parsed reply whose msg is "success" opens the popup; any other msg is shown as a
     * toast, and a body that parses to null does nothing.
     */
    private void searchWord(String text) {
        OkGo.<String>get(HttpUrl.listenGetByWordUrl)
                .params("word", text)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(tag, response.body(), "");
                        WordPhonetic wordPhonetic = GsonUtil.fromJson(response.body(), WordPhonetic.class);
                        if (wordPhonetic == null) return;
                        if ("success".equals(wordPhonetic.getMsg())) {
                            showWordPopup(wordPhonetic);
                        } else fragment.showToast(wordPhonetic.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network and HTTP failures end in a toast asking the user to check the
                        // network.
                        fragment.showToast("查询失败，请检查网络");
                    }
                });
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder, int i) {
        // The cast holds because createCustomViewHolder always builds this adapter's ViewHolder.
        bindItemView((ViewHolder) baseViewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public void setShowTranslation(boolean falge) {
        this.showTranslation = falge;
        // Rebinding all rows is what flips each row's translation visibility.
        notifyDataSetChanged();
    }

    private void showWordPopup(final WordPhonetic wordPhonetic) {
        // 创建PopupWindow对象
        final PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style29, null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x11000000));
        popupWindow.setOutsideTouchable(false);
        // The popup covers the whole window and takes focus, so it receives key input while shown.
        popupWindow.setFocusable(true);
        // Releasing and clearing the player here makes the next playAudio create a new one instead
        // of using a released instance.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Shown only while the fragment's activity exists and is not finishing; the y offset of
        // the navigation bar height lifts the bottom-anchored content above that bar.
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing())
            popupWindow.showAtLocation(fragment.getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(getContext()));

        TextView popBack = view.findViewById(R.id.tv_pop29_back);
        LinearLayout collectWordLayout = view.findViewById(R.id.rl_collect_word);
        TextView back = view.findViewById(R.id.tv_back);
        // These two views go into fields rather than locals because toggleCollect's asynchronous
        // callback updates them.
        collectWordTv = view.findViewById(R.id.tv_collect_word);
        collectWordIv = view.findViewById(R.id.iv_collect_word);
        TextView postDetail = view.findViewById(R.id.tv_postdetail);
        TextView word = view.findViewById(R.id.tv_pop29_word);
        TextView phonetic = view.findViewById(R.id.tv_pop29_phonetic);
        ImageView playEn = view.findViewById(R.id.iv_play_en);
        ImageView playCa = view.findViewById(R.id.iv_play_ca);
        TextView phonetic_ca = view.findViewById(R.id.tv_pop29_phonetic_ca);
        TextView translate = view.findViewById(R.id.tv_pop29_translate);

        // A play button stays visible only when both its audio URL and its phonetic are present; a
        // word with a getPhonetic value but no getAudio shows the first phonetic with its button
        // hidden.
        if (wordPhonetic.getData().getAudio() == null) playEn.setVisibility(View.INVISIBLE);
        if (wordPhonetic.getData().getAudioAm() == null) playCa.setVisibility(View.INVISIBLE);
        if (wordPhonetic.getData().getPhonetic() != null)
            phonetic.setText("英    " + wordPhonetic.getData().getPhonetic());
        else {
            phonetic.setVisibility(View.INVISIBLE);
            playEn.setVisibility(View.INVISIBLE);
        }
        if (wordPhonetic.getData().getPhoneticAm() != null)
            phonetic_ca.setText("美    " + wordPhonetic.getData().getPhoneticAm());
        else {
            phonetic_ca.setVisibility(View.INVISIBLE);
            playCa.setVisibility(View.INVISIBLE);
        }

        // A missing or empty translation shows a fixed placeholder text.
        if (wordPhonetic.getData().getTranslation() != null && !TextUtils.isEmpty(wordPhonetic.getData().getTranslation()))
            translate.setText(wordPhonetic.getData().getTranslation());
        else translate.setText("暂无释义");
        // 是否已收藏
        if (wordPhonetic.getData().getIsCollection() == 1) {
            collectWordTv.setText("已收藏");
            collectWordIv.setImageResource(R.drawable.mark_success190505);
        }
        collectWordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same wordPhonetic object is passed, so toggleCollect reads and flips the
                // flag on this popup's data.
                toggleCollect(wordPhonetic);
            }
        });
        word.setText(wordPhonetic.getData().getWord());

        // Both back controls share one listener that only dismisses, which in turn releases the
        // player.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        back.setOnClickListener(listener);
        popBack.setOnClickListener(listener);
        postDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the word under the "word" key, and the popup closes
                // once navigation starts.
                Bundle bundle = new Bundle();
                bundle.putString("word",wordPhonetic.getData().getWord());
                fragment.navigateWithExtras(WordDetailActivity.class,bundle);
               popupWindow.dismiss();
            }
        });
        playEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation starts before playback so the button shows activity during
                // asynchronous preparation; type 0 selects getAudio, 1 selects getAudioAm.
                startPlayAnimation((ImageView) v);
                playAudio((ImageView) v, 0, wordPhonetic);
            }
        });
        playCa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayAnimation((ImageView) v);
                playAudio((ImageView) v, 1, wordPhonetic);
            }
        });
    }

    /**
     * One MediaPlayer is reused. reset() returns it to the idle state, which setDataSource
     * requires. prepareAsync() prepares off the UI thread, and start() runs once the source is ready.
     */
    private void playAudio(final ImageView view, int type, WordPhonetic wordPhonetic) {
        // The player is rebuilt only after a popup dismissal cleared it.
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();// 重置为初始状态
            if (type == 0)
                mediaPlayer.setDataSource(wordPhonetic.getData().getAudio());//地址
            else mediaPlayer.setDataSource(wordPhonetic.getData().getAudioAm());//地址
            // Listeners are set again on every call and replace the previous ones, so they refer
            // to the button tapped this time.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopPlayAnimation(view);
                    fragment.showToast("音频播放失败");
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayAnimation(view);
                }
            });
        } catch (IOException e) {
            // An IOException from setDataSource stops the animation and reports failure the same
            // way as a playback error.
            e.printStackTrace();
            stopPlayAnimation(view);
            fragment.showToast("音频播放失败");
        }
    }

    /**
     * Only one image is tracked: tapping the second play button while the first animates restores
     * the first to voice1 before the second starts.
     */
    private void startPlayAnimation(ImageView image) {
        if (playingImage != null) stopPlayAnimation(playingImage);
        playingImage = image;
        image.setImageResource(R.drawable.anim_word_play);
        // The cast requires anim_word_play to be an animation-list drawable.
        playingAnimation = (AnimationDrawable) image.getDrawable();
        playingAnimation.start();
    }

    /**
     * Stops the shared playingAnimation rather than one tied to the argument, which works because
     * only one animation runs at a time.
     */
    private void stopPlayAnimation(ImageView image) {
        if (image != null) {
            image.setImageResource(R.drawable.voice1);
            if (playingAnimation != null) playingAnimation.stop();
        }
    }

    /**
     * Sends the opposite of the current flag: a word with isCollection 1 is posted as
     * CollectWordBody(0, [word]), any other value as CollectWordBody(1, [word]).
     */
    private void toggleCollect(final WordPhonetic wordPhonetic) {
        List<String> words = new ArrayList<>();
        words.add(wordPhonetic.getData().getWord());
        final CollectWordBody collectWordBody;
        if (wordPhonetic.getData().getIsCollection() == 1)
            collectWordBody = new CollectWordBody(0, words);
        else collectWordBody = new CollectWordBody(1, words);

        OkGo.<String>post(HttpUrl.collectListenWordUrl)
                .upJson(GsonUtil.toJson(collectWordBody))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (baseData == null) return;
                        if ("success".equals(baseData.getMsg())) {

                            // On success the flag is flipped and the popup's label and icon follow
                            // it, if a popup's views have been found.
                            if (wordPhonetic.getData().getIsCollection() == 1) {
                                fragment.showToast("已为您取消标记");
                                wordPhonetic.getData().setIsCollection(0);
                                if (collectWordTv != null) {
                                    collectWordTv.setText("加入收藏夹");
                                    collectWordIv.setImageResource(R.drawable.mark_word190505);
                                }
                            } else {
                                fragment.showToast("标记完成,可在收藏夹中查看");
                                wordPhonetic.getData().setIsCollection(1);
                                if (collectWordTv != null) {
                                    collectWordTv.setText("已收藏");
                                    collectWordIv.setImageResource(R.drawable.mark_success190505);
                                }
                            }
                        } else fragment.showToast(baseData.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Failures of the collect request leave the flag unchanged and show
                        // nothing to the user.
                        super.onError(response);
                    }
                });
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The fields are filled by OriginalListAdapter$ViewHolder_ViewBinding during ButterKnife.bind.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.original_tv)
        TextView originalTv;
        @BindView(R.id.fanyi_tv)
        TextView fanyiTv;
        @BindView(R.id.original_sign)
        ImageView originalSign;
        @BindView(R.id.original_all)
        RelativeLayout originalAll;

        ViewHolder(View rootView, ItemClickListener clickListener) {
            super(rootView, clickListener);
            ButterKnife.bind(this, rootView);
            // The holder itself becomes the root view's click listener, a role BaseViewHolder
            // supplies.
            rootView.setOnClickListener(this);
        }
    }
}
