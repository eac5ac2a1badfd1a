/*
 * Key-value row holding a key label, a value label and a separate raw value, each starting as an
 * empty string. The two label getters carry @Override for MemberInfoLabelData, and infoValue is
 * kept apart from its display text in infoValueLabel.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import app.member.adapter.MemberInfoLabelData;

import java.io.Serializable;

@Keep
public final class NonAccountCertifiedModel implements Serializable, MemberInfoLabelData {

  public String infoKeyLabel = "";
  public String infoValueLabel = "";
  public String infoValue = "";

  @Override
  public String getInfoKeyLabel() {
    return this.infoKeyLabel;
  }

  public String getInfoValue() {
    return this.infoValue;
  }

  @Override
  public String getInfoValueLabel() {
    return this.infoValueLabel;
  }

  public void setInfoKeyLabel(String infoKeyLabel) {
    this.infoKeyLabel = infoKeyLabel;
  }

  public void setInfoValue(String infoValue) {
    this.infoValue = infoValue;
  }

  public void setInfoValueLabel(String infoValueLabel) {
    this.infoValueLabel = infoValueLabel;
  }
}
