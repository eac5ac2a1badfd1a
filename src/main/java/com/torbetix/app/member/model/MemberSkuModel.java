/*
 * One named count entry exposed through the NamedCount interface, where @SerializedName binds the
 * JSON keys "name" and "count" to these fields for Gson. count is a boxed Integer, so getCount()
 * can return null.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import app.member.privilege.adapter.NamedCount;

import java.io.Serializable;

@Keep
public final class MemberSkuModel implements NamedCount, Serializable {

  @SerializedName("name")
  public String name;
  @SerializedName("count")
  public Integer count;

  public MemberSkuModel() {
  }

  @Override
  public Integer getCount() {
    return this.count;
  }

  @Override
  public String getName() {
    return this.name;
  }
}
