// Stand-in for com.umeng.socialize.Config (the social SDK's switches): Sina sharing through the
// SDK and debug logging. Nothing is shared or signed in through this stand-in either way.
package com.umeng.socialize;

public class Config {
    public static boolean isUmengSina;
    public static boolean DEBUG;
}
