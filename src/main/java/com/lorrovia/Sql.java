/*
 * Without @Retention it gets CLASS retention, so runtime reflection cannot see it.
 */
package com.lorrovia;

public @interface Sql {
}
