/*
 * Holds four paging counters as plain ints. Nothing here derives one from another or checks them,
 * so totalPage is not recomputed when total or pageSize changes. A new instance reports 0 for all
 * four values.
 */
package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

@Keep
public final class Pagination {
    public int currentPage;
    public int pageSize;
    public int total;
    public int totalPage;

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getTotalPage() {
        return this.totalPage;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
