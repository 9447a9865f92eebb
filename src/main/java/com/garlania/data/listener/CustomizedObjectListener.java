/*
 * After an entity loads, makes it the owner of each non-null custom type it holds; an entity that
 * is not an IGenericMultiCustomizedObject makes the cast throw.
 */
package com.garlania.data.listener;

import com.garlania.data.custom_type_multi.IGenericMultiCustomizedObject;

import jakarta.persistence.PostLoad;

import java.util.Arrays;

public class CustomizedObjectListener {
  @PostLoad
  public void temp(Object o) {
    IGenericMultiCustomizedObject obj = (IGenericMultiCustomizedObject) o;
    Arrays.stream(obj.getCustomTypes()).forEach(ct -> {
      if (null != ct) {
        ct.setOwner(obj);
      }
    });
  }

}
