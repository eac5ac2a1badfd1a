/*
 * Turns one rest-room detail record into display rows and a support flag. getRestRoomModelData
 * builds the ordered row list through the two private factories. getMotherBabySupportData scans
 * the same activities list for one type. A null record gives an empty list or 0.
 */
package com.torbetix.app.restroom.model;

import androidx.annotation.Keep;

import com.torbetix.app.network.model.DetailActivities;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Keep
public final class RestRoomShowModelUtil {
    public static final RestRoomShowModelUtil INSTANCE = new RestRoomShowModelUtil();

    /**
     * Type 1 is the same value as RestRoomShowItemType.TYPE_DETAILS.
     */
    private final RestRoomShowModel createActivities(ArrayList<DetailActivities> activities) {
        RestRoomShowModel restRoomShowModel = new RestRoomShowModel();
        restRoomShowModel.setType(1);
        restRoomShowModel.setActivities(activities);
        return restRoomShowModel;
    }

    /**
     * Type 2 is the same value as RestRoomShowItemType.TYPE_INTRODUCE.
     */
    private final RestRoomShowModel createIntroduction(String introduction) {
        RestRoomShowModel restRoomShowModel = new RestRoomShowModel();
        restRoomShowModel.setType(2);
        restRoomShowModel.setIntroduction(introduction);
        return restRoomShowModel;
    }

    /**
     * Returns 1 only when the first activity typed "mother_baby" has support equal to Boolean
     * true. Later entries of that type are never looked at. A null support counts as false. For
     * example, the list [wifi, mother_baby with support false, mother_baby with support true]
     * gives 0, because the loop stops at the second entry.
     */
    public final int getMotherBabySupportData(RestRoomDetailResponse.RestRoomDetailData restRoomDetailData) {
        boolean supported = false;
        if (restRoomDetailData != null) {
            ArrayList<DetailActivities> activities = restRoomDetailData.getActivities();
            if (activities != null && activities.size() > 0) {
                Iterator it = activities.iterator();
                while (true) {
                    if (it.hasNext()) {
                        DetailActivities detailActivities = (DetailActivities) it.next();
                        // Intrinsics.areEqual compares in a null-safe way, so a null type just
                        // fails to match.
                        if (Intrinsics.areEqual((Object) detailActivities.getType(), (Object) "mother_baby")) {
                            supported = Intrinsics.areEqual((Object) detailActivities.getSupport(), (Object) true);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return supported ? 1 : 0;
    }

    /**
     * Row order is always activities first, then introduction. Only null skips a row, so an empty
     * activities list or an empty introduction string still adds one. A null record returns an
     * empty, mutable list.
     */
    public final List<RestRoomShowModel> getRestRoomModelData(RestRoomDetailResponse.RestRoomDetailData restRoomDetailData) {
        List<RestRoomShowModel> models = new ArrayList<>();
        if (restRoomDetailData != null) {
            ArrayList<DetailActivities> activities = restRoomDetailData.getActivities();
            if (activities != null) {
                models.add(INSTANCE.createActivities(activities));
            }
            String introduction = restRoomDetailData.getIntroduction();
            if (introduction != null) {
                models.add(INSTANCE.createIntroduction(introduction));
            }
        }
        return models;
    }
}
