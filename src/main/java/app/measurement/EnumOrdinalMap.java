/*
 * Fills, once at class load, a table that turns a ConsentStatus ordinal into a switch case number,
 * so the switch depends on these numbers and not on ordinal order.
 */
package app.measurement;

public abstract class EnumOrdinalMap {
   // Maps ConsentStatus ordinals to switch case numbers.
   public static final int[] CONSENT_STATUS_CASES = new int[ConsentStatus.values().length];

   static {
      // The status with ordinal 3 maps to case 2, for example. Any ordinal left unset stays 0,
      // which matches no case.
      try {
         CONSENT_STATUS_CASES[1] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         CONSENT_STATUS_CASES[3] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         CONSENT_STATUS_CASES[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         CONSENT_STATUS_CASES[0] = 4;
      } catch (NoSuchFieldError e) {
      }
   }
}
