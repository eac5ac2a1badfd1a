package web.bridge;

/**
 * Declares thirteen operations taking string arguments, covering navigation, images, the camera,
 * loading indicators, login, exit and version updates. Eight of them also take a callback string,
 * and three return a string.
 */
public interface WebBridge {
	String setNavigatorBar(String request, String callback);

	void chooseImage(String request, String callback);

	void openWXInvoiceAuthInsert(String callback);

	String navigateTo(String url, String callback);

	String redirectTo(String url, String callback);

	void openCamera(String params, String callback);

	void versionUpdate(String version, String callback);

	void getUserInfo(String params);

	void dispatchUrlScheme(String url);

	void exit(String params, String callback);

	void login(String url);

	void showLoading(String params);

	void showLoadingDialog(String json);
}
