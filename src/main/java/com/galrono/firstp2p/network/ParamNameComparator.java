/*
 * Orders name/value pairs by name, character by character, for sorting signature parameters; it
 * returns only -1 or 1, never 0.
 */
package com.galrono.firstp2p.network;

import java.util.Comparator;

import org.apache.http.message.BasicNameValuePair;

final class ParamNameComparator implements Comparator {

  @Override
  public int compare(Object o1, Object o2) {
    return compareNames((BasicNameValuePair) o1, (BasicNameValuePair) o2);
  }

  public int compareNames(BasicNameValuePair param1, BasicNameValuePair param2) {
    boolean isFirstString = true;
    String name1 = param1.getName();
    String name2 = param2.getName();
    // On a shared prefix the shorter name comes first: ab vs abc gives -1, abc vs ab gives 1, and
    // equal names give 1.
    for (int i = 0; i < name1.length() && i < name2.length(); i++) {
      if (name1.charAt(i) > name2.charAt(i)) {
        isFirstString = false;
        break;
      } else if (name1.charAt(i) < name2.charAt(i)) {
        isFirstString = true;
        break;
      } else {
        if (name1.length() < name2.length()) {
          isFirstString = true;
        } else {
          isFirstString = false;
        }
      }
    }
    return isFirstString ? -1 : 1;
  }
}
