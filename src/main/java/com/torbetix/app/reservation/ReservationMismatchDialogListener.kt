/*
 * Callback for the type-mismatch CommonDialog: the left button dismisses the dialog it was built
 * with, and the right button does nothing.
 */
package com.torbetix.app.reservation

import com.torbetix.app.widget.CommonDialog

/**
 * 预约类型不匹配对话框监听器
 * 
 * 用于处理预约类型不匹配对话框的用户交互事件
 * 取消时关闭对话框
 * 
 * @param dialog 需要管理的[CommonDialog]实例，用于控制对话框的关闭
 */
class ReservationMismatchDialogListener(private val dialog: CommonDialog) : CommonDialog.Callback {
    override fun onRight() {}
    
    /**
     * 取消按钮点击处理
     * 
     * 当用户选择取消操作按钮时，关闭对话框
     */
    override fun onLeft() {
        dialog.dismiss()
    }
}
