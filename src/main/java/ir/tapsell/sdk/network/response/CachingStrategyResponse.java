package ir.tapsell.sdk.network.response;

import ir.tapsell.sdk.network.model.BaseModel;

/** The server's answer on how many ads to cache; the SDK reads none of its fields. */
public class CachingStrategyResponse extends BaseModel {
}
