/*
 * Drives a feedback form where the user picks a question type, writes up to 200 characters, fills
 * in contacts and attaches up to three images before submitting. Loading runs in sequence:
 * requestData fetches the user detail, and setupView prefills the contact fields from it and then
 * fetches the question types. Each picked image takes the first empty of three slots, is
 * compressed and uploaded with progress, and uiHandler moves that slot's view through uploading,
 * success or failure. The slot paths, imagePaths, the uploaded URLs and uploadCount are shared by
 * these steps and must change together. refreshSubmitButton enables submit only when there is text
 * and a chosen type, and the click refuses to send while uploads are still in flight.
 */
package com.torbetix.app.helpfeedback

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import app.alarm.ToastUtils
import app.analytics.Analytics
import app.helpfeedback.adapter.CategorySelectListener
import app.network.ApiClient
import app.network.ProgressListener
import app.network.ProgressRequestBody
import app.util.AppNative
import app.util.DeviceUtil
import app.util.LanguageHelper
import app.util.NativeGuard
import app.util.PhotoHelper
import app.util.TypefaceHelper
import com.torbetix.app.utils.permission.PermissionUtils2
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.storage.getExternalPrivateFile
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.helpfeedback.model.FeedbackSaveMsg
import com.torbetix.app.helpfeedback.model.FeedbackTypeListResponse
import com.torbetix.app.helpfeedback.model.ImageUploadResponse
import com.torbetix.app.helpfeedback.widget.ChoosePictureDialog
import com.torbetix.app.helpfeedback.widget.QuestionTypeDialog
import com.torbetix.app.helpfeedback.widget.SubmitSuccessDialog
import com.torbetix.app.helpfeedback.widget.UploadView
import com.torbetix.app.order.edit.model.ContactUtil
import com.torbetix.app.photoselect.PhotoItem
import com.torbetix.app.photoselect.PhotoSelectActivity
import com.torbetix.app.setting.model.UserDetailResponse
import com.torbetix.app.utils.Timber
import kotlinx.android.synthetic.main.activity_feedback.*
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FeedBackActivity : NetworkTempleteActivity() {

    /**
     * Server URL of the image in each slot, null until its upload succeeds. Submission sends only
     * the non-null ones, in slot order, so a failed or removed image is simply left out.
     */
    var uploadedUrl1:String? = null
    var uploadedUrl2:String? = null
    var uploadedUrl3:String? = null

    /**
     * Number of uploads that have started but not yet answered. The submit click refuses to send
     * while this is above zero.
     */
    private var uploadCount = 0

    @Synchronized
    private fun adjustUploadCount(isIncrement: Boolean) {
        if (isIncrement) {
            setUploadCount(uploadCount + 1)
        } else {
            setUploadCount(uploadCount - 1)
        }
    }


    /**
     * Clamps at zero. Decrementing from 0 gives -1, which is stored as 0, so an extra decrement
     * cannot leave a negative count that would block submit.
     */
    @Synchronized
    private fun setUploadCount(count: Int) {
        uploadCount = if (count < 0) {
            0
        } else {
            count
        }
    }
    override fun getLayoutId(): Int = R.layout.activity_feedback

    /**
     * Reads no extras. start() launches this screen with a bare intent.
     */
    override fun retriveIntent() {

    }
    /**
     * Question types from the server. This stays null until they load, and the type picker does
     * nothing while it is null.
     */
    var mNetData: ArrayList<FeedbackTypeListResponse.FeedbackTypeListData>? = null
    /**
     * Chosen type. Its id is sent as type_id, and while it is null submit stays disabled.
     */
    var selectedQuestionType: FeedbackTypeListResponse.FeedbackTypeListData? = null
    /**
     * Ordered local paths of the picked images. resetUploadViews lays out the slots in this order.
     */
    var imagePaths = ArrayList<String>()
    /**
     * Path shown in each slot. Upload callbacks and handler messages find their slot by comparing
     * against these, so each must hold the original path, not the compressed one.
     */
    var imagePath1: String? = null
    var imagePath2:String? = null
    var imagePath3:String? = null
    /**
     * Path of the file handed to the camera. createImageFile sets it before launch, and it is read
     * back when the capture returns.
     */
    private var cameraImagePath: String? = null
    
    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) { // Android 8.1
            // Keeps autofill off for the whole window, including the text and contact inputs.
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
        setWhiteImmersionBar(titleBar)
        // Hands the layout's loading view to the base class field.
        mLoadingView = loadingView

        // Uses the system bold face when LanguageHelper asks for it; otherwise it uses the face
        // returned by TypefaceHelper.
        titleBar.centerTxt?.typeface =
            if (LanguageHelper.useSystemBold()) Typeface.DEFAULT_BOLD
            else TypefaceHelper.INSTANCE.a(this)

        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
    }

    override fun initListener() {
        my_feedback.setOnClickListener {
            MyFeedBackListActivity.launch(this)
        }

        upload_view.setOnClickListener {
            handleUploadViewClick(it)
        }

        upload_view2.setOnClickListener {
            handleUploadViewClick(it)
        }

        upload_view3.setOnClickListener {
            handleUploadViewClick(it)
        }

        // Removing an image first clears its URL and drops its path from imagePaths.
        // resetUploadViews then shifts the remaining images up, and it skips the removed path
        // because that path is no longer in the list.
        upload_view.closeCallBack = object : CategorySelectListener{
            override fun onSelected(content: String?) {
                uploadedUrl1 = null
                imagePath1?.let { imagePaths.remove(it) }
                refreshSubmitButton()
                resetUploadViews()
            }
        }
        // Same removal steps as slot 1, applied to slot 2.
        upload_view2.closeCallBack = object : CategorySelectListener{
            override fun onSelected(content: String?) {
                uploadedUrl2 = null
                imagePath2?.let { imagePaths.remove(it) }
                refreshSubmitButton()
                resetUploadViews()
            }
        }
        // Same removal steps as slot 1, applied to slot 3.
        upload_view3.closeCallBack = object : CategorySelectListener{
            override fun onSelected(content: String?) {
                uploadedUrl3 = null
                imagePath3?.let { imagePaths.remove(it) }
                refreshSubmitButton()
                resetUploadViews()
            }
        }

        // The picker opens at the current choice, matched by id; with no choice or no match it
        // opens at index 0. Example: types with ids 5, 7 and 9 and a selected id of 9 give index
        // 2.
        question_type.setOnClickListener {
            mNetData?.let { netData ->
                var selectedIndex = 0

                // 查找当前已选择的项
                selectedQuestionType?.let { selected ->
                    netData.forEachIndexed { index, item ->
                        if (selected.id == item.id) {
                            selectedIndex = index
                        }
                    }
                }

                QuestionTypeDialog.Companion().show(
                    this,
                    netData,
                    selectedIndex,
                    AppNative.getString(R.string.sure_3)
                ) { selected ->
                    selectedQuestionType = selected
                    // A null pick clears the label and keeps submit disabled.
                    question_type_select.text = selected?.type_content
                    refreshSubmitButton()
                }
            }
        }


        edit_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val inputText = s.toString()
                // Text longer than 200 characters is cut to 200. setText fires this watcher again,
                // but the second pass sees exactly 200 characters and stops, so there is no loop.
                // The cursor is then placed at the end so typing continues from there.
                if (inputText.length > 200) {
                    // 如果输入的文本超出字符限制，则将其截断为前 200 个字符
                    edit_input.setText(inputText.substring(0, 200))

                    // 将光标设置到文本末尾
                    edit_input.requestFocus()
                    edit_input.setSelection(edit_input.text?.length ?: 0)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the length capped at 200, so 150 typed characters show 150. An
                // empty box shows 0 and leaves the counter's visibility as it was.
                if (s.isNullOrEmpty()) {
                    edit_msg.setText(AppNative.getStringFormat(R.string.feedback_input_max, arrayOf(0)))
                } else {
                    edit_msg.visibility = View.VISIBLE
                    if (s.length > 200) {
                        edit_msg.setText(
                            AppNative.getStringFormat(
                                R.string.feedback_input_max,
                                arrayOf(200)
                            )
                        )
                    } else {
                        edit_msg.setText(
                            AppNative.getStringFormat(
                                R.string.feedback_input_max,
                                arrayOf(s.length)
                            )
                        )
                    }
                }
            // Runs after every edit so the button follows whether text is present.
            refreshSubmitButton()
            }

        })

        // Contact edits also re-run the button check. The contacts themselves are validated only
        // when submit is clicked.
        feedback_contacts.setInputListener {
            refreshSubmitButton()
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun handleUploadViewClick(view: View) {
        // Only the three upload slots route clicks here, so the cast holds.
        val uploadView = view as UploadView

        // Empty and failed slots open the picture chooser. A slot that is uploading or done only
        // re-checks the button.
        when (uploadView.mState) {
            UploadView.State.NULL -> {
                ChoosePictureDialog.Companion().show(this){
                    when(it){
                        ChoosePictureDialog.ChoiceType.ALBUM -> {
                            // The album needs storage permission and opens only if the grant list
                            // is non-empty and nothing was denied.
                            PermissionUtils2.requestPermissions(
                                this,
                                listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                listOf(AppNative.loadString(R.string.permission_access_external_storage)),
                                requestCode = 2
                            ) { grantedList, deniedList ->
                                if (grantedList.isNotEmpty() && deniedList.isEmpty()) {
                                    openAlbum()
                                }
                            }
                        }
                        ChoosePictureDialog.ChoiceType.CAMERA -> {
                            // The camera opens only when the camera permission was fully granted.
                            // Request code 1 keeps this request apart from the storage request.
                            PermissionUtils2.requestPermissions(
                                this,
                                listOf(Manifest.permission.CAMERA),
                                listOf(AppNative.loadString(R.string.permission_access_camera)),
                                requestCode = 1
                            ) { grantedList, deniedList ->
                                if (grantedList.isNotEmpty() && deniedList.isEmpty()) {
                                    takeCameraPhoto()
                                }
                            }
                        }
                        else -> {}
                    }
                }

            }

            UploadView.State.SUCCESS -> {
                refreshSubmitButton()
            }

            UploadView.State.UPLOADING -> {
                refreshSubmitButton()
            }

            UploadView.State.FAIL -> {
                ChoosePictureDialog.Companion().show(this){
                    when(it){
                        ChoosePictureDialog.ChoiceType.ALBUM -> {
                            // This branch removes nothing itself, because an album result clears
                            // and replaces the whole selection anyway.
                            PermissionUtils2.requestPermissions(
                                this,
                                listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                listOf(AppNative.loadString(R.string.permission_access_external_storage)),
                                requestCode = 2
                            ) { grantedList, deniedList ->
                                if (grantedList.isNotEmpty() && deniedList.isEmpty()) {
                                    openAlbum()
                                }
                            }
                        }
                        ChoosePictureDialog.ChoiceType.CAMERA -> {
                            PermissionUtils2.requestPermissions(
                                this,
                                listOf(Manifest.permission.CAMERA),
                                listOf(AppNative.loadString(R.string.permission_access_camera)),
                                requestCode = 1
                            ) { grantedList, deniedList ->
                                if (grantedList.isNotEmpty() && deniedList.isEmpty()) {
                                    // Before retaking, the failed slot is removed through its own
                                    // close callback, so after the shift the new photo lands in
                                    // the first free slot.
                                    uploadView.closeCallBack?.onSelected(null)
                                    takeCameraPhoto()
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }



    /**
     * The same event name goes to Analytics on resume and on pause, so the two calls form a pair
     * for this screen.
     */
    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_help_and_feedback_feedback")
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_help_and_feedback_feedback")
    }

    /**
     * Every result, including a cancel, ends by re-checking the submit button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
               when (requestCode) {
                   REQUEST_IMAGE_CHANGE -> {
                       PhotoSelectActivity.onActivityResult(requestCode, resultCode, data, object : PhotoSelectActivity.ResultCallback{
                           override fun onResult(fileList: ArrayList<PhotoItem>?) {
                               // An album result replaces the whole selection. Every slot is
                               // cleared, then each non-empty returned path is added again and
                               // uploaded anew, even if it was uploaded before.
                               clearSelectedImages()
                              fileList?.forEach {
                                  if (!TextUtils.isEmpty(it.path)){
                                      BuglyLog.e("onActivityResult",it.path)
                                      imagePaths?.add(it.path)
                                      addImage(it.path)
                                  }
                              }
                               updateUploadLayout()
                           }

                       })
                   }
                   REQUEST_CAPTURE_IMAGE -> {
                       // 当从相机返回时：处理相机拍摄的图像
                       val path = imagePaths
                       // The capture reaches uiHandler as a path message. It is skipped when that
                       // path is already listed, so one file never fills two slots.
                       cameraImagePath?.let {
                           if (path != null && !path.contains(it)) {
                               val msg = uiHandler.obtainMessage(MSG_UI_IMAGE_COMPRESS_SUCCESSFUL, cameraImagePath)
                               msg.sendToTarget()
                           }
                       }
                   }
            }
        }
        refreshSubmitButton()
    }

    @Synchronized
    private fun refreshSubmitButton() {
        // The button is enabled when the text is non-empty and a type is chosen. The click
        // listener is replaced on each call and removed when disabled, so a greyed button does
        // nothing.
        if (edit_input.text.toString().length > 0 && selectedQuestionType != null) {
            feedback_submit.setBackgroundColor(AppNative.getColor(R.color.color_theme))
            feedback_submit.setTextColor(AppNative.getColor(R.color.white))
            feedback_submit.setOnClickListener {
                // Blocks submit while any upload is unanswered, so no URL is left out just because
                // it has not arrived yet.
                if (uploadCount != 0) {
                    ToastUtils.showToast(getString(R.string.feedback_uploading))
                    return@setOnClickListener
                }
                // Proceeds only when ContactUtil.isCanSaveFeedback accepts the contacts and
                // NativeGuard.INSTANCE.a() returns false.
                if (ContactUtil.isCanSaveFeedback(feedback_contacts, true) && !NativeGuard.INSTANCE.a()) {
                    Analytics.INSTANCE.onEvent("click_help_and_feedback_feedback_feedback_submit", null)
                    // Example: slot 1 uploaded, slot 2 failed and slot 3 uploaded give a two-item
                    // list holding URLs 1 and 3.
                    val finalImageUrls: ArrayList<String> = ArrayList()
                    uploadedUrl1?.let { finalImageUrls.add(it) }
                    uploadedUrl2?.let { finalImageUrls.add(it) }
                    uploadedUrl3?.let { finalImageUrls.add(it) }

                    val feedbackSaveMsg = FeedbackSaveMsg().apply {
                        type_id = selectedQuestionType?.id
                        feedback_content = edit_input.text.toString()
                        image = finalImageUrls
                        user_phone = feedback_contacts.contactPhone
                        user_email = feedback_contacts.contactEmail
                        contact_name = feedback_contacts.contactName
                        area_code = feedback_contacts.userPhoneArea
                        source_type = "3"
                        reference = FeedbackSaveMsg.ReferenceData().apply {
                            equip_type = DeviceUtil.equipType()
                            systen_version = DeviceUtil.systemVersion()
                            login_language = LanguageHelper.currentLanguage()
                            phone_resolution = DeviceUtil.phoneResolution(this@FeedBackActivity)
                            app_version = AppNative.getVersionCode(this@FeedBackActivity).toString()
                        }
                    }
                    // The answer comes back under SAVE_FEEDBACK in submitSucess.
                    submitData(SAVE_FEEDBACK, ApiClient.getApi().saveFeedback(feedbackSaveMsg))
                }
            }
        } else {
            feedback_submit.setBackgroundColor(AppNative.getColor(R.color.bg_ECECEC))
            feedback_submit.setTextColor(AppNative.getColor(R.color.color_text_757575))
            feedback_submit.setOnClickListener(null)
        }
    }

    /**
     * Fills the first empty slot, shows the image as uploading and starts its upload. When all
     * three slots are taken, nothing happens here.
     */
    private fun addImage(path: String) {
        when {
            imagePath1.isNullOrEmpty() -> {
                imagePath1 = path
                upload_view.setChooseImage(imagePath1)
                upload_view.applyState(UploadView.State.UPLOADING)
                startImageUpload(path)
            }
            imagePath2.isNullOrEmpty() -> {
                imagePath2 = path
                upload_view2.setChooseImage(imagePath2)
                upload_view2.applyState(UploadView.State.UPLOADING)
                startImageUpload(path)
            }
            imagePath3.isNullOrEmpty() -> {
                imagePath3 = path
                upload_view3.setChooseImage(imagePath3)
                upload_view3.applyState(UploadView.State.UPLOADING)
                startImageUpload(path)
            }
        }
    }

    private fun openAlbum() {
        // Passes the current paths to the selector as PhotoItem entries whose other fields are
        // empty.
        val list: ArrayList<PhotoItem> = ArrayList<PhotoItem>().apply {
            imagePaths?.forEach {
                add(PhotoItem(it,"","",""))
            }
        }
        PhotoSelectActivity.startIntent(
                this,
                3,
                "",
                list
            )
    }
    private fun takeCameraPhoto() {
        openCamera()
    }
    override fun reSubmitData() {
        // Fetches only the question types; the user detail is not requested again here.
        fetchData(GET_FEEDBACK_TYPE_LIST, true, ApiClient.getApi().feedbackTypeList)
    }

    override fun requestData(isRefresh: Boolean) {
        // Only the user detail is requested here. The type list follows from setupView once that
        // answer arrives.
        fetchData(GET_USER_DETAIL, true, ApiClient.getApi().userDetail)
    }

    override fun setupView(taskId: Int, isRefresh: Boolean, response: BaseResponse) {
        when (taskId) {
            GET_FEEDBACK_TYPE_LIST -> {
                // Replaces the type list. The picker reads mNetData on its next click.
                mNetData = (response as FeedbackTypeListResponse).data
            }
            GET_USER_DETAIL -> {
                (response as UserDetailResponse).data?.let {
                    feedback_contacts.contactPhone = it.mobile
                    feedback_contacts.contactEmail = it.email
                }
            
                fetchData(GET_FEEDBACK_TYPE_LIST, isRefresh, ApiClient.getApi().feedbackTypeList)
            }
            
        }
    }

    override fun submitSucess(taskId: Int, response: BaseResponse) {
        when (taskId) {
            SAVE_FEEDBACK -> {
                // Only the SURE action leaves the form, opening the feedback list and closing this
                // screen. Any other action keeps the form open as it was filled.
                SubmitSuccessDialog.Companion().show(this){
                    when(it){
                        SubmitSuccessDialog.Action.SURE -> {
                            MyFeedBackListActivity.launch(this)
                            finish()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val uiHandler = Handler(Handler.Callback {
        // Messages that arrive while the activity is finishing are dropped and reported as
        // unhandled.
        if (isFinishing) {
            return@Callback false
        }
        when (it.what) {
            MSG_UI_IMAGE_COMPRESS_SUCCESSFUL -> {
                // Adds a captured photo: it is listed first, then placed in a slot, and the layout
                // is refreshed.
                imagePaths?.add(it.obj as String)
                addImage(it.obj as String)
                updateUploadLayout()
            }
            MSG_UI_IMAGE_UPLOAD_FAILED -> {
                Analytics.INSTANCE.onEvent("click_help_and_feedback_feedback_upload_image", null, mapOf(
                        "image_status" to "FAILURE"
                    ), false, false)
                // obj is the original image path. A path no longer in any slot, for example one
                // removed during its upload, matches nothing, so the message has no visible
                // effect.
                val uploadView = when (it.obj) {
                    imagePath1 -> upload_view
                    imagePath2 -> upload_view2
                    imagePath3 -> upload_view3
                    else -> null
                }
                uploadView?.applyState(UploadView.State.FAIL)
            }
            MSG_UI_IMAGE_UPLOAD_SUCCESS -> {
                Analytics.INSTANCE.onEvent("click_help_and_feedback_feedback_upload_image", null, mapOf(
                        "image_status" to "SUCCESS"
                    ), false, false)
                val uploadView = when (it.obj) {
                    imagePath1 -> upload_view
                    imagePath2 -> upload_view2
                    imagePath3 -> upload_view3
                    else -> null
                }
                uploadView?.applyState(UploadView.State.SUCCESS)
            }
            MSG_UI_IMAGE_UPLOADING -> {
                val uploadView = when (it.obj) {
                    imagePath1 -> upload_view
                    imagePath2 -> upload_view2
                    imagePath3 -> upload_view3
                    else -> null
                }
                // arg1 is the percentage from createUploadListener, or the 1 sent by
                // startImageUpload.
                uploadView?.updateProgress(it.arg1)
            }
        }
        true
    })

    /**
     * Leaves uploadCount alone, so uploads still in flight decrement it when they answer. Their
     * URLs then find no slot unless the same path is added again.
     */
    private fun clearSelectedImages() {
        // 清空已选择的图片数据
        imagePaths?.clear()
        imagePath1 = null
        imagePath2 = null
        imagePath3 = null
        uploadedUrl1 = null
        uploadedUrl2 = null
        uploadedUrl3 = null
        upload_view.applyState(UploadView.State.NULL)
        upload_view2.applyState(UploadView.State.NULL)
        upload_view3.applyState(UploadView.State.NULL)

    }

    /**
     * Rebuilds the three slots from imagePaths in list order, so removing slot 1 of three shifts
     * slots 2 and 3 up into slots 1 and 2. Each rebuilt slot keeps the upload state its image had
     * before.
     */
    private fun resetUploadViews() {
        // Records each image's state and URL by path before the slots are cleared, because the
        // rebuild can move an image to another slot.
        val states = mapOf(imagePath1 to upload_view.mState, imagePath2 to upload_view2.mState, imagePath3 to upload_view3.mState)
        val urls = mapOf(imagePath1 to uploadedUrl1, imagePath2 to uploadedUrl2, imagePath3 to uploadedUrl3)
        imagePath1 = null
        imagePath2 = null
        imagePath3 = null

        upload_view.applyState(UploadView.State.NULL)
        upload_view2.applyState(UploadView.State.NULL)
        upload_view3.applyState(UploadView.State.NULL)

        imagePaths?.forEach {
            // 遍历已上传的图片并重新赋值给对应的变量
            if (imagePath1.isNullOrEmpty()) {
                imagePath1 = it
                upload_view.setChooseImage(imagePath1)
                // A path with no recorded state falls back to SUCCESS.
                upload_view.applyState(states[it] ?: UploadView.State.SUCCESS)
            } else if (imagePath2.isNullOrEmpty()) {
                imagePath2 = it
                upload_view2.setChooseImage(imagePath2)
                upload_view2.applyState(states[it] ?: UploadView.State.SUCCESS)
            } else if (imagePath3.isNullOrEmpty()) {
                imagePath3 = it
                upload_view3.setChooseImage(imagePath3)
                upload_view3.applyState(states[it] ?: UploadView.State.SUCCESS)
            }
        }
        updateUploadLayout()

        // This must run after the slots are rebuilt. The URLs are then matched to the rebuilt
        // slots by path, so each URL stays with its own image.
        reorderImages()
        uploadedUrl1 = urls[imagePath1]
        uploadedUrl2 = urls[imagePath2]
        uploadedUrl3 = urls[imagePath3]

    }

    /**
     * Compacts the URLs to the front while keeping their order: null, b, c becomes b, c, null.
     */
    private fun reorderImages() {
        val newUrls = arrayListOf<String?>().apply {
            // 将非空的 URL 按顺序添加到 newUrls 列表中
            uploadedUrl1?.let { add(it) }
            uploadedUrl2?.let { add(it) }
            uploadedUrl3?.let { add(it) }
        }

        // 清空当前的 uploadedUrl1、uploadedUrl2 和 uploadedUrl3
        uploadedUrl1 = null
        uploadedUrl2 = null
        uploadedUrl3 = null

        // 将 newUrls 中的非空 URL 按顺序赋值给 uploadedUrl1、uploadedUrl2 和 uploadedUrl3
        newUrls.forEach { url ->
            if (uploadedUrl1.isNullOrEmpty()) {
                uploadedUrl1 = url
            } else if (uploadedUrl2.isNullOrEmpty()) {
                uploadedUrl2 = url
            } else if (uploadedUrl3.isNullOrEmpty()) {
                uploadedUrl3 = url
            }
        }
    }


    /**
     * Shows one more slot than are filled, up to three, and shows the hint only while slot 1 is
     * empty. Example: with slots 1 and 2 filled, all three slots show. A gap, such as slot 3
     * filled while slot 2 is empty, falls to the last branch and shows slot 1 only.
     */
    private fun updateUploadLayout() {
        when {
            imagePath1.isNullOrEmpty() -> {
                // 如果 imagePath1 为空，隐藏所有上传视图，但保留 upload_view
                upload_view.visibility = View.VISIBLE
                upload_view2.visibility = View.GONE
                upload_view3.visibility = View.GONE
                photo_select_max_msg.visibility = View.VISIBLE
            }
            imagePath1.isNullOrEmpty().not() && imagePath2.isNullOrEmpty() && imagePath3.isNullOrEmpty() -> {
                // 如果 imagePath1 不为空而 imagePath2 和 imagePath3 为空，显示 upload_view 和 upload_view2，隐藏 upload_view3
                upload_view.visibility = View.VISIBLE
                upload_view2.visibility = View.VISIBLE
                upload_view3.visibility = View.GONE
                photo_select_max_msg.visibility = View.GONE
            }
            imagePath1.isNullOrEmpty().not() && imagePath2.isNullOrEmpty().not() && imagePath3.isNullOrEmpty() -> {
                // 如果 imagePath1 和 imagePath2 不为空而 imagePath3 为空，显示所有上传视图
                upload_view.visibility = View.VISIBLE
                upload_view2.visibility = View.VISIBLE
                upload_view3.visibility = View.VISIBLE
                photo_select_max_msg.visibility = View.GONE
            }
            imagePath1.isNullOrEmpty().not() && imagePath2.isNullOrEmpty().not() && imagePath3.isNullOrEmpty().not() -> {
                // 如果 imagePath1、imagePath2 和 imagePath3 都不为空，显示所有上传视图
                upload_view.visibility = View.VISIBLE
                upload_view2.visibility = View.VISIBLE
                upload_view3.visibility = View.VISIBLE
                photo_select_max_msg.visibility = View.GONE
            }
            else -> {
                // 其余情况只保留 upload_view
                upload_view.visibility = View.VISIBLE
                upload_view2.visibility = View.GONE
                upload_view3.visibility = View.GONE
                photo_select_max_msg.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Request codes for startActivityForResult, which onActivityResult uses to tell results apart.
     */
    private val REQUEST_IMAGE_CHANGE = 16
    private val REQUEST_CAPTURE_IMAGE = 257

    /**
     * imagePath is the key that finds the slot; path is the file actually sent, which may be the
     * compressed copy. The count goes up before the request and down after any answer.
     */
    private fun uploadImage(imagePath: String,path: String) {
        adjustUploadCount(true)
        val listener = createUploadListener(imagePath)
        ApiClient.getApi().uploadImage(ProgressRequestBody(ApiClient.uploadFile(File(path), emptyMap()),listener ))
            .observe(this, Observer {
            // The URL goes to whichever slot holds imagePath when the answer arrives, not when the
            // upload started, so a slot shift during the upload still pairs it correctly. If the
            // image was removed, no slot matches and the URL is dropped.
            if (it is ApiSuccessResponse) {
                // 根据imagePath匹配每个uploadedUrl
                when (imagePath) {
                    imagePath1 -> uploadedUrl1 = (it.body as ImageUploadResponse).data.data
                    imagePath2 -> uploadedUrl2 = (it.body as ImageUploadResponse).data.data
                    imagePath3 -> uploadedUrl3 = (it.body as ImageUploadResponse).data.data
                }

                uiHandler.sendMessage(uiHandler.obtainMessage(MSG_UI_IMAGE_UPLOAD_SUCCESS, imagePath))
                refreshSubmitButton()
            } else {
                // A failure clears that slot's URL, so submit leaves the image out.
                when (imagePath) {
                    imagePath1 -> uploadedUrl1 = null
                    imagePath2 -> uploadedUrl2 = null
                    imagePath3 -> uploadedUrl3 = null
                }
                uiHandler.sendMessage(uiHandler.obtainMessage(MSG_UI_IMAGE_UPLOAD_FAILED, imagePath))
            }
            adjustUploadCount(false)

        })
    }

    private fun startImageUpload(imagePath: String) {
        // Shows progress 1 at once, so the slot reads as active before compression finishes.
        uiHandler.sendMessage(uiHandler.obtainMessage(MSG_UI_IMAGE_UPLOADING, 1, 0, imagePath))
        // Both callbacks upload: success sends the compressed file and failure sends the original.
        // Both keep the original path as the key.
        PhotoHelper.compressImage(
            this,
            imagePath,
            100,
            object : PhotoHelper.PhotoCallback() {
                override fun onSuccess(file: File) {
                    val path = file.absolutePath
                    uploadImage(imagePath,path)
                }

                override fun onFailure(e: Throwable) {
                    // 如果压缩失败，使用原始图片路径进行上传
                    val path = imagePath
                    uploadImage(imagePath,path)
                }
            })
    }

    private fun createUploadListener(imagePath: String): ProgressListener {
        return object : ProgressListener {
            override fun onProgress(total: Long, progress: Long) {
                // Example: 512 of 2048 bytes gives 25.
                val progressValue = (progress.toFloat() / total * 100).toInt()
                // Posted through uiHandler, so the view update runs on the main thread whatever
                // thread reports progress.
                val msg = uiHandler.obtainMessage(MSG_UI_IMAGE_UPLOADING, progressValue, 0, imagePath)
                Log.e("newUploadListener",progressValue.toString())
                uiHandler.sendMessage(msg)
            }
        }
    }
    
    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If the file cannot be made, nothing is launched and the IOException is passed to Timber.
        var imageFile: File? = null

        // 创建文件以存储相机拍摄的照片
        try {
            imageFile = createImageFile()
        } catch (ex: IOException) {
            Timber.INSTANCE.a("CameraHandler#handleRequest", ex)
        }

        // 如果文件创建成功，获取Uri并启动相机应用
        imageFile?.let {
            // The authority must equal the FileProvider authority declared for this package, or
            // getUriForFile throws.
            val photoURI = FileProvider.getUriForFile(
                this,
                this.packageName + ".fileProvider",
                it
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // Launch failures, such as having no camera app, are swallowed. cameraImagePath then
            // stays set even though no capture happened.
            runCatching { startActivityForResult(takePictureIntent, REQUEST_CAPTURE_IMAGE) }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Names are unique only to the second, so two photos taken in the same second get the same
        // name. The fixed locale keeps the name's format independent of the device language.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        val imageFileName = "JPEG_" + timeStamp + ".jpg"
        val imageFile = getExternalPrivateFile(imageFileName, Environment.DIRECTORY_PICTURES)
        // A null file leaves cameraImagePath as it was.
        imageFile?.let {
            cameraImagePath = imageFile.absolutePath
        }

        return imageFile
    }

    /**
     * Each request has its own code: a submit's answer reaches setupView as well as submitSucess.
     */
    companion object {
        /**
         * Task ids passed to fetchData and submitData and matched in setupView and submitSucess.
         */
        private const val GET_FEEDBACK_TYPE_LIST = 0
        private const val GET_USER_DETAIL = 1
        private const val SAVE_FEEDBACK = 2

        /**
         * Message codes carried in the what field of uiHandler's messages.
         */
        private const val MSG_UI_IMAGE_UPLOAD_FAILED = 258
        private const val MSG_UI_IMAGE_UPLOAD_SUCCESS = 259
        private const val MSG_UI_IMAGE_UPLOADING = 260
        private const val MSG_UI_IMAGE_COMPRESS_SUCCESSFUL = 261

        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, FeedBackActivity::class.java))
        }
    }
}
