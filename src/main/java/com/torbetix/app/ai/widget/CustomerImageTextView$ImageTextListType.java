/*
 * Gson type token for ArrayList<CustomerImageText>, so an image-text list deserializes with its
 * element type.
 */
package com.torbetix.app.ai.widget;

import com.torbetix.app.ai.model.CustomerImageText;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CustomerImageTextView$ImageTextListType extends TypeToken<ArrayList<CustomerImageText>> {
}
