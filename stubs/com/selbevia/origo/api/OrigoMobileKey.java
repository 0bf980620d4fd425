// Stand-in for the mobile keys SDK's OrigoMobileKey (the SDK is not to be had; see README).
package com.selbevia.origo.api;

import java.util.Calendar;

/** A mobile key issued to the endpoint. Plain fields, so that it is stored and passed around as JSON. */
public class OrigoMobileKey {
    public record Identifier(String value) {
    }

    private final Identifier identifier;
    private final String cardNumber;
    private final String label;
    private final String type;
    private final String externalId;
    private final String issuer;
    private final Calendar beginDate;
    private final Calendar endDate;
    private String configurationURL;
    private String readbackURL;

    OrigoMobileKey(Identifier identifier, String cardNumber, String label, String type, String externalId, String issuer,
                   Calendar beginDate, Calendar endDate) {
        this.identifier = identifier;
        this.cardNumber = cardNumber;
        this.label = label;
        this.type = type;
        this.externalId = externalId;
        this.issuer = issuer;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getIssuer() {
        return issuer;
    }

    public Calendar getBeginDate() {
        return beginDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    /** Null: keys issued here come with no configuration URL. */
    public String getConfigurationURL() {
        return configurationURL;
    }

    /** Null: keys issued here come with no readback URL. */
    public String getReadbackURL() {
        return readbackURL;
    }
}
