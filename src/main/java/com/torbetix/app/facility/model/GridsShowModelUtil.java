/*
 * Turns a grid detail response, or a show or activity detail response, into an ordered list of
 * GridsShowModel rows for display. Each private create method builds one row with its
 * GridsShowItemType code and the matching field. The two public methods read the response sections
 * in a fixed order: activities, unsuitable crowd, reminder, article links, then introduction. A
 * row is added only for sections that pass their checks, and a null response gives an empty list.
 */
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
    /**
     * Shared instance; the public methods call the create helpers through it.
     */
    public static final GridsShowModelUtil INSTANCE = new GridsShowModelUtil();

    private final GridsShowModel createActivities(ArrayList<DetailActivities> activities) {
        GridsShowModel gridsShowModel = new GridsShowModel();
        gridsShowModel.setType(1);
        gridsShowModel.setActivities(activities);
        return gridsShowModel;
    }

    private final GridsShowModel createArticleLink(ArrayList<DetailArticleLink> articleLinks) {
        GridsShowModel gridsShowModel = new GridsShowModel();
        gridsShowModel.setType(3);
        gridsShowModel.setArticleLink(articleLinks);
        return gridsShowModel;
    }

    private final GridsShowModel createIntroduction(String introduction) {
        GridsShowModel gridsShowModel = new GridsShowModel();
        gridsShowModel.setType(4);
        gridsShowModel.setIntroduction(introduction);
        return gridsShowModel;
    }

    private final GridsShowModel createIntroductionArray(List<? extends TextFormatter.ContentItem> introductionArray) {
        GridsShowModel gridsShowModel = new GridsShowModel();
        gridsShowModel.setType(5);
        gridsShowModel.setIntroduction_array(introductionArray);
        return gridsShowModel;
    }

    private final GridsShowModel createReminder(ArrayList<CommonModelReminder> reminders) {
        GridsShowModel gridsShowModel = new GridsShowModel();
        gridsShowModel.setType(2);
        gridsShowModel.setReminder(reminders);
        return gridsShowModel;
    }

    /**
     * This is the only row type that sets two fields. The title is stored as passed, so a null
     * title replaces the model's empty-string default.
     */
    private final GridsShowModel createUnsuitableCrowdArray(String title, ArrayList<CommonModelReminder> crowdList) {
        GridsShowModel gridsShowModel = new GridsShowModel();
        gridsShowModel.setType(6);
        gridsShowModel.setUnsuitableCrowdList(crowdList);
        gridsShowModel.setUnsuitableTitle(title);
        return gridsShowModel;
    }

    /**
     * A section produces a row only if it is non-null and non-empty, and this method never makes a
     * plain-introduction row. Example: two activities, an empty reminder list and one article link
     * give rows of type 1 and type 3.
     */
    public final List<GridsShowModel> getGridsModelData(GridsDetailResponse.GridsDetailData gridsDetailData) {
        List<GridsShowModel> models = new ArrayList<>();
        if (gridsDetailData != null) {
            ArrayList<DetailActivities> activities = gridsDetailData.getActivities();
            if (!(activities == null || activities.isEmpty())) {
                models.add(INSTANCE.createActivities(activities));
            }
            ArrayList<CommonModelReminder> unsuitable_people = gridsDetailData.getUnsuitable_people();
            if (!(unsuitable_people == null || unsuitable_people.isEmpty())) {
                models.add(INSTANCE.createUnsuitableCrowdArray(gridsDetailData.getUnsuitable_people_title(), unsuitable_people));
            }
            ArrayList<CommonModelReminder> reminder = gridsDetailData.getReminder();
            if (!(reminder == null || reminder.isEmpty())) {
                models.add(INSTANCE.createReminder(reminder));
            }
            ArrayList<DetailArticleLink> article_link = gridsDetailData.getArticle_link();
            if (!(article_link == null || article_link.isEmpty())) {
                models.add(INSTANCE.createArticleLink(article_link));
            }
            // The response's IntroductionArray list can be passed straight to
            // createIntroductionArray because its element type extends TextFormatter.ContentItem.
            List<GridsDetailResponse.IntroductionArray> introduction_array = gridsDetailData.getIntroduction_array();
            if (!(introduction_array == null || introduction_array.isEmpty())) {
                models.add(INSTANCE.createIntroductionArray(introduction_array));
            }
        }
        return models;
    }

    /**
     * Unlike getGridsModelData, activities, reminder and article links only need to be non-null,
     * so an empty list still yields a row; unsuitable people still needs at least one entry.
     * Example: null activities, an empty reminder list, null article links, activityType
     * "activity" and introduction "x" give a type 2 row with an empty list, then a type 4 row.
     */
    public final List<GridsShowModel> getShowModelData(ShowActivityDetailResponse.ShowDetailData showDetailData, String activityType) {
        List<GridsShowModel> models = new ArrayList<>();
        if (showDetailData != null) {
            ArrayList<DetailActivities> activities = showDetailData.getActivities();
            if (activities != null) {
                models.add(INSTANCE.createActivities(activities));
            }
            ArrayList<CommonModelReminder> unsuitable_people = showDetailData.getUnsuitable_people();
            if (!(unsuitable_people == null || unsuitable_people.isEmpty())) {
                models.add(INSTANCE.createUnsuitableCrowdArray(showDetailData.getUnsuitable_people_title(), unsuitable_people));
            }
            ArrayList<CommonModelReminder> reminder = showDetailData.getReminder();
            if (reminder != null) {
                models.add(INSTANCE.createReminder(reminder));
            }
            ArrayList<DetailArticleLink> article_link = showDetailData.getArticle_link();
            if (article_link != null) {
                models.add(INSTANCE.createArticleLink(article_link));
            }
            // activityType is a ShowActivityType value. "show" adds the introduction array and
            // "activity" adds the plain introduction. Null or any other value adds no introduction.
            if (activityType != null) {
                // The hash only picks a branch; equals makes the decision, so a different string
                // with a matching hash adds nothing.
                int hashCode = activityType.hashCode();
                if (hashCode != -1655966961) {
                    if (hashCode == 3529469 && activityType.equals("show")) {
                        List<ShowActivityDetailResponse.IntroductionArray> introduction_array = showDetailData.getIntroduction_array();
                        if (introduction_array != null) {
                            models.add(INSTANCE.createIntroductionArray(introduction_array));
                        }
                    }
                } else if (activityType.equals("activity")) {
                    // Only a null introduction is skipped, so an empty string still produces a
                    // type 4 row.
                    String introduction = showDetailData.getIntroduction();
                    if (introduction != null) {
                        models.add(INSTANCE.createIntroduction(introduction));
                    }
                }
            }
        }
        return models;
    }
}
