/*
 * Another TypeToken subclass resolving to ArrayList<RegisterAgreementData> for Gson
 * deserialization.
 */
package app.util

import com.torbetix.app.network.model.RegisterAgreementData

class RegisterAgreementListTypeC : com.google.gson.reflect.TypeToken<ArrayList<RegisterAgreementData>>()
