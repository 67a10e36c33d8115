// Stand-in for the com.sigmob ad SDK's core (not the real SDK): the activity its full-screen ads play in.
package com.sigmob.sdk.base.common;

import android.app.Activity;

public class AdActivity extends Activity {
}
