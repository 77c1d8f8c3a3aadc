/*
 * Plain holder for one short video's watch record, with public fields and no behavior.
 */
package com.tencent.txentertainment.shortvideo;

public class ShortVideoWatchRecord {
    public String svideo_id;
    public long duration;
    public String watch_percent;
    public String watch_time;
}
