/*
 * Shows one experience article in a WebView. The article id from the arguments is sent to the
 * server, and the JSON reply is parsed into detailData. Its title fills the header, and its HTML
 * theme is rewritten so images fit the page width before it is loaded. When a page finishes
 * loading, a script hooks every image's click to a JavaScript bridge; the bridge stores the tapped
 * URL in imageUrl and posts messages 1405 and 1406, so onHandleMessage shows that image in a
 * zoomable full-screen popup. A single comment tab is added below the article on the first
 * successful load. init must run after initViews, because loading relies on the adapter and popup
 * built there.
 */
package com.torbebex.client.ui.activity.read.iltes;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.written.WriteDetailData;
import com.torbebex.client.ui.activity.experience.PracticeDetailActivity;
import com.torbebex.client.ui.activity.main.PopCommentFragment;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.PinchImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.action.web.CustomActionWebView;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ReadExpDetailFragment extends BaseFragment implements LoadMoreHandler,
        ItemClickListener {
    @BindView(R.id.tv_title0)
    TextView tvTitle0;
    @BindView(R.id.wv_load)
    CustomActionWebView wvLoad;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_add_detail)
    LinearLayout llAddDetail;
    @BindView(R.id.vp_b)
    CustomViewPager vpB;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;

    /**
     * Holds the last parsed server reply. It is replaced on every successful callback, even when
     * the reply's msg is not "success".
     */
    public WriteDetailData detailData;
    /**
     * Sent as the eid query parameter; it is read from the arguments in initViews.
     */
    private int articleId;
    private int page = 1;
    private String logTag = "ReadExpDetailFragment";
    private boolean hasError = false;
    private boolean loaded = false;
    private int position = -1;
    private int pendingId;
    private int displayedId;
    private int displayedPosition;
    private LoadingDialog loadingDialog;
    private PopupWindow popupWindow;
    private PinchImageView pinchImage;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Counts the tabs added to the pager. Once it is above zero, repeated loads cannot add the
     * comment tab a second time.
     */
    private int tabCount = 0;
    private MyPagerAdapter pagerAdapter;

    /**
     * Image shown in the popup: first the one found in the article theme, later whichever image
     * the user taps. Message 1405 reads it.
     */
    private String imageUrl;
    /**
     * The value passed as position is stored under the articleId key, so it becomes the id
     * requested from the server.
     */
    public static ReadExpDetailFragment newInstance(MvpBaseActivity act,
            int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("articleId", position);
        ReadExpDetailFragment fragment = new ReadExpDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice_new;
    }


    @Override
    public void loadData() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view) {
        loadingDialog = ShowPopWinowUtil.initDialogNew(this);
        // Falls back to id 1 when the argument is missing. The cast below means this fragment must
        // be hosted by ReadExpDetailActivity, or a ClassCastException is thrown.
        articleId = getArguments().getInt("articleId", 1);
        Message.obtain(((ReadExpDetailActivity) getActivity()).handler
                , 1417).sendToTarget();
        popupWindow = new PopupWindow(getContext());
        // -1 is MATCH_PARENT, so the image popup covers the whole screen. Being focusable lets the
        // back key dismiss it, while outside touches do not.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style18, null);
        popupWindow.setContentView(view1);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        pinchImage = view1.findViewById(R.id.pic);
        ImageView ivBack = view1.findViewById(R.id.pop18_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The child fragment manager ties the comment page's lifetime to this fragment.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
    }

    private void loadDetail() {
        // Reuses the dialog from initViews and only creates one if it is still null. onFinish
        // dismisses it whether the request succeeds or fails.
        if (loadingDialog != null)
            loadingDialog.show();
        else {
            loadingDialog = ShowPopWinowUtil.initDialogNew(this);
            loadingDialog.show();
        }
        OkGo.<String>get(HttpUrl.getExperienceUrl)
                .tag(uuid).params("eid", articleId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(logTag, "onSuccess: " + response.body());
                detailData = GsonUtil.fromJson(response.body(), WriteDetailData.class);
                if (ValidateUtil.isNotNull(detailData)) {
                    // Only a reply whose msg is exactly "success" updates the page; any other
                    // value leaves the current display unchanged.
                    if (detailData.getMsg().equals("success")) {
                        displayedId = articleId;
                        displayedPosition = pendingId;

                        // Notifies the host through its handler only when the postion argument
                        // equals 0.
                        if(getArguments().getInt("postion", -1) ==0){
                            PracticeDetailActivity act = (PracticeDetailActivity) getActivity();
                            if (act != null && act.handler != null) {
                                Message.obtain(act.handler, 187251820).sendToTarget();
                            }
                        }


                        if (detailData.getData().getTitle() != null && !TextUtils.isEmpty(detailData.getData().getTitle()))
                            tvTitle0.setText(detailData.getData().getTitle());

                        wvLoad.setBackgroundColor(0);
                        imageUrl = detailData.getData().getTheme();
                        // Takes the text between the first img src=" and two characters before
                        // alt=. For example, with <img src="a.png" alt="x">, start is 1, so the
                        // URL begins at 10; alt= is at 17, so end is 15, giving "a.png".
                        int start = imageUrl.indexOf("img src=\"");
                        int end = imageUrl.indexOf("alt=") - 2;
                        // The bounds check keeps substring from throwing. A missing alt makes
                        // indexOf return -1, so end is -3 and imageUrl becomes null.
                        if(start >= 0 && start + "img src=\"".length() <= end){
                            //截取图片链接
                            imageUrl = imageUrl.substring(start + "img src=\"".length(), end);
                            // Preloads the extracted image into the popup view so it is ready if
                            // the popup is opened.
                            handler.sendEmptyMessage(1405);
                        }
                        else{
                            imageUrl = null;
                        }

                        // The theme passes through formatHtml first, so every image is scaled to
                        // the WebView width.
                        wvLoad.loadDataWithBaseURL(null,formatHtml(detailData.getData().getTheme()),"text/html","utf-8",null);
                        // The tab is built only once. The adapter is attached after the lists hold
                        // their single entry, so the tab layout reads one title.
                        if (tabCount == 0) {
                            titles.add("留言");
                            fragments.add(PopCommentFragment.newInstance(1, detailData.getData().getId()));
                            vpB.setAdapter(pagerAdapter);
                            vpB.setPagingEnabled(true);
                            tablayout.setViewPager(vpB);
                            tabCount++;
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only records the failure; the loading dialog is still closed by onFinish.
                hasError = true;
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 处理图片占满全屏
     */
    private String formatHtml(String html){
        // Jsoup wraps the input in a full html/head/body document, so the returned string is a
        // complete page rather than the original fragment. Setting width 100% and height auto on
        // each img makes pictures span the view while keeping their aspect ratio.
        Document doc = Jsoup.parse(html);
        Elements imgElements = doc.select("img");
        for(Element element:imgElements){
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.i("VACK",doc.toString());
        return doc.toString();
    }
    private void initWebView() {
        if (wvLoad != null) {
            wvLoad.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
                    builder.setMessage("ssl证书验证失败");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int i, KeyEvent keyEvent) {
                            if (keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
                                handler.cancel();
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                    builder.create().show();

                }
            });
            wvLoad.linkJSInterface();
            wvLoad.getSettings().setBuiltInZoomControls(true);
            wvLoad.getSettings().setDisplayZoomControls(false);
            // JavaScript and the bridge named imagelistner are both needed by the click script
            // injected on page finish; the name must match window.imagelistner in that script.
            wvLoad.getSettings().setJavaScriptEnabled(true);
            wvLoad.addJavascriptInterface(new JsInterface(getContext()), "imagelistner");
            // Set last, this client is the one in effect. It handles both the page-finished
            // injection and SSL errors.
            wvLoad.setWebViewClient(new MyWebViewClient());


            wvLoad.getSettings().setBlockNetworkImage(false);
            wvLoad.getSettings().setDomStorageEnabled(true);
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

    }

    @Override
    public void onHandleMessage(Message msg) {
        // Base handling runs first. 1405 loads imageUrl into the popup image, and 1406 shows the
        // popup centred over the WebView.
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 1405:
                GlideUtil.loadUrlWithoutPlaceholder(imageUrl, pinchImage);
                break;
            case 1406:
                popupWindow.showAtLocation(wvLoad, Gravity.CENTER, 0, 0);
                break;
        }
    }

    public void init() {
        // The WebView client and bridge are installed before the request, so content loaded on
        // success gets the click script.
        initWebView();
        loadDetail();
    }

    @Override
    public void onItemClick(View itemView, int position) {

    }

    class JsInterface {

        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
            // JavaScript calls this method off the main thread, so the view work is posted as
            // messages: 1405 loads the tapped image before 1406 shows the popup. A null src is
            // ignored.
            if (img != null) {
                imageUrl = img;
                handler.sendEmptyMessage(1405);
                handler.sendEmptyMessage(1406);
            }
        }
    }

    public boolean isWebViewReady() {
        return wvLoad != null;
    }


    public void injectImageClickScript() {
        if (wvLoad != null) {
            // Gives every img present when it runs an onclick that passes its resolved src to the
            // bridge. Images added to the page later get no handler.
            wvLoad.loadUrl("javascript:(function(){"
                    + "var objs = document.getElementsByTagName(\"img\"); "
                    + "for(var i=0;i<objs.length;i++)  " + "{"
                    + "    objs[i].onclick=function()" + "      {"
                    + "          window.imagelistner.openImage(this.src);"
                    + "      }  " + "}"
                    + "})()");
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Re-enables JavaScript before injecting, because the injected script depends on it.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            Log.i("chen", "加载完成-----" + url);
            injectImageClickScript();
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
            builder.setMessage("ssl证书验证失败");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int i, KeyEvent keyEvent) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            builder.create().show();

        }

    }

    /**
     * Serves the parallel titles and fragments lists, so index i in one must match index i in the
     * other, and both must hold the same number of entries.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws if the tab layout asks for an index beyond the titles list.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Left empty so pages moved out of range are not detached; the comment page stays attached
         * for the pager's lifetime.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
