package com.dordavio.library_base.utils

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

class LoadMoreHelp {
    private var total = 0
    private var pageSize = 20
    private var page = 1
    private var adapter: BaseQuickAdapter<*, *>? = null
    // When false, the end of the list shows no "no more" footer.
    private var showLoadMoreEnd = true

    fun getPage(): Int {
        return page
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    fun getPageSize(): Int {
        return pageSize
    }

    fun attach(view: RecyclerView?, adapter: BaseQuickAdapter<*, *>?, function: (() -> Unit)?) {
        this.adapter = adapter
        if (function != null && adapter != null) {
            adapter.setOnLoadMoreListener({
                function()
            }, view)

        }
    }

    fun load(i: Int, function: (() -> Unit)?, function1: (() -> Unit)?): LoadMoreHelp {
        // attach must first be given a non-null adapter.
        if (adapter == null) throw IllegalStateException("Adapter must not be null")
        if (page == 1) {
            function?.invoke()
        } else {
            function1?.invoke()
        }
        finishLoad(i)
        return this
    }

    // A page shorter than pageSize means there is nothing more to load.
    private fun finishLoad(count: Int) {
        total = count
        adapter?.setEnableLoadMore(true)
        if (count < pageSize) {
            if (page == 1 || !showLoadMoreEnd) {
                // A short first page, or a list that shows no end, hides the end footer.
                adapter?.loadMoreEnd(true)
            } else {
                adapter?.loadMoreEnd()
            }
        } else {
            adapter?.loadMoreComplete()
        }
        // Advances after every load, so later loads run the second callback until reset.
        page++
    }

    fun reset(function: (() -> Unit)?) {
        page = 1
        // Load more stays off until finishLoad re-enables it, so scrolling cannot fetch while the
        // first page reloads.
        adapter?.setEnableLoadMore(false)
        function?.invoke()
    }

    // The names the app's list screens call these by.
    fun getPageIndex(): Int = page

    fun setPageIndex(pageIndex: Int) {
        page = pageIndex
    }

    fun setShowLoadMoreEnd(show: Boolean) {
        showLoadMoreEnd = show
    }

    fun init(view: RecyclerView?, adapter: BaseQuickAdapter<*, *>?, function: (() -> Unit)?) = attach(view, adapter, function)

    fun onRefresh(function: (() -> Unit)?) = reset(function)

    fun onRequestComplete(i: Int, function: (() -> Unit)?, function1: (() -> Unit)?) = load(i, function, function1)

    // A failed request keeps the page, so scrolling to the end asks for it again.
    fun onRequestFaild() {
        adapter?.setEnableLoadMore(true)
        adapter?.loadMoreComplete()
    }
}
