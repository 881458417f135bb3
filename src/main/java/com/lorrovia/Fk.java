/*
 * Runtime-retained annotation for fields, carrying one required string that reflection can read.
 */
package com.lorrovia;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Fk {

    String value();

}
