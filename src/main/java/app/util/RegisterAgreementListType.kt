package app.util

import com.torbetix.app.network.model.RegisterAgreementData

/**
 * Subclassed so the full generic type ArrayList<RegisterAgreementData> is kept at runtime for
 * parsing.
 */
class RegisterAgreementListType : f.f.c.a0.a<ArrayList<RegisterAgreementData>>()
