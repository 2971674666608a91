/*
 * Pairs a zone id with the server's suggestion and reads the id and call-to-action from that
 * suggestion on each call. Both are null when the response lacked them.
 */
package ir.tapsell.sdk;

import ir.tapsell.sdk.network.model.CtaModel;
import ir.tapsell.sdk.network.response.SuggestionResponse;

/** An ad that the server suggested for a zone. */
public class TapsellAd {
    private final String zoneId;
    private final SuggestionResponse suggestion;

    public TapsellAd(String zoneId, SuggestionResponse suggestion) {
        this.zoneId = zoneId;
        this.suggestion = suggestion;
    }

    /**
     * ShowAdTask uses this id as the dialog's message.
     */
    public String getId() {
        return suggestion.getSuggestionId();
    }

    public String getZoneId() {
        return zoneId;
    }

    public CtaModel getCtaModel() {
        return suggestion.getCta();
    }
}
