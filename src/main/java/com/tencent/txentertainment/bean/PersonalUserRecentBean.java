/*
 * Holds one recent-activity entry for a user: a description and the time it was added.
 */
package com.tencent.txentertainment.bean;

import java.io.Serializable;

public class PersonalUserRecentBean implements Serializable{

    public String desc;
    public String addTime;
}
