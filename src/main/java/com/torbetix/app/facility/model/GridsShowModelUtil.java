package com.torbetix.app.facility.model;

import androidx.annotation.Keep;

import app.util.TextFormatter;

import com.torbetix.app.network.model.CommonModelReminder;
import com.torbetix.app.network.model.DetailActivities;
import com.torbetix.app.network.model.DetailArticleLink;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class GridsShowModelUtil {
    public static final GridsShowModelUtil INSTANCE = new GridsShowModelUtil();

    /**
     * Each factory fills the type code and only the field that belongs to that type.
     */
    private final GridsShowModel createActivities(ArrayList<DetailActivities> arrayList) {
        GridsShowModel gridsShowModel = new GridsShowModel();
        gridsShowModel.setType(1);
        gridsShowModel.setActivities(arrayList);
        return gridsShowModel;
    }

    private final GridsShowModel createArticleLink(ArrayList<DetailArticleLink> arrayList) {
        GridsShowModel gridsShowModel = new GridsShowModel();
        gridsShowModel.setType(3);
        gridsShowModel.setArticleLink(arrayList);
        return gridsShowModel;
    }

    private final GridsShowModel createIntroduction(String str) {
        GridsShowModel gridsShowModel = new GridsShowModel();
        gridsShowModel.setType(4);
        gridsShowModel.setIntroduction(str);
        return gridsShowModel;
    }

    private final GridsShowModel createIntroductionArray(List<? extends TextFormatter.ContentItem> list) {
        GridsShowModel gridsShowModel = new GridsShowModel();
        gridsShowModel.setType(5);
        gridsShowModel.setIntroduction_array(list);
        return gridsShowModel;
    }

    private final GridsShowModel createReminder(ArrayList<CommonModelReminder> arrayList) {
        GridsShowModel gridsShowModel = new GridsShowModel();
        gridsShowModel.setType(2);
        gridsShowModel.setReminder(arrayList);
        return gridsShowModel;
    }

    private final GridsShowModel createUnsuitableCrowdArray(String str, ArrayList<CommonModelReminder> arrayList) {
        GridsShowModel gridsShowModel = new GridsShowModel();
        gridsShowModel.setType(6);
        gridsShowModel.setUnsuitableCrowdList(arrayList);
        gridsShowModel.setUnsuitableTitle(str);
        return gridsShowModel;
    }

    /**
     * Builds the sections in a fixed order: activities, unsuitable crowd, reminder, article links,
     * introduction array. Null or empty lists are skipped, and null data gives an empty list.
     */
    public final List<GridsShowModel> getGridsModelData(GridsDetailResponse.GridsDetailData gridsDetailData) {
        List<GridsShowModel> arrayList = new ArrayList<>();
        if (gridsDetailData != null) {
            ArrayList<DetailActivities> activities = gridsDetailData.getActivities();
            if (!(activities == null || activities.isEmpty())) {
                arrayList.add(INSTANCE.createActivities(activities));
            }
            ArrayList<CommonModelReminder> unsuitable_people = gridsDetailData.getUnsuitable_people();
            if (!(unsuitable_people == null || unsuitable_people.isEmpty())) {
                arrayList.add(INSTANCE.createUnsuitableCrowdArray(gridsDetailData.getUnsuitable_people_title(), unsuitable_people));
            }
            ArrayList<CommonModelReminder> reminder = gridsDetailData.getReminder();
            if (!(reminder == null || reminder.isEmpty())) {
                arrayList.add(INSTANCE.createReminder(reminder));
            }
            ArrayList<DetailArticleLink> article_link = gridsDetailData.getArticle_link();
            if (!(article_link == null || article_link.isEmpty())) {
                arrayList.add(INSTANCE.createArticleLink(article_link));
            }
            List<GridsDetailResponse.IntroductionArray> introduction_array = gridsDetailData.getIntroduction_array();
            if (!(introduction_array == null || introduction_array.isEmpty())) {
                arrayList.add(INSTANCE.createIntroductionArray(introduction_array));
            }
        }
        return arrayList;
    }

    /**
     * Unlike getGridsModelData, an empty list for activities, reminder or article links still adds
     * a section; only null skips it. Unsuitable people must be non-empty.
     */
    public final List<GridsShowModel> getShowModelData(ShowActivityDetailResponse.ShowDetailData showDetailData, String str) {
        List<GridsShowModel> arrayList = new ArrayList<>();
        if (showDetailData != null) {
            ArrayList<DetailActivities> activities = showDetailData.getActivities();
            if (activities != null) {
                arrayList.add(INSTANCE.createActivities(activities));
            }
            ArrayList<CommonModelReminder> unsuitable_people = showDetailData.getUnsuitable_people();
            if (!(unsuitable_people == null || unsuitable_people.isEmpty())) {
                arrayList.add(INSTANCE.createUnsuitableCrowdArray(showDetailData.getUnsuitable_people_title(), unsuitable_people));
            }
            ArrayList<CommonModelReminder> reminder = showDetailData.getReminder();
            if (reminder != null) {
                arrayList.add(INSTANCE.createReminder(reminder));
            }
            ArrayList<DetailArticleLink> article_link = showDetailData.getArticle_link();
            if (article_link != null) {
                arrayList.add(INSTANCE.createArticleLink(article_link));
            }
            // str is a ShowActivityType value. "show" adds the introduction array and "activity"
            // adds the plain introduction. Null or any other value adds no introduction.
            if (str != null) {
                int hashCode = str.hashCode();
                // The switch checks the hash first and then equals, so a string that only shares
                // the hash does not match.
                if (hashCode != -1655966961) {
                    if (hashCode == 3529469 && str.equals("show")) {
                        List<ShowActivityDetailResponse.IntroductionArray> introduction_array = showDetailData.getIntroduction_array();
                        if (introduction_array != null) {
                            arrayList.add(INSTANCE.createIntroductionArray(introduction_array));
                        }
                    }
                } else if (str.equals("activity")) {
                    String introduction = showDetailData.getIntroduction();
                    if (introduction != null) {
                        arrayList.add(INSTANCE.createIntroduction(introduction));
                    }
                }
            }
        }
        return arrayList;
    }
}
