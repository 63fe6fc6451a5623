/*
 * Declares one argument-free presenter call, loadCollectorNum; the view declares no error callback
 * of its own beyond what IBaseView gives.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.collector.CollectorNumData;

/**
 * View receives only the collector count.
 */
public class CollectorContract {
    public interface View extends IBaseView {
        void onCollectorNumLoaded(CollectorNumData data);
    }

    public interface Presenter {
        void loadCollectorNum();
    }
}
