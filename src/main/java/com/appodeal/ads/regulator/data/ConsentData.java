/*
 * Pairs a Consent value with a required flag, both fixed at construction and exposed as public
 * final fields.
 */
package com.appodeal.ads.regulator.data;

import com.appodeal.consent.Consent;

public final class ConsentData {

    public final Consent consent;
    public final boolean required;

    public ConsentData(Consent consent, boolean required) {
        this.consent = consent;
        this.required = required;
    }
}
