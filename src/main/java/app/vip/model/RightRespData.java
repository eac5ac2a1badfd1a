/*
 * Immutable value for one right shown on a card: an id, an article id, a name, two icon strings
 * and a rank. articleId must be non-null, while name and both icons may be null. equals, hashCode
 * and toString use all six fields.
 */
package app.vip.model;

import kotlin.jvm.internal.Intrinsics;

public final class RightRespData {
    public final String articleId;
    public final int id;
    public final String iconCn;
    public final String iconCnDark;
    public final String name;
    public final int rank;

    public RightRespData(int id, String articleId, String name, String iconCn, String iconCnDark, int rank) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        this.id = id;
        this.articleId = articleId;
        this.name = name;
        this.iconCn = iconCn;
        this.iconCnDark = iconCnDark;
        this.rank = rank;
    }

    public final String getArticleId() {
        return this.articleId;
    }

    public final String getIconCn() {
        return this.iconCn;
    }

    public final String getName() {
        return this.name;
    }

    public final int getRank() {
        return this.rank;
    }

    @Override
    public int hashCode() {
        // id starts the chain. Each string adds its hash, or 0 when null, before the result is
        // multiplied by 31.
        int result = Integer.hashCode(this.id) * 31;
        result = (result + (this.articleId != null ? this.articleId.hashCode() : 0)) * 31;
        result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
        result = (result + (this.iconCn != null ? this.iconCn.hashCode() : 0)) * 31;
        // rank is added last, with no further multiplication by 31 after it.
        return (result + (this.iconCnDark != null ? this.iconCnDark.hashCode() : 0)) * 31 + Integer.hashCode(this.rank);
    }

    @Override
    public String toString() {
        return "RightRespData(id=" + this.id + ", articleId=" + this.articleId + ", name=" + this.name + ", iconCn=" + this.iconCn + ", iconCnDark=" + this.iconCnDark + ", rank=" + this.rank + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RightRespData) {
                RightRespData rightRespData = (RightRespData) obj;
                // id and rank are compared with ==, and the strings with areEqual, which treats
                // two nulls as equal.
                if (this.id == rightRespData.id && Intrinsics.areEqual((Object) this.articleId, (Object) rightRespData.articleId) && Intrinsics.areEqual((Object) this.name, (Object) rightRespData.name) && Intrinsics.areEqual((Object) this.iconCn, (Object) rightRespData.iconCn) && Intrinsics.areEqual((Object) this.iconCnDark, (Object) rightRespData.iconCnDark) && this.rank == rightRespData.rank) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
