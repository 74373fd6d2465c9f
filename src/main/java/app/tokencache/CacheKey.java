/*
 * Identifies a cached token by application id and app key. Both fields are compared with
 * SessionUtils.areEqual, and the hash is the XOR of their hash codes, with null counting as 0.
 * Serialization goes through a SerializedKey proxy whose readResolve rebuilds the key through the
 * normal constructor.
 */
package app.tokencache;

import java.io.Serializable;

import utility.SessionUtils;

class CacheKey implements Serializable {

  private final String applicationId;
  private final String appKey;

  public CacheKey(com.facebook.AccessToken token) {
    // The Facebook token string becomes appKey, and the SDK's application id becomes
    // applicationId.
    this(token.getToken(), com.facebook.FacebookSdk.getApplicationId());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CacheKey)) {
      return false;
    }

    CacheKey otherKey = (CacheKey) o;
    return
        SessionUtils.areEqual(otherKey.applicationId, this.applicationId) &&
            SessionUtils.areEqual(otherKey.appKey, this.appKey);
  }

  @Override
  public int hashCode() {
    return
        (applicationId == null ? 0 : applicationId.hashCode()) ^
            (appKey == null ? 0 : appKey.hashCode());
  }

  public CacheKey(String applicationId, String appKey) {
    // An empty application id is normalised to null, so equals and hashCode treat empty and null
    // ids alike.
    this.applicationId = SessionUtils.isEmpty(applicationId) ? null : applicationId;
    this.appKey = appKey;
  }

  /**
   * Handles Serialization
   * @return Returns object to be serialised
   */
  private Object writeReplace() {
    return new CacheKey.SerializedKey(applicationId, appKey);
  }

  public String getApplicationId() {
    return applicationId;
  }

  public String getAppKey() {
    return appKey;
  }

  /**
   * Helper class to handle Serialisation
   */
  static class SerializedKey implements Serializable {
    private final String applicationId;
    private final String appKey;

    private SerializedKey(String applicationId, String appKey) {
      this.applicationId = applicationId;
      this.appKey = appKey;
    }

    private Object readResolve() {
      return new CacheKey(applicationId, appKey);
    }
  }
}
