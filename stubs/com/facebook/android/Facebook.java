// Stand-in for the old Facebook Android SDK's Facebook class (the SDK is not available here): every dialog reports that it was cancelled.
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError error);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		listener.onCancel();
	}
}
