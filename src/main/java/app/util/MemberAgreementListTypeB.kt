/*
 * A second TypeToken subclass for ArrayList<MemberAgreement>; it yields the same type.
 */
package app.util

import com.torbetix.app.member.model.MemberAgreement

class MemberAgreementListTypeB : com.google.gson.reflect.TypeToken<ArrayList<MemberAgreement>>()
