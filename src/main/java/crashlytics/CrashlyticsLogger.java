/*
 * Defines the single callback that receives each LogRecord passed for logging.
 */
package crashlytics;

import logging.LogRecord;

public interface CrashlyticsLogger {
  void log(LogRecord logRecord);
}
