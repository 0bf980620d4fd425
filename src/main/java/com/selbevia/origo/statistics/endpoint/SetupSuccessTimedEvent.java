/*
 * Personalization statistics event for endpoint setup. The one-argument form attaches the SHA-1
 * hex of the invitation code under the key invitationCodeHash, and the no-argument form carries no
 * attribute.
 */
package com.selbevia.origo.statistics.endpoint;

import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsEventImpl;
import com.selbevia.origo.utils.CryptoUtilKt;

import java.util.AbstractMap;

public class SetupSuccessTimedEvent extends StatisticsEventImpl {

    static final String INVITATION_CODE = "Invitation code";
    static final String INVITATION_CODE_HASHES = "Invitation code hashes";
    static final String INVITATION_CODE_HASH = "invitationCodeHash";

    public SetupSuccessTimedEvent(String invitationCode) {
        // Only the hash of the invitation code goes into the event, never the code itself.
        super(StatisticsEvent.EventType.PERSONALIZATION, new AbstractMap.SimpleEntry<>(INVITATION_CODE_HASH, CryptoUtilKt.sha1HashInHex(invitationCode)));
    }
    public SetupSuccessTimedEvent() {
        super(StatisticsEvent.EventType.PERSONALIZATION);
    }
}
