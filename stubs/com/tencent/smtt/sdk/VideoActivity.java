// Stand-in for the X5 SDK's VideoActivity (the TBS full-screen video page): a plain Activity.
package com.tencent.smtt.sdk;

import android.app.Activity;

public class VideoActivity extends Activity {
}
