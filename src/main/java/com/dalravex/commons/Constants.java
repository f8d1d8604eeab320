/*
 * Fixed key and token strings shared across the app, so every writer and reader of a preference
 * entry or URL parameter uses identical text. In the code shown, LAUNCH_COUNT, USER_RATED_APP,
 * CACHE_DATE, CURRENT_DB_VERSION, DB_MIGRATED and INITIAL_SETUP_COMPLETE key the single preference
 * file of SharedPreferenceHelper. The outer UTM_SOURCE, UTM_MEDIUM and UTM_CAMPAIGN become
 * referrer parameter names in Helper.getInstallURL, and SHARED_PREF_KEY supplies the keys for
 * stored UTM values.
 */
package com.dalravex.commons;

public class Constants {
    public static final String WITHDRAWAL_ENABLED = "withdrawalEnabled";
    public static final String WITHDRAWAL_OPEN_DATE_TEXT = "withdrawalOpenDateText";
    public static final String COMMONKART_CONF = "commonkart_conf";
    public static final String REFERRAL_DIALOG_LAUNCH_NUMBER = "referralDialogLaunchNumber";
    public static final String INVITE_AND_EARN_DIALOG_LAUNCH_NUMBER = "inviteAndEarnDialogLaunchNumber";
    public static final String REFERRAL_ADDITIONAL_TEXT = "referralAdditionalText";
    public static final String CASHBACK_ADDITIONAL_TEXT = "cashbackAdditionalText";
    public static final String REFERRAL_DIALOG_ALREADY_DISPLAYED = "referral_dialog_already_displayed";
    public static final String REFERRAL_DIALOG_COUNT = "referral_dialog_count";
    public static final String INVITE_AND_EARN_DIALOG_ALREADY_DISPLAYED = "invite_and_earn_already_displayed";
    public static final String INVITE_AND_EARN_DIALOG_COUNT = "invite_and_earn_dialog_count";
    public static final String CONDITION_TEXT = "conditionText";
    public static final String COUNTRY = "country";
    public static final String MY_AFFILIATE_ID = "YOUR_AFFILIATE_ID";
    public static final String MY_AFFILIATE_ID1 = "YOUR_AFFILIATE_ID1";
    public static final String AVAILABLE_DB_VERSION = "available_db_version";
    /**
     * Integer key; Helper.getCurrentDBVersion reads 0 when it was never written.
     */
    public static final String CURRENT_DB_VERSION = "current_db_version";
    public static final String ENGAGE_ALL = "engage_all";
    public static final String SEARCH_STRING_PLACEHOLDER = "#SEARCH_STRING_PLACEHOLDER#";
    public static final String NOTIFICATION_TOPIC_SUBSCRIBED = "notification_topic_subscribed";
    public static final String SWIPE_TABS = "swipe_tabs";
    /**
     * Integer key, incremented on each MainActivity creation and reset to 0 by rate later; it must
     * exceed five before the rating prompt shows.
     */
    public static final String LAUNCH_COUNT = "launch_count";
    public static final String REFERRER_SHARE = "ReferrerShare";
    public static final String RUPEE_SYMBOL = "₹";
    /**
     * In the code shown these are query parameter names inside the referrer text, not preference
     * keys.
     */
    public static final String UTM_SOURCE = "utm_source";
    public static final String UTM_MEDIUM = "utm_medium";
    public static final String UTM_CAMPAIGN = "utm_campaign";
    public static final String UTM_TERM = "utm_term";
    public static final String UTM_CONTENT = "utm_content";
    public static final String UTM_PERSON = "utm_person";
    public static final String REFERRER_AFFILIATE_ID = "referrer_affiliate_id";
    public static final String AUTH_TOKEN = "auth_token";
    public static final String USER_ID = "user_id";
    /**
     * Boolean key set to true only by rate now; once it is true, back presses skip the prompt.
     */
    public static final String USER_RATED_APP = "user_rated_app";
    public static final String REFERRER_AFFILIATE_ID1 = "referrer_affiliate_id1";
    /**
     * This and the next key are booleans that read as false until first written.
     */
    public static final String DB_MIGRATED = "db_migrated";
    public static final String INITIAL_SETUP_COMPLETE = "initial_setup_complete";
    public static final String CK_SHARE = "CK_Share";
    public static final String CK_OPENED = "CK_Opened";
    public static final String REF_OPENED = "REF_Opened";
    public static final String SOCIAL_LOGIN_NOT_SUPPORTED_DIALOG_NOT_SHOWN = "social_login_dialog_not_supported_dialog_not_shown";
    /**
     * Long key holding the UTC day number; rewritten on every MainActivity creation.
     */
    public static final String CACHE_DATE="cache_date";

    /**
     * Interface fields are implicitly public static final. AUTH_TOKEN, USER_ID and the UTM names
     * hold the same strings as the outer constants, so when used as preference keys either
     * spelling reaches the same entry in the one file.
     */
    public interface SHARED_PREF_KEY {
        String AUTH_TOKEN = "auth_token";
        String USER_ID = "user_id";
        String REFERRAL_CODE = "referral_code";
        String REFERRAL_LINK = "referral_link";
        String UTM_SOURCE = "utm_source";
        String UTM_MEDIUM = "utm_medium";
        String UTM_CAMPAIGN = "utm_campaign";
        String UTM_CONTENT = "utm_content";
        String UTM_TERM = "utm_term";
        String MOBILE_NUMBER = "mobile_mumber";
    }

    /**
     * Each token is a name between '#' signs and must appear in text spelled exactly as here.
     */
    public interface PLACEHOLDERS{
        String CASHBACK_AMOUNT="#cashbackAmount#";

        String DAILY_REFERRAL_LIMIT="#dailyReferralBonusLimit#";

        String LUCKY_DRAW_WINNERS="#luckyDrawWinners#";

        String MIN_WITHDRAWAL_AMOUNT="#minWithdrawalAmount#";

        String LUCKY_DRAW_AMOUNT="#luckyDrawAmount#";

        String REFERRAL_JONING_BONUS="#referralJoiningBonus#";
        String REFERRAL_BONUS="#referralBonus#";
        String WITHDRAWAL_TIMEFRAME="#withdrawalTimeframe#";
        String CASHBACK_MONTHLY_LIMIT = "#cashbackMonthlyLimit#";
    }
}
