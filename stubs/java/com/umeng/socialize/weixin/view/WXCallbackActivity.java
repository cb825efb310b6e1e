// Stand-in for Umeng share's WXCallbackActivity (SDK not served by any registry): a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Does nothing; Umeng's version receives the share results sent back to the app.
 */
public class WXCallbackActivity extends Activity {
}
