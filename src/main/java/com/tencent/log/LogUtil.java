/*
 * Static logging front end: each level method forwards to the Logger held in LoggerHolder. That
 * holder falls back to a DefaultLogger that writes to android.util.Log, and setLogger swaps in any
 * other implementation for all later calls.
 */
package com.tencent.log;

import android.util.Log;

public class LogUtil {

    public static void verbose(String tag, String msg){
        getLogger().verbose(tag, msg);
    }

    public static void debug(String tag, String msg){
        getLogger().debug(tag, msg);
    }

    public static void info(String tag, String msg){
        getLogger().info(tag, msg);
    }

    public static void warn(String tag, String msg){
        getLogger().warn(tag, msg);
    }

    public static void error(String tag, String msg){
        getLogger().error(tag, msg);
    }

    private static Logger getLogger(){
        return  LoggerHolder.getLogger();
    }

    //持有当前使用的 logger，未设置时使用默认实现
    public static class LoggerHolder{
           /**
            * Stays null until setLogger is called or the first log call creates the default.
            */
           private static Logger logger;

           private static Logger getLogger(){
              // Created lazily on first use, so a logger set before any logging replaces the
              // default without one ever being built.
              if(logger == null){
                  logger = new DefaultLogger();
              }
              return logger;
           }

           /**
            * Passing null makes the next log call recreate a DefaultLogger.
            */
           public static void setLogger(Logger logger){
              LoggerHolder.logger = logger;
           }

     }

    /**
     * Maps each level onto the Log method of the same priority: v, d, i, w and e.
     */
    public static class DefaultLogger implements  Logger{

        @Override
        public void verbose(String tag, String msg) {
            Log.v(tag, msg);
        }

        @Override
        public void debug(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void info(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void warn(String tag, String msg) {
            Log.w(tag, msg);
        }

        @Override
        public void error(String tag, String msg) {
            Log.e(tag, msg);
        }
    }

    public static interface Logger{
        public void verbose(String tag, String msg);
        public void debug(String tag, String msg);
        public void info(String tag, String msg);
        public void warn(String tag, String msg);
        public void error(String tag, String msg);
    }

}
