/*
 * Adds nothing to ResponseCallback; MainHomeFragment passes it where the user report's reply goes
 * unhandled.
 */
package com.torbetix.app.home

import com.tencent.wltsdk.base.network.BaseResponse

import app.login2.ResponseCallback

class BaseCallback : ResponseCallback<BaseResponse?>()
