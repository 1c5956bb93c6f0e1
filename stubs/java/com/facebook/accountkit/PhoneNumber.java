/* Stand-in for Facebook Account Kit's phone number (not served here): country code and number. */
package com.facebook.accountkit;

public final class PhoneNumber {
    private final String countryCode;
    private final String number;

    public PhoneNumber(String countryCode, String number) {
        this.countryCode = countryCode;
        this.number = number;
    }

    @Override
    public String toString() {
        return "+" + countryCode + number;
    }
}
