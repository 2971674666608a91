/*
 * A call-to-action step that Gson decodes from the JSON fields "type" and "value". Each field
 * stays null when the JSON leaves it out.
 */
package ir.tapsell.sdk.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CtaAction extends BaseModel implements Serializable {

    @SerializedName("type")
    private Integer type;

    @SerializedName("value")
    private String value;

    public Integer getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
