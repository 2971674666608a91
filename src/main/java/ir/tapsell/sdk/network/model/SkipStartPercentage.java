package ir.tapsell.sdk.network.model;

import java.io.Serializable;

/** When a video ad may be skipped; the SDK reads none of its fields. */
public class SkipStartPercentage extends BaseModel implements Serializable {
}
