package com.google.gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * The standard Java naming policy, which uses the Java field name
 * unchanged as the JSON field name.
 */
final class JavaFieldNamingPolicy extends RecursiveFieldNamingPolicy {

  /**
   * Field type and annotations are ignored, so no annotation can rename the field here.
   */
  @Override
  protected String translateName(String fieldName, Type fieldType, Collection<Annotation> annotations) {
    return fieldName;
  }
}
