/*
 * Empty abstract base type that the network model classes extend.
 */
package ir.tapsell.sdk.network.model;

public abstract class BaseModel {
}
