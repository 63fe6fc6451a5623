// Stand-in for the rvhelper SDK's load-more handler (a fork of liaohuqiu's loadmore): asked for the next page.
package com.rallavel.loadmore;

public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer container);
}
