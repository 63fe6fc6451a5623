/*
 * Shows the files attached to a homework item. The homework id arrives only through a sticky
 * RefreshDoHomeworkFileEvent whose file name matches this fragment's pageId. Files are then
 * requested when that event arrives, when the fragment becomes visible and on resuming after a
 * pause. The presenter answers through showMaterial, which derives a display name and file type
 * for each entry and replaces the adapter's data. A global layout listener on the list reports the
 * list's height to a parent ClassesHomeworkFragment, so the parent can size its ViewPager while
 * this is page 1.
 */
package com.client.ytkorean.netschool.ui.my;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshDoHomeworkFileEvent;
import com.client.ytkorean.netschool.module.my.MaterialBean;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;
import com.client.ytkorean.netschool.ui.homework.adapter.HomeworkFileAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文 件 名: ClassesHomeworkFileFragment
 * 功能描述: 讲义文件
 */
public class ClassesHomeworkFileFragment extends BaseFragment<ClassesHomeworkFilePresenter> implements ClassesHomeworkFileContract.View, ViewTreeObserver.OnGlobalLayoutListener {
    public RecyclerView recyclerView;
    public HomeworkFileAdapter adapter;
    public String pageId;//当前页面，用来区分页面传输数据用
    /**
     * Stays 0 until a matching event arrives. loadFiles does nothing while it is not positive.
     */
    public long homeworkId;
    /**
     * Gates both loading on visibility and the height reporting in onGlobalLayout.
     */
    public boolean visibleToUser = false;

    /**
     * Set on every pause and never cleared, so every resume after the first pause reloads the
     * files.
     */
    public boolean needsRefresh = false;

    /**
     * pageId travels in the arguments bundle and is read back in initView. That is how events are
     * matched to this instance.
     */
    public static ClassesHomeworkFileFragment newInstance(String pageId) {
        Bundle bundle = new Bundle();
        bundle.putString("pageId", pageId);

        ClassesHomeworkFileFragment fragment = new ClassesHomeworkFileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_homework_file;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            pageId = getArguments().getString("pageId");
        }
        recyclerView = view.findViewById(R.id.mRecyclerView);
        initRecyclerView();
    }

    @Override
    public ClassesHomeworkFilePresenter createPresenter() {
        return new ClassesHomeworkFilePresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d(TAG, "setUserVisibleHint:" + isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Becoming visible reloads the list. If the id or presenter is not ready yet, loadFiles
        // simply skips the request.
        if (visibleToUser) {
            loadFiles();
        }
    }

    /**
     * Sticky delivery means an event posted before this fragment registered is still handed over
     * at registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateData(RefreshDoHomeworkFileEvent event) {
        LogUtil.d(TAG, "updateData1");
        // An event with an empty file name applies to every page. One naming another page is
        // ignored, for example name "b" arriving at page "a".
        if (!TextUtils.isEmpty(event.getFileName()) && !event.getFileName().equals(pageId)) {
            LogUtil.d(TAG, "非当前页面:" + event.getFileName() + "/" + pageId);
            return;//同一个页面传输的数据，避免不同页面相互赋值
        }
        LogUtil.d(TAG, "updateData2");
        homeworkId = event.getFileId();
        loadFiles();
    }

    private void loadFiles() {
        // Requires both a presenter and a real homework id, so early visibility or resume calls
        // are harmless no-ops.
        if (mPresenter != null && homeworkId > 0) {
            mPresenter.requestFiles(homeworkId);
        }
    }

    private void initRecyclerView() {
        // The list starts empty and is filled by showMaterial. The layout listener is attached
        // only once the list view exists.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean> data = new ArrayList<>();
        adapter = new HomeworkFileAdapter(data, true);
        recyclerView.setAdapter(adapter);
        addLayoutListener();
    }

    @Override
    public void showMaterial(MaterialBean materialBean) {
        // A null result, which the presenter sends on failure, leaves the current list untouched.
        if (materialBean != null && materialBean.getData() != null) {
            // The material entries are treated as file beans through raw casts, so their item type
            // can be set below.
            for (UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean bean : (List<UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean>) (List) materialBean.getData()) {
                String name = bean.getName();
                // Without a name, the last path segment of the URL is used. For example, a path of
                // /files/notes.pdf gives notes.pdf.
                if (TextUtils.isEmpty(name)) {
                    Uri uri = Uri.parse(bean.getUrl());
                    if (uri != null) {
                        if (!TextUtils.isEmpty(uri.getPath()) && uri.getPath().contains("/")) {
                            name = uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1);
                        } else {
                            name = uri.getPath();
                        }
                    } else {
                        name = bean.getUrl();
                    }
                }

                if (!TextUtils.isEmpty(name)) {
                    // Extensions are matched case-insensitively against the end of the name, so
                    // Report.DOCX is a Word file. A name with no known ending keeps the bean's
                    // existing item type.
                    if (name.toLowerCase().endsWith("doc") || name
                            .toLowerCase().endsWith("docx")) {
                        bean.setItemType(UserWorkDetailData.TYPE_FILE_WORD);
                    } else if (name.toLowerCase().endsWith("xls") || name
                            .toLowerCase().endsWith("xlsx")) {
                        bean.setItemType(UserWorkDetailData.TYPE_FILE_EXCEL);
                    } else if (name.toLowerCase().endsWith("pdf")) {
                        bean.setItemType(UserWorkDetailData.TYPE_FILE_PDF);
                    } else if (name.toLowerCase().endsWith("ppt") || name
                            .toLowerCase().endsWith("pptx")) {
                        bean.setItemType(UserWorkDetailData.TYPE_FILE_PPT);
                    }
                } else {
                    // An entry with no name and no usable URL is shown as a Word file.
                    bean.setItemType(UserWorkDetailData.TYPE_FILE_WORD);
                }
            }
            if (adapter != null) {
                // Swaps in the whole new list rather than appending to it.
                adapter.replaceData((Collection) materialBean.getData());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The listener was added to the RecyclerView's tree observer; removing it keeps layout
        // passes from calling back into a destroyed fragment. It is removed while the view is still
        // attached, so the window's observer drops the listener.
        removeLayoutListener();
        super.onDestroyView();
    }

    @Override
    public void onGlobalLayout() {
        LogUtil.d(TAG, "onGlobalLayout");
        // Height is reported only while the fragment is visible and its activity is not finishing.
        if (visibleToUser && getActivity() != null && !getActivity().isFinishing()) {
            if (recyclerView != null) {
                int viewHeight = recyclerView.getHeight();
                if (getParentFragment() != null && getParentFragment() instanceof ClassesHomeworkFragment) {
                    LogUtil.d(TAG, "file onGlobalLayout:" + ((ClassesHomeworkFragment) getParentFragment()).getCurrentPage() + " viewHeight:" + viewHeight);
                    // The parent is resized only while it shows page 1, to the list height plus
                    // 100dp. For example, a 600px list at 2x density gives 800px.
                    if (((ClassesHomeworkFragment) getParentFragment()).getCurrentPage() == 1) {
                        ((ClassesHomeworkFragment) getParentFragment())
                                .setViewPagerHeight(viewHeight + DensityUtil.dip2px(mContext, 100));
                    }
                }
            }
        }
    }

    /**
     * Paired with removeLayoutListener. Both act on the same RecyclerView observer, so the
     * listener registered here is the one removed.
     */
    public void addLayoutListener() {
        if (recyclerView != null) {
            if (recyclerView.getViewTreeObserver() != null) {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }
    }

    public void removeLayoutListener() {
        if (recyclerView != null) {
            if (recyclerView.getViewTreeObserver() != null) {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }


    /**
     * 重新将界面带回前台时:会重新自动作业列表
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
        // Marks the list as stale, so the next onResume requests it again.
        needsRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseApplication.pageResumed = true;
        // Reloads after returning from the background, using the last homework id received.
        if (needsRefresh) {
            loadFiles();
        }
    }

}
