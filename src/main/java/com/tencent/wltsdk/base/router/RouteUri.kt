/*
 * Base type for route targets that wraps a URI string, with factory methods for component, raw,
 * tel, gallery and camera targets. Handlers pick requests by the concrete subtype.
 */
package com.tencent.wltsdk.base.router

import android.content.Context
import com.tencent.wltsdk.base.log.LogUtil

abstract class RouteUri(val uri: String) {
    override fun toString(): String {
        return "RouteUri(routeUri='$uri')"
    }


    companion object {

        /**
         * 创建 ComponentUri
         */
        fun createComponentUri(clazz: Class<*>): RouteUri = ComponentUri(clazz)

        /**
         * 创建 ComponentUri
         */
        fun createComponentUri(componentName: String, context: Context): RouteUri {
            try {
                // Loads the class by name through the context's class loader; nothing here checks
                // that it is an Activity.
                val clazz = context.classLoader.loadClass(componentName)
                return createComponentUri(clazz)
            } catch (e: ClassNotFoundException) {
                LogUtil.e("createComponentUri(componentName, context)", e)
            }
            // On a missing class, an anonymous RouteUri is returned; it is neither a ComponentUri
            // nor a TelUri, so those handlers pass it on.
            return object : RouteUri("wlt://404_component") {}
        }

        /**
         * 创建 OriginUri
         */
        fun createOriginUri(uri: String): RouteUri = OriginUri(uri)

        /**
         * 创建 TelUri
         */
        fun createTelUri(phone: String): RouteUri = TelUri(phone)

        /**
         * 创建可以返回图库图片的 Uri
         */
        fun createGalleryUri(): RouteUri = GalleryUri()

        /**
         * 创建可以调用照相机的 Uri
         */
        fun createCameraUri(): RouteUri = CameraUri()
    }

}
