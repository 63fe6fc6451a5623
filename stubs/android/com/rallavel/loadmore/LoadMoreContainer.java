// Stand-in for the rvhelper SDK's load-more container: told when a page has come in and whether more follow.
package com.rallavel.loadmore;

public interface LoadMoreContainer {

    void setAutoLoadMore(boolean autoLoadMore);

    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
