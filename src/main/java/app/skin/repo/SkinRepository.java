/*
 * Keeps the current skin in SharedPreferences through SpUtils: a used flag and the saved content
 * JSON, both under the sp_skin_use_info file. fetchSkin passes the network result to
 * SkinResponseObserver, which calls saveSkinContent and then handleSkinContent. handleSkinContent
 * fills pendingItems from the skin's images. When no images are pending, it marks the skin as used
 * and posts a SkinConstants event. resetSkin clears the flag and posts the same event. Skin images
 * are read from files under skinDir.
 */
package app.skin.repo;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import app.util.CodeUtil;
import app.network.api.RepositoryProvider;
import app.skin.callback.SkinCallback;
import app.skin.model.SkinContentResponse;
import app.storage.SpUtils;
import app.login2.LoginManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class SkinRepository {
    /**
     * The image name is appended directly, so this path must end with a separator; for example
     * "bg.png" resolves to .../skin/default/bg.png.
     */
    public static String skinDir = "/data/user/0/com.torbetix.app/files/skin/default/";
    public static final SkinRepository INSTANCE = new SkinRepository();
    /**
     * Shared static list: handleSkinContent clears and refills it, and SkinResponseObserver checks
     * it right afterwards to decide on success.
     */
    public static final List<Object> pendingItems = new ArrayList<>();

    public final void setSkinUsed(boolean used) {
        SpUtils.INSTANCE.putBoolean("sp_skin_use_info", "key_skin_is_used", used);
    }

    public final boolean isSkinUsed() {
        return SpUtils.INSTANCE.getBoolean("sp_skin_use_info", "key_skin_is_used", false);
    }

    public final String getSkinContent() {
        // Returns an empty string when nothing has been saved yet.
        String skinContent = SpUtils.INSTANCE.getString("sp_skin_use_info", "key_skin_content_data", "");
        return skinContent;
    }

    public final BitmapDrawable loadSkinImage(Context context, String imgNameSD) {
        return SkinImageLoader.INSTANCE.loadDrawable(context, skinDir + imgNameSD);
    }

    public final void saveSkinContent(String data) {
        try {
            Log.d("下载的图片队列", "皮肤json=" + data);
            // Empty input, or input without a data object, stores nothing, so the previously
            // saved content is kept. The user's mobile is added to the data object before the
            // whole JSON is stored.
            if (data.length() > 0) {
                // Malformed JSON throws JSONException here, and the catch below rethrows it.
                JSONObject skinJson = new JSONObject(new JSONTokener(data));
                JSONObject dataJson = skinJson.optJSONObject("data");
                LoginManager loginManager = LoginManager.getInstance();
                if (dataJson != null) {
                    dataJson.put("mobile", loginManager.getUserInfo().getMobile());
                    SpUtils.INSTANCE.putString("sp_skin_use_info", "key_skin_content_data", skinJson.toString());
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, propagates unchanged rather than being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public final SkinContentResponse parseSkinContent(String jsonData) {
        // Gson returns null for empty input.
        return new Gson().fromJson(jsonData, SkinContentResponse.class);
    }

    public final void fetchSkin(Activity activity, String skinId, SkinCallback callbck) {
        // The observer is registered with the lifecycle owner obtained from the activity, which
        // ties result delivery to that owner.
        RepositoryProvider.getRepository().getSkinDetail(skinId).observe(CodeUtil.getLifecycleOwner((Context) activity), new SkinResponseObserver<>(activity, callbck));
    }

    public final void resetSkin() {
        setSkinUsed(false);
        EventBus.getDefault().post(new SkinConstants());
    }

    public final void handleSkinContent(SkinContentResponse.SkinContent content) {
        // Clearing first drops items left from an earlier skin.
        pendingItems.clear();
        List<Object> images = content.getImages();
        if (images != null) {
            // A null image list counts as no images.
            pendingItems.addAll(images);
        }
        // No image left to fetch: the skin is in use at once and the screens are told.
        if (pendingItems.isEmpty()) {
            setSkinUsed(true);
            EventBus.getDefault().post(new SkinConstants());
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at run time. The caller's T is inferred as
        // RuntimeException, so the original object is thrown as it is.
        throw (T) thrown;
    }
}
