package cloud.zallario

import android.app.Application

/** An uploader that is set up once with the application. */
interface UploaderContract {
    fun init(application: Application)
}
