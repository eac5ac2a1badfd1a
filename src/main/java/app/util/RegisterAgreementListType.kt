/*
 * Gives Gson the runtime generic type ArrayList<RegisterAgreementData> through a TypeToken
 * subclass.
 */
package app.util

import com.torbetix.app.network.model.RegisterAgreementData

class RegisterAgreementListType : com.google.gson.reflect.TypeToken<ArrayList<RegisterAgreementData>>()
