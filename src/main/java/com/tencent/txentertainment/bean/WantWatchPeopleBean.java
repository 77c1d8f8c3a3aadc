/*
 * Holds one total count of people.
 */
package com.tencent.txentertainment.bean;

public class WantWatchPeopleBean {
	public int totalCount;
}
