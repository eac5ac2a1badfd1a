/*
 * Value object for a member skin request with four string fields. equals and hashCode both use all
 * four fields and treat null as an ordinary value, so two requests with the same values match as
 * map keys. The mask constructor follows the Kotlin default-argument pattern: each set bit
 * replaces the matching argument with "". The no-argument constructor passes 15, which defaults
 * all four fields.
 */
package app.skin.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MemberSkinRequest {
    public final String equipment;
    public final String skinId;
    public final String uid;
    public final String version;

    public MemberSkinRequest(String skinId, String uid, String version, String equipment) {
        this.skinId = skinId;
        this.uid = uid;
        this.version = version;
        this.equipment = equipment;
    }

    // Each set bit of defaultMask replaces the matching argument with "".
    public MemberSkinRequest(String skinId, String uid, String version, String equipment, int defaultMask, DefaultConstructorMarker marker) {
        this((defaultMask & 1) != 0 ? "" : skinId,
                (defaultMask & 2) != 0 ? "" : uid,
                (defaultMask & 4) != 0 ? "" : version,
                (defaultMask & 8) != 0 ? "" : equipment);
    }

    public MemberSkinRequest() {
        // 15 is 1 + 2 + 4 + 8, so every bit is set and the four null arguments are never stored.
        this(null, null, null, null, 15, null);
    }

    @Override
    public String toString() {
        return "MemberUserSkinVoRequest(skinId=" + this.skinId + ", uid=" + this.uid + ", version=" + this.version + ", equipment=" + this.equipment + ")";
    }

    @Override
    public int hashCode() {
        String skinId = this.skinId;
        int equipmentHash = 0;
        // The hash multiplies by 31 after each field and uses 0 for a null field; when all four
        // fields are null the result is ((0 * 31 + 0) * 31 + 0) * 31 + 0 = 0.
        int withSkinId = (skinId != null ? skinId.hashCode() : 0) * 31;
        String uid = this.uid;
        int withUid = (withSkinId + (uid != null ? uid.hashCode() : 0)) * 31;
        String version = this.version;
        int withVersion = (withUid + (version != null ? version.hashCode() : 0)) * 31;
        String equipment = this.equipment;
        if (equipment != null) {
            equipmentHash = equipment.hashCode();
        }
        return withVersion + equipmentHash;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; null or any other type is unequal, and otherwise
        // all four fields must match.
        if (this != other) {
            if (other instanceof MemberSkinRequest) {
                MemberSkinRequest that = (MemberSkinRequest) other;
                if (!Intrinsics.areEqual((Object) this.skinId, (Object) that.skinId) || !Intrinsics.areEqual((Object) this.uid, (Object) that.uid) || !Intrinsics.areEqual((Object) this.version, (Object) that.version) || !Intrinsics.areEqual((Object) this.equipment, (Object) that.equipment)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
