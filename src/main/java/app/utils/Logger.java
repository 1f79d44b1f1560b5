/*
 * Both methods are empty, so every message passed in is discarded.
 */
package app.utils;

public class Logger {
  
  public static void log(String msg) {
  }
  
  public static void logError(String msg) {
  }
}
