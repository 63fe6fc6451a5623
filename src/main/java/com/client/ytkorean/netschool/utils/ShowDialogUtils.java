/*
 * Static helpers that build and show the order page's dialogs on the given activity. Each one
 * inflates its layout, wires a click handler that dismisses the dialog first and then hands
 * control to the caller's callback, and shows it at once. Nothing is kept between calls.
 */
package com.client.ytkorean.netschool.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderCancelReasonAdapter;

import java.util.Arrays;

/**
 * The order page's dialogs: the adviser's QR code, the cancel menu and the cancel reasons.
 */
public class ShowDialogUtils {

    public interface OnReasonListener {
        void onReason(String reason);
    }

    /**
     * The QR code image; its save button runs onSave.
     */
    public static void showQrCodeDialog(Activity activity, String qrCode, Runnable onSave) {
        Dialog dialog = new Dialog(activity, R.style.BaseDialogStyle);
        dialog.setContentView(R.layout.dialog_order_qr_code);
        // The QR code is loaded by URL or path through the shared ImageLoader into the dialog's
        // image view.
        ImageLoader.getInstance().load((ImageView) dialog.findViewById(R.id.mQrCode), qrCode);
        // Dismissing first lets onSave open its own screen or dialog without this one staying on
        // top.
        dialog.findViewById(R.id.mSave).setOnClickListener(v -> {
            dialog.dismiss();
            onSave.run();
        });
        dialog.show();
    }

    /**
     * A menu under the anchor whose one entry, 取消订单, runs onCancel.
     */
    public static void showCancelMenu(Activity activity, View anchor, Runnable onCancel) {
        View view = View.inflate(activity, R.layout.popup_order_cancel, null);
        // The final true makes the popup focusable, so it takes key events such as back while
        // shown.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.mCancelOrder).setOnClickListener(v -> {
            popupWindow.dismiss();
            onCancel.run();
        });
        // Shown below the anchor and aligned to its end edge, with no offset.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    /**
     * The reasons to pick from; the confirm button hands the picked one to the listener.
     */
    public static void showCancelReasonDialog(Activity activity, OnReasonListener listener) {
        Dialog dialog = new Dialog(activity, R.style.BaseDialogStyle);
        dialog.setContentView(R.layout.dialog_order_cancel_reason);
        RecyclerView recyclerView = dialog.findViewById(R.id.mRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Reasons come from the order_cancel_reasons string array. Arrays.asList wraps it as a
        // fixed-size list in resource order.
        OrderCancelReasonAdapter adapter = new OrderCancelReasonAdapter(Arrays.asList(activity.getResources().getStringArray(R.array.order_cancel_reasons)));
        // A tap on a row's child view marks that row. The adapter keeps the selection, so a later
        // tap replaces it.
        adapter.setOnItemChildClickListener((a, v, position) -> adapter.setSelectedPosition(position));
        recyclerView.setAdapter(adapter);
        dialog.findViewById(R.id.mConfirm).setOnClickListener(v -> {
            dialog.dismiss();
            // The reason is read from the adapter only when confirm is tapped, after the dialog is
            // dismissed.
            listener.onReason(adapter.getSelectedReason());
        });
        dialog.show();
    }
}
