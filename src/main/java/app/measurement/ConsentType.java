/*
 * Lists the four consent categories, each with the string key that names it.
 */
package app.measurement;

import crashlytics.constants.Messages;

public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage"),
    AD_USER_DATA(Messages.adUserDataKey),
    AD_PERSONALIZATION("ad_personalization");

    public final String key;

    ConsentType(String str) {
        this.key = str;
    }
}
