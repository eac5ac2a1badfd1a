/*
 * Gives Gson the runtime generic type ArrayList<MemberAgreement> through a TypeToken subclass.
 */
package app.util

import com.torbetix.app.member.model.MemberAgreement

class MemberAgreementListType : com.google.gson.reflect.TypeToken<ArrayList<MemberAgreement>>()
