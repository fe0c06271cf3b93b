/*
 * A global static rate check: a call counts as too frequent if it comes within 800 ms of the last
 * call that was allowed.
 */
package com.jf.lib.throttle;

import com.jf.lib.log.Logger;

/**
 * 防御热点区域工具类
 */
public class RequestThrottle {

    private static long lastRequestTime = 0;


    public static boolean isOverFrequent(){

        long currentTime = System.currentTimeMillis();

        long diff = currentTime - lastRequestTime;

        Logger.logVerbose("isOverFrequent diff is "+ diff);

        // Only allowed calls reset the timestamp. If a call is allowed at 1000 ms, a call at 1500
        // (diff 500) is refused and one at 1900 (diff 900) is allowed. The first call always
        // passes because the stored time starts at 0.
        if(diff > 800){
            lastRequestTime = currentTime;
            return false;
        }

        Logger.logVerbose("捕获一次频繁调用");
        return true;

    }

}
