/*
 * Holds a call-to-action description deserialized by Gson and decides, from its type, URL and
 * action, whether it can be acted on.
 */
package ir.tapsell.sdk.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CtaModel extends BaseModel implements Serializable {

    @SerializedName("ctaType")
    private Integer ctaType;

    @SerializedName("ctaUrl")
    private String ctaUrl;

    @SerializedName("skipStartPercentage")
    private SkipStartPercentage skipStartPercentage;

    @SerializedName("action")
    private CtaAction action;

    public CtaAction getAction() {
        return action;
    }

    public SkipStartPercentage getSkipStartPercentage() {
        return skipStartPercentage;
    }

    public String getCtaUrl() {
        return ctaUrl;
    }

    public Integer getCtaType() {
        return ctaType;
    }


    /**
     * Types 1 and 3 need a URL plus an action of type 1 that carries a value, type 2 needs only
     * the URL, and a null or any other type gives false. Each null check comes before its unboxing
     * comparison, so none of them throws.
     */
    public boolean isActionable() {
        if (ctaType != null) {
            if (ctaType == 3 || ctaType == 1) {
                return (action != null && ctaUrl != null && action.getType() != null &&
                        action.getType() == 1 && action.getValue() != null);
            } else if (ctaType == 2) {
                return ctaUrl != null;
            }
        }
        return false;
    }
}
