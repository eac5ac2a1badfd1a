/*
 * Decides whether contact details read from an order or feedback contacts view may be saved,
 * showing a toast for the first problem found. Each public check copies its mIsShowToast argument
 * into the shared mIsShowToast field before validating, and showToast reads that field, so a check
 * called with false stays silent. Order checks run through doCanSaveOrder and feedback checks
 * through doCanSaveFaceback. Once a filled phone or email passes, emailNotEmpty or phoneNotEmpty
 * validates the other field, but only if that field is filled too.
 */
package com.torbetix.app.order.edit.model

import app.alarm.ToastUtils
import app.extensions.ValidationKt
import com.torbetix.app.R
import com.torbetix.app.helpfeedback.widget.FeedBackContactsView
import com.torbetix.app.order.edit.widget.OrderContactsView
import com.torbetix.app.system.TORBETIXApplication

object ContactUtil {

    @JvmField
    var mIsShowToast = true

    /**
     * With isRequired false, a form whose name, phone and email are all empty is accepted.
     */
    fun isCanSaveOrder(
        order_edit_contacts: OrderContactsView,
        isRequired: Boolean = false,
        mIsShowToast: Boolean = true
    ): Boolean {
        ContactUtil.mIsShowToast = mIsShowToast
        return doCanSaveOrder(
            order_edit_contacts.getOrderContactName(),
            order_edit_contacts.getOrderContactPhone(),
            order_edit_contacts.getOrderContactEmail(),
            order_edit_contacts.getUserPhoneArea(),
            isRequired
        )
    }

    /**
     * Name and phone are both required and email is never read; an empty name is reported before
     * an empty phone.
     */
    fun isCanSaveVipOrder(
        order_edit_contacts: OrderContactsView,
        mIsShowToast: Boolean = true
    ): Boolean {
        ContactUtil.mIsShowToast = mIsShowToast
        val nameStr = order_edit_contacts.getOrderContactName()
        val phoneStr = order_edit_contacts.getOrderContactPhone()
        val phoneArea = order_edit_contacts.getUserPhoneArea()
        return when {

            nameStr.isEmpty() -> {
                showToast(R.string.order_please_enter_contact_user_name)
                false
            }
            phoneStr.isEmpty() -> {
                showToast(R.string.order_please_enter_contact_mobile_phone_number)
                false
            }

            else -> {
                // The phone passes when ValidationKt.isPhoneInvalid returns true for the number
                // and area.
                if (ValidationKt.isPhoneInvalid(phoneStr, phoneArea)) {
                    true
                } else {
                    showToast(R.string.user_name_phone_invalid)
                    false
                }
            }
        }
    }


    /**
     * Null values from the view become empty strings so the isEmpty tests can handle them.
     */
    fun isCanSaveFeedback(order_edit_contacts: FeedBackContactsView, mIsShowToast: Boolean = true): Boolean {
        ContactUtil.mIsShowToast = mIsShowToast
        val nameStr = order_edit_contacts.getContactName() ?: ""
        val phoneStr = order_edit_contacts.getContactPhone() ?: ""
        val email = order_edit_contacts.getContactEmail() ?: ""
        val phoneArea = order_edit_contacts.getUserPhoneArea()
        return doCanSaveFaceback(nameStr, phoneStr, email, phoneArea)
    }

    /**
     * Contact details are optional here: an empty form or a name alone passes, and only a filled
     * phone or email is validated.
     */
    private fun doCanSaveFaceback(
        nameStr: String,
        phoneStr: String,
        email: String,
        phoneArea: String
    ): Boolean =
        when {
            nameStr.isEmpty() && phoneStr.isEmpty() && email.isEmpty() -> {
                true // 邮箱和手机号可同时为空
            }
            phoneStr.isEmpty() && email.isEmpty() -> {
                true // 都为空
            }

            phoneStr.isNotEmpty() -> {
                if (ValidationKt.isPhoneInvalid(phoneStr, phoneArea)) {
                    emailNotEmpty(email)
                } else {
                    showToast(R.string.user_name_phone_invalid)
                    false
                }
            }

            // Phone is empty here, so phoneNotEmpty returns true once the email passes.
            email.isNotEmpty() -> {
                if (ValidationKt.isEmailInvalid(email)) {
                    phoneNotEmpty(phoneStr, phoneArea)
                } else {
                    showToast(R.string.user_name_email_invalid)
                    false
                }
            }

            else -> {
                true
            }  // 都为空
        }


    /**
     * A name plus at least one of phone or email is needed, and each filled one must validate; an
     * all-empty form passes only when isRequired is false. Example: name "A", an empty phone and a
     * passing email reach the email branch and return true.
     */
    private fun doCanSaveOrder(
        nameStr: String,
        phoneStr: String,
        email: String,
        phoneArea: String,
        isRequired: Boolean
    ): Boolean =
        when {
            nameStr.isEmpty() && phoneStr.isEmpty() && email.isEmpty() && !isRequired -> {
                true // 邮箱和手机号可同时为空
            }

            // Only reached when isRequired is true.
            nameStr.isEmpty() && phoneStr.isEmpty() && email.isEmpty() -> {
                showToast(R.string.hotel_order_submit_tips)
                false
            }

            nameStr.isEmpty() -> {
                showToast(R.string.order_please_enter_contact_name)
                false
            }

            phoneStr.isEmpty() && email.isEmpty() -> {
                showToast(R.string.user_phone_email_tip)
                false
            }

            phoneStr.isNotEmpty() -> {
                if (ValidationKt.isPhoneInvalid(phoneStr, phoneArea)) {
                    emailNotEmpty(email)
                } else {
                    showToast(R.string.user_name_phone_invalid)
                    false
                }
            }

            email.isNotEmpty() -> {
                if (ValidationKt.isEmailInvalid(email)) {
                    phoneNotEmpty(phoneStr, phoneArea)
                } else {
                    showToast(R.string.user_name_email_invalid)
                    false
                }
            }

            else -> {
                false
            }
        }

    /**
     * Returns true for an empty email, so it can check an optional second field; a filled email
     * must pass ValidationKt.isEmailInvalid.
     */
    private fun emailNotEmpty(email: String): Boolean {
        if (email.isNotEmpty()) {
            return if (ValidationKt.isEmailInvalid(email)) {
                true
            } else {
                showToast(R.string.user_name_email_invalid)
                false
            }
        }
        return true
    }

    private fun phoneNotEmpty(phoneStr: String, phoneArea: String): Boolean {
        if (phoneStr.isNotEmpty()) {
            return if (ValidationKt.isPhoneInvalid(phoneStr, phoneArea)) {
                true
            } else {
                showToast(R.string.user_name_phone_invalid)
                false
            }
        }
        return true
    }

    /**
     * When there is no current activity, null is passed to ToastUtils.showToast.
     */
    private fun showToast(resId: Int) {
        if (mIsShowToast)
            ToastUtils.showToast(TORBETIXApplication.getCurrentActivity()?.getString(resId))
    }
}
