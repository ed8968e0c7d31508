/*
 * Declares an empty referral task scheduler class with no fields or methods.
 */
package com.dortavan.dormi.referrals;

public class ReferralTaskSchedulerImpl {
}
