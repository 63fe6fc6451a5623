package com.dordavio.library_base.utils

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

class LoadMoreHelp {
    private var total = 0
    private var pageSize = 20
    private var page = 1
    private var adapter: BaseQuickAdapter<*, *>? = null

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
            if (page == 1) {
                // A short first page hides the end footer instead of showing it.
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


}
