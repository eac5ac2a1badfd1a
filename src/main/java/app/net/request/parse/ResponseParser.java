package app.net.request.parse;

import app.net.request.error.NetworkException;
import app.translate.result.BaseResponse3;

import okhttp3.Response;

/**
 * 对HTTP请求的后续操作接口
 */

public interface ResponseParser<T extends BaseResponse3> {
    /**
     * parse
     *
     * 对http请求返回的结果进行解析，状态判断等。
     *
     * @param response http请求返回的OkHttp结果类 : 对象 {@link c0}
     * @return 接口返回结果基类 : {@link BaseResponse3}
     * @throws NetworkException 返回结果异常，返回null，或者parse过程中异常
     */
    T parse(Response response) throws NetworkException;
}
