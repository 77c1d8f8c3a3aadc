/*
 * Adds a type parameter T to AsyncDatabaseOperator and nothing else.
 */
package com.tencent.txentertainment.database;

public abstract class AbstractDatabaseOperator<T> extends AsyncDatabaseOperator {
}
