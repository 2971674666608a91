package ir.tapsell.sdk.network.response;

import ir.tapsell.sdk.network.model.BaseModel;

/** The server's answer to a status report; the SDK reads none of its fields. */
public class StatusResponse extends BaseModel {
}
