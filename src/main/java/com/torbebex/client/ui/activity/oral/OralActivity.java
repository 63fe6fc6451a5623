/*
 * Subclass of BaseActivity that returns 0 from getLayoutId and does nothing in initData.
 */
package com.torbebex.client.ui.activity.oral;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.torbebex.client.ui.base.BaseActivity;

public class OralActivity extends BaseActivity {
  @Override
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {

  }
}
