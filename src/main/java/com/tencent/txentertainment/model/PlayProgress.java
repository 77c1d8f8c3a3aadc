/*
 * Carries one public int, currentDuration, which stays 0 until a caller sets it.
 */
package com.tencent.txentertainment.model;

/**
 *   播放器播放事件
 */

public class PlayProgress {
  public int currentDuration;
}
