package com.tencent.wltsdk.base.widget.recyclerviewtool;

/**
 * OnItemClickListener.
 *
 */
public interface OnItemClickListener {

    /**
     * The position is the one captured when the row was bound.
     */
    void click(BaseViewHolder holder, int position);
}
