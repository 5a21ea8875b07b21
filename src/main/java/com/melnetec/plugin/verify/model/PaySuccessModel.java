/*
 * Carries only limitMsg, a text field with no parsing applied.
 */
package com.melnetec.plugin.verify.model;

public class PaySuccessModel extends BaseModel
{
  private static final long serialVersionUID = 3785934462058363951L;
    public String limitMsg;
}
