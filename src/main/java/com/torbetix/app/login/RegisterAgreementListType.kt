/*
 * Supplies Gson with the generic ArrayList<RegisterAgreementData> type used to parse the stored
 * agreement list.
 */
package com.torbetix.app.login

import com.google.gson.reflect.TypeToken
import com.torbetix.app.network.model.RegisterAgreementData

class RegisterAgreementListType : TypeToken<ArrayList<RegisterAgreementData>?>()
