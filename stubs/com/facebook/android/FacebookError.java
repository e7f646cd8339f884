// Stand-in for the old Facebook Android SDK's FacebookError (the SDK is not available here); nothing raises it.
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
