// Stand-in for the Facebook Android SDK's Session (the SDK is not available here): no session is ever open.
package com.facebook;

import android.os.Bundle;

public class Session {

	public static Session getActiveSession() {
		return null;
	}

	public static void saveSession(Session session, Bundle bundle) {
	}
}
