/*
 * Pairs a text code with an Android Bitmap; the constructor sets both fields.
 */
package com.galrono.firstp2p.stock.bean;

import android.graphics.Bitmap;

public class CodeImage{
  public CodeImage(String str, Bitmap bitmap) {
    scode = str;
    code = bitmap;
  }
  
  public String scode;
  public Bitmap code ;
  
}
