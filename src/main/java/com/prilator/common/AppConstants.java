package com.prilator.common;

import java.math.BigDecimal;

/**
 * These are process-wide mutable fields, none volatile or synchronized.
 */
public class AppConstants
{
    public static String emptyString = "";
    public static String underscorePlaceholder = "_";
    public static String dashPlaceholder = "--";
    public static String maskPlaceholder = "****";
    public static String accountId;
    public static String accountName;

    public static boolean loggedIn = false;
    public static boolean debugMode = false;

    public static long pollIntervalMillis = 0;

    public static int maxLength = 160;

    public static String sessionToken;

    /**
     * Exact integers with scale 0. Calling divide(BigDecimal) without a scale throws
     * ArithmeticException when the quotient does not terminate, for example 1 divided by
     * daysPerYear.
     */
    public static final BigDecimal zeroAmount = new BigDecimal(0);
    public static final BigDecimal thousandDivisor = new BigDecimal(1000);
    public static final BigDecimal hundredDivisor = new BigDecimal(100);
    public static final BigDecimal perMilleDivisor = new BigDecimal(1000);
    public static final BigDecimal tenThousandDivisor = new BigDecimal(10000);
    public static final BigDecimal millionDivisor = new BigDecimal(1000000);
    public static final BigDecimal daysPerYear = new BigDecimal(365);
    /**
     * This is not final, so any code can replace it for every reader.
     */
    public static BigDecimal hundredAmount = new BigDecimal(100);


    public static String userName;
    public static String userPhone;

    /**
     * This is null until assigned, so unboxing it before then throws NullPointerException. The
     * same applies to typeFlag.
     */
    public static Byte statusFlag;

    public static Byte typeFlag;

    public static long lastSyncTime = 0;

    /**
     * An update package is being downloaded; a second update check is refused meanwhile.
     */
    public static boolean isDownloading;
    /**
     * While set, the account screen doesn't reload when it resumes.
     */
    public static boolean pauseRefresh;

    /**
     * Notices that bindings show in their tip rows: the expected rate of a standard product, the
     * product and recharge tip, the withdraw, upgrade, balance account, transfer-in and
     * transfer-out notices. Null until assigned, which leaves the rows empty.
     */
    public static String expectedRate;
    public static String tip;
    public static String withdrawTip;
    public static String yecToPlusTip;
    public static String yecAccountTip;
    public static String yecIntoNotice;
    public static String noticeMessage;
}
