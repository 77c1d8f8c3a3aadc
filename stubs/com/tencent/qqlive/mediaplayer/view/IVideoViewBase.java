// Stand-in for the Tencent Video SDK's IVideoViewBase: the view a player renders into (the app casts
// it to View).
package com.tencent.qqlive.mediaplayer.view;

public interface IVideoViewBase {
}
