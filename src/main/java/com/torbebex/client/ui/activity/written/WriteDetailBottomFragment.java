/*
 * Fragment that shows one text block chosen from its arguments. For type 1 it shows either the
 * "content" text or the "tran" text, depending on Constants.transMode. For any other type it shows
 * "content". A touch listener reports the selected word, and loadWord is called when that word is
 * not blank. A ChangeTransContentEvent on the main thread replaces the text, but only for type 1.
 */
package com.torbebex.client.ui.activity.written;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.torbebex.client.R;
import com.torbebex.client.eventbus.ChangeTransContentEvent;
import com.torbebex.client.ui.base.BaseWordFragment;
import com.torbebex.client.widgets.MyClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WriteDetailBottomFragment extends BaseWordFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    private String tag = "WriteDetailBottomFragment";
    /**
     * -1 until initViews reads the arguments. While it is -1, changeTrans ignores events.
     */
    private int contentType = -1;

    /**
     * Puts no "tran" key. If a type-1 fragment is built this way while transMode is nonzero, it
     * shows the fallback text.
     */
    public static WriteDetailBottomFragment newInstance(int type, String content) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("content", content);
        WriteDetailBottomFragment fragment = new WriteDetailBottomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static WriteDetailBottomFragment newInstanceWithTrans(int type, String content,String tran) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("content", content);
        args.putString("tran", tran);
        WriteDetailBottomFragment fragment = new WriteDetailBottomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_write_bottom_type;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View mRootView) {
        // getArguments is null if the fragment was not built by one of the factory methods, and
        // this line then throws.
        contentType = getArguments().getInt("type", -1);
        if (contentType == 1) {
            // 0 shows the original text, any other mode shows the translation
            if (Constants.transMode == 0) {
                // The fallback string is used when the key is missing or holds null, but not when
                // it holds an empty string.
                String content = getArguments().getString("content", "该题暂时没有参考范文");
                tvContent.setText(content);
            } else {
                String tran = getArguments().getString("tran", "该题暂时没有参考范文");
                tvContent.setText(tran);
            }
        } else {
            String content = getArguments().getString("content", "该题暂时没有结构指导");
            tvContent.setText(content);
        }
        tvContent.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void onTextSelected(String select_word) {
                // Selections of a single space or an empty string are ignored, so no lookup is
                // made for them.
                if (" ".equals(select_word) || "".equals(select_word)) {
                    return;
                } else {
                    loadWord(select_word);
                }
            }

            @Override
            public void onLongPress() {}

            @Override
            public void onDoubleClick() {}
        }));
    }

    @Override
    public void loadData() {

    }

    /**
     * Runs on the main thread because it writes a view. tvContent is null before the view is
     * bound, so the null check guards early or late events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTrans(ChangeTransContentEvent event) {
        if (tvContent != null && contentType == 1) {
            tvContent.setText(event.getTransContent());
        }
    }
}
