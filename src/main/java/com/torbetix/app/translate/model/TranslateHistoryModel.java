/*
 * Keeps a short translation history as a JSON array of TranslateResult under one key in a private
 * SharedPreferences file. addHistory reads the current list through getHistory, appends the new
 * entry (dropping the oldest past five) and writes the whole array back. getHistory parses each
 * element with a new Gson. Both methods catch any Exception and signal failure with false or null.
 */
package com.torbetix.app.translate.model;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.wltsdk.base.system.BaseApplication;
import com.torbetix.app.utils.Timber;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranslateHistoryModel {
    public static final TranslateHistoryModel INSTANCE = new TranslateHistoryModel();
    /**
     * These are non-final, and both methods read them on each call, so reassigning them redirects
     * storage.
     */
    public static String mKeyTranslate = "history";
    public static String mSpTranslate = "sp_translate_history";

    public TranslateHistoryModel() {
    }

    public final boolean addHistory(TranslateResult search) {
        try {
            SharedPreferences.Editor editor = BaseApplication.Companion.getInstance().getSharedPreferences(mSpTranslate, 0).edit();
            ArrayList<TranslateResult> list = this.getHistory();
            // getHistory returns null on any failure, including when nothing has been stored yet,
            // so a first save starts a new list here.
            if (list == null) {
                list = new ArrayList<>();
                list.add(search);
            } else {
                if (list.contains(search)) {
                    list.remove(search);
                }

                // Caps history at five, oldest first. With five entries the head is removed and
                // then search is appended, leaving five.
                if (list.size() >= 5) {
                    list.remove(CollectionsKt.first(list));
                }

                list.add(search);
            }

            BuglyLog.e("addHistory", (new Gson()).toJson(list));
            editor.putString(mKeyTranslate, (new Gson()).toJson(list));
            // apply writes asynchronously, so true means the edit was queued, not that it reached
            // disk.
            editor.apply();
            return true;
        } catch (Exception e) {
            BuglyLog.e("addHistory", "" + e.getMessage());
            Timber.INSTANCE.b("" + e.getMessage());
            return false;
        }
    }

    public final ArrayList<TranslateResult> getHistory() {
        try {
            String history = BaseApplication.Companion.getInstance().getSharedPreferences(mSpTranslate, 0)
                    .getString(mKeyTranslate, "");
            ArrayList list = new ArrayList();
            JsonElement jsonElement = (new JsonParser()).parse(history);
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            Iterator iterator = jsonArray.iterator();

            while(iterator.hasNext()) {
                JsonElement j = (JsonElement)iterator.next();
                list.add(new Gson().fromJson(j, TranslateResult.class));
            }

            return list;
        } catch (Exception e) {
            BuglyLog.e("getHistory", "" + e.getMessage());
            return null;
        }
    }
}
