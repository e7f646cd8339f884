// Stand-in for the AdColony 2.x SDK's ad base class (the SDK is not available here).
package com.jirbo.adcolony;

public abstract class AdColonyAd {
}
