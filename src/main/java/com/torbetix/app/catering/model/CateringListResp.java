/*
 * Response wrapper for a catering list: data carries the pagination, the entries and the filter
 * set.
 */
package com.torbetix.app.catering.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.util.ArrayList;

/**美食列表返回数据**/
@Keep
public final class CateringListResp extends BaseResponse {

  /**
   * Starts non-null, so getData right after construction returns an empty holder, though setData
   * can still put null here.
   */
  public CateringListData data = new CateringListData();

  public final CateringListData getData() {
    return data;
  }

  public final void setData(CateringListData cateringListData) {
    data = cateringListData;
  }

  @Keep
  public static final class CateringListData {

    /**
     * The fields of CateringListData start null and stay so until set, so an empty holder has no
     * list, filters or pagination.
     */
    public Pagination pagination;

    public ArrayList<CateringList> list;

    public Filters filters;

    public final Filters getFilters() {
      return this.filters;
    }

    public final ArrayList<CateringList> getList() {
      return this.list;
    }

    public final Pagination getPagination() {
      return this.pagination;
    }

    public final void setFilters(Filters cateringFilters) {
      this.filters = cateringFilters;
    }

    public final void setList(ArrayList<CateringList> list) {
      this.list = list;
    }

    public final void setPagination(Pagination pagination) {
      this.pagination = pagination;
    }
  }
}
