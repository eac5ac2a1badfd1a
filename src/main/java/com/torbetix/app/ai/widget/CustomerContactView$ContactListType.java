/*
 * Gson type token for ArrayList<CustomerContact>, so a contact list deserializes with its element
 * type.
 */
package com.torbetix.app.ai.widget;

import com.torbetix.app.ai.model.CustomerContact;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CustomerContactView$ContactListType extends TypeToken<ArrayList<CustomerContact>> {
}
