/*
 * Holds one page of a help question list: the items, a Pagination, and a list of Category entries.
 * HelpFeedbackViewFragment passes the list to its adapter. It uses current_page and total_page for
 * the next request and for the footer.
 */
package com.torbetix.app.helpfeedback.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.util.ArrayList;

@Keep
public final class HelpListResponse extends BaseResponse {
    /**
     * Starts non-null, but setData can replace it with null, which is why the fragment checks
     * getData.
     */
    public HelpListData data = new HelpListData();

    @Keep
    public static final class HelpListData {
        public ArrayList<HelpListItem> list;
        public Pagination pagination;
        /**
         * Category entries, the same type the fragment receives as its argument.
         */
        public ArrayList<Category> types_data;

        public final ArrayList<HelpListItem> getList() {
            return list;
        }

        public final Pagination getPagination() {
            return pagination;
        }

        public final ArrayList<Category> getTypes_data() {
            return types_data;
        }

        public final void setList(ArrayList<HelpListItem> list) {
            this.list = list;
        }

        public final void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }

        public final void setTypes_data(ArrayList<Category> types_data) {
            this.types_data = types_data;
        }
    }

    @Keep
    public static final class HelpListItem {
        public String help_name;
        public String id;
        /**
         * Holds both id and _id. The fragment's click handler reads only id, and items with a null
         * id do not open.
         */
        public String _id;

        public final String getHelp_name() {
            return help_name;
        }

        public final String getId() {
            return id;
        }

        public final String get_id() {
            return _id;
        }

        public final void setHelp_name(String help_name) {
            this.help_name = help_name;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void set_id(String _id) {
            this._id = _id;
        }
    }

    public final HelpListData getData() {
        return data;
    }

    public final void setData(HelpListData data) {
        this.data = data;
    }
}
