/*
 * Static verbose, debug and error logging calls, each in an untagged and a tagged form; the bodies
 * shown do nothing with their arguments.
 */
package com.jf.lib.log;

public class Logger {


    public static void logVerbose(String message){
    }

    public static void logVerbose(String tag, String message){
    }

    public static void logDebug(String message){
    }

    public static void logDebug(String tag, String message){
    }

    public static void logError(String message){
    }

    public static void logError(String tag, String message){
    }

}
