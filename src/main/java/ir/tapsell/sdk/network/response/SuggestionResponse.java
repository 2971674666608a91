/*
 * Gson fills suggestionId and cta from the JSON fields of the same names. TapsellAd reads them as
 * the ad's id and call-to-action, and either one is null when absent.
 */
package ir.tapsell.sdk.network.response;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.network.model.BaseModel;
import ir.tapsell.sdk.network.model.CtaModel;

/** An ad that the server suggests. */
public class SuggestionResponse extends BaseModel {
    @SerializedName("suggestionId")
    private String suggestionId;

    @SerializedName("cta")
    private CtaModel cta;

    public String getSuggestionId() {
        return suggestionId;
    }

    public CtaModel getCta() {
        return cta;
    }
}
