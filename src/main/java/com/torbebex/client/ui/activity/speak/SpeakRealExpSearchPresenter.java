/*
 * Runs paged keyword searches of 20 items per page and hands each outcome to the view with the
 * page it was for. search starts over at page 1, loadMore advances the page, and both go through
 * requestPage. A generation counter bumped by each search lets callbacks from earlier searches be
 * ignored.
 */
package com.torbebex.client.ui.activity.speak;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.UUID;

public class SpeakRealExpSearchPresenter extends BasePresenter<SpeakRealExpSearchContract.View>
        implements SpeakRealExpSearchContract.Presenter {

    private int page = 1;

    /**
     * Incremented by every search call, including one with an empty keyword; a callback whose
     * captured value differs belongs to an older search and is dropped.
     */
    private int generation;

    public SpeakRealExpSearchPresenter(SpeakRealExpSearchContract.View view) {
        super(view);
    }

    public void search(String keyword) {
        page = 1;
        generation++;
        if (TextUtils.isEmpty(keyword)) {
            view.showEmpty();
            return;
        }
        requestPage(keyword);
    }

    public void loadMore(String keyword) {
        // The page is advanced before the request; onError steps it back, e.g. page 3 fails, page
        // returns to 2 and the next loadMore requests 3 again.
        page++;
        requestPage(keyword);
    }

    private void requestPage(String keyword) {
        HttpParams params = new HttpParams();
        params.put("theme", keyword);
        params.put("page", page);
        params.put("size", 20);
        final int requestedPage = page;
        final int requestedGeneration = generation;
        ((GetRequest) OkGo.get(HttpUrl.searchExperiencePrefixUrl)
                .tag(UUID.randomUUID()))
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The page is the one captured when the request was sent.
                        // The view may be gone by then, so it is checked first.
                        ReadExpDetailData data = GsonUtil.fromJson(response.body(),
                                ReadExpDetailData.class);
                        if (view == null || requestedGeneration != generation) return;
                        view.showResults(data, requestedPage);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (requestedGeneration != generation) return;
                        // Steps back only if the failed page is still the latest one asked for, so
                        // a late failure of page 2 after page 3 was requested leaves page at 3.
                        if (requestedPage > 1 && requestedPage == page) page--;
                        if (view == null) return;
                        view.showLoadFailure(requestedPage);
                    }
                });
    }
}
