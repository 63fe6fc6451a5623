/*
 * Fills LoginActivity's eleven view fields by id from a source view. Seven of them are clickable:
 * tv_get_verify_code, btn_login, num_area, tv_wechat_login, tv_back, tv_iphone_connect_bottom and
 * iv_gouxuan. Each gets a debouncing listener that forwards to onViewClicked, and its raw view is
 * stored so unbind can detach it. Each lookup throws if its id is missing or has the wrong type.
 * unbind clears fields and listeners once and throws on a second call.
 */
package com.torbebex.client.ui.activity.usermanager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value marks the bindings as already
   * cleared.
   */
  private LoginActivity target;

  /**
   * The seven view fields below hold exactly the clickable views, in the order they are bound.
   * They are kept only for listener removal.
   */
  private View tvGetVerifyCodeView;

  private View btnLoginView;

  private View numAreaView;

  private View tvWechatLoginView;

  private View tvBackView;

  private View tvIphoneConnectBottomView;

  private View ivGouxuanView;

  /**
   * The constructor must run on the UI thread because it looks up views and sets listeners on
   * them. The order of lookups does not affect the result.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // The two input fields are bound by type only, with no listener.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // The message names both the field and the method, so a missing id reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onViewClicked'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    // Every clickable view routes to the same onViewClicked, which must tell them apart by id. The
    // debouncing drops taps arriving while a previous tap is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_area, "field 'numArea' and method 'onViewClicked'");
    target.numArea = Utils.castView(view, R.id.num_area, "field 'numArea'", TextView.class);
    numAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvIphoneConnectMid and tvWechatLoginLine get no listener, so they have no stored view and
    // only need nulling in unbind.
    target.tvIphoneConnectMid = Utils.findRequiredViewAsType(source, R.id.tv_iphone_connect_mid, "field 'tvIphoneConnectMid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "field 'tvWechatLogin' and method 'onViewClicked'");
    target.tvWechatLogin = Utils.castView(view, R.id.tv_wechat_login, "field 'tvWechatLogin'", TextView.class);
    tvWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_iphone_connect_bottom, "field 'tvIphoneConnectBottom' and method 'onViewClicked'");
    target.tvIphoneConnectBottom = Utils.castView(view, R.id.tv_iphone_connect_bottom, "field 'tvIphoneConnectBottom'", TextView.class);
    tvIphoneConnectBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWechatLoginLine = Utils.findRequiredViewAsType(source, R.id.tv_wechat_login_line, "field 'tvWechatLoginLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_gouxuan, "field 'ivGouxuan' and method 'onViewClicked'");
    target.ivGouxuan = Utils.castView(view, R.id.iv_gouxuan, "field 'ivGouxuan'", ImageView.class);
    ivGouxuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are nulled, including the four that never had a listener.
    target.etAccount = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.btnLogin = null;
    target.numArea = null;
    target.tvIphoneConnectMid = null;
    target.tvWechatLogin = null;
    target.tvBack = null;
    target.tvIphoneConnectBottom = null;
    target.tvWechatLoginLine = null;
    target.ivGouxuan = null;

    // Each stored view loses its listener before its reference is dropped. Without this, a pending
    // tap could still call onViewClicked on the cleared activity.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    numAreaView.setOnClickListener(null);
    numAreaView = null;
    tvWechatLoginView.setOnClickListener(null);
    tvWechatLoginView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvIphoneConnectBottomView.setOnClickListener(null);
    tvIphoneConnectBottomView = null;
    // ivGouxuanView is the last of the seven stored views. After this line every field of the
    // binding is null.
    ivGouxuanView.setOnClickListener(null);
    ivGouxuanView = null;
  }
}
