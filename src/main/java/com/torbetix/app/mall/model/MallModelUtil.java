/*
 * Flattens a MallData response into the ordered list of MallModel rows for the mall list.
 * getMallListData adds a navigation row first when function_list_r6 is non-null. It then adds one
 * row per recommend block that has items, in response order, choosing a private factory by
 * block_type. Each factory sets the type code and one payload field. For example, a present
 * function list plus blocks ticket (3 items), vip (0 items) and hotel (2 items) gives rows of
 * types 2, 4 and 6.
 */
package com.torbetix.app.mall.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Keep
public final class MallModelUtil {
    /**
     * Lets the static getMallListData reach the private factory methods.
     */
    public static final MallModelUtil INSTANCE = new MallModelUtil();

    private final MallModel createNavigation(ArrayList<MallResponse.Navigation> navigation) {
        MallModel model = new MallModel();
        model.setType(2);
        model.setNavigation(navigation);
        return model;
    }

    private final MallModel createVIP(MallResponse.RecommendList list) {
        MallModel model = new MallModel();
        model.setType(5);
        model.setVip(list);
        return model;
    }

    private final MallModel createTickets(MallResponse.RecommendList list) {
        MallModel model = new MallModel();
        model.setType(4);
        model.setTickets(list);
        return model;
    }

    private final MallModel createSceneAggregation(MallResponse.RecommendList list) {
        MallModel model = new MallModel();
        model.setType(3);
        ArrayList<MallResponse.Navigation> emptyNavigation = new ArrayList<>();
        // A scene-aggregation row gets an empty, non-null navigation list, so code reading
        // navigation for it does not get null.
        model.setNavigation(emptyNavigation);
        model.setSceneAggregation(list);
        return model;
    }

    private final MallModel createHotel(MallResponse.RecommendList list) {
        MallModel model = new MallModel();
        model.setType(6);
        // Hotel rows reuse the vip field and are told apart only by type 6.
        model.setVip(list);
        return model;
    }

    public static final List<MallModel> getMallListData(MallResponse.MallData data) {
        List<MallModel> list = new ArrayList<>();
        // A null data argument yields an empty list.
        if (data != null) {
            ArrayList<MallResponse.Navigation> functionList = data.getFunction_list_r6();
            // Only null skips the navigation row; an empty function list still produces one.
            if (functionList != null) {
                list.add(INSTANCE.createNavigation(functionList));
            }

            Iterable<MallResponse.RecommendList> recommendList = data.getRecommend_list();
            if (recommendList != null) {
                for (MallResponse.RecommendList recommend : recommendList) {
                    Collection<?> items = recommend.getList();
                    // Blocks without items are skipped
                    if (items == null || items.isEmpty()) {
                        continue;
                    }

                    String blockType = recommend.getBlock_type();
                    MallModel model;
                    // A null block_type, like an unknown one in the default case, gives a blank
                    // MallModel with type 0 and null payloads. That blank row is still added to
                    // the list.
                    if (blockType == null) {
                        model = new MallModel();
                    } else {
                        // The string switch is case-sensitive, so a value such as "Ticket" falls
                        // to the default case.
                        switch (blockType) {
                            case "ticket":
                                model = INSTANCE.createTickets(recommend);
                                break;
                            case "article":
                                model = INSTANCE.createSceneAggregation(recommend);
                                break;
                            case "vip":
                                model = INSTANCE.createVIP(recommend);
                                break;
                            case "hotel":
                                model = INSTANCE.createHotel(recommend);
                                break;
                            default:
                                model = new MallModel();
                                break;
                        }
                    }
                    list.add(model);
                }
            }
        }

        return list;
    }
}
