/*
 * Lets row views accept bound values as positional, untyped arguments from an adapter.
 */
package com.tencent.txentertainment.everythinghouse;

public interface DataBindable
{
  void setData(Object... data);
}
