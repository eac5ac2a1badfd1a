/*
 * A further TypeToken subclass for ArrayList<RegisterAgreementData>; it yields the same type.
 */
package app.util

import com.torbetix.app.network.model.RegisterAgreementData

class RegisterAgreementListTypeB : com.google.gson.reflect.TypeToken<ArrayList<RegisterAgreementData>>()
