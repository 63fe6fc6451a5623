/*
 * Shows whether four runtime permissions are currently granted, as rows of a list, and sends the
 * user to a permission settings page when a child view of any row is clicked. bindViews looks up
 * the action bar and list, and initView relies on those fields already being set when it builds
 * the adapter and wires the back button. initView sets the initialized flag last, and onResume
 * checks it before re-reading every permission and replacing the list contents.
 */
package com.torbebex.client.ui.me.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.PermissionPageManagement;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.PermissionBean;
import com.torbebex.client.ui.me.PermissionAdapter;
import com.torbebex.client.ui.me.contract.PermissionManagerContract;
import com.torbebex.client.ui.me.presenter.PermissionManagerPresenter;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;
import java.util.List;

public class PermissionManagerActivity extends BaseActivity<PermissionManagerPresenter> implements PermissionManagerContract.View {

    public CustomActionbar actionbar;
    public RecyclerView recyclerView;
    public PermissionAdapter adapter;
    /** Set once initView has built the list; onResume refreshes only after that. */
    private boolean initialized;

    /**
     * The adapter is built with the permission states read at this moment, and the child-click
     * listener is attached to the same adapter that onResume later refreshes.
     */
    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PermissionAdapter(buildPermissionList());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(createEmptyView());
        adapter.setOnItemChildClickListener(this::onPermissionChildClick);
    }

    /**
     * The position is used only to check that an item exists; every row opens the same settings
     * page, whichever permission it shows.
     */
    private void onPermissionChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        PermissionBean item = adapter.getItem(position);
        if (item != null) {
            PermissionPageManagement.goToSetting(getContext());
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public PermissionManagerPresenter createPresenter() {
        return new PermissionManagerPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setMode(getContext(), true, Color.WHITE);
        setupList();
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClicked);
        initialized = true;
    }

    @Override
    public void bindViews() {
        actionbar = findViewById(R.id.mCustomActionbar);
        recyclerView = findViewById(R.id.mRecycleView);
    }

    /**
     * Each entry pairs a fixed label with a granted flag, always in the order storage, microphone,
     * camera, phone state, so the list always has four items. For example, if only the camera is
     * granted, the flags are false, false, true, false.
     */
    public final List<PermissionBean> buildPermissionList() {
        boolean storagePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean recordPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean cameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean phoneStatePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

        List<PermissionBean> items = new ArrayList<>();
        items.add(new PermissionBean("允许访问存储空间", storagePermission));
        items.add(new PermissionBean("允许访问麦克风权限", recordPermission));
        items.add(new PermissionBean("允许访问相机权限", cameraPermission));
        items.add(new PermissionBean("允许访问电话状态", phoneStatePermission));
        return items;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh the permission states, e.g. after returning from the system settings
        if (initialized && adapter != null) {
            // The whole list is rebuilt and swapped in rather than updated item by item, so labels
            // and order stay the same and only the flags change.
            adapter.replaceData(buildPermissionList());
        }
    }
}
