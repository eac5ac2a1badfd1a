/*
 * Holds the member-info edit form as LiveData fields and keeps a formValid flag in step with them.
 * setName, setBirthday, setAddress and setGender store their value and then run checkFormValid,
 * which writes formValid; the other setters only store. applyVipInfo fills the form from a
 * VipInfoRequest: it stores the birthday in display format, builds fresh location and avatar
 * models and saves them to VipInfoCache, and pads the anniversary list. buildVipInfoRequest goes
 * the other way and needs memberInfo set first, which applyVipInfo does for any non-null request.
 */
package f.l.a.vip;

import android.text.TextUtils;
import android.util.Log;

import com.torbetix.app.R;
import com.torbetix.app.guest.model.CardOptionsBean;
import com.torbetix.app.member.model.MemberCertifiableInfoModel;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.vip.bean.AvatarVipListResponse;
import com.torbetix.app.vip.bean.CommemorationDayBean;
import com.torbetix.app.vip.bean.VipInfoRequest;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.member.cache.VipInfoCache;
import app.util.CodeUtil;
import app.util.DateHelper;
import app.util.LanguageHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

//会员信息编辑界面相关数据
public final class VipInfoViewModel extends ViewModel {

    /**
     * Required by checkFormValid and sent as the request name.
     */
    public final MutableLiveData<String> name = new MutableLiveData<>();

    /**
     * Holds the birthday as shown to the user, as written by applyVipInfo: yyyy年MM月dd日 under a
     * Chinese locale and yyyy-MM-dd otherwise. buildVipInfoRequest converts it back through
     * formatBirthdayForRequest, and checkFormValid requires it.
     */
    public final MutableLiveData<String> birthday = new MutableLiveData<>();

    /**
     * Values 0, 1 and 2 have labels in getGenderText; null fails checkFormValid.
     */
    public final MutableLiveData<Integer> gender = new MutableLiveData<>();

    /**
     * Display text only, joined from country, province and city with two spaces between each; the
     * codes sent in the request come from memberInfo. checkFormValid needs more than one character
     * here.
     */
    public final MutableLiveData<String> address = new MutableLiveData<>();

    /**
     * Source of every country, province and city field in buildVipInfoRequest, which throws while
     * this is null.
     */
    public final MutableLiveData<MemberCertifiableInfoModel> memberInfo = new MutableLiveData<>();

    public final MutableLiveData<String> occupation = new MutableLiveData<>();

    /**
     * Exposed as getAvatarModel; its ip id and name are sent as the favourite, and each is null
     * when unset.
     */
    public final MutableLiveData<AvatarVipListResponse.AvatarModel> ipFavorite = new MutableLiveData<>();


    /**
     * Only the getValue of the selected option is sent in the request.
     */
    public final MutableLiveData<CardOptionsBean> documentType = new MutableLiveData<>();


    public final MutableLiveData<Boolean> documentTypeValid = new MutableLiveData<>();//证件类型是否有效


    public final MutableLiveData<Boolean> documentNumberValid = new MutableLiveData<>();//证件号码是否有效

    /**
     * Sent unchanged; applyVipInfo fills it only for a non-empty id.
     */
    public final MutableLiveData<String> documentNumber = new MutableLiveData<>();


    /**
     * Written only through setFormValid, which checkFormValid calls; it stays null until the first
     * check.
     */
    public final MutableLiveData<Boolean> formValid = new MutableLiveData<>();


    /**
     * Published by setAnniversaryList, including the blank entries that applyVipInfo adds.
     */
    public final MutableLiveData<ArrayList<CommemorationDayBean>> anniversaryList = new MutableLiveData<>();

    // Texts of the three bound inputs (VipInfoBindingImpl): phone, code and title.
    public final MutableLiveData<String> phone = new MutableLiveData<>();

    public final MutableLiveData<String> code = new MutableLiveData<>();

    public final MutableLiveData<String> title = new MutableLiveData<>();

    public VipInfoViewModel() {
        // 创建后未被保存的 LiveData
        new MutableLiveData<>();
    }

    public final MutableLiveData<ArrayList<CommemorationDayBean>> getAnniversaryList() {
        return anniversaryList;
    }

    public final MutableLiveData<String> getBirthday() {
        return birthday;
    }

    /**
     * Copied from the request's birthday update time by applyVipInfo and sent back unchanged by
     * buildVipInfoRequest.
     */
    public long updateTime;

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final MutableLiveData<Boolean> getFormValid() {
        return this.formValid;
    }

    public final MutableLiveData<Boolean> getDocumentNumberValid() {
        return this.documentNumberValid;
    }

    public final MutableLiveData<Boolean> getDocumentTypeValid() {
        return this.documentTypeValid;
    }

    public final void setDocumentTypeValid(boolean valid) {
        this.documentTypeValid.setValue(valid);
    }

    public final MutableLiveData<String> getDocumentNumber() {
        return this.documentNumber;
    }

    public final void setDocumentNumberValid(boolean valid) {
        this.documentNumberValid.setValue(valid);
    }

    public final MutableLiveData<CardOptionsBean> getDocumentType() {
        return this.documentType;
    }

    public final MutableLiveData<Integer> getGender() {
        return this.gender;
    }

    public final MutableLiveData<String> getAddress() {
        return this.address;
    }

    public final MutableLiveData<AvatarVipListResponse.AvatarModel> getAvatarModel() {
        return this.ipFavorite;
    }

    public final MutableLiveData<String> getName() {
        return this.name;
    }

    public final MutableLiveData<String> getOccupation() {
        return this.occupation;
    }

    public final MutableLiveData<String> getPhone() {
        return this.phone;
    }

    public final MutableLiveData<String> getCode() {
        return this.code;
    }

    public final MutableLiveData<String> getTitle() {
        return this.title;
    }

    public final void onPhoneInput(String text) {
        this.phone.setValue(text);
    }

    public final void onCodeInput(String text) {
        this.code.setValue(text);
    }

    public final void onTitleInput(String text) {
        this.title.setValue(text);
    }

    /**
     * A null gender is ignored and leaves both the stored value and formValid as they were. Any
     * Integer is accepted, not only 0 to 2.
     */
    public final void setGender(Integer gender) {
        if (gender != null) {
            int intValue = gender.intValue();
            this.gender.setValue(intValue);
            checkFormValid();
        }
    }


    /**
     * Throws for a null list; otherwise the list is published as given.
     */
    public final void setAnniversaryList(ArrayList<CommemorationDayBean> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.anniversaryList.setValue(data);
    }


    /**
     * 校验表单是否必填字段完整或合法
     */
    public final void checkFormValid() {
        Log.i("VipInfoViewModel", "chekcoutDataIsOk() " + this.name.getValue() + "-" + this.birthday.getValue() + "-" + this.gender.getValue() + "-" + this.address.getValue());
        // Example: name "A", any non-empty birthday, address "B C" and gender 0 give true, while
        // address "B" or a null gender gives false. Occupation and the document fields play no
        // part in the check.
        boolean valid = true;
        if (!TextUtils.isEmpty(this.name.getValue()) && !TextUtils.isEmpty(this.birthday.getValue()) && !TextUtils.isEmpty(this.address.getValue())) {
            String value = this.address.getValue();
            if (value == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // An address joined by applyVipInfo always contains the two double-space separators,
            // so it always passes this length test.
            if (value.length() <= 1 || this.gender.getValue() == null) {
                valid = false;
            }
        } else {
            valid = false;
        }
        setFormValid(valid);
    }

    /**
     * Passes the date with yyyy-MM-dd to DateHelper.instance.b, and that result with yyyy-MM-dd to
     * a. A null date gives "" without calling DateHelper. formatBirthdayForRequest relies on this
     * outside a Chinese locale.
     */
    public final String formatBirthday(String date) {
        return date != null ? DateHelper.instance.a(DateHelper.instance.b(date, "yyyy-MM-dd"), "yyyy-MM-dd") : "";
    }

    /**
     * Stores the text as given and revalidates; applyVipInfo passes it through
     * formatBirthdayDisplay first.
     */
    public final void setBirthday(String birthday) {
        this.birthday.setValue(birthday);
        checkFormValid();
    }

    /**
     * Like setOccupation, setAvatarModel and setDocumentType, this only stores the value and does
     * not rerun checkFormValid. A null number throws.
     */
    public final void setDocumentNumber(String documentNumber) {
        Intrinsics.checkNotNullParameter(documentNumber, "documentNumber");
        this.documentNumber.setValue(documentNumber);
    }

    public final void setAddress(String address) {
        this.address.setValue(address);
        checkFormValid();
    }

    public final void setName(String name) {
        this.name.setValue(name);
        checkFormValid();
    }

    public final void setOccupation(String userWork) {
        Intrinsics.checkNotNullParameter(userWork, "userWork");
        this.occupation.setValue(userWork);
    }

    /**
     * Null or empty input gives "" before DateHelper is called. Otherwise the date goes to
     * DateHelper.instance.b with yyyy-MM-dd, and that result goes to a with yyyy年MM月dd日 under a
     * Chinese locale, or yyyy-MM-dd in any other locale.
     */
    public final String formatBirthdayDisplay(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        if (LanguageHelper.isChineseLocale()) {
            DateHelper dateHelper = DateHelper.instance;
            if (date != null) {
                return dateHelper.a(dateHelper.b(date, "yyyy-MM-dd"), "yyyy年MM月dd日");
            }
            Intrinsics.throwNpe();
            throw null;
        }
        DateHelper dateHelper2 = DateHelper.instance;
        if (date != null) {
            return dateHelper2.a(dateHelper2.b(date, "yyyy-MM-dd"), "yyyy-MM-dd");
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void setMemberInfo(MemberCertifiableInfoModel memberCertifiableInfoModel) {
        this.memberInfo.setValue(memberCertifiableInfoModel);
    }

    public final void setAvatarModel(AvatarVipListResponse.AvatarModel avatarModel) {
        Intrinsics.checkNotNullParameter(avatarModel, "userLikeIp");
        this.ipFavorite.setValue(avatarModel);
    }

    public final void setDocumentType(CardOptionsBean cardOptionsBean) {
        Intrinsics.checkNotNullParameter(cardOptionsBean, "documentType");
        this.documentType.setValue(cardOptionsBean);
    }

    /**
     * Mirrors formatBirthdayDisplay: under a Chinese locale, b gets yyyy年MM月dd日 and a gets
     * yyyy-MM-dd; otherwise formatBirthday handles the date. The patterns only line up when the
     * locale test gives the same answer as when the birthday was stored. A null date gives "".
     */
    public final String formatBirthdayForRequest(String date) {
        if (date != null) {
            if (LanguageHelper.isChineseLocale()) {
                return DateHelper.instance.a(DateHelper.instance.b(date, "yyyy年MM月dd日"), "yyyy-MM-dd");
            }
            return formatBirthday(date);
        }
        return "";
    }

    public final void setFormValid(boolean valid) {
        this.formValid.setValue(valid);
    }


    /**
     * Copies into a new list only the anniversaries with a non-empty date, leaving the argument
     * list untouched. Occupation, favourite and document fields go in as null when unset, and the
     * source field is the fixed text "APP".
     */
    public final VipInfoRequest buildVipInfoRequest(ArrayList<CommemorationDayBean> anniversaries) {
        Intrinsics.checkNotNullParameter(anniversaries, "anniversaryList");
        MemberCertifiableInfoModel value = this.memberInfo.getValue();
        ArrayList<CommemorationDayBean> datedAnniversaries = new ArrayList<>();
        for (CommemorationDayBean bean : anniversaries) {
            if (!TextUtils.isEmpty(bean.getAnniversaryDate())) {
                datedAnniversaries.add(bean);
            }
        }
        String valueOf = String.valueOf(this.name.getValue());
        String valueOf2 = String.valueOf(this.birthday.getValue());
        String formatBirthdayForRequest = formatBirthdayForRequest(valueOf2);
        Integer value2 = this.gender.getValue();
        // A null memberInfo throws here, after the anniversary filtering has already run.
        if (value != null) {
            String country = value.getCountry();
            String countryEn = value.getCountryEn();
            String countryCode = value.getCountryCode();
            String province = value.getProvince();
            String provinceEn = value.getProvinceEn();
            String provinceCode = value.getProvinceCode();
            String city = value.getCity();
            String cityEn = value.getCityEn();
            String cityCode = value.getCityCode();
            String value3 = this.occupation.getValue();
            AvatarVipListResponse.AvatarModel value4 = this.ipFavorite.getValue();
            String ipId = value4 != null ? value4.getIpId() : null;
            AvatarVipListResponse.AvatarModel value5 = this.ipFavorite.getValue();
            String ipName = value5 != null ? value5.getIpName() : null;
            CardOptionsBean value6 = this.documentType.getValue();
            Integer value7 = value6 != null ? value6.getValue() : null;
            String value8 = this.documentNumber.getValue();
            return new VipInfoRequest("APP", valueOf, formatBirthdayForRequest, value2, country, countryEn, countryCode, province, provinceEn, provinceCode, city, cityEn, cityCode, value3, ipId, ipName, value7, value8, this.updateTime, datedAnniversaries);
        }
        Intrinsics.throwNpe();
        throw null;
    }


    /**
     * Does nothing for a null request. Name, birthday and gender go through their setters, so
     * formValid is recomputed several times along the way. Birthday and occupation are replaced
     * only when the request has them, so earlier values can remain.
     */
    public final void applyVipInfo(VipInfoRequest vipInfoRequest) {
        if (vipInfoRequest != null) {
            setName(vipInfoRequest.getName());
            String birthday2 = vipInfoRequest.getBirthday();
            if (birthday2 != null) {
                setBirthday(formatBirthdayDisplay(birthday2));
            }
            setUpdateTime(vipInfoRequest.getBirthdayUpdateTime());
            setGender(vipInfoRequest.getGender());
            // A fresh location model is always built, set and cached, even when the request has no
            // country code and the model stays empty. In that case the address text is left as it
            // was.
            MemberCertifiableInfoModel memberCertifiableInfoModel = new MemberCertifiableInfoModel();
            if (vipInfoRequest.getCountryCode() != null) {
                // Only the names for the current language are copied and joined into the address
                // text, for example "A  B  C". The three codes are copied in both branches.
                if (LanguageHelper.isChineseLocale()) {
                    memberCertifiableInfoModel.setCountry(vipInfoRequest.getCountry());
                    memberCertifiableInfoModel.setProvince(vipInfoRequest.getProvince());
                    memberCertifiableInfoModel.setCity(vipInfoRequest.getCity());
                    String country = memberCertifiableInfoModel.getCountry();
                    String province = memberCertifiableInfoModel.getProvince();
                    String city = memberCertifiableInfoModel.getCity();
                    setAddress(country + "  " + province + "  " + city);
                } else {
                    memberCertifiableInfoModel.setCountryEn(vipInfoRequest.getCountryEn());
                    memberCertifiableInfoModel.setProvinceEn(vipInfoRequest.getProvinceEn());
                    memberCertifiableInfoModel.setCityEn(vipInfoRequest.getCityEn());
                    String countryEn = memberCertifiableInfoModel.getCountryEn();
                    String provinceEn = memberCertifiableInfoModel.getProvinceEn();
                    String cityEn = memberCertifiableInfoModel.getCityEn();
                    setAddress(countryEn + "  " + provinceEn + "  " + cityEn);
                }
                memberCertifiableInfoModel.setCountryCode(vipInfoRequest.getCountryCode());
                memberCertifiableInfoModel.setProvinceCode(vipInfoRequest.getProvinceCode());
                memberCertifiableInfoModel.setCityCode(vipInfoRequest.getCityCode());
            }
            setMemberInfo(memberCertifiableInfoModel);
            VipInfoCache.INSTANCE.saveCityInfo(memberCertifiableInfoModel);
            String occupation2 = vipInfoRequest.getOccupation();
            if (occupation2 != null) {
                setOccupation(occupation2);
            }
            // The avatar model is rebuilt from the favourite fields even when they are null, and
            // saved to VipInfoCache like the location.
            AvatarVipListResponse.AvatarModel avatarModel = new AvatarVipListResponse.AvatarModel();
            avatarModel.setIpId(vipInfoRequest.getFavoriteIP());
            avatarModel.setIpName(vipInfoRequest.getFavoriteName());
            setAvatarModel(avatarModel);
            VipInfoCache.INSTANCE.saveIpInfo(avatarModel);
            // A loaded document type carries only the numeric type from the request, with an empty
            // label. Each validity flag is set to false when its matching field is loaded.
            CardOptionsBean cardOptionsBean = vipInfoRequest.getGovidType() != null ? new CardOptionsBean("", vipInfoRequest.getGovidType(), 0, 0) : null;
            Log.i("设置会员信息", "documentData: " + cardOptionsBean);
            if (cardOptionsBean != null) {
                Log.i("设置会员信息", "setDocumentType: " + cardOptionsBean);
                setDocumentType(cardOptionsBean);
                setDocumentTypeValid(false);
            }
            // 证件号码不写入日志
            Log.i("设置会员信息", "documentData: " + (vipInfoRequest.getGovId() != null ? "***" : null));
            if (!TextUtils.isEmpty(vipInfoRequest.getGovId())) {
                Log.i("设置会员信息", "setDocumentNumber: ***");
                String govId = vipInfoRequest.getGovId();
                if (govId != null) {
                    setDocumentNumber(govId);
                    setDocumentNumberValid(false);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            TORBETIXApplication.Companion.hookInstrumentation();
            // A null or empty list yields three blank entries of types "1", "2" and "3", named
            // from resources.
            if (vipInfoRequest.getAnniversaryList() == null || vipInfoRequest.getAnniversaryList().size() == 0) {
                ArrayList<CommemorationDayBean> defaultAnniversaries = new ArrayList<>();
                String string = CodeUtil.getStringFromResource(R.string.vip_child_birthday);
                Intrinsics.checkNotNullExpressionValue(string, "CodeUtil.getStringFromRe…tring.vip_child_birthday)");
                CommemorationDayBean commemorationDayBean = new CommemorationDayBean(string, "1", "", "", 0L, false, "");
                String string2 = CodeUtil.getStringFromResource(R.string.vip_marry_day);
                Intrinsics.checkNotNullExpressionValue(string2, "CodeUtil.getStringFromRe…e(R.string.vip_marry_day)");
                CommemorationDayBean commemorationDayBean2 = new CommemorationDayBean(string2, "2", "", "", 0L, false, "");
                String string3 = CodeUtil.getStringFromResource(R.string.vip_other_birthday);
                Intrinsics.checkNotNullExpressionValue(string3, "CodeUtil.getStringFromRe…tring.vip_other_birthday)");
                CommemorationDayBean commemorationDayBean3 = new CommemorationDayBean(string3, "3", "", "", 0L, true, "");
                defaultAnniversaries.add(commemorationDayBean);
                defaultAnniversaries.add(commemorationDayBean2);
                defaultAnniversaries.add(commemorationDayBean3);
                setAnniversaryList(defaultAnniversaries);
                return;
            }
            // Otherwise each entry gets its display date through formatBirthdayDisplay, and
            // entries of types "1" and "2" are renamed from resources, whatever name they had
            // before.
            boolean hasChildBirthday = false;
            boolean hasMarryDay = false;
            for (CommemorationDayBean commemorationDayBean4 : vipInfoRequest.getAnniversaryList()) {
                commemorationDayBean4.setAnniversaryShowDate(formatBirthdayDisplay(commemorationDayBean4.getAnniversaryDate()));
                if (Intrinsics.areEqual((Object) commemorationDayBean4.getType(), (Object) "1")) {
                    hasChildBirthday = true;
                    String string4 = CodeUtil.getStringFromResource(R.string.vip_child_birthday);
                    Intrinsics.checkNotNullExpressionValue(string4, "CodeUtil.getStringFromRe…tring.vip_child_birthday)");
                    commemorationDayBean4.setName(string4);
                } else if (Intrinsics.areEqual((Object) commemorationDayBean4.getType(), (Object) "2")) {
                    hasMarryDay = true;
                    String string5 = CodeUtil.getStringFromResource(R.string.vip_marry_day);
                    Intrinsics.checkNotNullExpressionValue(string5, "CodeUtil.getStringFromRe…e(R.string.vip_marry_day)");
                    commemorationDayBean4.setName(string5);
                }
            }
            // A missing type "1" goes to index 0, and a missing type "2" goes to index 1, after
            // any inserted type "1". Example: a single type "3" entry becomes type 1, type 2, that
            // entry, and then a new blank type "3" entry, four in all.
            if (!hasChildBirthday) {
                String string6 = CodeUtil.getStringFromResource(R.string.vip_child_birthday);
                Intrinsics.checkNotNullExpressionValue(string6, "CodeUtil.getStringFromRe…tring.vip_child_birthday)");
                vipInfoRequest.getAnniversaryList().add(0, new CommemorationDayBean(string6, "1", "", "", 0L, false, ""));
            }
            if (!hasMarryDay) {
                String string7 = CodeUtil.getStringFromResource(R.string.vip_marry_day);
                Intrinsics.checkNotNullExpressionValue(string7, "CodeUtil.getStringFromRe…e(R.string.vip_marry_day)");
                vipInfoRequest.getAnniversaryList().add(1, new CommemorationDayBean(string7, "2", "", "", 0L, false, ""));
            }
            // A blank type "3" entry is appended only while fewer than 10 entries exist, so a list
            // of 10 or more gets none. The padded list is then published through
            // setAnniversaryList.
            if (vipInfoRequest.getAnniversaryList().size() < 10) {
                String string8 = CodeUtil.getStringFromResource(R.string.vip_other_birthday);
                Intrinsics.checkNotNullExpressionValue(string8, "CodeUtil.getStringFromRe…tring.vip_other_birthday)");
                vipInfoRequest.getAnniversaryList().add(new CommemorationDayBean(string8, "3", "", "", 0L, true, ""));
            }
            setAnniversaryList(vipInfoRequest.getAnniversaryList());
        }
    }


    /**
     * 0, 1 and 2 select vip_edit_sex_no_say, setting_nan and setting_nv; any other number returns
     * "".
     */
    public final String getGenderText(int gender) {
        if (gender == 0) {
            String string = CodeUtil.getStringFromResource(R.string.vip_edit_sex_no_say);
            Intrinsics.checkNotNullExpressionValue(string, "CodeUtil.getStringFromRe…ring.vip_edit_sex_no_say)");
            return string;
        } else if (gender == 1) {
            String string2 = CodeUtil.getStringFromResource(R.string.setting_nan);
            Intrinsics.checkNotNullExpressionValue(string2, "CodeUtil.getStringFromRe…rce(R.string.setting_nan)");
            return string2;
        } else if (gender != 2) {
            return "";
        } else {
            String string3 = CodeUtil.getStringFromResource(R.string.setting_nv);
            Intrinsics.checkNotNullExpressionValue(string3, "CodeUtil.getStringFromRe…urce(R.string.setting_nv)");
            return string3;
        }
    }
}
