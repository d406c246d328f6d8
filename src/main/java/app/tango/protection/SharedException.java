/*
 * Keeps one SharedException, created when the class initializes and returned by getInstance, so
 * callers throw or compare the same object.
 */
package app.tango.protection;

/**
 * Exception with a single shared instance.
 */
public final class SharedException extends Exception {

  private static int lastCounter;
  /**
   * Built once in the static initializer; like any Throwable it holds the stack trace captured at
   * construction, not where it is later thrown.
   */
  private static final SharedException instance;
  private static int counter;

  static {
      counter = 1;
      instance = new SharedException();
      int i = lastCounter;
      int i1 = i ^ 9;
      int i2 = ((i & 9 | i1) << 1) - i1;
      counter = i2 % 128;
      int i3 = i2 % 2;
  }

  public static SharedException getInstance() {
      int i = lastCounter;
      int i1 = (i & 34) + (i | 34) - 1;
      counter = i1 % 128;
      if (i1 % 2 == 0) {
          throw null;
      }
      return instance;
  }
}
